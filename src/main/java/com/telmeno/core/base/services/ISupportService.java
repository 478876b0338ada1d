package com.telmeno.core.base.services;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.telmeno.core.base.common.ad.SceneAdPath;

/** Screens of the support module that deep links open. */
public interface ISupportService extends IProvider {

    void launchWithdrawActivity(Context context);

    /** Opens the general dialog of the given style over a web page, for the ad path it was asked from. */
    void LaunchGeneralDialog(Context context, int dialogStyle, String url, SceneAdPath path);
}
