/*
 * Fills MallOrderDetailActivity.orderItem from the Parcelable intent extra keyed
 * "mallorderitembean", the same name as the activity's @Autowired annotation. If the intent has no
 * such extra, getParcelableExtra returns null and orderItem stays null.
 */
package com.talnolin.pet.ui.activity.order;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.talnolin.pet.mvp.bean.order.MallOrderItemBean;

public class MallOrderDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MallOrderDetailActivity substitute = (MallOrderDetailActivity)target;
    substitute.orderItem = substitute.getIntent().getParcelableExtra("mallorderitembean");
  }
}
