/*
 * Builds a debug panel for trying out ad positions by id. Three editable items start a splash test
 * screen, a feed test dialog, or an AdWorker that loads an ad and shows it in the top activity.
 * The fourth item is a copy item that shows the current AdWorker's ad info. The ad item's load
 * callbacks refresh the copy item through its update listener, so its text follows the last load.
 * The constructor builds all four items, and show2() places them in a DebugModel and opens it
 * through DebugTools.
 */
package com.telmeno.core.debug;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.Utils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdWorker;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.base.common.ad.SceneAdRequest;
import com.telmeno.core.debugtools.DebugTools;
import com.telmeno.core.debugtools.model.DebugModel;
import com.telmeno.core.debugtools.model.subitem.DebugModelItem;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemCopyFac;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemEditFac;

import unnamed.AdEventLogger;
import unnamed.AdLogger;

/**
 * Debug menu for trying out splash, feed and other ad positions by id.
 */
class DebugEntryMenu {
    /**
     * Worker from the most recent ad-position entry. It is replaced on each new entry and stays
     * null until the first one, which the copy item checks before reading ad info.
     */
    private AdWorker adWorker;
    /**
     * Activity given to the constructor; the feed item launches from it and the ad callbacks use
     * it as the context for their toasts.
     */
    private Activity activity;
    /**
     * Editable items whose onChangeValue launches a test for the id the user typed; they are built
     * once in the constructor and reused by every show2() call.
     */
    private DebugModelItem splashItem,feedItem,adItem;
    /**
     * Copy item showing ad info from adWorker. It is cast to DebugModelItemCopy so that the ad
     * callbacks can reach getUpdateListener() and make it re-read its value.
     */
    private final DebugModelItemCopyFac.DebugModelItemCopy copyItem;

