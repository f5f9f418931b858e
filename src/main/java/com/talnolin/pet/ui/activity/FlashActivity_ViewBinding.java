/*
 * Connects FlashActivity's skip text, image view and video container to their layout views, sends
 * skip clicks through a debouncing listener to onBtnClick, and undoes all of it in unbind.
 */
package com.talnolin.pet.ui.activity;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnolin.pet.R;

public class FlashActivity_ViewBinding implements Unbinder {
  private FlashActivity target;

  private View skipView;

  @UiThread
  public FlashActivity_ViewBinding(FlashActivity target) {
    // Uses the window's decor view as the root, so the activity's content must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FlashActivity_ViewBinding(final FlashActivity target, View source) {
    this.target = target;

    View view;
    // Fails with an error naming the field and method if tv_skip is missing from the layout.
    view = Utils.findRequiredView(source, R.id.tv_skip, "field 'tv_skip' and method 'onBtnClick'");
    target.tv_skip = Utils.castView(view, R.id.tv_skip, "field 'tv_skip'", TextView.class);
    // Kept so that unbind() can remove the click listener it sets.
    skipView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap on skip reaches
    // onBtnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBtnClick(clicked);
      }
    });
    target.imageView_flash = Utils.findRequiredViewAsType(source, R.id.imageView_flash, "field 'imageView_flash'", ImageView.class);
    target.videoView_flash = Utils.findRequiredViewAsType(source, R.id.videoView_flash, "field 'videoView_flash'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FlashActivity target = this.target;
    // A second unbind throws because target has already been cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_skip = null;
    target.imageView_flash = null;
    target.videoView_flash = null;

    skipView.setOnClickListener(null);
    skipView = null;
  }
}
