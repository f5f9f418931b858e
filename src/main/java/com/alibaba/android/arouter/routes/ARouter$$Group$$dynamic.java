/*
 * Maps four paths in the "dynamic" group to their activity classes by filling the caller's map in
 * loadInto. Every entry is an ACTIVITY route ending in the same -1 and -2147483648
 * (Integer.MIN_VALUE) arguments, and the group string matches the first path segment.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.talnolin.pet.ui.activity.dynamic.CommentReplyListActivity;
import com.talnolin.pet.ui.activity.dynamic.DynamicCommentActivity;
import com.talnolin.pet.ui.activity.dynamic.DynamicDetailsListActivity;
import com.talnolin.pet.ui.activity.dynamic.DynamicVideoDetailsListActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$dynamic implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/dynamic/CommentReplyListActivity", RouteMeta.build(RouteType.ACTIVITY, CommentReplyListActivity.class, "/dynamic/commentreplylistactivity", "dynamic", null, -1, -2147483648));
    atlas.put("/dynamic/DynamicCommentActivity", RouteMeta.build(RouteType.ACTIVITY, DynamicCommentActivity.class, "/dynamic/dynamiccommentactivity", "dynamic", null, -1, -2147483648));
    // Both detail-list routes declare subjectType and subjectId with code 3, and each builds its
    // own anonymous HashMap subclass, so editing one entry's keys leaves the other unchanged.
    atlas.put("/dynamic/DynamicDetailsListActivity", RouteMeta.build(RouteType.ACTIVITY, DynamicDetailsListActivity.class, "/dynamic/dynamicdetailslistactivity", "dynamic", new HashMap<String, Integer>() {{put("subjectType", 3); put("subjectId", 3); }}, -1, -2147483648));
    atlas.put("/dynamic/DynamicVideoDetailsListActivity", RouteMeta.build(RouteType.ACTIVITY, DynamicVideoDetailsListActivity.class, "/dynamic/dynamicvideodetailslistactivity", "dynamic", new HashMap<String, Integer>() {{put("subjectType", 3); put("subjectId", 3); }}, -1, -2147483648));
  }
}
