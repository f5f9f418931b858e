/*
 * When ARouter injects a PickerImageActivity, this copies the "cropType" string extra from its
 * launching Intent into cropType. If the extra is missing, getStringExtra returns null and
 * cropType becomes null.
 */
package com.talnolin.pet.ui.activity.publish;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PickerImageActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PickerImageActivity substitute = (PickerImageActivity)target;
    substitute.cropType = substitute.getIntent().getStringExtra("cropType");
  }
}
