/*
 * Looks up the kennel details screen's views by id under a source view and stores them in the
 * activity's fields. It also wires five clickable views to the activity's single click(View)
 * method through debounced listeners. The one-argument constructor searches the window's decor
 * view, so the activity's content must already be set. The binding keeps its own references to the
 * clickable views so that unbind can detach their listeners. unbind nulls every field it filled
 * and clears target, so a second call throws IllegalStateException.
 */
package com.talnolin.pet.ui.activity.pet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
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

/**
 * Describe:犬舍
 */
public class KennelDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity whose fields this binding fills. unbind sets it to null, and that null is
     * how a repeated unbind is detected.
     */
    private KennelDetailsActivity target;
    /**
     * The five click sources are kept so unbind can remove their listeners. img_back, img_call and
     * tv_consultation have no field in the activity and are reachable only through these
     * references.
     */
    private View txtDistanceView;
    private View tvFocusView;
    private View imgBackView;
    private View imgCallView;
    private View consultationView;

    @UiThread
    public KennelDetailsActivity_ViewBinding(KennelDetailsActivity target) {
        // The decor view is the root of the whole window, so every id in the activity's layout can
        // be found under it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public KennelDetailsActivity_ViewBinding(final KennelDetailsActivity target, View source) {
        this.target = target;

        // Each required lookup throws IllegalStateException if the id is missing under source, and
        // the AsType variant also fails if the view has another class. The quoted text names the
        // field in that error.
        target.scrollablelayout = Utils.findRequiredViewAsType(source, R.id.scrollablelayout, "field 'scrollablelayout'", ScrollableLayout.class);
        target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", FrameLayout.class);
        target.txt_title = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txt_title'", TextView.class);
        // Bound as a plain View, so no class check is made.
        target.view_line = Utils.findRequiredView(source, R.id.view_line, "field 'view_line'");
        target.view_no_data = Utils.findRequiredViewAsType(source, R.id.view_no_data, "field 'view_no_data'", NoDataOrErrorView.class);
        target.img_bg = Utils.findRequiredViewAsType(source, R.id.img_bg, "field 'img_bg'", ImageView.class);
        target.img_icon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'img_icon'", ImageView.class);
        target.txt_name = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txt_name'", RTextView.class);
        target.txt_introduce = Utils.findRequiredViewAsType(source, R.id.txt_introduce, "field 'txt_introduce'", TextView.class);
        target.tv_authentication = Utils.findRequiredViewAsType(source, R.id.tv_authentication, "field 'tv_authentication'", TextView.class);
        target.txt_lable = Utils.findRequiredViewAsType(source, R.id.txt_lable, "field 'txt_lable'", TextView.class);
        View view;
        // Looked up once and then cast, because the same view both fills the field and receives
        // the click listener. The description names both uses for the error message.
        view = Utils.findRequiredView(source, R.id.txt_distance_centent, "field 'txt_distance_centent' and method 'click'");
        target.txt_distance_centent = Utils.castView(view, R.id.txt_distance_centent, "field 'txt_distance_centent'", TextView.class);
        txtDistanceView = view;
        // The debouncing listener ignores a click that arrives while an earlier debounced click is
        // still pending, so a quick double tap reaches click once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Several clickable ids go to this same method, so click must tell them apart by
                // p0.getId().
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_focus, "field 'tv_focus' and method 'click'");
        target.tv_focus = Utils.castView(view, R.id.tv_focus, "field 'tv_focus'", RTextView.class);
        tvFocusView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });

        target.slidingtablayout = Utils.findRequiredViewAsType(source, R.id.slidingtablayout, "field 'slidingtablayout'", SlidingTabLayout.class);
        // The layout id view_pager fills the field named viewPager; the two names differ.
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);

        // Bound only for its click. No field in the activity stores this view.
        imgBackView = Utils.findRequiredView(source, R.id.img_back, "method 'click'");
        imgBackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });

        imgCallView = Utils.findRequiredView(source, R.id.img_call, "method 'click'");
        imgCallView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });

        consultationView = Utils.findRequiredView(source, R.id.tv_consultation, "method 'click'");
        consultationView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        KennelDetailsActivity target = this.target;
        // A second unbind fails here, before any of the already nulled references are used.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Cleared before the fields are reset, so the guard above fires on every later call.
        this.target = null;


        // After this point, activity code that reads these fields gets null.
        target.scrollablelayout = null;
        target.rl_title = null;
        target.txt_title = null;
        target.view_line = null;
        target.view_no_data = null;
        target.img_bg = null;
        target.img_icon = null;
        target.txt_name = null;
        target.txt_introduce = null;
        target.tv_authentication = null;
        target.txt_lable = null;
        target.txt_distance_centent = null;
        target.tv_focus = null;

        target.slidingtablayout = null;
        target.viewPager = null;
        target.refreshLayout = null;

        // Each listener is an anonymous class that holds target, so removing it stops the views
        // from keeping the activity reachable.
        txtDistanceView.setOnClickListener(null);
        txtDistanceView = null;
        tvFocusView.setOnClickListener(null);
        tvFocusView = null;
        imgBackView.setOnClickListener(null);
        imgBackView = null;
        imgCallView.setOnClickListener(null);
        imgCallView = null;
        consultationView.setOnClickListener(null);
        consultationView = null;
    }
}
