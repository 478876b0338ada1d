/*
 * Connects a Cocos game layer to AdWorker ads that are keyed by an id read from JSON parameters.
 * loadAd creates one AdWorker per id and caches it in workers. Its listener turns each ad event
 * into a JSON string holding the id and a numeric event code, sent to the AdCallback stored by the
 * latest loadAd for that id. showAd shows an id only after onAdLoaded has fired since that id's
 * last loadAd; it posts to the UI thread and does nothing once markDestroyed has been called.
 * trackGet and trackPrepare forward tracking calls to a cached worker and return whether one
 * existed.
 */
package com.syvetor.business.cocos.feed_display_support;

import android.app.Activity;
import android.text.TextUtils;

import com.syvetor.business.statistics.AdStatistics;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdWorker;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.base.common.ad.SceneAdRequest;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.UiThreadRunner;

public class CocosAdBridge {
    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Holds one AdWorker per ad id. Entries are added by loadAd and never removed here, so later
     * loads of the same id reuse the same worker and listener.
     */
    HashMap<String, AdWorker> workers = new HashMap<>();
    /**
     * Per-id ready flag. It is reset to false on every loadAd and set to true only in onAdLoaded,
     * so showAd refuses an id that is reloading.
     */
    HashMap<String, Boolean> adLoaded = new HashMap<>();
    /**
     * Replaced on every loadAd, so the listener looks the callback up when an event fires instead
     * of capturing the argument. Events from a worker created by an earlier load therefore reach
     * the newest callback.
     */
    HashMap<String, AdCallback> callbacks = new HashMap<>();
    private Activity activity;
    /**
     * Set by markDestroyed and checked inside the posted show task, so a show queued before
     * destruction is dropped.
     */
    private boolean destroyed;

    public CocosAdBridge(Activity activity) {
        this.activity = activity;
    }

    /**
     * Creates or reuses the AdWorker for the id in the params, starts loading it
     * and reports each ad event, as a JSON string, to the callback of the latest load for that id.
     */
    public AdWorker loadAd( final JSONObject jsonObject, final AdCallback adCallback) throws JSONException {
        if (jsonObject == null) {
            return null;
        }
        if(workers == null) {
            return null;
        }

        // optString returns an empty string rather than null when the key is absent, so a missing
        // id still becomes a map key.
        final String adId = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Created on every call, but only the object from the call that created the worker is
        // captured by the listener. Each event overwrites the same code key, so the callback gets
        // the id plus the latest code only; for example, after load and show it receives code 4.
        final JSONObject result = new JSONObject();
        result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adId);
        AdWorker worker = workers.get(adId);
        // Reset before loading, so showAd cannot show an old ad while this load is pending;
        // onAdLoaded later sets it back to true.
        adLoaded.put(adId, false);
        callbacks.put(adId, adCallback);
        // Only the first load of an id builds a worker and listener; later calls go straight to
        // worker.load().
        if(worker  == null) {
            worker = new AdWorker(activity, new SceneAdRequest(adId), null, new IAdListener() {
                @Override
                public void onAdLoaded() {
                    adLoaded.put(adId, true);
                    LogUtils.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                    try {
                        // Event codes used by this listener: 1 loaded, 2 failed, 3 clicked, 4
                        // showed, 5 show failed, 6 closed, 7 video finished, 8 stimulate success,
                        // 9 reward finished, 10 skipped video.
                        result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
                        callbacks.get(adId).call(result.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onAdFailed(String error) {
                    LogUtils.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + error);

                    try {
                        result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 2);
                        callbacks.get(adId).call(result.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onAdClicked() {
                    LogUtils.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                    try {
                        result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 3);
                        callbacks.get(adId).call(result.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onAdShowed() {
                    LogUtils.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                    try {
                        result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 4);
                        callbacks.get(adId).call(result.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // Reads the worker back from workers. It is present by now, because the put
                    // below runs before load() can raise any event.
                    AdStatistics.Companion.getInstanceLazy().recordClick(workers.get(adId));
                    AdStatistics.Companion.getInstanceLazy().recordShow(workers.get(adId));
                    AdStatistics.Companion.getInstanceLazy().reportAfterDelay(workers.get(adId), adId);

                }

                @Override
                public void onAdShowFailed() {
                    LogUtils.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                    try {
                        result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 5);
                        callbacks.get(adId).call(result.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onAdClosed() {
                    LogUtils.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                    try {
                        result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 6);
                        callbacks.get(adId).call(result.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // After the close code has been sent, the worker and id are passed to
                    // AdStatistics.reportAd.
                    AdStatistics.Companion.getInstanceLazy().reportAd(workers.get(adId),adId);
                }

                @Override
                public void onSkippedVideo() {

                    LogUtils.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                    try {
                        result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 10);
                        callbacks.get(adId).call(result.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onVideoFinish() {
                    LogUtils.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                    try {
                        result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 7);
                        callbacks.get(adId).call(result.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onStimulateSuccess() {
                    LogUtils.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                    try {
                        result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 8);
                        callbacks.get(adId).call(result.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onRewardFinish() {
                    LogUtils.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                    try {
                        result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 9);
                        callbacks.get(adId).call(result.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
            LogUtils.logInfo(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + adId);

            // Caching the worker lets showAd, trackGet and trackPrepare find it by the same id.
            workers.put(adId, worker);
        }

        // Runs on every call, for new and cached workers alike, so a repeated loadAd reloads the
        // existing worker.
        worker.load();
        return worker;
    }

    public void showAd(final JSONObject paramsJson) throws JSONException {
        if(workers == null) {
            return;
        }
        final String adId = paramsJson.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        final AdWorker worker = workers.get(adId);
        // Needs both a cached worker and a completed load since the last loadAd; otherwise the
        // call does nothing.
        if(worker == null || adLoaded.get(adId) == false) {
            return;
        }

        // The show runs later on the UI thread. The destroyed check sits inside the task, so it
        // also catches a markDestroyed made after posting.
        UiThreadRunner.post(new Runnable() {
            @Override
            public void run() {
                if(destroyed) {
                    return;
                }
                worker.show(activity);
            }
        }, false);
    }

    public boolean trackGet(JSONObject paramsJson) {

        if (paramsJson == null) {
            return false;
        }
        // Returns false for a missing or empty id or an id never passed to loadAd. True means
        // trackMGet was forwarded.
        String sceneId = paramsJson.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (TextUtils.isEmpty(sceneId)) {
            return false;
        }

        AdWorker worker = workers.get(sceneId);
        if (worker == null) {
            return false;
        }

        worker.trackMGet();

        LogUtils.logInfo(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        return true;
    }

    public boolean trackPrepare(JSONObject paramsJson) {

        if (paramsJson == null) {
            return false;
        }
        // Same checks as trackGet, but forwards trackMPrepare instead.
        String sceneId = paramsJson.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (TextUtils.isEmpty(sceneId)) {
            return false;
        }

        AdWorker worker = workers.get(sceneId);
        if (worker == null) {
            return false;
        }

        worker.trackMPrepare();

        LogUtils.logInfo(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        return true;
    }


    /**
     * Only sets the flag: workers and callbacks stay in their maps, and any pending or later
     * showAd task stops before worker.show.
     */
    public void markDestroyed() {
        this.destroyed = true;
    }
}
