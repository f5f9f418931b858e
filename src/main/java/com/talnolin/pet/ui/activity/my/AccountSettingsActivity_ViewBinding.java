/*
 * Binds views from AccountSettingsActivity's layout into the activity's fields and sends clicks on
 * nine of them to the activity's click(View) method through DebouncingOnClickListener. The
 * constructor looks up each required view in the source hierarchy. Views that take a click are
 * also kept in private fields of this binder, so that unbind can detach their listeners later.
 * unbind clears both the activity's fields and those listeners, and it can run only once: a second
 * call throws.
 */
package com.talnolin.pet.ui.activity.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnolin.pet.R;
import com.talnolin.pet.view.CommonTitleView;
import com.talnolin.pet.view.MenuSettingItemView;
import com.ruffian.library.widget.RImageView;

public class AccountSettingsActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, so a null value here means the bindings are already cleared.
     */
    private AccountSettingsActivity target;

    /**
     * Each of these holds a view that got a click listener, so unbind can remove exactly that
     * listener; btnIpView and btnFormalView, declared further down, serve the same purpose.
     */
    private View rlPersonalSettingView;
    private View menuAddressSettingView;
    private View menuAccountSecuritySettingView;
    private View menuPrivacySettingView;
    private View menuClearCacheSettingView;
    private View menuUpdataSettingView;
    private View tvLogoutView;

    @UiThread
    public AccountSettingsActivity_ViewBinding(AccountSettingsActivity target) {
        // Binds against the window's decor view, so the activity's content must already be set, or
        // the required lookups below fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AccountSettingsActivity_ViewBinding(final AccountSettingsActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is missing or the view has another type; the
        // quoted text names the field in that error message.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", CommonTitleView.class);
        target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", RImageView.class);
        target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
        target.tvSlogan = Utils.findRequiredViewAsType(source, R.id.tv_slogan, "field 'tvSlogan'", TextView.class);
        // A clickable view is looked up once, then cast for the activity field and stored here, so
        // the same View object is assigned, listened to and later released.
        view = Utils.findRequiredView(source, R.id.rl_personal_setting, "field 'rlPersonalSetting' and method 'click'");
        target.rlPersonalSetting = Utils.castView(view, R.id.rl_personal_setting, "field 'rlPersonalSetting'", RelativeLayout.class);
        rlPersonalSettingView = view;
        // Every listener forwards to the same target.click, so that method must tell the views
        // apart from the view it is passed; the debouncing base class drops a click that comes too
        // soon after another.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.menu_address_setting, "field 'menuAddressSetting' and method 'click'");
        target.menuAddressSetting = Utils.castView(view, R.id.menu_address_setting, "field 'menuAddressSetting'", MenuSettingItemView.class);
        menuAddressSettingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.menu_account_security_setting, "field 'menuAccountSecuritySetting' and method 'click'");
        target.menuAccountSecuritySetting = Utils.castView(view, R.id.menu_account_security_setting, "field 'menuAccountSecuritySetting'", MenuSettingItemView.class);
        menuAccountSecuritySettingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.menu_privacy_setting, "field 'menuPrivacySetting' and method 'click'");
        target.menuPrivacySetting = Utils.castView(view, R.id.menu_privacy_setting, "field 'menuPrivacySetting'", MenuSettingItemView.class);
        menuPrivacySettingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        // The Wi-Fi and mobile-data video rows are bound as fields only and get no listener here.
        target.menu_wifi_video_setting = Utils.findRequiredViewAsType(source, R.id.menu_wifi_video_setting, "field 'menu_wifi_video_setting'", MenuSettingItemView.class);
        target.menu_flow_video_setting = Utils.findRequiredViewAsType(source, R.id.menu_flow_video_setting, "field 'menu_flow_video_setting'", MenuSettingItemView.class);
        view = Utils.findRequiredView(source, R.id.menu_clear_cache_setting, "field 'menu_clear_cache_setting' and method 'click'");
        target.menu_clear_cache_setting = Utils.castView(view, R.id.menu_clear_cache_setting, "field 'menu_clear_cache_setting'", MenuSettingItemView.class);
        menuClearCacheSettingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        // The push row is bound as a field only, with no listener.
        target.menu_push_setting = Utils.findRequiredViewAsType(source, R.id.menu_push_setting, "field 'menu_push_setting'", MenuSettingItemView.class);
        view = Utils.findRequiredView(source, R.id.menu_updata_setting, "field 'menu_updata_setting' and method 'click'");
        target.menu_updata_setting = Utils.castView(view, R.id.menu_updata_setting, "field 'menu_updata_setting'", MenuSettingItemView.class);
        menuUpdataSettingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        // view_ip, ed_ip and txt_url are bound as fields only.
        target.view_ip = Utils.findRequiredViewAsType(source, R.id.view_ip, "field 'view_ip'", LinearLayout.class);
        target.ed_ip = Utils.findRequiredViewAsType(source, R.id.ed_ip, "field 'ed_ip'", EditText.class);
        target.txt_url = Utils.findRequiredViewAsType(source, R.id.txt_url, "field 'txt_url'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_logout, "field 'tv_logout' and method 'click'");
        target.tv_logout = Utils.castView(view, R.id.tv_logout, "field 'tv_logout'", TextView.class);
        tvLogoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        // btn_ip and btn_formal have no field in the activity; only this binder keeps them, for
        // their listeners.
        view = Utils.findRequiredView(source, R.id.btn_ip, "method 'click'");
        btnIpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_formal, "method 'click'");
        btnFormalView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    /**
     * These fields are declared after the constructor, but Java fields are set up before the
     * constructor body runs, so the assignments above them are valid.
     */
    private View btnIpView;
    private View btnFormalView;

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied to a local and the field is nulled first, so any later call finds
        // null and throws instead of clearing twice.
        AccountSettingsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, the activity's view fields are null, so any code that uses them after
        // unbinding sees null.
        target.title = null;
        target.ivHead = null;
        target.tvNickname = null;
        target.tvSlogan = null;
        target.rlPersonalSetting = null;
        target.menuAddressSetting = null;
        target.menuAccountSecuritySetting = null;
        target.menuPrivacySetting = null;
        target.menu_wifi_video_setting = null;
        target.menu_flow_video_setting = null;
        target.menu_clear_cache_setting = null;
        target.menu_push_setting = null;
        target.menu_updata_setting = null;
        target.view_ip = null;
        target.ed_ip = null;
        target.txt_url = null;
        target.tv_logout = null;

        // Removing each listener drops the anonymous listener, which holds the activity through
        // the captured target, from the view.
        rlPersonalSettingView.setOnClickListener(null);
        rlPersonalSettingView = null;
        menuAddressSettingView.setOnClickListener(null);
        menuAddressSettingView = null;
        menuAccountSecuritySettingView.setOnClickListener(null);
        menuAccountSecuritySettingView = null;
        menuPrivacySettingView.setOnClickListener(null);
        menuPrivacySettingView = null;
        menuClearCacheSettingView.setOnClickListener(null);
        menuClearCacheSettingView = null;
        menuUpdataSettingView.setOnClickListener(null);
        menuUpdataSettingView = null;
        tvLogoutView.setOnClickListener(null);
        tvLogoutView = null;
        btnIpView.setOnClickListener(null);
        btnIpView = null;
        btnFormalView.setOnClickListener(null);
        btnFormalView = null;
    }
}
