/*
 * Shows one post, with a header built from its data (author, text, media, counts), above a paged
 * list of its comments, and lets the user comment, follow, like, share and open the media.
 * initData reads the intent extras and builds the header and adapter. loadData needs those views;
 * it creates the presenters, binds any passed-in post and requests the first comment page and
 * fresh post details. Presenter results come back through onSuccess and onError keyed by a request
 * code, and onBeanLoaded and onErrorLoaded then update subjectData, the header views and
 * commentList. EventBus posts tell other screens about follow, like and comment-count changes, and
 * incoming events trigger reloads.
 */
package com.talnolin.pet.ui.activity.dynamic;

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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.talnolin.pet.R;
import com.talnolin.pet.account.UserSession;
import com.talnolin.pet.base.BaseActivity;
import com.talnolin.pet.event.CommentPostedEvent;
import com.talnolin.pet.event.FocusOrLikeEvent;
import com.talnolin.pet.event.UserEvent;
import com.talnolin.pet.mvp.contract.CommentContract;
import com.talnolin.pet.mvp.contract.FeedContract2;
import com.talnolin.pet.mvp.bean.BaseBean;
import com.talnolin.pet.mvp.bean.ImageSize;
import com.talnolin.pet.mvp.bean.LikeEventBean;
import com.talnolin.pet.mvp.bean.comment.CommentBean;
import com.talnolin.pet.mvp.bean.comment.CommentListBean;
import com.talnolin.pet.mvp.bean.subject.MediaBean;
import com.talnolin.pet.mvp.bean.subject.SubjectBean;
import com.talnolin.pet.mvp.bean.user.UserFocusBean;
import com.talnolin.pet.mvp.bean.user.UserLikeBean;
import com.talnolin.pet.mvp.presenter.DynamicListPresenter;
import com.talnolin.pet.mvp.presenter.DynamicPresenter;
import com.talnolin.pet.mvp.network.exception.ApiError;
import com.talnolin.pet.ui.adapter.CommentAdapter;
import com.talnolin.pet.util.AppUtils;
import com.talnolin.pet.util.ButtonStateUtils;
import com.talnolin.pet.util.ImageLoader;
import com.talnolin.pet.util.Navigator;
import com.talnolin.pet.util.TimeUtils;
import com.talnolin.pet.util.ToastUtils;
import com.talnolin.pet.video.VideoPlayer;
import com.talnolin.pet.view.dynamicview.MultiImageView;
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
 * 动态详情页面
 */
@Route(path = "/dynamic/DynamicDetailsActivity")
public class DynamicDetailsActivity extends BaseActivity implements View.OnClickListener, CommentContract.DynamicView, FeedContract2.Callback {
    /**
     * The BindView fields are assigned by DynamicDetailsActivity_ViewBinding. They are null before
     * binding and again after unbind, which is why finishRefreshing null-checks refreshLayout.
     */
    @BindView(R.id.et_comment_content)
    EditText et_comment_content;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    EmptyRecyclerView recyclerView;
    @BindView(R.id.tv_bar_focus)
    RTextView tv_bar_focus;
    @BindView(R.id.txt_title)
    TextView txt_title;
    @BindView(R.id.view_no_data)
    NoDataOrErrorView viewNoData;
    /**
     * These views live inside headerView, which initHeaderView inflates on its own, so they are
     * looked up through headerView rather than bound from the activity layout.
     */
    private View headerView;
    private ImageView avatarView;
    private ImageView shopView;
    private TextView nameView;
    private TextView contentView;
    private RTextView praiseView;
    private RTextView focusView;
    private TextView totalCommentView;
    private RTextView distanceView;
    private TextView timeView;
    private RTextView shareCountView;
    private RTextView commentCountView;
    private RTextView topicView;
    /**
     * Stays null until bindSubjectData inflates the image ViewStub for a post whose first media
     * item is not a video.
     */
    private MultiImageView multiImageView;
    /**
     * Stays null until bindSubjectData inflates the video ViewStub, so onPause and onDestroy must
     * null-check it.
     */
    private VideoPlayer videoView;

