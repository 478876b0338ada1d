package com.syvetor.business.cocos.bridge_interface;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Base64;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.syvetor.base.utils.JsCallbackSender;
import com.syvetor.base.utils.DisplayUtils;
import com.syvetor.base.utils.IntentUtils2;
import com.syvetor.base.utils.ImmersiveUtils;
import com.syvetor.base.utils.LzCodec;
import com.syvetor.base.utils.PackageUtils;
import com.syvetor.business.dialog.LoadingV2Dialog;
import com.syvetor.business.download.update.ForegroundDownloadCreator;
import com.syvetor.business.download.update.NotificationInstallCreator;
import com.syvetor.business.download.update.ExternalFileProvider;
import com.syvetor.business.download.update.ApkInstallCallback;
import com.syvetor.business.download.update.ListenerForwardingFactory;
import com.syvetor.business.download.update.CacheFileManager;
import com.syvetor.business.utils.ActivityTracker;
import com.syvetor.business.utils.PermissionHelper;
import com.syvetor.business.utils.PreferenceStore;
import com.syvetor.vipgift.StringDecoder;

import java.io.File;
import java.nio.charset.StandardCharsets;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.DownloadListenerSet;
import unnamed.DownloadProgressListener;
import unnamed.DownloadManager2;
import unnamed.DownloadRequest;
import unnamed.CachedTaskRunner;
import unnamed.UiThreadRunner;
import unnamed.ServiceManager;

import wendu.dsbridge.CompletionHandler;

public interface ICocosBridgeHandle {

    static void sShowNoNetworkDialog(Context context, CompletionHandler handler) {
        ServiceManager.getInstance().getMainService()
                .showNoNetworkDialog(context, () -> handler.complete(new JSONObject().toString()));
    }

