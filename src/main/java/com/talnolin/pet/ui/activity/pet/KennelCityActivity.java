/*
 * Lists kennels page by page with pull-to-refresh and load-more, and lets a logged-in user follow
 * a kennel from its row. Each page is requested with presenter.search and the cursor in nextPage.
 * onSuccess and onError route to handlers that change the list only for request code 104001 and
 * always close the loading indicators. A follow tap calls focusPresenter and posts event 305 on
 * EventBus. The subscriber here copies the follow value onto every kennel with that id, whether
 * the event came from this screen or another. loadPage needs the adapter from initViews and the
 * presenter from handleIntentExtras.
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
 * 城市宠舍
 *
 */
@Route(path = "/pet/KennelCityActivity")
public class KennelCityActivity extends BaseActivity implements FeedContract.FeedListener, ImageContract.ImageListener {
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
     * Null requests the first page. Each response replaces it, and an empty value means no page
     * follows.
     */
    private String nextPage;
    /**
     * Shared by reference with the adapter, so updates happen in place.
     */
    private List<KennelBean> kennels = new ArrayList<>();
    private PetDetailPresenter focusPresenter;
    /**
     * The same object is added to every kennel that has pets.
     */
    private RecommendKennelPetBean placeholderPet;

    @Override
    public void onSuccess(int requestCode, Object data) {
        // Unchecked cast: every request code must deliver a BaseBean or null.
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
        recyclerView.setEmptyView(viewNoData);
        adapter = new KennelCityListAdapter(kennels);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);
        placeholderPet = new RecommendKennelPetBean(1);
    }

    @Override
    protected void initData() {
        // A retry from the no-data view shows loading and reloads from the first page.
        viewNoData.setRetryHandler(() -> reloadData());
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resets a no-more-data state from an earlier last page so load-more is enabled
                // again.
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

        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Reacts only to the follow button, ignores fast repeat taps, and returns early
                // for a user who is not logged in.
                if (view.getId() == R.id.tv_focus && !PetUtils.isFastClick()) {
                    if (!AppState.currentUser.checkLogin()) {
                        return;
                    }
                    // The event holds the kennel id and its follow value as it stands when posted.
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
        // Paired with the unregister in onDestroy. This screen also receives its own posted
        // events.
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
     * A refresh clears the cursor and the list before searching, so the reply starts a new list. A
     * load-more keeps both and passes the cursor from the previous reply. Example: after a reply
     * with next "p2", load-more searches "p2"; a later refresh searches null.
     */
    private void loadPage(boolean isRefresh) {
        if (isRefresh) {
            nextPage = null;
            kennels.clear();
            adapter.notifyDataSetChanged();
        }
        presenter.search(nextPage);
    }

    public void handleKennelList(int requestCode, BaseBean data) {
        // Other request codes, or a response arriving after unbinding, only reach finishLoading.
        if (104001 == requestCode && recyclerView != null && refreshLayout != null) {
            if (data instanceof KennelListBean) {
                KennelListBean kennelListBean = (KennelListBean) data;
                nextPage = kennelListBean.getNext();
                // A blank cursor marks the last page and turns off further load-more.
                if (TextUtils.isEmpty(nextPage)) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
                // An empty page shows the empty view only when no earlier rows exist.
                if (PetUtils.isListEmpty(kennelListBean.getList())) {
                    if (PetUtils.isListEmpty(kennels)) {
                        recyclerView.showEmpty();
                    }
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    // Example: a kennel with two pets ends up with three entries, the placeholder
                    // last. A kennel whose pet list is empty gets nothing.
                    for (KennelBean kennelBean : kennelListBean.getList()) {
                        if (!PetUtils.isListEmpty(kennelBean.getPets())) {
                            kennelBean.getPets().add(placeholderPet);
                        }
                    }
                    kennels.addAll(kennelListBean.getList());
                    adapter.notifyDataSetChanged();
                }
            } else {
                // Any other payload type is handled as an empty result.
                recyclerView.showEmpty();
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
        finishLoading();
    }

    public void handleError(int requestCode, NetworkException error) {
        // The indicators close for every request code.
        finishLoading();
        // With rows already loaded, a failed page keeps them visible instead of switching to the
        // error view.
        if (104001 == requestCode && recyclerView != null && kennels.isEmpty()) {
            recyclerView.showError();
        }
        // Toasts the message for any request code when it is not empty.
        if (!TextUtils.isEmpty(error.getErrorMessage())) {
            ToastUtil.show(error.getErrorMessage());
        }
    }


    /**
     * Ends both refresh and load-more, since either may be running, then calls dismissLoading.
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
        // Updates are skipped for an empty list or an event without a payload, yet the adapter is
        // still notified afterwards.
        if (!PetUtils.isListEmpty(kennels)
                && event != null
                && event.getEvent() != null) {
            if (event.getLikeCount() == 305) {//关注宠舍
                for (KennelBean kennelBean : kennels) {
                    // All kennels with the matching id are updated, including repeats across
                    // pages.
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
        // Stops events from arriving after the screen is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
