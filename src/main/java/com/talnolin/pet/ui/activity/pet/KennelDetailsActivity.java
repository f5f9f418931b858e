/*
 * Shows a kennel's home page: a header filled from the kennel data, plus four tab fragments in a
 * ViewPager placed inside a ScrollableLayout. FeedPresenter fetches the kennel data and
 * DynamicListPresenter fetches and changes the follow state. Both presenters report back through
 * onResult and onFailure, which pass request codes 104003 and 106005 on to handleBean and
 * handleError. Pull-to-refresh and load-more from the SmartRefreshLayout go to the fragment at
 * currentTab through loadableFragments. Fragments report back through setLoadStateListener, which
 * stores a flag per tab in loadMoreEnabled. A UserEvent reloads the header data.
 */
package com.talnolin.pet.ui.activity.pet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.flyco.tablayout.SlidingTabLayout;
import com.talnolin.pet.R;
import com.talnolin.pet.account.UserSession;
import com.talnolin.pet.base.BaseActivity;
import com.talnolin.pet.base.BaseScrollAbleFragment;
import com.talnolin.pet.callback.LoadStateListener;
import com.talnolin.pet.callback.PageLoader;
import com.talnolin.pet.event.FocusOrLikeEvent;
import com.talnolin.pet.event.UserEvent;
import com.talnolin.pet.mvp.bean.BaseBean;
import com.talnolin.pet.mvp.bean.LikeEventBean;
import com.talnolin.pet.mvp.bean.kennel.KennelHomePage;
import com.talnolin.pet.mvp.bean.user.UserFocusBean;
import com.talnolin.pet.mvp.contract.DynamicListContract;
import com.talnolin.pet.mvp.contract.FeedContract;
import com.talnolin.pet.mvp.network.error.ApiError;
import com.talnolin.pet.mvp.presenter.DynamicListPresenter;
import com.talnolin.pet.mvp.presenter.FeedPresenter;
import com.talnolin.pet.timchat.ui.ChatActivity;
import com.talnolin.pet.ui.adapter.PagerAdapter;
import com.talnolin.pet.ui.fragment.pet.kenneldetail.KennelDetailsFragment;
import com.talnolin.pet.ui.fragment.pet.kenneldetail.KennelEvaluateDetailsFragment;
import com.talnolin.pet.ui.fragment.pet.kenneldetail.KennelIntroduceDetailsFragment;
import com.talnolin.pet.ui.fragment.pet.kenneldetail.KennelMatingDetailsFragment;
import com.talnolin.pet.util.AppUtils;
import com.talnolin.pet.util.ButtonStateUtils;
import com.talnolin.pet.util.ImageLoader;
import com.talnolin.pet.util.ToastUtils;
import com.talnolin.pet.video.VideoPlayerManager;
import com.talnolin.pet.view.emptyview.EmptyState;
import com.talnolin.pet.view.emptyview.NoDataOrErrorView;
import com.talnolin.pet.view.scrollablelayoutlib.ScrollableLayout;
import com.ruffian.library.widget.RTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.imsdk.TIMConversationType;
import com.vondear.rxtool.n;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Reached by route path. Callers supply the kennel as an int extra named "kennelId".
 */
