/*
 * When ARouter injects a RelationActivity, this fills its petId from the int extra named petId. If
 * the extra is absent, the field's current value is kept as the default.
 */
package com.talnolin.pet.ui.activity.pet;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class RelationActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    RelationActivity substitute = (RelationActivity)target;
    substitute.petId = substitute.getIntent().getIntExtra("petId", substitute.petId);
  }
}
