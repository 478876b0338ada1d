/*
 * Shows an update download's progress as a notification. createListener builds one
 * NotificationProgressListener per request, and its constructor posts the notification at once.
 * onStart reposts it, onProgress refreshes the bar only when the whole percentage rises, and
 * onComplete or onError remove it. onComplete then also runs the completion callback from the
 * factory's downloadConfig against the top activity. Every post is also reported through
 * PushAutoTrackHelper.onNotify.
 */
package com.syvetor.business.download.update;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Build;

import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.base.utils.PackageUtils;
import com.syvetor.business.R;
import com.syvetor.business.utils.DeviceUtils;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.io.File;
import java.util.UUID;

import unnamed.ChannelConfig;
import unnamed.DownloadProgressListener;
import unnamed.DownloadRequest;
import unnamed.ListenerFactory;

/**
 * 更新提示
 */
public class UpdateNotificationFactory extends ListenerFactory {
    public static final String TASK_TYPE = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String TASK_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Builds a new ChannelConfig from the two constants on each call.
     */
    public static ChannelConfig createTaskKey() {
        return new ChannelConfig(TASK_TYPE, TASK_KEY);
    }

    @Override
    public DownloadProgressListener createListener(DownloadRequest request, Activity activity) {
        return new NotificationProgressListener(activity);
    }

    /**
     * Kept as an inner, non-static class so onComplete can reach the enclosing factory's
     * downloadConfig.
     */
    private class NotificationProgressListener implements DownloadProgressListener {
        /**
         * Highest percentage posted so far, starting at 0; onProgress compares against it so equal
         * or lower values cause no repost.
         */
        int progress;
        NotificationManager notificationManager;
        Notification.Builder builder;
        /**
         * Same id for every post and cancel of this listener, so updates replace one notification
         * instead of stacking.
         */
        int notificationId;

        NotificationProgressListener(Activity activity) {
            notificationManager = (NotificationManager) activity.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));

            int iconRes;
            // The icon variant depends on the ROM check; both are small icons.
            if (DeviceUtils.isSpecialRom()) {
                iconRes = R.drawable.business_app_icon_small;
            } else {
                iconRes = R.drawable.business_app_icon_small_white;
            }

            // Vibration is a single zero-length pulse, lights are zeroed and sound is null, so
            // repeated progress posts stay quiet.
            builder = new Notification.Builder(activity)
                    .setDefaults(8)
                    .setContentTitle(PackageUtils.getAppLabel(activity, activity.getPackageName()))
                    .setContentText(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .setSmallIcon(iconRes)
                    .setWhen(System.currentTimeMillis())
                    .setShowWhen(true)
                    .setVibrate(new long[]{0})
                    .setLights(0, 0, 0)
                    .setSound(null)
                    .setAutoCancel(false);
            //Android O以上通知需要设置ChannelId
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // The channel is created again each time a listener is constructed, with its own
                // sound and vibration cleared as well, and the builder is then bound to a channel
                // id.
                NotificationChannel mChannel = new NotificationChannel(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), NotificationManager.IMPORTANCE_HIGH);
                mChannel.setSound(null, null);//设置不产生声音
                mChannel.setVibrationPattern(new long[]{});
                notificationManager.createNotificationChannel(mChannel);
                builder.setChannelId(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            Notification notification = builder.build();
            // Device type 5 also gets the ongoing flag; all other devices get auto-cancel only.
            if (DeviceUtils.getDeviceType() == 5) {
                notification.flags = Notification.FLAG_ONGOING_EVENT | Notification.FLAG_AUTO_CANCEL;
            } else {
                notification.flags = Notification.FLAG_AUTO_CANCEL;
            }

            // A random id per listener lets several downloads each keep their own notification.
            notificationId = Math.abs(UUID.randomUUID().hashCode());
            notificationManager.notify(notificationId, notification);
            PushAutoTrackHelper.onNotify(notificationManager, notificationId, notification);
        }

        @Override
        public void onStart() {
            // Reposts the builder's current state under the same id, so the progress already
            // reached is unchanged.
            Notification notification = builder.build();
            notificationManager.notify(notificationId, notification);
            PushAutoTrackHelper.onNotify(notificationManager, notificationId, notification);
        }

        @Override
        public void onComplete(File apkFile) {
            notificationManager.cancel(notificationId);
            // The callback receives the current top activity, not the activity that created this
            // listener.
            UpdateNotificationFactory.this.downloadConfig.getCompleteCallback().handle(ActivityUtils.getTopActivity());
        }

        @Override
        public void onProgress(long cur, long total) {
            // Worked example: cur 2,500,000 of total 10,000,000 gives 0.25 × 100 = 25. The float
            // math avoids long division, which would round every partial value down to 0.
            int p = (int) (1.0f * cur / total * 100);
            // Only a rise triggers a rebuild and post, so at most about 100 progress notifications
            // are sent.
            if (progress < p) {
                progress = p;
                builder.setProgress(100, progress, false);
                Notification notification = builder.build();
                notificationManager.notify(notificationId, notification);
                PushAutoTrackHelper.onNotify(notificationManager, notificationId, notification);
            }
        }

        @Override
        public void onError(Throwable error) {
            // On error the notification is removed and, unlike completion, no callback runs.
            notificationManager.cancel(notificationId);
        }
    }
}
