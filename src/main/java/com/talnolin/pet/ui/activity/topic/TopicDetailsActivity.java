/*
 * Shows one topic: a collapsible header with background, name, description and counts above two
 * tabbed TopicDetailsFragment lists (newest and hot) inside a SmartRefreshLayout. topicId arrives
 * through ARouter injection, the topic is fetched through topicPresenter, and the result comes
 * back via onSuccess/onError, which fill the header or show an error view with retry.
 * Pull-to-refresh and load-more go to the current tab's fragment through pageLoaders, and
 * fragments answer through onToggle, whose per-tab flags plus the scroll position decide whether
 * load-more is enabled. Follow, share and publish are handled in click, and EventBus events switch
 * tabs or reload after login.
 */
package com.talnolin.pet.ui.activity.topic;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.flyco.tablayout.SlidingTabLayout;
import com.talnolin.pet.R;
import com.talnolin.pet.account.AppState;
import com.talnolin.pet.base.BaseActivity;
import com.talnolin.pet.callback.BooleanCallback;
import com.talnolin.pet.callback.BooleanIntCallback;
import com.talnolin.pet.event.LikeEventHolder;
import com.talnolin.pet.event.LoginEvent;
import com.talnolin.pet.event.PublicUpdateEvent;
import com.talnolin.pet.mvp.bean.BaseBean;
import com.talnolin.pet.mvp.bean.LikeEventBean;
import com.talnolin.pet.mvp.bean.topic.TopicBean;
import com.talnolin.pet.mvp.bean.user.UserFocusBean;
import com.talnolin.pet.mvp.contract.ImageContract;
import com.talnolin.pet.mvp.contract.PayContract;
import com.talnolin.pet.mvp.network.error.NetworkException;
import com.talnolin.pet.mvp.presenter2.PetDetailPresenter;
import com.talnolin.pet.mvp.presenter2.PetListPresenter;
import com.talnolin.pet.ui.adapter.PagerAdapter;
import com.talnolin.pet.ui.dialog.ShareDialog;
import com.talnolin.pet.ui.fragment.toptic.TopicDetailsFragment;
import com.talnolin.pet.util.AppRouter;
import com.talnolin.pet.util.ButtonUtil;
import com.talnolin.pet.util.ImageLoadUtil;
import com.talnolin.pet.util.PetUtils;
import com.talnolin.pet.util.ToastUtil;
import com.talnolin.pet.video.AutoPlayManager;
import com.talnolin.pet.view.emptyview.EmptyViewState;
import com.talnolin.pet.view.emptyview.NoDataOrErrorView;
import com.talnolin.pet.view.scrollablelayoutlib.ScrollableLayout;
import com.ruffian.library.widget.RTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.util.SmartUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@Route(path = "/topic/TopicDetailsActivity")
public class TopicDetailsActivity extends BaseActivity implements BooleanIntCallback, PayContract.PayListener, ImageContract.ImageListener {

    /**
     * Filled by ARouter.inject in initViews; stays 0 when the intent carries no topicId.
     */
    @Autowired(name = "topicId")
    int topicId;

    /**
     * Both presenters are created in handleIntentExtras, so loadTopic and the follow click need
     * that to have run first.
     */
    private PetListPresenter topicPresenter;
    private PetDetailPresenter actionPresenter;

