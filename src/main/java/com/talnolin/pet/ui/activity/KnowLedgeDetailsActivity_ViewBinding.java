/*
 * Binds KnowLedgeDetailsActivity's annotated view fields to views found by id under a root view,
 * and routes clicks on send_talk_image and img_back to the activity's click method. Each lookup
 * uses Butter Knife's required-view helpers, so a missing id or wrong view type fails while the
 * binding is being built. unbind reverses the work: it nulls the fields and removes both click
 * listeners.
 */
package com.talnolin.pet.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnolin.pet.R;
import com.talnolin.pet.view.emptyview.EmptyRecyclerView;
import com.talnolin.pet.view.emptyview.NoDataOrErrorView;
import com.ruffian.library.widget.RTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class KnowLedgeDetailsActivity_ViewBinding implements Unbinder {
    private KnowLedgeDetailsActivity target;

    /**
     * The clickable views are kept here so unbind can detach their listeners.
     */
    private View viewSendTalkImage;
    private View viewImgBack;

    @UiThread
    public KnowLedgeDetailsActivity_ViewBinding(KnowLedgeDetailsActivity target) {
        // Uses the window's decor view as the root, so setContentView must already have run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public KnowLedgeDetailsActivity_ViewBinding(final KnowLedgeDetailsActivity target, View source) {
        this.target = target;

        View view;
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EmptyRecyclerView.class);
        target.et_comment_content = Utils.findRequiredViewAsType(source, R.id.et_comment_content, "field 'et_comment_content'", EditText.class);
        target.tv_bar_focus = Utils.findRequiredViewAsType(source, R.id.tv_bar_focus, "field 'tv_bar_focus'", RTextView.class);
        target.txt_title = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txt_title'", TextView.class);
        target.viewNoData = Utils.findRequiredViewAsType(source, R.id.view_no_data, "field 'viewNoData'", NoDataOrErrorView.class);
        target.ly_head = Utils.findRequiredViewAsType(source, R.id.ly_head, "field 'ly_head'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.send_talk_image, "method 'click'");
        viewSendTalkImage = view;
        // DebouncingOnClickListener drops repeated clicks that arrive before the next frame, then
        // calls click.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_back, "method 'click'");
        viewImgBack = view;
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
        KnowLedgeDetailsActivity target = this.target;
        // A second unbind throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields are reset, so later calls see the binding as
        // already released.
        this.target = null;

        target.refreshLayout = null;
        target.recyclerView = null;
        target.et_comment_content = null;
        target.tv_bar_focus = null;
        target.txt_title = null;
        target.viewNoData = null;
        target.ly_head = null;

        // Removing the listeners drops the anonymous classes and the references they hold to the
        // activity.
        viewSendTalkImage.setOnClickListener(null);
        viewSendTalkImage = null;
        viewImgBack.setOnClickListener(null);
        viewImgBack = null;
    }
}
