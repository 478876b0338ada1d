package com.syvetor.business.router.account.other;

/** Told when a platform sign-in starts and when it has ended. */
public interface LoginCallback {

    enum LOGIN_STYLE {
        WEIXIN
    }

    void onStart(LOGIN_STYLE style);

    void onFinish();
}
