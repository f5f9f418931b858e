/*
 * Shows one knowledge post (a subject) with a header and a paged comment list, and lets the user
 * comment, follow, like and share. The subject comes from the "data" extra or is fetched by
 * "subjectId". The header views inflated in initHeaderView are filled by bindSubjectData. Both
 * presenters report back through onSuccess and onError, which route by load id to onDataLoaded and
 * onDataError. A comment page is appended to the shared comments list that backs CommentAdapter
 * and advances nextCursor, a posted comment is prepended, and subject details rebind the header.
 * initData has to run before initView and initListener, since they read the intent data and the
 * adapter it sets up.
 */
package com.talnolin.pet.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.talnolin.pet.R;
import com.talnolin.pet.account.UserSession;
import com.talnolin.pet.base.BaseActivity;
import com.talnolin.pet.event.CommentPostedEvent;
import com.talnolin.pet.event.FocusOrLikeEvent;
import com.talnolin.pet.mvp.contract.CommentContract;
import com.talnolin.pet.mvp.contract.FeedContract2;
import com.talnolin.pet.mvp.bean.BaseBean;
import com.talnolin.pet.mvp.bean.LikeEventBean;
import com.talnolin.pet.mvp.bean.comment.CommentBean;
import com.talnolin.pet.mvp.bean.comment.CommentListBean;
import com.talnolin.pet.mvp.bean.subject.MediaBean;
import com.talnolin.pet.mvp.bean.subject.SubjectBean;
import com.talnolin.pet.mvp.presenter.DynamicListPresenter;
import com.talnolin.pet.mvp.presenter.DynamicPresenter;
import com.talnolin.pet.mvp.network.error.ApiError;
import com.talnolin.pet.ui.adapter.CommentAdapter;
import com.talnolin.pet.ui.adapter.media.MediaAdapter;
import com.talnolin.pet.util.AppUtils;
import com.talnolin.pet.util.ButtonStateUtils;
import com.talnolin.pet.util.ImageLoader;
import com.talnolin.pet.util.Navigator;
import com.talnolin.pet.util.TimeUtils;
import com.talnolin.pet.util.ToastUtils;
import com.talnolin.pet.video.VideoPlayer;
import com.talnolin.pet.video.VideoPlayerManager;
import com.talnolin.pet.view.emptyview.EmptyRecyclerView;
import com.talnolin.pet.view.emptyview.EmptyState;
import com.talnolin.pet.view.emptyview.NoDataOrErrorView;
import com.ruffian.library.widget.RTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.a.j;
import com.vondear.rxtool.v;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Navigation reaches this screen through this route string, which differs from the class name.
 */
@Route(path = "/activity/KnowLedgeActivity")
public class KnowLedgeDetailsActivity extends BaseActivity implements View.OnClickListener, CommentContract.DynamicView, FeedContract2.Callback {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    EmptyRecyclerView recyclerView;
    @BindView(R.id.et_comment_content)
    EditText et_comment_content;
    @BindView(R.id.tv_bar_focus)
    RTextView tv_bar_focus;
    @BindView(R.id.txt_title)
    TextView txt_title;
    @BindView(R.id.view_no_data)
    NoDataOrErrorView viewNoData;
    @BindView(R.id.ly_head)
    LinearLayout ly_head;
    private CommentAdapter adapter;
    /**
     * subjectPresenter loads details and comments and posts comments; interactionPresenter handles
     * follow, like and share.
     */
    private DynamicPresenter subjectPresenter;
    private DynamicListPresenter interactionPresenter;

    /**
     * Stays -1 when the extra is missing, which fails every subjectId > 0 check unless the "data"
     * extra supplies an id.
     */
    private int subjectId;

    /**
     * Stays null until the "data" extra or a 101003 result provides it, which is why most handlers
     * check it first.
     */
    private SubjectBean.DataBean subjectData;

