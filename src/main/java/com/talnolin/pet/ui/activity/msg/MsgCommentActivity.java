/*
 * Shows comment-notification messages in a paged pull-to-refresh list and opens the related
 * content when a row is tapped. handleIntentExtras creates the presenter and requests the first
 * page. Refresh, load-more and the empty view's retry all go through loadComments, which resets or
 * keeps the nextPage cursor before calling presenter.resetPassword. Replies reach onSuccess or
 * onError, which cast them and forward them to handleResponse or handleError. Both handlers end in
 * finishRefreshing, so the refresh header and load-more footer stop. The messages list is shared
 * with CommentAdapter, so each change to it is followed by notifyDataSetChanged.
 */
package com.talnolin.pet.ui.activity.msg;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.talnolin.pet.R;
import com.talnolin.pet.base.BaseActivity;
import com.talnolin.pet.mvp.bean.BaseBean;
import com.talnolin.pet.mvp.bean.comment.CommentBean;
import com.talnolin.pet.mvp.bean.msg.MsgCommentBean;
import com.talnolin.pet.mvp.bean.msg.MsgItemBean;
import com.talnolin.pet.mvp.bean.msg.MsgListBean;
import com.talnolin.pet.mvp.contract.SearchContract;
import com.talnolin.pet.mvp.network.error.NetworkException;
import com.talnolin.pet.mvp.presenter2.PasswordPresenter;
import com.talnolin.pet.ui.adapter.msg.CommentAdapter;
import com.talnolin.pet.util.AppRouter;
import com.talnolin.pet.util.PetUtils;
import com.talnolin.pet.util.ToastUtil;
import com.talnolin.pet.view.CommonTitleView;
import com.talnolin.pet.view.emptyview.EmptyRecyclerView;
import com.talnolin.pet.view.emptyview.NoDataOrErrorView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论提醒消息
 */
@Route(path = "/msg/MsgCommentActivity")
public class MsgCommentActivity extends BaseActivity implements SearchContract.SearchListener {
    @BindView(R.id.title)
    CommonTitleView mCommonTitleView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    EmptyRecyclerView recyclerView;
    @BindView(R.id.view_no_data)
    NoDataOrErrorView viewNoData;

    /**
     * Created in initViews around the messages list, so the adapter reads the same list instance
     * that the activity clears and appends to.
     */
    private CommentAdapter adapter;
    private PasswordPresenter presenter;
    /**
     * Paging cursor: null requests the first page. After each reply it holds the reply's next
     * value, and an empty value marks the footer as having no more data.
     */
    private String nextPage;
    private List<MsgItemBean> messages = new ArrayList<>();


    @Override
    public void onSuccess(int requestCode, Object result) {
        // The cast requires every success result to be a BaseBean; any other type throws
        // ClassCastException here.
        handleResponse(requestCode, (BaseBean) result);
    }

    @Override
    public void onError(int requestCode, Object error) {
        handleError(requestCode, (NetworkException) error);
    }


