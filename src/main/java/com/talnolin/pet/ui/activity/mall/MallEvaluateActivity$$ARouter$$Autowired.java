/*
 * Copies the intent extra "id" into MallEvaluateActivity.targetId when ARouter injects into that
 * activity.
 */
package com.talnolin.pet.ui.activity.mall;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MallEvaluateActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MallEvaluateActivity substitute = (MallEvaluateActivity)target;
    // getIntExtra falls back to the field's current value, so a missing extra leaves targetId at
    // its initializer.
    substitute.targetId = substitute.getIntent().getIntExtra("id", substitute.targetId);
  }
}
