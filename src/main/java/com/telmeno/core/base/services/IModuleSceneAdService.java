package com.telmeno.core.base.services;

import android.app.Application;

import com.alibaba.android.arouter.facade.template.IProvider;

import java.util.List;

/** What the ad core asks of the host app. */
public interface IModuleSceneAdService extends IProvider {

    Application getApplication();

    boolean isDebug();

    String getPrdId();

    boolean isDisableAndroidId();

    boolean isOnlyPreInit();

    /** Names of the statistics events that are not to be uploaded. */
    List<String> getFilterUploadEventList();
}
