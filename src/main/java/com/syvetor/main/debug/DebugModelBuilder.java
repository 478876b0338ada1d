/*
 * Builds a debug-panel page of four buttons whose labels and targets come from StringDecoder. One
 * routes through ARouter to a decoded path with one string extra, one opens DebugAdShowActivity,
 * and two start account logins: loginWithCallback, answered with a toast from each navigator
 * callback, and loginWithAlipay, whose result goes to submitAlipayAuth on success and is otherwise
 * reported as JSON through JsCallbackSender. The items are appended in the order item, item1,
 * item3, item2, so the ad-screen button comes last.
 */
package com.syvetor.main.debug;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.android.volley.VolleyError;
import com.syvetor.base.utils.JsCallbackSender;
import com.syvetor.business.router.account.alipay.AlipayAuthBean;
import com.syvetor.business.router.account.alipay.AlipayAuthCallback;
import com.syvetor.business.utils.PermissionHelper;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.debugtools.model.DebugModel;
import com.telmeno.core.debugtools.model.subitem.DebugModelItem;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemButtonFac;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AlipayAuthResult;
import unnamed.AlipayAuthCallbackNavigator;
import unnamed.ServiceManager;

public class DebugModelBuilder {
    /**
     * The handlers reach this activity through the closure; item1 and item2 use it in place of the
     * context onClick receives.
     */
    public DebugModel buildDebugModel(Activity activity){
        DebugModelItem item = new DebugModelItemButtonFac().create(new DebugModelItemButtonFac.MISettingButton(StringDecoder.decode(new byte[]{}, new byte[]{})) {
            @Override
            public void onClick(Context context) {
                // Builds a route to a decoded path, adds one string extra under a decoded key, and
                // navigates without passing a context.
                ARouter.getInstance()
                        .build(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .withString(StringDecoder.decode(new byte[]{}, new byte[]{}),StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .navigation();

            }
        });
        DebugModelItem item1 = new DebugModelItemButtonFac().create(new DebugModelItemButtonFac.MISettingButton(StringDecoder.decode(new byte[]{}, new byte[]{})) {
            @Override
            public void onClick(Context context) {
                // Each callback first runs the navigator's own handling through super, then shows
                // a toast with its own decoded message.
                ServiceManager.getInstance().getAccountService().loginWithCallback(activity, new AlipayAuthCallbackNavigator() {

                    @Override
                    public void navigate(AlipayAuthResult msg) {
                        super.navigate(msg);
                        Toast.makeText(activity,StringDecoder.decode(new byte[]{}, new byte[]{}),Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void showMessage(String errMsg) {
                        super.showMessage(errMsg);
                        Toast.makeText(activity,StringDecoder.decode(new byte[]{}, new byte[]{}),Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void close() {
                        super.close();
                        Toast.makeText(activity,StringDecoder.decode(new byte[]{}, new byte[]{}),Toast.LENGTH_SHORT).show();
                    }
                });

            }
        });
        DebugModelItem item2 = new DebugModelItemButtonFac().create(new DebugModelItemButtonFac.MISettingButton(StringDecoder.decode(new byte[]{}, new byte[]{})) {
            @Override
            public void onClick(Context context) {
                activity.startActivity(new Intent(activity, DebugAdShowActivity.class));
            }
        });

        DebugModelItem item3 = new DebugModelItemButtonFac().create(new DebugModelItemButtonFac.MISettingButton(StringDecoder.decode(new byte[]{}, new byte[]{})) {
            @Override
            public void onClick(Context context) {
                ServiceManager.getInstance().getAccountService().loginWithAlipay(context, new AlipayAuthCallback() {
                    private static void onSubmitSuccess(JSONObject data) {
                        JSONObject jsonObj = new JSONObject();
                        try {
                            jsonObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}),1);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    // Puts the Volley error's message and a 0 under decoded keys and hands the
                    // JSON text to JsCallbackSender with the activity.
                    private static void onSubmitError(Activity activity, VolleyError error) {
                        JSONObject jsonObj = new JSONObject();
                        try {
                            jsonObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}),error.getMessage());
                            jsonObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}),0);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        JsCallbackSender.send(activity,jsonObj.toString());
                    }

                    @Override
                    public void onSuccess(AlipayAuthBean bean) {
                        try {
                            // The response and the Volley error are routed by lambdas to the two
                            // helpers above; an exception thrown by the call itself is reported
                            // below in the same two-entry shape, a decoded message and 0.
                            ServiceManager.getInstance().getMainService().submitAlipayAuth(bean, response -> onSubmitSuccess(response), error -> onSubmitError(activity, error));
                        } catch (Exception e) {
                            e.printStackTrace();
                            JSONObject jsonObj = new JSONObject();
                            try {
                                jsonObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}),StringDecoder.decode(new byte[]{}, new byte[]{}));
                                jsonObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}),0);
                            } catch (JSONException e1) {
                                e1.printStackTrace();
                            }
                            JsCallbackSender.send(activity,jsonObj.toString());
                        }

                    }

                    @Override
                    public void onFail(String errMsg) {
                        JSONObject jsonObj = new JSONObject();
                        try {
                            // If errMsg is null the entry is left out, because org.json's put with
                            // a null value removes the key, and only the 0 entry is sent.
                            jsonObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}),errMsg);
                            jsonObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}),0);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        JsCallbackSender.send(activity,jsonObj.toString());
                    }

                    @Override
                    public void onCancel() {
                        // Cancel is reported in the same shape as a failure, with a decoded
                        // message in place of an error text.
                        JSONObject jsonObj = new JSONObject();
                        try {
                            jsonObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}),StringDecoder.decode(new byte[]{}, new byte[]{}));
                            jsonObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}),0);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        JsCallbackSender.send(activity,jsonObj.toString());
                    }
                });
            }
        });


        // PermissionHelper.getApplication() supplies the context for the model, and a decoded
        // string is passed with it.
        return DebugModel.newDebugModel(PermissionHelper.getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{}))
                .appendItem(item)
                .appendItem(item1)
                .appendItem(item3)
                .appendItem(item2);
    }
}
