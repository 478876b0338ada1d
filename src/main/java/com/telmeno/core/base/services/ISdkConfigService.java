package com.telmeno.core.base.services;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

/** Counters the ad core keeps for the statistics it reports. */
public interface ISdkConfigService extends IProvider {

    int getAdShowTimes(Context context);

    int getAdClickTimes(Context context);
}
