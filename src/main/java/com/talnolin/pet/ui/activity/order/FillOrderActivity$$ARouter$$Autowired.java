/*
 * Fills FillOrderActivity's orderId from the launching intent's "id" int extra, after first
 * resolving the router's serialization service. The current orderId is passed as the default, so
 * it stays unchanged when the extra is absent.
 */
package com.talnolin.pet.ui.activity.order;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class FillOrderActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    FillOrderActivity substitute = (FillOrderActivity)target;
    substitute.orderId = substitute.getIntent().getIntExtra("id", substitute.orderId);
  }
}
