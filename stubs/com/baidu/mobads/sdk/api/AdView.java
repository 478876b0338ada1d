package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.widget.FrameLayout;

/** Stand-in for the Baidu ad SDK's banner view (see BaiduStandIn), which the app declares but never creates or loads. */
public class AdView extends FrameLayout {
    public AdView(Context context) {
        super(context);
    }
}
