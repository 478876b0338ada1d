package com.telmeno.core.base.beans.ali;

/** An Alipay authorization: its code and the Alipay user. */
public class AliAuthResult {

    public final String authCode;
    public final String userId;

    public AliAuthResult(String authCode, String userId) {
        this.authCode = authCode;
        this.userId = userId;
    }
}