    /**
     * copyItem is assigned last, after the ad item that refers to it. This works because the ad
     * item's callbacks only read copyItem when an ad event fires, which is long after the
     * constructor has finished.
     */
    DebugEntryMenu(Activity activity) {

        this.activity = activity;

        // Splash item: entering an id opens SplashTestActivity for that id.
        splashItem = new DebugModelItemEditFac()
                .create(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEditAdapter() {

                    @Override
                    public String showTitle() {
                        long start = System.currentTimeMillis();
                        String ret = StringDecoder.decode(new byte[] {}, new byte[] {});
                        long elapsed = System.currentTimeMillis() - start;
                        if (elapsed > 1686740059150L)
                            System.out.println(
                                    elapsed
                                            + StringDecoder.decode(new byte[] {}, new byte[] {}));
                        return ret;
                    }

                    @Override
                    public String defaultValue() {
                        long start = System.currentTimeMillis();
                        String ret = StringDecoder.decode(new byte[] {}, new byte[] {});
                        long elapsed = System.currentTimeMillis() - start;
                        if (elapsed > 1686740059150L)
                            System.out.println(
                                    elapsed
                                            + StringDecoder.decode(new byte[] {}, new byte[] {}));
                        return ret;
                    }

                    // Starts the splash test from the context passed in by the item. It returns
                    // false only when starting throws, and the exception is printed rather than
                    // passed on.
                    @Override
                    public boolean onChangeValue(Context context, String newValue) {
                        long start = System.currentTimeMillis();
                        try {
                            SplashTestActivity.start(context, newValue);
                        } catch (Exception e) {
                            e.printStackTrace();
                            long elapsed = System.currentTimeMillis() - start;
                            if (elapsed > 1686740059150L)
                                System.out.println(
                                        elapsed
                                                + StringDecoder.decode(new byte[] {}, new byte[] {}));
                            return false;
                        }
                        long elapsed = System.currentTimeMillis() - start;
                        if (elapsed > 1686740059150L)
                            System.out.println(
                                    elapsed
                                            + StringDecoder.decode(new byte[] {}, new byte[] {}));
                        return true;
                    }
                });
        // Ad item: entering an id builds a new AdWorker for that id, loads it, and shows the ad
        // once the load reports success.
        adItem = new DebugModelItemEditFac()
                .create(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEditAdapter() {

                    @Override
                    public String showTitle() {
                        long start = System.currentTimeMillis();
                        String ret = StringDecoder.decode(new byte[] {}, new byte[] {});
                        long elapsed = System.currentTimeMillis() - start;
                        if (elapsed > 1686740059150L)
                            System.out.println(
                                    elapsed
                                            + StringDecoder.decode(new byte[] {}, new byte[] {}));
                        return ret;
                    }

                    @Override
                    public String defaultValue() {
                        long start = System.currentTimeMillis();
                        String ret = StringDecoder.decode(new byte[] {}, new byte[] {});
                        long elapsed = System.currentTimeMillis() - start;
                        if (elapsed > 1686740059150L)
                            System.out.println(
                                    elapsed
                                            + StringDecoder.decode(new byte[] {}, new byte[] {}));
                        return ret;
                    }

                    // Returns true once load() has been called without throwing. That is before
                    // any callback runs, so the actual load outcome arrives only through the
                    // logger callbacks below.
                    @Override
                    public boolean onChangeValue(Context context, String newValue) {
                        long start = System.currentTimeMillis();
                        try {
                            // Each entry replaces the field, so the copy item and later callbacks
                            // refer to the newest worker. The third constructor argument is passed
                            // as null.
                            adWorker
                                    = new AdWorker(
                                            Utils.getApp(),
                                            new SceneAdRequest(newValue),
                                            null,
                                            new AdEventLogger() {

                                                // Runs the base logger first, then shows the ad and
                                                // refreshes the copy item so it picks up the info of
                                                // the loaded ad.
                                                @Override
                                                public void onAdLoaded() {
                                                    long start = System.currentTimeMillis();
                                                    super.onAdLoaded();
                                                    // Shows the ad in whatever activity is on top at
                                                    // load time, which may differ from the stored
                                                    // activity.
                                                    adWorker.show(ActivityUtils.getTopActivity());
                                                    copyItem.getUpdateListener().update();
                                                    long elapsed = System.currentTimeMillis() - start;
                                                    if (elapsed > 1686740059150L)
                                                        System.out.println(
                                                                elapsed
                                                                        + StringDecoder.decode(new byte[] {}, new byte[] {}));
                                                }

                                                // Only a toast is shown here; the copy item is not
                                                // refreshed on a show failure.
                                                @Override
                                                public void onAdShowFailed() {
                                                    long start = System.currentTimeMillis();
                                                    super.onAdShowFailed();
                                                    Toast.makeText(
                                                                    activity,
                                                                    StringDecoder.decode(new byte[] {}, new byte[] {}),
                                                                    Toast.LENGTH_SHORT)
                                                            .show();
                                                    long elapsed = System.currentTimeMillis() - start;
                                                    if (elapsed > 1686740059150L)
                                                        System.out.println(
                                                                elapsed
                                                                        + StringDecoder.decode(new byte[] {}, new byte[] {}));
                                                }

                                                // Toasts the decoded prefix followed by the error
                                                // message, then refreshes the copy item so it
                                                // reflects the failed worker.
                                                @Override
                                                public void onAdFailed(String errorMsg) {
                                                    long start = System.currentTimeMillis();
                                                    super.onAdFailed(errorMsg);
                                                    Toast.makeText(
                                                                    activity,
                                                                    StringDecoder.decode(new byte[] {}, new byte[] {}) + errorMsg,
                                                                    Toast.LENGTH_SHORT)
                                                            .show();
                                                    copyItem.getUpdateListener().update();
                                                    long elapsed = System.currentTimeMillis() - start;
                                                    if (elapsed > 1686740059150L)
                                                        System.out.println(
                                                                elapsed
                                                                        + StringDecoder.decode(new byte[] {}, new byte[] {}));
                                                }

                                                // Writes the error to the debug log and to a toast,
                                                // both through error.toString(); the copy item is
                                                // not refreshed here.
                                                @Override
                                                public void onStimulateFail(ErrorInfo error) {
                                                    long start = System.currentTimeMillis();
                                                    super.onStimulateFail(error);
                                                    AdLogger.logDebug(
                                                            StringDecoder.decode(new byte[] {}, new byte[] {}),
                                                            StringDecoder.decode(new byte[] {}, new byte[] {})
                                                                    + error.toString());
                                                    Toast.makeText(
                                                                    activity,
                                                                    StringDecoder.decode(new byte[] {}, new byte[] {}) + error.toString(),
                                                                    Toast.LENGTH_SHORT)
                                                            .show();
                                                    long elapsed = System.currentTimeMillis() - start;
                                                    if (elapsed > 1686740059150L)
                                                        System.out.println(
                                                                elapsed
                                                                        + StringDecoder.decode(new byte[] {}, new byte[] {}));
                                                }
                                            });
                            // Starts loading only after the worker and its callbacks are fully
                            // built, so no event can arrive before the field is set.
                            adWorker.load();
                        } catch (Exception e) {
                            // A failure while building or starting the worker is printed and
                            // reported as false; adWorker may already point to the new worker when
                            // load() is the call that threw.
                            e.printStackTrace();
                            long elapsed = System.currentTimeMillis() - start;
                            if (elapsed > 1686740059150L)
                                System.out.println(
                                        elapsed
                                                + StringDecoder.decode(new byte[] {}, new byte[] {}));
                            return false;
                        }
                        long elapsed = System.currentTimeMillis() - start;
                        if (elapsed > 1686740059150L)
                            System.out.println(
                                    elapsed
                                            + StringDecoder.decode(new byte[] {}, new byte[] {}));
                        return true;
                    }
                });

        // Feed item: entering an id opens FeedTestDialogActivity for that id.
        feedItem = new DebugModelItemEditFac()
                .create(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEditAdapter() {

                    @Override
                    public String showTitle() {
                        long start = System.currentTimeMillis();
                        String ret = StringDecoder.decode(new byte[] {}, new byte[] {});
                        long elapsed = System.currentTimeMillis() - start;
                        if (elapsed > 1686740059151L)
                            System.out.println(
                                    elapsed
                                            + StringDecoder.decode(new byte[] {}, new byte[] {}));
                        return ret;
                    }

                    @Override
                    public String defaultValue() {
                        long start = System.currentTimeMillis();
                        String ret = StringDecoder.decode(new byte[] {}, new byte[] {});
                        long elapsed = System.currentTimeMillis() - start;
                        if (elapsed > 1686740059151L)
                            System.out.println(
                                    elapsed
                                            + StringDecoder.decode(new byte[] {}, new byte[] {}));
                        return ret;
                    }

                    @Override
                    public boolean onChangeValue(Context context, String newValue) {
                        long start = System.currentTimeMillis();
                        try {
                            // Unlike the splash item, this launches from the stored activity field
                            // and ignores the context parameter.
                            FeedTestDialogActivity.start(activity, newValue);
                        } catch (Exception e) {
                            e.printStackTrace();
                            long elapsed = System.currentTimeMillis() - start;
                            if (elapsed > 1686740059151L)
                                System.out.println(
                                        elapsed
                                                + StringDecoder.decode(new byte[] {}, new byte[] {}));
                            return false;
                        }
                        long elapsed = System.currentTimeMillis() - start;
                        if (elapsed > 1686740059151L)
                            System.out.println(
                                    elapsed
                                            + StringDecoder.decode(new byte[] {}, new byte[] {}));
                        return true;
                    }
                });

        // Copy item whose text is the ad info of the latest AdWorker; it shows nothing useful
        // until an ad id has been entered.
        copyItem = (DebugModelItemCopyFac.DebugModelItemCopy) new DebugModelItemCopyFac()
            .create(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
        
                @Override
                public String showTitle() {
                    long start = System.currentTimeMillis();
                    String ret = StringDecoder.decode(new byte[] {}, new byte[] {});
                    long elapsed = System.currentTimeMillis() - start;
                    if (elapsed > 1686740059151L)
                        System.out.println(
                                elapsed
                                        + StringDecoder.decode(new byte[] {}, new byte[] {}));
                    return ret;
                }
        
                // Reads adWorker on every call. It returns the worker's getAdInfo() when a worker
                // exists, so the update calls in the ad callbacks pick up the latest state.
                @Override
                public String defaultValue() {
                    long start = System.currentTimeMillis();
                    String ret = null;
                    // Before any ad id has been entered the field is null, and the method falls
                    // through to return an empty string.
                    if (adWorker != null) {
                        ret = adWorker.getAdInfo();
                        long elapsed = System.currentTimeMillis() - start;
                        if (elapsed > 1686740059151L)
                            System.out.println(
                                    elapsed
                                            + StringDecoder.decode(new byte[] {}, new byte[] {}));
                        return ret;
                    }
                    long elapsed = System.currentTimeMillis() - start;
                    if (elapsed > 1686740059151L)
                        System.out.println(
                                elapsed
                                        + StringDecoder.decode(new byte[] {}, new byte[] {}));
                    return "";
                }
            });
    }

    /**
     * Puts the four items into a new titled DebugModel each time it is called and shows it through
     * the DebugTools singleton.
     */
    public void show2() {
        long start = System.currentTimeMillis();
        // Order of the rows: splash, feed, ad, then the ad-info copy item that the ad row
        // refreshes.
        DebugModel model =
                DebugModel.newDebugModel(Utils.getApp(),
                        StringDecoder.decode(new byte[] {}, new byte[] {}))
                        .appendItem(splashItem)
                        .appendItem(feedItem)
                        .appendItem(adItem)
                        .appendItem(copyItem);
        DebugTools.getInstance(Utils.getApp())
                .addModel(model)
                .show();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1686740059151L)
            System.out.println(
                    elapsed
                            + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
}
