/*
 * Bridges ad requests from the cocos side to native ad workers, one per slot id, and places the ad
 * views inside a shared container view. loadAd creates or reuses a worker for a slot and attaches
 * a listener. The listener reports load, failure, click, exposure and close back through the
 * callback as JSON. After a successful load it adds the worker's banner container to the container
 * view and measures its height. updateLayout positions a loaded slot's view, shifting the given
 * coordinates by the container's window offset, while show re-applies the close flag and resumes
 * the worker; maps keyed by slot id share load and close state across these calls.
 */
package com.syvetor.business.cocos.feed_display_support;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.syvetor.base.utils.DisplayUtils;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.business.view.FeedAdContainerView;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdWorker;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.base.common.ad.SceneAdRequest;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.DensityUtils;
import unnamed.SimpleAdListener;

public class FeedAdDisplayManager {
    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Workers keyed by slot id; a worker is created on the first loadAd for a slot and reused by
     * later calls for the same slot until release clears the map.
     */
    private HashMap<String, AdWorker> workers;
    private Activity activity;
    private FeedAdContainerView container;
    /**
     * Measured only once, in the constructor, so updateLayout keeps adding these values even if
     * the container later moves within the window.
     */
    private final int[] windowOffset;
    /**
     * Set to false at the start of each loadAd and to true in onAdLoaded; updateLayout only
     * positions a slot while its entry is true.
     */
    private HashMap<String, Boolean> loadedStates = new HashMap<>();
    /**
     * Last close flag received through updateLayout for each slot; show and onAdClosed use false
     * when a slot has no entry yet.
     */
    private HashMap<String, Boolean> closeStates = new HashMap<>();

    /**
     * Once set by release it is never cleared, and the load and fail callbacks, updateLayout and
     * show all return early.
     */
    private boolean released;

    public FeedAdDisplayManager(FeedAdContainerView container, Activity activity) {
        this.workers = new HashMap<>();
        this.container = container;
        this.activity = activity;

        // position of the container inside the window, added to the coordinates from cocos
        windowOffset = new int[]{0, 0};
        // The container's position at construction time is written into the two-element array as x
        // then y.
        container.getLocationInWindow(windowOffset);
    }


