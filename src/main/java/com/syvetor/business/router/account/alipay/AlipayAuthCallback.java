package com.syvetor.business.router.account.alipay;

/** Hears how an Alipay authorization ended. */
public interface AlipayAuthCallback {

    void onSuccess(AlipayAuthBean bean);

    void onFail(String reason);

    void onCancel();
}
