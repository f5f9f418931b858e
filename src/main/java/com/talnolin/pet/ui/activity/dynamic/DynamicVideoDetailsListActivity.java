/*
 * Shows subjects as a vertical, one-page-per-item list and plays the video on the page that is
 * selected or clicked, asking first when off Wi-Fi. SubjectPresenter loads pages: requestData
 * sends subjectId with the nextPage cursor, and the reply comes back through onSuccess to
 * handleBean under urlCode 115006, which appends to dataList and advances the cursor. Failures go
 * to handleError. Likes, follows and comments go through PetDetailPresenter and FollowPresenter,
 * and like or follow changes are posted on EventBus as LikeEventHolder, which this activity also
 * receives; needNotify lets it skip the full refresh for events it posted itself. initData
 * dereferences layoutManager and adapter, so initViews must have run before it.
 */
package com.talnolin.pet.ui.activity.dynamic;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import cn.jzvd.JZMediaManager;
import cn.jzvd.Jzvd;
import cn.jzvd.JzvdMgr;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.talnolin.pet.App;
import com.talnolin.pet.R;
import com.talnolin.pet.account.AppConfig;
import com.talnolin.pet.account.AppState;
import com.talnolin.pet.base.BaseActivity;
import com.talnolin.pet.callback.ItemClickCallback;
import com.talnolin.pet.callback.ViewClickCallback;
import com.talnolin.pet.event.LikeEventHolder;
import com.talnolin.pet.event.LoginEvent;
import com.talnolin.pet.event.PublicUpdateEvent;
import com.talnolin.pet.mvp.bean.BaseBean;
import com.talnolin.pet.mvp.bean.LikeEventBean;
import com.talnolin.pet.mvp.bean.comment.CommentBean;
import com.talnolin.pet.mvp.bean.subject.SubjectBean;
import com.talnolin.pet.mvp.contract.ImageContract;
import com.talnolin.pet.mvp.contract.MessageContract;
import com.talnolin.pet.mvp.contract.PetListContract;
import com.talnolin.pet.mvp.contract.SubjectContract;
import com.talnolin.pet.mvp.network.error.NetworkException;
import com.talnolin.pet.mvp.presenter2.FollowPresenter;
import com.talnolin.pet.mvp.presenter2.PetDetailPresenter;
import com.talnolin.pet.mvp.presenter2.SubjectPresenter;
import com.talnolin.pet.ui.adapter.DynamicVideoAdapter;
import com.talnolin.pet.ui.dialog.CommentDialog;
import com.talnolin.pet.util.AppRouter;
import com.talnolin.pet.util.ButtonUtil;
import com.talnolin.pet.util.DialogUtils;
import com.talnolin.pet.util.PetUtils;
import com.talnolin.pet.util.ToastUtil;
import com.talnolin.pet.video.AutoPlayManager;
import com.talnolin.pet.video.DynamicVideo;
import com.talnolin.pet.video.VideoEventListener;
import com.talnolin.pet.video.VideoPlayManager;
import com.talnolin.pet.video.ViewPagerLayoutManager;
import com.talnolin.pet.view.emptyview.EmptyRecyclerView;
import com.talnolin.pet.view.emptyview.NoDataOrErrorView;
import com.ruffian.library.widget.RTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.vondear.rxtool.RxNetTool;
import com.vondear.rxtool.RxSPTool;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

// 动态视频详情列表
@Route(path = "/dynamic/DynamicVideoDetailsListActivity")
public class DynamicVideoDetailsListActivity extends BaseActivity implements PetListContract.PetListListener, MessageContract.MessageListener, SubjectContract.SubjectListener , ImageContract.ImageListener {


    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    EmptyRecyclerView mRecyclerView;
    @BindView(R.id.view_no_data)
    NoDataOrErrorView viewNoData;
    //  视频页布局管理器
    private ViewPagerLayoutManager layoutManager = null;
    //  视频管理器
    private VideoPlayManager videoPlayer = AutoPlayManager.getInstance();