@Route(path = "/pet/KennelDetailsActivity")
public class KennelDetailsActivity extends BaseActivity implements LoadStateListener, FeedContract.FeedView, DynamicListContract.Callback {
    @BindView(R.id.img_bg)
    ImageView img_bg;
    @BindView(R.id.img_icon)
    ImageView img_icon;
    @BindView(R.id.txt_name)
    RTextView txt_name;
    @BindView(R.id.slidingtablayout)
    SlidingTabLayout slidingtablayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.scrollablelayout)
    ScrollableLayout scrollablelayout;
    @BindView(R.id.view_no_data)
    NoDataOrErrorView view_no_data;
    @BindView(R.id.rl_title)
    FrameLayout rl_title;
    @BindView(R.id.txt_title)
    TextView txt_title;
    @BindView(R.id.view_line)
    View view_line;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_authentication)
    TextView tv_authentication;
    @BindView(R.id.txt_lable)
    TextView txt_lable;
    @BindView(R.id.txt_introduce)
    TextView txt_introduce;
    @BindView(R.id.tv_focus)
    RTextView tv_focus;
    @BindView(R.id.txt_distance_centent)
    TextView txt_distance_centent;

    /**
     * fragments and loadableFragments are filled in the same order, so one index serves as the tab
     * position in the pager, in both lists and in loadMoreEnabled.
     */
    private List<Fragment> fragments;
    private List<PageLoader> loadableFragments = new ArrayList<>();
    /**
     * Changed only by the page-change listener. It indexes loadableFragments and loadMoreEnabled,
     * so it must stay between 0 and 3.
     */
    private int currentTab = 0;
    /**
     * Set to -1 when the intent carries no "kennelId" extra.
     */
    private int kennelId;
    /**
     * Stays null until a 104003 result arrives. The click handlers and showKennelInfo check for
     * null before using it.
     */
    private KennelHomePage kennelHomePage;
    /**
     * One flag per tab. Tab 0 starts as true and the others as false until their fragments call
     * setLoadStateListener.
     */
    private boolean[] loadMoreEnabled = new boolean[]{true, false, false, false};
    private DynamicListPresenter focusPresenter;
    private FeedPresenter homePresenter;

    @Override
    public void onResult(int what, Object bean) {
        // The cast assumes the presenters deliver BaseBean subclasses. Any other object throws
        // ClassCastException here.
        handleBean(what, (BaseBean) bean);
    }


    @Override
    public void onFailure(int what, Object error) {
        handleError(what, (ApiError) error);
    }

    @Override
    protected void initData() {
        // The content stays hidden until showKennelInfo receives kennel data. handleError hides it
        // again when the 104003 request fails.
        scrollablelayout.setVisibility(View.GONE);
        // Uses the same dp value as maxOffset in the scroll listener, so the title bar becomes
        // fully opaque at the reserved height.
        scrollablelayout.setReserveHeight(com.f.a.a.a_2.a(76.0f));
        kennelId = getIntent().getIntExtra("kennelId", -1);
        initFragments();
    }

    private void initFragments() {
        // The title order must match the order in which the fragments are added below, because the
        // tab layout pairs them by index.
        String[] titles = {getString(R.string.intro), getString(R.string.population), getString(R.string.order_comment), getString(R.string.dynamic)};
        fragments = new ArrayList<>();
        // The second argument equals this fragment's index in both lists.
        KennelIntroduceDetailsFragment kennelIntroduceDetailsFragment = KennelIntroduceDetailsFragment.newInstance(kennelId, 0);
        // Registers this activity as the fragment's LoadStateListener, which is how
        // setLoadStateListener gets called.
        kennelIntroduceDetailsFragment.setListener(this);
        loadableFragments.add(kennelIntroduceDetailsFragment);
        fragments.add(kennelIntroduceDetailsFragment);

        KennelMatingDetailsFragment kennelMatingDetailsFragment = KennelMatingDetailsFragment.newInstance(kennelId, 1);
        kennelMatingDetailsFragment.setListener(this);
        loadableFragments.add(kennelMatingDetailsFragment);
        fragments.add(kennelMatingDetailsFragment);

        KennelEvaluateDetailsFragment kennelEvaluateDetailsFragment = KennelEvaluateDetailsFragment.newInstance(kennelId, 2);
        kennelEvaluateDetailsFragment.setListener(this);
        loadableFragments.add(kennelEvaluateDetailsFragment);
        fragments.add(kennelEvaluateDetailsFragment);

        KennelDetailsFragment kennelDetailsFragment = KennelDetailsFragment.newInstance(kennelId, 3);
        kennelDetailsFragment.setListener(this);
        loadableFragments.add(kennelDetailsFragment);
        fragments.add(kennelDetailsFragment);

        viewPager.setAdapter(new PagerAdapter(getSupportFragmentManager(), fragments));
        slidingtablayout.setViewPager(viewPager, titles);

        // Applies the scroll container and refresh settings for the first tab when the tabs are
        // built.
        onTabSelected(currentTab);
    }

    /**
     * The branch and the flag lookup read currentTab, while the scroll container uses position.
     * Both callers make these equal: the page listener assigns currentTab first, and initFragments
     * passes currentTab itself.
     */
    public void onTabSelected(int position) {
        if (currentTab != 0) {
            refreshLayout.c(true);
            setRefreshEnabled(loadMoreEnabled[currentTab]);
        } else {
            refreshLayout.c(false);
            setRefreshEnabled(true);
        }
        if (scrollablelayout != null) {
            // The cast requires every fragment to extend BaseScrollAbleFragment. The
            // ScrollableLayout then treats that fragment as its current scrollable container.
            scrollablelayout.getHelper().setCurrentScrollableContainer((BaseScrollAbleFragment) fragments.get(position));
        }
        // Runs after both branches, so this call's stored per-tab flag is the last value given to
        // setRefreshEnabled, on tab 0 as well.
        setRefreshEnabled(loadMoreEnabled[currentTab]);
    }

    @Override
    protected void initStatusBar() {
        immersionBar.statusBarDarkFont(true, 0.2f).fitsSystemWindows(false).transparentStatusBar().init();
    }

    @OnClick(value = {R.id.img_back, R.id.tv_consultation, R.id.tv_focus, R.id.txt_distance_centent, R.id.img_call})
    public void click(View view) {
        // Taps that AppUtils.isFastClick reports as too quick are dropped before any branch runs.
        if (AppUtils.isFastClick()) return;
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_consultation:
                if (!UserSession.instance.checkLogin() || kennelHomePage == null) {
                    return;
                }
                Intent intent = new Intent(context, ChatActivity.class);
                // Opens a one-to-one (C2C) chat with the kennel's IM id. Both a login and loaded
                // kennel data are required first.
                intent.putExtra("identify", kennelHomePage.getImId());
                intent.putExtra("type", TIMConversationType.C2C);
                startActivity(intent);
                break;
            case R.id.tv_focus:
                if (UserSession.instance.checkLogin() && kennelHomePage != null) {
                    // changeFocus receives the tapped view, whose tag handleBean sets to
                    // kennelHomePage when a 106005 result arrives.
                    focusPresenter.changeFocus(view);
                    // Traced: with getFollow() 0, follow is 1 and 10 fans become 9. With any other
                    // value, follow is -1 and 10 fans become 11.
                    int follow = kennelHomePage.getFollow() == 0 ? 1 : -1;
                    kennelHomePage.setFans(kennelHomePage.getFans() - follow);
                    // The event carries the kennel id and the follow value as read at tap time,
                    // under event code 305.
                    LikeEventBean likeEventBean = new LikeEventBean(kennelHomePage.getKennelId(), kennelHomePage.getFollow(), 0);
                    EventBus.a().d(new FocusOrLikeEvent(305, likeEventBean));
                }
                break;
            case R.id.txt_distance_centent:
                // This branch checks only login and loaded data and takes no further action.
                if (!UserSession.instance.checkLogin() || kennelHomePage == null) {
                    return;
                }
                break;
            case R.id.img_call:
                if (kennelHomePage != null) {
                    n.c(context, kennelHomePage.getPhone());
                }
                break;
        }
    }

    @Override
    protected void initListeners() {
        // Retrying from the empty or error view repeats the kennel data request.
        view_no_data.setRetryHandler(() -> KennelDetailsActivity.this.retry());
        // 因为有viewpager嵌套, 所以刷新逻辑要分发给当前页
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshLayout.N(false);
                // Refresh passes true and load-more passes false to load, always on the fragment
                // at currentTab.
                loadableFragments.get(currentTab).load(true);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadableFragments.get(currentTab).load(false);
            }
        });
        scrollablelayout.setOnScrollListener(new ScrollableLayout.OnScrollListener() {
            // Worked example: with a maxOffset of 200 px, y = 50 gives an alpha of 0.25 and y =
            // 200 gives 1.0. Beyond 200 the alpha stays at 1.0 and the divider line appears.
            int maxOffset = com.f.a.a.a_2.a(76.0f);

            @Override
            public void onScroll(int y, int maxY) {
                if (currentTab != 0) {
                    // On the tabs other than the first, the argument is true only while the outer
                    // layout sits at y = 0.
                    refreshLayout.c(y == 0);
                    setRefreshEnabled(loadMoreEnabled[currentTab]);
                } else {
                    refreshLayout.c(false);
                    setRefreshEnabled(true);
                }

                if (y <= maxOffset) {
                    rl_title.setAlpha((y * 1.0f) / maxOffset);
                    txt_title.setAlpha((y * 1.0f) / maxOffset);
                    view_line.setVisibility(View.GONE);
                } else {
                    rl_title.setAlpha(1.0f);
                    txt_title.setAlpha(1.0f);
                    view_line.setVisibility(View.VISIBLE);
                }
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // currentTab must be assigned before onTabSelected, because that method reads
                // currentTab rather than position.
                currentTab = position;
                onTabSelected(position);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // The same instance is passed again to EventBus in onDestroy. onUserEvent is the
        // @Subscribe method on this object.
        EventBus.a().a(this);
    }

    private void retry() {
        loadData();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        homePresenter = new FeedPresenter(this);
        // Both presenters take this activity as their callback. focusPresenter must exist before
        // any tap on tv_focus.
        focusPresenter = new DynamicListPresenter(this);
        addPresenter(homePresenter);
        addPresenter(focusPresenter);
        loadData();

        // The background height is the value from n.b multiplied by 0.57 and truncated to an int.
        img_bg.getLayoutParams().height = (int) (n.b((Context) context) * 0.57);

        refreshLayout.e(false);
        refreshLayout.i(false);
    }

    private void loadData() {
        homePresenter.queryKennelHomePage(kennelId);
        // The loading state shown here is cleared by hideLoading in handleBean or in handleError,
        // whichever the response reaches.
        showLoading();
    }

    public void handleBean(int what, BaseBean bean) {
        switch (what) {
            // 104003 is the kennel data request. Any result of another bean type shows NO_DATA
            // instead of the content.
            case 104003:
                if (bean instanceof KennelHomePage) {
                    kennelHomePage = (KennelHomePage) bean;
                    if (kennelHomePage != null) {
                        showKennelInfo();
                        view_no_data.setState(EmptyState.NONE);
                    } else {
                        view_no_data.setState(EmptyState.NO_DATA);
                    }
                } else {
                    view_no_data.setState(EmptyState.NO_DATA);
                }
                break;
            // 106005 is the follow-state reply. The button state and the view tag are updated
            // together, so the next tv_focus tap works from current data.
            case 106005:
                if (bean instanceof UserFocusBean) {
                    UserFocusBean userFocusBean = (UserFocusBean) bean;
                    if (userFocusBean != null) {
                        kennelHomePage.setFollow(userFocusBean.getFollow());
                        ButtonStateUtils.setFocusState(tv_focus, kennelHomePage.getFollow());
                        tv_focus.setTag(kennelHomePage);
                    }
                }
                break;
        }
        //加载提示等
        hideLoading();

    }

    private void showKennelInfo() {
        if (kennelHomePage==null)return;
        // The follow state is requested with a second argument of 4 each time kennel data is
        // shown. Its reply arrives as 106005.
        focusPresenter.queryFocusState(kennelHomePage.getKennelId(), 4);
        scrollablelayout.setVisibility(View.VISIBLE);
        txt_title.setText(kennelHomePage.getName());
        txt_name.setText(kennelHomePage.getName());
        // The badge is set only for a level above 0. Levels 1 to 3 set the same drawable, and
        // higher levels set none.
        if (kennelHomePage.getLevel() > 0) {
            showLevelBadge();
        }
        ImageLoader.loadBackground(kennelHomePage.getBgimg(), img_bg);
        ImageLoader.loadAvatar(kennelHomePage.getAvatar(), img_icon);
        if (AppUtils.isEmpty(kennelHomePage.getCertify())) {
            tv_authentication.setText("未认证");
            tv_authentication.setTextColor(getResources().getColor(R.color._802C2954));
        } else {
            tv_authentication.setVisibility(View.VISIBLE);
            // Each certify entry is followed by a space. The list ["X","Y"] produces "X Y " plus
            // the suffix, which begins with its own space.
            StringBuffer sb = new StringBuffer();
            for (String s :
                    kennelHomePage.getCertify()) {
                sb.append(s + " ");
            }
            tv_authentication.setText(sb + " 官方认证");
            tv_authentication.setTextColor(getResources().getColor(R.color._0099FF));
        }
        txt_introduce.setText(kennelHomePage.getIntro());
        if (!AppUtils.isEmpty(kennelHomePage.getLabels())) {
            StringBuilder sb = new StringBuilder();
            int n = kennelHomePage.getLabels().size();

            // The labels are joined with " | " and no trailing separator: ["a","b","c"] becomes "a
            // | b | c".
            for (int i = 0; i < n; i++) {
                if (i == n - 1) {
                    sb.append(kennelHomePage.getLabels().get(i));
                } else {
                    sb.append(kennelHomePage.getLabels().get(i));
                    sb.append(" | ");
                }
            }
            txt_lable.setText(sb.toString());
            txt_lable.setVisibility(View.VISIBLE);
        } else {
            txt_lable.setVisibility(View.GONE);
        }
        txt_distance_centent.setText(kennelHomePage.getAddr());
    }

    private void showLevelBadge() {
        com.ruffian.library.widget.a.d_2 helper = txt_name.getHelper();
        switch (kennelHomePage.getLevel()) {
            case 1:
                helper.e(getDrawable(R.mipmap.img_excellent_kennel));
                break;
            case 2:
                helper.e(getDrawable(R.mipmap.img_excellent_kennel));
                break;
            case 3:
                helper.e(getDrawable(R.mipmap.img_excellent_kennel));
                break;
        }
    }

    /**
     * Loading stops for every error. Only a failed 104003 request hides the content and shows the
     * error state, while a non-empty message is shown as a toast for any code.
     */
    public void handleError(int what, ApiError error) {
        //请求结束停止加载动画
        hideLoading();
        switch (what) {
            case 104003:
                scrollablelayout.setVisibility(View.GONE);
                view_no_data.setState(EmptyState.ERROR_DATA);
                break;
        }

        if (!TextUtils.isEmpty(error.getErrorMsg())) {
            ToastUtils.show(error.getErrorMsg());
        }
    }


    @Override
    public void setLoadStateListener(boolean enable, int fragId) {
        if (refreshLayout != null) {
            refreshLayout.g();
            refreshLayout.h();
            // fragId must be between 0 and 3, or the array write throws
            // ArrayIndexOutOfBoundsException.
            loadMoreEnabled[fragId] = enable;
            setRefreshEnabled(loadMoreEnabled[fragId]);
        }
    }

    @Subscribe
    public void onUserEvent(UserEvent event) {
        // Any UserEvent repeats the kennel data request and shows loading again.
        loadData();
    }

    private void setRefreshEnabled(boolean enable) {
        // Passes true only when enable is false and the outer layout is scrolled to its maximum Y.
        // For example, with curY 300, maxY 300 and enable false, the argument is true. Every other
        // combination passes false.
        refreshLayout.b(!enable && scrollablelayout.getCurY() == scrollablelayout.getMaxY());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_kennel_details;
    }

    @Override
    public void onPause() {
        super.onPause();
        // The shared video player is paused when the activity pauses, and released in onDestroy.
        VideoPlayerManager.getInstance().pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        VideoPlayerManager.getInstance().release();
        EventBus.a().c(this);
    }
}