    /**
     * Both presenters are created in loadData, so any path that calls them before loadData runs
     * would hit a null reference.
     */
    private DynamicPresenter dynamicPresenter;
    private DynamicListPresenter likePresenter;
    /**
     * A null token requests the first comment page. The token is replaced from each non-empty page
     * response and reset to null by loadComments(true).
     */
    private String nextPageToken;
    private CommentAdapter commentAdapter;
    /**
     * The adapter is built from this list. The activity mutates the list and then calls
     * notifyDataSetChanged, and positions in onItemChildClick index straight into it.
     */
    private List<CommentBean> commentList = new ArrayList<>();
    /**
     * Defaults to -1 when the extra is missing, and every detail request is skipped unless the id
     * is above zero. loadData overwrites it with the id of a passed-in post.
     */
    private int subjectId;
    /**
     * Sent unchanged with every comment-list, add-comment and like-state request.
     */
    private int subjectType = 2;

    /**
     * Comes either from the "data" Parcelable extra or from each subject-detail response, which
     * replaces it wholesale. Its counters are also edited locally after comments are posted.
     */
    private SubjectBean.DataBean subjectData;
    private String commentContent;


    /**
     * The result object must be a BaseBean, or the cast throws ClassCastException.
     */
    @Override
    public void onSuccess(int requestCode, Object object) {
        onBeanLoaded(requestCode, (BaseBean) object);
    }

    /**
     * The error object must be an ApiError for the cast to succeed.
     */
    @Override
    public void onError(int requestCode, Object object) {
        onErrorLoaded(requestCode, (ApiError) object);
    }

    @Override
    protected void initData() {
        // A missing extra yields -1 here, and a missing Parcelable yields null. Both cases are
        // tolerated later by the id check and the null checks.
        subjectId = getIntent().getIntExtra("subjectId", -1);
        subjectData = getIntent().getParcelableExtra("data");
        viewNoData.setState(EmptyState.NONE);
        initHeaderView();
        initRecyclerView();
    }

    private void initHeaderView() {
        // Inflating with a null parent means the root element's layout params from the XML are not
        // applied. The view is attached later through the adapter.
        headerView = LayoutInflater.from(activity).inflate(R.layout.item_dynamic_details_top, null, false);
        avatarView = headerView.findViewById(R.id.iv_head);
        shopView = headerView.findViewById(R.id.img_shop);
        nameView = headerView.findViewById(R.id.tv_name);
        timeView = headerView.findViewById(R.id.tv_time);
        distanceView = headerView.findViewById(R.id.tv_distance);
        focusView = headerView.findViewById(R.id.tv_focus);
        contentView = headerView.findViewById(R.id.tvContent);
        topicView = headerView.findViewById(R.id.rtv_topic);
        shareCountView = headerView.findViewById(R.id.tv_shareCnt);
        commentCountView = headerView.findViewById(R.id.tv_commentCnt);
        praiseView = headerView.findViewById(R.id.tv_praiseCnt);
        totalCommentView = headerView.findViewById(R.id.txt_total_comment_size);
        // The activity itself is the click listener for all these views, and onClick dispatches on
        // the view id. tv_bar_focus is a bound view, so binding must already have happened.
        avatarView.setOnClickListener(this);
        nameView.setOnClickListener(this);
        focusView.setOnClickListener(this);
        tv_bar_focus.setOnClickListener(this);
        topicView.setOnClickListener(this);
        praiseView.setOnClickListener(this);
        shareCountView.setOnClickListener(this);

    }

