package com.syvetor.base.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FileUtilsTest {

    /** An empty response body reads as empty text, as a body that can't be read does. */
    @Test
    public void anEmptyBodyReadsAsEmptyText() {
        assertEquals("", FileUtils.readGzipText(new byte[0]));
    }
}
