/*
 * Copies the "petsortmodelbean" parcelable extra of the activity's launch intent into its initArgs
 * field when the router injects the target.
 */
package com.talnolin.pet.ui.activity.pet;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.talnolin.pet.mvp.bean.pet.PetSortModelBean;

public class PetBreedChoiceActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PetBreedChoiceActivity substitute = (PetBreedChoiceActivity)target;
    // The target must be a PetBreedChoiceActivity; the field is left null when the intent carries
    // no such extra.
    substitute.initArgs = (PetSortModelBean) substitute.getIntent().getParcelableExtra("petsortmodelbean");
  }
}
