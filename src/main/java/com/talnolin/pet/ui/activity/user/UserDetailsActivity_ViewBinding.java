/*
 * Looks up the user details screen's views by id under a source view and assigns them to the
 * activity's fields. It also attaches debounced click listeners to five views, all of which call
 * the activity's single click(View) method. The one-argument constructor uses the window's decor
 * view as the source, so the activity's layout must already be set. Copies of the clickable views
 * are kept here so unbind can detach their listeners. unbind nulls the fields, clears target, and
 * throws on a second call.
 */
package com.talnolin.pet.ui.activity.user;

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

public class UserDetailsActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. It becomes null after unbind, which turns any repeat call into an
     * IllegalStateException.
     */
    private UserDetailsActivity target;
    /**
     * These references exist so unbind can remove the listeners. imgBackView is the only click
     * source with no matching field in the activity.
     */
    private View imgBgView;
    private View tvFocusView;
    private View tvConsultationView;
    private View textEditView;
    private View imgBackView;

    @UiThread
    public UserDetailsActivity_ViewBinding(UserDetailsActivity target) {
        // The decor view covers the whole window, so ids anywhere in the activity's layout
        // resolve.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserDetailsActivity_ViewBinding(final UserDetailsActivity target, View source) {
        this.target = target;

        // A missing id or a view of a different class makes these lookups throw at bind time,
        // naming the field from the quoted text.
        target.scrollablelayout = Utils.findRequiredViewAsType(source, R.id.scrollablelayout, "field 'scrollablelayout'", ScrollableLayout.class);
        target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", FrameLayout.class);
        target.txt_title = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txt_title'", TextView.class);
        // Kept as a plain View with no class check.
        target.view_line = Utils.findRequiredView(source, R.id.view_line, "field 'view_line'");
        target.view_no_data = Utils.findRequiredViewAsType(source, R.id.view_no_data, "field 'view_no_data'", NoDataOrErrorView.class);
        View view;
        // The background image is both a field and a click source, so it is found once, cast for
        // the field, and then given a listener.
        view = Utils.findRequiredView(source, R.id.img_bg, "field 'img_bg' and method 'click'");
        target.img_bg = Utils.castView(view, R.id.img_bg, "field 'img_bg'", ImageView.class);
        imgBgView = view;
        // Debounced: a second tap arriving while the first is still pending is dropped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every clickable view here calls the same method, which has to branch on
                // p0.getId().
                target.click(p0);
            }
        });
        // Lookup resumes for fields that carry no listener.
        target.img_icon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'img_icon'", ImageView.class);
        target.txt_name = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txt_name'", TextView.class);
        target.txt_honor = Utils.findRequiredViewAsType(source, R.id.txt_honor, "field 'txt_honor'", RTextView.class);
        target.txt_introduce = Utils.findRequiredViewAsType(source, R.id.txt_introduce, "field 'txt_introduce'", TextView.class);
        target.txt_fans_num = Utils.findRequiredViewAsType(source, R.id.txt_fans_num, "field 'txt_fans_num'", TextView.class);
        target.txt_fan_sex = Utils.findRequiredViewAsType(source, R.id.txt_fan_sex, "field 'txt_fan_sex'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_focus, "field 'tv_focus' and method 'click'");
        target.tv_focus = Utils.castView(view, R.id.tv_focus, "field 'tv_focus'", RTextView.class);
        tvFocusView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        // tv_consultation is a field here and also clickable, so it follows the find-then-cast
        // pattern.
        view = Utils.findRequiredView(source, R.id.tv_consultation, "field 'tv_consultation' and method 'click'");
        target.tv_consultation = Utils.castView(view, R.id.tv_consultation, "field 'tv_consultation'", RTextView.class);
        tvConsultationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        // text_edit is likewise both a field and a click source.
        view = Utils.findRequiredView(source, R.id.text_edit, "field 'text_edit' and method 'click'");
        target.text_edit = Utils.castView(view, R.id.text_edit, "field 'text_edit'", RTextView.class);
        textEditView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        target.slidingtablayout = Utils.findRequiredViewAsType(source, R.id.slidingtablayout, "field 'slidingtablayout'", SlidingTabLayout.class);
        // Field viewPager comes from the layout id view_pager; the names do not match.
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);


        // Only a listener is attached; the activity keeps no field for the back image.
        imgBackView = Utils.findRequiredView(source, R.id.img_back, "method 'click'");
        imgBackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        UserDetailsActivity target = this.target;
        // Guards against a second unbind, because target and the click references are already null
        // after the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling target before the rest means any later call stops at the guard.
        this.target = null;


        // Drops the activity's references to its views; activity code that reads these fields
        // after this gets null.
        target.scrollablelayout = null;
        target.rl_title = null;
        target.txt_title = null;
        target.view_line = null;
        target.view_no_data = null;
        target.img_bg = null;
        target.img_icon = null;
        target.txt_name = null;
        target.txt_honor = null;
        target.txt_introduce = null;
        target.txt_fans_num = null;
        target.txt_fan_sex = null;
        target.tv_focus = null;
        target.tv_consultation = null;
        target.text_edit = null;

        target.slidingtablayout = null;
        target.viewPager = null;
        target.refreshLayout = null;

        // Removing each listener releases the anonymous class that captured target, so the views
        // no longer reach the activity.
        imgBgView.setOnClickListener(null);
        imgBgView = null;
        tvFocusView.setOnClickListener(null);
        tvFocusView = null;
        tvConsultationView.setOnClickListener(null);
        tvConsultationView = null;
        textEditView.setOnClickListener(null);
        textEditView = null;
        imgBackView.setOnClickListener(null);
        imgBackView = null;
    }
}
