package com.syvetor.business.router.account;

import com.alibaba.android.arouter.facade.template.IProvider;

/** The signed-in account. */
public interface IAccountService extends IProvider {

    String getToken();

    String getAccountToken();

    String getUserId();

    String getAccountId();

    String getAppId();

    String getValue();

    /** Keeps the channel that device activation reported. */
    void saveActivityChannel(String channel);
}
