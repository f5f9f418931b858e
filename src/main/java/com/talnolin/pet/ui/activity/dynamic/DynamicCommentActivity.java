/*
 * Lists the comments on one subject, pages through them and lets a signed-in user post a new one.
 * FollowPresenter results come through onSuccess and onError into handleSuccess and handleError,
 * where 101001 is a comment page and 101002 a posted comment. comments and nextCursor hold the
 * paging state, which loadComments resets or extends. Tapping a comment opens its replies screen,
 * and a CommentUpdateEvent posted by CommentReplyListActivity.addReply makes this list reload. The
 * activity registers with EventBus in initData and unregisters in onDestroy; after each post it
 * reports commentNum through LikeEventHolder.
 */
package com.talnolin.pet.ui.activity.dynamic;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.talnolin.pet.R;
import com.talnolin.pet.account.AppState;
import com.talnolin.pet.base.BaseActivity;
import com.talnolin.pet.event.CommentUpdateEvent;
import com.talnolin.pet.event.LikeEventHolder;
import com.talnolin.pet.event.LoginEvent;
import com.talnolin.pet.mvp.bean.BaseBean;
import com.talnolin.pet.mvp.bean.LikeEventBean;
import com.talnolin.pet.mvp.bean.comment.CommentBean;
import com.talnolin.pet.mvp.bean.comment.CommentListBean;
import com.talnolin.pet.mvp.contract.ImageContract;
import com.talnolin.pet.mvp.contract.PetListContract;
import com.talnolin.pet.mvp.network.error.NetworkException;
import com.talnolin.pet.mvp.presenter2.FollowPresenter;
import com.talnolin.pet.mvp.presenter2.PetDetailPresenter;
import com.talnolin.pet.ui.adapter.CommentAdapter;
import com.talnolin.pet.util.AppRouter;
import com.talnolin.pet.util.PetUtils;
import com.talnolin.pet.util.ToastUtil;
import com.talnolin.pet.view.CommonTitleView;
import com.talnolin.pet.view.emptyview.EmptyRecyclerView;
import com.talnolin.pet.view.emptyview.NoDataOrErrorView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.vondear.rxtool.RxKeyboardTool;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 动态评论页
 */
@Route(path = "/dynamic/DynamicCommentActivity")
public class DynamicCommentActivity extends BaseActivity implements PetListContract.PetListListener, ImageContract.ImageListener {


