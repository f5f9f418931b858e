/*
 * Registers six screens under the "activity" group by adding one ACTIVITY RouteMeta per path to
 * the map the caller passes to loadInto. Each key is a mixed-case path, while the path stored
 * inside the RouteMeta is its lowercase form, so a lookup by key must match the key's case
 * exactly.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.talnolin.pet.ui.activity.FlashActivity;
import com.talnolin.pet.ui.activity.ImagePagerActivity;
import com.talnolin.pet.ui.activity.MainActivity;
import com.talnolin.pet.ui.activity.MsgDetailActivity;
import com.talnolin.pet.ui.activity.SearchActivity;
import com.talnolin.pet.ui.activity.WebActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$activity implements IRouteGroup {
  /**
   * Only adds entries and never reads or clears atlas, so a key already present is replaced, and
   * each call builds new RouteMeta objects.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/activity/FlashActivity", RouteMeta.build(RouteType.ACTIVITY, FlashActivity.class, "/activity/flashactivity", "activity", null, -1, -2147483648));
    atlas.put("/activity/ImagePagerActivity", RouteMeta.build(RouteType.ACTIVITY, ImagePagerActivity.class, "/activity/imagepageractivity", "activity", null, -1, -2147483648));
    atlas.put("/activity/MainActivity", RouteMeta.build(RouteType.ACTIVITY, MainActivity.class, "/activity/mainactivity", "activity", null, -1, -2147483648));
    atlas.put("/activity/MsgDetailActivity", RouteMeta.build(RouteType.ACTIVITY, MsgDetailActivity.class, "/activity/msgdetailactivity", "activity", null, -1, -2147483648));
    // Only SearchActivity and WebActivity declare an extras map; null on the other four means they
    // register no typed extras.
    atlas.put("/activity/SearchActivity", RouteMeta.build(RouteType.ACTIVITY, SearchActivity.class, "/activity/searchactivity", "activity", new HashMap<String, Integer>() {{put("type", 3); }}, -1, -2147483648));
    atlas.put("/activity/WebActivity", RouteMeta.build(RouteType.ACTIVITY, WebActivity.class, "/activity/webactivity", "activity", new HashMap<String, Integer>() {{put("url", 8); }}, -1, -2147483648));
  }
}