    /**
     * Returns null without loading when the order or activity is null; otherwise it calls load and
     * returns the worker at once, and results arrive later through the listener. A single
     * statusJson per call is shared by every listener event, so each event overwrites fields on
     * the same object before sending it.
     */
    public AdWorker loadAd(JSONObject orderObject, FeedAdCallback callback) throws JSONException {
        if (orderObject == null || activity == null) {
            return null;
        }
        String slotId = orderObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Converted from dp to pixels; a result of zero or less means no fixed width, and the
        // banner is later given width -1 (match parent).
        int preif = DensityUtils.dpToPx((float) orderObject.optDouble(StringDecoder.decode(new byte[]{}, new byte[]{})));
        final JSONObject statusJson = new JSONObject();
        statusJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), slotId);
        AdWorker worker = null;

        worker = workers.get(slotId);

        // Reset before every load, so updateLayout ignores the slot until this load succeeds, even
        // if an earlier load of a reused worker had succeeded.
        loadedStates.put(slotId, false);
        if (worker == null) {

            // This frame layout becomes the banner container the worker renders into; when a width
            // is given, its right edge is set to that width.
            FrameLayout fl = new FrameLayout(activity);
            if (preif > 0) {
                fl.setLeft(0);
                fl.setRight(preif);
            }
            AdWorkerParams adWorkerParams = new AdWorkerParams();
            adWorkerParams.setBannerContainer(fl);

            worker = new AdWorker(activity, new SceneAdRequest(slotId), adWorkerParams);
            workers.put(slotId, worker);
            LogUtils.log(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + slotId);
        }

        // The listener is replaced on each loadAd, so events from a reused worker reach only the
        // newest callback and status object.
        worker.setListener(new SimpleAdListener() {
            @Override
            public void onAdLoaded() {
                if (released) {
                    return;
                }
                loadedStates.put(slotId, true);
                //cocos上报状态，1加载成功，2加在失败，3点击，4曝光,6关闭
                try {
                    statusJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
                } catch (JSONException e) {
                }
                LogUtils.logMessage(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (callback != null) {
                    callback.call(statusJson.toString());
                }

                // Looked up again by slot id; if the map no longer holds the slot, nothing is
                // added or shown.
                AdWorker adWorker = workers.get(slotId);

                if (adWorker != null) {


                    AdWorkerParams  adWorkerParams  = adWorker.getParams();
                    if (container ==null) {
                        return;
                    }
                    if(adWorkerParams!=null) {
                        ViewGroup bannerContainerView = adWorkerParams.getBannerContainer();
                        if (bannerContainerView != null) {
                            // Order matters: the layout params are read only after addAdView,
                            // since a view never added to a parent may have none. Width becomes
                            // preif when positive, else -1; for example, preif 300 gives a 300 px
                            // wide banner.
                            container.addAdView(preif, bannerContainerView);

                            bannerContainerView.removeAllViews();
                            ViewGroup.LayoutParams layoutParams = bannerContainerView.getLayoutParams();
                            layoutParams.width = preif > 0 ? preif: -1;
                            bannerContainerView.setLayoutParams(layoutParams);
                            adWorker.show(activity);

                            //获取广告内容高度
                            bannerContainerView.post(() -> waitForHeight(statusJson, preif, bannerContainerView, slotId, callback));
                        }
                    }
                }
            }

            // Adds 9 and the width in dp to the shared payload, then reports the height at once if
            // it is already positive. Otherwise it waits for the next global layout pass and
            // reports from there.
            private  void waitForHeight(JSONObject payload, int defaultWidth, ViewGroup container, String slotId, FeedAdCallback callback) {
                try {
                    payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 9);
                    payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DisplayUtils.px2dp(defaultWidth));
                    int height = container.getHeight();
                    if (height <= 0) {
                        LogUtils.logMessage(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

                        //监听高度
                        ViewTreeObserver.OnGlobalLayoutListener lsnr = () -> reportHeight(container, payload, slotId, defaultWidth, callback);

                        // The view tag holds the listener still waiting; an older one from a
                        // previous load is removed first, so at most one listener per banner
                        // container is registered.
                        Object objTag = container.getTag();
                        if (objTag instanceof ViewTreeObserver.OnGlobalLayoutListener) {
                            container.getViewTreeObserver().removeOnGlobalLayoutListener(((ViewTreeObserver.OnGlobalLayoutListener) objTag));
                        }
                        container.setTag(lsnr);
                        container.getViewTreeObserver().addOnGlobalLayoutListener(lsnr);
                    } else {
                        // Height is converted from pixels to dp before it is sent to the callback.
                        payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DisplayUtils.px2dp(height));

                        LogUtils.logMessage(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + slotId + StringDecoder.decode(new byte[]{}, new byte[]{}) + defaultWidth + StringDecoder.decode(new byte[]{}, new byte[]{}) + height);
                        if (callback != null) {
                            callback.call(payload.toString());
                        }
                    }
                } catch (JSONException e) {}
            }

            // Runs on a global layout after registration and reports whatever height the container
            // has then, even zero. It then unregisters the listener kept in the tag, so each
            // registration reports once.
            private  void reportHeight(ViewGroup container, JSONObject payload, String slotId, int defaultWidth, FeedAdCallback callback) {
                int height = container.getHeight();
                try {
                    payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DisplayUtils.px2dp(height));
                    LogUtils.logMessage(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + slotId + StringDecoder.decode(new byte[]{}, new byte[]{}) + defaultWidth + StringDecoder.decode(new byte[]{}, new byte[]{}) + height);
                    if (callback != null) {
                        callback.call(payload.toString());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Removal goes through the tag rather than the lambda itself, and clearing the tag
                // stops waitForHeight from removing it again.
                Object objTag = container.getTag();
                if (objTag instanceof ViewTreeObserver.OnGlobalLayoutListener) {
                    container.getViewTreeObserver().removeOnGlobalLayoutListener((ViewTreeObserver.OnGlobalLayoutListener) objTag);
                    container.setTag(null);
                }
            }

            @Override
            public void onAdFailed(String s) {
                if (released) {
                    return;
                }
                try {
                    statusJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 2);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                if (callback != null) {
                    callback.call(statusJson.toString());
                }
                LogUtils.logMessage(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
            }

            @Override
            public void onAdClicked() {
                //cocos上报状态，1加载成功，2加在失败，3点击，4曝光,6关闭
                try {
                    statusJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 3);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                if (callback != null) {
                    callback.call(statusJson.toString());
                }
                LogUtils.logMessage(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onAdShowed() {
                //cocos上报状态，1加载成功，2加在失败，3点击，4曝光,6关闭
                try {
                    statusJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 4);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                if (callback != null) {
                    callback.call(statusJson.toString());
                }
                LogUtils.logMessage(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onAdClosed() {
                try {
                    statusJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 6);
                } catch (JSONException e) {
                }

                if (callback != null) {
                    callback.call(statusJson.toString());
                }

                LogUtils.logMessage(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

                AdWorker  amAdWorker = workers.get(slotId);

                if (amAdWorker != null) {
                    ViewGroup bannerContainerView = amAdWorker.getParams().getBannerContainer();
                    Boolean closeState = closeStates.get(slotId);
                    container.resetAdView(bannerContainerView, closeState != null ? closeState : false);
                }
            }
        });

        worker.load();
        return worker;
    }

    /**
     * Reads x and y in dp and converts them to pixels, and reads the close and reload flags. The
     * close flag is stored before any check, so a later show or close of the slot uses it even
     * when no layout happens now.
     */
    public void updateLayout(JSONObject orderObject) {
        if (orderObject == null) {
            return;
        }
        int preix = DisplayUtils.dp2px((float) orderObject.optDouble(StringDecoder.decode(new byte[]{}, new byte[]{})));
        int preiy = DisplayUtils.dp2px((float) orderObject.optDouble(StringDecoder.decode(new byte[]{}, new byte[]{})));
        String slotId = orderObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        boolean isClose = orderObject.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
        boolean reload = orderObject.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));


        closeStates.put(slotId, isClose);
        AdWorker am = workers.get(slotId);

        // Layout happens only for a known slot whose current load has succeeded.
        if(am!=null && loadedStates.get(slotId)){
            if (released) {
                return;
            }

            AdWorkerParams  adWorkerParams  = am.getParams();
            if(adWorkerParams!=null) {
                ViewGroup container1 = adWorkerParams.getBannerContainer();
                if (container1 != null) {
                    // For example, x = 10 dp at a density of 3 becomes 30 px; with a window offset
                    // of (0, 200), the view is placed at x 30 and y preiy + 200.
                    container.layoutAdView(container1, preix + windowOffset[0], preiy + windowOffset[1], isClose, reload);
                }
            }
        }

    }

    /**
     * Re-applies the stored close flag to the slot's banner container and resumes its worker; an
     * unknown slot is ignored.
     */
    public void show(JSONObject orderObject) {
        if (released) {
            return;
        }
        if (workers == null) {
            return;
        }
        final String slotId = orderObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        AdWorker am = workers.get(slotId);
        if(am!=null) {
            ViewGroup bannerContainerView = am.getParams().getBannerContainer();
            Boolean closeState = closeStates.get(slotId);
            container.resetAdView(bannerContainerView, closeState != null ? closeState : false);
            am.resume();
        }
    }

    /**
     * Returns true only when the slot id is non-empty and a worker exists for it, after calling
     * trackMGet on that worker.
     */
    public boolean reportGet(JSONObject orderObject) {
        if (orderObject == null) {
            return false;
        }
        final String slotId = orderObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if(TextUtils.isEmpty(slotId)){
            return false;
        }

        AdWorker am = workers.get(slotId);
        if(am!=null) {
            am.trackMGet();
            LogUtils.log(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return true;
        }

        return false;
    }

    /**
     * Same checks as reportGet, but calls trackMPrepare on the worker.
     */
    public boolean reportPrepare(JSONObject orderObject) {
        if (orderObject == null) {
            return false;
        }
        final String slotId = orderObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if(TextUtils.isEmpty(slotId)){
            return false;
        }
        AdWorker am = workers.get(slotId);
        if(am!=null) {
            am.trackMPrepare();
            LogUtils.log(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return true;
        }

        return false;
    }


    /**
     * The flag is set first so that later load and fail callbacks return early. After this the
     * container field is null, and the load and close maps keep their entries.
     */
    public void release() {
        released = true;
        if (container != null) {
            container.removeAllViews();
        }
        container = null;

        if (workers != null) {
            workers.clear();
        }
    }
}
