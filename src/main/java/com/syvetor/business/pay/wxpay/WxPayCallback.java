package com.syvetor.business.pay.wxpay;

import android.util.Pair;

/** Hears how a WeChat payment ended: the status (0 paid, 1 cancelled, 2 failed, 3 not sent or refused) and a message. */
public interface WxPayCallback {

    void onPayResult(Pair<Integer, String> result);
}
