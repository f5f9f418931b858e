/*
 * Binds the views of CommentReplyListActivity into its annotated fields and sends taps on the send
 * button to its click method. The constructor looks up each view under the given root, and unbind
 * later clears the same fields and the listener. A second unbind call throws
 * IllegalStateException.
 */
package com.talnolin.pet.ui.activity.dynamic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnolin.pet.R;
import com.talnolin.pet.view.CommonTitleView;
import com.talnolin.pet.view.emptyview.EmptyRecyclerView;
import com.talnolin.pet.view.emptyview.NoDataOrErrorView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * 动态回复列表页面butterKnife绑定
 */
public class CommentReplyListActivity_ViewBinding implements Unbinder {
  private CommentReplyListActivity target;

  private View viewSendTalkImage;

  @UiThread
  public CommentReplyListActivity_ViewBinding(CommentReplyListActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentReplyListActivity_ViewBinding(final CommentReplyListActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws when the layout lacks the id or the view has another type, and the
    // message names the field.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EmptyRecyclerView.class);
    target.et_comment_content = Utils.findRequiredViewAsType(source, R.id.et_comment_content, "field 'et_comment_content'", EditText.class);
    target.viewNoData = Utils.findRequiredViewAsType(source, R.id.view_no_data, "field 'viewNoData'", NoDataOrErrorView.class);
    target. mCommonTitleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mCommonTitleView'", CommonTitleView.class);
    view = Utils.findRequiredView(source, R.id.send_talk_image, "method 'click'");
    viewSendTalkImage = view;
    // DebouncingOnClickListener drops taps that follow too closely, before click applies its own
    // isFastClick check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentReplyListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a later unbind fail at the check above.
    this.target = null;

      target.refreshLayout = null;
    target.recyclerView = null;
    target.et_comment_content = null;
    target.viewNoData = null;
    target.mCommonTitleView=null;
    // Detaches the send listener so it no longer calls into the activity.
    viewSendTalkImage.setOnClickListener(null);
    viewSendTalkImage = null;
  }
}
