/*
 * Registers five kennel screens in the "kennel" group, where loadInto puts one ACTIVITY RouteMeta
 * per path into the supplied map. Each entry is keyed by its mixed-case path and stores the
 * lowercase copy as its path, with a group string that matches the first path segment.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.talnolin.pet.ui.activity.kennel.KennelAllMediaActivity;
import com.talnolin.pet.ui.activity.kennel.KennelAllPetActivity;
import com.talnolin.pet.ui.activity.kennel.KennelAssociatedActivity;
import com.talnolin.pet.ui.activity.kennel.KennelDetailsActivity;
import com.talnolin.pet.ui.activity.kennel.KennelEvaluateActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$kennel implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Three routes declare a single extra, kennelId with code 3, through an anonymous HashMap
    // subclass whose instance initializer calls put. KennelAssociatedActivity and
    // KennelDetailsActivity pass null, so they declare no extras.
    atlas.put("/kennel/KennelAllMediaActivity", RouteMeta.build(RouteType.ACTIVITY, KennelAllMediaActivity.class, "/kennel/kennelallmediaactivity", "kennel", new HashMap<String, Integer>() {{put("kennelId", 3); }}, -1, -2147483648));
    atlas.put("/kennel/KennelAllPetActivity", RouteMeta.build(RouteType.ACTIVITY, KennelAllPetActivity.class, "/kennel/kennelallpetactivity", "kennel", new HashMap<String, Integer>() {{put("kennelId", 3); }}, -1, -2147483648));
    atlas.put("/kennel/KennelAssociatedActivity", RouteMeta.build(RouteType.ACTIVITY, KennelAssociatedActivity.class, "/kennel/kennelassociatedactivity", "kennel", null, -1, -2147483648));
    atlas.put("/kennel/KennelDetailsActivity", RouteMeta.build(RouteType.ACTIVITY, KennelDetailsActivity.class, "/kennel/kenneldetailsactivity", "kennel", null, -1, -2147483648));
    atlas.put("/kennel/KennelEvaluateActivity", RouteMeta.build(RouteType.ACTIVITY, KennelEvaluateActivity.class, "/kennel/kennelevaluateactivity", "kennel", new HashMap<String, Integer>() {{put("kennelId", 3); }}, -1, -2147483648));
  }
}
