/*
 * Loads a reward video ad, reports its data to a server, then signals the result to screens
 * through an AdVisibilityEvent on the default EventBus and to statistics. loadRewardAd either
 * injects a debug ad or creates an AdWorker whose load callback feeds uploadAdData; load failure,
 * upload success or error and upload exceptions all end in finishAdFlow, which posts the
 * visibility state and reports a stage. The single adWorker field is shared between loads, and
 * each real load destroys the previous worker first.
 */
package unnamed;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.syvetor.business.statistics.StatisticsReporter2;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.business.utils.PermissionHelper;
import com.syvetor.business.utils.SharedPrefsManager;
import com.syvetor.main.debug.DebugModelFactory2;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdWorker;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;
import com.telmeno.core.base.common.ad.SceneAdRequest;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class RewardVideoAdManager {
    public static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static RewardVideoAdManager instance;
    /**
     * Worker for the most recent load; the listener reads this field rather than its own worker,
     * so a later load or releaseWorker changes what onAdLoaded sees.
     */
    public AdWorker adWorker;

    private RewardVideoAdManager() {
    }

    public static RewardVideoAdManager getInstance() {
        // Double-checked creation: the outer check skips locking once the instance exists, the
        // inner one stops two threads that both saw null from each creating one.
        if (instance == null) {
            synchronized (RewardVideoAdManager.class) {
                if (instance == null) {
                    instance = new RewardVideoAdManager();
                }
            }
        }
        return instance;
    }

    /**
     * 如果开启了调试模式，且设置了预埋广告的金额，则返回true，否则返回false
     */
    private boolean injectDebugAd() {
        // Returns true only when debug is enabled and the stored value is non-empty, differs from
        // a decoded sentinel string and parses as a double; that value becomes the injected ad's
        // eCPM.
        if (!AppSecrets.isDebugEnabled()) {
            return false;
        }
        String value = DebugModelFactory2.getStoredValue();
        if(TextUtils.isEmpty(value) || StringDecoder.decode(new byte[]{}, new byte[]{}).equals(value)){
            return false;
        }else {
            com.telmeno.core.adcore.ad.data.AdInfo sourceData = new com.telmeno.core.adcore.ad.data.AdInfo();
            sourceData.setSourceType(StringDecoder.decode(new byte[]{}, new byte[]{}));
            sourceData.setAdSourceType(AdSourceType.REWARD_VIDEO);
            sourceData.setPlacementId(StringDecoder.decode(new byte[]{}, new byte[]{}));
            try {
                // A value such as "12.5" becomes eCPM 12.5; an unparseable value returns false, so
                // loadRewardAd falls through to a real load.
                sourceData.setEcpm(Double.parseDouble(value));
            } catch (NumberFormatException e) {
                LogUtils.logError(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                return false;
            }
            // The injected ad goes through the same upload path as a loaded one, so the same
            // visibility event and statistics follow.
            uploadAdData(sourceData);
        }
        return true;
    }

    /**
     * 加载激励视频广告，加载成功后上报广告数据
     */
    public void loadRewardAd(String tab) {
        LogUtils.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

        //开启广告调试模式，并设置了要预埋的广告金额后，直接返回预埋的广告数据
        if (injectDebugAd()) {
            // Skips creating a worker, so any worker from an earlier load stays in place.
            return;
        }

        // Destroys the previous worker before the field is overwritten, so it is not left
        // unreferenced while still loaded.
        releaseWorker();
        adWorker = new AdWorker(PermissionHelper.getApplication(), new SceneAdRequest(tab), null, new IAdListener() {
            @Override
            public void onAdLoaded() {
                LogUtils.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The field may have been cleared between load and this callback; that case, like
                // a missing AdInfo, ends the flow with visibility false.
                if (adWorker == null) {
                    finishAdFlow(true, false);
                    return;
                }
                com.telmeno.core.adcore.ad.data.AdInfo adSourceData = adWorker.getLoadedAdInfo();
                if (adSourceData == null) {
                    finishAdFlow(true, false);
                    return;
                }
                uploadAdData(adSourceData);
            }

            @Override
            public void onAdFailed(String errorMsg) {
                LogUtils.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Load failure posts visibility false and reports stage 5_1 with true.
                finishAdFlow(true, false);
            }

            // Show, click, close and reward callbacks do nothing here; this manager only loads the
            // ad and uploads its data.
            @Override
            public void onAdShowed() {
            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdShowFailed() {
            }

            @Override
            public void onRewardFinish() {
            }

            @Override
            public void onVideoFinish() {
            }

            @Override
            public void onSkippedVideo() {
            }

            @Override
            public void onStimulateSuccess() {
            }
        });
        // Starts loading; results arrive only through the listener above.
        adWorker.load();
    }

    /**
     * 上报服务器广告数据
     */
    private void uploadAdData(com.telmeno.core.adcore.ad.data.AdInfo sourceData) {
        try {
            // The payload holds the ad's source type, eCPM, ad source type and placement id under
            // decoded key names.
            JSONObject paramObj = new JSONObject();
            paramObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sourceData.getSourceType());
            paramObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sourceData.getEcpm());
            paramObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sourceData.getAdSourceType());
            paramObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sourceData.getPlacementId());
            LogUtils.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + paramObj.toString());
            // The signed post is made only when the account service has no account id; with an id
            // the upload is skipped and visibility is set to false with no statistics report.
            if (TextUtils.isEmpty(ServiceManager.getInstance().getAccountService().getAccountId())){
                SignedRequestClient.getInstance().postSignedWithTimeout(
                        paramObj,
                        response -> {
                            onUploadSuccess(response);
                        },
                        error -> {
                            onUploadError(error);
                        });
            }else {
                LogUtils.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                postAdState(false);
            }
        } catch (Exception e) {
            // A JSON or service failure ends the flow with visibility false.
            e.printStackTrace();
            finishAdFlow(true, false);
        }

    }

    /**
     * 数据上报成功
     */
    private void onUploadSuccess(JSONObject response) {
        LogUtils.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Records a decoded boolean flag in the secondary preferences and commits it before the
        // success event is posted.
        SharedPrefsManager prefs = SharedPrefsManager.openSecondaryPrefs(PermissionHelper.getApplication());
        prefs.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        prefs.commit2();

        // Within this class, the only call that posts visibility true.
        finishAdFlow(true, true);
    }

    /**
     * 数据上报失败
     */
    private void onUploadError(VolleyError error) {
        LogUtils.logThrowable(StringDecoder.decode(new byte[]{}, new byte[]{}), error);
        finishAdFlow(true, false);
    }

    /**
     * 广告流程收尾工作
     */
    public void finishAdFlow(boolean dataParam, boolean dataParam2) {
        // 重置广告显示状态
        postAdState(dataParam2);
        // 数据上报
        StatisticsReporter2.reportStage5_1(dataParam);
    }

    /**
     * 重置广告状态并上报统计
     */
    public void dismissAd() {
        // 重置广告显示状态
        postAdState(false);
        // 数据上报
        StatisticsReporter2.reportStage5_2(false);
    }

    /**
     * 重置广告显示的状态
     */
    public void postAdState(boolean state) {
        LogUtils.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + state);
        // MainActivity's index registers a main-thread handler for AdVisibilityEvent, so the
        // posted state is delivered to it on that thread.
        EventBus.getDefault().post(new AdVisibilityEvent(state));
    }

    /**
     * 释放之前的 adWorker
     */
    private void releaseWorker() {
        // Null before the first load or after a release, so repeat calls do nothing.
        if (adWorker != null) {
            LogUtils.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            adWorker.destroy();
            adWorker = null;
        }
    }
}
