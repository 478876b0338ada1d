package com.telmeno.core.base.beans.ali;

/** Hears an Alipay sign-in. */
public interface IAliCallback {

    void onLoginSuccessful(AliAuthResult result);

    void onLoginFailure(String code);
}
