/*
 * Connects ApkUpdateDialog's annotated fields and click handler to its layout. The constructor
 * looks up each view by id, assigns it to the matching field, and gives the cancel, background and
 * confirm views debouncing listeners that all call OnItemClick. unbind reverses this by clearing
 * the fields and listeners, and it allows only one call.
 */
package com.talnolin.pet.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnolin.pet.R;

public class ApkUpdateDialog_ViewBinding implements Unbinder {
  private ApkUpdateDialog target;
  /**
   * Kept only so unbind can detach their listeners.
   */
  private View cancelView;
  private View backstageView;
  private View sureView;

  @UiThread
  public ApkUpdateDialog_ViewBinding(ApkUpdateDialog dialog) {
    // Uses the dialog window's decor view as the root for every lookup.
    this(dialog, dialog.getWindow().getDecorView());
  }

  @UiThread
  public ApkUpdateDialog_ViewBinding(final ApkUpdateDialog target, View source) {
    this.target = target;

    // Throws if the view is missing or not of the given type, naming the field in the message.
    target.ly_apk_update = Utils.findRequiredViewAsType(source, R.id.ly_apk_update, "field 'ly_apk_update'", LinearLayout.class);
    target.txt_content = Utils.findRequiredViewAsType(source, R.id.txt_content, "field 'txt_content'", TextView.class);
    target.pb_loading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'pb_loading'", ProgressBar.class);
    target.ly_button = Utils.findRequiredViewAsType(source, R.id.ly_button, "field 'ly_button'", LinearLayout.class);
    View cancelView;
    cancelView = Utils.findRequiredView(source, R.id.txt_cancel, "field 'txt_cancel' and method 'OnItemClick'");
    target.txt_cancel = Utils.castView(cancelView, R.id.txt_cancel, "field 'txt_cancel'", TextView.class);
    this.cancelView = cancelView;
    // The debouncing listener ignores clicks that arrive right after one it has just accepted, so
    // a double tap reaches OnItemClick once.
    cancelView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnItemClick(v);
      }
    });
    target.view_line = Utils.findRequiredView(source, R.id.view_line, "field 'view_line'");
    View backstageView;
    backstageView = Utils.findRequiredView(source, R.id.txt_backstage, "field 'txt_backstage' and method 'OnItemClick'");
    target.txt_backstage = Utils.castView(backstageView, R.id.txt_backstage, "field 'txt_backstage'", TextView.class);
    this.backstageView = backstageView;
    backstageView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnItemClick(v);
      }
    });
    target.txt_var_name = Utils.findRequiredViewAsType(source, R.id.txt_var_name, "field 'txt_var_name'", TextView.class);
    View sureView;
    // txt_sure has no field in the dialog, only the click binding.
    sureView = Utils.findRequiredView(source, R.id.txt_sure, "method 'OnItemClick'");
    this.sureView = sureView;
    sureView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnItemClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ApkUpdateDialog target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ly_apk_update = null;
    target.txt_content = null;
    target.pb_loading = null;
    target.ly_button = null;
    target.txt_cancel = null;
    target.view_line = null;
    target.txt_backstage = null;
    target.txt_var_name = null;

    // Listeners are removed so the views no longer call back into a dialog whose fields are gone.
    cancelView.setOnClickListener(null);
    cancelView = null;
    backstageView.setOnClickListener(null);
    backstageView = null;
    sureView.setOnClickListener(null);
    sureView = null;
  }
}
