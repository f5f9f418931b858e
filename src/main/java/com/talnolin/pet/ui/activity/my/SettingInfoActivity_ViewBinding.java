/*
 * Binds SettingInfoActivity's edit field, title view and nickname hint from its layout, and clears
 * them again on unbind. Each lookup throws if the view is missing or has another type.
 */
package com.talnolin.pet.ui.activity.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talnolin.pet.R;
import com.talnolin.pet.view.CommonTitleView;
import com.ruffian.library.widget.REditText;

public class SettingInfoActivity_ViewBinding implements Unbinder {
  private SettingInfoActivity target;

  @UiThread
  public SettingInfoActivity_ViewBinding(SettingInfoActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingInfoActivity_ViewBinding(SettingInfoActivity target, View source) {
    this.target = target;

    target.etInfoSetting = Utils.findRequiredViewAsType(source, R.id.et_info_setting, "field 'etInfoSetting'", REditText.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", CommonTitleView.class);
    target.tvNicknameHint = Utils.findRequiredViewAsType(source, R.id.tv_nickname_hint, "field 'tvNicknameHint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingInfoActivity target = this.target;
    // A second unbind is rejected with an exception rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etInfoSetting = null;
    target.title = null;
    target.tvNicknameHint = null;
  }
}
