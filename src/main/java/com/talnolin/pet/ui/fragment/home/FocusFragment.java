/*
 * Shows a paged, pull-to-refresh feed of subjects in a vertical list, with a set of user entries
 * and inline videos. loadSubjects asks SubjectPresenter for a page keyed by nextPageCursor.
 * Results arrive through onSuccess or onError and are dispatched by request code in
 * handleBeanResponse or handleErrorResponse, which change the shared subjects list backing
 * DynamicListAdapter and then stop the refresh animations. Clicks on rows call presenters and post
 * LikeEventHolder events on the default EventBus, which this fragment also receives and applies to
 * the same list. Comments are typed in a lazily created CommentDialog and inserted into the
 * subject that was selected when it opened.
 */
package com.talnolin.pet.ui.fragment.home;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import cn.jzvd.JZMediaManager;
import cn.jzvd.Jzvd;
import cn.jzvd.JzvdMgr;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talnolin.pet.R;
import com.talnolin.pet.account.AppState;
import com.talnolin.pet.base.BaseMainRefreshFragment;
import com.talnolin.pet.callback.RecoUserCallback;
import com.talnolin.pet.callback.SubjectSelectCallback;
import com.talnolin.pet.event.LikeEventHolder;
import com.talnolin.pet.event.LoginEvent;
import com.talnolin.pet.event.PublicUpdateEvent;
import com.talnolin.pet.event.TabChangeEvent;
import com.talnolin.pet.mvp.contract.ImageContract;
import com.talnolin.pet.mvp.contract.MessageContract;
import com.talnolin.pet.mvp.contract.PetContract;
import com.talnolin.pet.mvp.contract.PetListContract;
import com.talnolin.pet.mvp.contract.SubjectContract;
import com.talnolin.pet.mvp.bean.BaseBean;
import com.talnolin.pet.mvp.bean.LikeEventBean;
import com.talnolin.pet.mvp.bean.comment.BaseComment;
import com.talnolin.pet.mvp.bean.comment.CommentBean;
import com.talnolin.pet.mvp.bean.subject.RecoUser;
import com.talnolin.pet.mvp.bean.subject.RecoUsers;
import com.talnolin.pet.mvp.bean.subject.SubjectBean;
import com.talnolin.pet.mvp.network.error.NetworkException;
import com.talnolin.pet.mvp.presenter2.FollowPresenter;
import com.talnolin.pet.mvp.presenter2.PetDetailPresenter;
import com.talnolin.pet.mvp.presenter2.PetTabPresenter;
import com.talnolin.pet.mvp.presenter2.SubjectPresenter;
import com.talnolin.pet.ui.adapter.DynamicListAdapter;
import com.talnolin.pet.ui.dialog.CommentDialog;
import com.talnolin.pet.util.AppRouter;
import com.talnolin.pet.util.PetUtils;
import com.talnolin.pet.util.ToastUtil;
import com.talnolin.pet.video.AutoPlayManager;
import com.talnolin.pet.video.DynamicListVideo;
import com.talnolin.pet.video.VideoPlayManager;
import com.talnolin.pet.view.emptyview.EmptyRecyclerView;
import com.talnolin.pet.view.emptyview.NoDataOrErrorView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class FocusFragment extends BaseMainRefreshFragment implements PetListContract.PetListListener, MessageContract.MessageListener,
        SubjectContract.SubjectListener, PetContract.PetListener, ImageContract.ImageListener {

    @BindView(R.id.recyclerView)
    EmptyRecyclerView mRecyclerView;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.view_no_data)
    NoDataOrErrorView viewNoData;

    /**
     * Adapter over the subjects list; it also receives the user entries and the header view set in
     * handleBeanResponse.
     */
    private DynamicListAdapter recoUserAdapter;

    private PetDetailPresenter followPresenter;

    private SubjectPresenter subjectPresenter;

    private PetTabPresenter recoUserPresenter;

    private CommentDialog commentDialog;


    private FollowPresenter commentPresenter;


    /**
     * Paging cursor sent with each load: an empty string requests the first page, it is replaced
     * by the server's next value after each page, and an empty next marks the last page.
     */
    private String nextPageCursor = "";

    /**
     * Backing list handed to the adapter in initRecyclerView; it is cleared and appended in place,
     * so the adapter must be notified after every change.
     */
    private List<SubjectBean.DataBean> subjects = new ArrayList<>();

    /**
     * Inflated once in initRecyclerView and added or removed as the adapter header according to
     * the tip status in code 115001 results.
     */
    private View emptyFooterView;

    /**
     * Subject and row remembered when the comment dialog opens; the send listener and
     * insertComment read them later, so they must be set before showCommentDialog is called.
     */
    private SubjectBean.DataBean selectedSubject;

    private int selectedPosition;

    /**
     * Shared instance from AutoPlayManager; playback starts when scrolling goes idle and the
     * manager is torn down on a tab change.
     */
    private VideoPlayManager videoHelper = AutoPlayManager.getInstance();


    /**
     * Casts every result to BaseBean, so only BaseBean subclasses may be delivered here; anything
     * else throws ClassCastException.
     */
    @Override
    public void onSuccess(int what, Object result) {
        //请求成功
        handleBeanResponse(what, (BaseBean) result);
    }

    /**
     * Casts every error payload to NetworkException, so any other type throws ClassCastException.
     */
    @Override
    public void onError(int what, Object result) {
        //请求失败
        handleErrorResponse(what, (NetworkException) result);
    }

    public RecyclerView getRecyclerView() {
        return getEmptyRecyclerView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_public_layout;
    }


    /**
     * Presenters and the adapter must exist before the first load, because loadSubjects notifies
     * recoUserAdapter and calls subjectPresenter; this initial load shows no loading animation.
     */
    @Override
    protected void initViews() {
        initPresenters();
        initRecyclerView();
        loadSubjects(true, false);
    }



    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setEmptyView(viewNoData);
        recoUserAdapter = new DynamicListAdapter(subjects);
        mRecyclerView.setAdapter(recoUserAdapter);

        // Keeps up to 20 off-screen rows bound, so scrolling back a short way does not rebind
        // them.
        mRecyclerView.setItemViewCacheSize(20);
        mRecyclerView.setDrawingCacheEnabled(true);//通过创建bitmap加快缓存

        // Inflated without a parent; it only appears once it is set as the adapter header.
        emptyFooterView = LayoutInflater.from(attachedActivity).inflate(R.layout.item_focus_null, null, false);
    }

    private void initPresenters() {
        subjectPresenter = new SubjectPresenter(this);
        followPresenter = new PetDetailPresenter(this);
        recoUserPresenter = new PetTabPresenter(this);
        commentPresenter = new FollowPresenter(this);
        addLifecycleCallback(subjectPresenter);
        addLifecycleCallback(followPresenter);
        addLifecycleCallback(commentPresenter);
    }

    /**
     * Wires the listeners and registers with EventBus; recoUserAdapter is dereferenced here, so
     * initRecyclerView must already have run. The registration is undone in onDestroy.
     */
    @Override
    protected void initData() {
        viewNoData.setRetryHandler(this::reloadData);
        refreshLayout.setOnRefreshListener(this::onRefreshRequest);
        refreshLayout.setOnLoadMoreListener(this::onLoadMoreRequest);
        mRecyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
                // When a row leaves the window and its player holds the URL the shared
                // JZMediaManager is playing, all videos are released so playback does not continue
                // for an off-screen row; rows without a video view or data source are ignored.
                DynamicListVideo jzvd = view.findViewById(R.id.video);
                if (jzvd != null && jzvd.jzDataSource != null && jzvd.jzDataSource.containsTheUrl(JZMediaManager.getCurrentUrl())) {
                    if (JzvdMgr.getCurrentJzvd() != null) {
                        Jzvd.releaseAllVideos();
                    }

                }
            }
        });
        // 滑动停止时自动播放列表中的视频
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        break;
                    // Only the idle state starts playback, so a drag or fling plays nothing until
                    // the list comes to rest.
                    case RecyclerView.SCROLL_STATE_IDLE:
                        videoHelper.playDelayed(mRecyclerView,R.id.video,0);
                        break;
                    default:
                        break;
                }
            }
        });

        // 推荐用户的关闭与关注点击
        recoUserAdapter.setUserClickListener(new RecoUserCallback() {
            @Override
            public void onRecoUsersBound(BaseQuickAdapter quickAdapter, View view, List<RecoUser> userList, int position) {
                switch (view.getId()) {
                    case R.id.iv_close://关闭
                        // Requires a logged-in user and a non-empty list. A kennelId above 0 goes
                        // to setVisibility with that id, any other value to setColor with the user
                        // id; the entry is then removed from userList in place and the inner
                        // adapter is rebound.
                        if (AppState.currentUser.checkLogin() && quickAdapter != null && !PetUtils.isListEmpty(userList) && recoUserPresenter != null) {
                            RecoUser user = userList.get(position);
                            if (user.getKennelId() > 0) {
                                //宠物用户--隐藏
                                recoUserPresenter.setVisibility(user.getKennelId());
                            } else {
                                //普通用户--不感兴趣
                                recoUserPresenter.setColor(user.getUserId());
                            }
                            userList.remove(position);
                            quickAdapter.notifyDataSetChanged();
                        }
                        break;
                    case R.id.tv_focus://关注用户
                        // A follow tap on a user entry goes to followPresenter only when logged
                        // in.
                        if (AppState.currentUser.checkLogin() && followPresenter != null) {
                            followPresenter.onDragEnd(view);
                        }
                        break;
                }
            }
        });
        /** 对RecyclerView具体列表项相应点击事件的处理*/
        PetUtils.bindDynamicAdapterClicks(attachedActivity, recoUserAdapter, subjectPresenter, followPresenter, new SubjectSelectCallback() {
            @Override
            public void onSubjectSelected(SubjectBean.DataBean subject, int position) {
                selectedSubject = subject;
                selectedPosition = position;
                showCommentDialog();
            }
        });
        recoUserAdapter.setOnItemChildClickListener((BaseQuickAdapter.OnItemChildClickListener) (adapter, view, position) -> onItemChildClick(adapter, view, position));
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
    }
    /**
     * 数据加载成功后刷新界面
     */
    public void handleBeanResponse(int code, BaseBean result) {
        switch (code) {
            case 115002: {
                if (result instanceof SubjectBean) {
                    SubjectBean subjectBean = (SubjectBean) result;
                    // Example: a first page of 10 items with an empty next appends 10 rows and
                    // stops load-more; a first page of 0 items with an empty next leaves subjects
                    // empty, so the empty view is shown instead.
                    this.nextPageCursor = subjectBean.getNext();
                    if (TextUtils.isEmpty(nextPageCursor)) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                    subjects.addAll(subjectBean.getList());
                    if (PetUtils.isListEmpty(subjects)) {
                        mRecyclerView.showEmpty();
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        recoUserAdapter.notifyDataSetChanged();
                    }
                }
            }
            break;
            case 115001: {
                if (result instanceof RecoUsers) {
                    RecoUsers list = (RecoUsers) result;
                    if (list != null) {
                        int currentTipStatus = list.getShowFollowTips();
                        try {
                            // followTipState starts at -1, so the first result always changes the
                            // header: status 1 sets emptyFooterView, status 0 removes it. Later
                            // results touch the header only when the status flips, so 1, 1, 0 sets
                            // it once and removes it once; any other status leaves the header
                            // alone but is still stored.
                            if (currentTipStatus == 0 && currentTipStatus != followTipState) {
                                //由显示状态变为隐藏状态
                                recoUserAdapter.removeHeaderView(emptyFooterView);
                            } else if (currentTipStatus == 1 && currentTipStatus != followTipState) {
                                //由隐藏状态变为显示状态
                                recoUserAdapter.setHeaderView(emptyFooterView);
                            }
                            followTipState = currentTipStatus;
                            if (!PetUtils.isListEmpty(list.getList())) {
                                // Status 1 passes mode 1 to the adapter and any other status mode
                                // 2; an empty user list skips this update entirely.
                                if (currentTipStatus == 1) {
                                    //此时为没有关注的用户的状态，显示推荐用户列表
                                    recoUserAdapter.setRecommendUsers(list.getList(), 1);
                                } else {
                                    recoUserAdapter.setRecommendUsers(list.getList(), 2);
                                }
                                recoUserAdapter.notifyDataSetChanged();
                            }
                        } catch (Exception e) {

                        }
                    }

                }
            }
            break;
            // Result of sending a comment from the dialog; insertComment adds it to the subject
            // selected when the dialog opened.
            case 101002: {
                if (result instanceof CommentBean) {
                    CommentBean bean = (CommentBean) result;
                    if (bean != null) {
                        insertComment(bean);
                    }
                }
            }
            break;
        }
        finishRefresh();
    }

    /**
     * 数据加载失败后刷新界面
     */
    public void handleErrorResponse(int code, NetworkException result) {
        // The error view replaces the list only when the subject request fails with nothing
        // loaded; rows already shown stay, and only the toast appears.
        if (code == 115002 && subjects.isEmpty()) {
            mRecyclerView.showError();
        }

        if (!TextUtils.isEmpty(result.getErrorMessage())) {
            ToastUtil.show(result.getErrorMessage());
        }
        finishRefresh();
    }

    /**
     * 重新加载界面
     */
    private void reloadData() {
        loadSubjects(true, true);
    }
    /**
     * 下拉刷新
     */
    private void onRefreshRequest(RefreshLayout refreshLayout) {
        // Re-enables load-more before fetching the first page again.
        refreshLayout.setEnableLoadMore(true);
        loadSubjects(true, false);
    }

    /**
     * 上拉加载
     */
    private void onLoadMoreRequest(RefreshLayout refreshLayout) {
        // Keeps the current cursor, so the next page is appended to the rows already shown.
        loadSubjects(false, false);
    }

    /**
     * 列表子项点击事件
     * @param adapter 适配器
     * @param view 子项视图
     * @param pos 位置
     */
    private void onItemChildClick(BaseQuickAdapter adapter, View view, int pos) {
        // Does nothing before the presenters exist or on a rapid repeat click. The subject is
        // looked up from the clicked view through subjectPresenter, not by position, and may be
        // null.
        if (subjectPresenter == null) {
            return;
        }

        if (PetUtils.isFastClick()) {
            return;
        }
        SubjectBean.DataBean subject = subjectPresenter.getSubjectData(view);
        switch (view.getId()) {
            case R.id.commentList://点击整个评论列表或具体评论项时跳转到评论详情界面
            case R.id.ly_commentCnt: {
                if (subject != null) {
                    AppRouter.openDynamicComment(subject.getSubjectId(), subject.getSubjectType(), subject.getCommentCount());
                }
            }
            break;
            case R.id.ly_praiseCnt://点赞
            {
                if (AppState.currentUser.checkLogin() && followPresenter != null && subject != null) {
                    // notifyOnLike is cleared before posting because EventBus's default posting
                    // mode calls this fragment's own subscriber on this thread during post, and
                    // the flag makes it skip the full rebind. The event carries the subject id
                    // with its like and likeCount values.
                    notifyOnLike = false;
                    followPresenter.onLongClick(view.findViewById(R.id.tv_praiseCnt));
                    EventBus.getDefault().post(new LikeEventHolder(301,
                            new LikeEventBean(subject.getSubjectId(), subject.getLike(), subject.getLikeCount())));
                }

            }
            break;
            case R.id.ly_shareCnt: {
                // 分享
                if (AppState.currentUser.checkLogin() && followPresenter != null) {
                    followPresenter.onFocusChange(view.findViewById(R.id.tv_shareCnt));
                }
            }
            break;
            case R.id.rtv_topic: {//点击话题，跳转到话题详情
                if (subject != null) {
                    AppRouter.openTopicDetails(subject.getTopicId());
                }

            }
            break;
            case R.id.tv_Focus: {//关注
                if (AppState.currentUser.checkLogin() && followPresenter != null && subject != null) {
                    // Same flag pattern as the like click, posted with id 300 and the author's
                    // user id, the follow value and a count of 0.
                    notifyOnLike = false;
                    followPresenter.onDragStart(view);
                    EventBus.getDefault().post(new LikeEventHolder(300,
                            new LikeEventBean(subject.getUserId(), subject.getFollow(), 0)));
                }
            }
            break;
            case R.id.tv_name:
            case R.id.rl_head://点击头像或名字跳转到个人详情
            {
                // 跳转个人详情页
                if (subject != null) {
                    AppRouter.openDetailsById(subject.getUserId(), subject.getKennelId());
                }
            }
            break;
            case R.id.txt_input_comment: {//点击评论区，弹出评论框
                // Records the subject and the adapter position from the click before opening the
                // dialog.
                selectedSubject = subject;
                selectedPosition = pos;
                showCommentDialog();
            }
            break;
        }
    }

    /**
     * 加载动态列表数据
     */
    private void loadSubjects(boolean is_refresh, boolean is_need_show_loading) {
        if (is_refresh) {
            subjects.clear();
            recoUserAdapter.notifyDataSetChanged();
            nextPageCursor = "";
            refreshLayout.setNoMoreData(false);
            //加载推荐用户界面
            subjectPresenter.loadSubject(nextPageCursor);
        }

        // Only the retry handler and the login event pass true here.
        if (is_need_show_loading) {
            //显示加载动画
            mRecyclerView.showLoading();
        }

        if (subjectPresenter != null) {
            subjectPresenter.likeSubject(nextPageCursor);
        }
    }

    /**
     * 插入新的评论
     */
    private void insertComment(CommentBean bean) {
        // The subject recorded when the dialog opened must still be in the list, since a
        // refresh in between can replace the rows.
        int index = subjects.indexOf(selectedSubject);
        if (selectedSubject != null && index >= 0) {//记录前面点击的评论对象和位置
            // The count rises by one, for example 4 becomes 5. When PetUtils reports the comment
            // list empty a new list is used, and the new comment goes in at the front so it shows
            // first.
            selectedSubject.setCommentCount(selectedSubject.getCommentCount() + 1);
            List<BaseComment> comments = selectedSubject.getComments();
            if (PetUtils.isListEmpty(comments)) {
                comments = new ArrayList<>();
            }
            comments.add(0, bean);
            selectedSubject.setComments(comments);
            subjects.set(index, selectedSubject);
            recoUserAdapter.notifyDataSetChanged();
        }
        // The dialog text is cleared and the dialog closed even when the subject was no longer
        // found, so the typed text does not stay after a successful post.
        if (commentDialog != null && commentDialog.getCommentEdit() != null) {//清空评论框内容并取消显示
            commentDialog.setCommentText("");
            commentDialog.dismiss();
        }
    }

    /** 显示评论框*/
    private void showCommentDialog() {
        // The dialog is created once and reused. Its send listener reads selectedSubject at click
        // time, so it posts to whichever subject was selected last. Whitespace-only text shows a
        // toast and sends nothing; otherwise the untrimmed text goes to
        // commentPresenter.loadFollowing, and the result returns as code 101002.
        if (commentDialog == null) {
            commentDialog = new CommentDialog(attachedActivity);
            commentDialog.setSendListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (commentDialog != null && selectedSubject != null && commentDialog.getCommentEdit() != null) {
                        if (TextUtils.isEmpty(commentDialog.getCommentEdit().getText().toString().trim())) {
                            ToastUtil.show(getString(R.string.input_comment_centetn));
                            return;
                        }
                        commentPresenter.loadFollowing(selectedSubject.getSubjectId(), selectedSubject.getSubjectType(),
                                commentDialog.getCommentEdit().getText().toString());
                    }
                }
            });
        }
        commentDialog.show();
    }


    /**
     * 刷新动画取消并显示已加载
     */
    private void finishRefresh() {
        // Ends both the refresh and the load-more animation whichever one started, then calls
        // dismissLoading.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();

        }
        dismissLoading();
    }

    /**
     * 关注或点赞事件处理函数
     */
    @Subscribe
    public void onFocusOrLikeEvent(LikeEventHolder event) {
        subjectPresenter.onLikeEvent(event.getLikeCount(), subjects, event.getEvent());
        if (notifyOnLike) {
            recoUserAdapter.notifyDataSetChanged();
        }
        notifyOnLike = true;
    }

    /**
     * -1 means no tip status has been received yet, so the first code 115001 result always sets or
     * removes the header.
     */
    private int followTipState = -1;
    /**
     * Cleared just before this fragment posts a LikeEventHolder, and set back to true by the
     * subscriber.
     */
    private boolean notifyOnLike = true;


    /**
     * 登录或登出事件处理函数
     */
    @Subscribe
    public void onUserEvent(LoginEvent event) {
        // Login or logout reloads the feed from the first page and shows the loading animation.
        loadSubjects(true, true);
    }
    /**
     * 发布更新事件
     */
    @Subscribe
    public void onPublicUpdateEvent(PublicUpdateEvent event) {
        // Reloads the first page and jumps back to the top of the list.
        loadSubjects(true, false);
        mRecyclerView.scrollToPosition(0);
    }
    /**
     * Tab切换事件
     */
    @Subscribe
    public void onTabChangeEvent(TabChangeEvent event) {
        // Any tab change tears down the shared video manager.
        videoHelper.onDestroy();
    }
    public EmptyRecyclerView getEmptyRecyclerView() {
        return mRecyclerView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (commentDialog != null) {
            commentDialog.setSendListener(null);
            if (commentDialog.isShowing()) {
                commentDialog.dismiss();
            }
            commentDialog = null;
        }
    }

    @Override
    public void onRefresh() {
        if (refreshLayout != null) {
            mRecyclerView.scrollToPosition(0);
            refreshLayout.autoRefresh();
        }
    }
}
