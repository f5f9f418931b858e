/*
 * Finds the five views that TopicChoiceActivity uses, by id in its layout, and stores them in the
 * activity's matching fields. unbind sets those fields back to null.
 */
package com.talnolin.pet.ui.activity.publish;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talnolin.pet.R;
import com.talnolin.pet.view.CommonTitleView;
import com.talnolin.pet.view.emptyview.EmptyRecyclerView;
import com.talnolin.pet.view.emptyview.NoDataOrErrorView;
import com.ruffian.library.widget.RTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TopicChoiceActivity_ViewBinding implements Unbinder {
  private TopicChoiceActivity target;

  @UiThread
  public TopicChoiceActivity_ViewBinding(TopicChoiceActivity target) {
    // With no root view given, the window's decor view is searched, so the whole activity layout
    // is covered.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TopicChoiceActivity_ViewBinding(TopicChoiceActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // quoted field name appears in that error.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", CommonTitleView.class);
    target.addTopicCancel = Utils.findRequiredViewAsType(source, R.id.add_topic_cancel, "field 'addTopicCancel'", RTextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EmptyRecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.viewNoData = Utils.findRequiredViewAsType(source, R.id.view_no_data, "field 'viewNoData'", NoDataOrErrorView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicChoiceActivity target = this.target;
    // A second unbind call throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point any activity code that touches these fields sees null, which is why
    // finishLoading checks refreshLayout.
    target.title = null;
    target.addTopicCancel = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.viewNoData = null;
  }
}