    static void sOpenByBrowser(Context context, JSONObject data, CompletionHandler handler) {
        String url = data.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject result = new JSONObject();
        try {
            if (IntentUtils2.viewUri(context, url)) {
                result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
            } else {
                result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        handler.complete(result.toString());
    }

    static String sGetNetworkState() {
        boolean connected = NetworkUtils.isConnected();
        String state = "";
        if (connected) {
            NetworkUtils.NetworkType networkType = NetworkUtils.getNetworkType();
            switch (networkType) {
                case NETWORK_ETHERNET:
                    state = StringDecoder.decode(new byte[]{}, new byte[]{});
                    break;
                case NETWORK_WIFI:
                    state = StringDecoder.decode(new byte[]{}, new byte[]{});
                    break;
                case NETWORK_4G:
                    state = StringDecoder.decode(new byte[]{}, new byte[]{});
                    break;
                case NETWORK_3G:
                    state = StringDecoder.decode(new byte[]{}, new byte[]{});
                    break;
                case NETWORK_2G:
                    state = StringDecoder.decode(new byte[]{}, new byte[]{});
                    break;
                case NETWORK_UNKNOWN:
                    state = StringDecoder.decode(new byte[]{}, new byte[]{});
                    break;
                default:
                    break;
            }
        }
        JSONObject result = new JSONObject();
        try {
            result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), state);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result.toString();
    }

    static void sTosat(JSONObject data) {
        if (data == null) {
            return;
        }
        String text = data.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (TextUtils.isEmpty(text)) {
            return;
        }
        UiThreadRunner.post(() -> JsCallbackSender.makeText(PermissionHelper.getApplication(), text, 0).show());
    }

    static void sLaunch(JSONObject data, NavCallback callback) {
        if (data == null) {
            return;
        }
        String path = data.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        boolean withCallback = data.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (TextUtils.isEmpty(path)) {
            return;
        }
        try {
            Postcard postcard = ARouter.getInstance().build(Uri.parse(path));
            if (withCallback) {
                postcard.navigation(null, callback);
            } else {
                postcard.navigation();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    static String sGetItem(JSONObject data) {
        String key = data.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String defaultValue = data.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        return PreferenceStore.getInstance(PermissionHelper.getApplication())
                .getString(StringDecoder.decode(new byte[]{}, new byte[]{}) + key,
                defaultValue);
    }

    static boolean sSetItem(JSONObject data) {
        String key = data.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String value = data.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        PreferenceStore store = PreferenceStore.getInstance(PermissionHelper.getApplication());
        store.putString(StringDecoder.decode(new byte[]{}, new byte[]{}) + key,
                value);
        return store.commit();
    }

    static void sRemoveItem(JSONObject data) {
        PreferenceStore store = PreferenceStore.getInstance(PermissionHelper.getApplication());
        String key = data.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        store.remove(StringDecoder.decode(new byte[]{}, new byte[]{}) + key);
    }

    static LoadingV2Dialog sShowLoading(Context context, LoadingV2Dialog dialog, JSONObject data) {
        if (dialog == null) {
            Activity activityByContext = ActivityUtils.getActivityByContext(context);
            if (activityByContext == null) {
                activityByContext = ActivityTracker.getInstance().getTopActivity();
            }
            if (activityByContext != null) {
                dialog = new LoadingV2Dialog(activityByContext);
            }
        }
        if (dialog != null) {
            if (data != null) {
                String imageUrl = data.optString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        "");
                boolean cancelable = data.optBoolean(StringDecoder.decode(new byte[]{},
                        new byte[]{}), false);
                dialog.setImageUrl(imageUrl);
                dialog.setCancelable(cancelable);
            }
            dialog.show();
        }
        return dialog;
    }

    static void sHideLoading(LoadingV2Dialog dialog) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    static double sNotchHeight(Activity activity) {
        return DisplayUtils.px2dp(ImmersiveUtils.getNotchHeight(activity));
    }

    static String sUserInfo() {
        return JSON.toJSONString(ServiceManager.getInstance().getAccountService().getUserInfo());
    }

    static void sDownloadApk(JSONObject data) {
        boolean silent = data.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        String url = data.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        String fileName = data.optString(StringDecoder.decode(new byte[]{},
                new byte[]{}), String.valueOf(System.currentTimeMillis()));
        DownloadRequest request = new DownloadRequest();
        request.setSilent(silent);
        request.setUrl(url);
        request.setFileName(fileName);
        DownloadListenerSet listeners = DownloadListenerSet.create();
        listeners.add(new ExternalFileProvider());
        if (!silent) {
            listeners.add(new ForegroundDownloadCreator());
        }
        listeners.add(new NotificationInstallCreator());
        listeners.add(new ApkInstallCallback());
        DownloadManager2.getInstance().start(request, listeners);
    }

    static boolean sIsAppinstall(JSONObject data) {
        if (data == null) {
            return false;
        }
        String packageName = data.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        return PackageUtils.isAppInstalled(PermissionHelper.getApplication(), packageName);
    }

    static void sDownloadApkByProgressRate(JSONObject data, CompletionHandler handler) {
        String url = data.optString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                "");
        String fileName = data.optString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                url);
        String directory = data.optString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (!TextUtils.isEmpty(url)) {
            DownloadRequest request = new DownloadRequest();
            request.setSilent(false);
            request.setUrl(url);
            request.setFileName(fileName);
            DownloadListenerSet listeners = DownloadListenerSet.create();
            listeners.add(new CacheFileManager(directory));
            listeners.add(new ApkInstallCallback());
            // 下载进度通过 handler 回传：0 开始，1 进行中，2 完成，-1 失败
            listeners.add(new ListenerForwardingFactory(new DownloadProgressListener() {
                @Override
                public void onStart() {
                    JSONObject result = new JSONObject();
                    try {
                        result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    handler.setProgressData(result.toString());
                }

                @Override
                public void onComplete(File file) {
                    JSONObject result = new JSONObject();
                    try {
                        result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 2);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    handler.complete(result.toString());
                }

                @Override
                public void onProgress(long current, long total) {
                    JSONObject result = new JSONObject();
                    double ratio = (double) current / total;
                    String percent = ratio > 1.0 ? StringDecoder.decode(new byte[]{}, new byte[]{})
                            : String.format(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            Double.valueOf(ratio * 100.0)) + StringDecoder.decode(new byte[]{}, new byte[]{});
                    try {
                        result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), current);
                        result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), total);
                        result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), percent);
                        result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    handler.setProgressData(result.toString());
                }

                @Override
                public void onError(Throwable error) {
                    JSONObject result = new JSONObject();
                    try {
                        result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    handler.complete(result.toString());
                }
            }));
            DownloadManager2.getInstance().start(request, listeners);
        }
    }

    static void sDownloadApkFile(JSONObject data, CompletionHandler handler) {
        JSONArray array = data.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (array != null) {
            int length = array.length();
            CachedTaskRunner.getInstance().execute(() -> {
                try {
                    JSONArray downloaded = new JSONArray();
                    for (int index = 0; index < length; index++) {
                        JSONObject jsonObject = array.getJSONObject(index);
                        String url = jsonObject.optString(StringDecoder.decode(new byte[]{},
                                new byte[]{}), "");
                        String fileName = jsonObject.optString(StringDecoder.decode(new byte[]{},
                                new byte[]{}), url);
                        File[] files = CacheFileManager.getCacheFile(jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                StringDecoder.decode(new byte[]{}, new byte[]{}))).listFiles();
                        if (files != null) {
                            for (File file : files) {
                                if (file.getName().equals(CacheFileManager.apkDirName(fileName))
                                        && !file.isDirectory()) {
                                    if (PackageUtils.isPackageArchiveValid(PermissionHelper.getApplication(),
                                            file.getAbsolutePath())) {
                                        downloaded.put(jsonObject);
                                    }
                                    break;
                                }
                            }
                        }
                    }
                    JSONObject result = new JSONObject();
                    result.put(StringDecoder.decode(new byte[]{},
                            new byte[]{}), downloaded);
                    handler.complete(result.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        }
    }

    static String sSaveDateForCompress(JSONObject data) {
        try {
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    System.currentTimeMillis());
            byte[] compressed = LzCodec.compress(data.toString().getBytes(), 3);
            return new String(Base64.encode(compressed, 2), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return data.toString();
        }
    }

    static void sVibrate(JSONObject data) {
        int duration = data.optInt(StringDecoder.decode(new byte[]{},
                new byte[]{}), 500);
        Vibrator vibrator = (Vibrator) PermissionHelper.getApplication()
                .getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (vibrator.hasVibrator()) {
            vibrator.vibrate(duration);
        }
    }


    void showNoNetworkDialog(JSONObject data, final CompletionHandler handler);

    void getLaunchStatus(JSONObject data, CompletionHandler handler);

    void close(JSONObject data);

    void toast(JSONObject data);

    void launch(JSONObject data);

    void getNetworkStateCompletionHandler(JSONObject data, CompletionHandler handler);



    void enableOnResumeOnPause(JSONObject data);

    void enableOnBackpressed(JSONObject data);


    /**
     * 加载广告SDK
     */
    void loadAdSdk(JSONObject data, CompletionHandler complection);

    /**
     * 加载广告
     */
    void loadAdView(JSONObject data);

    boolean isCloseAd(JSONObject data);

    /**
     * 显示广告
     */
    void showAd(JSONObject data);

    /**
     * 显示广告
     */
    void showAdView(JSONObject data);
    /**
     * 隐藏广告
     */
    void hideAdView(JSONObject data);


    String getItem(JSONObject data);



    boolean setItem(JSONObject data);


    void removeItem(JSONObject data);



    String getPheadString(JSONObject data);



    void showLoading(JSONObject data);


    void hideLoading(JSONObject data);


    double notchHeight(JSONObject data);


    String userInfo(JSONObject data);


    boolean isAppInstall(JSONObject data);


    String getNetworkState(JSONObject data);


    void openByBrowser(JSONObject data, CompletionHandler handler);


    String saveDateForCompress(JSONObject data);

    void vibrate(JSONObject data);

    void downloadApk(JSONObject data);

    void downloadApkByProgressRate(JSONObject data, CompletionHandler handler);

    void downloadedApkFileList(JSONObject data, CompletionHandler handler);
}