    @BindView(R.id.img_bg)
    ImageView img_bg;
    @BindView(R.id.scrollablelayout)
    ScrollableLayout scrollablelayout;
    @BindView(R.id.txt_name)
    TextView txt_name;
    @BindView(R.id.txt_introduce)
    TextView txt_introduce;
    @BindView(R.id.txt_photo_num)
    RTextView txt_photo_num;
    @BindView(R.id.txt_user_num)
    RTextView txt_user_num;
    @BindView(R.id.tv_focus)
    RTextView tv_focus;
    @BindView(R.id.rl_topic_top)
    RelativeLayout rl_topic_top;
    @BindView(R.id.txt_title)
    TextView txt_title;
    @BindView(R.id.slidingtablayout)
    SlidingTabLayout slidingtablayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    private String[] tabTitles;
    private List<Fragment> fragments;
    @BindView(R.id.view_no_data)
    NoDataOrErrorView view_no_data;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * One flag per tab, indexed like fragments and pageLoaders; set through onToggle, and while
     * true for the shown tab it keeps load-more disabled.
     */
    private boolean loadedFlags[] = {false, false};
    /**
     * The same fragments as in fragments, held as BooleanCallback so refresh and load-more can be
     * forwarded by tab index.
     */
    private List<BooleanCallback> pageLoaders = new ArrayList<>();
    /**
     * Updated in onPageSelected before selectPage reads it.
     */
    private int currentPage = 0;
    /**
     * Null until the first successful topic load; bindTopicInfo and the follow and share branches
     * of click check for it.
     */
    private TopicBean topic;

    @Override
    public void onSuccess(int what, Object obj) {
        // Results from both presenters land here with a result code in what; obj must be a
        // BaseBean or the cast throws.
        handleBeanResult(what, (BaseBean) obj);
    }

    @Override
    public void onError(int what, Object obj) {
        handleNetworkError(what, (NetworkException) obj);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_topic_details;
    }

    @Override
    protected void initViews() {
        // Injection must come before setupTabs, which passes topicId to both fragments.
        ARouter.getInstance().inject(this);
        // Stays hidden until bindTopicInfo has a topic to show.
        scrollablelayout.setVisibility(View.GONE);
        scrollablelayout.setReserveHeight(SmartUtil.dp2px(76.0F));
        setupTabs();
    }

    /**
     * 设置TAB相关
     */
    private void setupTabs() {
        tabTitles = new String[]{getString(R.string.newest), getString(R.string.hot_notes)};
        fragments = new ArrayList<>();
        // The third argument matches the fragment's index in pageLoaders, fragments and
        // loadedFlags, all of which use tab positions 0 for newest and 1 for hot.
        TopicDetailsFragment fragment = TopicDetailsFragment.newInstance("new", topicId, 0);
        fragment.setListener(this);
        pageLoaders.add(fragment);
        fragments.add(fragment);

        fragment = TopicDetailsFragment.newInstance("hot", topicId, 1);
        fragment.setListener(this);
        pageLoaders.add(fragment);
        fragments.add(fragment);

        viewPager.setAdapter(new PagerAdapter(getSupportFragmentManager(), fragments));
        slidingtablayout.setViewPager(viewPager, tabTitles);
        // Hooks the first tab to the scroll container and sets load-more for it.
        selectPage(currentPage);
    }

    public void selectPage(int position) {
        if (scrollablelayout != null) {
            scrollablelayout.getHelper().setCurrentScrollableContainer((TopicDetailsFragment) fragments.get(position));
        }
        // Reads currentPage rather than position, so callers must set currentPage first, as
        // onPageSelected does.
        updateRefreshEnabled(loadedFlags[currentPage]);
    }

    @Override
    protected void initStatusBar() {
        // Dark status bar icons over a transparent bar, with content drawn underneath it instead
        // of padded below.
        immersionBar.statusBarDarkFont(true, 0.20f)
                .fitsSystemWindows(false)
                .transparentStatusBar()
                .init();
    }

