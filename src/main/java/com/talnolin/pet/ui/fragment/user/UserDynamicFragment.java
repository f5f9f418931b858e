/*
 * Shows a user's posts for one channel as a paged list loaded through UserDynamicPresenter, with
 * two more presenters wired into the adapter setup. initView reads the channel, user id and
 * position from the arguments and sets up the adapter, but loading starts in onVisible, which
 * refreshes each time the page becomes visible. Results arrive through onSuccess or onError and go
 * to onBeanResult and onApiError, which move the cursor, append posts, update the empty view and
 * notify the load-state listener. The list also reacts to video scrolling and to focus or like
 * events on the EventBus, which is registered in initListeners and unregistered in onDestroy.
 */
package com.talnolin.pet.ui.fragment.user;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.talnolin.pet.R;
import com.talnolin.pet.base.BaseScrollAbleFragment;
import com.talnolin.pet.event.FocusOrLikeEvent;
import com.talnolin.pet.listener.LoadStateListener;
import com.talnolin.pet.listener.PageLoader;
import com.talnolin.pet.mvp.contract.FocusContract;
import com.talnolin.pet.mvp.contract.FeedContract2;
import com.talnolin.pet.mvp.contract.ListContract;
import com.talnolin.pet.mvp.bean.BaseBean;
import com.talnolin.pet.mvp.bean.subject.SubjectBean;
import com.talnolin.pet.mvp.presenter.ChannelListPresenterImpl;
import com.talnolin.pet.mvp.presenter.DynamicListPresenter;
import com.talnolin.pet.mvp.presenter.UserDynamicPresenter;
import com.talnolin.pet.mvp.network.error.ApiError;
import com.talnolin.pet.ui.adapter.SubjectAdapter;
import com.talnolin.pet.util.AppUtils;
import com.talnolin.pet.util.ToastUtils;
import com.talnolin.pet.video.VideoPlayer;
import com.talnolin.pet.video.VideoPlayerManager;
import com.talnolin.pet.view.emptyview.EmptyRecyclerView;
import com.talnolin.pet.view.emptyview.NoDataOrErrorView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class UserDynamicFragment extends BaseScrollAbleFragment implements PageLoader, ListContract.ListView, FocusContract.FocusView, FeedContract2.Callback {
    @BindView(R.id.recyclerView)
    EmptyRecyclerView recyclerView;
    @BindView(R.id.view_no_data)
    NoDataOrErrorView viewNoData;
    private String channel;
    /**
     * Paging cursor. Null requests the first page; after each result it holds the server's next
     * value, and an empty value marks the last page.
     */
    private String nextCursor;
    /**
     * Backing list handed to subjectAdapter. It is also passed to focusLikePresenter whenever a
     * focus or like event arrives.
     */
    private List<SubjectBean.DataBean> subjectList = new ArrayList<>();
    private SubjectAdapter subjectAdapter;
    /**
     * Three presenters are kept here. userDynamicPresenter loads the list, and this one and
     * dynamicListPresenter are handed to the adapter setup helper.
     */
    private ListContract.ListPresenter focusLikePresenter;
    private DynamicListPresenter dynamicListPresenter;
    private UserDynamicPresenter userDynamicPresenter;
    private int userId;
    /**
     * Index of this page, sent back with each load-state callback.
     */
    private int position;
    private LoadStateListener loadStateListener;

    @Override
    public void onSuccess(int method, Object object) {
        onBeanResult(method, (BaseBean) object);
    }

    @Override
    public void onError(int method, Object error) {
        onApiError(method, (ApiError) error);
    }

    @Override
    public RecyclerView getScrollableView() {
        return getRecyclerView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_kennel_details;
    }

    @Override
    protected void onVisible() {
        // Reloads from the first page on every visibility change, dropping any pages already
        // appended.
        super.onVisible();
        loadData(true);
    }

    @Override
    protected void initView() {
        readArguments();
        initPresenter();
        recyclerView.setBackgroundResource(R.color.bg_color);
        recyclerView.setEmptyView(viewNoData);
        // The adapter takes channel, so readArguments must run first. Without arguments, channel
        // stays null and userId and position stay 0.
        subjectAdapter = new SubjectAdapter(subjectList, channel);
        subjectAdapter.setInUserPage(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(subjectAdapter);
    }

    private void initPresenter() {
        userDynamicPresenter = new UserDynamicPresenter(this);
        dynamicListPresenter = new DynamicListPresenter(this);
        focusLikePresenter = new ChannelListPresenterImpl(this);
        addPresenter(userDynamicPresenter);
        addPresenter(dynamicListPresenter);
        addPresenter(focusLikePresenter);
    }

    private void readArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            channel = bundle.getString("channel");
            userId = bundle.getInt("userId");
            position = bundle.getInt("position");
        }
    }

    /**
     * A refresh resets the cursor and clears subjectList before asking for the first page.
     * Otherwise the stored cursor fetches the following page and the results are appended.
     */
    public void loadData(boolean isRefresh) {
        if (isRefresh) {
            nextCursor = null;
            subjectList.clear();
        }
        userDynamicPresenter.getUserDynamic(userId, channel, nextCursor);
    }

    @Override
    protected void initListeners() {
        viewNoData.setRetryHandler(this::retry);
        // Each row that leaves the window is reported to the shared VideoPlayerManager.
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
                VideoPlayerManager.getInstance().onChildDetached();
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Only when scrolling stops does it look for a player with id video in the list
                // and tell that player the scroll is idle.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    VideoPlayer vp = VideoPlayerManager.getInstance().findPlayer(recyclerView, R.id.video);
                    if (vp != null) {
                        vp.onScrollIdle();
                    }
                }
            }
        });
        // Hands the adapter and both action presenters to a shared setup helper, so initPresenter
        // and initView must have run first.
        AppUtils.setupSubjectAdapter(mContext, subjectAdapter, focusLikePresenter, dynamicListPresenter, null);
        // Paired with unregister in onDestroy; onFocusOrLikeEvent can only be delivered between
        // the two.
        EventBus.getDefault().register(this);
    }

    private void retry() {
        loadData(true);
    }

    /**
     * Acts only on method 100005, but hides loading afterwards for every method. A result that is
     * not a SubjectBean shows the empty view and reports paging as finished.
     */
    public void onBeanResult(int method, BaseBean resultBean) {
        switch (method) {
            case 100005: // user dynamic list request
                if (resultBean instanceof SubjectBean) {
                    SubjectBean subjectBean = (SubjectBean) resultBean;
                    nextCursor = subjectBean.getNext();
                    notifyLoadState(TextUtils.isEmpty(nextCursor));
                    // An empty page leaves the list as it is and lets the recycler view decide on
                    // the empty view from what is already loaded.
                    if (AppUtils.isEmpty(subjectBean.getList())) {
                        recyclerView.checkIfEmpty();
                    } else {
                        subjectList.addAll(subjectBean.getList());
                        subjectAdapter.notifyDataSetChanged();
                        // Like the empty-page branch, this one rechecks the empty-view state
                        // after appending.
                        recyclerView.checkIfEmpty();
                    }
                } else {
                    recyclerView.showEmptyView();
                    notifyLoadState(true);
                }
                break;
            default:
                break;
        }
        hideLoading();
    }

    /**
     * Hides loading on any error. For 100005 it also marks paging as finished and rechecks the
     * empty view. Any non-empty message is shown as a toast.
     */
    public void onApiError(int method, ApiError errorBean) {
        hideLoading();
        switch (method) {
            case 100005:
                notifyLoadState(true);
                recyclerView.checkIfEmpty();
                break;
            default:
                break;
        }
        if (!TextUtils.isEmpty(errorBean.getErrorMsg())) {
            ToastUtils.show(errorBean.getErrorMsg());
        }
    }

    @Subscribe
    public void onFocusOrLikeEvent(FocusOrLikeEvent event) {
        focusLikePresenter.updateFocusOrLike(event.getType(), subjectList, event.getValue());
        subjectAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Stores the channel, user id and position in the arguments that readArguments reads. Creating
     * the fragment through here keeps them across fragment re-creation.
     */
    public static UserDynamicFragment newInstance(String channel, int userId, int position) {
        Bundle bundle = new Bundle();
        bundle.putString("channel", channel);
        bundle.putInt("position", position);
        bundle.putInt("userId", userId);
        UserDynamicFragment UserDynamicFragment = new UserDynamicFragment();
        UserDynamicFragment.setArguments(bundle);
        return UserDynamicFragment;
    }


    public EmptyRecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    public View getContentView() {
        return recyclerView != null ? recyclerView : null;
    }

    @Override
    public void onRefresh(boolean isClear) {
        // With isClear true this reloads from the first page; with false it fetches the page after
        // nextCursor.
        loadData(isClear);
    }

    public void setLoadStateListener(LoadStateListener listener) {
        this.loadStateListener = listener;
    }

    /**
     * Does nothing without a listener. An isEmpty of true means no further page can be loaded.
     */
    private void notifyLoadState(boolean isEmpty) {
        if (loadStateListener != null) { loadStateListener.onLoadStateChanged(isEmpty, position); }
    }
}
