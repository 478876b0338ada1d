package com.syvetor.base.utils;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TextFormatUtilsTest {

    /** A character wider than the wrap width takes a line of its own (each character here measures 3, the width is 2). */
    @Test
    public void aCharacterWiderThanTheWidthTakesALineOfItsOwn() {
        TextView tv = new TextView(RuntimeEnvironment.getApplication());
        tv.setTextScaleX(3f);
        TextFormatUtils.setTextWrappedToWidth(tv, "abc", 2);
        assertEquals("a\nb\nc", tv.getText().toString());
    }
}
