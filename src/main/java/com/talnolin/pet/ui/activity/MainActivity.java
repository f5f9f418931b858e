/*
 * Hosts the four main tabs in one content area, a side drawer menu and the publish button, and
 * reacts to app-wide events. Tab fragments are created only when first shown, kept in fragments by
 * tab position, and switched by hiding and showing them. showTab is the single path that changes
 * the visible tab and posts a TabChangeEvent. A login change swaps the fourth tab's fragment, a
 * publish returns to the first tab, and an IMLoginEvent signs into IM with the account it carries.
 * A weak reference to the activity is registered with ActivityStack and removed on destroy.
 */
package com.talnolin.pet.ui.activity;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.talnolin.pet.R;
import com.talnolin.pet.account.AppState;
import com.talnolin.pet.account.TimLoginCallback;
import com.talnolin.pet.base.BaseActivity;
import com.talnolin.pet.event.CountHolder;
import com.talnolin.pet.event.LoginEvent;
import com.talnolin.pet.event.OpenMenuEvent;
import com.talnolin.pet.event.PublicUpdateEvent;
import com.talnolin.pet.event.TabChangeEvent;
import com.talnolin.pet.ui.fragment.home.HomeFragment;
import com.talnolin.pet.timchat.common.TimChatConfig;
import com.talnolin.pet.timchat.event.IMLoginEvent;
import com.talnolin.pet.timchat.im.login.ImLoginManager;
import com.talnolin.pet.ui.activity.publish.PublishActivity;
import com.talnolin.pet.ui.fragment.MsgFragment;
import com.talnolin.pet.ui.fragment.my.MyFragment;
import com.talnolin.pet.ui.fragment.user.UserDetailFragment;
import com.talnolin.pet.ui.tab.TabEntity;
import com.talnolin.pet.util.ActivityStack;
import com.talnolin.pet.util.AppRouter;
import com.talnolin.pet.ui.fragment.mainpet.MainPetFragment;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主页: 首页, 宠物, 消息, 我的 四个标签
 */
