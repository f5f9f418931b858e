/*
 * Wires DynamicDetailsActivity's annotated fields and click handlers to views found under a root
 * view, and undoes that wiring in unbind. The constructor assigns the six bound fields and
 * attaches debounced click listeners to the send and back views, both of which route to
 * target.click. unbind clears the fields and listeners, and it can run only once per binding.
 */
package com.talnolin.pet.ui.activity.dynamic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnolin.pet.R;
import com.talnolin.pet.view.emptyview.EmptyRecyclerView;
import com.talnolin.pet.view.emptyview.NoDataOrErrorView;
import com.ruffian.library.widget.RTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DynamicDetailsActivity_ViewBinding implements Unbinder {
    private DynamicDetailsActivity target;
    private View sendTalkImageView;
    private View backView;

    /**
     * Uses the window's decor view as the root, so the views are searched across the whole
     * activity layout.
     */
    @UiThread
    public DynamicDetailsActivity_ViewBinding(DynamicDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DynamicDetailsActivity_ViewBinding(final DynamicDetailsActivity target, View source) {
        this.target = target;

        View view;
        // The required lookups throw if a view is missing or has the wrong type, so the layout
        // must contain every one of these ids.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EmptyRecyclerView.class);
        target.et_comment_content = Utils.findRequiredViewAsType(source, R.id.et_comment_content, "field 'et_comment_content'", EditText.class);
        target.tv_bar_focus = Utils.findRequiredViewAsType(source, R.id.tv_bar_focus, "field 'tv_bar_focus'", RTextView.class);
        target.txt_title = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txt_title'", TextView.class);
        target.viewNoData = Utils.findRequiredViewAsType(source, R.id.view_no_data, "field 'viewNoData'", NoDataOrErrorView.class);
        view = Utils.findRequiredView(source, R.id.send_talk_image, "method 'click'");
        sendTalkImageView = view;
        // DebouncingOnClickListener drops repeated clicks that arrive in quick succession before
        // forwarding a click.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_back, "method 'click'");
        backView = view;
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
        DynamicDetailsActivity target = this.target;
        // A second unbind throws because target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshLayout = null;
        target.recyclerView = null;
        target.et_comment_content = null;
        target.tv_bar_focus = null;
        target.txt_title = null;
        target.viewNoData = null;

        // Detaching the listeners drops their references to the activity, and the saved views are
        // then released too.
        sendTalkImageView.setOnClickListener(null);
        sendTalkImageView = null;
        backView.setOnClickListener(null);
        backView = null;

    }
}