    @BindView(R.id.title)
    CommonTitleView mCommonTitleView;
    @BindView(R.id.recyclerView)
    EmptyRecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.et_comment_content)
    EditText et_comment_content;
    @BindView(R.id.view_no_data)
    NoDataOrErrorView viewNoData;
    private FollowPresenter presenter;
    private PetDetailPresenter likePresenter;
    private CommentAdapter adapter;

    /**
     * Comments in display order, given to CommentAdapter at construction. Loads clear or append to
     * it and addComment inserts at index 0, and each change is followed by notifyDataSetChanged.
     */
    private List<CommentBean> comments = new ArrayList<>();
    /**
     * nextCursor is null for the first page and takes the next value of each non-empty page.
     * pendingContent holds the trimmed text of the last send until addComment clears it.
     */
    private String nextCursor, pendingContent;

    /**
     * Read from the intent in initViews and used for every request. commentNum starts at the
     * passed count and rises by one for each posted comment or reply update.
     */
    private int subjectId, subjectType, commentNum;


    @Override
    public void onSuccess(int requestCode, Object v) {
        handleSuccess(requestCode, (BaseBean) v);
    }

    @Override
    public void onError(int requestCode, Object e) {
        handleError(requestCode, (NetworkException) e);
    }

    @Override
    protected void initViews() {
        // Missing extras default to -1, 2 and 0. With -1, onUserEvent skips its presenter call.
        subjectId = getIntent().getIntExtra("subjectId", -1);
        subjectType = getIntent().getIntExtra("subjectType", 2);
        commentNum = getIntent().getIntExtra("CommentNum", 0);
        initRecyclerView();
    }

    /**
     * 初始化列表视图
     */
    private void initRecyclerView() {
        adapter = new CommentAdapter(comments);
        recyclerView.setEmptyView(viewNoData);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        recyclerView.showLoading();
    }

    @Override
    protected void initStatusBar() {

    }

    @Override
    protected void initData() {
        mCommonTitleView.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DynamicCommentActivity.this.finish();
            }
        });
        // Retry starts again at the first page, with the loading state shown.
        viewNoData.setRetryHandler(() -> reloadComments());
        refreshLayout.setOnRefreshListener(layout -> onRefreshComments(layout));
        refreshLayout.setOnLoadMoreListener(layout -> onLoadMoreComments(layout));
        // The cast selects the child-click listener interface for the lambda.
        adapter.setOnItemChildClickListener((BaseQuickAdapter.OnItemChildClickListener) (baseAdapter, view, position) -> onItemChildClick(baseAdapter, view, position));
        // This registration lets updateComment and onUserEvent receive events, and onDestroy
        // undoes it.
        EventBus.getDefault().register(this);
    }

    /**
     * 重新加载评论数据
     */
    private void reloadComments() {
        recyclerView.showLoading();
        loadComments(true);
    }

    /**
     * 刷新评论
     */
    private void onRefreshComments(RefreshLayout refreshLayout) {
        // Clears the no-more-data flag left by a last page or failed request, so load-more works
        // again after the reset.
        refreshLayout.setNoMoreData(false);
        loadComments(true);
    }

    /**
     * 加载更多评论
     */
    private void onLoadMoreComments(RefreshLayout refreshLayout) {
        loadComments(false);
    }

    /**
     * item点击事件
     */
    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.iv_head: {
                // Taps are ignored while isFastClick reports a recent click, on an empty list, or
                // for a null entry.
                if (PetUtils.isFastClick()) break;
                if (PetUtils.isListEmpty(comments)) break;
                if (comments.get(position) == null) break;
                AppRouter.openDetailsById(comments.get(position).getUserId(), comments.get(position).getKennelId());
            }
            break;
            case R.id.item_dynamic_comment: {
                if (PetUtils.isFastClick()) break;
                if (PetUtils.isListEmpty(comments)) break;
                if (comments.get(position) == null) break;
                // Opens the replies screen for the tapped comment, which can post
                // CommentUpdateEvent back to this activity.
                AppRouter.openCommentReplies(comments.get(position));

            }
            break;
        }
    }


    @Override
    protected void handleIntentExtras(Bundle Bundle) {
        // loadComments needs presenter, and the refresh, load-more and retry paths also call it.
        presenter = new FollowPresenter(this);
        likePresenter = new PetDetailPresenter(this);
        addLifecycleCallback(presenter);
        addLifecycleCallback(likePresenter);
        loadComments(true);
        mCommonTitleView.setTitleText(getResources().getString(R.string.comment));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dynamic_comment;
    }

    @OnClick({R.id.send_talk_image})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.send_talk_image:
                // Sending needs the fast-click guard to pass and a signed-in user. Text made only
                // of spaces trims to empty and shows the tip instead.
                if (PetUtils.isFastClick()) break;
                if (!AppState.currentUser.checkLogin()) break;
                pendingContent = et_comment_content.getText().toString().trim();
                if (TextUtils.isEmpty(pendingContent)) {
                    ToastUtil.show(getString(R.string.input_comment_tip));
                    break;
                }
                RxKeyboardTool.hideSoftInput((Context) activity, et_comment_content);
                showLoading();
                // Posts to the subject with the same id and type that are used for loading.
                presenter.loadFollowing(subjectId, subjectType, pendingContent);
                break;
        }
    }

    /**
     * 添加评论信息
     */
    private void addComment(CommentBean bean) {
        // Example: opened with CommentNum 3, one successful post makes commentNum 4, and the event
        // below carries subjectId with 4. The title is reset to the plain comment label, without
        // the count.
        commentNum++;
        mCommonTitleView.setTitleText(getResources().getString(R.string.comment));
        comments.add(0, bean);
        adapter.notifyDataSetChanged();
        pendingContent = null;
        // Empties the field and restores the default hint for the next comment.
        clearInput();
        EventBus.getDefault().post(new LikeEventHolder(304, new LikeEventBean(subjectId, 0, commentNum)));
    }

    /**
     * 清除评论信息
     */
    private void clearInput() {
        et_comment_content.setText("");
        et_comment_content.setHint(getString(R.string.et_comment_content_hint));

    }

    /**
     * 加载评论列表
     */
    private void loadComments(boolean isReset) {
        // A reset clears the cursor and the list before requesting the first page. Otherwise the
        // page after nextCursor is requested and appended.
        if (isReset) {
            nextCursor = null;
            comments.clear();
            adapter.notifyDataSetChanged();
        }
        presenter.loadFollowers(subjectId, subjectType, nextCursor);
    }

    public void handleSuccess(int requestCode, BaseBean bean) {
        switch (requestCode) {
            case 101001: //评论翻页请求
            {
                if (bean instanceof CommentListBean) {
                    CommentListBean listBean = (CommentListBean) bean;
                    // An empty page shows the empty view only when no comments are loaded, and
                    // leaves nextCursor unchanged.
                    if (PetUtils.isListEmpty(listBean.getList())) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                        if (comments.isEmpty()) {
                            recyclerView.showEmpty();
                        }
                        break;
                    }
                    // A non-empty next is kept for the following load. An empty one marks the end,
                    // but this page is still appended.
                    nextCursor = listBean.getNext();
                    if (TextUtils.isEmpty(nextCursor)) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                    comments.addAll(listBean.getList());
                    adapter.notifyDataSetChanged();
                } else {
                    // A result of another type ends load-more without touching the list.
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
            break;
            case 101002: //添加评论
            {
                if (bean instanceof CommentBean) {
                    // A posted comment arrives as a CommentBean and goes to the top of the list
                    // through addComment.
                    CommentBean commentBean = (CommentBean) bean;
                    if (commentBean != null) {
                        addComment(commentBean);
                    }
                }
            }
            break;
        }
        // Runs for every request code and ends the animations and the loading dialog that click
        // shows.
        finishRefresh();
    }

    public void handleError(int requestCode, NetworkException e) {
        // Animations and the loading dialog stop first, so a failed send also releases the screen.
        finishRefresh();
        switch (requestCode) {
            case 101001:
                // Load-more stays disabled until a pull-to-refresh clears the flag.
                refreshLayout.finishLoadMoreWithNoMoreData();
                // A page failure shows the error view while no comments are loaded. Its retry
                // handler reloads from the first page.
                if (comments.isEmpty()) {
                    recyclerView.showError();
                }
                break;
        }
        if (!TextUtils.isEmpty(e.getErrorMessage()))
            ToastUtil.show(e.getErrorMessage());
    }

    /**
     * 加载动画结束
     */
    private void finishRefresh() {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
        dismissLoading();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides the keyboard whenever the page leaves the foreground.
        RxKeyboardTool.hideSoftInput(activity);
    }

    @Subscribe
    public void updateComment(CommentUpdateEvent event) {
        // CommentReplyListActivity posts this event after a reply is added. The list reloads from
        // the first page and commentNum rises by one, but no LikeEventHolder is posted from here.
        loadComments(true);
        commentNum++;
        mCommonTitleView.setTitleText(getResources().getString(R.string.comment));

    }

    @Subscribe
    public void onUserEvent(LoginEvent event) {
        // Runs on a login event. A subjectId at or below zero, such as the default -1, skips the
        // presenter call.
        if (subjectId > 0)
            presenter.follow(subjectId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Any exception from unregister is swallowed, so teardown continues.
        try {
            EventBus.getDefault().unregister(this);//解除注册eventbus
        } catch (Exception ignored) {

        }
    }
}
