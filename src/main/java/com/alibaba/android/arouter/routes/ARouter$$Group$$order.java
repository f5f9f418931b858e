/*
 * Registers five order-flow screens in the "order" group, and loadInto adds one ACTIVITY RouteMeta
 * per path to the supplied map without reading anything from it.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.talnolin.pet.ui.activity.order.AddAddressActivity;
import com.talnolin.pet.ui.activity.order.LogisticsActivity;
import com.talnolin.pet.ui.activity.order.ManageAddressActivity;
import com.talnolin.pet.ui.activity.order.OrderEvaluateActivity;
import com.talnolin.pet.ui.activity.order.OrderPayActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$order implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Four of these routes declare a single extra each. add_edit_address, mallorderitembean and
    // data use code 10, while LogisticsActivity uses code 3 for order_id.
    atlas.put("/order/AddAddressActivity", RouteMeta.build(RouteType.ACTIVITY, AddAddressActivity.class, "/order/addaddressactivity", "order", new HashMap<String, Integer>() {{put("add_edit_address", 10); }}, -1, -2147483648));
    atlas.put("/order/LogisticsActivity", RouteMeta.build(RouteType.ACTIVITY, LogisticsActivity.class, "/order/logisticsactivity", "order", new HashMap<String, Integer>() {{put("order_id", 3); }}, -1, -2147483648));
    // addr_need_click is the only extra in these groups declared with code 0.
    atlas.put("/order/ManageAddressActivity", RouteMeta.build(RouteType.ACTIVITY, ManageAddressActivity.class, "/order/manageaddressactivity", "order", new HashMap<String, Integer>() {{put("addr_need_click", 0); }}, -1, -2147483648));
    atlas.put("/order/OrderEvaluateActivity", RouteMeta.build(RouteType.ACTIVITY, OrderEvaluateActivity.class, "/order/orderevaluateactivity", "order", new HashMap<String, Integer>() {{put("mallorderitembean", 10); }}, -1, -2147483648));
    atlas.put("/order/OrderPayActivity", RouteMeta.build(RouteType.ACTIVITY, OrderPayActivity.class, "/order/orderpayactivity", "order", new HashMap<String, Integer>() {{put("data", 10); }}, -1, -2147483648));
  }
}
