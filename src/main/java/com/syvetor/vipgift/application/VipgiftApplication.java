package com.syvetor.vipgift.application;

import android.app.Application;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.syvetor.business.net.NetWorkChangeBroadcastReceiver;

import unnamed.ServiceManager;

/**
 * The app's Application: it hands {@link ServiceManager} the app's router (its settings and application) first,
 * listens for network changes (apps targeting Android 7+ get them only through a receiver registered at run time),
 * then builds its start-up, {@link AppInitializer}, and starts the SDKs.
 */
public class VipgiftApplication extends Application {
    public static VipgiftApplication vipgiftApplication;

    private AppInitializer applicationProxy;

    @Override
    public void onCreate() {
        super.onCreate();
        vipgiftApplication = this;
        ServiceManager.getInstance().setAppRouter(new VipgiftAppRouter(this));
        registerReceiver(new NetWorkChangeBroadcastReceiver(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        applicationProxy = new AppInitializer(this);
        applicationProxy.initSdks();
    }

    public AppInitializer getApplicationProxy() {
        return applicationProxy;
    }
}
