/*
 * Shows the user's collected pets in a two-column grid with pull-to-refresh and paging, using
 * collection type 3 through CollectListPresenter. Replies with load type 108007 and a MyBean
 * append pets and set the next page key. A tap on a card opens its subject. A tap on the head area
 * opens the owner's kennel, and a tap on the favorite button toggles the like through
 * DynamicListPresenter. Favorite changes are broadcast as FocusOrLikeEvent type 303, and this
 * fragment subscribes to them too, updating the matching pet's collect flag and count in place.
 */
package com.talnolin.pet.ui.fragment.my;

import android.support.annotation.NonNull;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.talnolin.pet.R;
import com.talnolin.pet.app.UserManager;
import com.talnolin.pet.base.BaseFragment;
import com.talnolin.pet.mvp.contract.CollectContract;
import com.talnolin.pet.mvp.contract.FeedContract2;
import com.talnolin.pet.mvp.bean.BaseBean;
import com.talnolin.pet.mvp.bean.LikeEventBean;
import com.talnolin.pet.mvp.bean.my.MyBean;
import com.talnolin.pet.mvp.bean.pet.TaoPetBean;
import com.talnolin.pet.mvp.presenter.CollectListPresenter;
import com.talnolin.pet.mvp.presenter.DynamicListPresenter;
import com.talnolin.pet.mvp.network.exception.ApiError;
import com.talnolin.pet.event.FocusOrLikeEvent;
import com.talnolin.pet.ui.adapter.CollectPetAdapter;
import com.talnolin.pet.util.AppUtils;
import com.talnolin.pet.util.Navigator;
import com.talnolin.pet.util.ToastUtils;
import com.talnolin.pet.view.emptyview.EmptyRecyclerView;
import com.talnolin.pet.view.emptyview.NoDataOrErrorView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MyCollectPetFragment extends BaseFragment implements CollectContract.CollectView, FeedContract2.Callback {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    EmptyRecyclerView recyclerView;
    @BindView(R.id.view_no_data)
    NoDataOrErrorView viewNoData;

    private CollectPetAdapter adapter;
    /**
     * null asks for the first page. Each MyBean reply replaces it with getNext().
     */
    private String nextPageKey;
    private CollectListPresenter collectPresenter;
    /**
     * Used here only to toggle a like on the tapped favorite view.
     */
    private DynamicListPresenter likePresenter;
    /**
     * Passed to CollectPetAdapter and mutated in place, so the click handlers, the event handler
     * and the adapter all see the same rows.
     */
    private List<TaoPetBean> pets = new ArrayList<>();

    @Override
    public void onDataLoaded(int loadType, Object data) {
        handlePetResult(loadType, (BaseBean) data);
    }

    @Override
    public void onDataError(int loadType, Object cause) {
        handleError(loadType, (ApiError) cause);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_public_layout;
    }

    @Override
    protected void initData() {
        initPresenters();
        initRecyclerView();
        // Both presenters and the adapter must exist before the first load.
        loadPets(true);
    }

    private void initRecyclerView() {
        recyclerView.setEmptyView(viewNoData);
        adapter = new CollectPetAdapter(pets);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        recyclerView.setAdapter(adapter);
    }

    private void initPresenters() {
        collectPresenter = new CollectListPresenter(this);
        likePresenter = new DynamicListPresenter(this);
        addPresenter(collectPresenter);
        addPresenter(likePresenter);
    }

    @Override
    protected void bindListeners() {
        viewNoData.setRetryHandler(this::retryLoad);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Load-more is enabled again before page one is fetched.
                refreshLayout.setEnableLoadMore(true);
                loadPets(true);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadPets(false);
            }
        });
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                if (!AppUtils.isFastClick()) {
                    switch (view.getId()) {
                        // Opening a kennel requires a logged-in user and a non-empty list. The pet
                        // is read from the adapter's data at the tapped position.
                        case R.id.rl_head:
                            if (UserManager.loginState.isLoggedIn() && !AppUtils.isEmpty(pets)) {
                                TaoPetBean pet = (TaoPetBean) adapter.getData().get(position);
                                if (pet != null) {
                                    Navigator.openKennel(pet.getUserId(), pet.getKennelId());
                                }
                            }
                            break;
                        case R.id.tv_favorite:
                            // The event is posted with the opposite of getCollect(), read after
                            // toggleLike(view) has been called. This fragment is itself subscribed,
                            // so it also receives this event in onFocusOrLikeEvent.
                            if (UserManager.loginState.isLoggedIn() && !AppUtils.isEmpty(pets) && pets.get(position) != null
                                    && likePresenter != null) {
                                likePresenter.toggleLike(view);
                                // Any collect value other than 1, including 0, is posted as 1. The
                                // third LikeEventBean value is always 0.
                                EventBus.getDefault().post(new FocusOrLikeEvent(303, new LikeEventBean(
                                        pets.get(position).getSubjectId(), pets.get(position).getCollect() == 1 ? 0 : 1, 0)));
                            }
                            break;
                    }
                }
            }

            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (!AppUtils.isFastClick()) {
                    TaoPetBean pet = (TaoPetBean) adapter.getData().get(position);
                    Navigator.openSubject(pet.getSubjectId(), pet.getSubjectType());
                }
            }
        });
        // Registration pairs with the unregister call in onDestroy.
        EventBus.getDefault().register(this);
    }

    private void retryLoad() {
        // A retry shows the loading overlay before reloading from page one.
        showLoading();
        loadPets(true);
    }

    /**
     * Only load type 108007 is handled, and only while the grid is bound. An empty page keeps
     * existing rows and shows the empty view only when no pets are loaded. A non-MyBean reply
     * shows the empty view.
     */
    public void handlePetResult(int loadType, BaseBean data) {
        if (loadType == 108007 && recyclerView != null) {
            if (data instanceof MyBean) {
                MyBean myBean = (MyBean) data;
                nextPageKey = myBean.getNext();
                if (TextUtils.isEmpty(nextPageKey)) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
                if (AppUtils.isEmpty(myBean.getPets())) {
                    if (AppUtils.isEmpty(pets)) {
                        recyclerView.showEmpty();
                    }
                } else {
                    pets.addAll(myBean.getPets());
                    adapter.notifyDataSetChanged();
                }
            } else {
                recyclerView.showEmpty();
            }
        }
        // Runs for every load type, so the indicators and overlay always stop.
        finishRefresh();
    }

    public void handleError(int errType, ApiError error) {
        finishRefresh();
        // The error view appears only for a failed 108007 load while no pets are loaded. Otherwise
        // only the message is toasted, if present.
        if (108007 == errType && recyclerView != null && pets.isEmpty()) {
            recyclerView.showError();
        }
        if (!TextUtils.isEmpty(error.getMessage())) {
            ToastUtils.show(error.getMessage());
        }
    }

    private void finishRefresh() {
        // Guards against the binding having already set refreshLayout to null.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
        hideLoading();
    }

    public void loadPets(boolean clear) {
        if (clear) {
            nextPageKey = null;
            pets.clear();
            adapter.notifyDataSetChanged();
        }
        // Collection type 3 selects pets. Clearing first resets the key to null so the request
        // fetches page one.
        collectPresenter.loadPage(3, nextPageKey);
    }

    @Subscribe
    public void onFocusOrLikeEvent(FocusOrLikeEvent event) {
        // Only type 303 events with data are applied, and only when pets are loaded.
        if (!AppUtils.isEmpty(pets) && event != null && event.getData() != null) {
            if (event.getType() == 303) {
                for (TaoPetBean pet : pets) {
                    LikeEventBean data = event.getData();
                    // Ids are compared with ==. Only the first matching pet is updated, because of
                    // the break after the redraw.
                    if (pet.getSubjectId() == data.getId()) {
                        pet.setCollect(data.getIs());
                        // Example: a pet with count 5 receives is 1 and becomes collected with
                        // count 6. is 0 lowers the count to 4. Any other value changes the flag
                        // but not the count.
                        if (data.getIs() == 1) {
                            pet.setCollectCount(pet.getCollectCount() + 1);
                        } else if (data.getIs() == 0) {
                            pet.setCollectCount(pet.getCollectCount() - 1);
                        }
                        adapter.notifyDataSetChanged();
                        break;
                    }
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call at the end of bindListeners.
        EventBus.getDefault().unregister(this);
    }
}
