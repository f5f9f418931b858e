/*
 * Shows one kennel's media of one type as a two-column grid with pull-to-refresh, load-more and an
 * empty/error view. `newInstance` stores the kennel id and media type as arguments, and
 * `initViews` reads them back before creating the presenter and adapter. `loadMedia` records
 * whether the request is a refresh, clears the shared list on refresh and asks the presenter for
 * the range. Results come back through `onSuccess`/`onError`, which cast the payload and hand it
 * to `onPhotoListResult` or `onRequestError`. Both of those stop the refresh spinners.
 */
package com.talnolin.pet.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.talnolin.pet.R;
import com.talnolin.pet.base.BaseFragment;
import com.talnolin.pet.mvp.bean.BaseBean;
import com.talnolin.pet.mvp.bean.kennel.AllPhotoBean;
import com.talnolin.pet.mvp.bean.subject.MediaBean;
import com.talnolin.pet.mvp.contract.FeedContract;
import com.talnolin.pet.mvp.network.error.NetworkException;
import com.talnolin.pet.mvp.presenter2.SearchPresenter;
import com.talnolin.pet.ui.adapter.KennelMediaAdapter;
import com.talnolin.pet.util.AppRouter;
import com.talnolin.pet.util.PetUtils;
import com.talnolin.pet.util.ToastUtil;
import com.talnolin.pet.view.emptyview.EmptyRecyclerView;
import com.talnolin.pet.view.emptyview.NoDataOrErrorView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smartrefresh.layout.util.SmartUtil;

import java.util.ArrayList;
import java.util.List;

// Grid of a kennel's media items for one media type.
public class KennelMediaFragment extends BaseFragment implements FeedContract.FeedListener {

    private SearchPresenter presenter;
    @BindView(R.id.recyclerView)
    EmptyRecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.view_no_data)
    NoDataOrErrorView viewNoData;
    private KennelMediaAdapter adapter;
/**
 * Backing list handed to the adapter by reference, so every change here must be followed by an
 * adapter notify call to reach the grid.
 */
private List<MediaBean> mediaList=new ArrayList<>();
    /**
     * Set by `loadMedia` and read in `onPhotoListResult` to choose between a full redraw and a
     * range insert.
     */
    private boolean isRefresh;
    private int  kennelId;
    private int mediaType;

    @Override
    public void onSuccess(int tag, Object bean) {
        // The cast assumes the presenter always reports success with a `BaseBean`; any other
        // payload type throws `ClassCastException` here.
        onPhotoListResult(tag, (BaseBean) bean);
    }

    @Override
    public void onError(int tag, Object bean) {
        onRequestError(tag, (NetworkException) bean);
    }

    /**
     * The two bundle keys must match the ones read in `initViews`; a missing key reads back as 0.
     */
    public static final KennelMediaFragment newInstance(int kennelId,int type) {
        KennelMediaFragment fragment = new KennelMediaFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("kennelId", kennelId);
        bundle.putInt("KENNELMEDIATYPE", type);

        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initViews() {
        // Arguments are read before `loadMedia` runs, because the request uses both values.
        kennelId = getArguments().getInt("kennelId");
        mediaType = getArguments().getInt("KENNELMEDIATYPE");
        initPresenter();
        initRecyclerView();
        // The loading state is shown before the first request so the empty view does not flash
        // while the list is still empty.
        recyclerView.showLoading();
        loadMedia(true);

    }

    private void initRecyclerView() {
        recyclerView.setEmptyView(viewNoData);
        adapter = new KennelMediaAdapter(mediaList);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(attachedActivity, 2);
        recyclerView.setPadding(SmartUtil.dp2px(22.0F),0,SmartUtil.dp2px(22.0F),0);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(adapter);
    }

    private void initPresenter() {
        presenter = new SearchPresenter(this);
        // Registers the presenter with the base fragment's lifecycle callbacks, so it follows this
        // fragment's lifecycle.
        addLifecycleCallback(presenter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_public_layout;
    }

    @Override
    protected void initData() {
        // Retry from the empty/error view goes through `reloadMedia`, which shows the loading
        // state again before refetching.
        viewNoData.setRetryHandler(() -> reloadMedia());
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refresh) {
                // A pull-to-refresh turns load-more back on and then reloads from an empty list.
                refresh.setEnableLoadMore(true);
                loadMedia(true);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refresh) {
                loadMedia(false);
            }
        });
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // `isFastClick` debounces taps, and taps on items whose type is not "img" do
                // nothing. An image opens in the pager as a one-element list at index 0.
                if (!PetUtils.isFastClick()) {
                    if (mediaList !=null&& !PetUtils.isListEmpty(mediaList)&&mediaList .get(position)!=null) {
                        MediaBean mediaBean = mediaList .get(position);
                        if (mediaBean.getType().equals("img")) {
                            ArrayList<String> images = new ArrayList<>();

                            if (mediaBean.getType().equals("img")) {
                                images.add(mediaBean.getUrl());
                            }
                            AppRouter.openImagePager(images, 0);
                        }
                    }
                }
            }

        });
    }

    private void reloadMedia() {
        recyclerView.showLoading();
        loadMedia(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    public void onPhotoListResult(int tag, BaseBean bean) {
        // Only a result tagged 104012 that is an `AllPhotoBean` updates the list; any other result
        // just falls through to `finishRefreshing`.
        if (tag == 104012 && bean instanceof AllPhotoBean) {
            AllPhotoBean resultBean = (AllPhotoBean) bean;
            // Every accepted result marks the footer as having no more data.
            refreshLayout.finishLoadMoreWithNoMoreData();

            int oldSize = mediaList .size();
            mediaList .addAll(resultBean.getMedia());

            // The empty view appears only when the list is still empty after appending, for
            // example when a refresh returns no media.
            if (PetUtils.isListEmpty(mediaList )) {
                recyclerView.showEmpty();
                refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                if (isRefresh) {
                    adapter.notifyDataSetChanged();
                } else {
                    adapter.notifyItemRangeInserted(oldSize, mediaList.size() - oldSize);
                }
            }
        }
        finishRefreshing();
    }

    public void onRequestError(int tag, NetworkException bean) {
        // Spinners stop for every failed tag. Only tag 104012 switches the grid to its error view.
        finishRefreshing();
        if (104012 == tag) {
            recyclerView.showError();
        }

        // A toast is shown only when the error carries a non-empty message.
        if (!TextUtils.isEmpty(bean.getErrorMessage())) {
            ToastUtil.show(bean.getErrorMessage());
        }

    }

    private void finishRefreshing() {
        // The view binding's `unbind` sets `refreshLayout` to null, so a callback that arrives
        // after that skips the layout but still dismisses the loading dialog.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
        dismissLoading();
    }

    public void loadMedia(boolean refresh) {
        this.isRefresh = refresh;
        // On refresh the old items are cleared and redrawn before the request goes out, so stale
        // media disappear at once and the result handler sees `oldSize` 0.
        if (refresh) {
            mediaList .clear();
            adapter.notifyDataSetChanged();
        }
        presenter.loadRange(kennelId,mediaType);
    }

}
