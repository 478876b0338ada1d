/*
 * Declares what an implementing app must supply: its Application plus a flat list of settings that
 * are read one getter at a time. Every setting returns a String except getSettingA and
 * getSettingOUpper, which return int. The interface has no defaults, so every value comes from the
 * implementation.
 */
package com.syvetor.business.router.app;

import android.app.Application;

/**
 * The app's own settings (ids, keys and hosts of the services it uses), handed to {@code ServiceManager} at start;
 * {@code unnamed.AppConfigKeys} reads them.
 */
public interface AppRouter {

    /**
     * The only non-setting member; code that reads these settings can take its Application from
     * here.
     */
    Application getApplication();

    /**
     * One of the two int settings; a caller reading it as text must convert it itself.
     */
    int getSettingA();
    String getSettingB();
    String getSettingC();
    String getSettingD();
    String getSettingE();
    String getSettingF();
    String getSettingG();
    String getSettingH();
    String getSettingI();
    String getSettingJ();
    String getSettingK();
    String getSettingL();
    String getSettingM();
    String getSettingN();
    String getSettingO();
    String getSettingP();
    String getSettingRUpper();
    String getSettingX();
    String getSettingY();
    String getSettingZ();
    String getSettingBUpper();
    String getSettingCUpper();
    String getSettingDUpper();
    String getSettingEUpper();
    String getSettingFUpper();
    String getSettingGUpper();
    String getSettingHUpper();
    String getSettingIUpper();
    String getSettingJUpper();
    String getSettingKUpper();
    String getSettingLUpper();
    String getSettingMUpper();
    String getSettingNUpper();
    /**
     * The other int setting; every other lettered getter returns a String.
     */
    int getSettingOUpper();
    String getSettingPUpper();
    String getSettingQUpper();
    String getSettingTUpper();
    String getSettingUUpper();
    String getSettingVUpper();
    String getSettingWUpper();
    String getSettingXUpper();
    String getSettingYUpper();
    String getSettingZUpper();
    String getSettingAa();
    String getSettingAb();
    String getSettingAc();
    String getSettingAd();
    String getSettingAe();
    String getSettingAf();
    String getSettingAg();
    String getSettingAh();
    String getSettingAi();

    /**
     * Unlike the lettered settings, these last three are named for what they hold, and each
     * returns a String chosen entirely by the implementing app.
     */
    String getDefaultMiniProgramId();
    String getSkipAdChannel();
    String getDebugValue();
}
