/*
 * Registers the four message screens in the "msg" group by putting one ACTIVITY RouteMeta per path
 * into the map given to loadInto. None of these routes declares extras, so every entry passes null
 * for the extras map and no HashMap is needed. Each stored path is the lowercase copy of its key.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.talnolin.pet.ui.activity.msg.MsgCommentActivity;
import com.talnolin.pet.ui.activity.msg.MsgContactsActivity;
import com.talnolin.pet.ui.activity.msg.MsgFollowActivity;
import com.talnolin.pet.ui.activity.msg.MsgLikeActivity;

import java.util.Map;

public class ARouter$$Group$$msg implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/msg/MsgCommentActivity", RouteMeta.build(RouteType.ACTIVITY, MsgCommentActivity.class, "/msg/msgcommentactivity", "msg", null, -1, -2147483648));
    atlas.put("/msg/MsgContactsActivity", RouteMeta.build(RouteType.ACTIVITY, MsgContactsActivity.class, "/msg/msgcontactsactivity", "msg", null, -1, -2147483648));
    atlas.put("/msg/MsgFollowActivity", RouteMeta.build(RouteType.ACTIVITY, MsgFollowActivity.class, "/msg/msgfollowactivity", "msg", null, -1, -2147483648));
    atlas.put("/msg/MsgLikeActivity", RouteMeta.build(RouteType.ACTIVITY, MsgLikeActivity.class, "/msg/msglikeactivity", "msg", null, -1, -2147483648));
  }
}
