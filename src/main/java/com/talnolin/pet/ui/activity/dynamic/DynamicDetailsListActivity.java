/*
 * Shows a paged list of subject posts for one subjectId, with pull-to-refresh, load-more and a
 * title bar that mirrors the author of the first visible row. handleIntentExtras creates the
 * presenters and starts the first load. loadData then asks SubjectPresenter for a page by cursor,
 * and results return through onSuccess and onError into handleDataResult and handleErrorResult.
 * Those append to dataList, track nextCursor and end the refresh or load-more state. Follow and
 * like taps post LikeEventHolder events on EventBus, and onFocusOrLikeEvent applies them to
 * dataList and redraws the title bar. When scrolling stops, autoplay starts the video in view, and
 * a row that leaves the window releases its playing video.
 */
package com.talnolin.pet.ui.activity.dynamic;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jzvd.JZMediaManager;
import cn.jzvd.Jzvd;
import cn.jzvd.JzvdMgr;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talnolin.pet.R;
import com.talnolin.pet.account.AppState;
import com.talnolin.pet.base.BaseActivity;
import com.talnolin.pet.event.LikeEventHolder;
import com.talnolin.pet.event.LoginEvent;
import com.talnolin.pet.event.PublicUpdateEvent;
import com.talnolin.pet.mvp.bean.BaseBean;
import com.talnolin.pet.mvp.bean.LikeEventBean;
import com.talnolin.pet.mvp.bean.comment.BaseComment;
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
import com.talnolin.pet.ui.adapter.DynamicListAdapter;
import com.talnolin.pet.ui.dialog.CommentDialog;
import com.talnolin.pet.util.AppRouter;
import com.talnolin.pet.util.ButtonUtil;
import com.talnolin.pet.util.ImageLoadUtil;
import com.talnolin.pet.util.PetUtils;
import com.talnolin.pet.util.ToastUtil;
import com.talnolin.pet.video.AutoPlayManager;
import com.talnolin.pet.video.DynamicListVideo;
import com.talnolin.pet.video.VideoPlayManager;
import com.talnolin.pet.view.emptyview.EmptyRecyclerView;
import com.talnolin.pet.view.emptyview.NoDataOrErrorView;
import com.ruffian.library.widget.RTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * ARouter opens this activity by this path, and ARouter.getInstance().inject in initViews fills
 * subjectId and subjectType from the Intent extras.
 */
