/*
 * Shows the pets one user has collected in a two-column grid with cursor paging, and lets a
 * logged-in viewer collect or uncollect a pet. Loading works like the goods tab: lazyLoad,
 * pull-to-refresh and retry call loadData(true), the adapter's load-more calls loadMore, and
 * replies under request code 100013 are appended to the shared pets list. A favourite tap goes to
 * a second presenter, and the new state is then posted on EventBus. onFocusOrLikeEvent receives
 * any LikeEventHolder posted there and updates the matching pet's collect flag and count. The
 * fragment registers with EventBus at the end of initData and unregisters in onDestroy.
 */
package com.talnolin.pet.ui.fragment.user.details;

import android.os.Bundle;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.talnolin.pet.R;
import com.talnolin.pet.account.AppState;
import com.talnolin.pet.base.BaseFragment;
import com.talnolin.pet.event.LikeEventHolder;
import com.talnolin.pet.mvp.bean.BaseBean;
import com.talnolin.pet.mvp.bean.LikeEventBean;
import com.talnolin.pet.mvp.bean.pet.TaoPetBean;
import com.talnolin.pet.mvp.bean.user.UserHomeCollectPetBean;
import com.talnolin.pet.mvp.contract.ImageContract;
import com.talnolin.pet.mvp.contract.PetContract;
import com.talnolin.pet.mvp.network.error.NetworkException;
import com.talnolin.pet.mvp.presenter2.PetDetailPresenter;
import com.talnolin.pet.mvp.presenter2.PetTabPresenter;
import com.talnolin.pet.ui.adapter.TaoPetAdapter;
import com.talnolin.pet.util.AppRouter;
import com.talnolin.pet.util.PetUtils;
import com.talnolin.pet.util.ToastUtil;
import com.talnolin.pet.view.emptyview.EmptyRecyclerView;
import com.talnolin.pet.view.emptyview.NoDataOrErrorView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class UserCollectPetFragment extends BaseFragment implements PetContract.PetListener, ImageContract.ImageListener {

    @BindView(R.id.recyclerView)
    EmptyRecyclerView recyclerView;
    @BindView(R.id.view_no_data)
    NoDataOrErrorView viewNoData;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;



    private PetTabPresenter presenter;
    /**
     * Handles the favourite toggle. Both presenters get this fragment as their listener and are
     * tied to its lifecycle.
     */
    private  PetDetailPresenter collectPresenter;
    private TaoPetAdapter adapter;
    /**
     * Shared with TaoPetAdapter. It is cleared on refresh, appended to on each result and changed
     * in place by onFocusOrLikeEvent.
     */
    private List<TaoPetBean> pets = new ArrayList<>();
    private int userId;
    /**
     * Cursor from the last reply's getNext(). Null makes the next request a first-page request;
     * null or empty stops load-more.
     */
    private String nextPage;

    @Override
    public void onSuccess(int requestCode, Object resultData) {
        // Casts without checking, so a payload that is not a BaseBean throws ClassCastException.
        handlePetResult(requestCode, (BaseBean) resultData);
    }

    @Override
    public void onError(int requestCode, Object error) {
        handlePetError(requestCode, (NetworkException) error);
    }

    @Override
    public RecyclerView getRecyclerView() {
        return getEmptyRecyclerView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_public_layout;
    }

    @Override
    protected void initViews() {
        loadUserId();
        refreshLayout.setBackgroundResource(R.color.bg_color);
        // Load-more on the layout is off because paging runs through the adapter's listener.
        // setupLoadMore sets that listener and needs the adapter that initRecycler creates first.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setDragRate(0.6f);
        initPresenters();
        initRecycler();
        recyclerView.showLoading();
        setupLoadMore();
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // Every lazy load resets the list and reloads from the first page.
        loadData(true);
    }

    private void loadUserId() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // getInt returns 0 when the key is absent, so a fragment built without newInstance
            // passes user 0 to the presenter.
            userId = bundle.getInt("userId");
        }
    }

    private void initRecycler() {
        recyclerView.setEmptyView(viewNoData);
        adapter = new TaoPetAdapter(pets);
        recyclerView.setLayoutManager(new GridLayoutManager(attachedActivity, 2));
        recyclerView.setAdapter(adapter);
        recyclerView.showLoading();
    }

    private void initPresenters() {
        presenter = new PetTabPresenter(this);
        collectPresenter = new PetDetailPresenter(this);
        addLifecycleCallback(presenter);
        addLifecycleCallback(collectPresenter);
    }

    @Override
    protected void initData() {
        viewNoData.setRetryHandler(this::retryLoad);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadData(true);
            }
        });
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // One fast-click guard covers both child views; taps on any other child id do
                // nothing.
                if (!PetUtils.isFastClick()){
                    switch (view.getId()) {
                        case R.id.tv_favorite:
                            // Favourite taps do nothing for a viewer who is not logged in. The
                            // list and the item are checked before pets.get(i) is read.
                            if (AppState.currentUser.isLoggedIn() && !PetUtils.isListEmpty(pets) && pets.get(i) != null) {
                                if (null != collectPresenter) {
                                    // The posted event carries getCollect() as onTouch has just flipped
                                    // it. This fragment is registered, so it receives its own event in
                                    // onFocusOrLikeEvent, which skips the pet already in that state.
                                    collectPresenter.onTouch(view);
                                    // 303: collect event type
                                    EventBus.getDefault().post(new LikeEventHolder(303, new LikeEventBean(pets.get(i).getSubjectId(),
                                            pets.get(i).getCollect(), 0)));
                                }
                            }
                            break;
                        case R.id.rl_head:
                            if (AppState.currentUser.isLoggedIn() && !PetUtils.isListEmpty(pets)) {
                                // Reads the entry from the adapter's data at i and opens the
                                // owner's details only when that entry is not null.
                                TaoPetBean bean = (TaoPetBean) baseQuickAdapter.getData().get(i);
                                if (bean != null) {
                                    AppRouter.openDetailsById(bean.getUserId(), bean.getKennelId());
                                }
                            }
                            break;
                        default:
                            break;
                    }
                }
            }

            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                if(!PetUtils.isFastClick()){
                    // Unlike the child clicks, this needs no login and does no empty or null check
                    // on the adapter data.
                    TaoPetBean bean= (TaoPetBean) baseQuickAdapter.getData().get(i);
                    AppRouter.openPetDetail(bean.getSubjectId(),bean.getSubjectType());
                }
            }
        });

        // Registered last, after all listeners are set. The unregister in onDestroy stops delivery
        // once the fragment is destroyed.
        EventBus.getDefault().register(this);



    }

    private void retryLoad() {
        recyclerView.showLoading();
        loadData(true);
    }

    public void handlePetResult(int requestCode, BaseBean result) {
        // 100013: request code of the user's collected pets
        if (requestCode == 100013) {
            if (result instanceof UserHomeCollectPetBean) {
               UserHomeCollectPetBean  bean=(UserHomeCollectPetBean) result;
                nextPage=bean.getNext();
                // Appends to the list that loadData(true) emptied on refresh, so this one path
                // serves both the first page and later ones.
                pets.addAll(bean.getList());
                adapter.notifyDataSetChanged();
                // The footer is completed only when a load-more was running.
                if (adapter.isLoading()){
                    adapter.loadMoreComplete();
                }

            }
        }
        // Stops the refresh indicators and the loading dialog for replies under any request code.
        finishRefresh();
    }

    public void handlePetError(int requestCode, NetworkException error) {
        finishRefresh();

        if (100013 == requestCode) {
            // An empty grid switches to the full error view. Otherwise only a running load-more is
            // marked failed, and the loaded pets stay visible.
            if (PetUtils.isListEmpty(pets)) {
                recyclerView.showError();
            }
            else if(adapter.isLoading()){
                adapter.loadMoreFail();
            }
        }
        // Any non-empty message is shown as a toast, whatever the request code.
        if (!TextUtils.isEmpty(error.getErrorMessage())) {
            ToastUtil.show(error.getErrorMessage());
        }
    }

    private void finishRefresh() {
        // unbind sets refreshLayout to null, so a later reply skips the layout calls but still
        // dismisses the loading dialog.
        if (null != refreshLayout) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
        dismissLoading();
    }

    public void loadData(boolean isRefresh) {
        if (isRefresh) {
            // A refresh resets the cursor and clears the grid before the request, so old pets
            // never mix with the new first page.
            nextPage = null;
            pets.clear();
            adapter.notifyDataSetChanged();
        }
        // Passes userId and the cursor to the presenter; with a null cursor this is the first-page
        // request.
        presenter.setHint(userId, nextPage);

    }

    @Subscribe
    public void onFocusOrLikeEvent(LikeEventHolder likeEventHolder) {
        // Ignores holders whose getLikeCount() is not 303, the value this fragment passes first
        // when it posts a favourite event. Every event is also ignored while the list is empty.
        if (!PetUtils.isListEmpty(pets) && likeEventHolder != null && likeEventHolder.getEvent() != null && likeEventHolder.getLikeCount() == 303) {
            for (TaoPetBean bean : pets) {
                LikeEventBean event = likeEventHolder.getEvent();
                // Only the first pet with a matching subject id and another collect state is
                // updated. The loop stops there, so later duplicates keep their old state.
                if (bean.getSubjectId() == event.getId() && bean.getCollect() != event.getIs()) {
                    bean.setCollect(event.getIs());
                    // Example: a pet with collect 0 and count 5 that receives is 1 becomes collect
                    // 1 with count 6. An is of 0 on a collected pet lowers the count by one. Any
                    // other value changes the flag but leaves the count as it was.
                    if (event.getIs() == 1) {
                        bean.setCollectCount(bean.getCollectCount() + 1);
                    } else if (event.getIs() == 0) {
                        bean.setCollectCount(bean.getCollectCount() - 1);
                    }
                    adapter.notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    public static UserCollectPetFragment newInstance(int userId) {
        Bundle args = new Bundle();
        // Stored under the same key that loadUserId reads.
        args.putInt("userId", userId);
        UserCollectPetFragment fragment = new UserCollectPetFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void setupLoadMore() {
        adapter.setOnLoadMoreListener(this::loadMore, recyclerView);
    }

    private void loadMore() {
        // Paging stops once the last reply gave a null or empty cursor, and the footer then shows
        // its end state.
        if (!TextUtils.isEmpty(nextPage)) {
            loadData(false);
        } else {
            adapter.loadMoreEnd();
        }
    }

    public EmptyRecyclerView getEmptyRecyclerView() {
        return recyclerView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
