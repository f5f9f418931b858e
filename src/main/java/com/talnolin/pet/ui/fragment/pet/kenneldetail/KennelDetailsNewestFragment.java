/*
 * Shows a kennel's newest pets as a two-column grid grouped under day headers, with
 * pull-to-refresh and a retry view. initViews reads the kennel id, builds both presenters and the
 * grid, then asks SearchPresenter for the data. Both presenters report back through onSuccess and
 * onError, which pass to handleData and handleError. handleData turns each returned group into a
 * NewPetDayItem whose pets become sub-items, and expandAll lays them out after their header. The
 * fragment registers on the EventBus in initListener and unregisters in onDestroy; between those
 * calls onFocusOrLikeEvent patches a pet's favorite flag and count in place.
 */
package com.talnolin.pet.ui.fragment.pet.kenneldetail;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.talnolin.pet.R;
import com.talnolin.pet.account.AppState;
import com.talnolin.pet.base.BaseScrollAbleFragment;
import com.talnolin.pet.event.LikeEventHolder;
import com.talnolin.pet.mvp.bean.BaseBean;
import com.talnolin.pet.mvp.bean.LikeEventBean;
import com.talnolin.pet.mvp.bean.kennel.GroupsBean;
import com.talnolin.pet.mvp.bean.kennel.NewPetBean;
import com.talnolin.pet.mvp.bean.kennel.NewPetDayItem;
import com.talnolin.pet.mvp.bean.pet.TaoPetBean;
import com.talnolin.pet.mvp.contract.FeedContract;
import com.talnolin.pet.mvp.contract.ImageContract;
import com.talnolin.pet.mvp.network.error.NetworkException;
import com.talnolin.pet.mvp.presenter2.PetDetailPresenter;
import com.talnolin.pet.mvp.presenter2.SearchPresenter;
import com.talnolin.pet.ui.adapter.PetMultiTypeAdapter;
import com.talnolin.pet.util.AppRouter;
import com.talnolin.pet.util.PetUtils;
import com.talnolin.pet.util.ToastUtil;
import com.talnolin.pet.view.emptyview.EmptyRecyclerView;
import com.talnolin.pet.view.emptyview.NoDataOrErrorView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.scwang.smartrefresh.layout.util.SmartUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class KennelDetailsNewestFragment extends BaseScrollAbleFragment implements FeedContract.FeedListener, ImageContract.ImageListener {

    /**
     * Kennel whose pets are listed; it stays 0 when the fragment was created without arguments and
     * is passed unchanged to the presenter.
     */
    private int kennelId = 0;

    /**
     * Backing list handed to the adapter. handleData only appends day items to it, so requestData
     * must clear it before each reload or every refresh would repeat the days.
     */
    private List<MultiItemEntity> dayItems = new ArrayList<>();
    @BindView(R.id.recyclerView)
    EmptyRecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.view_no_data)
    NoDataOrErrorView viewNoData;


    private PetMultiTypeAdapter adapter;
    private SearchPresenter petPresenter;
    private PetDetailPresenter favoritePresenter;

    /**
     * Every success from either presenter lands here, and handleData picks what to do by result
     * code.
     */
    @Override
    public void onSuccess(int code, Object data) {
        handleData(code, (BaseBean) data);
    }

    /**
     * Failures take the same route to handleError, with the payload treated as a NetworkException.
     */
    @Override
    public void onError(int code, Object data) {
        handleError(code, (NetworkException) data);
    }

    /**
     * Stores the id under the same key that readArguments reads back, so the value travels with
     * the fragment's arguments.
     */
    public static KennelDetailsNewestFragment newInstance(int kennelId) {
        Bundle args = new Bundle();
        args.putInt("kennelId", kennelId);
        KennelDetailsNewestFragment fragment = new KennelDetailsNewestFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.item_public_layout;
    }

    /**
     * Order matters here: the presenters and the adapter must exist before requestData, because it
     * both notifies the adapter and calls the presenter.
     */
    @Override
    protected void initViews() {
        readArguments();
        initPresenters();
        setupRecyclerView();
        recyclerView.showLoading();
        requestData(true);
    }

    private void readArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            kennelId = arguments.getInt("kennelId");
        }
    }

    private void setupRecyclerView() {
        refreshLayout.setBackgroundResource(R.color.bg_color);
        recyclerView.setPadding(SmartUtil.dp2px(3.0F), 0, SmartUtil.dp2px(2.0F), 0);
        recyclerView.setEmptyView(viewNoData);

        adapter = new PetMultiTypeAdapter(dayItems);
        // Two spans per row. For example, the sequence header, pet, pet, pet gives one full-width
        // row, then a row of two pets, then a half-filled row.
        GridLayoutManager layoutManager = new GridLayoutManager(attachedActivity, 2);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // pet items share a row, every other type takes the full width
                if (adapter.getItemViewType(position) == 2) {
                    return 1;
                } else {
                    return layoutManager.getSpanCount();
                }
            }
        });
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);

        // The list is still empty at this point; handleData calls expandAll again after adding
        // days so that their pets are laid out.
        adapter.expandAll();
    }

    private void initPresenters() {
        petPresenter = new SearchPresenter(this);
        favoritePresenter = new PetDetailPresenter(this);
        addLifecycleCallback(petPresenter);
        addLifecycleCallback(favoritePresenter);
    }

    /**
     * Every caller passes true, so each load starts from nothing. There is no paging, since
     * handleData closes load-more on every successful result.
     */
    private void requestData(boolean clearData) {
        if (clearData) {
            dayItems.clear();
            adapter.notifyDataSetChanged();
        }
            petPresenter.deletePage(kennelId);
    }

    public void handleData(int code, BaseBean data) {
        // Only the newest-pets result is used; any other code or payload type just stops the
        // refresh below.
        if (code == 104011 && data instanceof NewPetBean) {
            NewPetBean newPetBean = (NewPetBean) data;
            // The whole list arrives in one response, so load-more is closed at once.
            refreshLayout.finishLoadMoreWithNoMoreData();
            for (GroupsBean groups : newPetBean.getGroups()) {
                NewPetDayItem newPetDayItem = new NewPetDayItem();
                newPetDayItem.setDay(groups.getDay());
                List<TaoPetBean> taoPetBeen = groups.getPets();
                for (int i = 0; i < taoPetBeen.size(); i++) {
                    newPetDayItem.addSubItem(taoPetBeen.get(i));
                }
                dayItems.add(newPetDayItem);
            }
            // This is checked after appending, so an empty response on a cleared list shows the
            // empty view instead of notifying the adapter.
            if (PetUtils.isListEmpty(dayItems)) {
                recyclerView.showEmpty();
                refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                adapter.notifyDataSetChanged();
                adapter.expandAll();
            }

        }
        // Runs for every result, matched or not, so the refresh and loading indicators always
        // stop.
        finishRefresh();
    }

    @Override
    protected void initListener() {
        // A retry from the empty or error view shows the loading state again before reloading; a
        // pull-to-refresh skips showLoading.
        viewNoData.setRetryHandler(() -> reloadData());
        refreshLayout.setOnRefreshListener(refresh -> onRefresh(refresh));
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Taps are ignored while PetUtils.isFastClick() reports true, for child clicks and
                // whole-item clicks alike.
                if (!PetUtils.isFastClick()) {
                    switch (view.getId()) {
                        case R.id.rl_head:
                            if (!PetUtils.isListEmpty(dayItems)) {
                                // The adapter data mixes day headers and pets, so only pet entries
                                // open the owner's kennel details.
                                Object item = adapter.getData().get(position);
                                if (item instanceof TaoPetBean) {
                                    TaoPetBean data = (TaoPetBean) item;
                                    if (data != null) {
                                        AppRouter.openDetailsById(data.getUserId(), data.getKennelId());
                                    }
                                }
                            }
                            break;
                        case R.id.tv_favorite:
                            // Favoriting needs a logged-in user; the presenter receives the tapped
                            // view itself.
                            if (AppState.currentUser.isLoggedIn() && !PetUtils.isListEmpty(dayItems) && dayItems.get(position) != null
                                    && favoritePresenter != null) {
                                favoritePresenter.onTouch(view); // 收藏或是取消收藏
                            }
                            break;
                    }

                }
            }

            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (!PetUtils.isFastClick()) {
                    // Type 2 is the pet cell, the same type the span lookup keeps at half width;
                    // tapping a header does nothing.
                    if (adapter.getItemViewType(position) == 2) {
                        TaoPetBean data = (TaoPetBean) adapter.getData().get(position);
                        AppRouter.openPetDetail(data.getSubjectId(), data.getSubjectType());
                    }
                }
            }
        });
        // This registration is paired with the unregister in onDestroy, so favorite events reach
        // this fragment between those two calls.
        EventBus.getDefault().register(this);
    }

    private void reloadData() {
        recyclerView.showLoading();
        requestData(true);
    }

    private void onRefresh(RefreshLayout refresh) {
        // Clears the no-more-data state that handleData sets on every success, before the list is
        // reloaded.
        refresh.setNoMoreData(false);
        requestData(true);
    }

    /**
     * The error state appears only for 104011 while dayItems is empty. Every failure still stops
     * the refresh, and a non-empty message is toasted.
     */
    public void handleError(int code, NetworkException error) {
        finishRefresh();
        if (104011 == code && dayItems.isEmpty()) {
            recyclerView.showError();
        }
        if (!TextUtils.isEmpty(error.getErrorMessage()))
            ToastUtil.show(error.getErrorMessage());
    }

    @Subscribe
    public void onFocusOrLikeEvent(LikeEventHolder holder) {
        if (!PetUtils.isListEmpty(dayItems) && holder != null) {
            if (holder.getEvent() != null && holder.getLikeCount() == 303) { //  收藏
                for (MultiItemEntity dayItem : dayItems) {
                    // The adapter expands each day into this list, so its pets follow the day's header.
                    if (!(dayItem instanceof NewPetDayItem)) {
                        continue;
                    }
                    NewPetDayItem petDayItem = (NewPetDayItem) dayItem;
                    LikeEventBean eventBean = holder.getEvent();
                    // The first pet whose subject id equals the event id gets the new flag, and
                    // the scan then stops. Its count rises by one for is == 1 and falls by one for
                    // is == 0, so a count of 5 becomes 6 or 4. Any other value of is changes only
                    // the flag.
                    for (TaoPetBean taoPetBean : petDayItem.getSubItems()) {
                        if (taoPetBean.getSubjectId() == eventBean.getId()) {
                            taoPetBean.setCollect(eventBean.getIs());  // 收藏
                            if (eventBean.getIs() == 1) {
                                taoPetBean.setCollectCount(taoPetBean.getCollectCount() + 1);
                            } else if (eventBean.getIs() == 0) {
                                taoPetBean.setCollectCount(taoPetBean.getCollectCount() - 1);
                            }
                            adapter.notifyDataSetChanged();
                            return;

                        }
                    }

                }


            }
        }

    }

    private void finishRefresh() {
        // The null check lets this run after unbind has cleared the bound views; dismissLoading
        // runs either way.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
        dismissLoading();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Gives BaseScrollAbleFragment the grid as this page's scrollable view.
     */
    @Override
    public View getScrollableView() {
        return recyclerView;
    }
}