@Route(path = "/activity/MainActivity")
public class MainActivity extends BaseActivity {

    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.tab_layout)
    CommonTabLayout tabLayout;

    /**
     * Indexed by tab position 0 to 3; an entry is null until that tab is first shown, or after
     * onLoginEvent drops it.
     */
    private final Fragment[] fragments = new Fragment[4];
    /**
     * -1 means no tab is shown yet, so the first showTab is never skipped as a repeat.
     */
    private int currentTab = -1;
    /**
     * Kept so that onDestroy removes the same reference it added.
     */
    private WeakReference<Activity> self;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initViews() {
        self = new WeakReference<Activity>(this);
        ActivityStack.getInstance().addActivity(self);
        ArrayList<CustomTabEntity> tabs = new ArrayList<>();
        tabs.add(new TabEntity(getString(R.string.home), R.mipmap.tab_home_selected, R.mipmap.tab_home_normal));
        tabs.add(new TabEntity(getString(R.string.pet), R.mipmap.tab_pet_selected, R.mipmap.tab_pet_normal));
        tabs.add(new TabEntity(getString(R.string.main_tab_msg), R.mipmap.tab_msg_selected, R.mipmap.tab_msg_normal));
        tabs.add(new TabEntity(getString(R.string.main_tab_my), R.mipmap.tab_my_selected, R.mipmap.tab_my_normal));
        tabLayout.setTextSelectColor(getResources().getColor(R.color._FE5147));
        tabLayout.setTextUnselectColor(getResources().getColor(R.color._802C2954));
        tabLayout.setTabData(tabs);
        // The menu is added only when none is there, so a recreated activity keeps the menu the
        // system restored instead of stacking a second one.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_menu) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fl_menu, new MyFragment()).commitAllowingStateLoss();
        }
        // 重建时移除系统恢复的标签页, 由 showTab 重新创建
        FragmentTransaction restored = getSupportFragmentManager().beginTransaction();
        // fragments is empty after recreation, so restored tab fragments would otherwise stay in
        // fl_content under the new ones.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment != null && fragment.getId() == R.id.fl_content) {
                restored.remove(fragment);
            }
        }
        // Committed before showTab(0) starts its own transaction, so the removal is queued first.
        restored.commitAllowingStateLoss();
        showTab(0);
    }

    @Override
    protected void initListener() {
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                showTab(position);
            }

            @Override
            public void onTabReselect(int position) {
                // 再次点击当前标签, 刷新该页
                EventBus.getDefault().post(new CountHolder(position));
            }
        });
        // 发布入口: 登录后打开发布页
        findViewById(R.id.img_public).setOnClickListener(v -> {
            // When checkLogin reports no login, nothing opens.
            if (AppState.currentUser.checkLogin()) {
                AppRouter.openPublish(PublishActivity.PUBLISH_TYPE_PICTURE);
            }
        });
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    private void showTab(int position) {
        // A repeated selection does nothing and posts no TabChangeEvent; onLoginEvent resets
        // currentTab to get past this check.
        if (position == currentTab) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Skipped when no tab is shown yet.
        if (currentTab >= 0 && fragments[currentTab] != null) {
            transaction.hide(fragments[currentTab]);
        }
        if (fragments[position] == null) {
            fragments[position] = createTab(position);
            if (fragments[position] != null) {
                // Added to fl_content only the first time; later visits show the same instance,
                // which keeps its state.
                transaction.add(R.id.fl_content, fragments[position]);
            }
        } else {
            transaction.show(fragments[position]);
        }
        // Allowing state loss means a switch triggered by an event after the state is saved does
        // not throw, though such a change can be lost if the activity is recreated.
        transaction.commitAllowingStateLoss();
        currentTab = position;
        // Keeps the tab bar in step when the switch comes from an event rather than a tap.
        tabLayout.setCurrentTab(position);
        EventBus.getDefault().post(new TabChangeEvent());
    }

    private Fragment createTab(int position) {
        switch (position) {
            case 0:
                return HomeFragment.newInstance();
            case 1:
                return MainPetFragment.newInstance();
            case 2:
                return MsgFragment.newInstance();
            default:
                // Every position other than 0, 1 and 2 gets the user's own page.
                return UserDetailFragment.newInstanceSelf(true, true);
        }
    }

    /**
     * 发布成功后回到首页
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPublicUpdateEvent(PublicUpdateEvent event) {
        // When the first tab is already shown, this returns without posting a TabChangeEvent.
        showTab(0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOpenMenuEvent(OpenMenuEvent event) {
        drawerLayout.openDrawer(GravityCompat.START);
    }

    /**
     * 登录或退出后, 我的 标签换成当前账号的页面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event) {
        // If the fourth tab was never shown there is nothing to replace, since it is built for the
        // current account on first show anyway.
        if (fragments[3] != null) {
            getSupportFragmentManager().beginTransaction().remove(fragments[3]).commitAllowingStateLoss();
            fragments[3] = null;
            if (currentTab == 3) {
                // Reset so showTab does not treat 3 as already shown; with -1 it also skips hiding
                // the fragment that was just removed. Example: on tab 3, a login removes the page
                // and shows a new one at once; on tab 1, the new page waits until tab 3 is tapped.
                currentTab = -1;
                showTab(3);
            }
        }
    }

    /**
     * 登录或注册后拿到IM签名, 与开屏时一样登录IM
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onIMLoginEvent(IMLoginEvent event) {
        // Set before login so IM code that reads TimChatConfig.identifier sees the new account.
        TimChatConfig.identifier = event.identifier;
        ImLoginManager.login(TimChatConfig.identifier, event.sig, new TimLoginCallback());
    }

    @Override
    protected void onDestroy() {
        // Removed before super.onDestroy, using the same weak reference that initViews added.
        ActivityStack.getInstance().removeActivity(self);
        super.onDestroy();
    }
}
