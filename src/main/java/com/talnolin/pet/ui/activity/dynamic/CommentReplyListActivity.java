/*
 * Shows one parent comment as a list header, pages its replies beneath it, and lets a signed-in
 * user post a reply either to the parent or to a chosen reply. FollowPresenter results come back
 * through onSuccess and onError, which pass them to handleSuccess and handleError by request code:
 * 101001 carries a page of replies and 101002 a newly posted comment. The paging state lives in
 * comments and nextCursor, which loadComments resets or extends. replyTarget decides which comment
 * a send addresses, and addReply clears it. The presenter is created in handleIntentExtras, and
 * every load path calls into it.
 */
package com.talnolin.pet.ui.activity.dynamic;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.talnolin.pet.R;
import com.talnolin.pet.account.AppState;
import com.talnolin.pet.base.BaseActivity;
import com.talnolin.pet.callback.ItemClickCallback;
import com.talnolin.pet.event.CommentUpdateEvent;
import com.talnolin.pet.mvp.bean.BaseBean;
import com.talnolin.pet.mvp.bean.comment.CommentBean;
import com.talnolin.pet.mvp.bean.comment.CommentListBean;
import com.talnolin.pet.mvp.contract.PetListContract;
import com.talnolin.pet.mvp.network.error.NetworkException;
import com.talnolin.pet.mvp.presenter2.FollowPresenter;
import com.talnolin.pet.ui.adapter.CommentReplyAdapter;
import com.talnolin.pet.util.AppRouter;
import com.talnolin.pet.util.DateUtil;
import com.talnolin.pet.util.DialogUtils;
import com.talnolin.pet.util.ImageLoadUtil;
import com.talnolin.pet.util.PetUtils;
import com.talnolin.pet.util.ToastUtil;
import com.talnolin.pet.view.CommonTitleView;
import com.talnolin.pet.view.emptyview.EmptyRecyclerView;
import com.talnolin.pet.view.emptyview.NoDataOrErrorView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.vondear.rxtool.RxKeyboardTool;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 动态回复列表页面
 */
