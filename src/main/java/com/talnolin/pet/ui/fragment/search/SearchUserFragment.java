/*
 * Shows paged user search results for a keyword and lets the user follow or unfollow a listed
 * user. onResult stores a new keyword and calls loadUsers(true), which clears the list and asks
 * searchPresenter for the first page of type "user". The reply reaches handleUserResult or
 * handleUserError through onSuccess and onError, which append users and store the next cursor or
 * show the error state. A follow tap flips the entry's flag locally and sends it through
 * followPresenter, and bus events with code 300 copy follow state from elsewhere. initViews must
 * run before any load, since loadUsers uses the adapter and presenter it creates.
 */
package com.talnolin.pet.ui.fragment.search;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.talnolin.pet.R;
import com.talnolin.pet.account.AppState;
import com.talnolin.pet.base.BaseFragment;
import com.talnolin.pet.callback.StringResultCallback;
import com.talnolin.pet.event.LikeEventHolder;
import com.talnolin.pet.mvp.bean.BaseBean;
import com.talnolin.pet.mvp.bean.search.SearchBean;
import com.talnolin.pet.mvp.bean.search.SearchUserBean;
import com.talnolin.pet.mvp.contract.AddressContract;
import com.talnolin.pet.mvp.contract.ImageContract;
import com.talnolin.pet.mvp.network.error.NetworkException;
import com.talnolin.pet.mvp.presenter2.PetDetailPresenter;
import com.talnolin.pet.mvp.presenter2.ReportPresenter;
import com.talnolin.pet.ui.adapter.SearchUserAdapter;
import com.talnolin.pet.util.AppRouter;
import com.talnolin.pet.util.PetUtils;
import com.talnolin.pet.util.ToastUtil;
import com.talnolin.pet.view.emptyview.EmptyRecyclerView;
import com.talnolin.pet.view.emptyview.NoDataOrErrorView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SearchUserFragment extends BaseFragment implements StringResultCallback, AddressContract.AddressListener, ImageContract.ImageListener {

    @BindView(R.id.recyclerView)
    EmptyRecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.view_no_data)
    NoDataOrErrorView viewNoData;
    /**
     * The last keyword accepted by onResult; onResult compares the next keyword with it to skip
     * repeated searches.
     */
    private String keyword;

    private SearchUserAdapter adapter;
    private PetDetailPresenter followPresenter;
    private ReportPresenter searchPresenter;
    /**
     * The cursor of the next page from the latest result; it is reset to null whenever the list is
     * cleared.
     */
    private String nextCursor;

    @Override
    public void onSuccess(int requestCode, Object object) {
        // A non-BaseBean result throws ClassCastException; a null result, for request code 109001,
        // shows the empty view.
        handleUserResult(requestCode, (BaseBean) object);
    }

    @Override
    public void onError(int requestCode, Object object) {
        // The exception must be non-null, because handleUserError reads its message.
        handleUserError(requestCode, (NetworkException) object);
    }

    /**
     * The backing list given to SearchUserAdapter; each change to it here is followed by
     * notifyDataSetChanged.
     */
    private List<SearchUserBean> users = new ArrayList<>();

    @Override
    protected void initViews() {
        initPresenters();
        initRecyclerView();
    }

    private void initRecyclerView() {
        // Replaces the default no-data tip text for this list.
        viewNoData.setNoDataTips("没有找到相关内容，请换一个词试试吧");
        recyclerView.setEmptyView(viewNoData);
        adapter = new SearchUserAdapter(users);
        recyclerView.setLayoutManager(new LinearLayoutManager(attachedActivity));
        recyclerView.setAdapter(adapter);
        // checkIfEmpty runs once at setup, so the no-data view can appear before any search has
        // returned.
        recyclerView.checkIfEmpty();
    }

    private void initPresenters() {
        searchPresenter = new ReportPresenter(this);
        followPresenter = new PetDetailPresenter(this);
        addLifecycleCallback(searchPresenter);
        addLifecycleCallback(followPresenter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_search_topic_layout;
    }

    @Override
    protected void initData() {
        viewNoData.setRetryHandler(() -> this.reload());
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshLayout.setEnableLoadMore(true);
                // A refresh reloads from the first page, so load-more is enabled again before the
                // request.
                loadUsers(true);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more keeps the current users and sends nextCursor, so the page is appended.
                loadUsers(false);
            }
        });
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_focus:
                        if (PetUtils.isFastClick()) return;
                        // A tap while not logged in changes nothing and sends nothing.
                        if (!AppState.currentUser.checkLogin()) return;
                        if (PetUtils.isListEmpty(users)) return;
                        if (users.get(position) != null) {
                            SearchUserBean topicBean = users.get(position);
                            // flip the follow state locally, then send the new state
                            topicBean.setFollow(1 - topicBean.getFollow());
                            // With follow values 0 and 1, a user with follow 0 becomes 1, and
                            // setTriple receives the user id, 1, and the new value 1.
                            followPresenter.setTriple(topicBean.getUserId(), 1, topicBean.getFollow());
                            adapter.notifyDataSetChanged();
                            // The break is inside the null check, but the switch has no further
                            // cases, so a null entry simply ends the click.
                            break;
                        }
                }
            }

            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (PetUtils.isFastClick()) {
                    return;
                }
                // The guard stops a tap from opening user details when the list is empty or the
                // entry is null.
                if (!PetUtils.isListEmpty(users) && users.get(position) != null) {
                    AppRouter.openUserDetails(users.get(position).getUserId());
                }
            }
        });
        EventBus.getDefault().register(this);
    }

    private void reload() {
        loadUsers(true);
    }

    public void handleUserResult(int requestCode, BaseBean object) {
        // Only request code 109001 changes the list; every code still reaches finishLoading.
        if (requestCode == 109001) {
            if (object instanceof SearchBean) {
                SearchBean data = (SearchBean) object;
                // The cursor is stored before appending so the next load-more continues after this
                // page. An empty cursor triggers refreshLayout.finishLoadMoreWithNoMoreData().
                nextCursor = data.getNext();
                if (TextUtils.isEmpty(nextCursor)) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
                // An empty page leaves the list unchanged and shows the no-data view only when no
                // users are listed.
                if (PetUtils.isListEmpty(data.getUser())) {
                    if (PetUtils.isListEmpty(users)) {
                        recyclerView.showEmpty();
                    }
                } else {
                    users.addAll(data.getUser());
                    adapter.notifyDataSetChanged();
                }
            } else {
                // A result that is not a SearchBean shows the empty view whatever users are
                // listed.
                recyclerView.showEmpty();
            }
        }
        finishLoading();
    }

    public void handleUserError(int requestCode, NetworkException exception) {
        finishLoading();
        // The error view replaces the list only when no users are loaded, so a failed load-more
        // keeps the existing rows.
        if (109001 == requestCode && PetUtils.isListEmpty(users)) {
            recyclerView.showError();
        }
        if (!TextUtils.isEmpty(exception.getErrorMessage())) {
            ToastUtil.show(exception.getErrorMessage());
        }
    }

    private void finishLoading() {
        // refreshLayout is null once the binding has been unbound; the loading dialog is still
        // dismissed then.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
        dismissLoading();
    }

    @Override
    public void onResult(String s) {
        if (TextUtils.isEmpty(s)) {
            return;
        }
        // Repeating the current keyword skips the reload, so the list and its cursor stay as they
        // are; for example, "bob" twice sends a single request.
        if (s.equals(keyword)) return;
        keyword = s;
        loadUsers(true);
        // The loading dialog is shown after the request is issued and is dismissed by
        // finishLoading on either callback.
        showLoading();
    }

    public void loadUsers(boolean clear) {
        // Clearing resets the cursor so the first page is requested; without clearing, nextCursor
        // continues the paging.
        if (clear) {
            nextCursor = null;
            users.clear();
            adapter.notifyDataSetChanged();
        }
        // keyword is null if no search has been accepted yet, for example on a pull-to-refresh
        // before the first onResult.
        searchPresenter.submitReport(keyword, "user", nextCursor);
    }

    @Subscribe
    public void onFocusOrLikeEvent(LikeEventHolder likeEventHolder) {
        if (!PetUtils.isListEmpty(users) && likeEventHolder != null && likeEventHolder.getEvent() != null) {
            // Only events with getLikeCount 300 update users; each user whose id equals the event
            // id takes the event's getIs value.
            if (likeEventHolder.getLikeCount() == 300) {
                for (SearchUserBean userBean : users) {
                    if (userBean.getUserId() == likeEventHolder.getEvent().getId()) {
                        userBean.setFollow(likeEventHolder.getEvent().getIs());
                    }
                }
            }
        }
        // The list is redrawn on every event, even ones filtered out above.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops onFocusOrLikeEvent from touching the list after destruction.
        EventBus.getDefault().unregister(this);
    }
}
