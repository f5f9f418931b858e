/*
 * Copies the int extra "order_id" from the launch intent into LogisticsActivity.orderId when
 * ARouter injects it. If the extra is missing, the field keeps its current value, which is 0 for a
 * new activity.
 */
package com.talnolin.pet.ui.activity.order;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class LogisticsActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    LogisticsActivity substitute = (LogisticsActivity)target;
    substitute.orderId = substitute.getIntent().getIntExtra("order_id", substitute.orderId);
  }
}