    @OnClick({R.id.img_back, R.id.img_public, R.id.img_share, R.id.tv_focus})
    public void click(View v) {
        // Drops rapid repeat taps via PetUtils.isFastClick, in addition to the binding's own
        // debouncing.
        if (PetUtils.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.img_public:
                // Publishing needs a login; the topic is stored in AppState.currentTopic before
                // the picker opens and is cleared again in onDestroy.
                if (AppState.currentUser.isLoggedIn()) {
                    AppState.currentTopic = topic;
                    AppRouter.openPicker(activity, 1);
                }
                break;
            case R.id.tv_focus:
                // Needs both a login and a loaded topic; the count and its view are updated right
                // away rather than waiting for the 106005 result.
                if (AppState.currentUser.isLoggedIn() && topic != null) {
                    actionPresenter.onDragEnd(v);
                    // onDragEnd has already flipped the follow value. Example: follow 0 (just
                    // unfollowed) and count 10 give delta 1 and a stored count of 9; follow 1 and
                    // count 10 give delta -1 and 11.
                    int delta = 1;
                    if (topic.getFollow() != 0) {
                        delta = -1;
                    }
                    topic.setFollowCount(topic.getFollowCount() - delta);
                    txt_user_num.setText(PetUtils.formatCount(topic.getFollowCount()));
                    // Broadcasts the topic's new follow state to any EventBus subscribers.
                    EventBus.getDefault().post(new LikeEventHolder(306, new LikeEventBean(topic.getTopicId(), topic.getFollow(), 0)));
                }
                break;
            case R.id.img_share:
                // Nothing happens before the topic has loaded.
                if (topic != null) {
                    new ShareDialog(activity, PetUtils.buildShareContent(topic));
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void initData() {
        // Retry from the error view reruns loadTopic.
        view_no_data.setRetryHandler(this::onRetry);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout jRefreshLayout) {
                // Pull-to-refresh calls onChecked(true) and load-more calls onChecked(false) on
                // the current tab's fragment; its onToggle reply stops the spinner.
                pageLoaders.get(currentPage).onChecked(true);
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout iRefreshLayout) {
                pageLoaders.get(currentPage).onChecked(false);
            }
        });

        scrollablelayout.setOnScrollListener(new ScrollableLayout.OnScrollListener() {
            // Scroll distance in pixels over which the header fades out and the title fades in.
            int threshold = SmartUtil.dp2px(148.0F);

            @Override
            public void onScroll(int currentY, int maxY) {
                // Pull-to-refresh only works while the header is fully expanded at the top.
                refreshLayout.setEnableRefresh(currentY == 0);
                // Load-more is rechecked on every scroll because it also depends on the header
                // being fully collapsed.
                updateRefreshEnabled(loadedFlags[currentPage]);
                if (currentY <= threshold) {
                    // Example: if the threshold works out to 296 px and currentY is 148, the title
                    // gets alpha 0.5 and the header 0.5; at 0 the title is invisible and the
                    // header opaque.
                    float alpha = currentY * 1.0f / threshold;
                    txt_title.setAlpha(alpha);
                    rl_topic_top.setAlpha(1 - alpha);
                } else {
                    // Past the threshold the end values are set directly, so alpha never leaves
                    // the 0 to 1 range.
                    rl_topic_top.setAlpha(0);
                    txt_title.setAlpha(1);
                }
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                currentPage = i;
                selectPage(currentPage);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });

        // Undone in onDestroy.
        EventBus.getDefault().register(this);
    }

    private void onRetry() {
        loadTopic();
    }

    @Override
    protected void handleIntentExtras(Bundle extras) {
        topicPresenter = new PetListPresenter(this);
        actionPresenter = new PetDetailPresenter(this);
        // Ties both presenters to the activity lifecycle before loadTopic below uses
        // topicPresenter.
        addLifecycleCallback(topicPresenter);
        addLifecycleCallback(actionPresenter);
        loadTopic();
        refreshLayout.setEnableOverScrollBounce(false);
        refreshLayout.setEnableOverScrollDrag(false);
    }

    private void loadTopic() {
        // Shows the loading state; the answer comes back through handleBeanResult or
        // handleNetworkError.
        view_no_data.setState(EmptyViewState.LOADING);
        topicPresenter.loadItem(topicId);
    }

    public void handleBeanResult(int what, BaseBean obj) {
        switch (what) {
            // A TopicBean replaces the held topic and fills the header; any other object,
            // including null, shows the no-data state.
            case 103003:
                if (obj instanceof TopicBean) {
                    topic = (TopicBean) obj;
                    if (topic != null) {
                        bindTopicInfo();
                        view_no_data.setState(EmptyViewState.NONE);
                    } else {
                        view_no_data.setState(EmptyViewState.NO_DATA);
                    }
                } else {
                    view_no_data.setState(EmptyViewState.NO_DATA);
                }
                break;
            // Stores the returned follow value on the topic, restyles the button and tags it with
            // the topic.
            case 106005:
                if (obj instanceof UserFocusBean) {
                    UserFocusBean userFocusResult = (UserFocusBean) obj;
                    if (userFocusResult != null) {
                        topic.setFollow(userFocusResult.getFollow());
                        ButtonUtil.setFollowState(tv_focus, topic.getFollow());
                        tv_focus.setTag(topic);
                    }
                }
                break;
            default:
                break;
        }
        // Runs for every code, including ones not handled above.
        dismissLoading();
    }

    private void bindTopicInfo() {
        if (topic == null) {
            return;
        }
        actionPresenter.resetRange(topic.getTopicId(), 6);
        // Reveals content hidden since initViews or by an earlier load error.
        scrollablelayout.setVisibility(View.VISIBLE);
        ImageLoadUtil.loadThumb750(topic.getBgimg(), img_bg);
        txt_name.setText(topic.getTopic());
        txt_title.setText(topic.getTopic());
        txt_introduce.setText(topic.getDesc());
        // Counts are written as plain numbers here, while the follow click formats its count
        // through PetUtils.formatCount.
        txt_photo_num.setText(topic.getFeedCount() + "");
        txt_user_num.setText(topic.getFollowCount() + "");
    }

    public void handleNetworkError(int what, NetworkException error) {
        // The loading indicator is dismissed for every error, but only the 103003 failure swaps
        // the content for the error view, whose retry reloads the topic.
        dismissLoading();
        switch (what) {
            case 103003:
                scrollablelayout.setVisibility(View.GONE);
                view_no_data.setState(EmptyViewState.ERROR_DATA);
                break;
        }
        // A toast appears only when the error carries a message.
        if (!TextUtils.isEmpty(error.getErrorMessage())) {
            ToastUtil.show(error.getErrorMessage());
        }
    }

    @Override
    public void onToggle(boolean isLoading, int position) {
        if (refreshLayout != null) {
            // Both spinners are finished because the callback does not say whether it answered a
            // refresh or a load-more.
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            // The flag is stored for the reporting tab, but load-more is recomputed from the shown
            // tab's flag, so a reply from the hidden tab leaves it as it was.
            loadedFlags[position] = isLoading;
            updateRefreshEnabled(loadedFlags[currentPage]);
        }
    }

    private void updateRefreshEnabled(boolean isLoading) {
        // Example: with the shown tab's flag false and curY 200 of maxY 300, load-more stays off;
        // at curY 300 it turns on, and a true flag keeps it off at any position.
        refreshLayout.setEnableLoadMore(!isLoading && scrollablelayout.getCurY() == scrollablelayout.getMaxY());
    }

    /**
     * 收到发布更新事件后切换到最新tab
     */
    @Subscribe
    public void onPublicUpdateEvent(PublicUpdateEvent event) {
        if (viewPager != null) {
            viewPager.setCurrentItem(0);
        }
    }

    @Subscribe
    public void onUserEvent(LoginEvent event) {
        // Any login event reloads the topic.
        loadTopic();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the AutoPlayManager singleton when the activity leaves the foreground.
        AutoPlayManager.getInstance().onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AutoPlayManager.getInstance().onDestroy();
        // Clears the topic stored by the publish click so it does not outlive this screen.
        AppState.currentTopic = null;
        EventBus.getDefault().unregister(this);
    }
}
