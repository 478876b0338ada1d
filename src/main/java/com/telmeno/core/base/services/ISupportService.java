package com.telmeno.core.base.services;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

/** Screens of the support module that deep links open. */
public interface ISupportService extends IProvider {

    void launchWithdrawActivity(Context context);
}
