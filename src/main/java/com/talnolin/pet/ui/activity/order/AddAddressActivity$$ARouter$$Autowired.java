/*
 * Copies the Parcelable extra "add_edit_address" from the launch intent into
 * AddAddressActivity.addressToEdit when ARouter injects it. With no such extra the field becomes
 * null, which selects add mode.
 */
package com.talnolin.pet.ui.activity.order;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AddAddressActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AddAddressActivity substitute = (AddAddressActivity)target;
    substitute.addressToEdit = substitute.getIntent().getParcelableExtra("add_edit_address");
  }
}
