/*
 * Registers five publishing and picking screens under the "public" group, although their classes
 * come from the publish package. loadInto fills the caller's map with one ACTIVITY RouteMeta for
 * each screen.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.talnolin.pet.ui.activity.publish.PickerActivity;
import com.talnolin.pet.ui.activity.publish.PickerImageActivity;
import com.talnolin.pet.ui.activity.publish.PoiChoiceActivity;
import com.talnolin.pet.ui.activity.publish.PublishActivity;
import com.talnolin.pet.ui.activity.publish.TopicChoiceActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$public implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/public/PickerActivity", RouteMeta.build(RouteType.ACTIVITY, PickerActivity.class, "/public/pickeractivity", "public", null, -1, -2147483648));
    // PickerImageActivity declares cropType with code 8, the code also used for the url and title
    // extras elsewhere.
    atlas.put("/public/PickerImageActivity", RouteMeta.build(RouteType.ACTIVITY, PickerImageActivity.class, "/public/pickerimageactivity", "public", new HashMap<String, Integer>() {{put("cropType", 8); }}, -1, -2147483648));
    atlas.put("/public/PoiChoiceActivity", RouteMeta.build(RouteType.ACTIVITY, PoiChoiceActivity.class, "/public/poichoiceactivity", "public", null, -1, -2147483648));
    // PublishActivity declares two extras with different codes, publish_type at 3 and mediaList at
    // 9. Code 9 appears on no other route in these groups.
    atlas.put("/public/PublishActivity", RouteMeta.build(RouteType.ACTIVITY, PublishActivity.class, "/public/publishactivity", "public", new HashMap<String, Integer>() {{put("publish_type", 3); put("mediaList", 9); }}, -1, -2147483648));
    atlas.put("/public/TopicChoiceActivity", RouteMeta.build(RouteType.ACTIVITY, TopicChoiceActivity.class, "/public/topicchoiceactivity", "public", null, -1, -2147483648));
  }
}
