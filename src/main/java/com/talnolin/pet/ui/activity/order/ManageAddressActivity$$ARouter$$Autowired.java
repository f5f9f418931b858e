/*
 * Copies the boolean intent extra "addr_need_click" into ManageAddressActivity.needClick when
 * ARouter's inject is called on that activity. If the extra is missing, the field keeps its
 * current value. The SerializationService lookup is not used by this field.
 */
package com.talnolin.pet.ui.activity.order;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class ManageAddressActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ManageAddressActivity substitute = (ManageAddressActivity)target;
    substitute.needClick = substitute.getIntent().getBooleanExtra("addr_need_click", substitute.needClick);
  }
}
