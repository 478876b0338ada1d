/*
 * Connects JavaScript in a dsbridge DWebView to native features: sharing, clipboard, account
 * binding and login, app and mini-program launching, downloads, image saving, ads, network status,
 * keyboard height, storage and text encryption. Most bridge methods read their arguments from a
 * JSONObject and call a native service. They answer in one of four ways: a return value,
 * CompletionHandler.complete, repeated setProgressData updates, or a script URL loaded into the
 * WebView. UI work is posted through UiThreadRunner because WebView bridge calls arrive off the
 * main thread. The WebView and its WebViewHost are held weakly and looked up on every use.
 * destory() sets isDestory, clears the context and the WebView reference, and tears down ad state,
 * so later calls either bail out or find null.
 */
package com.syvetor.business.web;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.syvetor.base.utils.AesCipher;
import com.syvetor.base.utils.DisplayUtils;
import com.syvetor.base.utils.FileUtils;
import com.syvetor.base.utils.HashHelper;
import com.syvetor.base.utils.JsCallbackSender;
import com.syvetor.base.utils.NotificationUtils;
import com.syvetor.base.utils.PackageUtils;
import com.syvetor.business.bean.AdDialogBean;
import com.syvetor.business.cocos.bridge_interface.ICocosBridgeHandle;
import com.syvetor.business.cocos.feed_display_support.AdCallback;
import com.syvetor.business.cocos.feed_display_support.CocosAdBridge;
import com.syvetor.business.cocos.feed_display_support.FeedAdDisplayManager;
import com.syvetor.business.dialog.CoverPageLoadingDialog;
import com.syvetor.business.dialog.LoadingV2Dialog;
import com.syvetor.business.net.NetRequestParams;
import com.syvetor.business.permission.MustCheckPermissionActivity;
import com.syvetor.business.router.account.alipay.AlipayAuthBean;
import com.syvetor.business.router.account.alipay.AlipayAuthCallback;
import com.syvetor.business.share.ShareManager;
import com.syvetor.business.statistics.RequestTracker;
import com.syvetor.business.statistics.StatisticsReporter2;
import com.syvetor.business.statistics.StatisticsStore;
import com.syvetor.business.utils.ActivityTracker;
import com.syvetor.business.utils.AppSettings;
import com.syvetor.business.utils.DeviceUtils;
import com.syvetor.business.utils.KeyboardHeightUtils;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.business.utils.PermissionHelper;
import com.syvetor.business.utils.PropertyStore;
import com.syvetor.business.view.AdDialogView;
import com.syvetor.business.view.AdTipView;
import com.syvetor.business.view.FeedAdContainerView;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorker;
import com.telmeno.core.adcore.core.AdCore;
import com.telmeno.core.gdtcore.apk.GdtApkType;
import com.telmeno.core.support.functions.setting.SettingBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppConfigKeys;
import unnamed.AlipayAuthResult;
import unnamed.AccountChangedEvent;
import unnamed.AppSecrets;
import unnamed.CachedTaskRunner;
import unnamed.ChannelHelper;
import unnamed.DownloadHelper;
import unnamed.LoginListener;
import unnamed.LoginResult;
import unnamed.Navigator;
import unnamed.OnlineTimer;
import unnamed.ServiceManager;
import unnamed.StatusBarUtils;
import unnamed.StoragePaths;
import unnamed.UiThreadRunner;
import unnamed.VipStateChangedEvent;

import wendu.dsbridge.CompletionHandler;
import wendu.dsbridge.DWebView;

public class BaseWebInterface implements ICocosBridgeHandle {

    /**
     * Video ad bridge, created lazily on the UI thread by loadAdSdk and reused afterwards; showAd,
     * trackMGet and trackMPrepare do nothing with it until it exists.
     */
    private CocosAdBridge mVideoAdSupport;

    /**
     * Feed ad manager bound to the host's FeedAdContainerView found on the first loadAdView; later
     * calls reuse that same instance and container.
     */
    private FeedAdDisplayManager mFeedAdDisplaySupport;

    /**
     * The context is held strongly until destory() nulls it, while the WebView and its host are
     * weak; every access goes through getWebView or getContainer, and either may return null.
     */
    protected Context mContext;
    protected WeakReference<DWebView> webViewReference;
    protected WeakReference<WebViewHost> containerReference;

    /**
     * Dialog last returned by sShowLoading, kept so hideLoading dismisses that instance and the
     * next showLoading can hand it back in.
     */
    private LoadingV2Dialog loadingV2Dialog;

    /**
     * Handler of the latest onInputHeight call; the keyboard listener reads this field on every
     * change, so clearing it in offInputHeight stops further progress updates.
     */
    private CompletionHandler inputHeightHandler;

    /**
     * Created lazily by preloadAdDialog or showAdDialog and reattached to the current activity on
     * each of those calls.
     */
    private AdDialogView mAdDialogView;

    /**
     * Tip overlay shown with a video ad; destoryAdTipView dismisses and clears it, both before
     * showAd builds a new one and during destory.
     */
    AdTipView mAdTipView;

    /**
     * Listener registered by registerNetworkStatusChangedListener; re-registering first
     * unregisters the previous one, so this bridge keeps at most one active.
     */
    private NetworkUtils.OnNetworkStatusChangedListener networkStatusChangedListener;

    public BaseWebInterface(Context context, DWebView webView, WebViewHost webViewHolder) {
        mContext = context;
        webViewReference = new WeakReference<>(webView);
        containerReference = new WeakReference<>(webViewHolder);
    }

    /**
     * Yields null both when the host has been collected and when the reference itself is null.
     */
    protected WebViewHost getContainer() {
        return containerReference != null ? containerReference.get() : null;
    }


    /**
     * Builds the device info JSON fresh on each call and returns it synchronously as text; msg is
     * ignored.
     */
    @Override
    @JavascriptInterface
    public String getPheadString(JSONObject msg) {
        return NetRequestParams.buildDeviceInfo(mContext, true).toString();
    }

