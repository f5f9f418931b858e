/*
 * Fills KennelEvaluateActivity's kennelId from the "kennelId" int intent extra when inject runs.
 */
package com.talnolin.pet.ui.activity.kennel;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class KennelEvaluateActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    KennelEvaluateActivity substitute = (KennelEvaluateActivity)target;
    // A missing extra keeps the field's current value.
    substitute.kennelId = substitute.getIntent().getIntExtra("kennelId", substitute.kennelId);
  }
}