    @Override
    protected void initViews() {
        recyclerView.setEmptyView(viewNoData);
        recyclerView.setBackgroundColor(getResources().getColor(R.color.white));

        adapter = new CommentAdapter(messages);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);
    }

    @Override
    protected void initData() {
        // Retry from the no-data or error view goes through reload, which shows the loading state
        // and starts over from the first page.
        viewNoData.setRetryHandler(this::reload);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clears an earlier finishLoadMoreWithNoMoreData, so load-more works again once
                // the first page has been reloaded.
                refreshLayout.setNoMoreData(false);
                loadComments(true);
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more keeps nextPage, so the request continues from the last reply's cursor
                // and new rows are appended.
                loadComments(false);
            }
        });


        mCommonTitleView.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Ignores taps that PetUtils.isFastClick reports as too quick, so one burst of
                // taps does not open the same screen twice.
                if (PetUtils.isFastClick()) return;

                MsgItemBean item = MsgCommentActivity.this.adapter.getData().get(position);

                // Only items with a positive subject id and type navigate. Type 2 opens the
                // dynamic's comments, type 5 opens a comment's reply page, and any other type does
                // nothing.
                if (item.getSubjectId() > 0 && item.getSubjectType() > 0) {
                        if (item.getSubjectType() == 2) {
                            AppRouter.openDynamicComment(item.getSubjectId(), item.getSubjectType(), 0);
                        }
                        else if (item.getSubjectType() == 5) {
                            // For type 5 the subject id becomes the comment id. The other fields
                            // come from the nested comment when there is one, otherwise from the
                            // message item itself, and the replies count is copied only in the
                            // nested case.
                            CommentBean commentBean = new CommentBean();
                            commentBean.setId(item.getSubjectId());
                            MsgCommentBean msgCommentBean = item.getComment();
                            if (msgCommentBean != null) {
                                commentBean.setContent(msgCommentBean.getContent());
                                commentBean.setAvatar(msgCommentBean.getAvatar());
                                commentBean.setNickname(msgCommentBean.getNickname());
                                commentBean.setUserId(msgCommentBean.getUserId());
                                commentBean.setKennelId(msgCommentBean.getKennelId());
                                commentBean.setRepliesCount(msgCommentBean.getRepliesCount());//回复数
                            } else {
                                commentBean.setContent(item.getContent());
                                commentBean.setAvatar(item.getAvatar());
                                commentBean.setNickname(item.getNickname());
                                commentBean.setUserId(item.getUserId());
                                commentBean.setKennelId(item.getKennelId());
                            }

                            AppRouter.openCommentReplies(commentBean);
                        }
                }

            }
        });

    }


    /**
     * 重新加载
     */
    private void reload() {
        recyclerView.showLoading();
        loadComments(true);
    }

    @Override
    protected void handleIntentExtras(Bundle savedInstanceState) {
        // The presenter has to exist before loadComments runs below. It is also handed to the base
        // activity as a lifecycle callback.
        presenter = new PasswordPresenter(this);
        addLifecycleCallback(presenter);
        recyclerView.showLoading();
        loadComments(true);
    }

    /**
     * @param isRefresh 加载列表：isRefresh=true刷新、false加载更多
     */
    private void loadComments(boolean isRefresh) {
        // A refresh empties the list and redraws before the request, so the first page replaces
        // the old rows. A load-more leaves both the list and the cursor as they are.
        if (isRefresh) {
            nextPage = null;
            messages.clear();
            adapter.notifyDataSetChanged();
        }

        presenter.resetPassword(nextPage);
    }

    public void handleResponse(int requestCode, BaseBean response) {

        // Only request code 114003 is handled; any other code goes straight to finishRefreshing.
        if (requestCode == 114003) {
            if (response instanceof MsgListBean) {
                MsgListBean bean = (MsgListBean) response;

                nextPage = bean.getNext();
                // Example: a reply with next "" and ten items appends the ten rows and marks no
                // more data, so load-more stops until the next refresh.
                if (TextUtils.isEmpty(nextPage)) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }

                // An empty page appends nothing. The empty view appears only when nothing was
                // loaded earlier, so an empty last page after earlier pages keeps the old rows
                // visible.
                if (PetUtils.isListEmpty(bean.getList())) {
                    if (messages.isEmpty()) {
                        recyclerView.showEmpty();
                    }
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    messages.addAll(bean.getList());
                    adapter.notifyDataSetChanged();
                }
            } else {
                // A reply of any other type is treated the same as an empty first page.
                recyclerView.showEmpty();
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
        finishRefreshing();
    }

    public void handleError(int requestCode, NetworkException error) {
        finishRefreshing();
        // The error view replaces the list only when nothing is shown yet; when rows are already
        // present, only the toast appears.
        if (114003 == requestCode && messages.isEmpty()) {
            recyclerView.showError();
        }

        if (!TextUtils.isEmpty(error.getErrorMessage())) {
            ToastUtil.show(error.getErrorMessage());
        }
    }

    private void finishRefreshing() {
        // The binding's unbind sets refreshLayout to null, so a reply handled after that skips the
        // layout and only calls dismissLoading.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
        dismissLoading();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_msg_comment;
    }

}
