/*
 * ARouter injector that fills SenceAdLaunchActivity's type and param from its launching intent's
 * extras under two decoded keys. Each field's current value is passed as the getString default. So
 * when the intent has no extras, or a key is absent, the field keeps what it already held.
 */
package com.syvetor.business.scenead;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SenceAdLaunchActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SenceAdLaunchActivity substitute = (SenceAdLaunchActivity)target;
    substitute.type = substitute.getIntent().getExtras() == null ? substitute.type : substitute.getIntent().getExtras().getString(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), substitute.type);
    substitute.param = substitute.getIntent().getExtras() == null ? substitute.param : substitute.getIntent().getExtras().getString(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), substitute.param);
  }
}