    /**
     * Paging cursor taken from SubjectBean.getNext(); empty means the next request starts at the
     * first page, and an empty reply marks the last page.
     */
    private String nextPage = "";
    /**
     * Items shown by the adapter; appended to for each page and cleared only by requestData with
     * isLoadAll.
     */
    private List<SubjectBean.DataBean> dataList = new ArrayList<>();
    private DynamicVideoAdapter adapter;
    /**
     * Filled from the launch Intent by the ARouter inject call in initViews; stays 0 if the extra
     * is missing, and is sent with every page request.
     */
    @Autowired(name = "subjectId")
    int subjectId;
    @Autowired(name = "subjectType")
    int subjectType;
    private PetDetailPresenter actionPresenter;
    private SubjectPresenter subjectPresenter;
    private FollowPresenter commentPresenter;
    /**
     * Item and adapter position captured when the comment input is tapped, so that item's count
     * can be raised when the comment request succeeds (urlCode 101002).
     */
    private SubjectBean.DataBean pendingCommentBean;
    private int pendingPosition;
    private CommentDialog commentDialog;
    /**
     * Cleared just before this activity posts its own like or follow event, so onFocusOrLikeEvent
     * skips the full notifyDataSetChanged for a row already updated in place; set back to true
     * after each event.
     */
    private boolean needNotify = true;

    /**
     * Presenter results arrive here and are cast to BaseBean, so a result of any other type throws
     * ClassCastException.
     */
    @Override
    public void onSuccess(int urlCode, Object de) {
        handleBean(urlCode, (BaseBean) de);
    }

    /**
     * Errors are cast to NetworkException before dispatch.
     */
    @Override
    public void onError(int urlCode, Object de) {
        handleError(urlCode, (NetworkException) de);
    }

    /**
     * Returns the same EmptyRecyclerView as getRecyclerView2.
     */
    public RecyclerView getRecyclerView() {
        return getRecyclerView2();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_public_layout;
    }

    @Override
    protected void initViews() {
        // Reads the Intent extras into subjectId and subjectType.
        ARouter.getInstance().inject(this);
        initRecyclerView();
        refreshLayout.setEnableOverScrollBounce(false);
        // Pull-to-refresh is off, so paging only moves forward through load-more.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableOverScrollDrag(false);
    }

    @Override
    protected void initStatusBar() {
        immersionBar.statusBarDarkFont(false, 0)
                .fitsSystemWindows(false)
                .statusBarColor(R.color.transparent)
                .init();
    }


