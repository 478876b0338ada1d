package com.syvetor.base.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ContextWrapper;
import android.view.WindowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The screen measures that the app's start takes (init) and the design size's orientation. */
@RunWith(RobolectricTestRunner.class)
public class DisplayUtilsTest {

    /** A 1080 x 1920 portrait screen is 2.25 times the 480 x 800 base across and 2.4 times down. */
    @Test
    @Config(qualifiers = "w1080dp-h1920dp-mdpi")
    public void scalesFollowTheScreenAgainstTheBaseSize() {
        Application app = RuntimeEnvironment.getApplication();
        WindowManager windowManager = app.getSystemService(WindowManager.class);
        // the window service's name is hidden (blank here): the wrapper hands out the window manager for it
        DisplayUtils.initMetrics(new ContextWrapper(app) {
            @Override
            public Object getSystemService(String name) {
                return windowManager;
            }
        });
        assertEquals(1080, DisplayUtils.getScreenWidth());
        assertEquals(225, DisplayUtils.scaleWidth(100));
        assertEquals(240, DisplayUtils.scaleHeight(100));
    }

    @Test
    public void aDesignWiderThanHighIsLandscape() {
        DisplayUtils.setDesignSize(1920, 1080);
        assertTrue(DisplayUtils.isDesignLandscape());
        DisplayUtils.setDesignSize(1080, 1920);
        assertFalse(DisplayUtils.isDesignLandscape());
    }
}
