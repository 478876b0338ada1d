/*
 * Offers an available update through a notification in place of a dialog, so create returns null.
 * create registers RequestUpdateReceiver for two actions and posts an auto-cancelling notification
 * on the channel named by UpdateNotificationFactory.TASK_TYPE. Tapping or dismissing sends one of
 * the actions. The receiver then unregisters itself, calls onConfirm or onCancel from
 * UpdateCreator, and cancels the notification by notificationId.
 */
package com.syvetor.business.download.update;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.core.app.NotificationCompat;

import com.syvetor.business.R;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.UUID;

import unnamed.UpdateCreator;
import unnamed.DownloadRequest;

public class NotificationUpdateCreator extends UpdateCreator
{

	private static final String CONTENT_ACTION = StringDecoder.decode(new byte[] {
	
	}, new byte[] {
	
	});

	private static final String DELETE_ACTION = StringDecoder.decode(new byte[] {
	
	}, new byte[] {
	
	});

	/**
	 * Set by showNotification and read later by the receiver to cancel the same notification.
	 */
	NotificationManager notificationManager;

	int notificationId;

	private RequestUpdateReceiver updateReceiver;

	private DownloadRequest updateInfo;


	@Override
	public Dialog create(Activity activity)
	{
		updateReceiver = new RequestUpdateReceiver();
		registerUpdateReceiver(activity);
		showNotification(activity);
		updateInfo = this.updateInfo;

		return null;
	}

	private void showNotification(Context context)
	{
		notificationManager = (NotificationManager) context.getSystemService(StringDecoder.decode(new byte[] {
		
		}, new byte[] {
		
		}));
		NotificationCompat.Builder builderNotify = new NotificationCompat.Builder(context);

		// Auto-cancel removes the notification when it is tapped, and the content intent still
		// sends its broadcast.
		builderNotify.setAutoCancel(true)
				.setChannelId(UpdateNotificationFactory.TASK_TYPE)
				.setSmallIcon(R.mipmap.business_app_icon)
				.setContentTitle(StringDecoder.decode(new byte[] {
				
				}, new byte[] {
				
				}))
				.setContentText(StringDecoder.decode(new byte[] {
				
				}, new byte[] {
				
				}))
				.setDeleteIntent(createDeleteIntent(context))
				.setContentIntent(createContentIntent(context));
	
		Notification notification = builderNotify.build();
		// A random id is drawn for each posting and remembered so the receiver cancels this
		// notification even when others are showing.
		notificationId = Math.abs(UUID.randomUUID().hashCode());
		notificationManager.notify(notificationId, notification);
		PushAutoTrackHelper.onNotify(notificationManager, notificationId, notification);
	}

	private PendingIntent createDeleteIntent(Context context)
	{
		Intent intent = new Intent();
		intent.setAction(DELETE_ACTION);
		PushAutoTrackHelper.hookIntentGetBroadcast(context, 100, intent, 1 << 28);
		// Both intents use request code 100 but different actions, so they stay distinct.
		// FLAG_CANCEL_CURRENT, the same value as the 1 << 28 given to the tracking hooks,
		// invalidates same-action intents from an earlier posting.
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

	private void registerUpdateReceiver(Context context)
	{
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(CONTENT_ACTION);
		intentFilter.addAction(DELETE_ACTION);
		context.registerReceiver(updateReceiver, intentFilter);
	}

	private void unregisterUpdateReceiver(Context context)
	{
		context.unregisterReceiver(updateReceiver);
	}

	public class RequestUpdateReceiver extends BroadcastReceiver
	{
		@Override
		public void onReceive(Context context, Intent intent)
		{
			PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
			System.out.println(intent);
			// Unregistering first makes the receiver one-shot, so later broadcasts go unhandled
			// until create registers a new receiver.
			unregisterUpdateReceiver(context);
			String action = intent.getAction();
			// An action equal to this decoded string calls onConfirm, and any other action calls
			// onCancel.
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
			notificationManager.cancel(notificationId);
		}
	}
}
