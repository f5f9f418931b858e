/*
 * Shows a paged kennel list, each kennel with its pets, with pull-to-refresh and load-more, and
 * lets a logged-in user follow a kennel from its row. Pages are requested through
 * presenter.removeHistory with a cursor kept in nextPage. Results come back through onSuccess or
 * onError, whose list updates apply only to request code 104006. A follow tap goes to
 * focusPresenter and is also posted on EventBus as event 305; this activity subscribes to that
 * event, so its own posts and posts from other screens both update the follow flag of matching
 * kennels. The adapter from initViews and the presenters from handleIntentExtras must exist before
 * loadPage runs.
 */
package com.talnolin.pet.ui.activity.pet;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.talnolin.pet.R;
import com.talnolin.pet.account.AppState;
import com.talnolin.pet.base.BaseActivity;
import com.talnolin.pet.event.LikeEventHolder;
import com.talnolin.pet.mvp.bean.BaseBean;
import com.talnolin.pet.mvp.bean.LikeEventBean;
import com.talnolin.pet.mvp.bean.kennel.KennelBean;
import com.talnolin.pet.mvp.bean.kennel.KennelListBean;
import com.talnolin.pet.mvp.bean.user.RecommendKennelPetBean;
import com.talnolin.pet.mvp.contract.FeedContract;
import com.talnolin.pet.mvp.contract.ImageContract;
import com.talnolin.pet.mvp.network.error.NetworkException;
import com.talnolin.pet.mvp.presenter2.PetDetailPresenter;
import com.talnolin.pet.mvp.presenter2.SearchPresenter;
import com.talnolin.pet.ui.adapter.KennelCityListAdapter;
import com.talnolin.pet.util.PetUtils;
import com.talnolin.pet.util.ToastUtil;
import com.talnolin.pet.view.CommonTitleView;
import com.talnolin.pet.view.emptyview.EmptyRecyclerView;
import com.talnolin.pet.view.emptyview.NoDataOrErrorView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 优选宠舍
 *
 */
