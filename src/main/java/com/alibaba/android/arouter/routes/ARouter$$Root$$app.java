package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * Root table of the app module: maps each group name (a path's first segment) to the class that
 * loads that group's routes on first use.
 */
public class ARouter$$Root$$app implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("activity", ARouter$$Group$$activity.class);
    routes.put("dynamic", ARouter$$Group$$dynamic.class);
    routes.put("kennel", ARouter$$Group$$kennel.class);
    routes.put("mall", ARouter$$Group$$mall.class);
    routes.put("msg", ARouter$$Group$$msg.class);
    routes.put("my", ARouter$$Group$$my.class);
    routes.put("order", ARouter$$Group$$order.class);
    routes.put("pet", ARouter$$Group$$pet.class);
    routes.put("user", ARouter$$Group$$user.class);
  }
}
