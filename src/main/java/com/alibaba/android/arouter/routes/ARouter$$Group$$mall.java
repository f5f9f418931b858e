/*
 * Registers seven shopping screens under the "mall" group, filling the caller's map with one
 * ACTIVITY RouteMeta per path. Two of the target classes live in the order package, so a route's
 * group follows the literal group string and path prefix, not the package of its class.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.talnolin.pet.ui.activity.mall.GoodsDetailsActivity;
import com.talnolin.pet.ui.activity.mall.MallEvaluateActivity;
import com.talnolin.pet.ui.activity.mall.MallFillOrderActivity;
import com.talnolin.pet.ui.activity.mall.MallTopicListActivity;
import com.talnolin.pet.ui.activity.mall.ShopcartActivity;
import com.talnolin.pet.ui.activity.order.MallOrderActiviity;
import com.talnolin.pet.ui.activity.order.MallOrderDetailActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$mall implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // GoodsDetailsActivity declares subjectType and subjectId with code 3, the same pair the
    // dynamic detail-list routes use.
    atlas.put("/mall/GoodsDetailsActivity", RouteMeta.build(RouteType.ACTIVITY, GoodsDetailsActivity.class, "/mall/goodsdetailsactivity", "mall", new HashMap<String, Integer>() {{put("subjectType", 3); put("subjectId", 3); }}, -1, -2147483648));
    atlas.put("/mall/MallEvaluateActivity", RouteMeta.build(RouteType.ACTIVITY, MallEvaluateActivity.class, "/mall/mallevaluateactivity", "mall", new HashMap<String, Integer>() {{put("id", 3); }}, -1, -2147483648));
    atlas.put("/mall/MallFillOrderActivity", RouteMeta.build(RouteType.ACTIVITY, MallFillOrderActivity.class, "/mall/mallfillorderactivity", "mall", null, -1, -2147483648));
    // The key and stored path spell MallOrderActivity while the class is MallOrderActiviity,
    // because the route key is a literal string that is not derived from the class name.
    atlas.put("/mall/MallOrderActivity", RouteMeta.build(RouteType.ACTIVITY, MallOrderActiviity.class, "/mall/mallorderactivity", "mall", new HashMap<String, Integer>() {{put("order_status", 3); }}, -1, -2147483648));
    // The extra mallorderitembean carries code 10, the same key and code used on
    // /order/OrderEvaluateActivity.
    atlas.put("/mall/MallOrderDetailActivity", RouteMeta.build(RouteType.ACTIVITY, MallOrderDetailActivity.class, "/mall/mallorderdetailactivity", "mall", new HashMap<String, Integer>() {{put("mallorderitembean", 10); }}, -1, -2147483648));
    // This route mixes codes, with topicId at 3 and title at 8, so one route can declare extras of
    // different kinds.
    atlas.put("/mall/MallTopicListActivity", RouteMeta.build(RouteType.ACTIVITY, MallTopicListActivity.class, "/mall/malltopiclistactivity", "mall", new HashMap<String, Integer>() {{put("topicId", 3); put("title", 8); }}, -1, -2147483648));
    atlas.put("/mall/ShopcartActivity", RouteMeta.build(RouteType.ACTIVITY, ShopcartActivity.class, "/mall/shopcartactivity", "mall", null, -1, -2147483648));
  }
}
