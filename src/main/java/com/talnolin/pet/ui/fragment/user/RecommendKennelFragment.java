/*
 * Shows a paged list of recommended kennels with pull-to-refresh and load-more. initViews builds
 * the presenters and the adapter. lazyLoad and the refresh, load-more and retry handlers all go
 * through loadData. Results come back through onSuccess or onError into handleListResponse or
 * handleErrorResponse, which append pages to the shared kennels list and stop the refresh
 * indicators. Item taps open a kennel, post a follow event, or remove the kennel, and
 * onFocusOrLikeEvent applies follow events back to the list; EventBus registration runs from
 * initData to onDestroy.
 */
package com.talnolin.pet.ui.fragment.user;

import android.support.annotation.NonNull;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.talnolin.pet.R;
import com.talnolin.pet.base.BaseFragment;
import com.talnolin.pet.account.AppState;
import com.talnolin.pet.event.LikeEventHolder;
import com.talnolin.pet.mvp.contract.PetContract;
import com.talnolin.pet.mvp.contract.ImageContract;
import com.talnolin.pet.mvp.bean.BaseBean;
import com.talnolin.pet.mvp.bean.LikeEventBean;
import com.talnolin.pet.mvp.bean.kennel.KennelBean;
import com.talnolin.pet.mvp.bean.user.RecommendKennelListBean;
import com.talnolin.pet.mvp.bean.user.RecommendKennelPetBean;
import com.talnolin.pet.mvp.network.error.NetworkException;
import com.talnolin.pet.mvp.presenter2.PetDetailPresenter;
import com.talnolin.pet.mvp.presenter2.PetTabPresenter;
import com.talnolin.pet.ui.adapter.RecommendKennelAdapter;
import com.talnolin.pet.util.AppRouter;
import com.talnolin.pet.util.ToastUtil;
import com.talnolin.pet.util.PetUtils;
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

public class RecommendKennelFragment extends BaseFragment implements PetContract.PetListener, ImageContract.ImageListener{
    private RecommendKennelAdapter kennelAdapter;
    /**
     * Passed to the adapter at construction; the fragment changes only this list and then calls
     * notifyDataSetChanged so the adapter sees the change.
     */
    private List<KennelBean> kennels = new ArrayList<>();
    /**
     * Cursor from the last response's getNext, reset to null by a refresh and handed to
     * dismissPresenter.setError by loadData; a null or empty value switches load-more to
     * no-more-data.
     */
    private String nextCursor;
    /**
     * One shared instance, appended by handleListResponse to the end of each received kennel's
     * non-empty pet list.
     */
    private RecommendKennelPetBean placeholderFeed;

    @Override
    public void onSuccess(int requestCode, Object object) {
        // The cast assumes every success payload is a BaseBean; any other type throws
        // ClassCastException here.
        handleListResponse(requestCode, (BaseBean) object);
    }

    @Override
    public void onError(int requestCode, Object object) {
        // The cast assumes every error payload is a NetworkException.
        handleErrorResponse(requestCode, (NetworkException) object);
    }

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    EmptyRecyclerView recyclerView;
    @BindView(R.id.view_no_data)
    NoDataOrErrorView viewNoData;

    @Override
    protected int getLayoutId() {
        return R.layout.item_public_layout;
    }

    @Override
    protected void initViews() {
        // Presenters come first because loadData uses dismissPresenter without a null check, and
        // the adapter must exist before loadData notifies it.
        initPresenters();
        initRecyclerView();

        // Must be set before handleListResponse runs, since that method appends it to pet lists.
        placeholderFeed = new RecommendKennelPetBean(1);
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // Loading is shown before loadData(true) clears the list, so the empty list does not show
        // the empty state while the first page is pending.
        recyclerView.showLoading();
        loadData(true);
    }

    private void initRecyclerView() {
        recyclerView.setEmptyView(viewNoData);

        kennelAdapter = new RecommendKennelAdapter(kennels);
        recyclerView.setLayoutManager(new LinearLayoutManager(attachedActivity));
        recyclerView.setAdapter(kennelAdapter);
    }

    private void initPresenters() {

        dismissPresenter = new PetTabPresenter(this);
        likeAnimPresenter = new PetDetailPresenter(this);

        addLifecycleCallback(dismissPresenter);
        addLifecycleCallback(likeAnimPresenter);

    }


