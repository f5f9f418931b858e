/*
 * Fills MallTopicListActivity's routed fields from its intent. topicId is read from the int extra
 * "topicId", keeping the field's current value, 1 by default, when absent. pageTitle is read from
 * the "title" string extra and is null when absent.
 */
package com.talnolin.pet.ui.activity.mall;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MallTopicListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MallTopicListActivity substitute = (MallTopicListActivity)target;
    substitute.topicId = substitute.getIntent().getIntExtra("topicId", substitute.topicId);
    substitute.pageTitle = substitute.getIntent().getStringExtra("title");
  }
}
