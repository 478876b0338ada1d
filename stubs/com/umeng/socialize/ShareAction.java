package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Stand-in for Umeng share's request (com.umeng.umsdk is not served): the platform, which {@link UMShareAPI#doShare}
 * answers for; the content is taken and not kept, as no share is sent.
 */
public class ShareAction {
    private SHARE_MEDIA platform;

    public ShareAction(Activity activity) {
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setShareContent(ShareContent content) {
        return this;
    }

    public ShareAction withText(String text) {
        return this;
    }

    public SHARE_MEDIA getPlatform() {
        return platform;
    }
}
