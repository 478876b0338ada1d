/*
 * Shows a share panel whose content comes from a JSON string in sharecontent, parsed into a
 * ShareBean once when the view is built. Each platform tile builds a ShareAction and checks that
 * the target platform can be used. loadContent then fills a ShareContent with a web link, and both
 * go to UMShareAPI with a listener that toasts the outcome. The share SDK gets onActivityResult
 * forwarded to it and is released in onDestroy. Tapping the background closes the panel.
 */
package com.syvetor.business.share;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.syvetor.base.utils.JsCallbackSender;
import com.syvetor.business.R;
import com.syvetor.business.activity.BaseActivity;
import com.syvetor.business.utils.PermissionHelper;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.ShareContent;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.net.URLDecoder;

public class ShareActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Package-visible so the injector class in the same package can overwrite it from the intent
     * extras; until then it holds the decoded default.
     */
    String sharecontent = StringDecoder.decode(new byte[]{}, new byte[]{});
    private View bgLayout, shareLayout;
    /**
     * Stays null when sharecontent is null or fails to parse, and onClick then only records the
     * tap.
     */
    private ShareBean mShareBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.account_activity_share);
        initView();
    }

    private void initView() {
        bgLayout = findViewById(R.id.shareBgLayout);
        bgLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        shareLayout = findViewById(R.id.shareLayout);
        // finish() only asks for the activity to close, so execution carries on and the tile
        // listeners below are still set even when parsing fails.
        try {
            if (sharecontent != null) {
                mShareBean = JSON.parseObject(sharecontent, ShareBean.class);
            } else {
                finish();
            }
        } catch (Exception e) {
            // Any parse exception from fastjson ends the activity rather than showing a panel with
            // no content.
            finish();
        }
        findViewById(R.id.wechatLayout).setOnClickListener(this);
        findViewById(R.id.wechatcircleLayout).setOnClickListener(this);
        findViewById(R.id.qqLayout).setOnClickListener(this);
        findViewById(R.id.qqzoneLayout).setOnClickListener(this);
        findViewById(R.id.sinaLayout).setOnClickListener(this);


    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // A fresh action and content object are built on every tap, so nothing carries over from
        // an earlier tap.
        ShareAction shareAction = new ShareAction(this);
        ShareContent shareContent = new ShareContent();
        if (mShareBean != null) {
            if (id == R.id.wechatLayout) {
                // The two WEIXIN tiles are gated by PermissionHelper, while the QQ, QZONE and SINA
                // tiles ask the SDK whether the app is installed; when a check fails only a toast
                // is shown and no platform is set on the action.
                if (PermissionHelper.hasPermission(this)) {
                    shareAction.setPlatform(SHARE_MEDIA.WEIXIN);
                } else {
                    JsCallbackSender.makeToast(this, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            } else if (id == R.id.wechatcircleLayout) {
                if (PermissionHelper.hasPermission(this)) {
                    shareAction.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
                } else {
                    JsCallbackSender.makeToast(this, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            } else if (id == R.id.qqLayout) {
                if (UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.QQ)) {
                    shareAction.setPlatform(SHARE_MEDIA.QQ);
                } else {
                    JsCallbackSender.makeToast(this, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            } else if (id == R.id.qqzoneLayout) {
                if (UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.QZONE)) {
                    shareAction.setPlatform(SHARE_MEDIA.QZONE);
                } else {
                    JsCallbackSender.makeToast(this, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            } else if (id == R.id.sinaLayout) {
                if (UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.SINA)) {
                    shareAction.setPlatform(SHARE_MEDIA.SINA);
                } else {
                    JsCallbackSender.makeToast(this, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
            shareAction.setShareContent(shareContent);
            // loadContent fills the web media; if the URL cannot be decoded it returns early and
            // the content is left with no media.
            loadContent(shareContent);
            // Exceptions from doShare are printed and swallowed, so a failed hand-off leaves the
            // panel open instead of crashing it.
            try {
                UMShareAPI.get(ShareActivity.this).doShare(ShareActivity.this, shareAction, umAuthListener);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The tap is recorded for analytics on both branches, here after the share call has
            // been made.
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        } else {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding the result lets the share SDK finish platform flows that return to this
        // activity through onActivityResult.
        UMShareAPI.get(ShareActivity.this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected boolean isNeedTranslateBar() {
        return true;
    }

    /**
     * Each result callback joins the platform's display name from getShareName with a fixed suffix
     * into a short toast; onStart does nothing.
     */
    private UMShareListener umAuthListener = new UMShareListener() {
        /**
         * @descrption 分享开始的回调
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            JsCallbackSender.makeToast(ShareActivity.this, getShareName(platform) + StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();

        }

        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            JsCallbackSender.makeToast(ShareActivity.this, getShareName(platform) + StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();
        }

        /**
         * @descrption 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            JsCallbackSender.makeToast(ShareActivity.this, getShareName(platform) + StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();

        }
    };

    /**
     * Reads mShareBean, which onClick has already checked for null. The web URL is URL-decoded
     * using the decoded encoding name, and on any failure the method returns without setting
     * mMedia. Otherwise the title, the description and, when an icon URL is present, a thumbnail
     * loaded from it are set on a UMWeb that becomes the content's media.
     */
    private void loadContent(ShareContent content) {
        ShareBean shareBean = mShareBean;
        String url = null;
        try {

            url = URLDecoder.decode(shareBean.getWebUrl(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        UMWeb web = new UMWeb(url);
        web.setDescription(shareBean.getContent());
        web.setTitle(shareBean.getTitle());
        if (!TextUtils.isEmpty(shareBean.getIconUrl())) {
            web.setThumb(new UMImage(getApplicationContext(), shareBean.getIconUrl()));
        }
        content.mMedia = web;
    }

    /**
     * Maps the five platforms this panel offers to display names; any other platform falls back to
     * the enum's toString.
     */
    private String getShareName(SHARE_MEDIA media) {
        if (media == SHARE_MEDIA.WEIXIN_CIRCLE) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        if (media == SHARE_MEDIA.WEIXIN) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        if (media == SHARE_MEDIA.SINA) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        if (media == SHARE_MEDIA.QZONE) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        if (media == SHARE_MEDIA.QQ) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        return media.toString();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the share SDK resources held for this activity when it is destroyed.
        UMShareAPI.get(ShareActivity.this).release();
    }
}
