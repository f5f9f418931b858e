/*
 * Copies the int extra "order_status" from the launch intent into MallOrderActiviity.orderStatus
 * when ARouter injects it. A missing extra leaves the field at its current value, which is 0 for a
 * new activity.
 */
package com.talnolin.pet.ui.activity.order;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MallOrderActiviity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MallOrderActiviity substitute = (MallOrderActiviity)target;
    substitute.orderStatus = substitute.getIntent().getIntExtra("order_status", substitute.orderStatus);
  }
}
