/*
 * Copies the "subjectId" and "subjectType" int extras from the target activity's launching intent
 * into its fields. When an extra is missing, the field keeps its current value.
 */
package com.talnolin.pet.ui.activity.mall;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class GoodsDetailsActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The target must be a GoodsDetailsActivity, or this cast throws ClassCastException.
    GoodsDetailsActivity substitute = (GoodsDetailsActivity) target;
    substitute.subjectId = substitute.getIntent().getIntExtra("subjectId", substitute.subjectId);
    substitute.subjectType = substitute.getIntent().getIntExtra("subjectType", substitute.subjectType);
  }
}
