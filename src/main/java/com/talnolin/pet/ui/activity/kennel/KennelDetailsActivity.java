/*
 * Shows one kennel's home page: a header with name, avatar, level badge, certification, labels,
 * address, hours and fan count, above four tabbed fragments. The kennel id comes from the intent
 * and is passed to every tab fragment. SearchPresenter loads the page and reports back through
 * onSuccess or onError, which dispatch to onDetailsLoaded and onDetailsError. The loaded
 * KennelHomePage is kept in kennelHome and read by the header binding and the share, chat and
 * follow handlers. Reloads happen on retry, in onChecked, and on each LoginEvent from EventBus,
 * which is registered in initData and unregistered in onDestroy.
 */
package com.talnolin.pet.ui.activity.kennel;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.flyco.tablayout.SlidingTabLayout;
import com.talnolin.pet.R;
import com.talnolin.pet.account.AppState;
import com.talnolin.pet.base.BaseActivity;
import com.talnolin.pet.base.BaseScrollAbleFragment;
import com.talnolin.pet.callback.BooleanCallback;
import com.talnolin.pet.event.LikeEventHolder;
import com.talnolin.pet.event.LoginEvent;
import com.talnolin.pet.mvp.bean.BaseBean;
import com.talnolin.pet.mvp.bean.LikeEventBean;
import com.talnolin.pet.mvp.bean.ShareKennelBean;
import com.talnolin.pet.mvp.bean.kennel.KennelHomePage;
import com.talnolin.pet.mvp.contract.FeedContract;
import com.talnolin.pet.mvp.contract.ImageContract;
import com.talnolin.pet.mvp.contract.PetContract;
import com.talnolin.pet.mvp.network.error.NetworkException;
import com.talnolin.pet.mvp.presenter2.PetDetailPresenter;
import com.talnolin.pet.mvp.presenter2.PetTabPresenter;
import com.talnolin.pet.mvp.presenter2.SearchPresenter;
import com.talnolin.pet.timchat.ui.ChatActivity;
import com.talnolin.pet.ui.adapter.PagerAdapter;
import com.talnolin.pet.ui.dialog.ShareDialog;
import com.talnolin.pet.ui.fragment.pet.kenneldetail.KennelDetailsFeedFragment;
import com.talnolin.pet.ui.fragment.pet.kenneldetail.KennelDetailsHotFragment;
import com.talnolin.pet.ui.fragment.pet.kenneldetail.KennelDetailsNewestFragment;
import com.talnolin.pet.ui.fragment.pet.kenneldetail.KennelIntroduceDetailsFragment;
import com.talnolin.pet.util.AppRouter;
import com.talnolin.pet.util.ButtonUtil;
import com.talnolin.pet.util.ImageLoadUtil;
import com.talnolin.pet.util.PetUtils;
import com.talnolin.pet.util.ToastUtil;
import com.talnolin.pet.view.emptyview.EmptyViewState;
import com.talnolin.pet.view.emptyview.NoDataOrErrorView;
import com.talnolin.pet.view.scrollablelayoutlib.ScrollableLayout;
import com.ruffian.library.widget.RTextView;
import com.ruffian.library.widget.helper.RTextViewHelper;
import com.tencent.imsdk.TIMConversationType;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 宠物园主页
 */
