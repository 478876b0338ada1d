package com.syvetor.business.pay;

/** A WeChat payment order as the app's server signs it: what a WeChat pay request carries. */
public class AppWXPayBean {

    public String appId;

    public String partnerId;

    public String prepayId;

    public String packageStr;

    public String nonceStr;

    public String timestamp;

    public String sign;
}
