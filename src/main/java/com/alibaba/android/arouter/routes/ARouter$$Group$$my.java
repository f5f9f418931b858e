/*
 * Adds three account and settings screens to the caller's map under the "my" group, each as an
 * ACTIVITY route whose stored path is the lowercase form of its key.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.talnolin.pet.ui.activity.my.AccountSettingsActivity;
import com.talnolin.pet.ui.activity.my.PersonalInfoConfigActivity;
import com.talnolin.pet.ui.activity.my.SettingInfoActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$my implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/my/AccountSettingsActivity", RouteMeta.build(RouteType.ACTIVITY, AccountSettingsActivity.class, "/my/accountsettingsactivity", "my", null, -1, -2147483648));
    atlas.put("/my/PersonalInfoConfigActivity", RouteMeta.build(RouteType.ACTIVITY, PersonalInfoConfigActivity.class, "/my/personalinfoconfigactivity", "my", null, -1, -2147483648));
    // Only SettingInfoActivity declares an extra, info_setting_type with code 3, while the other
    // two routes pass null.
    atlas.put("/my/SettingInfoActivity", RouteMeta.build(RouteType.ACTIVITY, SettingInfoActivity.class, "/my/settinginfoactivity", "my", new HashMap<String, Integer>() {{put("info_setting_type", 3); }}, -1, -2147483648));
  }
}
