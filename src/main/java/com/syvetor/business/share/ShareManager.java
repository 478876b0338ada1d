/*
 * Process-wide singleton that builds and sends shares through UMShareAPI and logs each attempt to
 * Sensors Data analytics. Callers chain the with* setters to store a context, a ShareBean or its
 * JSON, a platform type and a source tag, then call share, shareText or shareImage. Each of those
 * builds a ShareAction, lets setPlatform choose the SDK platform from shareType, attaches web,
 * text or image content, starts the share and tracks an event carrying getTypeName() and the
 * source. All settings live on the one instance and persist until overwritten, so one caller's
 * type or source is reused by the next unless reset. release clears the context, after which the
 * share methods log an error and return.
 */
package com.syvetor.business.share;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.syvetor.base.utils.JsCallbackSender;
import com.syvetor.business.statistics.StatisticsKeys;
import com.syvetor.business.utils.PermissionHelper;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.ShareContent;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.net.URLDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareManager {
    /**
     * Created lazily on the first getInstance call and kept in this static field from then on.
     */
    private static ShareManager instance;

    /**
     * Integer codes for shareType; the ShareType annotation has SOURCE retention, so it only marks
     * int fields and parameters in source and is not kept in the class files.
     */
    public static final int TYPE_UNKNOWN = 0;
    public static final int TYPE_WEIXIN = 1;
    public static final int TYPE_WEIXIN_CIRCLE = 2;
    public static final int TYPE_QQ = 3;
    public static final int TYPE_QZONE = 4;
    public static final int TYPE_SINA = 5;
    @Retention(RetentionPolicy.SOURCE)
    public @interface ShareType {

    }

    /**
     * Defaults to TYPE_WEIXIN only when the instance is created; after that, whatever type was
     * last set carries over to later shares.
     */
    private @ShareType int shareType = TYPE_WEIXIN;

    /**
     * Must be an Activity when sharing, since each share method casts it to Activity for
     * ShareAction and doShare.
     */
    private Context context;
    private ShareBean shareBean;
    /**
     * shareText requires this to be non-empty; withShareBean leaves it untouched, so setting a
     * bean directly does not by itself allow text sharing.
     */
    private String shareJson;
    private String source;

    private ShareManager() {

    }

    public ShareManager withContext(Context context) {
        this.context = context;
        // Returns the singleton rather than this; when called on the singleton the two are the
        // same object.
        return getInstance();
    }

    public static ShareManager getInstance() {
        if (instance == null) {
            instance = new ShareManager();
        }
        return instance;
    }

    public ShareManager withShareJson(String shareJson) {
        this.shareJson = shareJson;
        // A null or empty JSON keeps the previously stored bean, so a bean from an earlier share
        // can still be used.
        if (!TextUtils.isEmpty(shareJson)) {
            this.shareBean = JSON.parseObject(shareJson, ShareBean.class);
        }
        return getInstance();
    }

    public ShareManager withShareBean(ShareBean shareBean) {
        this.shareBean = shareBean;
        return getInstance();
    }

    public ShareManager withShareType(@ShareType int type) {
        this.shareType = type;
        return getInstance();
    }

    public ShareManager withSource(String source) {
        this.source = source;
        return getInstance();
    }

    /**
     * 分享
     */
    public void share(UMShareListener umShareListener) {
        if (context == null || shareBean == null) {
            Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        ShareAction shareAction = new ShareAction((Activity) context);
        ShareContent shareConent = new ShareContent();
        shareAction.setShareContent(shareConent);
        ShareBean shareBean = this.shareBean;
        // setPlatform runs before content is attached; when its check fails it shows a toast and
        // sets no platform, and doShare still runs with this action.
        setPlatform(shareAction);
        setWebContent(shareConent, shareBean);
        UMShareAPI.get(context).doShare((Activity) context, shareAction, umShareListener);
        // The analytics event is sent after doShare returns, so it records the attempt rather than
        // the outcome later reported to the listener.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StatisticsKeys.valueS, getTypeName());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), source);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);

    }

    public void shareText(UMShareListener umShareListener) {
        // Unlike share, this also needs shareJson; the bean's content text is sent as plain text
        // with no media attached.
        if (context == null || shareBean == null || TextUtils.isEmpty(shareJson)) {
            Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        ShareAction shareAction = new ShareAction((Activity) context);
        shareAction.withText(shareBean.getContent());
        setPlatform(shareAction);
        UMShareAPI.get(context).doShare((Activity) context, shareAction, umShareListener);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StatisticsKeys.valueS, getTypeName());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), source);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
    }

    /***
     *
     * @param bitmap 原图
     * @param thumbBitmap 缩略图
     * @param umShareListener 分享回调
     */
    public void shareImage(Bitmap bitmap, Bitmap thumbBitmap, UMShareListener umShareListener) {
        // Only the context is required; the stored bean and JSON are not used for image shares.
        if (context == null) {
            Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        ShareAction shareAction = new ShareAction((Activity) context);
        ShareContent shareConent = new ShareContent();
        shareAction.setShareContent(shareConent);
        setPlatform(shareAction);
        setImageContent(shareConent, bitmap, thumbBitmap);
        UMShareAPI.get(context).doShare((Activity) context, shareAction, umShareListener);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StatisticsKeys.valueS, getTypeName());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), source);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
    }

    /**
     * 设置SHARE_MEDIA.IMAGE分享的图
     */
    public void setImageContent(ShareContent shareContent, Bitmap bitmap, Bitmap thumbBitmap) {
        // When no thumbnail is given, a second UMImage of the full bitmap is used as the
        // thumbnail.
        UMImage umImage = new UMImage(context, bitmap);
        if (thumbBitmap != null) {
            UMImage thumbImage = new UMImage(context, thumbBitmap);
            umImage.setThumb(thumbImage);
        } else {
            UMImage thumbImage = new UMImage(context, bitmap);
            umImage.setThumb(thumbImage);
        }
        shareContent.mMedia = umImage;
    }

    /**
     * If URL decoding fails, the error is printed and url stays null, and a UMWeb is still built
     * from it. This differs from ShareActivity.loadContent, which returns early in that case.
     * Title, description and an optional icon thumbnail come from the bean.
     */
    public void setWebContent(ShareContent content, ShareBean bean) {
        String url = null;
        try {
            url = URLDecoder.decode(bean.getWebUrl(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (Exception e) {
            e.printStackTrace();
        }
        UMWeb web = new UMWeb(url);
        web.setTitle(bean.getTitle());
        web.setDescription(bean.getContent());
        if (!TextUtils.isEmpty(bean.getIconUrl())) {
            web.setThumb(new UMImage(context, bean.getIconUrl()));
        }
        content.mMedia = web;
    }

    /***
     * 设置分享的平台
     */
    private void setPlatform(ShareAction shareAction) {
        // TYPE_WEIXIN and TYPE_WEIXIN_CIRCLE are gated by PermissionHelper, while TYPE_QZONE,
        // TYPE_QQ and TYPE_SINA ask the SDK whether the app is installed; TYPE_UNKNOWN and any
        // other value set no platform.
        switch (shareType) {
            case TYPE_WEIXIN:
                if (PermissionHelper.hasPermission(context)) {
                    shareAction.setPlatform(SHARE_MEDIA.WEIXIN);
                } else {
                    JsCallbackSender.makeToast(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                break;
            case TYPE_WEIXIN_CIRCLE:
                if (PermissionHelper.hasPermission(context)) {
                    shareAction.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
                } else {
                    JsCallbackSender.makeToast(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                break;
            case TYPE_QZONE:
                if (UMShareAPI.get(context).isInstall((Activity) context, SHARE_MEDIA.QZONE)) {
                    shareAction.setPlatform(SHARE_MEDIA.QZONE);
                } else {
                    JsCallbackSender.makeToast(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                break;
            case TYPE_QQ:
                if (UMShareAPI.get(context).isInstall((Activity) context, SHARE_MEDIA.QQ)) {
                    shareAction.setPlatform(SHARE_MEDIA.QQ);
                } else {
                    JsCallbackSender.makeToast(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                break;
            case TYPE_SINA:
                if (UMShareAPI.get(context).isInstall((Activity) context, SHARE_MEDIA.SINA)) {
                    shareAction.setPlatform(SHARE_MEDIA.SINA);
                } else {
                    JsCallbackSender.makeToast(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            // TYPE_SINA reaches this label without a break, and nothing more is done here.
            default:

        }
    }

    private String getTypeName() {
        // TYPE_QZONE has no case of its own, so it gets the same default name as TYPE_UNKNOWN and
        // any unrecognised code.
        switch (shareType) {
            case TYPE_WEIXIN:
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            case TYPE_WEIXIN_CIRCLE:
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            case TYPE_SINA:
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            case TYPE_QQ:
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            default:
                return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
    }

    public void release() {
        // Only the context is cleared; the bean, JSON, type and source stay on the singleton for
        // the next caller.
        context = null;
    }
}
