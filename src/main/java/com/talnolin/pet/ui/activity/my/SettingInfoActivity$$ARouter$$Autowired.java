/*
 * Copies the int extra "info_setting_type" from the launch intent into
 * SettingInfoActivity.settingType when ARouter injects the activity. If the extra is absent, the
 * field keeps its current value.
 */
package com.talnolin.pet.ui.activity.my;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SettingInfoActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SettingInfoActivity substitute = (SettingInfoActivity)target;
    substitute.settingType = substitute.getIntent().getIntExtra("info_setting_type", substitute.settingType);
  }
}