@Route(path = "/dynamic/CommentReplyListActivity")
public class CommentReplyListActivity extends BaseActivity implements View.OnClickListener, PetListContract.PetListListener {


    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.recyclerView)
    EmptyRecyclerView recyclerView;
    @BindView(R.id.et_comment_content)
    EditText et_comment_content;

    @BindView(R.id.view_no_data)
    NoDataOrErrorView viewNoData;
    @BindView(R.id.title)
    CommonTitleView mCommonTitleView;
    private FollowPresenter presenter;
    private CommentReplyAdapter adapter;
    private View headerView;
    private ImageView headAvatar;
    private TextView nameText, timeText, contentText;

    /**
     * Replies in display order, given to CommentReplyAdapter at construction. loadComments clears
     * it, page results append to it and addReply inserts at index 0, and each change is followed
     * by notifyDataSetChanged.
     */
    private List<CommentBean> comments = new ArrayList<>();
    /**
     * Cursor for the next page. Null requests the first page, and handleSuccess replaces it with
     * the next value of each non-empty page.
     */
    private String nextCursor;

    /**
     * Passed as the second argument of loadFollowers on every page request.
     */
    private int pageSize = 5;
    /**
     * parentComment comes from the intent extra "data" and fills the header. replyTarget is the
     * reply chosen in the dialog, and while it is null a send addresses the parent.
     */
    private CommentBean parentComment, replyTarget;
    /**
     * Copy of parentComment's id, set in bindParentComment. Every page request is made for this
     * id.
     */
    private int parentId;
    /**
     * Trimmed text of the last send. addReply clears it once the server returns the new comment.
     */
    private String pendingContent;


    @Override
    public void onSuccess(int requestCode, Object v) {
        // The cast assumes the presenter reports every result as a BaseBean.
        handleSuccess(requestCode, (BaseBean) v);
    }

    @Override
    public void onError(int requestCode, Object e) {
        // The cast assumes the presenter reports every failure as a NetworkException.
        handleError(requestCode, (NetworkException) e);
    }

    @Override
    protected void initViews() {
        // finish() only schedules the close, so the steps below still run. bindParentComment
        // therefore repeats the null check before it reads the bean.
        parentComment = getIntent().getParcelableExtra("data");
        if (parentComment == null) finish();
        recyclerView.setVisibility(View.GONE);
        initHeaderView();
        initRecyclerView();
        bindParentComment();
    }

    /**
     * 初始化头部视图
     */
    private void initHeaderView() {
        // Inflated without a parent so the adapter can attach it as the list header. Only the
        // avatar gets a click listener, and onClick handles it.
        headerView = LayoutInflater.from(activity).inflate(R.layout.item_comment_reply_top, null, false);
        headAvatar = headerView.findViewById(R.id.iv_head);
        nameText = headerView.findViewById(R.id.tv_name);
        timeText = headerView.findViewById(R.id.tv_time);
        contentText = headerView.findViewById(R.id.txt_content);
        headAvatar.setOnClickListener(this);
    }

    /**
     * 初始化列表视图
     */
    private void initRecyclerView() {
        recyclerView.setEmptyView(viewNoData);
        adapter = new CommentReplyAdapter(comments);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);


        // The header holds the parent comment apart from the data list, so it stays in place when
        // comments is cleared on refresh.
        adapter.setHeaderView(headerView);

    }


    @Override
    protected void initStatusBar() {

    }

    @Override
    protected void initData() {
        mCommonTitleView.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommentReplyListActivity.this.finish();
            }
        });
        // Retry from the no-data view starts again at the first page, with the loading state
        // shown.
        viewNoData.setRetryHandler(() -> reloadComments());
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clears the no-more-data flag left by an earlier last page or failed request, so
                // load-more works again after the reset.
                refreshLayout.setNoMoreData(false);
                loadComments(true);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Appends the page after nextCursor and keeps the loaded replies.
                loadComments(false);
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, final View view, final int position) {
                switch (view.getId()) {

                    case R.id.iv_head: {
                        // Taps are ignored while isFastClick reports a recent click, on an empty
                        // list, or for a null entry.
                        if (PetUtils.isFastClick()) break;
                        if (PetUtils.isListEmpty(comments)) break;
                        if (comments.get(position) == null) break;
                        // Opens the author of the tapped reply by its user id and kennel id.
                        AppRouter.openDetailsById(comments.get(position).getUserId(), comments.get(position).getKennelId());
                    }
                    break;

                    case R.id.item_comment_reply: {
                        if (PetUtils.isFastClick()) break;
                        // Replying needs a signed-in user, so a false checkLogin stops here.
                        if (!AppState.currentUser.checkLogin()) break;
                        if (PetUtils.isListEmpty(comments)) break;
                        if (comments.get(position) == null) break;
                        final CommentBean comment = comments.get(position);
                        // The dialog's cancel callback drops any chosen target. Its item callback
                        // makes this reply the target, shows its nickname in the hint and, 100 ms
                        // later, calls showSoftInput on the input field.
                        DialogUtils.showReplyDialog(activity, () -> clearReplyTarget(), new ItemClickCallback() {
                            @Override
                            public void itemClick() {
                                replyTarget = comment;
                                updateReplyHint();
                                view.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        hideKeyboard();
                                    }
                                }, 100);
                            }
                        });
                    }
                    break;
                }
            }

            /**
             * 取消回复
             */
            private void clearReplyTarget() {
                replyTarget = null;
                updateReplyHint();
            }

            private void hideKeyboard() {
                // Requests the soft keyboard for the comment field.
                RxKeyboardTool.showSoftInput(CommentReplyListActivity.this.activity, et_comment_content);

            }
        });


    }

    @Override
    protected void handleIntentExtras(Bundle Bundle) {
        // loadComments needs this presenter, and the refresh, load-more and retry paths all call
        // it. The presenter is also handed to BaseActivity's lifecycle callbacks.
        presenter = new FollowPresenter(this);
        addLifecycleCallback(presenter);
        recyclerView.showLoading();
        loadComments(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_comment_reply_list;
    }

    @OnClick({R.id.send_talk_image})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.send_talk_image:
                if (PetUtils.isFastClick()) break;
                if (!AppState.currentUser.checkLogin()) break;
                // The text is trimmed, so input made only of spaces counts as empty and shows the
                // tip instead of sending.
                pendingContent = et_comment_content.getText().toString().trim();
                if (TextUtils.isEmpty(pendingContent)) {
                    ToastUtil.show(getString(R.string.input_comment_tip));
                    break;
                }
                // The loading dialog stays up until finishRefresh runs from handleSuccess or
                // handleError.
                showLoading();
                RxKeyboardTool.hideSoftInput(activity);
                // A chosen reply takes priority; otherwise the parent comment is addressed. Both
                // branches send the constant 5 as the second argument.
                if (replyTarget != null) {
                    //要回复此条评论
                    presenter.loadFollowing(replyTarget.getId(), 5, pendingContent);
                } else {
                    //回复父评论
                    presenter.loadFollowing(parentComment.getId(), 5, pendingContent);
                }
                break;
        }
    }

    /**
     * 添加回复信息
     */
    private void addReply(CommentBean bean) {
        // Keeps the reply count on the parent bean in step with the list, then puts the new reply
        // first.
        parentComment.setRepliesCount(parentComment.getRepliesCount() + 1);
        comments.add(0, bean);
        adapter.notifyDataSetChanged();
        pendingContent = null;
        // Resetting the target returns the input to replying to the parent, and updateReplyHint
        // also empties the text field.
        replyTarget = null;
        updateReplyHint();
        // DynamicCommentActivity subscribes to this event: it reloads its list and raises its
        // comment count.
        EventBus.getDefault().post(new CommentUpdateEvent());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_head:
                // Only the header avatar is registered with this listener, so this opens the
                // author of the parent comment.
                AppRouter.openDetailsById(parentComment.getUserId(), parentComment.getKennelId());
                break;
        }
    }

    /**
     * 绑定父评论数据
     */
    private void bindParentComment() {
        if (parentComment == null) {
            finish();
            return;
        }
        parentId = parentComment.getId();
        updateReplyHint();
        ImageLoadUtil.loadAvatar(parentComment.getAvatar(), headAvatar);
        nameText.setText(parentComment.getNickname());
        contentText.setText(parentComment.getContent());
        timeText.setText(DateUtil.formatTime(parentComment.getCt()));
    }

    /**
     * 更新回复提示字
     */
    private void updateReplyHint() {
        // Both branches empty the field and only the hint differs. With a target chosen, the hint
        // is the reply label, a colon and that reply's nickname.
        if (null == replyTarget) {
            et_comment_content.setText("");
            et_comment_content.setHint(getString(R.string.et_comment_content_hint));
        } else {
            et_comment_content.setText("");
            et_comment_content.setHint(getString(R.string.reply) + ":" + replyTarget.getNickname());
        }
    }

    /**
     * 加载评论列表
     */
    private void loadComments(boolean isReset) {
        // A reset drops the cursor and the loaded replies before asking for the first page.
        // Without a reset, the request continues from nextCursor and the page is appended.
        if (isReset) {
            nextCursor = null;
            comments.clear();
            // adapter is null only before initRecyclerView has run.
            if (adapter != null) adapter.notifyDataSetChanged();
        }
        presenter.loadFollowers(parentId, pageSize, nextCursor);
    }

    public void handleSuccess(int requestCode, BaseBean bean) {
        switch (requestCode) {

            case 101001: //评论翻页请求
            {
                // Example: after a reset, the first page returns five replies with a non-empty
                // next, so nextCursor takes that value and the list holds five. A later page with
                // an empty next is still appended and marks no more data. An empty page, or a
                // result of another type, only marks no more data and keeps nextCursor.
                if (bean instanceof CommentListBean) {
                    CommentListBean listBean = (CommentListBean) bean;
                    if (PetUtils.isListEmpty(listBean.getList())) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                        // break leaves the switch, so finishRefresh below still runs.
                        break;
                    }
                    nextCursor = listBean.getNext();
                    if (TextUtils.isEmpty(nextCursor)) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                    comments.addAll(listBean.getList());
                    adapter.notifyDataSetChanged();
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
            break;


            case 101002: //添加评论
            {
                // A posted reply arrives as a CommentBean and is inserted through addReply.
                if (bean instanceof CommentBean) {
                    CommentBean commentBean = (CommentBean) bean;
                    if (commentBean != null) {
                        addReply(commentBean);
                    }
                }
            }
            break;

        }
        // Runs for every request code and ends the refresh and load-more animations and the
        // loading dialog.
        finishRefresh();
    }

    public void handleError(int requestCode, NetworkException e) {
        // Animations and the loading dialog stop first, so a failed send also releases the screen.
        finishRefresh();
        switch (requestCode) {
            case 101001:
                // A failed page disables load-more until the next pull-to-refresh clears the flag.
                refreshLayout.finishLoadMoreWithNoMoreData();
                break;
        }
        // The server message is shown only when it is non-empty.
        if (!TextUtils.isEmpty(e.getErrorMessage()))
            ToastUtil.show(e.getErrorMessage());
    }

    /**
     * 动画结束
     */
    private void finishRefresh() {
        // refreshLayout is null once bindings are cleared, so the animations are only stopped
        // while it is bound. The loading dialog is dismissed either way.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
        dismissLoading();
    }

    /**
     * 重新加载评论数据
     */
    private void reloadComments() {
        recyclerView.showLoading();
        loadComments(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides the keyboard whenever the page leaves the foreground.
        RxKeyboardTool.hideSoftInput(activity);
    }
}
