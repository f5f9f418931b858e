/*
 * Copies the int extra "topicId" from the launching intent into TopicDetailsActivity.topicId when
 * ARouter injects the activity.
 */
package com.talnolin.pet.ui.activity.topic;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class TopicDetailsActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    TopicDetailsActivity substitute = (TopicDetailsActivity)target;
    // If the intent has no such extra, the field keeps its current value, which is 0 unless set
    // earlier.
    substitute.topicId = substitute.getIntent().getIntExtra("topicId", substitute.topicId);
  }
}
