package com.syvetor.vipgift.application;

import android.app.Application;

/** The base of the app's start-up: it holds the application and starts the SDKs the app uses. */
public abstract class BaseInitializer {
    protected final Application application;

    public BaseInitializer(Application application) {
        this.application = application;
    }

    public abstract void initSdks();
}
