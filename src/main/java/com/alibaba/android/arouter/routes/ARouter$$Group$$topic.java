/*
 * Registers the two topic screens in the "topic" group, adding each to the caller's map as an
 * ACTIVITY RouteMeta.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.talnolin.pet.ui.activity.topic.HotTopicActivity;
import com.talnolin.pet.ui.activity.topic.TopicDetailsActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$topic implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/topic/HotTopicActivity", RouteMeta.build(RouteType.ACTIVITY, HotTopicActivity.class, "/topic/hottopicactivity", "topic", null, -1, -2147483648));
    // topicId uses code 3, the same key and code that MallTopicListActivity declares.
    atlas.put("/topic/TopicDetailsActivity", RouteMeta.build(RouteType.ACTIVITY, TopicDetailsActivity.class, "/topic/topicdetailsactivity", "topic", new HashMap<String, Integer>() {{put("topicId", 3); }}, -1, -2147483648));
  }
}
