package com.syvetor.business.router.push;

import android.app.Activity;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

/** The push module. */
public interface IPushService extends IProvider {

    void attachActivity(Activity activity);

    void initApplication(Application application);

    void preInitApplication(Application application);

    void detachActivity(Activity activity);

    void showNotification(Context context, int channelId, PendingIntent contentIntent, String id, String title,
                          String body, String groupId, int smallIconRes, String smallIconName, String largeIcon);

    void enablePush();

    void disablePush();

    void syncPush();

    String getPushToken();

    void setTag(String tag);

    /** Registers the device with the push server. */
    void register(Application application);

    /** Handles the message of a push that opened the app. */
    void handleMessage(String message);

    String getPushInfo();
}
