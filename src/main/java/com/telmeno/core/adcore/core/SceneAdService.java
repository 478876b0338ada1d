package com.telmeno.core.adcore.core;

import android.app.Application;
import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.syvetor.vipgift.AppConfig;
import com.telmeno.core.base.services.IModuleSceneAdService;

import java.util.ArrayList;
import java.util.List;

/**
 * The ad core's settings as the app's other parts look them up (through ARouter, by type): its application, the
 * debug switch, the product and whether the core may only pre-initialise (until the privacy agreement). It lets the
 * app read the device's Android id and upload every statistics event.
 */
@Route(path = SceneAdService.PATH)
public class SceneAdService implements IModuleSceneAdService {
    public static final String PATH = "/adcore/sceneAdService";

    @Override
    public void init(Context context) {
    }

    @Override
    public Application getApplication() {
        return AdCoreConfig.getApplication();
    }

    @Override
    public boolean isDebug() {
        return AdCoreConfig.isDebug();
    }

    @Override
    public String getPrdId() {
        return AppConfig.PRODUCT_NAME;
    }

    @Override
    public boolean isDisableAndroidId() {
        return false;
    }

    @Override
    public boolean isOnlyPreInit() {
        return AdCoreConfig.isOnlyPreInit();
    }

    @Override
    public List<String> getFilterUploadEventList() {
        return new ArrayList<>();
    }
}
