/*
 * Copies the "kennelId" int extra from the launching intent into a KennelAllMediaActivity when
 * ARouter injection runs on it.
 */
package com.talnolin.pet.ui.activity.kennel;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class KennelAllMediaActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    KennelAllMediaActivity substitute = (KennelAllMediaActivity)target;
    // The field's current value is the default, so the field keeps it when the intent has no
    // "kennelId" extra.
    substitute.kennelId = substitute.getIntent().getIntExtra("kennelId", substitute.kennelId);

  }
}