    /**
     * This must run after initHeaderView, because headerView is handed to the adapter here.
     */
    private void initRecyclerView() {
        commentAdapter = new CommentAdapter(commentList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(commentAdapter);
        commentAdapter.c(headerView);
    }

    @Override
    protected void initListener() {
        // Retry from the empty or error view reruns the full load: post details plus the first
        // comment page.
        viewNoData.setRetryHandler(DynamicDetailsActivity.this::reloadData);
        refreshLayout.a((com.scwang.smartrefresh.layout.g.d_2) this::onRefreshRequested);
        refreshLayout.a((com.scwang.smartrefresh.layout.g.b_2) this::onLoadMoreRequested);
        // The fade is driven by how far the header has scrolled. For example, with y = 20 and
        // threshold = 80, the follow button and the title get alpha 0.25 and the title shows the
        // author's nickname.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            int threshold = com.f.a.a.a_2.a(80.0F);

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int y = AppUtils.getScrollDistance(recyclerView, headerView);
                // fade the title bar in while the header scrolls out of view
                if (y < threshold && y > 0) {
                    tv_bar_focus.setAlpha(y * 1.0f / threshold);
                    txt_title.setAlpha(y * 1.0f / threshold);
                    if (subjectData != null && !TextUtils.isEmpty(subjectData.getNickname())) {
                        txt_title.setText(subjectData.getNickname());
                    } else {
                        txt_title.setText(getString(R.string.dynamic_details));
                    }
                } else if (y <= threshold && y <= 0) {
                    tv_bar_focus.setAlpha(0);
                    txt_title.setAlpha(1);
                    txt_title.setText(getString(R.string.dynamic_details));
                } else {
                    tv_bar_focus.setAlpha(1);
                    txt_title.setAlpha(1);
                }
            }
        });
        commentAdapter.a((com.a.a.a.a.c_2.b_2) this::onItemChildClick);
        // Registration is paired with unregister in onDestroy; updateComment and onUserEvent are
        // the subscribers.
        EventBus.getDefault().register(this);
    }

    private void reloadData() {
        showLoading();
        // Post details are only re-requested for a valid id, while comments always restart from
        // page one.
        if (subjectId > 0) {
            dynamicPresenter.getSubjectDetail(subjectId);
        }
        loadComments(true);
    }

    /**
     * Pull-to-refresh restarts only the comment list and does not re-request the post details.
     */
    private void onRefreshRequested(j refreshLayout) {
        refreshLayout.v(false);
        loadComments(true);
    }

    /**
     * Load-more appends the page named by the current nextPageToken.
     */
    private void onLoadMoreRequested(j refreshLayout) {
        loadComments(false);
    }

    /**
     * The position is used as an index into commentList. Clicks are ignored while a fast-click
     * guard is active or when the list is empty.
     */
    private void onItemChildClick(com.a.a.a.a.c_2 adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.item_dynamic_comment:
                if (!AppUtils.isFastClick() && !AppUtils.isEmpty(commentList) && commentList.get(position) != null) {
                    Navigator.toCommentDetails(commentList.get(position));
                }
                break;
            case R.id.iv_head:
                if (!AppUtils.isFastClick() && !AppUtils.isEmpty(commentList) && commentList.get(position) != null) {
                    Navigator.toUserHome(commentList.get(position).getUserId(), commentList.get(position).getKennelId());
                }
                break;
        }
    }


    @OnClick({R.id.send_talk_image, R.id.img_back})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            // Sending requires a non-fast click, a logged-in user, non-blank trimmed text and a
            // loaded post, and it returns silently on any failed check. The reply is handled under
            // request code 101002 in onBeanLoaded.
            case R.id.send_talk_image:
                if (AppUtils.isFastClick()) {
                    return;
                }
                if (!UserSession.loginState.checkLogin()) {
                    return;
                }
                commentContent = et_comment_content.getText().toString().trim();
                if (TextUtils.isEmpty(commentContent)) {
                    ToastUtils.show(getString(R.string.input_comment_tip));
                    return;
                }
                if (subjectData == null) {
                    return;
                }
                v.a((Context) activity, et_comment_content);
                showLoading();
                // The id comes from subjectData, not from subjectId, so sending works even when
                // the intent had no "subjectId" extra.
                dynamicPresenter.addComment(subjectData.getSubjectId(), subjectType, commentContent);
                break;
        }
    }

    /**
     * The count is bumped locally instead of being refetched: with 5 comments, both header
     * counters show 6 afterwards. This relies on subjectData being non-null, which the send path
     * checks first.
     */
    private void onCommentAdded(CommentBean bean) {
        subjectData.setCommentCount(subjectData.getCommentCount() + 1);
        commentCountView.setText(subjectData.getCommentCount() + "");
        totalCommentView.setText(String.format(getResources().getString(R.string.total_comment_size), subjectData.getCommentCount()));
        // The new comment is inserted at the top of the list, not appended after the loaded pages.
        commentList.add(0, bean);
        commentAdapter.notifyDataSetChanged();
        commentContent = null;
        clearCommentInput();
        // 304: comment count changed
        EventBus.getDefault().post(new FocusOrLikeEvent(304,
                new LikeEventBean(subjectData.getSubjectId(), 0, subjectData.getCommentCount())));

    }


    /**
     * Any passed-in post is bound at once, so the header renders before the network replies. Its
     * id then overrides the intent extra.
     */
    @Override
    protected void loadData(Bundle savedInstanceState) {
        dynamicPresenter = new DynamicPresenter(this);
        likePresenter = new DynamicListPresenter(this);
        addPresenter(dynamicPresenter);
        addPresenter(likePresenter);
        showLoading();
        if (subjectData != null) {
            subjectId = subjectData.getSubjectId();
            bindSubjectData();
        }
        // The first comment page is requested even when subjectId is still -1.
        loadComments(true);
        if (subjectId > 0) {
            dynamicPresenter.getSubjectDetail(subjectId);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_head:
            case R.id.tv_name:
                // Tapping the avatar or the name opens the author's home page. No login check is
                // made.
                if (subjectData != null) {
                    Navigator.toUserHome(subjectData.getUserId(), subjectData.getKennelId());
                }
                break;
            case R.id.tv_bar_focus:
            case R.id.tv_focus:
                if (AppUtils.isFastClick()) {
                    return;
                }
                if (!UserSession.loginState.checkLogin()) {
                    return;
                }
                // Both focus and like receive the clicked view, whose tag bindSubjectData set to
                // subjectData. Afterwards, only the bar button is restyled from subjectData's
                // current follow value, and that value is broadcast with code 300.
                if (subjectData != null && likePresenter != null) {
                    likePresenter.focus(v);
                    ButtonStateUtils.setFocusState(tv_bar_focus, subjectData.getFollow(), subjectData.getUserId());
                    // 300: follow state changed
                    EventBus.getDefault().post(new FocusOrLikeEvent(300,
                            new LikeEventBean(subjectData.getUserId(), subjectData.getFollow(), 0)));

                }
                break;
            case R.id.tv_praiseCnt:
                if (AppUtils.isFastClick()) {
                    return;
                }
                if (!UserSession.loginState.checkLogin()) {
                    return;
                }
                if (subjectData != null && likePresenter != null) {
                    // The broadcast carries the like flag and like count exactly as subjectData
                    // holds them right after like returns.
                    likePresenter.like(v);
                    // 301: like state changed
                    EventBus.getDefault().post(new FocusOrLikeEvent(301,
                            new LikeEventBean(subjectData.getSubjectId(), subjectData.getLike(), subjectData.getLikeCount())));
                }
                break;
            case R.id.tv_shareCnt:
                if (AppUtils.isFastClick()) {
                    return;
                }
                if (!UserSession.loginState.checkLogin()) {
                    return;
                }
                if (subjectData != null && likePresenter != null) {
                    // Sharing posts no EventBus event, unlike follow and like.
                    likePresenter.share(v);
                }
                break;
            case R.id.rtv_topic:
                // Opening a topic needs no login, only a loaded post.
                if (!AppUtils.isFastClick() && subjectData != null) {
                    Navigator.toTopic(subjectData.getTopicId());
                }
                break;

        }
    }

    private void bindSubjectData() {
        // With no post to show, the screen closes itself.
        if (subjectData == null) {
            finish();
            return;
        }
        // The click handlers and presenters get the post back from these tags, and the tags are
        // refreshed on every bind.
        praiseView.setTag(subjectData);
        shareCountView.setTag(subjectData);
        focusView.setTag(subjectData);
        tv_bar_focus.setTag(subjectData);
        ImageLoader.loadAvatar(subjectData.getAvatar(), avatarView);
        nameView.setText(subjectData.getNickname());
        contentView.setVisibility(TextUtils.isEmpty(subjectData.getContent()) ? View.GONE : View.VISIBLE);
        contentView.setText(subjectData.getContent());
        ButtonStateUtils.setLikeState(praiseView, subjectData.getLike(), subjectData.getLikeCount());
        ButtonStateUtils.setFocusState(focusView, subjectData.getFollow(), subjectData.getUserId());
        ButtonStateUtils.setFocusState(tv_bar_focus, subjectData.getFollow(), subjectData.getUserId());


        // A positive kennel id shows the shop badge next to the author.
        if (subjectData.getKennelId() > 0) {
            shopView.setVisibility(View.VISIBLE);
        } else {
            shopView.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(subjectData.getAddr())) {
            distanceView.setVisibility(View.GONE);
        } else {
            distanceView.setVisibility(View.VISIBLE);
            distanceView.setText(subjectData.getAddr());
        }
        timeView.setText(TimeUtils.formatTime(subjectData.getCt()));
        if (!TextUtils.isEmpty(subjectData.getTopic())) {
            topicView.setVisibility(View.VISIBLE);
            topicView.setText(subjectData.getTopic());
        } else {
            topicView.setVisibility(View.GONE);
        }
        shareCountView.setText(subjectData.getShareCount() + "");
        commentCountView.setText(subjectData.getCommentCount() + "");
        totalCommentView.setText(String.format(getResources().getString(R.string.total_comment_size), subjectData.getCommentCount()));
        // The type of the first media item alone decides between video and image grid. Later items
        // never switch the mode.
        if (!AppUtils.isEmpty(subjectData.getMedia())) {
            if (subjectData.getMedia().get(0).getType().equals("video")) {//如果是视频
                // A ViewStub can be inflated only once, and it leaves the hierarchy afterwards.
                // That is why the inflated player is cached and a rebind reuses it instead of
                // looking the stub up again.
                if (videoView == null) {
                    videoView = ((ViewStub) headerView.findViewById(R.id.item_dynamic_details_top_video)).inflate().findViewById(R.id.video);
                }
                if (videoView != null) {
                    videoView.setUrl(subjectData.getMedia().get(0).getUrl());
                    // The media URL is used as the cover as well.
                    videoView.setCover(subjectData.getMedia().get(0).getUrl());
                    videoView.setOnSurfaceClickListener(DynamicDetailsActivity.this::onVideoSurfaceClick);
                }

            } else {
                // The image grid is cached for the same reason as the video player: its stub
                // cannot be inflated twice.
                if (multiImageView == null) {
                    multiImageView = ((ViewStub) headerView.findViewById(R.id.item_dynamic_details_top_imageview)).inflate().findViewById(R.id.multiImageView);
                }

                if (multiImageView != null) {
                    multiImageView.setList(subjectData.getMedia());
                    multiImageView.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            // The URL list is rebuilt from the current subjectData at click time.
                            // The tapped index and the tapped view's measured size go to the
                            // preview.
                            ImageSize imageSize = new ImageSize(view.getMeasuredWidth(), view.getMeasuredHeight());
                            ArrayList<String> photos = new ArrayList<>();
                            for (MediaBean mediaBean : subjectData.getMedia()) {
                                photos.add(mediaBean.getUrl());
                            }
                            Navigator.toImagePreview(photos, position, imageSize);
                        }
                    });
                }
            }

        }
    }

    /**
     * Opens the full player with the first media URL, so subjectData must still hold media at
     * click time.
     */
    private void onVideoSurfaceClick(View view) {
        Navigator.toVideoPlayer(subjectData.getMedia().get(0).getUrl());
    }

    private void clearCommentInput() {
        et_comment_content.setText("");
        et_comment_content.setHint(getString(R.string.et_comment_content_hint));
    }


    /**
     * With clearExists set, the token and list are reset and the adapter is notified before the
     * request, so old comments disappear at once. Otherwise the next page is appended.
     */
    private void loadComments(boolean clearExists) {
        if (clearExists) {
            nextPageToken = null;
            commentList.clear();
            commentAdapter.notifyDataSetChanged();
        }
        dynamicPresenter.getCommentList(subjectId, subjectType, nextPageToken);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_dynamic_details;
    }

    @Override
    protected void onPreInit() {

    }


    public void onBeanLoaded(int requestCode, BaseBean bean) {
        switch (requestCode) {
            case 101001: // comment list
                // An empty page, or a bean of another type, leaves nextPageToken and the list
                // untouched. An empty next token marks the last page, though that page's items are
                // still added.
                if (bean instanceof CommentListBean) {
                    CommentListBean comment = (CommentListBean) bean;
                    if (AppUtils.isEmpty(comment.getList())) {
                        refreshLayout.i();
                        break;
                    }
                    nextPageToken = comment.getNext();
                    if (TextUtils.isEmpty(nextPageToken)) {
                        refreshLayout.i();
                    }
                    commentList.addAll(comment.getList());
                    commentAdapter.notifyDataSetChanged();
                } else {
                    refreshLayout.i();
                }
                break;
            case 101002: // comment posted
                if (bean instanceof CommentBean) {
                    CommentBean commentBean = (CommentBean) bean;
                    if (commentBean != null) {
                        onCommentAdded(commentBean);
                    }
                }
                break;

            case 101003: // subject details
                // The fresh post replaces subjectData wholesale, so local counter edits are
                // overwritten by server values.
                if (bean instanceof SubjectBean.DataBean) {
                    SubjectBean.DataBean data = (SubjectBean.DataBean) bean;
                    if (data != null) {
                        subjectData = data;
                        // Like and follow states are requested only for logged-in users. The
                        // follow request is for the post's author, with type 1.
                        if (UserSession.loginState.isLogin()) {
                            likePresenter.getLikeState(subjectId, subjectType);
                            likePresenter.getFocusState(subjectData.getUserId(), 1);
                        }
                        bindSubjectData();
                        recyclerView.setVisibility(View.VISIBLE);
                        viewNoData.setState(EmptyState.NONE);
                    } else {
                        viewNoData.setState(EmptyState.NO_DATA);
                    }
                } else {
                    viewNoData.setState(EmptyState.NO_DATA);
                }
                break;

            case 106003: // like state
                // Only the like flag is updated, and the count keeps its bound value. subjectData
                // is set here because these requests are only sent after a detail response.
                if (bean instanceof UserLikeBean) {
                    UserLikeBean userLikeBean = (UserLikeBean) bean;
                    if (userLikeBean != null) {
                        subjectData.setLike(userLikeBean.getLike());
                        ButtonStateUtils.setLikeState(praiseView, subjectData.getLike(), subjectData.getLikeCount());
                        praiseView.setTag(subjectData);
                    }

                }
                break;
            case 106005: // follow state
                // Both follow buttons are restyled, but only focusView is re-tagged, even though
                // both hold the same subjectData.
                if (bean instanceof UserFocusBean) {
                    UserFocusBean userFocusBean = (UserFocusBean) bean;
                    if (userFocusBean != null) {
                        subjectData.setFollow(userFocusBean.getFollow());
                        ButtonStateUtils.setFocusState(focusView, subjectData.getFollow(), subjectData.getUserId());
                        ButtonStateUtils.setFocusState(tv_bar_focus, subjectData.getFollow(), subjectData.getUserId());
                        focusView.setTag(subjectData);
                    }
                }
                break;

        }
        // This runs after every response, including unknown codes, so loading and refresh
        // indicators always stop.
        finishRefreshing();
    }


    public void onErrorLoaded(int requestCode, ApiError error) {
        // Indicators stop first, whatever the request code.
        finishRefreshing();
        switch (requestCode) {
            case 101001:
                refreshLayout.i();
                break;
            case 101003:
                // A failed detail load keeps the list visible if a post was passed in. Otherwise
                // the error state is shown, and its retry handler calls reloadData.
                if (subjectData != null) {
                    recyclerView.setVisibility(View.VISIBLE);
                    viewNoData.setState(EmptyState.NONE);
                } else {
                    recyclerView.setVisibility(View.GONE);
                    viewNoData.setState(EmptyState.ERROR_DATA);

                }
                break;
        }
        // A toast appears only for a non-empty error message.
        if (!TextUtils.isEmpty(error.getErrorMessage())) {
            ToastUtils.show(error.getErrorMessage());
        }

    }


    /**
     * The null check covers calls arriving after unbind. hideLoading runs either way.
     */
    private void finishRefreshing() {
        if (refreshLayout != null) {
            refreshLayout.g();
            refreshLayout.h();
        }
        hideLoading();
    }


    @Override
    public void onPause() {
        super.onPause();
        v.a(activity);
        // Video playback pauses when the screen leaves the foreground, and any exception from the
        // player is swallowed.
        try {
            if (videoView != null)
                videoView.pause();
        } catch (Exception e) {

        }
    }


    @Subscribe
    public void updateComment(CommentPostedEvent event) {
        loadComments(true);
        if (subjectData != null) {
            subjectData.setCommentCount(subjectData.getCommentCount() + 1);
            commentCountView.setText(subjectData.getCommentCount() + "");
        }
    }

    @Subscribe
    public void onUserEvent(UserEvent event) {
        // Any user event refetches the post details, and that response also re-requests like and
        // follow states when logged in.
        if (subjectId > 0) {
            dynamicPresenter.getSubjectDetail(subjectId);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player is released and EventBus is unregistered inside one try, and exceptions are
        // swallowed.
        try {
            if (videoView != null)
                videoView.release();
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {

        }
    }

}
