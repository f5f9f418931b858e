/*
 * Registers eight pet-related screens in the "pet" group by putting one ACTIVITY RouteMeta per
 * path into the map passed to loadInto. Most keys repeat their class name, but PetDetailsActivity
 * is reached through /pet/petDetail, so callers must use that literal key rather than one built
 * from the class name.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.talnolin.pet.ui.activity.pet.AllPetActivity;
import com.talnolin.pet.ui.activity.pet.ExcellentKennelActivity;
import com.talnolin.pet.ui.activity.pet.KennelCityActivity;
import com.talnolin.pet.ui.activity.pet.PetBreedChoiceActivity;
import com.talnolin.pet.ui.activity.pet.PetDetailsActivity;
import com.talnolin.pet.ui.activity.pet.PetVideoActivity;
import com.talnolin.pet.ui.activity.pet.RelationActivity;
import com.talnolin.pet.ui.activity.pet.RewardDetailActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$pet implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/pet/AllPetActivity", RouteMeta.build(RouteType.ACTIVITY, AllPetActivity.class, "/pet/allpetactivity", "pet", null, -1, -2147483648));
    // ExcellentKennelActivity and KennelCityActivity belong to this group despite their kennel
    // names, because the group string passed here is "pet" to match the /pet prefix.
    atlas.put("/pet/ExcellentKennelActivity", RouteMeta.build(RouteType.ACTIVITY, ExcellentKennelActivity.class, "/pet/excellentkennelactivity", "pet", null, -1, -2147483648));
    atlas.put("/pet/KennelCityActivity", RouteMeta.build(RouteType.ACTIVITY, KennelCityActivity.class, "/pet/kennelcityactivity", "pet", null, -1, -2147483648));
    // petsortmodelbean is declared with code 10, the same code used for the bean-named extras in
    // the mall and order groups.
    atlas.put("/pet/PetBreedChoiceActivity", RouteMeta.build(RouteType.ACTIVITY, PetBreedChoiceActivity.class, "/pet/petbreedchoiceactivity", "pet", new HashMap<String, Integer>() {{put("petsortmodelbean", 10); }}, -1, -2147483648));
    atlas.put("/pet/PetVideoActivity", RouteMeta.build(RouteType.ACTIVITY, PetVideoActivity.class, "/pet/petvideoactivity", "pet", null, -1, -2147483648));
    // RelationActivity and RewardDetailActivity each declare one code-3 extra, petId and honor_id
    // respectively.
    atlas.put("/pet/RelationActivity", RouteMeta.build(RouteType.ACTIVITY, RelationActivity.class, "/pet/relationactivity", "pet", new HashMap<String, Integer>() {{put("petId", 3); }}, -1, -2147483648));
    atlas.put("/pet/RewardDetailActivity", RouteMeta.build(RouteType.ACTIVITY, RewardDetailActivity.class, "/pet/rewarddetailactivity", "pet", new HashMap<String, Integer>() {{put("honor_id", 3); }}, -1, -2147483648));
    // The stored path /pet/petdetail is the lowercase form of the key, following the same rule as
    // every other entry.
    atlas.put("/pet/petDetail", RouteMeta.build(RouteType.ACTIVITY, PetDetailsActivity.class, "/pet/petdetail", "pet", null, -1, -2147483648));
  }
}
