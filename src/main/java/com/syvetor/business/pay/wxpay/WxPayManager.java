package com.syvetor.business.pay.wxpay;

/** Holds the callback of the WeChat payment under way, until WeChat's answer reaches the app. */
public class WxPayManager {

    private static final WxPayManager INSTANCE = new WxPayManager();

    private WxPayCallback callback;

    public static WxPayManager getInstance() {
        return INSTANCE;
    }

    public synchronized void setCallback(WxPayCallback callback) {
        this.callback = callback;
    }

    public synchronized WxPayCallback getCallback() {
        return callback;
    }
}
