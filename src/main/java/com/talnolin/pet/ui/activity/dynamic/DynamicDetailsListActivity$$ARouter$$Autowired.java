/*
 * Copies the "subjectId" and "subjectType" int extras from the activity's launching Intent into
 * its fields; when an extra is absent, the field keeps its current value.
 */
package com.talnolin.pet.ui.activity.dynamic;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class DynamicDetailsListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast throws ClassCastException if inject receives any other kind of object.
    DynamicDetailsListActivity substitute = (DynamicDetailsListActivity)target;
    substitute.subjectId = substitute.getIntent().getIntExtra("subjectId", substitute.subjectId);
    substitute.subjectType = substitute.getIntent().getIntExtra("subjectType", substitute.subjectType);
  }
}
