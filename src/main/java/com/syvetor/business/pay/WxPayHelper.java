/*
 * Connects the app to the WeChat OpenSDK for payment. payWithWx builds a PayReq from an
 * AppWXPayBean and sends it. parseWxResult maps the SDK response to a status and message pair, and
 * postPayResult broadcasts a status as a PayResultEvent over the default EventBus. The caller's
 * callback is stored in the WxPayManager singleton before anything is sent. When sending fails up
 * front, that callback is invoked at once with status 3 and then cleared.
 */
package com.syvetor.business.pay;

import android.app.Activity;
import android.util.Pair;

import com.syvetor.base.utils.JsCallbackSender;
import com.syvetor.business.pay.wxpay.WxPayCallback;
import com.syvetor.business.pay.wxpay.WxPayManager;
import com.syvetor.vipgift.StringDecoder;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WxPayHelper {
    public static void payWithWx(Activity activity, AppWXPayBean wxPayBean, WxPayCallback payCallback) {
        IWXAPI api = WXAPIFactory.createWXAPI(activity, wxPayBean.appId, false);
        int supportApi = api.getWXAppSupportAPI();
        // The callback is registered before the version check so that both failure branches below
        // can read it back from the singleton.
        WxPayManager.getInstance().setCallback(payCallback);
        // lowest WeChat API level that accepts pay requests
        if (supportApi >= 570425345) {
            PayReq request = new PayReq();
            request.appId = wxPayBean.appId;
            request.partnerId = wxPayBean.partnerId;
            request.prepayId = wxPayBean.prepayId;
            request.packageValue = wxPayBean.packageStr;
            request.nonceStr = wxPayBean.nonceStr;
            request.timeStamp = wxPayBean.timestamp;
            request.sign = wxPayBean.sign;
            // A true return only means the request was handed to WeChat, so the callback stays
            // registered for a later response. Only a false return is reported here.
            boolean ret = api.sendReq(request);

            if (!ret) {
                Pair<Integer, String> result = Pair.create(3, StringDecoder.decode(new byte[]{}, new byte[]{}));
                WxPayManager.getInstance().getCallback().onPayResult(result);
                // Clearing the callback stops a later lookup from finding this finished payment's
                // callback.
                WxPayManager.getInstance().setCallback(null);
            }
        } else {
            Pair<Integer, String> result = Pair.create(3, StringDecoder.decode(new byte[]{}, new byte[]{}));
            WxPayManager.getInstance().getCallback().onPayResult(result);
            WxPayManager.getInstance().setCallback(null);

            // Only the unsupported-version path also sends a fixed message to the page through
            // JsCallbackSender.
            JsCallbackSender.send(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static Pair<Integer, String> parseWxResult(BaseResp resp) {
        // Status 2 and this default message are the fallback. errCode -1 changes only the message
        // and keeps status 2.
        int status = 2;
        String errMsg = StringDecoder.decode(new byte[]{}, new byte[]{});
        // A response whose type is not 5 returns status 3 with the default message. Within type 5
        // the mapping is: errCode 0 gives 0, -2 gives 1, -1 gives 2, and anything else gives 3.
        if (resp.getType() == 5) {
            if (resp.errCode == -2) {
                status = 1;
                errMsg = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else if (resp.errCode == -1) {
                errMsg = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else if (resp.errCode == 0) {
                status = 0;
                errMsg = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else {
                status = 3;
                // The SDK's errStr is used only when it is non-null and non-empty; otherwise a
                // fixed message is used.
                errMsg = resp.errStr != null && !"".equals(resp.errStr) ? resp.errStr : StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        } else {
            status = 3;
        }

        return Pair.create(status, errMsg);
    }

    /**
     * Independent of the callback stored in WxPayManager, this only reaches EventBus subscribers.
     * For example, postPayResult(0, msg) posts an event with code 0 and message msg.
     */
    public static void postPayResult(int status, String errMsg) {
        PayResultEvent event = new PayResultEvent();
        event.code = status;
        event.message = errMsg;
        org.greenrobot.eventbus.EventBus.getDefault().post(event);
    }
}