    /**
     * The same list instance is handed to CommentAdapter. Every change here must be followed by
     * notifyDataSetChanged, and adapter positions index straight into it.
     */
    private List<CommentBean> comments = new ArrayList<>();
    private View headerView;
    private ImageView avatar;
    private ImageView shopImage;
    private TextView nickname;
    private TextView timeText;
    private RTextView distanceText;
    private RTextView focusButton;
    private TextView contentText;
    private RTextView topicText;
    private RTextView commentCountView;
    private RTextView shareCountView;
    private RTextView praiseCountView;
    private TextView totalCommentText;
    private RecyclerView imageList;
    private VideoPlayer videoPlayer;

    /**
     * Null means the next request fetches the first page; otherwise it holds the cursor returned
     * with the last page.
     */
    private String nextCursor;
    /**
     * Also passed to postComment, not only to loadComments.
     */
    private int pageSize = 7;
    private String commentContent;

    /**
     * Any result that is not a BaseBean fails this cast with ClassCastException.
     */
    @Override
    public void onSuccess(int code, Object object) {
        onDataLoaded(code, (BaseBean) object);
    }

    /**
     * The object must be a non-null ApiError, because onDataError reads its message.
     */
    @Override
    public void onError(int code, Object object) {
        onDataError(code, (ApiError) object);
    }

    @Override
    protected void initData() {
        subjectId = getIntent().getIntExtra("subjectId", -1);
        subjectData = getIntent().getParcelableExtra("data");
        // Starts with the empty/error view hidden; only 101003 results or errors change it later.
        viewNoData.setState(EmptyState.NONE);
        initHeaderView();
        initRecyclerView();
    }

    /**
     * 创建标题头
     */
    private void initHeaderView() {
        // Inflated with no parent, then placed at index 0 of ly_head. The header therefore sits
        // outside the adapter, and comment positions need no offset.
        headerView = LayoutInflater.from(context).inflate(R.layout.item_knowledge_details_top, null, false);
        avatar = (ImageView) headerView.findViewById(R.id.iv_head);
        shopImage = (ImageView) headerView.findViewById(R.id.img_shop);
        nickname = (TextView) headerView.findViewById(R.id.tv_name);
        timeText = (TextView) headerView.findViewById(R.id.tv_time);
        distanceText = (RTextView) headerView.findViewById(R.id.tv_distance);
        focusButton = (RTextView) headerView.findViewById(R.id.tv_focus);
        contentText = (TextView) headerView.findViewById(R.id.tvContent);
        topicText = (RTextView) headerView.findViewById(R.id.rtv_topic);
        shareCountView = (RTextView) headerView.findViewById(R.id.tv_shareCnt);
        commentCountView = (RTextView) headerView.findViewById(R.id.tv_commentCnt);
        praiseCountView = (RTextView) headerView.findViewById(R.id.tv_praiseCnt);
        totalCommentText = (TextView) headerView.findViewById(R.id.txt_total_comment_size);
        imageList = (RecyclerView) headerView.findViewById(R.id.item_dynamic_details_top_imageview);

        // All of these views, including tv_bar_focus from the activity layout, share the onClick
        // switch below.
        avatar.setOnClickListener(this);
        nickname.setOnClickListener(this);
        focusButton.setOnClickListener(this);
        tv_bar_focus.setOnClickListener(this);
        topicText.setOnClickListener(this);
        praiseCountView.setOnClickListener(this);
        shareCountView.setOnClickListener(this);
        ly_head.addView(headerView, 0);

    }


    private void initRecyclerView() {
        adapter = new CommentAdapter(comments);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

    }

