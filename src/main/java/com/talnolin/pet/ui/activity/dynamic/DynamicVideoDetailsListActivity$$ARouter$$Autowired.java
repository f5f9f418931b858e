/*
 * Copies the int extras subjectId and subjectType from the target activity's launch Intent into
 * its fields. When an extra is absent, the field's current value is passed as the default, so it
 * stays as it was.
 */
package com.talnolin.pet.ui.activity.dynamic;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class DynamicVideoDetailsListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast throws ClassCastException if inject is given any object other than this activity.
    DynamicVideoDetailsListActivity substitute = (DynamicVideoDetailsListActivity)target;
    substitute.subjectId = substitute.getIntent().getIntExtra("subjectId", substitute.subjectId);
    substitute.subjectType = substitute.getIntent().getIntExtra("subjectType", substitute.subjectType);
  }
}
