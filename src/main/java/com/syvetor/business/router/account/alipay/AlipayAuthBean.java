package com.syvetor.business.router.account.alipay;

/** An Alipay authorization: the code and the user it names, which the app sends on to its server. */
public class AlipayAuthBean {

    public String aliOpenId;

    public String aliUserId;

    public AlipayAuthBean(String aliOpenId, String aliUserId) {
        this.aliOpenId = aliOpenId;
        this.aliUserId = aliUserId;
    }
}
