/*
 * Copies the launching Intent's extras into PublishActivity's routed fields. publish_type is read
 * as an int and keeps the field's current value when absent. mediaList is read as a serializable
 * extra and cast to a LocalMedia list, so it is null when absent. A SerializationService is looked
 * up through ARouter first.
 */
package com.talnolin.pet.ui.activity.publish;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.ArrayList;

public class PublishActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PublishActivity substitute = (PublishActivity)target;
    substitute.publishType = substitute.getIntent().getIntExtra("publish_type", substitute.publishType);
    substitute.mediaList = (ArrayList<com.luck.picture.lib.entity.LocalMedia>) substitute.getIntent().getSerializableExtra("mediaList");
  }
}
