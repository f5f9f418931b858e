/*
 * When ARouter injects a RewardDetailActivity, this reads the "honor_id" int extra from its
 * launching Intent into the activity's honorId field. If the extra is absent, the field's current
 * value is used as the default, so honorId stays 0 unless it was set earlier.
 */
package com.talnolin.pet.ui.activity.pet;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class RewardDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    RewardDetailActivity substitute = (RewardDetailActivity)target;
    substitute.honorId = substitute.getIntent().getIntExtra("honor_id", substitute.honorId);
  }
}