    @Override
    protected void initData() {
        // Retry from the no-data view shows loading and reloads with a reset cursor.
        viewNoData.setRetryHandler(() -> retryLoad());

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Turns load-more on again before reloading with a reset cursor and an empty list.
                refreshLayout.setEnableLoadMore(true);
                loadData(true);
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more keeps the current list and passes the stored nextCursor.
                loadData(false);
            }
        });

        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // When PetUtils.isFastClick returns true the tap is ignored.
                if (!PetUtils.isFastClick()) {
                    int id = view.getId();
                    switch (id) {
                        case R.id.rl_head:
                            if (!PetUtils.isListEmpty(kennels)) {
                                // Reads the item from the adapter's data at the tapped position
                                // and opens the kennel detail screen with its id.
                                KennelBean kennelBean = (KennelBean) adapter.getData().get(position);
                                if (kennelBean != null) {
                                    AppRouter.openKennelDetails(kennelBean.getKennelId());
                                }
                            }
                            break;
                        case R.id.tv_focus:
                            // Following needs a logged-in user. The tapped view goes to
                            // likeAnimPresenter.onDragStart, then a LikeEventHolder with code 305
                            // carrying the kennel id and its current follow value is posted, which
                            // this fragment's own onFocusOrLikeEvent also receives.
                            if (AppState.currentUser.checkLogin()) {
                                if (!PetUtils.isListEmpty(kennels) && kennels.get(position) != null) {
                                    if (likeAnimPresenter != null && AppState.currentUser.checkLogin()
                                            && likeAnimPresenter != null) {
                                        likeAnimPresenter.onDragStart(view);
                                        EventBus.getDefault().post(new LikeEventHolder(305, new LikeEventBean(kennels.get(position).getKennelId(), kennels.get(position).getFollow(), 0)));
                                    }
                                }
                            }
                            break;
                        case R.id.iv_close:
                            // Dismissing needs a logged-in user. The kennel id goes to
                            // dismissPresenter.setVisibility, then the entry is removed by
                            // position; tapping close on position 2 of 5 leaves 4 entries, and the
                            // former position 3 becomes 2.
                            if (AppState.currentUser.checkLogin()) {
                                if (!PetUtils.isListEmpty(kennels) && kennels.get(position) != null) {
                                    if (dismissPresenter != null && dismissPresenter != null) {
                                        KennelBean kennelBean = kennels.get(position);
                                        dismissPresenter.setVisibility(kennelBean.getKennelId());
                                        kennels.remove(position);
                                        adapter.notifyDataSetChanged();
                                    }
                                }
                            }
                            break;
                    }
                }

            }

            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        EventBus.getDefault().register(this);
    }

    private void retryLoad() {
        recyclerView.showLoading();
        loadData(true);
    }

    /**
     * Handles request code 108010 only; other codes just reach finishRefresh. A
     * RecommendKennelListBean page stores its cursor, and a non-empty page is appended after
     * placeholderFeed is added to each kennel's non-empty pet list. A payload of any other type
     * shows the empty view and stops load-more, even if earlier pages are listed.
     */
    public void handleListResponse(int requestCode, BaseBean data) {
        switch (requestCode) {
            case 108010:
                if (data instanceof RecommendKennelListBean) {
                    RecommendKennelListBean listBean = (RecommendKennelListBean) data;

                    nextCursor = listBean.getNext();
                    // A null or empty cursor marks the last page, so load-more reports no more
                    // data even when this page has items.
                    if (TextUtils.isEmpty(nextCursor)) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                    // An empty page calls showEmpty only when no earlier pages are listed.
                    if (PetUtils.isListEmpty(listBean.getList())) {
                        if (PetUtils.isListEmpty(kennels)) {
                            recyclerView.showEmpty();
                        }
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        for (KennelBean kennelBean : listBean.getList()) {
                            // Kennels without pets get no placeholder, so their pet lists stay
                            // empty.
                            if (!PetUtils.isListEmpty(kennelBean.getPets())) {
                                kennelBean.getPets().add(placeholderFeed);
                            }
                        }
                        kennels.addAll(listBean.getList());
                        kennelAdapter.notifyDataSetChanged();
                    }
                } else {
                    recyclerView.showEmpty();
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
                break;
            default:
                break;

        }
        // Runs for every request code, so both indicators stop after any response.
        finishRefresh();
    }

    /**
     * Indicators stop first. For 108010 the error view appears only when nothing is listed, so a
     * failed load-more keeps the existing items. Any non-empty error message is shown as a toast.
     */
    public void handleErrorResponse(int requestCode, NetworkException error) {
        finishRefresh();

        switch (requestCode) {
            case 108010:
                if (PetUtils.isListEmpty(kennels)) {
                    recyclerView.showError();
                }
                break;
            default:
                break;

        }

        if (!TextUtils.isEmpty(error.getErrorMessage())) {
            ToastUtil.show(error.getErrorMessage());
        }
    }

    private void finishRefresh() {
        // refreshLayout is null once the view binding's unbind has run, yet dismissLoading still
        // runs.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
        dismissLoading();
    }

    /**
     * Set in initPresenters. dismissPresenter serves loadData and the close tap, and
     * likeAnimPresenter serves the follow tap.
     */
    private PetTabPresenter dismissPresenter;
    private PetDetailPresenter likeAnimPresenter;

    /**
     * A refresh resets the cursor and clears the list before the request. The adapter is
     * notified of the cleared list here.
     */
    public void loadData(boolean refresh) {
        if (refresh) {
            nextCursor = null;
            kennels.clear();
            kennelAdapter.notifyDataSetChanged();
        }
        // On load-more the cursor kept from the last response is passed; after a refresh it is
        // null.
        dismissPresenter.setError(nextCursor);
    }


    @Subscribe
    public void onFocusOrLikeEvent(LikeEventHolder eventHolder) {
        // Only code 305 changes follow flags. Kennels are matched by getKennelId against the event
        // id.
        if (!PetUtils.isListEmpty(kennels) && eventHolder != null && eventHolder.getEvent() != null) {
            switch (eventHolder.getLikeCount()) {
                case 305:
                    // Every kennel with a matching id is updated, so the same kennel appearing on
                    // two pages changes in both places.
                    for (KennelBean kennelBean : kennels) {
                        if (kennelBean.getKennelId() == eventHolder.getEvent().getId()) {
                            kennelBean.setFollow(eventHolder.getEvent().getIs());
                        }

                    }
                    break;

            }
        }
        // The adapter is notified for every event, including when the list is empty or the code is
        // not 305.
        kennelAdapter.notifyDataSetChanged();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in initData.
        EventBus.getDefault().unregister(this);
    }
}
