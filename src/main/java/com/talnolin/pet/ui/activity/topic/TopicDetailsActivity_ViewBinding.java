/*
 * Finds the activity's views by id, stores them in its fields, wires its click handlers, and
 * undoes both on unbind. The constructor looks up each required view under the source view, casts
 * it to the field's type and assigns it, then attaches debouncing listeners that forward clicks on
 * tv_focus, img_back, img_public and img_share to target.click. The four clickable views are kept
 * in fields so unbind can detach their listeners; unbind also nulls every bound field on the
 * activity.
 */
package com.talnolin.pet.ui.activity.topic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.talnolin.pet.R;
import com.talnolin.pet.view.emptyview.NoDataOrErrorView;
import com.talnolin.pet.view.scrollablelayoutlib.ScrollableLayout;
import com.ruffian.library.widget.RTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TopicDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    private TopicDetailsActivity target;

    private View tvFocusView;
    private View imgBackView;
    private View imgPublicView;
    private View imgShareView;

    @UiThread
    public TopicDetailsActivity_ViewBinding(TopicDetailsActivity activity) {
        // Without an explicit source view, lookups run in the window's decor view, which holds the
        // whole activity layout.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public TopicDetailsActivity_ViewBinding(final TopicDetailsActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is absent from the layout or the view has another type, so
        // a layout mismatch fails here rather than as a later null.
        target.scrollablelayout = Utils.findRequiredViewAsType(source, R.id.scrollablelayout, "field 'scrollablelayout'", ScrollableLayout.class);
        target.rl_topic_top = Utils.findRequiredViewAsType(source, R.id.rl_topic_top, "field 'rl_topic_top'", RelativeLayout.class);
        target.txt_title = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txt_title'", TextView.class);
        target.view_no_data = Utils.findRequiredViewAsType(source, R.id.view_no_data, "field 'view_no_data'", NoDataOrErrorView.class);
        target.img_bg = Utils.findRequiredViewAsType(source, R.id.img_bg, "field 'img_bg'", ImageView.class);
        target.txt_name = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txt_name'", TextView.class);
        target.txt_introduce = Utils.findRequiredViewAsType(source, R.id.txt_introduce, "field 'txt_introduce'", TextView.class);
        target.txt_photo_num = Utils.findRequiredViewAsType(source, R.id.txt_photo_num, "field 'txt_photo_num'", RTextView.class);
        target.txt_user_num = Utils.findRequiredViewAsType(source, R.id.txt_user_num, "field 'txt_user_num'", RTextView.class);
        // tv_focus is both a bound field and a click source, so it is found once, cast for the
        // field and kept in tvFocusView.
        view = Utils.findRequiredView(source, R.id.tv_focus, "field 'tv_focus' and method 'click'");
        target.tv_focus = Utils.castView(view, R.id.tv_focus, "field 'tv_focus'", RTextView.class);
        tvFocusView = view;
        // The debouncing listener ignores a click that arrives while an earlier click is still
        // being debounced; click adds its own fast-click check on top.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        target.slidingtablayout = Utils.findRequiredViewAsType(source, R.id.slidingtablayout, "field 'slidingtablayout'", SlidingTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        // img_back, img_public and img_share have no fields on the activity; they only deliver
        // clicks.
        view = Utils.findRequiredView(source, R.id.img_back, "method 'click'");
        imgBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_public, "method 'click'");
        imgPublicView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_share, "method 'click'");
        imgShareView = view;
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
        TopicDetailsActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.scrollablelayout = null;
        target.rl_topic_top = null;
        target.txt_title = null;
        target.view_no_data = null;
        target.img_bg = null;
        target.txt_name = null;
        target.txt_introduce = null;
        target.txt_photo_num = null;
        target.txt_user_num = null;
        target.tv_focus = null;
        target.slidingtablayout = null;
        target.viewPager = null;
        target.refreshLayout = null;

        // Removing the listeners drops the views' references to the activity, which each listener
        // holds through target.
        tvFocusView.setOnClickListener(null);
        tvFocusView = null;
        imgBackView.setOnClickListener(null);
        imgBackView = null;
        imgPublicView.setOnClickListener(null);
        imgPublicView = null;
        imgShareView.setOnClickListener(null);
        imgShareView = null;
    }
}
