/*
 * Binds the six profile rows and the title view of PersonalInfoConfigActivity's layout into its
 * fields, and sends clicks on the six rows to the activity's click(View) through
 * DebouncingOnClickListener. Each clickable row is also kept in a binder field, so unbind can
 * remove its listener. unbind nulls the fields and listeners and throws if it is called a second
 * time.
 */
package com.talnolin.pet.ui.activity.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnolin.pet.R;
import com.talnolin.pet.view.CommonTitleView;
import com.talnolin.pet.view.MenuSettingItemView;

public class PersonalInfoConfigActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which marks the bindings as cleared.
     */
    private PersonalInfoConfigActivity target;

    /**
     * These are the six row views that got a click listener, kept so unbind can detach each one.
     */
    private View headimageView;
    private View nicknameView;
    private View sexView;
    private View sloganView;
    private View birthView;
    private View locationView;

    @UiThread
    public PersonalInfoConfigActivity_ViewBinding(PersonalInfoConfigActivity target) {
        // Uses the window's decor view, so the activity's content view must be set first, or the
        // required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PersonalInfoConfigActivity_ViewBinding(final PersonalInfoConfigActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent; the same view is then cast for the field
        // and stored for unbinding.
        view = Utils.findRequiredView(source, R.id.info_config_headimage, "field 'infoConfigHeadimage' and method 'click'");
        target.infoConfigHeadimage = Utils.castView(view, R.id.info_config_headimage, "field 'infoConfigHeadimage'", MenuSettingItemView.class);
        headimageView = view;
        // All six listeners call the same click method, which dispatches on the view id; the
        // location row matches no case there.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.info_config_nickname, "field 'infoConfigNickname' and method 'click'");
        target.infoConfigNickname = Utils.castView(view, R.id.info_config_nickname, "field 'infoConfigNickname'", MenuSettingItemView.class);
        nicknameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.info_config_sex, "field 'infoConfigSex' and method 'click'");
        target.infoConfigSex = Utils.castView(view, R.id.info_config_sex, "field 'infoConfigSex'", MenuSettingItemView.class);
        sexView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.info_config_slogan, "field 'infoConfigSlogan' and method 'click'");
        target.infoConfigSlogan = Utils.castView(view, R.id.info_config_slogan, "field 'infoConfigSlogan'", MenuSettingItemView.class);
        sloganView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.info_config_birth, "field 'infoConfigBirth' and method 'click'");
        target.infoConfigBirth = Utils.castView(view, R.id.info_config_birth, "field 'infoConfigBirth'", MenuSettingItemView.class);
        birthView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.info_config_location, "field 'infoConfigLocation' and method 'click'");
        target.infoConfigLocation = Utils.castView(view, R.id.info_config_location, "field 'infoConfigLocation'", MenuSettingItemView.class);
        locationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        // The title view is bound after the rows and gets no listener; its back action is set in
        // the activity's initData.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", CommonTitleView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is nulled before any field is cleared, so a repeated call fails at the check
        // above.
        PersonalInfoConfigActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.infoConfigHeadimage = null;
        target.infoConfigNickname = null;
        target.infoConfigSex = null;
        target.infoConfigSlogan = null;
        target.infoConfigBirth = null;
        target.infoConfigLocation = null;
        target.title = null;

        // Removing the listeners drops their hold on the activity through the captured target.
        headimageView.setOnClickListener(null);
        headimageView = null;
        nicknameView.setOnClickListener(null);
        nicknameView = null;
        sexView.setOnClickListener(null);
        sexView = null;
        sloganView.setOnClickListener(null);
        sloganView = null;
        birthView.setOnClickListener(null);
        birthView = null;
        locationView.setOnClickListener(null);
        locationView = null;
    }
}