@Route(path = "/kennel/KennelDetailsActivity")
public class KennelDetailsActivity extends BaseActivity implements BooleanCallback, FeedContract.FeedListener, PetContract.PetListener, ImageContract.ImageListener {
    /**
     * Read from the "kennelId" int extra and stays -1 when the extra is missing; that value still
     * goes to the tab fragments and the page request.
     */
    private int kennelId;
    private SearchPresenter homePresenter;
    private PetDetailPresenter followPresenter;
    /**
     * Last page result. It is null until the first successful load, so the share, chat and follow
     * clicks check it first.
     */
    private KennelHomePage kennelHome;
    @BindView(R.id.txt_title)
    TextView txt_title;
    @BindView(R.id.scrollablelayout)
    ScrollableLayout scrollablelayout;
    @BindView(R.id.view_no_data)
    NoDataOrErrorView view_no_data;
    @BindView(R.id.img_icon)
    ImageView img_icon;
    @BindView(R.id.txt_name)
    RTextView txt_name;
    @BindView(R.id.tv_focus)
    RTextView tv_focus;
    @BindView(R.id.tv_authentication)
    TextView tv_authentication;
    @BindView(R.id.txt_focus_num)
    TextView txt_focus_num;
    @BindView(R.id.txt_lable)
    TextView txt_lable;
    @BindView(R.id.txt_business_hours)
    TextView txt_business_hours;
    @BindView(R.id.txt_distance_centent)
    TextView txt_distance_centent;
    @BindView(R.id.slidingtablayout)
    SlidingTabLayout slidingtablayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    private KennelIntroduceDetailsFragment introduceFragment;
    private List<Fragment> fragments;
    /**
     * Index of the selected tab, updated by the page listener so the scrollable container can
     * follow the pager.
     */
    private int currentTabIndex = 0;
    private PetTabPresenter chatPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_kennel_details;
    }

    @Override
    public void onSuccess(int apiCommand, Object resultObj) {
        // The cast assumes every success result is a BaseBean; anything else throws
        // ClassCastException.
        onDetailsLoaded(apiCommand, (BaseBean) resultObj);
    }

    @Override
    public void onError(int apiCommand, Object errorObj) {
        // The cast assumes every error object is a NetworkException.
        onDetailsError(apiCommand, (NetworkException) errorObj);
    }

    @Override
    protected void initViews() {
        // Header and tabs stay hidden until bindKennelInfo receives a page.
        scrollablelayout.setVisibility(View.GONE);
        // The id must be read before initTabs, since each fragment is created with it.
        kennelId = getIntent().getIntExtra("kennelId", -1);
        initTabs();
    }

    @Override
    protected void handleIntentExtras(Bundle intentExtras) {
        // All three presenters are registered as lifecycle callbacks of the base activity. The
        // page request then starts with the loading state shown.
        homePresenter = new SearchPresenter(this);
        followPresenter = new PetDetailPresenter(this);
        chatPresenter = new PetTabPresenter(this);
        addLifecycleCallback(homePresenter);
        addLifecycleCallback(followPresenter);
        addLifecycleCallback(chatPresenter);
        loadDetails(true);
    }

    @Override
    public void onChecked(boolean check) {
        // Reloads quietly, without switching the empty view to its loading state.
        loadDetails(false);
    }

    private void initTabs() {
        // Titles pair by position with the fragments added below: 0 is introduce, 1 newest, 2 hot
        // and 3 feed.
        String[] titles = {getString(R.string.home), getString(R.string.new_products), getString(R.string.hottest), getString(R.string.dynamic),};
        fragments = new ArrayList<>();
        introduceFragment = KennelIntroduceDetailsFragment.newInstance(kennelId);
        // Only the introduce fragment gets this activity as its listener.
        introduceFragment.setListener(this);
        fragments.add(introduceFragment);
        KennelDetailsNewestFragment newestFragment = KennelDetailsNewestFragment.newInstance(kennelId);
        fragments.add(newestFragment);
        KennelDetailsHotFragment hotFragment = KennelDetailsHotFragment.newInstance(kennelId);
        fragments.add(hotFragment);
        KennelDetailsFeedFragment feedFragment = KennelDetailsFeedFragment.newInstance(kennelId);
        fragments.add(feedFragment);
        viewPager.setAdapter(new PagerAdapter(getSupportFragmentManager(), fragments));
        slidingtablayout.setViewPager(viewPager, titles);
        // Points the scrollable layout at tab 0 at start; later changes come from the page
        // listener in initData.
        syncScrollableFragment(currentTabIndex);
    }

    public void onDetailsLoaded(int apiCommand, BaseBean bean) {
        // Only a result for command 104003 changes the page state; for any other command the
        // loading dialog is simply dismissed.
        if (apiCommand == 104003) {
            if (bean instanceof KennelHomePage) {
                kennelHome = (KennelHomePage) bean;
                if (kennelHome != null) {
                    bindKennelInfo();
                    view_no_data.setState(EmptyViewState.NONE);
                } else {
                    view_no_data.setState(EmptyViewState.NO_DATA);
                }
            } else {
                view_no_data.setState(EmptyViewState.NO_DATA);
            }
        }
        dismissLoading();
    }

    private void bindKennelInfo() {
        if (kennelHome == null) {
            return;
        }
        // The introduce tab receives the same page object.
        if (introduceFragment != null)
            introduceFragment.showHomePage(kennelHome);
        scrollablelayout.setVisibility(View.VISIBLE);
        // The follow button's look comes from getFollow, and the button carries the page as its
        // tag.
        ButtonUtil.setFollowState(tv_focus, kennelHome.getFollow());
        tv_focus.setTag(kennelHome);
        txt_title.setText(kennelHome.getName());
        txt_name.setText(kennelHome.getName());
        // Only a level above zero tries a badge, and showLevelBadge sets one only for levels 1 to
        // 3.
        if (kennelHome.getLevel() > 0) {
            showLevelBadge();
        }
        ImageLoadUtil.loadAvatar120(kennelHome.getAvatar(), img_icon);
        if (PetUtils.isListEmpty(kennelHome.getCertify())) {
            tv_authentication.setVisibility(View.GONE);
            tv_authentication.setText(getString(R.string.uncertified));
            tv_authentication.setTextColor(getResources().getColor(R.color._802C2954));
        } else {
            tv_authentication.setVisibility(View.VISIBLE);
            // Appends each certify entry with a trailing space, then a space and the certification
            // string: ["A","B"] gives "A B  " followed by that text.
            StringBuffer sb = new StringBuffer();
            for (String s : kennelHome.getCertify()) {
                sb.append(s + " ");
            }
            tv_authentication.setText(sb + " " + getString(R.string.certification));
            tv_authentication.setTextColor(getResources().getColor(R.color._0099FF));
        }
        if (!PetUtils.isListEmpty(kennelHome.getLabels())) {
            StringBuilder sb = new StringBuilder();
            int n = kennelHome.getLabels().size();
            // The separator goes after every label but the last, so ["A","B","C"] becomes "A | B |
            // C".
            for (int i = 0; i < n; i++) {
                if (i == n - 1) {
                    sb.append(kennelHome.getLabels().get(i));
                } else {
                    sb.append(kennelHome.getLabels().get(i));
                    sb.append(" | ");
                }
            }
            txt_lable.setText(sb.toString());
            txt_lable.setVisibility(View.VISIBLE);
        } else {
            txt_lable.setVisibility(View.GONE);
        }
        // Address and opening hours are each hidden when null or empty rather than shown blank.
        if (!TextUtils.isEmpty(kennelHome.getAddr())) {
            txt_distance_centent.setVisibility(View.VISIBLE);
            txt_distance_centent.setText(kennelHome.getAddr());
        } else {
            txt_distance_centent.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(kennelHome.getOpenTime())) {
            txt_business_hours.setVisibility(View.VISIBLE);
            txt_business_hours.setText(kennelHome.getOpenTime());
        } else {
            txt_business_hours.setVisibility(View.GONE);
        }
        bindFansCount();
    }

    private void bindFansCount() {
        // Reads kennelHome without a null check, so it is only called once a page is held. A count
        // of zero or less hides the line; otherwise the formatted count is followed by the
        // concerns string.
        if (kennelHome.getFansCount() > 0) {
            txt_focus_num.setVisibility(View.VISIBLE);
            txt_focus_num.setText(PetUtils.formatCount(kennelHome.getFansCount()) + getString(R.string.concerns));
        } else {
            txt_focus_num.setVisibility(View.GONE);
        }
    }

    private void showLevelBadge() {
        // Levels 1, 2 and 3 all set the same excellent-kennel icon on the name view; other levels
        // leave the view as it is.
        RTextViewHelper helper = txt_name.getHelper();
        switch (kennelHome.getLevel()) {
            case 1:
                helper.setIconNormal(getDrawable(R.mipmap.img_excellent_kennel));
                break;
            case 2:
                helper.setIconNormal(getDrawable(R.mipmap.img_excellent_kennel));
                break;
            case 3:
                helper.setIconNormal(getDrawable(R.mipmap.img_excellent_kennel));
                break;
            default:
                break;
        }
    }

    public void onDetailsError(int apiCommand, NetworkException exception) {
        // The loading dialog closes first, for every command.
        dismissLoading();
        if (apiCommand == 104003) {
            // For the page command the header is hidden and the empty view shows its error state,
            // whose retry handler calls retryLoad.
            scrollablelayout.setVisibility(View.GONE);
            view_no_data.setState(EmptyViewState.ERROR_DATA);
        }
        // Any non-empty server message is shown as a toast, whatever the command.
        if (!TextUtils.isEmpty(exception.getErrorMessage())) {
            ToastUtil.show(exception.getErrorMessage());
        }
    }

    private void loadDetails(boolean showLoading) {
        // Needs homePresenter from handleIntentExtras. With showLoading false the current screen
        // stays up until the result arrives.
        if (showLoading) view_no_data.setState(EmptyViewState.LOADING);
        homePresenter.loadPage(kennelId);
    }

    public void syncScrollableFragment(int index) {
        // The scrollable layout hands its scrolling to the selected fragment, so every page
        // fragment must be a BaseScrollAbleFragment or the cast throws.
        if (scrollablelayout != null)
            scrollablelayout.getHelper().setCurrentScrollableContainer((BaseScrollAbleFragment) fragments.get(index));
    }

    @Override
    protected void initData() {
        // Retry in the error view reloads with the loading state shown.
        view_no_data.setRetryHandler(() -> retryLoad());
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentTabIndex = position;
                syncScrollableFragment(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // onUserEvent only fires after this registration; onDestroy undoes it.
        EventBus.getDefault().register(this);
    }

    private void retryLoad() {
        loadDetails(true);
    }

    @OnClick({R.id.img_back, R.id.img_share, R.id.rl_chat, R.id.tv_focus, R.id.txt_focus_num, R.id.txt_distance_centent})
    public void click(View view) {
        // Taps that come too fast by PetUtils' check are dropped before any branch runs.
        if (PetUtils.isFastClick()) return;
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.img_share:
                if (kennelHome != null) {
                    // Share content is built from name, avatar, id and intro; the tap does nothing
                    // until a page has loaded.
                    ShareKennelBean shareBean = new ShareKennelBean(kennelHome.getName(), kennelHome.getAvatar(), kennelHome.getKennelId(), kennelHome.getIntro());
                    new ShareDialog(activity, PetUtils.buildShareContent(shareBean));
                }
                break;
            case R.id.rl_chat:
                // Chat needs a loaded page with a non-empty IM id; otherwise a toast says the
                // service is unavailable.
                if (kennelHome == null || TextUtils.isEmpty(kennelHome.getImid())) {
                    ToastUtil.show(getString(R.string.unable_service));
                    return;
                }
                // Only a logged-in user reaches the chat screen, which opens as a one-to-one C2C
                // conversation with the kennel's IM id.
                if (AppState.currentUser.checkLogin()) {
                    if (chatPresenter != null) chatPresenter.showDialog(kennelHome.getImid());
                    Intent intent = new Intent(activity, ChatActivity.class);
                    intent.putExtra("identify", kennelHome.getImid());
                    intent.putExtra("type", TIMConversationType.C2C);
                    startActivity(intent);
                }
                break;
            case R.id.tv_focus:
                if (AppState.currentUser.checkLogin() && kennelHome != null) {
                    // Follow needs login and a loaded page, and the presenter receives the tapped
                    // view, whose tag is the page.
                    followPresenter.onDragEnd(view);
                    // A getFollow of 0 makes follow 1 and lowers the count by one; any other value
                    // raises it by one, so 10 fans become 11.
                    int follow = kennelHome.getFollow() == 0 ? 1 : -1;
                    kennelHome.setFansCount(kennelHome.getFansCount() - follow);
                    bindFansCount();
                    // Other subscribers get a LikeEventHolder of type 305 carrying the kennel id
                    // and the page's follow value as it stands after the presenter call.
                    EventBus.getDefault().post(new LikeEventHolder(305, new LikeEventBean(kennelHome.getKennelId(), kennelHome.getFollow(), 0)));
                }
                break;
            case R.id.txt_focus_num:
                // Opens the media list by the intent's id, so it works even before a page loads.
                // Address taps fall through to the default branch and do nothing.
                AppRouter.openKennelAllMedia(kennelId);
                break;
            default:
                break;
        }
    }

    @Subscribe
    public void onUserEvent(LoginEvent event) {
        // Any LoginEvent reloads the page without the loading state.
        loadDetails(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy.
        EventBus.getDefault().unregister(this);
    }

}
