/*
 * Fills OrderPayActivity's order from its launching Intent by casting the target and reading the
 * Parcelable extra keyed "data" into createOrderBean.
 */
package com.talnolin.pet.ui.activity.order;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class OrderPayActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    OrderPayActivity substitute = (OrderPayActivity)target;
    // A missing "data" extra leaves the field null, which handleIntentExtras rejects by finishing
    // the screen.
    substitute.createOrderBean = substitute.getIntent().getParcelableExtra("data");
  }
}