    @JavascriptInterface
    public void showSharePage(JSONObject msg) {
        // The route URI is a fixed prefix followed by the raw JSON text of msg, so the whole
        // argument object travels inside the URI to the routed page.
        ARouter.getInstance().build(Uri.parse(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) + msg.toString())).navigation();
    }

    @JavascriptInterface
    public void share(JSONObject msg, CompletionHandler handler) {
        // optInt yields 0 when the type key is absent, but shareJson is dereferenced right away,
        // so the share object key must be present in msg.
        int type = msg.optInt(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        JSONObject shareJson = msg.optJSONObject(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        // The host's page title becomes the share source, so the host must still be attached when
        // share is called.
        ShareManager.getInstance()
                .withContext(mContext)
                .withShareJson(shareJson.toString())
                .withShareType(type)
                .withSource(getContainer().getWebviewTitle())
                .share(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    // Success, error and cancel each show a long toast and complete the JS
                    // callback with a status string, so the page gets one answer for whichever
                    // outcome is reported; onStart sends nothing.
                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        JsCallbackSender.makeToast(mContext, com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), Toast.LENGTH_LONG).show();
                        handler.complete(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        JsCallbackSender.makeToast(mContext, com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), Toast.LENGTH_LONG).show();
                        handler.complete(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        JsCallbackSender.makeToast(mContext, com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), Toast.LENGTH_LONG).show();
                        handler.complete(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                    }
                });
    }

    @JavascriptInterface
    public void shareText(JSONObject msg, CompletionHandler handler) {
        // Same argument layout and outcome handling as share, but the share goes through
        // ShareManager.shareText.
        int type = msg.optInt(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        JSONObject shareJson = msg.optJSONObject(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        ShareManager.getInstance()
                .withContext(mContext)
                .withShareJson(shareJson.toString())
                .withShareType(type)
                .withSource(getContainer().getWebviewTitle())
                .shareText(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        JsCallbackSender.makeToast(mContext, com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), Toast.LENGTH_LONG).show();
                        handler.complete(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        JsCallbackSender.makeToast(mContext, com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), Toast.LENGTH_LONG).show();
                        handler.complete(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        JsCallbackSender.makeToast(mContext, com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), Toast.LENGTH_LONG).show();
                        handler.complete(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                    }
                });
    }

    @JavascriptInterface
    public void sharePic(JSONObject msg, CompletionHandler handler) {
        // Images arrive as Base64 strings: the first is required, and the second is optional and
        // stays null when its key is empty; no share JSON is passed, only the bitmaps.
        try {
            int type = msg.optInt(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
            String strBitmap = msg.optString(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
            // When the first image string is empty, nothing is shared and the handler is not
            // completed.
            if (!TextUtils.isEmpty(strBitmap)) {
                byte[] array = Base64.decode(strBitmap, Base64.DEFAULT);
                // decodeByteArray returns null for bytes that are not a decodable image, and that
                // bitmap is handed to shareImage as it is.
                Bitmap bmp = BitmapFactory.decodeByteArray(array, 0, array.length);
                String strBitmap1 = msg.optString(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                Bitmap bmp1 = null;
                if (!TextUtils.isEmpty(strBitmap1)) {
                    array = Base64.decode(strBitmap1, Base64.DEFAULT);
                    bmp1 = BitmapFactory.decodeByteArray(array, 0, array.length);
                }
                ShareManager.getInstance()
                        .withContext(mContext)
                        .withShareType(type)
                        .withSource(getContainer().getWebviewTitle())
                        .shareImage(bmp, bmp1, new UMShareListener() {
                            @Override
                            public void onStart(SHARE_MEDIA share_media) {

                            }

                            @Override
                            public void onResult(SHARE_MEDIA share_media) {
                                JsCallbackSender.makeToast(mContext, com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), Toast.LENGTH_LONG).show();
                                handler.complete(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                            }

                            @Override
                            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                                JsCallbackSender.makeToast(mContext, com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), Toast.LENGTH_LONG).show();
                                handler.complete(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                            }

                            @Override
                            public void onCancel(SHARE_MEDIA share_media) {
                                JsCallbackSender.makeToast(mContext, com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), Toast.LENGTH_LONG).show();
                                handler.complete(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                            }
                        });
            }
        } catch (Exception e) {
            // Any exception, including a Base64 decode error or a missing host, completes the
            // callback with the exception message placed between a fixed prefix and suffix.
            e.printStackTrace();
            handler.complete(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) + e.getMessage()
                    + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }

    }

    @JavascriptInterface
    public void showLoadingPage(JSONObject msg) throws JSONException {
        // The host is looked up only inside the posted runnable. The page may have closed before
        // it runs, hence the null check; the same pattern is used by the other host toggles below.
        UiThreadRunner.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WebViewHost webViewHolder = getContainer();
                if (webViewHolder != null) {
                    webViewHolder.showLoadingPage();
                }
            }
        }, false);
    }

    @JavascriptInterface
    public void hideLoadingPage(JSONObject msg) throws JSONException {
        // Counterpart of showLoadingPage, with the same deferred and null-tolerant host lookup.
        UiThreadRunner.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WebViewHost webViewHolder = getContainer();
                if (webViewHolder != null) {
                    webViewHolder.hideLoadingPage();
                }
            }
        }, false);
    }

    @JavascriptInterface
    public void showLoadingDialog(JSONObject msg) throws JSONException {
        // Forwards to the host's own loading dialog, which is separate from the LoadingV2Dialog
        // used by showLoading and hideLoading.
        UiThreadRunner.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WebViewHost webViewHolder = getContainer();
                if (webViewHolder != null) {
                    webViewHolder.showLoadingDialog();
                }
            }
        }, false);
    }

    @JavascriptInterface
    public void hideLoadingDialog(JSONObject msg) throws JSONException {
        UiThreadRunner.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WebViewHost webViewHolder = getContainer();
                if (webViewHolder != null) {
                    webViewHolder.hideLoadingDialog();
                }
            }
        }, false);
    }


    @JavascriptInterface
    public void enablePullToRefresh(JSONObject msg) throws JSONException {
        // A null msg is ignored, and a missing flag key reads as false, so an empty object
        // disables pull-to-refresh.
        if (msg == null) {
            return;
        }
        // The flag is read on the calling thread and captured as final, so the posted runnable
        // sees a fixed value.
        final boolean enabled = msg.optBoolean(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), false);
        UiThreadRunner.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WebViewHost webViewHolder = getContainer();
                if (webViewHolder != null) {
                    webViewHolder.enablePullToRefresh(enabled);
                }
            }
        }, false);
    }

    @JavascriptInterface
    public void enableReloadWhenLogin(JSONObject msg) throws JSONException {
        // Same null and default-false handling as enablePullToRefresh, applied to the host's
        // reload-on-login switch.
        if (msg == null) {
            return;
        }
        final boolean enabled = msg.optBoolean(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), false);
        UiThreadRunner.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WebViewHost webViewHolder = getContainer();
                if (webViewHolder != null) {
                    webViewHolder.enableReloadWhenLogin(enabled);
                }
            }
        }, false);
    }

    @Override
    @JavascriptInterface
    public void enableOnResumeOnPause(JSONObject msg) {
        // Same pattern: a missing key turns the host's resume and pause forwarding off.
        if (msg == null) {
            return;
        }
        final boolean enabled = msg.optBoolean(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), false);
        UiThreadRunner.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WebViewHost webViewHolder = getContainer();
                if (webViewHolder != null) {
                    webViewHolder.enableOnResumeOnPause(enabled);
                }
            }
        }, false);
    }

    @Override
    @JavascriptInterface
    public void enableOnBackpressed(JSONObject msg) {
        // Same pattern for back-press handling; the host method is spelled enableOnBackPressed.
        if (msg == null) {
            return;
        }
        final boolean enabled = msg.optBoolean(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), false);
        UiThreadRunner.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WebViewHost webViewHolder = getContainer();
                if (webViewHolder != null) {
                    webViewHolder.enableOnBackPressed(enabled);
                }
            }
        }, false);
    }

    @JavascriptInterface
    public void pullToRefresh(JSONObject msg) throws JSONException {
        // Triggers a refresh in the host on the UI thread; onRefreshComplete below forwards the
        // matching host call.
        UiThreadRunner.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WebViewHost webViewHolder = getContainer();
                if (webViewHolder != null) {
                    webViewHolder.pullToRefresh();
                }
            }
        }, false);
    }

    @JavascriptInterface
    public void onRefreshComplete(JSONObject msg) throws JSONException {
        UiThreadRunner.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WebViewHost webViewHolder = getContainer();
                if (webViewHolder != null) {
                    webViewHolder.onRefreshComplete();
                }
            }
        }, false);
    }

    @Override
    @JavascriptInterface
    public void close(JSONObject msg) {
        // Unlike most host calls here, close runs on the calling thread without being posted to
        // the UI thread.
        WebViewHost webViewHolder = getContainer();
        if (webViewHolder != null) {
            webViewHolder.close();
        }
    }

    @Override
    @JavascriptInterface
    public boolean isAppInstall(JSONObject msg) {
        return ICocosBridgeHandle.sIsAppinstall(msg);
    }

    @Override
    @JavascriptInterface
    public void toast(JSONObject msg) {
        ICocosBridgeHandle.sTosat(msg);
    }

    @JavascriptInterface
    public void copyToClipboard(JSONObject msg) throws JSONException {
        // A null msg and empty text both return early, so an empty string never replaces the
        // clipboard contents.
        if (msg == null) {
            return;
        }
        final String text = msg.optString(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        if (TextUtils.isEmpty(text)) {
            return;
        }
        UiThreadRunner.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The context is checked inside the runnable because destory() may clear it
                // between posting and running.
                if (mContext == null) {
                    return;
                }
                // Uses the plain-text setText API, so the copied text replaces whatever the
                // clipboard held.
                ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                cmb.setText(text);
            }
        }, false);
    }

    @JavascriptInterface
    public void getClipboardText(JSONObject msg, final CompletionHandler handler) throws JSONException {
        UiThreadRunner.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // If the context is gone, the handler is left without a result.
                if (mContext == null) {
                    return;
                }
                try {
                    ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                    JSONObject result = new JSONObject();
                    // JSONObject.put with a null value removes the key, so an empty clipboard
                    // yields an empty object rather than a null field.
                    result.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), cmb.getText());
                    handler.complete(result.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, false);
    }

    @JavascriptInterface
    public void setActionButtons(JSONObject msg) throws JSONException {
        // The whole msg is passed to the host as JSON text; the button layout is interpreted by
        // the host.
        UiThreadRunner.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WebViewHost webViewHolder = getContainer();
                if (webViewHolder != null) {
                    webViewHolder.setActionButtons(msg.toString());
                }
            }
        }, false);
    }

    @Override
    @JavascriptInterface
    public void launch(JSONObject msg) {
        // sLaunch navigates using msg, and once the target page arrives the current host is
        // closed, so the new page replaces this one instead of stacking above it.
        ICocosBridgeHandle.sLaunch(msg, new NavCallback() {
            @Override
            public void onArrival(Postcard postcard) {
                WebViewHost webViewHolder = getContainer();
                if (webViewHolder != null) {
                    webViewHolder.close();
                }
            }
        });
    }

    @JavascriptInterface
    public void launchSettingPage(JSONObject msg) {
        // Every section flag defaults to true, so a page only needs to send false for the sections
        // to hide; a null msg skips all setters and leaves the bean at its defaults.
        SettingBean settingBean = new SettingBean();
        if (msg != null) {
            settingBean.setShowPrivacy(msg.optBoolean(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), true));
            settingBean.setShowUserTerm(msg.optBoolean(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), true));
            settingBean.setShowSDKList(msg.optBoolean(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), true));
            settingBean.setShowPermission(msg.optBoolean(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), true));
            settingBean.setShowRollback(msg.optBoolean(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), true));
            settingBean.setShowFeedback(msg.optBoolean(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), true));
            settingBean.setShowLogoutAccount(msg.optBoolean(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), true));
            settingBean.setShowPushMessage(msg.optBoolean(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), true));
        }

        com.telmeno.core.support.functions.SupportPageLauncher.openSettingPage(mContext, settingBean);
    }

    @Override
    @JavascriptInterface
    public void showLoading(JSONObject msg) {
        // Skipped when the host is gone; the returned dialog is stored so hideLoading can dismiss
        // it.
        if (getContainer() != null) {
            loadingV2Dialog = ICocosBridgeHandle.sShowLoading(getContainer().getActivity(), loadingV2Dialog, msg);
        }
    }

    @Override
    @JavascriptInterface
    public void hideLoading(JSONObject msg) {
        // Passes the stored dialog, which stays null until showLoading has run with a host
        // present.
        ICocosBridgeHandle.sHideLoading(loadingV2Dialog);
    }

    @JavascriptInterface
    public void bind(JSONObject msg, final CompletionHandler handler) {
        // A null msg returns with no reply. The type selects one of two account flows, each gated
        // by a permission check that answers with a text and status 0 when the permission is
        // missing; any other type gets no reply.
        if (msg == null) {
            return;
        }
        // optString returns an empty string rather than null for a missing key, so equals cannot
        // meet a null here.
        String type = msg.optString(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        if (type.equals(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}))) {
            // Failure replies carry a text field and a status of 0; the success path answers
            // status 1 from the auth callbacks.
            if (!PermissionHelper.hasPermission(mContext)) {
                JSONObject resultJson = new JSONObject();
                try {
                    resultJson.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                    resultJson.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), 0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                handler.complete(resultJson.toString());
            } else {
                weixinAuthorize(mContext, handler);
            }
        } else if (type.equals(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}))) {
            if (!PermissionHelper.hasNotificationPermission()) {
                JSONObject resultJson = new JSONObject();
                try {
                    resultJson.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                    resultJson.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), 0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                handler.complete(resultJson.toString());
            } else {
                alipayAuthorize(mContext, handler);
            }
        }
    }

    /**
     * Runs the account service's callback login. When it yields an auth result, that result is
     * submitted to the main service, and the outcome becomes the JS reply: status 1 on success, or
     * status 0 plus a text on submit error, message or close.
     */
    private void weixinAuthorize(Context context, final CompletionHandler handler) {
        ServiceManager.getInstance().getAccountService().loginWithCallback(context, new Navigator() {

            @Override
            public void navigate(AlipayAuthResult authResult) {
                try {
                    // A synchronous exception from submitAuthResult becomes the same status-0
                    // reply, so the page still gets an answer.
                    ServiceManager.getInstance().getMainService()
                            .submitAuthResult(authResult,
                                    object -> onAuthSuccess(handler, object),
                                    error -> onAuthError(handler, error));
                } catch (Exception e) {
                    e.printStackTrace();
                    JSONObject resultJson = new JSONObject();
                    try {
                        resultJson.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                        resultJson.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), 0);
                    } catch (JSONException ex) {
                        ex.printStackTrace();
                    }
                    handler.complete(resultJson.toString());
                }
            }

            // The response object is not forwarded; the page only learns that binding succeeded.
            private void onAuthSuccess(CompletionHandler handler, JSONObject object) {
                JSONObject resultJson = new JSONObject();
                try {
                    resultJson.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), 1);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                handler.complete(resultJson.toString());
            }

            private void onAuthError(CompletionHandler handler, VolleyError error) {
                JSONObject resultJson = new JSONObject();
                try {
                    // error.getMessage() can be null, in which case put drops the text field and
                    // only the status remains.
                    resultJson.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), error.getMessage());
                    resultJson.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), 0);
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
                handler.complete(resultJson.toString());
            }

            // A message from the login flow ends the call as a failure carrying that text.
            @Override
            public void showMessage(String msg) {
                JSONObject resultJson = new JSONObject();
                try {
                    resultJson.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), msg);
                    resultJson.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), 0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                handler.complete(resultJson.toString());
            }

            // Closing the login flow without a result answers status 0 with a fixed text.
            @Override
            public void close() {
                JSONObject resultJson = new JSONObject();
                try {
                    resultJson.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                    resultJson.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), 0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                handler.complete(resultJson.toString());
            }

        });
    }

    /**
     * Mirror of weixinAuthorize using loginWithAlipay. The bean from onSuccess goes to
     * submitAlipayAuth and is mapped to the same status 1 or 0 replies; onFail carries its text
     * and onCancel a fixed one.
     */
    private void alipayAuthorize(Context context, final CompletionHandler handler) {
        ServiceManager.getInstance().getAccountService().loginWithAlipay(context, new AlipayAuthCallback() {
            @Override
            public void onSuccess(AlipayAuthBean bean) {
                try {
                    ServiceManager.getInstance().getMainService()
                            .submitAlipayAuth(bean,
                                    object -> onAuthSuccess(handler, object),
                                    error -> onAuthError(handler, error));
                } catch (Exception e) {
                    e.printStackTrace();
                    JSONObject resultJson = new JSONObject();
                    try {
                        resultJson.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                        resultJson.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), 0);
                    } catch (JSONException ex) {
                        ex.printStackTrace();
                    }
                    handler.complete(resultJson.toString());
                }
            }

            private void onAuthSuccess(CompletionHandler handler, JSONObject object) {
                JSONObject resultJson = new JSONObject();
                try {
                    resultJson.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), 1);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                handler.complete(resultJson.toString());
            }

            private void onAuthError(CompletionHandler handler, VolleyError error) {
                JSONObject resultJson = new JSONObject();
                try {
                    resultJson.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), error.getMessage());
                    resultJson.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), 0);
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
                handler.complete(resultJson.toString());
            }

            @Override
            public void onFail(String msg) {
                JSONObject resultJson = new JSONObject();
                try {
                    resultJson.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), msg);
                    resultJson.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), 0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                handler.complete(resultJson.toString());
            }

            @Override
            public void onCancel() {
                JSONObject resultJson = new JSONObject();
                try {
                    resultJson.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                    resultJson.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), 0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                handler.complete(resultJson.toString());
            }
        });
    }

    @JavascriptInterface
    public void launchApp(JSONObject msg, final CompletionHandler handler) {
        // Replies with a single status field: 0 when msg or the package name is missing, otherwise
        // 1 or 0 as reported by PackageUtils.launchApp.
        JSONObject resultJson = new JSONObject();
        if (msg == null) {
            try {
                resultJson.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), 0);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            handler.complete(resultJson.toString());
            return;
        }
        String pkgName = msg.optString(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        if (TextUtils.isEmpty(pkgName)) {
            try {
                resultJson.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), 0);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            handler.complete(resultJson.toString());
        } else {
            boolean success = PackageUtils.launchApp(mContext, pkgName);
            try {
                resultJson.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), success ? 1 : 0);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            handler.complete(resultJson.toString());
        }
    }

    /**
     * Returns null whenever the host reference is cleared or collected, so callers check it before
     * use.
     */
    protected Activity getActivity() {
        WebViewHost webViewHost = getContainer();
        if (webViewHost != null) {
            return webViewHost.getActivity();
        }
        return null;
    }

    protected DWebView getWebView() {
        return webViewReference != null ? webViewReference.get() : null;
    }

    @JavascriptInterface
    public void reload(JSONObject msg) throws JSONException {
        // Uses the single-argument runOnUiThread overload, unlike most callers here, which pass
        // false.
        UiThreadRunner.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WebViewHost webViewHost = getContainer();
                if (webViewHost != null) {
                    webViewHost.reload();
                }
            }
        });
    }

    @JavascriptInterface
    public void downloadFile(String url, String fileName) {
        // Takes plain strings rather than a JSONObject. A null context or a blank file name, such
        // as "   ", stops before any download or notification.
        if (mContext == null) {
            return;
        }
        if (fileName == null || TextUtils.isEmpty(fileName.trim())) {
            return;
        }
        // Starts the download, then posts a notification titled with the URL and described by the
        // URL plus a fixed suffix.
        DownloadHelper.getInstance(mContext).download(url, fileName, null, false);
        PackageUtils.showNotification(com.syvetor.business.R.mipmap.business_app_icon, mContext, url,
                url + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));

        // Toasts need a Looper thread, so the toast is shown inline when already on the main
        // thread and posted otherwise.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            JsCallbackSender.makeToast(mContext, com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), Toast.LENGTH_LONG).show();
        } else {
            UiThreadRunner.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    JsCallbackSender.makeToast(mContext, com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), Toast.LENGTH_LONG).show();
                }
            });
        }
    }

    @JavascriptInterface
    public void login(JSONObject msg, final CompletionHandler handler) {
        // Fetches the current user's info rather than opening a login page. Success replies with
        // the token and status 1, errors with status 0 alone, and a null msg returns without any
        // reply.
        if (msg == null) {
            return;
        }

        ServiceManager.getInstance().getAccountService().fetchUserInfo(new LoginListener() {
            @Override
            public void onSuccess(LoginResult result) {
                JSONObject resultJson = new JSONObject();
                try {
                    resultJson.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), result.token);
                    resultJson.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), 1);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                handler.complete(resultJson.toString());
            }

            @Override
            public void onError(String error) {
                JSONObject resultJson = new JSONObject();
                try {
                    resultJson.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), 0);
                    handler.complete(resultJson.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @JavascriptInterface
    public void getLastPageInfo(JSONObject msg, CompletionHandler handler) {
        // The reply holds the previous and current activity names from ActivityTracker, plus the
        // host's path id only when it is non-empty; after a JSON error, whatever was already
        // filled is still sent.
        UiThreadRunner.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                JSONObject result = new JSONObject();

                try {
                    result.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), ActivityTracker.getInstance().getPreviousName());
                    result.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), ActivityTracker.getInstance().getCurrentName());
                    WebViewHost webViewHost = getContainer();
                    if (webViewHost != null &&
                            !TextUtils.isEmpty(webViewHost.getPathId())) {
                        result.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), webViewHost.getPathId());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                handler.complete(result.toString());
            }
        }, false);
    }

    @JavascriptInterface
    public void isNotificationEnabled(JSONObject msg, CompletionHandler handler) throws JSONException {
        JSONObject result = new JSONObject();
        boolean isOpend = NotificationUtils.isNotificationEnabled(mContext);
        // The page receives 1 or 0, while the analytics event records the same state as a boolean.
        int enabled = isOpend ? 1 : 0;
        result.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), enabled);
        // The reply goes out before the tracking call, so an error while building the event cannot
        // keep the page from its answer.
        handler.complete(result.toString());

        JSONObject resultObj = new JSONObject();
        try {
            resultObj.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), isOpend);
            SensorsDataAPI.sharedInstance().track(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), resultObj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void openNotification(JSONObject msg) throws JSONException {
        NotificationUtils.openAppNotificationSettings(mContext);
    }

    @JavascriptInterface
    public void savePicture(JSONObject msg) throws JSONException {
        // The URL is read inside the UI runnable, and Glide decodes it into a Bitmap that is saved
        // with the tip enabled. No reply is sent, and if the load fails onResourceReady is simply
        // not called.
        UiThreadRunner.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final String imgUrl = msg.optString(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                if (mContext == null) {
                    return;
                }
                if (TextUtils.isEmpty(imgUrl)) {
                    return;
                }
                Glide.with(mContext)
                        .asBitmap()
                        .load(imgUrl)
                        .into(new SimpleTarget<Bitmap>() {

                            @Override
                            public void onResourceReady(Bitmap b, Transition<? super Bitmap> transition) {
                                // The source URL is passed along so saveImageToGallery can pick
                                // PNG or JPEG from its suffix.
                                BaseWebInterface.this.saveImageToGallery(b, imgUrl, true);
                            }

                        });
            }
        }, false);
    }

    @JavascriptInterface
    public void saveBase64Picture(JSONObject msg, final CompletionHandler handler) throws JSONException {
        // Posted with runOnUiThreadAsync instead of runOnUiThread. Replies status 1 after saving
        // and 2 when decoding or saving throws; a missing context or empty data returns with no
        // reply.
        UiThreadRunner.runOnUiThreadAsync(new Runnable() {
            @Override
            public void run() {
                final String base64 = msg.optString(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                if (mContext == null) {
                    return;
                }
                if (TextUtils.isEmpty(base64)) {
                    return;
                }
                JSONObject json = new JSONObject();

                try {
                    byte[] imageAsBytes = Base64.decode(base64, 0);
                    Bitmap b = BitmapFactory.decodeByteArray(imageAsBytes, 0, imageAsBytes.length);
                    // Passes an empty URL, so there is no source name for the suffix test, and
                    // turns the tip off.
                    BaseWebInterface.this.saveImageToGallery(b, "", false);
                    json.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), 1);
                    handler.complete(json.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                    try {
                        json.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), 2);
                        handler.complete(json.toString());
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Names the file with the current time in milliseconds, e.g. 123456789, giving
     * DOWNLOAD_IMAGE_DIR/123456789 plus the extension for the chosen format. A URL ending with the
     * tested suffix is saved as PNG, anything else as JPEG, and the same time string is the
     * display name.
     */
    private void saveImageToGallery(Bitmap resource, String url, boolean showTip) {
        if (mContext == null) {
            return;
        }

        String name = System.currentTimeMillis() + "";
        String filePath = StoragePaths.DOWNLOAD_IMAGE_DIR;
        filePath = filePath + File.separator + name;
        Bitmap.CompressFormat format;
        if (url.endsWith(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}))) {
            filePath = filePath + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});
            format = Bitmap.CompressFormat.PNG;
        } else {
            filePath = filePath + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});
            format = Bitmap.CompressFormat.JPEG;
        }
        FileUtils.saveBitmapToGallery(mContext, resource, showTip, filePath, name, format);
    }

    @JavascriptInterface
    public void launchMini(JSONObject msg) throws JSONException {
        // Missing keys fall back: the app id to AppConfigKeys.DEFAULT_MINI_PROGRAM_ID, a path left
        // unset so the mini program opens at its default page, and a type of 0 mapped to the
        // release type below.
        String originId = msg.optString(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        String appId = msg.optString(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), AppConfigKeys.DEFAULT_MINI_PROGRAM_ID);
        int programType = msg.optInt(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        if (programType == 0) {
            programType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE; // 正式版
        }

        // A new WeChat open SDK API object is created on every call with AppConfigKeys.settingB as
        // its app id; the result of sendReq is not checked.
        IWXAPI api = WXAPIFactory.createWXAPI(mContext, AppConfigKeys.settingB);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = appId; // 填小程序原始id
        if (!TextUtils.isEmpty(originId)) {
            req.path = originId;            //拉起小程序页面的可带参路径，不填默认拉起小程序首页
        }
        req.miniprogramType = programType;//可选打开 开发版，体验版和正式版
        api.sendReq(req);
    }

    @JavascriptInterface
    public void enableUploadAdSdkStatistic(JSONObject msg) throws JSONException {
        if (msg == null) {
            return;
        }
        // Same null and default-false handling as the other toggles, switching the host's ad
        // statistics upload.
        final boolean enabled = msg.optBoolean(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), false);
        UiThreadRunner.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WebViewHost webViewHolder = getContainer();
                if (webViewHolder != null) {
                    webViewHolder.enableUploadAdSdkStatistic(enabled);
                }
            }
        }, false);
    }

    /**
     * 拉取一个广告 并 返回结果
     */
    @Override
    @JavascriptInterface
    public void loadAdSdk(JSONObject params, final CompletionHandler handler) {
        // Returns silently, with no reply, when ads are not supported, when there is no activity,
        // or when params is null.
        if (com.syvetor.business.utils.AppSettings.getInstance().isNotSupported()) {
            return;
        }
        if (getActivity() == null || params == null) {
            return;
        }
        UiThreadRunner.runOnUiThread(() -> {
            // The bridge is created once on the UI thread and reused by later loads; showAd
            // depends on it existing.
            if (mVideoAdSupport == null) {
                mVideoAdSupport = new CocosAdBridge(getActivity());
            }
            try {
                // Every ad lifecycle event is forwarded unchanged to reportToWebView. That method
                // adds source, position and getEcpm data, sends the event as progress on the same
                // handler, and injects it into the page, so one loadAdSdk call yields a stream of
                // updates.
                AdResultReporter loadListener = new AdResultReporter() {
                    @Override
                    public void onAdBegin(JSONObject info) {
                        reportToWebView(info, handler);
                    }

                    @Override
                    public void onAdSuccess(JSONObject info) {
                        reportToWebView(info, handler);
                    }

                    @Override
                    public void onAdFaild(JSONObject info) {
                        reportToWebView(info, handler);
                    }

                    @Override
                    public void onAdPresent(JSONObject info) {
                        reportToWebView(info, handler);
                    }

                    @Override
                    public void onAdClick(JSONObject info) {
                        reportToWebView(info, handler);
                    }

                    @Override
                    public void onAdClose(JSONObject info) {
                        reportToWebView(info, handler);
                    }

                    @Override
                    public void onAdEventEnd(JSONObject info) {
                        reportToWebView(info, handler);
                    }
                };
                AdWorker adWorker = mVideoAdSupport.loadAd(params, loadListener);
                // The worker is attached only after loadAd returns, so events delivered
                // synchronously from inside loadAd go out without the source fields that
                // fillAdInfo adds.
                loadListener.setAdWorker(adWorker);
            } catch (Exception e) {
            }
        });
    }

    /**
     * 拉取一个广告
     */
    @Override
    @JavascriptInterface
    public void loadAdView(JSONObject params) {
        // Unlike loadAdSdk, this gives the page no reply. Besides the destroyed and loading
        // guards, it needs ad support, params, a host and a feed container.
        if (isDestory) {
            return;
        }
        if (mAdLoading) {
            return;
        }
        if (com.syvetor.business.utils.AppSettings.getInstance().isNotSupported()) {
            return;
        }
        if (params == null) {
            return;
        }
        WebViewHost holder = getContainer();
        if (holder == null) {
            return;
        }
        // Requires the host to provide a feed ad container; without one the call is ignored.
        FeedAdContainerView adHolder = holder.getFeedAdContainer();
        if (adHolder == null) {
            return;
        }
        UiThreadRunner.runOnUiThread(() -> {
            if (mFeedAdDisplaySupport == null) {
                mFeedAdDisplaySupport = new FeedAdDisplayManager(adHolder, getActivity());
            }
            try {
                AdResultReporter loadListener = new AdResultReporter() {
                    @Override
                    public void onAdBegin(JSONObject info) {

                    }

                    @Override
                    public void onAdSuccess(JSONObject info) {
                        // Success and failure both clear mAdLoading, so the next loadAdView is
                        // allowed through; the other events are ignored here.
                        mAdLoading = false;
                    }

                    @Override
                    public void onAdFaild(JSONObject info) {
                        mAdLoading = false;
                    }

                    @Override
                    public void onAdPresent(JSONObject info) {

                    }

                    @Override
                    public void onAdClick(JSONObject info) {

                    }

                    @Override
                    public void onAdClose(JSONObject info) {

                    }

                    @Override
                    public void onAdEventEnd(JSONObject info) {

                    }
                };
                AdWorker adWorker = mFeedAdDisplaySupport.loadAd(params, loadListener);
                loadListener.setAdWorker(adWorker);
            } catch (Exception e) {
            }
        });
    }

    /**
     * 视频广告展示
     */
    @Override
    @JavascriptInterface
    public void showAd(JSONObject params) {
        if (com.syvetor.business.utils.AppSettings.getInstance().isNotSupported()) {
            return;
        }
        // Needs loadAdSdk to have created mVideoAdSupport first; until then, or with null params,
        // nothing is shown.
        if (mVideoAdSupport == null || params == null) {
            return;
        }
        UiThreadRunner.runOnUiThread(() -> {
            try {
                // Any earlier tip overlay is dismissed first, so at most one exists at a time.
                destoryAdTipView();
                String sceneType = params.optString(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                // A tip overlay is shown only when its text key is non-empty; it receives the
                // scene type and two further strings from params.
                if (!TextUtils.isEmpty(params.optString(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{})))) {
                    mAdTipView = new AdTipView(getActivity());
                    mAdTipView.show(sceneType,
                            params.optString(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{})),
                            params.optString(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{})));
                }
                mVideoAdSupport.showAd(params);
                // After the bridge is asked to show the ad, the page is told the scene type with a
                // status of -1 through a script URL loaded into the WebView.
                // SensorsDataAutoTrackHelper.loadUrl2 receives that same URL for analytics
                // tracking.
                JSONObject json = new JSONObject();
                try {
                    json.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), sceneType);
                    json.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), -1);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                DWebView webView = getWebView();
                if (webView != null) {
                    String ret = com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});
                    ret = ret + json.toString() + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});
                    webView.loadUrl(ret);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, ret);
                }
            } catch (Exception e) {

            }
        });
    }

    @JavascriptInterface
    public void launchSceneSdkPage(JSONObject msg) throws JSONException {
        // Passes the raw JSON text of msg to AdCore to open a page; no reply is sent.
        AdCore.launchPage(mContext, msg.toString());
    }

    @JavascriptInterface
    public void setSceneSdkStartFrom(JSONObject msg) throws JSONException {
        AdCore.setSceneStartFrom(msg.optString(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{})));
    }

    /**
     * Applies params to the host's covered action bar, then replies with two heights converted
     * from px to dp: the reflected dimension from DeviceUtils and the action bar height resource.
     * For example, 96 px at density 3.0 comes back as 32.
     */
    @JavascriptInterface
    public void updateCoveredTitleBar(JSONObject params, final CompletionHandler handler) throws JSONException {
        if (params == null) {
            return;
        }
        UiThreadRunner.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Checked inside the runnable because destory() may run before it executes,
                // leaving mContext null.
                if (isDestory) {
                    return;
                }
                WebViewHost webViewHost = getContainer();
                if (webViewHost != null) {
                    webViewHost.updateCoveredActionBar(params);
                }
                JSONObject result = new JSONObject();
                try {
                    result.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}),
                            DisplayUtils.px2dp(DeviceUtils.getReflectedDimension(mContext)));
                    result.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}),
                            DisplayUtils.px2dp(mContext.getResources()
                                    .getDimensionPixelSize(com.syvetor.business.R.dimen.business_common_actionbar_height)));
                    handler.complete(result.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, false);
    }

    @Override
    @JavascriptInterface
    public void showAdView(JSONObject params) {
        // Forwards params to the feed manager's updateLayout, so it only has an effect after
        // loadAdView has created the manager.
        if (com.syvetor.business.utils.AppSettings.getInstance().isNotSupported()) {
            return;
        }
        if (isDestory) {
            return;
        }
        if (mFeedAdDisplaySupport == null || params == null) {
            return;
        }
        WebViewHost holder = getContainer();
        if (holder == null) {
            return;
        }
        UiThreadRunner.runOnUiThread(() -> {
            try {
                mFeedAdDisplaySupport.updateLayout(params);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    @Override
    @JavascriptInterface
    public void hideAdView(JSONObject params) {
        // Forwards params to the feed manager's show method on the UI thread; before a manager
        // exists, it does nothing.
        if (com.syvetor.business.utils.AppSettings.getInstance().isNotSupported()) {
            return;
        }
        if (mFeedAdDisplaySupport == null || params == null) {
            return;
        }
        UiThreadRunner.runOnUiThread(() -> {
            try {
                mFeedAdDisplaySupport.show(params);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    @JavascriptInterface
    public void preloadAdDialog(JSONObject params) throws JSONException {
        // Lets the page load the dialog's banner for a module id ahead of showAdDialog; the view
        // is attached to the current activity on every call.
        if (com.syvetor.business.utils.AppSettings.getInstance().isNotSupported()) {
            return;
        }
        if (params == null) {
            return;
        }

        UiThreadRunner.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isDestory) {
                    return;
                }
                final String moduleId = params.optString(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                if (mAdDialogView == null) {
                    mAdDialogView = new AdDialogView(getActivity());
                }
                mAdDialogView.attachTo(getActivity());
                mAdDialogView.refreshBanner(moduleId);
            }
        }, false);
    }

    @JavascriptInterface
    public void showAdDialog(JSONObject params, final CompletionHandler handler) {
        // params is mapped onto AdDialogBean with fastjson, so its field names must match the
        // bean. Each action reported by the dialog completes the handler with that action string,
        // and a parse error is only logged, leaving the page without a reply.
        UiThreadRunner.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isDestory) {
                    return;
                }

                try {
                    if (mAdDialogView == null) {
                        mAdDialogView = new AdDialogView(getActivity());
                    }
                    mAdDialogView.attachTo(getActivity());
                    final AdDialogBean adDialogBean = JSON.parseObject(params.toString(), AdDialogBean.class);
                    mAdDialogView.setData(adDialogBean, new AdDialogView.ActionListener() {
                        @Override
                        public void onAction(String action) {
                            JSONObject result = new JSONObject();
                            try {
                                result.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), action);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            handler.complete(result.toString());
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, false);
    }

    @JavascriptInterface
    public void closeAdDialog(JSONObject params) {
        // Hides the dialog but keeps the view, so a later showAdDialog reuses it.
        UiThreadRunner.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mAdDialogView != null) {
                    mAdDialogView.hide();
                }
            }
        }, false);
    }


    /**
     * Worker maps keyed by string. destory destroys every non-null worker in them and then sets
     * the maps to null, so they cannot be used afterwards.
     */
    HashMap<String, AdWorker> mAdWorkers = new HashMap<String, AdWorker>();
    HashMap<String, Boolean> mAdLoaded = new HashMap<String, Boolean>();
    private HashMap<String, AdWorker> mAdWorkersForNative = new HashMap<String, AdWorker>();

    /**
     * Set only by destory and checked by UI-thread callbacks that may run after teardown.
     */
    protected boolean isDestory = false;

    /**
     * Guard against overlapping feed ad loads; the feed listener clears it on success or failure.
     */
    private boolean mAdLoading = false;

    /**
     * Base ad listener. It receives raw JSON through call, passes it on to dispatch from
     * AdCallback, and holds the AdWorker of its load so fillAdInfo can add source details to each
     * event.
     */
    abstract class AdResultReporter implements AdCallback {
        protected AdWorker adWorker;

        @Override
        public void call(String json) {
            dispatch(json);
        }

        public void setAdWorker(AdWorker adWorker) {
            this.adWorker = adWorker;
        }

        /**
         * Sends each event two ways: as dsbridge progress data, which keeps the JS callback open
         * for more events, and as a script URL loaded into the WebView while it still exists.
         * fillAdInfo runs first, so both copies carry the same added fields.
         */
        public void reportToWebView(JSONObject info, final CompletionHandler handler) {
            fillAdInfo(info);
            handler.setProgressData(info.toString());
            DWebView webView = getWebView();
            if (webView != null) {
                String ret = com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});
                ret = ret + info.toString() + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});
                webView.loadUrl(ret);
                SensorsDataAutoTrackHelper.loadUrl2(webView, ret);
            }
        }

        /**
         * Adds source type, position id and a getEcpm value to info; without a worker or loader,
         * info is left unchanged. A null source writes a null source name, and put then drops that
         * key.
         */
        public void fillAdInfo(JSONObject info) {
            if (adWorker != null) {
                AdLoader adLoader = adWorker.getLoader();
                if (adLoader != null) {
                    AdSource s = adLoader.getSource();
                    String sourceName = null;
                    if (s != null) {
                        sourceName = s.getSourceType();
                    }
                    String placeId = adLoader.getPositionId();
                    try {
                        info.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), sourceName);
                        info.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), placeId);
                        // When debug is enabled, a stored value replaces getEcpm whenever it is
                        // non-empty and differs from the tested marker; otherwise the loader's own
                        // getEcpm value is used, as in the non-debug path.
                        if (AppSecrets.isDebugEnabled()) {
                            String configValue = loadAdConfigValue();
                            if (!TextUtils.isEmpty(configValue)
                                    && !configValue.equals(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}))) {
                                info.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), configValue);
                            } else {
                                info.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), adLoader.getAdInfo().getEcpm());
                            }
                        } else {
                            info.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), adLoader.getAdInfo().getEcpm());
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        /**
         * Starts from a fixed default, then reads the property with "0" as fallback; if the read
         * throws, the fixed default is returned.
         */
        private String loadAdConfigValue() {
            String value = com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});
            try {
                value = PropertyStore.getInstance().getProperty(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), String.valueOf(0));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return value;
        }
    }

    /**
     * isDestory is set first so runnables already queued see it. The WebView reference and context
     * are cleared, ShareManager is released, every stored ad worker is destroyed and the tip
     * overlay dismissed; containerReference is kept, so getContainer can still return the host
     * afterwards.
     */
    public void destory() {
        isDestory = true;
        webViewReference = null;
        mContext = null;
        ShareManager.getInstance().release();
        if (mAdWorkers != null) {
            for (AdWorker worker : mAdWorkers.values()) {
                if (worker != null) {
                    worker.destroy();
                }
            }
            mAdWorkers = null;
        }
        mAdLoaded = null;
        destoryAdTipView();
        if (mAdWorkersForNative != null) {
            for (AdWorker worker : mAdWorkersForNative.values()) {
                if (worker != null) {
                    worker.destroy();
                }
            }
            mAdWorkersForNative = null;
        }
    }

    /**
     * Dismisses and clears the overlay; with none present it does nothing, so calling it twice is
     * harmless.
     */
    final void destoryAdTipView() {
        if (mAdTipView != null) {
            mAdTipView.dismiss();
            mAdTipView = null;
        }
    }

    @Override
    @JavascriptInterface
    public void getLaunchStatus(JSONObject msg, CompletionHandler handler) {
        // Answers asynchronously: the handler travels inside an AccountChangedEvent on the default
        // EventBus, and the page's reply depends on a subscriber completing it.
        EventBus.getDefault().post(new AccountChangedEvent(handler));
    }
    @JavascriptInterface
    public void cocosMainPageReady(JSONObject msg) {
        // Posted as sticky, so subscribers that register after this call still receive the latest
        // event.
        EventBus.getDefault().postSticky(new VipStateChangedEvent());
    }

    /**
     * 获取当前网络状态
     */
    @Override
    @JavascriptInterface
    public String getNetworkState(JSONObject msg) {
        return ICocosBridgeHandle.sGetNetworkState();
    }

    @Override
    @JavascriptInterface
    public void getNetworkStateCompletionHandler(JSONObject msg, final CompletionHandler handler) {
        // Same state string as getNetworkState, delivered through the handler for pages that use
        // the async form.
        handler.complete(ICocosBridgeHandle.sGetNetworkState());
    }

    @JavascriptInterface
    public void registerNetworkStatusChangedListener(JSONObject msg) {
        // Unregisters the previous listener first, so repeated calls leave a single listener from
        // this bridge.
        if (networkStatusChangedListener != null) {
            NetworkUtils.unregisterNetworkStatusChangedListener(networkStatusChangedListener);
        }

        // One result object is shared by both callbacks and overwritten each time, so each push
        // carries only the latest connected flag, true or false.
        final JSONObject resultObj = new JSONObject();
        networkStatusChangedListener = new NetworkUtils.OnNetworkStatusChangedListener() {

            @Override
            public void onDisconnected() {
                try {
                    resultObj.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), false);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                DWebView webView = getWebView();
                if (webView != null) {
                    String ret = com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});
                    ret = ret + resultObj.toString() + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});
                    webView.loadUrl(ret);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, ret);
                }
            }

            @Override
            public void onConnected(NetworkUtils.NetworkType networkType) {
                try {
                    resultObj.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), true);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (getWebView() != null) {
                    DWebView webView = getWebView();
                    String ret = com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});
                    ret = ret + resultObj.toString() + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});
                    webView.loadUrl(ret);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, ret);
                }

            }

        };
        NetworkUtils.registerNetworkStatusChangedListener(networkStatusChangedListener);

    }

    @JavascriptInterface
    public void unregisterNetworkStatusChangedListener(JSONObject msg) {
        // Removes whichever listener is currently stored; the field is not cleared afterwards.
        NetworkUtils.unregisterNetworkStatusChangedListener(networkStatusChangedListener);
    }

    /**
     * 浏览器打开
     */
    @Override
    @JavascriptInterface
    public void openByBrowser(JSONObject msg, CompletionHandler handler) {
        ICocosBridgeHandle.sOpenByBrowser(mContext, msg, handler);
    }

    /**
     * 展示无网络弹窗
     */
    @Override
    @JavascriptInterface
    public void showNoNetworkDialog(JSONObject msg, CompletionHandler handler) {
        ICocosBridgeHandle.sShowNoNetworkDialog(mContext, handler);
    }

    @JavascriptInterface
    public void getStatusBarHeight(JSONObject msg, final CompletionHandler handler) {
        // Replies in raw pixels, unlike notchHeight and updateCoveredTitleBar, which convert to
        // dp.
        final int heightPx = BarUtils.getStatusBarHeight();
        JSONObject result = new JSONObject();
        try {
            result.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), heightPx);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        handler.complete(result.toString());
    }

    /**
     * Key-value storage calls delegated to ICocosBridgeHandle; setItem returns that helper's
     * boolean result.
     */
    @Override
    @JavascriptInterface
    public String getItem(JSONObject msg) {
        return ICocosBridgeHandle.sGetItem(msg);
    }

    @Override
    @JavascriptInterface
    public boolean setItem(JSONObject msg) {
        return ICocosBridgeHandle.sSetItem(msg);
    }

    @Override
    @JavascriptInterface
    public void removeItem(JSONObject msg) {
        ICocosBridgeHandle.sRemoveItem(msg);
    }

    /**
     * 刘海高度
     */
    @Override
    @JavascriptInterface public double notchHeight(JSONObject msg) {
        // The fallback applies only to products whose name starts with the tested prefix; for
        // example, a 72 px status bar at density 3.0 is returned as 24.
        double notchHeight = ICocosBridgeHandle.sNotchHeight(getActivity());
        if (AppConfigKeys.APP_PRODUCT.startsWith(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}))
                && notchHeight == 0.0) {
            // 没有刘海高度时，使用状态栏高度
            return DisplayUtils.px2dp(BarUtils.getStatusBarHeight());
        }
        return notchHeight;
    }

    /**
     * 用户信息
     */
    @Override
    @JavascriptInterface
    public String userInfo(JSONObject msg) {
        return ICocosBridgeHandle.sUserInfo();
    }

    @Override
    @JavascriptInterface
    public boolean isCloseAd(JSONObject msg) {
        return AppSettings.getInstance().claimOneTimeFlag();
    }

    /**
     * 下载APK
     */
    @Override
    @JavascriptInterface
    public void downloadApk(JSONObject msg) {
        ICocosBridgeHandle.sDownloadApk(msg);
    }

    /**
     * 下载APK（带进度）
     */
    @Override
    @JavascriptInterface
    public void downloadApkByProgressRate(JSONObject msg, CompletionHandler handler) {
        ICocosBridgeHandle.sDownloadApkByProgressRate(msg, handler);
    }

    /**
     * 下载到本地的APK文件列表
     */
    @Override
    @JavascriptInterface
    public void downloadedApkFileList(JSONObject msg, CompletionHandler handler) {
        ICocosBridgeHandle.sDownloadApkFile(msg, handler);
    }

    /**
     * 保存压缩数据
     */
    @Override
    @JavascriptInterface
    public String saveDateForCompress(JSONObject msg) {
        return ICocosBridgeHandle.sSaveDateForCompress(msg);
    }

    /**
     * vibrate(震动)
     */
    @Override
    @JavascriptInterface
    public void vibrate(JSONObject msg) {
        ICocosBridgeHandle.sVibrate(msg);
    }

    /**
     * 获取 sign
     */
    @JavascriptInterface
    public String value(JSONObject msg) {
        // The signature is the digest of prefix plus lowercased timestamp plus suffix, lowercased
        // again; a timestamp "AB12" enters the digest as "ab12", and a missing key leaves only
        // prefix and suffix.
        String timeStamp = msg.optString(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));

        return HashHelper.digestString(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) + timeStamp.toLowerCase()
                + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{})).toLowerCase();
    }

    /**
     * 申请权限
     */
    @JavascriptInterface
    public void startPermissionRequest(JSONObject msg) {
        // Posts checkPermission through a Handler on the calling thread's Looper instead of
        // running it inline.
        new Handler().post(MustCheckPermissionActivity::checkPermission);
    }

    /**
     * APP 使用时间
     */
    @JavascriptInterface
    public long getAppUserTime(JSONObject msg) {
        return OnlineTimer.getInstance().getTotalDuration();
    }

    /**
     * 是否跳过广告
     */
    @JavascriptInterface
    public boolean isSkipAd(JSONObject msg) {
        // True for the configured skip channel, or when debug is enabled and a stored property
        // parses as true. parseBoolean accepts only "true" in any letter case, so any other stored
        // text means false.
        if (TextUtils.equals(ChannelHelper.getChannel(PermissionHelper.getApplication()), AppConfigKeys.SKIP_AD_CHANNEL)) {
            return true;
        }
        if (AppSecrets.isDebugEnabled() &&
                Boolean.parseBoolean(PropertyStore.getInstance().getProperty(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}),
                        com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{})))) {
            return true;
        }
        return false;
    }


    /**
     * Dialog shown by showCoverPageLoading; it is dismissed but never cleared.
     */
    private CoverPageLoadingDialog coverPageLoadingDialog;

    /***
     * 展示封面加载的loading 处理：先消失再重新弹
     */
    @JavascriptInterface
    public void showCoverPageLoading(JSONObject msg) {
        // Reads the title, the progress flag (default true) and the gray background flag (default
        // false) on the calling thread. Any previous dialog's dismiss is submitted to the UI
        // thread before the replacement is created and shown there.
        if (getActivity() == null) {
            return;
        }
        String title = msg.optString(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}),
                com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        boolean showProgress = msg.optBoolean(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), true);
        boolean grayBg = msg.optBoolean(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), false);

        if (coverPageLoadingDialog != null) {
            UiThreadRunner.runOnUiThread(() -> {
                // The lambda reads the field when it runs, so it dismisses whatever dialog the
                // field holds at that moment.
                coverPageLoadingDialog.dismiss();
            });
        }
        UiThreadRunner.runOnUiThread(() -> {
            coverPageLoadingDialog = new CoverPageLoadingDialog(getActivity(), title
                    , showProgress, grayBg);
            coverPageLoadingDialog.show();
        });
    }

    @JavascriptInterface
    public void hideCoverPageLoading(JSONObject msg) {
        // The field is not cleared, so a second hide calls dismiss on the same dialog again.
        if (coverPageLoadingDialog != null) {
            UiThreadRunner.runOnUiThread(() -> {
                coverPageLoadingDialog.dismiss();
            });
        }
    }

    @JavascriptInterface
    public boolean isNaturalChannel(JSONObject msg) {
        return AppSettings.getInstance().readFlagUnset();
    }

    @JavascriptInterface
    public void logout(JSONObject msg) {
        //退出登录
        AdCore.logout(this.getContainer().getActivity());
    }

    /**
     * 输入框 focus 键盘高度的 监听和 取消
     */
    @JavascriptInterface
    public void onInputHeight(JSONObject msg, CompletionHandler handler) {
        // A new call replaces the stored handler without completing the old one, so only the
        // latest page callback receives heights.
        inputHeightHandler = handler;
        KeyboardHeightUtils.setSoftInputListener(getActivity(), heightPx -> {
            CompletionHandler currentHandler = inputHeightHandler;
            if (currentHandler != null) {
                // Each change is sent as progress in dp between a fixed prefix and suffix, e.g.
                // 840 px at density 3.0 gives 280; a height of 0 also hides the navigation bar.
                currentHandler.setProgressData(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) + DisplayUtils.px2dp(heightPx)
                        + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                if (heightPx == 0) {
                    BarUtils.setNavBarVisibility(getActivity(), false);
                }
            }
        });
    }

    @JavascriptInterface
    public void offInputHeight(JSONObject msg) {
        // The listener is removed first, so no progress follows the final value. The closing value
        // is the raw keyboard height without px2dp, and the field is then cleared.
        KeyboardHeightUtils.removeSoftInputListener(getActivity().getWindow());
        if (inputHeightHandler != null) {
            inputHeightHandler.complete(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) + KeyboardHeightUtils.getKeyboardHeight(getActivity().getWindow())
                    + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
            inputHeightHandler = null;
        }
    }

    @JavascriptInterface
    public String getPushInfo(JSONObject msg) {
        // Parsing checks that the push info is a JSON object; valid text is returned
        // re-serialized, while null or unparsable text gives the fixed fallback string.
        String ret = ServiceManager.getInstance().getPushService().getPushInfo();
        if (ret != null) {
            try {
                JSONObject json = new JSONObject(ret);
                return json.toString();
            } catch (Exception e) {

            }
        }
        return com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});
    }

    @JavascriptInterface
    public void showOpenOrInstallAppDialog(JSONObject msg) {
        // Both dialog callbacks only log one line per type; the page gets no reply, and other
        // types fall to the silent default branch.
        com.telmeno.core.gdtcore.apk.GdtApkManager.showOpenOrInstallAppDialog(new com.telmeno.core.gdtcore.apk.GdtApkListener() {
            @Override
            public void onDialogShown(GdtApkType.Type type) {
                switch (type) {
                    case INSTALL:
                        LogUtils.log(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                        break;
                    case OPEN:
                        LogUtils.log(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                        break;
                    case NO_APP:
                        LogUtils.log(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onDialogAnswered(GdtApkType.Type type) {
                switch (type) {
                    case INSTALL:
                        LogUtils.log(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                        break;
                    case OPEN:
                        LogUtils.log(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                        break;
                    case NO_APP:
                        LogUtils.log(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Encrypts txt with AesCipher using the signed-in user's access token and the page's salt.
     * Empty text or salt, no user, no token, or an encryption error all return an empty string, so
     * the page cannot tell these cases apart.
     */
    @JavascriptInterface
    public String et(JSONObject msg) {
        String txt = msg.optString(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        String salt = msg.optString(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));

        if (TextUtils.isEmpty(txt) || TextUtils.isEmpty(salt)) {
            return "";
        }

        LoginResult loginResult = ServiceManager.getInstance().getAccountService().getUserInfo();
        if (loginResult == null || TextUtils.isEmpty(loginResult.accessToken)) {
            return "";
        }

        String encrypted = "";
        try {
            encrypted = AesCipher.encrypt(txt, loginResult.accessToken, salt);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return encrypted;
    }

    /**
     * Decrypts with the current access token and the given salt, so it only reverses et output
     * made with that same token and salt; any failure returns an empty string.
     */
    @JavascriptInterface
    public String dt(JSONObject msg) {
        String encrypted = msg.optString(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        String salt = msg.optString(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));

        if (TextUtils.isEmpty(encrypted) || TextUtils.isEmpty(salt)) {
            return "";
        }

        LoginResult loginResult = ServiceManager.getInstance().getAccountService().getUserInfo();
        if (loginResult == null || TextUtils.isEmpty(loginResult.accessToken)) {
            return "";
        }

        String txt = "";
        try {
            txt = AesCipher.decrypt(encrypted, loginResult.accessToken, salt);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return txt;
    }

    @JavascriptInterface
    public void showPackageInfo(JSONObject msg) {
        ServiceManager.getInstance().getMainService().openPackageInfo(ActivityUtils.getActivityByContext(mContext));
    }

    @JavascriptInterface
    public void trackMGet(JSONObject msg) {
        // The message is logged, then offered to the feed manager; if that does not claim it by
        // returning true, it goes to the video bridge. With neither helper created, only the log
        // line is written.
        if (msg == null) {
            return;
        }

        LogUtils.log(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}),
                com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) + msg.toString());

        if (mFeedAdDisplaySupport != null) {
            if (mFeedAdDisplaySupport.reportGet(msg)) {
                return;
            }
        }

        if (mVideoAdSupport != null) {
            if (mVideoAdSupport.trackGet(msg)) {
                return;
            }
        }
    }

    @JavascriptInterface
    public void trackMPrepare(JSONObject msg) {
        // Same routing as trackMGet, using the prepare hooks of the two ad helpers.
        if (msg == null) {
            return;
        }

        LogUtils.log(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}),
                com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) + msg.toString());

        if (mFeedAdDisplaySupport != null) {
            if (mFeedAdDisplaySupport.reportPrepare(msg)) {
                return;
            }
        }

        if (mVideoAdSupport != null) {
            if (mVideoAdSupport.trackPrepare(msg)) {
                return;
            }
        }
    }


    @JavascriptInterface
    public void enterMainPage(JSONObject msg) {
        // Each call reports the stage again and requests an update with -2; nothing guards against
        // repeats.
        StatisticsReporter2.reportStage6();
        RequestTracker.INSTANCE.requestUpdate(-2);
    }

    @JavascriptInterface
    public void enableLightStatusBar(JSONObject msg) {
        // Checked on the calling thread, and getActivity is looked up again inside the UI task.
        if (getActivity() == null) {
            return;
        }

        UiThreadRunner.runOnUiThread(() -> {
            StatusBarUtils.setLightStatusBar(getActivity());
        });
    }

    @JavascriptInterface
    public void disableLightStatusBar(JSONObject msg) {
        if (getActivity() == null) {
            return;
        }

        UiThreadRunner.runOnUiThread(() -> {
            StatusBarUtils.clearLightStatusBar(getActivity());
        });
    }

    @JavascriptInterface
    public boolean isLightStatusBar(JSONObject msg) {
        return StatusBarUtils.isLightStatusBar(getActivity());
    }

    @JavascriptInterface
    public void zxggzt(JSONObject msg, final CompletionHandler handler) {
        // Reads the stored statistics value on CachedTaskRunner, off the caller's thread, and
        // replies with it under a single key; a null value drops the key and gives an empty
        // object.
        CachedTaskRunner.getInstance().execute(() -> {
            String ret = StatisticsStore.loadValue();
            JSONObject json = new JSONObject();
            try {
                json.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), ret);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            handler.complete(json.toString());
        });
    }

    @JavascriptInterface
    public String getSceneSDKStatusString(JSONObject msg) throws JSONException {
        // Returns an empty string on every call; msg is ignored.
        return "";
    }
}
