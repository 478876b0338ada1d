package com.syvetor.business.router.app;

import com.alibaba.android.arouter.facade.template.IProvider;

/** The app module's provider, looked up by its route. */
public interface IAppService extends IProvider {
}
