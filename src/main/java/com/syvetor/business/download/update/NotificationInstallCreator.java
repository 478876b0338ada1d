/*
 * Asks the user to install a downloaded update through a notification instead of a dialog, so
 * create returns null. create registers an inner RequestInstallReceiver for two actions, then
 * posts a notification whose tap and dismissal each broadcast one of them. On the first broadcast
 * the receiver unregisters itself, calls onConfirm or onCancel from InstallCreator depending on
 * the action, and cancels the notification using the stored notificationId.
 */
package com.syvetor.business.download.update;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.syvetor.base.utils.PackageUtils;
import com.syvetor.business.R;
import com.syvetor.business.utils.DeviceUtils;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.UUID;

import unnamed.InstallCreator;

public class NotificationInstallCreator extends InstallCreator
{
	private static final String CHANNEL_ID = StringDecoder.decode(new byte[] {
	
	}, new byte[] {
	
	});// 渠道id

	private static final String CHANNEL_NAME = StringDecoder.decode(new byte[] {
	
	}, new byte[] {
	
	});// 渠道名字

	private static final String CONTENT_ACTION = StringDecoder.decode(new byte[] {
	
	}, new byte[] {
	
	});

	private static final String DELETE_ACTION = StringDecoder.decode(new byte[] {
	
	}, new byte[] {
	
	});

	private NotificationManager notificationManager;

	private RequestInstallReceiver installReceiver;

	private int notificationId;

	@Override
	public Dialog create(Activity activity)
	{
		installReceiver = new RequestInstallReceiver();
		// The receiver is registered before the notification is posted, so a tap can never arrive
		// with no one listening.
		registerInstallReceiver(activity);
		showNotification(activity);
        return null;
	}
	
	private void showNotification(Context context)
	{
		notificationManager = (NotificationManager) context.getSystemService(StringDecoder.decode(new byte[] {
		
		}, new byte[] {
		
		}));
		int smallIcon =
				DeviceUtils.isSpecialRom() ? R.drawable.business_app_icon_small : R.drawable.business_app_icon_small_white;
		// Sound, vibration and lights are all cleared so the notification appears silently.
		Notification.Builder builder = new Notification.Builder(context)
				.setDefaults(8)
				.setContentTitle(PackageUtils.getAppLabel(context, context.getPackageName()))
				.setContentText(StringDecoder.decode(new byte[] {
				
				}, new byte[] {
				
				}))
				.setSmallIcon(smallIcon)
				.setWhen(System.currentTimeMillis())
				.setShowWhen(true)
				.setVibrate(new long[]{ 0l })
				.setLights(0, 0, 0)
				.setSound(null)
				.setDeleteIntent(createDeleteIntent(context))
				.setContentIntent(createContentIntent(context))
                .setAutoCancel(false);

		// From Android O on, a notification needs a channel to be shown. The channel has high
		// importance but its sound and vibration are turned off to match the builder.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
		{
			NotificationChannel notificationChannel =
				new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);
			notificationChannel.setSound(null, null);
			notificationChannel.setVibrationPattern(new long[0]);
			notificationManager.createNotificationChannel(notificationChannel);
			builder.setChannelId(CHANNEL_ID);
		}
        Notification notification = builder.build();

        // Assigning flags replaces every flag build() set. Both branches include FLAG_AUTO_CANCEL,
        // and device type 5 also gets FLAG_ONGOING_EVENT, which stops the user from swiping the
        // notification away.
        if (DeviceUtils.getDeviceType() == 5) {

            notification.flags = Notification.FLAG_AUTO_CANCEL | Notification.FLAG_ONGOING_EVENT;
        } else {
            notification.flags = Notification.FLAG_AUTO_CANCEL;
        }

		// A random id is drawn for each posting and kept so the receiver cancels exactly this
		// notification.
		notificationId = Math.abs(UUID.randomUUID().hashCode());
		notificationManager.notify(notificationId, notification);
		PushAutoTrackHelper.onNotify(notificationManager, notificationId, notification);
	}

	private PendingIntent createDeleteIntent(Context context)
	{
		Intent intent = new Intent();
		intent.setAction(DELETE_ACTION);
		// 1 << 28 equals PendingIntent.FLAG_CANCEL_CURRENT, so the tracking hooks receive the same
		// flags as the real getBroadcast call.
		PushAutoTrackHelper.hookIntentGetBroadcast(context, 100, intent, 1 << 28);
		// Both PendingIntents use request code 100 but carry different actions, so they do not
		// replace each other. FLAG_CANCEL_CURRENT does invalidate the matching intent from any
		// earlier posting.
		PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 100, intent,
				PendingIntent.FLAG_CANCEL_CURRENT);
		PushAutoTrackHelper.hookPendingIntentGetBroadcast(pendingIntent, context, 100, intent, 1 << 28);
		return pendingIntent;
	}
	
	private PendingIntent createContentIntent(Context context)
	{
		Intent intent = new Intent();
		intent.setAction(CONTENT_ACTION);
		PushAutoTrackHelper.hookIntentGetBroadcast(context, 100, intent, 1 << 28);
		PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 100, intent,
				PendingIntent.FLAG_CANCEL_CURRENT);
		PushAutoTrackHelper.hookPendingIntentGetBroadcast(pendingIntent, context, 100, intent, 1 << 28);
		return pendingIntent;
	}

	private void registerInstallReceiver(Context context)
	{
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(CONTENT_ACTION);
		intentFilter.addAction(DELETE_ACTION);
		context.registerReceiver(installReceiver, intentFilter);
	}

	private void unregisterInstallReceiver(Context context)
	{
		context.unregisterReceiver(installReceiver);
	}


	public class RequestInstallReceiver extends BroadcastReceiver
	{
		@Override
		public void onReceive(Context context, Intent intent)
		{
			PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
			System.out.println(intent);
			// Unregistering on the first broadcast makes the receiver fire only once, and a later
			// create registers a fresh one.
			unregisterInstallReceiver(context);
			String action = intent.getAction();
			// Only an action equal to this decoded string calls onConfirm, and any other action
			// calls onCancel.
			if (StringDecoder.decode(
				new byte[] {
				
				},
				new byte[] {
				
				}).equals(action))
			{
				onConfirm();
			}
			else
			{
				onCancel();
			}
			// This uses the outer fields that showNotification filled in, removing the
			// notification whichever choice was made.
			notificationManager.cancel(notificationId);
		}
	}
}
