/*
 * Turns connectivity-change broadcasts into NetworkStateEvent posts on the default EventBus. It
 * posts 0 when an active network exists and reports itself available, and 1 otherwise, including
 * when there is no active network at all. Each broadcast is first passed to PushAutoTrackHelper.
 */
package com.syvetor.business.net;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import org.greenrobot.eventbus.EventBus;

import unnamed.NetworkStateEvent;

/**
 * 网络状态切换广播接收，通过监听此广播，实现网络状态的转换
 */
public class NetWorkChangeBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        NetworkInfo activeNetInfo = connectivityManager
                .getActiveNetworkInfo();
        // getActiveNetworkInfo can return null when nothing is connected; the null check sends
        // that case to the no-network event instead of throwing.
        if (activeNetInfo != null && activeNetInfo.isAvailable()) {  //当前网络为可用状态
            EventBus.getDefault().post(new NetworkStateEvent(0));
        } else { //当前无可用网络，切换为无网络状态
            EventBus.getDefault().post(new NetworkStateEvent(1));
        }
    }
}
