/*
 * Sets OrderEvaluateActivity.orderItem from the Parcelable intent extra "mallorderitembean" when
 * ARouter's inject runs on that activity. Unlike the address screen's boolean, there is no default
 * here, so a missing extra sets the field to null.
 */
package com.talnolin.pet.ui.activity.order;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.talnolin.pet.mvp.bean.order.MallOrderItemBean;

public class OrderEvaluateActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    OrderEvaluateActivity substitute = (OrderEvaluateActivity)target;
    // The extra is cast to MallOrderItemBean, so a Parcelable of another type throws
    // ClassCastException.
    substitute.orderItem = (MallOrderItemBean) substitute.getIntent().getParcelableExtra("mallorderitembean");
  }
}
