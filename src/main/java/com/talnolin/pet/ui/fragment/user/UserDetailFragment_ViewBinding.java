/*
 * Connects UserDetailFragment to its inflated layout with Butter Knife. The constructor looks up
 * each bound id in the source view, casts it to the field's type and assigns it on the fragment.
 * It also attaches a debouncing click listener to every id in the fragment's @OnClick list, so all
 * of those clicks reach click(View). unbind reverses this by nulling the fragment's view fields
 * and detaching the stored listeners. It may be called only once per binding.
 */
package com.talnolin.pet.ui.fragment.user;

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

public class UserDetailFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind, which is how a second unbind call is detected.
     */
    private UserDetailFragment target;

    private View viewImgBack;
    private View viewImgShare;
    private View viewFlSetting;
    private View viewFlFocus;
    private View viewImgIcon;
    private View viewRlGetpraise;
    private View viewTxtChat;
    private View viewRlChat;
    private View viewRlUnFoncs;
    private View viewRlFocus;
    private View viewRlFan;
    private View viewTvInfo;

    /**
     * Touches views and sets listeners, so it must run on the main thread after the layout is
     * inflated.
     */
    @UiThread
    public UserDetailFragment_ViewBinding(final UserDetailFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent from the layout and uses the description
        // string in the message. This view serves both a field and the click method, so the
        // description names both.
        view = Utils.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'click'");
        target.img_back = Utils.castView(view, R.id.img_back, "field 'img_back'", ImageView.class);
        viewImgBack = view;
        // Each listener forwards to the fragment's click method; DebouncingOnClickListener briefly
        // suppresses further clicks after one fires.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                target.click(p);
            }
        });
        // findRequiredViewAsType does the lookup and cast in one step, for fields that have no
        // click handler.
        target.txt_name = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txt_name'", TextView.class);
        view = Utils.findRequiredView(source, R.id.img_icon, "field 'img_icon' and method 'click'");
        target.img_icon = Utils.castView(view, R.id.img_icon, "field 'img_icon'", ImageView.class);
        viewImgIcon = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                target.click(p);
            }
        });
        target.txt_focus_num = Utils.findRequiredViewAsType(source, R.id.txt_focus_num, "field 'txt_focus_num'", TextView.class);
        target.txt_fan_num = Utils.findRequiredViewAsType(source, R.id.txt_fan_num, "field 'txt_fan_num'", TextView.class);
        target.txt_getpraise_num = Utils.findRequiredViewAsType(source, R.id.txt_getpraise_num, "field 'txt_getpraise_num'", TextView.class);
        target.img_sex = Utils.findRequiredViewAsType(source, R.id.img_sex, "field 'img_sex'", ImageView.class);
        target.txt_introduce = Utils.findRequiredViewAsType(source, R.id.txt_introduce, "field 'txt_introduce'", TextView.class);
        target.rl_self = Utils.findRequiredViewAsType(source, R.id.rl_self, "field 'rl_self'", RelativeLayout.class);
        target.rl_ohter_un_focus = Utils.findRequiredViewAsType(source, R.id.rl_ohter_un_focus, "field 'rl_ohter_un_focus'", RelativeLayout.class);
        target.rl_ohter_focus = Utils.findRequiredViewAsType(source, R.id.rl_ohter_focus, "field 'rl_ohter_focus'", RelativeLayout.class);
        target.scrollablelayout = Utils.findRequiredViewAsType(source, R.id.scrollablelayout, "field 'scrollablelayout'", ScrollableLayout.class);
        target.slidingtablayout = Utils.findRequiredViewAsType(source, R.id.slidingtablayout, "field 'slidingtablayout'", SlidingTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        target.img_null = Utils.findRequiredViewAsType(source, R.id.img_null, "field 'img_null'", ImageView.class);
        target.viewNoData = Utils.findRequiredViewAsType(source, R.id.view_no_data, "field 'viewNoData'", NoDataOrErrorView.class);

        // These ids are bound only for clicks, so no fragment field is set; the view is kept here
        // only for unbind.
        view = Utils.findRequiredView(source, R.id.img_share, "method 'click'");
        viewImgShare = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                target.click(p);
            }
        });

        view = Utils.findRequiredView(source, R.id.rl_focus, "method 'click'");
        viewRlFocus = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                target.click(p);
            }
        });

        view = Utils.findRequiredView(source, R.id.rl_fan, "method 'click'");
        viewRlFan = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                target.click(p);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_info, "method 'click'");
        viewTvInfo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                target.click(p);
            }
        });

        view = Utils.findRequiredView(source, R.id.fl_setting, "method 'click'");
        viewFlSetting = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                target.click(p);
            }
        });

        view = Utils.findRequiredView(source, R.id.rl_un_foncs, "method 'click'");
        viewRlUnFoncs = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                target.click(p);
            }
        });

        view = Utils.findRequiredView(source, R.id.fl_focus, "method 'click'");
        viewFlFocus = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                target.click(p);
            }
        });

        view = Utils.findRequiredView(source, R.id.txt_chat, "method 'click'");
        viewTxtChat = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                target.click(p);
            }
        });

        view = Utils.findRequiredView(source, R.id.rl_chat, "method 'click'");
        viewRlChat = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                target.click(p);
            }
        });

        // rl_getpraise is routed to the same click method as the others.
        view = Utils.findRequiredView(source, R.id.rl_getpraise, "method 'click'");
        viewRlGetpraise = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                target.click(p);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Works on a local copy because the member is cleared before the fields; a second call
        // finds null and throws.
        UserDetailFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first so that any later unbind call fails immediately.
        this.target = null;

        // Nulls every view field on the fragment, so fragment code running after unbind sees null
        // views; onPageChanged checks scrollablelayout for this.
        target.img_back = null;
        target.txt_name = null;
        target.img_icon = null;
        target.txt_focus_num = null;
        target.txt_fan_num = null;
        target.txt_getpraise_num = null;
        target.img_sex = null;
        target.txt_introduce = null;
        target.rl_self = null;
        target.rl_ohter_un_focus = null;
        target.rl_ohter_focus = null;
        target.scrollablelayout = null;
        target.slidingtablayout = null;
        target.viewPager = null;
        target.img_null = null;
        target.viewNoData = null;

        // Removes each listener, which holds a reference to the fragment, so the views no longer
        // keep it reachable.
        viewImgBack.setOnClickListener(null);
        viewImgBack = null;
        viewImgIcon.setOnClickListener(null);
        viewImgIcon = null;
        viewImgShare.setOnClickListener(null);
        viewImgShare = null;
        viewRlFocus.setOnClickListener(null);
        viewRlFocus = null;
        viewRlFan.setOnClickListener(null);
        viewRlFan = null;
        viewTvInfo.setOnClickListener(null);
        viewTvInfo = null;
        viewFlSetting.setOnClickListener(null);
        viewFlSetting = null;
        viewRlUnFoncs.setOnClickListener(null);
        viewRlUnFoncs = null;
        viewFlFocus.setOnClickListener(null);
        viewFlFocus = null;
        viewTxtChat.setOnClickListener(null);
        viewTxtChat = null;
        viewRlChat.setOnClickListener(null);
        viewRlChat = null;
        viewRlGetpraise.setOnClickListener(null);
        viewRlGetpraise = null;
    }
}
