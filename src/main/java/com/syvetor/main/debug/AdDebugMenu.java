/*
 * Builds a debug page of three entries for testing ads: a text field that loads and shows an ad
 * for the position the user types, a button that loads and shows one fixed, decoded position, and
 * a button that opens the ad library's own debug panel. Each ad test creates a fresh AdWorker,
 * attaches an AdEventLogger subclass and calls load(). Showing happens only inside the onAdLoaded
 * callback, so show is tied to a reported successful load.
 */
package com.syvetor.main.debug;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.base.utils.JsCallbackSender;
import com.syvetor.business.utils.PermissionHelper;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdWorker;
import com.telmeno.core.base.common.ad.SceneAdRequest;
import com.telmeno.core.debugtools.model.DebugModel;
import com.telmeno.core.debugtools.model.subitem.DebugModelItem;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemButtonFac;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemEditFac;

import unnamed.AdEventLogger;

public class AdDebugMenu {

    /**
     * Returns a new model on each call; the activity parameter is captured by the fixed-position
     * button and the panel button and is used when they are clicked, not when the model is built.
     */
    public DebugModel createAdDebugModel(Activity activity) {
        DebugModelItem jumpTestItem = new DebugModelItemButtonFac()
                .create(new DebugModelItemButtonFac.MISettingButton(StringDecoder.decode(new byte[]{}, new byte[]{})) {
                    @Override
                    public void onClick(Context context) {
                            // The worker is created inside onClick, so each tap starts its own
                            // load with its own listener; the position comes from a decoded
                            // constant, not user input.
                            AdWorker worker = new AdWorker( activity, new SceneAdRequest(StringDecoder.decode(new byte[]{}, new byte[]{})));
                            // show the ad as soon as it has loaded
                            worker.setListener(new AdEventLogger(){
                                @Override
                                public void onAdLoaded() {
                                    // Only onAdLoaded is overridden here, so a failed load gets no
                                    // handling beyond what AdEventLogger itself does.
                                    super.onAdLoaded();
                                    worker.show(activity);
                                }
                            });
                            worker.load();
                    }
                });

        // The four decoded strings configure the edit field, defaultValue supplies its initial
        // text, and onChangeValue receives the text the user submits.
        DebugModelItem jumpTestSettingItem = DebugModelItemEditFac.createJumpTestItem(new DebugModelItemEditFac.DebugModelItemEdit.JumpTestISettingEdit(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{})) {
            @Override
            public String defaultValue() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public boolean onChangeValue(Context context, String code) {
                // Null or empty input is rejected with a toast and false, and no worker is
                // created; any non-empty string is passed on as the position with no further
                // checks.
                if (TextUtils.isEmpty(code)) {
                    JsCallbackSender.makeToast(PermissionHelper.getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{}), 0).show();
                    return false;
                }
                // load the ad position entered by the user and show it once loaded
                Activity activity = ActivityUtils.getActivityByContext(context);
                AdWorker worker = new AdWorker( activity, new SceneAdRequest(code));
                // This toast is issued right after the worker is built, before load() is called.
                JsCallbackSender.makeToast(activity, StringDecoder.decode(new byte[]{}, new byte[]{}), 0).show();
                worker.setListener(new AdEventLogger(){
                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        // Success path toasts first and then shows; the failure path below toasts
                        // the message passed to onAdFailed, using the application context.
                        JsCallbackSender.makeToast( activity, StringDecoder.decode(new byte[]{}, new byte[]{}), 0).show();
                        worker.show(activity);
                    }

                    @Override
                    public void onAdFailed(String s) {
                        super.onAdFailed(s);
                        JsCallbackSender.makeToast(PermissionHelper.getApplication(), s, 0).show();
                    }
                });
                worker.load();
                // True only signals that the input was non-empty and a load was started, whatever
                // its later outcome.
                return true;
            }
        });

        DebugModelItem jumpTestAdClickBtnItem = new DebugModelItemButtonFac()
                .create(new DebugModelItemButtonFac.MISettingButton(StringDecoder.decode(new byte[]{}, new byte[]{})) {
                    @Override
                    public void onClick(Context context) {
                        // Uses the activity captured when the model was built.
                        com.telmeno.core.adcore.core.AdCore.openDebugPanel(activity);
                    }
                });

        // Model is built on the application context with a decoded title, holding the items in the
        // order they are appended.
        return DebugModel.newDebugModel(PermissionHelper.getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{}))
                .appendItem(jumpTestSettingItem)
                .appendItem(jumpTestItem)
                .appendItem(jumpTestAdClickBtnItem);
    }

}