    private void initRecyclerView() {
        layoutManager = new ViewPagerLayoutManager(activity, OrientationHelper.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        // The no-data view is switched by the showEmpty, showError and showLoading calls made
        // elsewhere.
        mRecyclerView.setEmptyView(viewNoData);
        adapter = new DynamicVideoAdapter(dataList);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void handleIntentExtras(Bundle extras) {
        // Presenters are created before the first request because requestData silently skips the
        // request while subjectPresenter is null.
        initPresenters();
        requestData(true, true);
    }

    private void initPresenters() {
        // Each presenter is built with this activity as its listener and registered for the
        // activity's lifecycle callbacks.
        subjectPresenter = new SubjectPresenter(this);
        actionPresenter = new PetDetailPresenter(this);
        commentPresenter = new FollowPresenter(this);
        addLifecycleCallback(subjectPresenter);
        addLifecycleCallback(actionPresenter);
        addLifecycleCallback(commentPresenter);
    }

    @Override
    protected void initData() {
        // Retry on the error view reloads from the first page and shows the loading view.
        viewNoData.setRetryHandler(this::reload);

        refreshLayout.setOnRefreshListener(refreshLayout -> onRefresh(refreshLayout));

        refreshLayout.setOnLoadMoreListener(refreshLayout -> onLoadMore(refreshLayout));

        mRecyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {

            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {

            }

            /**
             * 滑动时当view脱离window将其释放
             * @param view The View that is being detached from this RecyclerView
             */
            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {

                // When the row holding the currently playing URL leaves the window, every video is
                // released, so playback does not continue for an item no longer on screen.
                DynamicVideo jzvd = view.findViewById(R.id.video);
                if (jzvd != null && jzvd.jzDataSource != null && jzvd.jzDataSource.containsTheUrl(JZMediaManager.getCurrentUrl())) {
                    if (JzvdMgr.getCurrentJzvd() != null) {
                        Jzvd.releaseAllVideos();
                    }
                }

            }
        });

        mRecyclerView.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
                // Any exception from the view lookups is swallowed, leaving the touch to default
                // handling.
                try {
                    //处理banner滑动事件和recyclerView的上下滑动事件冲突
                    if (e != null) {
                        View view = mRecyclerView.findChildViewUnder(e.getX(), e.getY());
                        if (view != null) {
                            View banner = view.findViewById(R.id.sv);
                            ExpandableTextView tvContent = view.findViewById(R.id.tvContent);
                            // Only rows that have a banner and whose expandable text is fully
                            // expanded and longer than four lines take part; other rows keep
                            // normal paging.
                            if (banner != null && tvContent != null  &&tvContent.getCurrentLines() >= tvContent.getmLineCount() &&tvContent.getLineCount() > 4) {
                                int location[] = new int[2];
                                banner.getLocationOnScreen(location);
                                int bWidth = banner.getMeasuredWidth();
                                int bHeight = banner.getMeasuredHeight();
                                // Compares raw screen coordinates with the banner's on-screen
                                // rectangle; e.g. a banner at (0, 300) sized 1080x600 contains a
                                // touch at rawY 500 but not one at rawY 950.
                                boolean isInBanner = e.getRawX() >= location[0] && e.getRawX() <= location[0] + bWidth && e.getRawY() >= location[1] && e.getRawY() <= location[1] + bHeight;
                                // True lets the banner take the drag; false gives vertical paging
                                // back to the RecyclerView.
                                mRecyclerView.requestDisallowInterceptTouchEvent(isInBanner);
                            }
                        }

                    }
                } catch (Exception e1) {

                }

                // Never intercepts by itself; it only sets the disallow flag.
                return false;
            }

            @Override
            public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {

            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

            }
        });

        //翻页监听，自动播放视频
        layoutManager.setOnViewPagerListener(new VideoEventListener() {

            @Override
            public void onViewClick(View itemView) {
                playOrConfirmWifi(itemView);
            }

            //是否提示WiFi
            private void playOrConfirmWifi(View itemView) {
                // Off Wi-Fi, playback starts at once only when CURRENT_SUB_TAB is 1; otherwise a
                // confirm dialog asks first.
                if (!RxNetTool.isWifi(App.getContext())) {
                    if (AppConfig.CURRENT_SUB_TAB == 1) {
                        //非WiFi环境，自动播放
                        videoPlayer.playDelayed(mRecyclerView, R.id.video, 0);
                    } else {
                        //非WiFi环境，询问是否播放
                        DialogUtils.showConfirmDialog(activity,
                                getString(R.string.tips_not_wifi_autoplay),
                                getString(R.string.tips_not_wifi_cancel),
                                getString(R.string.tips_not_wifi_confirm),
                                null,
                                new ItemClickCallback() {
                                    @Override
                                    public void itemClick() {
                                        // Confirming stores the choice in the shared AppConfig
                                        // flag and in preferences under flow_auto_video, so later
                                        // clicks off Wi-Fi play without asking.
                                        AppConfig.CURRENT_SUB_TAB = 1;
                                        RxSPTool.putBoolean(activity, "flow_auto_video", true);
                                        //非WiFi环境，自动播放
                                        videoPlayer.playDelayed(mRecyclerView, R.id.video, 0);
                                    }
                                });

                    }
                } else {
                    //是WiFi环境，自动播放
                    videoPlayer.playDelayed(mRecyclerView, R.id.video, 0);
                }
            }

            /**
             * 选中新页面时播放视频
             */
            @Override
            public void onSelectionChanged(int position, boolean isBottom) {
                // A page change plays the newly selected item without the Wi-Fi check that clicks
                // go through.
                videoPlayer.playDelayed(mRecyclerView, R.id.video, 0);
            }

            @Override
            public void onStateChanged(boolean isBottom, int position) {
            }
        });
        // Child clicks are routed to onItemChildClick.
        adapter.setOnItemChildClickListener(( baseQuickAdapter,  view,  position) -> {
            onItemChildClick(baseQuickAdapter,view, position);
        });
        adapter.setLikeListener(new ViewClickCallback() {
            @Override
            public void onViewClick(View itemView, int position) {
                // Requires a logged-in user, and ignores the click when the list is empty or the
                // position is past its end.
                if (actionPresenter != null && AppState.currentUser.checkLogin()) {
                    if (PetUtils.isListEmpty(dataList)) {
                        return;
                    }
                    if (dataList.size() <= position) {
                        return;
                    }

                    actionPresenter.onLongClick(itemView.findViewById(R.id.tv_praiseCnt));
                    SubjectBean.DataBean bean = dataList.get(position);
                    // Cleared before posting so this activity's own subscriber skips the full
                    // refresh for the event it triggers; 301 is posted for likes here and 300 for
                    // follows below.
                    needNotify = false;
                    ButtonUtil.setLikeState((RTextView) itemView.findViewById(R.id.tv_praiseCnt), bean.getLike(), bean.getLikeCount());
                    EventBus.getDefault().post(new LikeEventHolder(301, new LikeEventBean(bean.getSubjectId(), bean.getLike(), bean.getLikeCount())));
                }
            }
        });
        // Registered here and unregistered in onDestroy.
        EventBus.getDefault().register(this);

    }


    private void reload() {
        requestData(true, true);
    }


    private void onRefresh(RefreshLayout refreshLayout) {
        // Re-enables load-more before reloading page one without the full-screen loading view.
        refreshLayout.setEnableLoadMore(true);
        requestData(true, false);
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        // Keeps dataList and sends the stored nextPage cursor.
        requestData(false, false);
    }

    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (subjectPresenter == null) {
            return;
        }
        // Fast repeated taps are dropped.
        if (PetUtils.isFastClick()) {
            return;
        }
        // The item is looked up from the clicked view, not from position, and may be null; each
        // branch checks it except the comment input, whose send button does nothing for a null
        // item.
        SubjectBean.DataBean bean = subjectPresenter.getSubjectData(view);
        switch (view.getId()) {
            //评论
            case R.id.ly_commentCnt:
                if (null != bean) {
                    AppRouter.openDynamicComment(bean.getSubjectId(), bean.getSubjectType(), bean.getCommentCount());
                }
                break;
            //点赞
            case R.id.ly_praiseCnt:
                if (AppState.currentUser.checkLogin() && actionPresenter != null && null != bean) {
                    needNotify = false;
                    actionPresenter.onLongClick(view.findViewById(R.id.tv_praiseCnt));
                    ButtonUtil.setLikeState((RTextView) view.findViewById(R.id.tv_praiseCnt), bean.getLike(), bean.getLikeCount());
                    EventBus.getDefault().post(new LikeEventHolder(301, new LikeEventBean(bean.getSubjectId(), bean.getLike(), bean.getLikeCount())));
                }
                break;
            //分享
            case R.id.ly_shareCnt:
                if (AppState.currentUser.checkLogin() && actionPresenter != null) {
                    actionPresenter.onFocusChange(view.findViewById(R.id.tv_shareCnt));
                }
                break;
            //话题
            case R.id.rtv_topic:
                if (null != bean) {
                    AppRouter.openTopicDetails(bean.getTopicId());
                }
                break;
            case R.id.txt_input_comment:
                // Remembers the target item and position for the send listener and for
                // updateCommentCount.
                pendingCommentBean = bean;
                pendingPosition = position;
                showCommentDialog();
                break;
            //关注
            case R.id.tv_Focus:
                if (AppState.currentUser.checkLogin() && actionPresenter != null && null != bean) {
                    actionPresenter.onDragEnd(view);
                    needNotify = false;
                    // Follow events carry the user id, the follow state and a count of 0.
                    EventBus.getDefault().post(new LikeEventHolder(300,
                            new LikeEventBean(bean.getUserId(), bean.getFollow(), 0)));
                }
                break;
            //进入用户或犬舍详情
            case R.id.rl_head:
            // Avatar and name share one branch.
            case R.id.tv_name:
                if (null != bean) {
                    AppRouter.openDetailsById(bean.getUserId(), bean.getKennelId());
                }
                break;
            default:
                break;
        }
    }

    public void handleBean(int urlCode, BaseBean de) {
        switch (urlCode) {
            case 115006:
                if (de instanceof SubjectBean) {
                    SubjectBean subjectBean = (SubjectBean) de;
                    // The cursor is replaced before appending; an empty cursor stops load-more,
                    // but the page's items are still added.
                    nextPage = subjectBean.getNext();
                    if (TextUtils.isEmpty(nextPage)) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                    dataList.addAll(subjectBean.getList());
                    // Checked after appending, so the empty view shows only when no item has been
                    // loaded at all.
                    if (PetUtils.isListEmpty(dataList)) {
                        mRecyclerView.showEmpty();
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        //更新数据
                        adapter.notifyDataSetChanged();
                    }
                }

                break;
            case 101002:
                // A successful comment post raises the pending item's count.
                if ((de instanceof CommentBean) && null != (CommentBean) de) {
                    updateCommentCount();
                }
                break;
            default:
                break;
        }
        // Runs for every urlCode, so the refresh, load-more and loading indicators stop even for
        // results not handled above.
        finishRefresh();
    }

    public void handleError(int urlCode, NetworkException de) {
        // The error view replaces the list only when a page request fails with nothing loaded; a
        // failure on a later page keeps the items shown and only toasts.
        if (115006 == urlCode && dataList.isEmpty()) {
            mRecyclerView.showError();
        }
        if (!TextUtils.isEmpty(de.getErrorMessage())) {
            ToastUtil.show(de.getErrorMessage());
        }
        finishRefresh();
    }


    /**
     * isLoadAll clears dataList and the cursor, so the next request starts from the first page.
     * Otherwise the stored nextPage cursor is sent.
     */
    private void requestData(boolean isLoadAll, boolean isShowLoading) {
        if (isLoadAll) {
            dataList.clear();
            // Notifies right after clearing so the adapter is not left showing removed items.
            adapter.notifyDataSetChanged();
            nextPage = "";
        }
        if (isShowLoading) {
            mRecyclerView.showLoading();
        }
        if (subjectPresenter != null) {
            // Sends the request; the result arrives later in handleBean or handleError.
            subjectPresenter.setSubjectPage(subjectId, nextPage);
        }
    }

    private void updateCommentCount() {
        try {
            // Clears and closes the dialog once the comment has been accepted.
            if (commentDialog != null && commentDialog.getCommentEdit() != null) {
                commentDialog.setCommentText("");
                commentDialog.dismiss();
            }
            // Skips the update when the list has shrunk since the dialog opened; e.g.
            // pendingPosition 5 with 3 items changes nothing.
            if (pendingCommentBean != null && dataList.size() > pendingPosition) {
                pendingCommentBean.setCommentCount(pendingCommentBean.getCommentCount() + 1);
                dataList.set(pendingPosition, pendingCommentBean);
                //直接更新数据
                LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
                // Updates the visible row's text directly instead of notifying the adapter; a row
                // not currently laid out returns null and is left alone.
                View childAt = layoutManager.findViewByPosition(pendingPosition);
                if (null != childAt) {
                    TextView tvCommentCnt = childAt.findViewById(R.id.tv_commentCnt);
                    if (null != tvCommentCnt) {
                        tvCommentCnt.setText(PetUtils.formatCount(pendingCommentBean.getCommentCount()));
                    }
                }

            }
        } catch (Exception e) {
        }

    }

    private void showCommentDialog() {
        // The dialog is created once and reused; the send listener reads pendingCommentBean when
        // clicked, so it posts for the most recently tapped item.
        if (commentDialog == null) {
            commentDialog = new CommentDialog(activity);
            commentDialog.setSendListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (commentDialog != null
                            && pendingCommentBean != null
                            && commentDialog.getCommentEdit() != null) {
                        // Blank or whitespace-only input shows a toast and sends nothing;
                        // otherwise the untrimmed text is sent.
                        if (TextUtils.isEmpty(commentDialog.getCommentEdit().getText().toString().trim())) {
                            ToastUtil.show(getString(R.string.input_comment_centetn));
                            return;
                        }
                        commentPresenter.loadFollowing(pendingCommentBean.getSubjectId(), pendingCommentBean.getSubjectType(), commentDialog.getCommentEdit().getText().toString());
                    }
                }
            });
        }
        commentDialog.show();
    }


    @Subscribe
    public void onFocusOrLikeEvent(LikeEventHolder holder) {
        // Applies the event to dataList through the presenter, including events this activity
        // posted itself.
        subjectPresenter.onLikeEvent(holder.getLikeCount(), dataList, holder.getEvent());
        // Full refresh and replay happen only for events posted elsewhere; needNotify is reset to
        // true after every event.
        if (needNotify) {
            adapter.notifyDataSetChanged();
            try {
                videoPlayer.playDelayed(mRecyclerView, R.id.video, 0);
            } catch (Exception e) {

            }
        }
        needNotify = true;
    }

    @Subscribe
    public void onUserEvent(LoginEvent loginEvent) {
        // A login change reloads from the first page with the loading view.
        requestData(true, true);
    }

    private void finishRefresh() {
        // Both finish calls run whichever request just ended, since the caller does not track
        // which gesture started it.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
        dismissLoading();

    }

    @Subscribe
    public void onPublicUpdateEvent(PublicUpdateEvent event) {
        // Reloads from page one and goes back to the top item.
        requestData(true, false);
        mRecyclerView.scrollToPosition(0);
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Resumes playback of the current item; any exception is ignored.
            videoPlayer.playDelayed(mRecyclerView, R.id.video, 0);
        } catch (Exception e) {

        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (null != videoPlayer) {
            videoPlayer.onPause();
        }
    }

    public EmptyRecyclerView getRecyclerView2() {
        return mRecyclerView;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (videoPlayer != null) {
            videoPlayer.onDestroy();
        }
        if (layoutManager != null) {
            // Clears the listener, which holds this activity, before dropping the layout manager.
            layoutManager.setOnViewPagerListener(null);
            layoutManager = null;
        }
        EventBus.getDefault().unregister(this);
        if (commentDialog != null) {
            // The send listener refers to this activity, so it is cleared and the dialog closed
            // before the reference is dropped.
            commentDialog.setSendListener((View.OnClickListener) null);
            if (commentDialog.isShowing()) {
                commentDialog.dismiss();
            }
            commentDialog = null;
        }

    }
}
