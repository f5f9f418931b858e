/*
 * Fills the atlas map that ARouter passes in with the seven activity routes of the user group,
 * keyed by their exact path. Each RouteMeta carries the route type, the target activity class, the
 * path in lower case, the group name and a map of declared parameters with their type codes. It
 * also carries the priority -1 and the extra value -2147483648, which are the same on every entry.
 * A put with a key already in the map replaces the earlier entry, so one path maps to one
 * activity.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.talnolin.pet.ui.activity.user.FansActivity;
import com.talnolin.pet.ui.activity.user.FollowActivity;
import com.talnolin.pet.ui.activity.user.ForgetPassWordActivity;
import com.talnolin.pet.ui.activity.user.LoginActivity;
import com.talnolin.pet.ui.activity.user.RecommendFollowActivity;
import com.talnolin.pet.ui.activity.user.RegisterActivity;
import com.talnolin.pet.ui.activity.user.UserDetailsActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Routes of the user group. The fans, follow and details screens declare userId; the others pass
 * null.
 */
public class ARouter$$Group$$user implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The double-brace HashMap is an anonymous subclass created on each call; its single entry
    // gives userId the type code 3, as on the other two routes that take userId.
    atlas.put("/user/FansActivity", RouteMeta.build(RouteType.ACTIVITY, FansActivity.class, "/user/fansactivity", "user", new HashMap<String, Integer>() {{put("userId", 3); }}, -1, -2147483648));
    atlas.put("/user/FollowActivity", RouteMeta.build(RouteType.ACTIVITY, FollowActivity.class, "/user/followactivity", "user", new HashMap<String, Integer>() {{put("userId", 3); }}, -1, -2147483648));
    atlas.put("/user/ForgetPassWordActivity", RouteMeta.build(RouteType.ACTIVITY, ForgetPassWordActivity.class, "/user/forgetpasswordactivity", "user", null, -1, -2147483648));
    atlas.put("/user/LoginActivity", RouteMeta.build(RouteType.ACTIVITY, LoginActivity.class, "/user/loginactivity", "user", null, -1, -2147483648));
    atlas.put("/user/RecommendFollowActivity", RouteMeta.build(RouteType.ACTIVITY, RecommendFollowActivity.class, "/user/recommendfollowactivity", "user", null, -1, -2147483648));
    atlas.put("/user/RegisterActivity", RouteMeta.build(RouteType.ACTIVITY, RegisterActivity.class, "/user/registeractivity", "user", null, -1, -2147483648));
    atlas.put("/user/UserDetailsActivity", RouteMeta.build(RouteType.ACTIVITY, UserDetailsActivity.class, "/user/userdetailsactivity", "user", new HashMap<String, Integer>() {{put("userId", 3); }}, -1, -2147483648));
  }
}
