package com.talnolin.pet.ui.activity.topic;

import android.support.annotation.au;
import android.support.annotation.i_2;
import android.view.View;

import butterknife.Unbinder;
import butterknife.a.e_2;

import com.talnolin.pet.R;
import com.talnolin.pet.view.CommonTitleView;
import com.talnolin.pet.view.emptyview.EmptyRecyclerView;
import com.talnolin.pet.view.emptyview.NoDataOrErrorView;

public class HotTopicActivity_ViewBinding implements Unbinder {
  private HotTopicActivity target;

  @au
  public HotTopicActivity_ViewBinding(HotTopicActivity target) {
    // Binds against the decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @au
  public HotTopicActivity_ViewBinding(HotTopicActivity target, View source) {
    this.target = target;

    target.mCommonTitleView = e_2.b(source, R.id.title, "field 'mCommonTitleView'", CommonTitleView.class);
    target.recyclerView = e_2.b(source, R.id.recyclerView, "field 'recyclerView'", EmptyRecyclerView.class);
    target.viewNoData = e_2.b(source, R.id.view_no_data, "field 'viewNoData'", NoDataOrErrorView.class);
  }

  @Override
  @i_2
  public void unbind() {
    HotTopicActivity target = this.target;
    // Unbinding works only once. A second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases the views. The activity's fields are null afterwards.
    target.mCommonTitleView = null;
    target.recyclerView = null;
    target.viewNoData = null;
  }
}