@Route(path = "/dynamic/DynamicDetailsListActivity")
public class DynamicDetailsListActivity extends BaseActivity implements PetListContract.PetListListener,
        MessageContract.MessageListener, SubjectContract.SubjectListener, ImageContract.ImageListener {

    @BindView(R.id.rl_head_title)
    RelativeLayout rl_head_title;
    @BindView(R.id.title)
    TextView title;
    /**
     * Sent with every page request; it stays 0 when the launching Intent has no "subjectId" extra.
     */
    @Autowired(name = "subjectId")
    int subjectId;

    @BindView(R.id.img_title_head)
    ImageView img_title_head;
    @BindView(R.id.txt_title)
    TextView txt_title;
    @BindView(R.id.tv_bar_focus)
    RTextView tv_bar_focus;

    @Autowired(name = "subjectType")
    int subjectType;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    EmptyRecyclerView mRecyclerView;
    @BindView(R.id.view_no_data)
    NoDataOrErrorView viewNoData;

    private SubjectPresenter presenter;
    private DynamicListAdapter adapter;
    /**
     * Shared autoplay manager, started on scroll idle, paused in onPause and torn down in
     * onDestroy.
     */
    private VideoPlayManager videoPlayer = AutoPlayManager.getInstance();
    /**
     * Reset to empty by loadData(true, ...) and replaced by each page's next value; when that
     * value is empty, load-more is closed with no more data.
     */
    private String nextCursor = "";
    /**
     * Given to the adapter once and then only cleared, appended or set in place, so every change
     * must be followed by an adapter notify.
     */
    private List<SubjectBean.DataBean> dataList = new ArrayList<>();// 数据列表
    private CommentDialog commentDialog;// 评论对话框
    /**
     * The row and adapter position chosen by the last comment-input tap; addComment reads both
     * when the comment result arrives.
     */
    private SubjectBean.DataBean commentTarget;// 评论目标
    private PetDetailPresenter focusPresenter;
    private FollowPresenter commentPresenter;// 评论
    private int commentPosition;
    /**
     * Starts at -2 so the first updateTitleBar call never matches, even when
     * findFirstVisibleItemPosition returns -1 (RecyclerView.NO_POSITION) for an empty list.
     */
    private int firstVisiblePosition = -2;
    /**
     * Cleared just before a follow or like tap in this list posts its event, so the next
     * onFocusOrLikeEvent skips one notifyDataSetChanged and then sets it back to true.
     */
    private boolean notifyOnEvent = true;

    @Override
    public void onSuccess(int apiType, Object obj) {
        // Presenters report every result as Object; it is cast to BaseBean and dispatched on
        // apiType.
        handleDataResult(apiType, (BaseBean) obj);
    }

    @Override
    public void onError(int apiType, Object obj) {
        handleErrorResult(apiType, (NetworkException) obj);
    }

    public RecyclerView getRecyclerView() {
        return getEmptyRecyclerView();
    }

    @Override
    protected void initViews() {
        // Must run before the first load, because loadData sends subjectId with the request.
        ARouter.getInstance().inject(this);
        setupRecyclerView();
    }

    private void setupRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        mRecyclerView.setEmptyView(viewNoData);
        // The adapter receives dataList itself; later code changes that list in place and notifies
        // rather than passing a new list.
        adapter = new DynamicListAdapter(dataList);
        mRecyclerView.setAdapter(adapter);
        // Keeps up to 20 off-screen rows bound before they are recycled.
        mRecyclerView.setItemViewCacheSize(20);
        mRecyclerView.setDrawingCacheEnabled(true);
        refreshLayout.setEnableRefresh(true);
    }

    @Override
    protected void handleIntentExtras(Bundle extras) {
        // loadData sends nothing while presenter is null, so the presenters must exist before the
        // first load.
        createPresenters();
        loadData(true, true);
    }

    private void createPresenters() {
        presenter = new SubjectPresenter(this);
        focusPresenter = new PetDetailPresenter(this);
        commentPresenter = new FollowPresenter(this);
        addLifecycleCallback(presenter);
        addLifecycleCallback(focusPresenter);
        addLifecycleCallback(commentPresenter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dynamic_details_list;
    }

    @OnClick({R.id.img_back, R.id.tv_bar_focus})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_bar_focus:
                // A tap that comes too soon after the previous one is ignored.
                if (PetUtils.isFastClick()) {
                    return;
                }
                //登陆之后才可以关注
                if (AppState.currentUser.isLoggedIn() && !PetUtils.isListEmpty(dataList) && dataList.size() > firstVisiblePosition
                        && focusPresenter != null) {
                    focusPresenter.onDragStart(view);
                    // The title-bar button acts on the row at firstVisiblePosition, which is the
                    // author that updateTitleBar put in the bar.
                    SubjectBean.DataBean data = dataList.get(firstVisiblePosition);
                    ButtonUtil.setFollowState(tv_bar_focus, data.getFollow(), data.getUserId());
                    // Event 300 carries the author's userId and follow state. notifyOnEvent stays
                    // true on this path, so onFocusOrLikeEvent also refreshes the whole list.
                    EventBus.getDefault().post(new LikeEventHolder(300,
                            new LikeEventBean(data.getUserId(), data.getFollow(), 0)));
                }
                break;
        }
    }

    @Override
    protected void initData() {
        // A retry from the error view reloads from the first page and shows the loading view.
        viewNoData.setRetryHandler(() -> retryLoad());
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh reloads from the first page without the loading view, since the
                // refresh header already shows progress.
                loadData(true, false);
            }
        });
        refreshLayout.setOnLoadMoreListener((OnLoadMoreListener) refreshLayout -> {
            // Load-more continues from nextCursor without clearing the list.
            loadMore(refreshLayout);
        });
        mRecyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View childView) {
            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View childView) {
                DynamicListVideo jcVideoPlayer = childView.findViewById(R.id.video);
                // Video playback stops only when the detached row's player holds the URL now
                // playing, so rows with other or no videos leave playback alone.
                if (jcVideoPlayer != null && jcVideoPlayer.jzDataSource != null && jcVideoPlayer.jzDataSource.containsTheUrl(JZMediaManager.getCurrentUrl())) {
                    if (JzvdMgr.getCurrentJzvd() != null) {
                        Jzvd.releaseAllVideos();
                    }
                }
            }
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // When scrolling stops, autoplay is asked to start the visible R.id.video view
                    // with no delay.
                    videoPlayer.playDelayed(mRecyclerView, R.id.video, 0);
                }
                // Runs on every scroll-state change; updateTitleBar returns early when the first
                // visible row is unchanged.
                updateTitleBar();
            }
        });
        adapter.setOnItemChildClickListener((BaseQuickAdapter adapter, View view, int position) -> {
            onItemChildClick(adapter, view, position);
        });
        // Paired with unregister in onDestroy; the three @Subscribe methods receive events only
        // while registered.
        EventBus.getDefault().register(DynamicDetailsListActivity.this);
    }

    private void retryLoad() {
        loadData(true, true);
    }

    private void loadMore(RefreshLayout refreshLayout) {
        loadData(false, false);
    }

    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (presenter == null) {
            return;
        }
        //快速点击检测
        if (!PetUtils.isFastClick()) {
            // Resolves the row's data from the tapped view; data may be null, so each branch
            // checks it except share and comment input.
            SubjectBean.DataBean data = presenter.getSubjectData(view);
            switch (view.getId()) {
                case R.id.rl_head:
                case R.id.tv_name:
                    //头像跳转
                    if (data != null) {
                        AppRouter.openDetailsById(data.getUserId(), data.getKennelId());
                    }
                    break;
                case R.id.tv_Focus:
                    //登陆之后才可以关注
                    if (AppState.currentUser.isLoggedIn() && focusPresenter != null && data != null) {
                        // Set before posting so the event from this tap skips the full list
                        // refresh.
                        notifyOnEvent = false;
                        focusPresenter.onDragStart(view);

                        // The bar is updated at once only when the tapped post shares an author
                        // with the first visible row. For example, with firstVisiblePosition 0 and
                        // dataList[0] by user 7, tapping follow on another post by user 7 updates
                        // the bar.
                        if (firstVisiblePosition > -1 && dataList.get(firstVisiblePosition).getUserId() == data.getUserId()) {
                            ButtonUtil.setFollowState(tv_bar_focus, data.getFollow(), data.getUserId());
                        }
                        EventBus.getDefault().post(new LikeEventHolder(300,
                                new LikeEventBean(data.getUserId(), data.getFollow(), 0)));
                    }
                    break;
                case R.id.commentList:
                case R.id.ly_commentCnt:
                    // 跳转
                    if (data != null) {
                        AppRouter.openDynamicComment(data.getSubjectId(), data.getSubjectType(),
                                data.getCommentCount());
                    }
                    break;
                case R.id.ly_praiseCnt:
                    if (AppState.currentUser.isLoggedIn() && focusPresenter != null && data != null) {
                        focusPresenter.onLongClick(view.findViewById(R.id.tv_praiseCnt));
                        notifyOnEvent = false;
                        // Event 301 is keyed by subjectId and carries the like flag and like
                        // count, whereas event 300 is keyed by userId.
                        EventBus.getDefault().post(new LikeEventHolder(301,
                                new LikeEventBean(data.getSubjectId(), data.getLike(), data.getLikeCount())));
                    }
                    break;
                case R.id.ly_shareCnt:
                    if (AppState.currentUser.isLoggedIn() && focusPresenter != null) {
                        focusPresenter.onFocusChange(view.findViewById(R.id.tv_shareCnt));
                    }
                    break;
                case R.id.txt_input_comment:
                    // If data is null the dialog still opens, but its send listener returns early
                    // because commentTarget is null.
                    commentTarget = data;
                    commentPosition = position;
                    showCommentDialog();
                    break;
                case R.id.rtv_topic:
                    if (data != null) {
                        AppRouter.openTopicDetails(data.getTopicId());
                    }
                    break;
            }
        }
    }

    /**
     * For 101002 a CommentBean is added to the commented row, and for 115005 a SubjectBean page is
     * appended. Every apiType, unknown ones included, ends with finishRefresh.
     */
    public void handleDataResult(int apiType, BaseBean bean) {
        switch (apiType) {
            case 101002:
                if (bean instanceof CommentBean) {
                    CommentBean comment = (CommentBean) bean;
                    if (comment != null) {
                        addComment(comment);
                    }
                }
                break;
            case 115005:
                // 列表数据
                if (bean instanceof SubjectBean) {
                    SubjectBean data = ((SubjectBean) bean);
                    nextCursor = data.getNext();
                    // An empty next value marks the last page: load-more is closed, but this page
                    // is still appended below.
                    if (TextUtils.isEmpty(nextCursor)) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                    // Pages are appended, which is why a reset clears dataList before requesting
                    // the first page.
                    dataList.addAll(data.getList());

                    // An empty list after appending means the subject has no posts, so the empty
                    // view is shown and load-more is closed.
                    if (PetUtils.isListEmpty(dataList)) {
                        mRecyclerView.showEmpty();
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        adapter.notifyDataSetChanged();
                        updateTitleBar();
                    }
                }
            break;
            default:
                break;
        }
        finishRefresh();
    }

    /**
     * Only touches views when the first visible adapter position differs from
     * firstVisiblePosition. A negative position shows the plain title; otherwise the bar shows
     * that row's avatar, nickname and follow state. For example, scrolling so that row 3 replaces
     * row 2 at the top loads row 3's author into the bar.
     */
    private void updateTitleBar() {
        if (mRecyclerView == null) {
            return;
        }
        int temp = ((LinearLayoutManager) (mRecyclerView).getLayoutManager()).findFirstVisibleItemPosition();
        if (firstVisiblePosition == temp) {
            return;
        }
        firstVisiblePosition = temp;
        if (temp < 0) {
            rl_head_title.setVisibility(View.GONE);
            tv_bar_focus.setVisibility(View.GONE);
            title.setVisibility(View.VISIBLE);
        } else {
            title.setVisibility(View.GONE);
            rl_head_title.setVisibility(View.VISIBLE);
            tv_bar_focus.setVisibility(View.VISIBLE);
            // The row is read only when dataList holds that index; otherwise the bar turns visible
            // with its previous contents.
            if (!PetUtils.isListEmpty(dataList) && dataList.size() > temp) {
                SubjectBean.DataBean data = dataList.get(temp);
                txt_title.setText(data.getNickname());
                tv_bar_focus.setTag(data);
                ImageLoadUtil.loadAvatar120(data.getAvatar(), img_title_head);
                ButtonUtil.setFollowState(tv_bar_focus, data.getFollow(), data.getUserId());
            }
        }
    }

    public void handleErrorResult(int apiType, NetworkException error) {
        switch (apiType) {
            case 115005:
                // A failed page load shows the empty view only when nothing is listed yet, so a
                // failed load-more keeps the existing rows.
                if (dataList.isEmpty()) {
                    mRecyclerView.showEmpty();
                }
                break;
            default:
                break;
        }
        // A non-empty error message is toasted whatever the apiType, and refresh and load-more
        // state always end.
        if (!TextUtils.isEmpty(error.getErrorMessage())) {
            ToastUtil.show(error.getErrorMessage());
        }
        finishRefresh();
    }

    /**
     * reset=true clears the list and cursor so the first page is loaded. reset=false continues
     * from nextCursor. The adapter is notified of the cleared list at once.
     */
    private void loadData(boolean reset, boolean isShowLoading) {
        if (reset) {
            dataList.clear();// 清空数据
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            nextCursor = "";
        }
        if (isShowLoading) {
            mRecyclerView.showLoading();
        }
        if (presenter != null) {
            // Nothing is requested while presenter is null; the result arrives later through
            // onSuccess or onError.
            presenter.loadSubjectPage(subjectId, nextCursor);
        }
    }

    /**
     * 添加评论
     */
    private void addComment(CommentBean data) {
        // Adds one to the row's comment count and puts the new comment first; for example, a row
        // with 3 comments becomes 4, with the new one at index 0. The size check guards against
        // the list having shrunk since the tap.
        if (commentTarget != null
                && dataList.size() > commentPosition) {
            commentTarget.setCommentCount(commentTarget
                    .getCommentCount() + 1);

            List<BaseComment> list = commentTarget
                    .getComments();

            // A null or empty list is replaced by a new list, so setComments is needed to attach
            // it to the row.
            if (PetUtils.isListEmpty(list)) {
                list = new ArrayList<>();
            }
            list.add(0, data);
            commentTarget.setComments(list);

            dataList.set(commentPosition, commentTarget);

            adapter.notifyDataSetChanged();
        }

        // The dialog is cleared and closed whether or not the row could be updated.
        if (commentDialog != null
                && commentDialog.getCommentEdit() != null) {
            commentDialog.setCommentText("");
            commentDialog.dismiss();
        }
    }

    /**
     * 显示评论框
     */
    private void showCommentDialog() {
        // The dialog and its send listener are built once and reused. The listener reads
        // commentTarget when sending, so it posts to whichever row was tapped last.
        if (commentDialog == null) {
            commentDialog = new CommentDialog(activity);
            commentDialog.setSendListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (commentDialog == null || commentTarget == null
                            || commentDialog.getCommentEdit() == null) {
                        return;
                    }

                    // Blank or whitespace-only input shows a prompt and sends nothing; other input
                    // is sent as typed, without trimming.
                    if (TextUtils.isEmpty(commentDialog.getCommentEdit().getText().toString().trim())) {
                        ToastUtil.show(getString(R.string.input_comment_centetn));
                        return;
                    }
                    commentPresenter.loadFollowing(
                            commentTarget.getSubjectId(),
                            commentTarget.getSubjectType(),
                            commentDialog.getCommentEdit().getText().toString());
                }
            });

        }
        commentDialog.show();
    }


    @Subscribe
    public void onFocusOrLikeEvent(LikeEventHolder eventBean) {
        // Handles follow (300) and like (301) events, including those this activity posted itself,
        // by passing dataList and the event to the presenter.
        presenter.onLikeEvent(eventBean.getLikeCount(), dataList, eventBean.getEvent());
        if (notifyOnEvent) {
            adapter.notifyDataSetChanged();
        }
        // Restored after every event, so suppression covers only the one event that follows a tap.
        notifyOnEvent = true;
        // The bar is redrawn from the first visible row because the event may have changed that
        // author's follow state.
        if (firstVisiblePosition > -1 && !PetUtils.isListEmpty(dataList) && dataList.size() > firstVisiblePosition) {
            tv_bar_focus.setTag(dataList.get(firstVisiblePosition));
            txt_title.setText(dataList.get(firstVisiblePosition).getNickname());
            ImageLoadUtil.loadAvatar120(dataList.get(firstVisiblePosition).getAvatar(), img_title_head);
            ButtonUtil.setFollowState(tv_bar_focus, dataList.get(firstVisiblePosition).getFollow(),
                    dataList.get(firstVisiblePosition).getUserId());
        }
    }

    @Subscribe
    public void onUserEvent(LoginEvent event) {
        // A login event reloads from the first page and shows the loading view.
        loadData(true, true);
    }

    /**
     * 完成刷新
     */
    private void finishRefresh() {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();// 完成刷新
            refreshLayout.finishLoadMore();
        }
        dismissLoading();
    }

    @Subscribe
    public void onPublicUpdateEvent(PublicUpdateEvent event) {
        // Reloads the first page without the loading view and jumps back to the top.
        loadData(true, false);
        mRecyclerView.scrollToPosition(0);
    }


    @Override
    public void onPause() {
        super.onPause();
        if (videoPlayer != null) {
            videoPlayer.onPause();
        }
    }

    public EmptyRecyclerView getEmptyRecyclerView() {
        return mRecyclerView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (videoPlayer != null) {
            videoPlayer.onDestroy();
        }
        // Ends the subscription started in initData, so events are no longer delivered to this
        // destroyed activity.
        EventBus.getDefault().unregister(this);
        if (commentDialog != null) {
            // The send listener is removed and the dialog closed before the reference is dropped,
            // so the dialog no longer calls back into this activity.
            commentDialog.setSendListener(null);
            if (commentDialog.isShowing()) {
                commentDialog.dismiss();
            }
            commentDialog = null;
        }
    }
}
