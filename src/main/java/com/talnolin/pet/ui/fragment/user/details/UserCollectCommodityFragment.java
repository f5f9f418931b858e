/*
 * Shows the goods one user has collected in a two-column grid and pages through them with a
 * cursor. The user id comes from the arguments that newInstance sets. initViews builds the
 * presenter and the adapter. lazyLoad, pull-to-refresh and retry call loadData(true), and the
 * adapter's load-more hook calls loadMore. The presenter was given this fragment as its listener,
 * so replies come back through onSuccess and onError; these append results or show the error
 * state, and both end by stopping the refresh indicators.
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
import com.talnolin.pet.base.BaseFragment;
import com.talnolin.pet.mvp.bean.BaseBean;
import com.talnolin.pet.mvp.bean.mall.TopicGoodsListBean;
import com.talnolin.pet.mvp.bean.user.UserHomeCollectGoodBean;
import com.talnolin.pet.mvp.contract.ImageContract;
import com.talnolin.pet.mvp.contract.PetContract;
import com.talnolin.pet.mvp.network.error.NetworkException;
import com.talnolin.pet.mvp.presenter2.PetTabPresenter;
import com.talnolin.pet.ui.adapter.goods.TopicGoodsAdapter;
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

public class UserCollectCommodityFragment extends BaseFragment implements PetContract.PetListener, ImageContract.ImageListener {

    @BindView(R.id.recyclerView)
    EmptyRecyclerView recyclerView;
    @BindView(R.id.view_no_data)
    NoDataOrErrorView viewNoData;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private PetTabPresenter presenter;
    private TopicGoodsAdapter adapter;
    /**
     * List handed to the adapter. loadData(true) clears it and each result appends to it, so the
     * grid shows every page fetched since the last refresh.
     */
    private List<TopicGoodsListBean.TopicGood>goods=new ArrayList<>();
    /**
     * Paging cursor taken from the last reply's getNext(). Null means the next request is for the
     * first page, and a null or empty value makes loadMore end paging.
     */
    private String nextPage;
    /**
     * Stays 0 when no arguments were set.
     */
    private int userId;

    @Override
    public void onSuccess(int requestCode, Object resultData) {
        // Casts without checking, so a payload that is not a BaseBean throws ClassCastException
        // here.
        handleGoodsResult(requestCode, (BaseBean) resultData);
    }

    @Override
    public void onError(int requestCode, Object error) {
        handleGoodsError(requestCode, (NetworkException) error);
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
        // Runs before any load, so every request carries the id passed in the arguments.
        loadUserId();
        refreshLayout.setBackgroundResource(R.color.bg_color);
        // Load-more on the refresh layout stays off because paging is driven by the adapter's
        // listener, which setupLoadMore registers.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setDragRate(0.6f);
        initPresenter();
        initRecycler();
        recyclerView.showLoading();
        // Must follow initRecycler, which creates the adapter this call attaches to.
        setupLoadMore();
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // Each lazy load starts again from the first page and drops whatever was shown.
        loadData(true);
    }

    private void loadUserId() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            userId = bundle.getInt("userId");
        }
    }

    private void initRecycler() {
        recyclerView.setEmptyView(viewNoData);
        adapter = new TopicGoodsAdapter(goods);
        recyclerView.setLayoutManager(new GridLayoutManager(attachedActivity, 2));
        recyclerView.setAdapter(adapter);
    }

    private void initPresenter() {
        presenter = new PetTabPresenter(this);
        addLifecycleCallback(presenter);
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

            }

            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // Taps inside the fast-click window are ignored. The list and the item at i are
                // checked before the goods details open for that id.
                if (!PetUtils.isFastClick() && !PetUtils.isListEmpty(goods) && goods.get(i) != null) {
                    AppRouter.openGoodsDetails(goods.get(i).getGoods_id(),11);

                }
            }
        });
    }

    private void retryLoad() {
        recyclerView.showLoading();
        loadData(true);
    }

    public void handleGoodsResult(int requestCode, BaseBean result) {
        // 100012: request code of the user's collected goods
        if (requestCode == 100012) {
            // A result of another type under this code is ignored, but the refresh indicators are
            // still stopped below.
            if (result instanceof UserHomeCollectGoodBean) {
               UserHomeCollectGoodBean bean=(UserHomeCollectGoodBean)result;
                nextPage=bean.getNext();
                // Appends rather than replaces. On a refresh loadData(true) has already emptied
                // the list, so this one path serves both the first page and later pages.
                goods.addAll(bean.getList());
                adapter.notifyDataSetChanged();

                // The load-more footer is completed only when a load-more was running; a refresh
                // reply leaves it alone.
                if(adapter.isLoading()){
                    adapter.loadMoreComplete();
                }

            }
        }
        // Runs for every request code, so neither the pull-to-refresh nor the loading dialog stays
        // open after a reply.
        finishRefresh();
    }

    public void handleGoodsError(int requestCode, NetworkException error) {
        finishRefresh();
        if (100012 == requestCode) {
            // If nothing is shown, the whole list switches to the error view. Otherwise only a
            // running load-more is marked failed, and the loaded goods stay visible.
            if (PetUtils.isListEmpty(goods)) {
                recyclerView.showError();
            } else if (adapter.isLoading())
                adapter.loadMoreFail();
        }
        // Any non-empty message is shown as a toast, whatever the request code.
        if (!TextUtils.isEmpty(error.getErrorMessage())) {
            ToastUtil.show(error.getErrorMessage());
        }

    }

    private void finishRefresh() {
        // unbind sets refreshLayout to null, so a reply that arrives after unbinding skips the
        // layout calls but still dismisses the loading dialog.
        if (null != refreshLayout) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();

        }
        dismissLoading();
    }

    public void loadData(boolean isRefresh) {
        if (isRefresh) {
            // A refresh resets the cursor and empties the grid before sending the request, so the
            // reply rebuilds the list from page one.
            nextPage = null;
            goods.clear();
            adapter.notifyDataSetChanged();
        }
        // Passes userId and the current cursor to the presenter. Example: on refresh the cursor is
        // null; if that reply's next is "2", a later load-more passes "2", and its reply is
        // appended.
        presenter.setSubtitle(userId, nextPage);

    }

    public EmptyRecyclerView getEmptyRecyclerView() {
        return recyclerView;
    }

    public static UserCollectCommodityFragment newInstance(int userId) {
        Bundle args = new Bundle();
        // Stored under the same key that loadUserId reads back.
        args.putInt("userId", userId);
        UserCollectCommodityFragment fragment = new UserCollectCommodityFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void setupLoadMore() {
        adapter.setOnLoadMoreListener(this::loadMore, recyclerView);
    }

    private void loadMore() {
        // Example: if the last reply's getNext() was null or empty, no request is made and the
        // footer switches to its end state.
        if (!TextUtils.isEmpty(nextPage)) {
            loadData(false);
        } else {
            adapter.loadMoreEnd();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
