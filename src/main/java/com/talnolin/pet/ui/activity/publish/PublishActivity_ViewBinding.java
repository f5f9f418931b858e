/*
 * Binds PublishActivity's views for ButterKnife. The constructor finds each required view under
 * the given root and casts it into the activity's field. Clicks on five of those views are routed
 * to click(View) through a debouncing listener, and those five views are also kept here so unbind
 * can detach their listeners. unbind nulls every bound field and listener, and a second call
 * throws.
 */
package com.talnolin.pet.ui.activity.publish;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.lzyzsd.circleprogress.DonutProgress;
import com.talnolin.pet.R;
import com.ruffian.library.widget.RTextView;

public class PublishActivity_ViewBinding implements Unbinder {
  private PublishActivity target;

  private View imgBackView;

  private View tvPublishView;

  private View tvAddTopicView;

  private View tvAddLocationView;

  private View flProgressView;

  @UiThread
  public PublishActivity_ViewBinding(PublishActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishActivity_ViewBinding(final PublishActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing from the layout; the description text names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'click'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    // DebouncingOnClickListener ignores a further click that arrives before the previous one has
    // been handled, adding to the isFastClick check inside click().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.recyclerPhoto = Utils.findRequiredViewAsType(source, R.id.recycler_photo, "field 'recyclerPhoto'", RecyclerView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_publish, "field 'tvPublish' and method 'click'");
    target.tvPublish = Utils.castView(view, R.id.tv_publish, "field 'tvPublish'", RTextView.class);
    tvPublishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_topic, "field 'tvAddTopic' and method 'click'");
    target.tvAddTopic = Utils.castView(view, R.id.tv_add_topic, "field 'tvAddTopic'", RTextView.class);
    tvAddTopicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_location, "field 'tvAddLocation' and method 'click'");
    target.tvAddLocation = Utils.castView(view, R.id.tv_add_location, "field 'tvAddLocation'", RTextView.class);
    tvAddLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The progress overlay is clickable too; click() has no case for it, so taps on it do nothing.
    view = Utils.findRequiredView(source, R.id.fl_progress, "field 'fl_progress' and method 'click'");
    target.fl_progress = Utils.castView(view, R.id.fl_progress, "field 'fl_progress'", FrameLayout.class);
    flProgressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.donut_progress = Utils.findRequiredViewAsType(source, R.id.donut_progress, "field 'donut_progress'", DonutProgress.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishActivity target = this.target;
    // Throws on a second call, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.etContent = null;
    target.recyclerPhoto = null;
    target.txtTitle = null;
    target.tvPublish = null;
    target.tvAddTopic = null;
    target.tvAddLocation = null;
    target.fl_progress = null;
    target.donut_progress = null;

    // Removing the listeners ends the views' references to the activity through the anonymous
    // listeners.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    tvPublishView.setOnClickListener(null);
    tvPublishView = null;
    tvAddTopicView.setOnClickListener(null);
    tvAddTopicView = null;
    tvAddLocationView.setOnClickListener(null);
    tvAddLocationView = null;
    flProgressView.setOnClickListener(null);
    flProgressView = null;
  }
}
