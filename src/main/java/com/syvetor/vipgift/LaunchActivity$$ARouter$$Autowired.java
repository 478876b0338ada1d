/*
 * Injects a field of the launch activity for ARouter: inject looks up the SerializationService,
 * then copies one string extra from the target's intent into scheme.
 */
package com.syvetor.vipgift;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class LaunchActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        LaunchActivity substitute = (LaunchActivity) target;
        // With no extras the current scheme is kept, and a missing key also falls back to the
        // current scheme.
        substitute.scheme = substitute.getIntent().getExtras() == null ? substitute.scheme : substitute.getIntent().getExtras().getString(d.a(new byte[]{}, new byte[]{}), substitute.scheme);
    }
}