@Route(path = "/pet/ExcellentKennelActivity")
public class ExcellentKennelActivity extends BaseActivity implements FeedContract.FeedListener, ImageContract.ImageListener {
    @BindView(R.id.title)
    CommonTitleView mCommonTitleView;
    @BindView(R.id.recyclerView)
    EmptyRecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.view_no_data)
    NoDataOrErrorView viewNoData;
    private KennelCityListAdapter adapter;
    private SearchPresenter presenter;
    /**
     * Paging cursor. Refresh resets it to null so the next request starts over, and an empty value
     * from a response marks the last page.
     */
    private String nextPage;
    /**
     * The adapter holds this same list, so it is cleared and appended in place and never replaced.
     */
    private List<KennelBean> kennels = new ArrayList<>();
    private PetDetailPresenter focusPresenter;
    /**
     * A single instance built in initViews and appended to the pet list of every kennel that has
     * pets.
     */
    private RecommendKennelPetBean placeholderPet;

    @Override
    public void onSuccess(int requestCode, Object data) {
        // The cast is unchecked, so the presenter must deliver a BaseBean or null for every
        // request code.
        handleKennelList(requestCode, (BaseBean) data);
    }

    @Override
    public void onError(int requestCode, Object data) {
        // Error payloads must be NetworkException, or this cast throws.
        handleError(requestCode, (NetworkException) data);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_kennel_city;
    }

    @Override
    protected void initViews() {
        mCommonTitleView.setTitleText(R.string.excellent_pet);
        recyclerView.setEmptyView(viewNoData);
        adapter = new KennelCityListAdapter(kennels);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);
        placeholderPet = new RecommendKennelPetBean(1);
    }

    @Override
    protected void initData() {
        // Retrying from the no-data view shows the loading state again and restarts from the first
        // page.
        viewNoData.setRetryHandler(() -> reloadData());
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clears the no-more-data state left by an earlier last page, so load-more works
                // again after the refresh.
                refreshLayout.setNoMoreData(false);
                loadPage(true);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadPage(false);
            }
        });
        mCommonTitleView.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Only the follow button reacts to child clicks, and only when the tap is not a fast
        // repeat and the user is logged in.
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.tv_focus && !PetUtils.isFastClick()) {
                    if (!AppState.currentUser.checkLogin()) {
                        return;
                    }
                    // The posted event carries the kennel's id and its follow value as read at the
                    // moment of posting.
                    if (!PetUtils.isListEmpty(kennels) && kennels.get(position) != null) {
                        focusPresenter.onDragStart(view);
                        adapter.notifyDataSetChanged();
                        // 305：关注宠舍事件
                        EventBus.getDefault().post(new LikeEventHolder(305,
                                new LikeEventBean(kennels.get(position).getKennelId(), kennels.get(position).getFollow(), 0)));
                    }
                }
            }

            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        // Registered here and unregistered in onDestroy. The subscriber below also receives the
        // events this activity posts itself.
        EventBus.getDefault().register(this);
    }

    private void reloadData() {
        recyclerView.showLoading();
        loadPage(true);
    }

    @Override
    protected void handleIntentExtras(Bundle extras) {
        presenter = new SearchPresenter(this);
        focusPresenter = new PetDetailPresenter(this);
        addLifecycleCallback(presenter);
        addLifecycleCallback(focusPresenter);
        recyclerView.showLoading();
        loadPage(true);
    }

    /**
     * Refresh resets the cursor and empties the list before the request, so the response begins a
     * new list; load-more keeps both and asks for the page after the last one received. Example: a
     * first page returns next "p2", so load-more sends "p2", while a pull-to-refresh sends null
     * again.
     */
    private void loadPage(boolean isRefresh) {
        if (isRefresh) {
            nextPage = null;
            kennels.clear();
            adapter.notifyDataSetChanged();
        }
        presenter.removeHistory(nextPage);
    }

    public void handleKennelList(int requestCode, BaseBean data) {
        // Responses with another request code, or arriving after the views were unbound, go
        // straight to finishLoading.
        if (104006 == requestCode && recyclerView != null && refreshLayout != null) {
            if (data instanceof KennelListBean) {
                KennelListBean kennelListBean = (KennelListBean) data;
                nextPage = kennelListBean.getNext();
                // An empty or missing cursor makes this page the last one, which stops further
                // load-more.
                if (TextUtils.isEmpty(nextPage)) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
                // An empty page shows the empty view only if nothing was loaded before, so rows
                // from earlier pages stay on screen.
                if (PetUtils.isListEmpty(kennelListBean.getList())) {
                    if (PetUtils.isListEmpty(kennels)) {
                        recyclerView.showEmpty();
                    }
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    // Example: a kennel with three pets ends up with four entries, the last being
                    // the shared placeholder. A kennel with an empty pet list is left unchanged.
                    for (KennelBean kennelBean : kennelListBean.getList()) {
                        if (!PetUtils.isListEmpty(kennelBean.getPets())) {
                            kennelBean.getPets().add(placeholderPet);
                        }
                    }
                    kennels.addAll(kennelListBean.getList());
                    adapter.notifyDataSetChanged();
                }
            } else {
                // Any payload that is not a KennelListBean counts as an empty result.
                recyclerView.showEmpty();
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
        finishLoading();
    }

    public void handleError(int requestCode, NetworkException error) {
        // The indicators close first, whatever the request code.
        finishLoading();
        // The error view appears only when the list is empty, so a failed load-more keeps the rows
        // already shown.
        if (104006 == requestCode && recyclerView != null && kennels.isEmpty()) {
            recyclerView.showError();
        }
        // For any request code, a toast appears if the error carries a non-empty message.
        if (!TextUtils.isEmpty(error.getErrorMessage())) {
            ToastUtil.show(error.getErrorMessage());
        }
    }


    /**
     * Closes both the refresh and load-more indicators, because callers do not track which one
     * started, then calls dismissLoading.
     */
    private void finishLoading() {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
        dismissLoading();
    }

    @Subscribe
    public void onFocusOrLikeEvent(LikeEventHolder event) {
        // An empty list or an event without a payload skips the update, but the adapter is still
        // notified below.
        if (!PetUtils.isListEmpty(kennels)
                && event != null
                && event.getEvent() != null) {
            if (event.getLikeCount() == 305) {//关注宠舍
                for (KennelBean kennelBean : kennels) {
                    // Every kennel with a matching id is updated, so the same kennel appearing on
                    // two pages stays in step.
                    if (kennelBean.getKennelId() == event.getEvent().getId()) {
                        kennelBean.setFollow(event.getEvent().getIs());
                    }
                }
            }
        }
        adapter.notifyDataSetChanged();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops later events from reaching this destroyed screen.
        EventBus.getDefault().unregister(this);
    }
}