    @Override
    protected void initListener() {
        // The retry button on the empty/error view reruns the full load of details and first
        // comment page.
        viewNoData.setRetryHandler(() -> reload());
        // The first listener calls refreshComments and the second calls loadMoreComments; the
        // casts select which listener type each lambda implements.
        refreshLayout.a((com.scwang.smartrefresh.layout.g.d_2) layout -> refreshComments(layout));
        refreshLayout.a((com.scwang.smartrefresh.layout.g.b_2) layout -> loadMoreComments(layout));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            // Computed once when the listener is created and reused for every scroll event.
            int scrollThreshold = com.f.a.a.a_2.a(80.0F);

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Scroll distance measured against headerView drives the title bar's fade.
                int scrolledY = AppUtils.getScrollDistance(recyclerView, headerView);

                // Inside the threshold, both views fade in proportionally. For example, with a
                // threshold of 200 and scrolledY 50, alpha is 50 / 200 = 0.25. The title shows the
                // author's nickname when known, otherwise the default title.
                if (scrolledY < scrollThreshold && scrolledY > 0) {
                    tv_bar_focus.setAlpha(scrolledY * 1.f / scrollThreshold);
                    txt_title.setAlpha(scrolledY * 1.f / scrollThreshold);

                    if (subjectData != null && !TextUtils.isEmpty(subjectData.getNickname())) {
                        txt_title.setText(subjectData.getNickname());
                    } else {
                        txt_title.setText(getString(R.string.knowledge_details));
                    }

                } else if (scrolledY > scrollThreshold || scrolledY > 0) {
                    tv_bar_focus.setAlpha(1);
                    txt_title.setAlpha(1);
                } else if (scrolledY <= 0) {
                    tv_bar_focus.setAlpha(0);
                    txt_title.setAlpha(1);
                    txt_title.setText(getString(R.string.knowledge_details));
                }
            }
        });

        // Child clicks inside comment rows are forwarded to onCommentChildClick.
        adapter.a((com.a.a.a.a.c_2.b_2) (quickAdapter, view, position) -> onCommentChildClick(quickAdapter, view, position));
        EventBus.a().a(this);
    }

    /**
     * Unlike initView, this always requests comments, even when subjectId is not positive.
     */
    private void reload() {
        showLoading();
        if (subjectId > 0) {
            subjectPresenter.loadSubjectDetail(subjectId);
        }
        requestComments(true);
    }

    /**
     * Restarts from the first page by clearing nextCursor and the list inside requestComments.
     */
    private void refreshComments(j refresh) {
        refresh.v(false);
        requestComments(true);
    }

    /**
     * Continues from the nextCursor kept from the previous page.
     */
    private void loadMoreComments(j refresh) {
        requestComments(false);
    }

    private void onCommentChildClick(com.a.a.a.a.c_2 quickAdapter, View view, int position) {
        switch (view.getId()) {
            case R.id.item_dynamic_comment:
                // The fast-click guard drops rapid repeat taps. position is used directly as an
                // index into comments, because the adapter is backed by that list.
                if (!AppUtils.isFastClick() && !AppUtils.isEmpty(comments) && comments.get(position) != null) {
                    //跳转二级评论详情
                    Navigator.openCommentDetail(comments.get(position));
                }
                break;
            case R.id.iv_head:
                //跳转用户详情
                if (!AppUtils.isFastClick() && !AppUtils.isEmpty(comments) && comments.get(position) != null) {
                    Navigator.openUserHome(comments.get(position).getUserId(), comments.get(position).getKennelId());
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        subjectPresenter = new DynamicPresenter(this);
        interactionPresenter = new DynamicListPresenter(this);
        addPresenter(subjectPresenter);
        addPresenter(interactionPresenter);

        showLoading();
        if (subjectData != null) {
            subjectId = subjectData.getSubjectId();
            bindSubjectData();
        }

        // With no positive id, no request is made.
        if (subjectId > 0) {
            subjectPresenter.loadSubjectDetail(subjectId);
            requestComments(true);
        }

    }

    @OnClick({R.id.send_talk_image, R.id.img_back})
    public void click(View view) {
        switch (view.getId()){
            case R.id.img_back:
                finish();
                break;
            case R.id.send_talk_image:
                // Sending needs the fast-click guard, a logged-in user and a loaded subject. Blank
                // or whitespace-only input only shows a hint toast.
                if (!AppUtils.isFastClick()) {
                    if (UserSession.loginStateHolder.checkLogin() && subjectData != null) {
                        commentContent = et_comment_content.getText().toString().trim();
                        if (TextUtils.isEmpty(commentContent)) {
                            ToastUtils.show(getString(R.string.input_comment_tip));
                            return;
                        }
                        v.a((Context) context, et_comment_content);
                        showLoading();
                        // The loading state shown here is cleared by stopRefreshing when the
                        // 101002 result or its error arrives.
                        subjectPresenter.postComment(subjectData.getSubjectId(), pageSize, commentContent);
                    }
                }
                break;


        }
    }

    /**
     * Runs only after a post succeeds, so subjectData is non-null here.
     */
    private void onCommentPosted(CommentBean commentData) {
        // The count is updated locally without refetching. For example, a count of 5 becomes 6,
        // and both the header counter and the total label show 6.
        subjectData.setCommentCount(subjectData.getCommentCount() + 1);
        commentCountView.setText("" + subjectData.getCommentCount());
        totalCommentText.setText(String.format(getResources().getString(R.string.total_comment_size), subjectData.getCommentCount()));
        // Inserted at index 0 so the new comment appears first.
        comments.add(0, commentData);
        adapter.notifyDataSetChanged();
        commentContent = null;
        clearCommentInput();
        // Broadcasts the new comment count for this subject under event code 304.
        EventBus.a().d(new FocusOrLikeEvent(304, new LikeEventBean(subjectData.getSubjectId(), 0, subjectData.getCommentCount())));
    }

    /**
     * Avatar and name clicks open the author's profile; topic, follow, like and share clicks first
     * pass the fast-click guard.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_head:
            case R.id.tv_name:
                //跳转用户详情
                if (subjectData != null) {
                    Navigator.openUserHome(subjectData.getUserId(), subjectData.getKennelId());
                }
                break;

            case R.id.rtv_topic:
                if (!AppUtils.isFastClick() && subjectData != null) {
                    Navigator.openTopic(subjectData.getTopicId());
                }
                break;

            case R.id.tv_bar_focus:
            case R.id.tv_focus:

                //关注用户
                if (!AppUtils.isFastClick()) {
                    if (UserSession.loginStateHolder.checkLogin() && subjectData != null) {
                        // v carries subjectData as its tag, which bindSubjectData sets. The
                        // top-bar button is then updated from subjectData.getFollow(), and that
                        // same value is broadcast under code 300 with the author's user id.
                        interactionPresenter.toggleFollow(v);
                        ButtonStateUtils.setFollowState(tv_bar_focus, subjectData.getFollow());
                        EventBus.a().d(new FocusOrLikeEvent(300, new LikeEventBean(subjectData.getUserId(), subjectData.getFollow(), 0)));
                    }
                }
                break;
            case R.id.tv_praiseCnt:
                if (!AppUtils.isFastClick()) {
                    if (UserSession.loginStateHolder.checkLogin() && subjectData != null) {
                        // Broadcasts the subject's like flag and like count under code 301 after
                        // the toggle call.
                        interactionPresenter.toggleLike(v);
                        EventBus.a().d(new FocusOrLikeEvent(301, new LikeEventBean(subjectData.getSubjectId(), subjectData.getLike(), subjectData.getLikeCount())));
                    }
                }

                break;
            case R.id.tv_shareCnt:

                if (!AppUtils.isFastClick()) {
                    if (UserSession.loginStateHolder.checkLogin()) {
                        if (subjectData != null && interactionPresenter != null) {
                            // Sharing also needs a logged-in user, but posts no event.
                            interactionPresenter.share(v);
                        }
                    }
                }
                break;


        }
    }

    private void bindSubjectData() {
        // With no subject to show, the screen closes.
        if (subjectData == null) {
            finish();
            return;
        }
        // These four views carry the subject as their tag, which is what onClick passes on to
        // interactionPresenter.
        praiseCountView.setTag(subjectData);
        shareCountView.setTag(subjectData);
        focusButton.setTag(subjectData);
        tv_bar_focus.setTag(subjectData);

        ImageLoader.loadAvatar(subjectData.getAvatar(), avatar);
        nickname.setText(subjectData.getNickname());


        contentText.setVisibility(TextUtils.isEmpty(subjectData.getContent()) ? View.GONE : View.VISIBLE);
        contentText.setText(subjectData.getContent());

        ButtonStateUtils.setLikeState(praiseCountView, subjectData.getLike(), subjectData.getLikeCount());
        ButtonStateUtils.setFollowState(focusButton, subjectData.getFollow());
        ButtonStateUtils.setFollowState(tv_bar_focus, subjectData.getFollow());
        // Posts with a positive kennel id show the shop badge instead of the header's follow
        // button; tv_bar_focus is not affected.
        if (subjectData.getKennelId() > 0) {
            shopImage.setVisibility(View.VISIBLE);
            focusButton.setVisibility(View.GONE);
        } else {
            shopImage.setVisibility(View.GONE);
            focusButton.setVisibility(View.VISIBLE);
        }

        if (TextUtils.isEmpty(subjectData.getAddr())) {
            distanceText.setVisibility(View.GONE);
        } else {
            distanceText.setVisibility(View.VISIBLE);
            distanceText.setText(subjectData.getAddr());
        }

        timeText.setText(TimeUtils.formatTime(subjectData.getCt()));

        if (!TextUtils.isEmpty(subjectData.getTopic())) {
            topicText.setVisibility(View.VISIBLE);
            topicText.setText(subjectData.getTopic());
        } else {
            topicText.setVisibility(View.GONE);
        }

        shareCountView.setText(subjectData.getShareCount() + "");
        commentCountView.setText(subjectData.getCommentCount() + "");

        totalCommentText.setText(String.format(getResources().getString(R.string.total_comment_size), subjectData.getCommentCount()));

        // Only the first media item decides the layout. When it is a video, the list is hidden and
        // the video player is used; otherwise every item goes to the list.
        if (!AppUtils.isEmpty(subjectData.getMedia())
                && ((MediaBean) subjectData.getMedia().get(0)).getType().equals("video")) {
            imageList.setVisibility(View.GONE);
            ViewStub viewStub = (ViewStub) headerView.findViewById(R.id.item_dynamic_details_top_video);
            // A ViewStub can be inflated only once, and it leaves the hierarchy when that happens.
            // On a later rebind the lookup returns null, so the player found the first time is
            // reused.
            if (viewStub != null) {
                View view = viewStub.inflate();
                videoPlayer = view.findViewById(R.id.video);
            }
            if (videoPlayer != null) {
                videoPlayer.setUrl(((MediaBean) subjectData.getMedia().get(0)).getUrl());
                // The same URL is passed as both the video source and its cover.
                videoPlayer.setCover(((MediaBean) subjectData.getMedia().get(0)).getUrl());
                videoPlayer.setOnSurfaceClickListener(view1 -> onVideoClick(view1));

            }
        } else {
            // With no media at all, imageList keeps whatever state it already had.
            if (!AppUtils.isEmpty(subjectData.getMedia())) {
                imageList.setVisibility(View.VISIBLE);
                MediaAdapter mediaAdapter = new MediaAdapter(subjectData.getMedia(), true);
                imageList.setLayoutManager(new LinearLayoutManager(this));
                imageList.setAdapter(mediaAdapter);
            }
        }
    }

    /**
     * Opens the first media item in a full-screen video player.
     */
    private void onVideoClick(View view) {
        Navigator.openVideoPlayer(((MediaBean) subjectData.getMedia().get(0)).getUrl());
    }

    @Override
    protected void initOther() {

    }

    private void clearCommentInput() {
        et_comment_content.setText("");
        et_comment_content.setHint(getString(R.string.et_comment_content_hint));
    }

    /**
     * A refresh drops the cursor and clears the list before the request. The adapter is notified
     * of the cleared list and again when the page arrives.
     */
    private void requestComments(boolean isRefresh) {
        if (isRefresh) {
            nextCursor = null;
            comments.clear();
            adapter.notifyDataSetChanged();
        }

        // Sent even when subjectId is not positive.
        subjectPresenter.loadComments(subjectId, pageSize, nextCursor);
    }

    public void onDataLoaded(int loadId, BaseBean data) {

        // 101001 delivers a comment page, 101002 a posted comment and 101003 subject details.
        // Whatever the id, the refresh and loading state are cleared at the end.
        switch (loadId) {
            case 101001: {
                if (data instanceof CommentListBean) {
                    CommentListBean clb = (CommentListBean) data;
                    // An empty page adds nothing and keeps the old cursor.
                    if (AppUtils.isEmpty(clb.getList())) {
                        refreshLayout.i();
                        break;
                    }

                    nextCursor = clb.getNext();
                    // An empty next cursor marks the last page, yet this page is still appended
                    // below.
                    if (TextUtils.isEmpty(nextCursor)) {
                        refreshLayout.i();
                    }

                    comments.addAll(clb.getList());
                    adapter.notifyDataSetChanged();
                } else {
                    refreshLayout.i();
                }
            }
            break;

            case 101002: {
                // instanceof already excludes null, so a posted comment always reaches
                // onCommentPosted.
                if (data instanceof CommentBean) {
                    CommentBean cb = (CommentBean) data;
                    if (cb != null) {
                        onCommentPosted(cb);
                    }
                }
            }
            break;

            case 101003: {
                // A successful detail load shows the list again and hides any earlier error view.
                if (data instanceof SubjectBean.DataBean) {
                    SubjectBean.DataBean subjectBean = (SubjectBean.DataBean) data;
                    if (subjectBean != null) {
                        subjectData = subjectBean;
                        bindSubjectData();
                        recyclerView.setVisibility(View.VISIBLE);
                        viewNoData.setState(EmptyState.NONE);
                    } else {
                        //没有数据，显示没有数据的图
                        viewNoData.setState(EmptyState.NO_DATA);
                    }
                } else {
                    //没有数据，显示没有数据的图
                    viewNoData.setState(EmptyState.NO_DATA);
                }
            }
            break;

            default:
                break;
        }

        stopRefreshing();
    }

    public void onDataError(int loadId, ApiError err) {
        // The refresh and loading state are cleared before the failure is handled by load id.
        stopRefreshing();

        switch (loadId) {
            case 101001: {
                refreshLayout.i();
            }
            break;

            // A failed detail load hides the list and shows the error view, whose retry calls
            // reload. A failed post (101002) only gets the toast below.
            case 101003: {
                recyclerView.setVisibility(View.GONE);
                //产生已网络请求失败为理由的错误界面提示
                viewNoData.setState(EmptyState.ERROR_DATA);
            }
            break;

            default:
                break;
        }

        // The server message is shown only when it is non-empty.
        if (!TextUtils.isEmpty(err.getMsg())) {
            ToastUtils.show(err.getMsg());
        }
    }

    private void stopRefreshing() {
        // The null check lets this run even when refreshLayout is not bound; hideLoading still
        // runs either way.
        if (refreshLayout != null) {
            refreshLayout.g();
            refreshLayout.h();
        }
        hideLoading();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_knowledge_details;
    }


    @Override
    public void onPause() {
        super.onPause();
        v.a(context);
        // The player exists only for video posts.
        if (videoPlayer != null) {
            videoPlayer.pauseVideo();
        }
    }

    @Subscribe
    public void updateComment(CommentPostedEvent cmt) {
        requestComments(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Any exception from either call is ignored. If release throws, the EventBus call after it
        // is skipped.
        try {
            VideoPlayerManager.getInstance().release();
            EventBus.a().c(this);
        } catch (Exception e) {

        }

    }
}
