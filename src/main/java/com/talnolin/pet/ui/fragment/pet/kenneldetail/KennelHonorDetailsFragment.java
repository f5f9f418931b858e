/*
 * Shows a kennel's honors as two lists, rewards and excellent-bred pets, and reports load state
 * with the pager position to an optional LoadStateListener. newInstance stores the kennel id and
 * position. initView reads them, creates one FeedPresenter and attaches an adapter to each list,
 * and initData requests the "honor" part of the kennel feed. Each response appends its rewards and
 * pets to the two lists, adds a titled header to a list the first time it gets rows, saves the
 * next cursor and switches the shared placeholder between NO_DATA, NONE and ERROR_DATA. initView
 * must run before any load, because loading uses both adapters and the presenter.
 */
package com.talnolin.pet.ui.fragment.pet.kenneldetail;

import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talnolin.pet.R;
import com.talnolin.pet.base.BaseScrollAbleFragment;
import com.talnolin.pet.listener.LoadStateListener;
import com.talnolin.pet.listener.PageLoader;
import com.talnolin.pet.mvp.bean.BaseBean;
import com.talnolin.pet.mvp.bean.kennel.KennelHPFeedFlowBean;
import com.talnolin.pet.mvp.bean.pet.RewardBean;
import com.talnolin.pet.mvp.contract.DynamicContract;
import com.talnolin.pet.mvp.contract.FeedContract;
import com.talnolin.pet.mvp.contract.ListContract;
import com.talnolin.pet.mvp.network.error.ApiError;
import com.talnolin.pet.mvp.presenter.FeedPresenter;
import com.talnolin.pet.ui.adapter.BreedAdapter;
import com.talnolin.pet.ui.adapter.RewardAdapter;
import com.talnolin.pet.util.AppUtils;
import com.talnolin.pet.util.Navigator;
import com.talnolin.pet.util.ToastUtils;
import com.talnolin.pet.view.emptyview.EmptyRecyclerView;
import com.talnolin.pet.view.emptyview.EmptyState;
import com.talnolin.pet.view.emptyview.NoDataOrErrorView;

import java.util.ArrayList;
import java.util.List;

public class KennelHonorDetailsFragment extends BaseScrollAbleFragment implements PageLoader, FeedContract.FeedView, ListContract.ListView, DynamicContract.Callback {
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.recyclerViewReward)
    EmptyRecyclerView recyclerViewReward;
    @BindView(R.id.recyclerViewExcellentBreed)
    EmptyRecyclerView recyclerViewExcellentBreed;
    @BindView(R.id.view_no_data)
    NoDataOrErrorView viewNoData;
    /**
     *  数据列表
     */
    private List<RewardBean> rewardList = new ArrayList<>();
    /**
     * Cleared and filled together with rewardList, but from the pets part of each response.
     */
    private List<KennelHPFeedFlowBean.PetsBean> breedList = new ArrayList<>();
    private RewardAdapter rewardAdapter;
    private BreedAdapter breedAdapter;
    /*page 下一页*/
    private String nextCursor;
    /*狗舍id */
    private int kennelId;
    /**
     * Sent with every request to select the honor part of the kennel feed.
     */
    private final String type = "honor";
    private FeedPresenter presenter;
    /*fragment在viewPage 中的位置*/
    private int position;
    private LoadStateListener listener;

    /**
     * The keys written here must match readArguments; a missing Bundle leaves kennelId and
     * position at 0.
     */
    public static KennelHonorDetailsFragment newInstance(int kennelId, int position) {
        Bundle bundle = new Bundle();
        bundle.putInt("kennelId", kennelId);
        bundle.putInt("position", position);
        KennelHonorDetailsFragment fragment = new KennelHonorDetailsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_kennel_honor_details;
    }


    @Override
    protected void initData() {
        super.initData();
        // The first load is a refresh, so both lists start empty and the cursor starts null.
        loadHonors(true);
    }

    @Override
    protected void initView() {
        readArguments();
        initPresenters();
        rewardAdapter = new RewardAdapter(rewardList);
        recyclerViewReward.setLayoutManager(new LinearLayoutManager(context));
        recyclerViewReward.setAdapter(rewardAdapter);
        breedAdapter = new BreedAdapter(breedList);
        recyclerViewExcellentBreed.setLayoutManager(new LinearLayoutManager(context));
        recyclerViewExcellentBreed.setAdapter(breedAdapter);
    }

    private void initPresenters() {
        presenter = new FeedPresenter(this);
        addPresenter(presenter);
    }

    private void readArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            position = bundle.getInt("position");
            kennelId = bundle.getInt("kennelId");
        }
    }

    @Override
    public void onSuccess(int requestCode, Object data) {
        handleFeedResponse(requestCode, (BaseBean) data);
    }

    @Override
    public void onFailure(int requestCode, Object error) {
        handleError(requestCode, (ApiError) error);
    }

    @Override
    public RecyclerView getListView() {
        // Only the reward list is returned here; the breed list is never handed out through
        // getListView.
        return getRewardRecyclerView();
    }

    /**
     * A refresh resets nextCursor, so the first page is requested again.
     */
    public void loadHonors(boolean isRefresh) {
        /*是刷新清空旧数据*/
        if (isRefresh) {
            nextCursor = null;
            rewardAdapter.C();
            breedAdapter.C();
            // Both lists are emptied before both adapters are notified, so neither view draws
            // stale rows.
            rewardList.clear();
            breedList.clear();
            breedAdapter.notifyDataSetChanged();
            rewardAdapter.notifyDataSetChanged();
        }
        // A null cursor after a refresh asks for the first page; otherwise the cursor from the
        // last response asks for the next one.
        presenter.getKennelFeedFlow(type, kennelId, 0, nextCursor);
    }

    @Override
    protected void initListener() {

        // Retrying discards both lists and reloads from the first page.
        viewNoData.setRetryHandler(this::retry);
        breedAdapter.setOnItemClickListener(this::onBreedItemClick);
        rewardAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Ignores rapid repeated taps and taps while rewardList is empty; this position is
                // the click index from the adapter and hides the fragment's position field.
                if (AppUtils.isFastClick() || AppUtils.isEmpty(rewardList)) {
                    return;
                }
                RewardBean bean = rewardList.get(position);
                // Opens the honor detail for the tapped reward's id.
                Navigator.toHonorDetail(bean.getHonerId());
            }
        });
    }

    private void retry() {
        loadHonors(true);
    }

    private void onBreedItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (AppUtils.isFastClick()) {
            return;
        }
        AppUtils.isEmpty(rewardList);
    }

    /**
     * Only code 104004 is handled. An empty or null next cursor reports loading complete to the
     * listener before either list changes.
     */
    public void handleFeedResponse(int requestCode, BaseBean data) {
        // kennel tab data request
        if (requestCode == 104004) {
            if (data instanceof KennelHPFeedFlowBean) {
                KennelHPFeedFlowBean.HonorBean honorBean =
                        ((KennelHPFeedFlowBean) data).getHonor();

                nextCursor = honorBean.getNext();
                notifyListener(TextUtils.isEmpty(nextCursor));
                // NO_DATA is shown only when both parts and both lists are empty; one non-empty part
                // or list is enough to show content.
                if (AppUtils.isEmpty(honorBean.getReward()) &&
                        AppUtils.isEmpty(honorBean.getPets()) &&
                        AppUtils.isEmpty(rewardList) && AppUtils.isEmpty(breedList)) {
                    viewNoData.setState(EmptyState.NO_DATA);
                } else {
                    //设置头布局
                    if (!AppUtils.isEmpty(honorBean.getReward())) {
                        // The check runs before addAll, so it is true only for the first batch of
                        // rewards since the list was last cleared; each such batch adds one header
                        // titled with the achieve_reward string.
                        if (rewardList.isEmpty()) {
                            View headView = View.inflate(context, R.layout.item_kennel_tab_head, null);
                            TextView textView = headView.findViewById(R.id.head_title);
                            textView.setText(getString(R.string.achieve_reward));
                            rewardAdapter.b(headView);
                        }
                        rewardList.addAll(honorBean.getReward());
                        rewardAdapter.notifyDataSetChanged();
                    }
                    if (!AppUtils.isEmpty(honorBean.getPets())) {
                        // Same rule for pets: the excellent_breed header is added only while
                        // breedList is still empty.
                        if (breedList.isEmpty()) {
                            View headView = View.inflate(context, R.layout.item_kennel_tab_head, null);
                            TextView textView = headView.findViewById(R.id.head_title);
                            textView.setText(getString(R.string.excellent_breed));
                            breedAdapter.b(headView);
                        }
                        breedList.addAll(honorBean.getPets());
                        breedAdapter.notifyDataSetChanged();
                    }
                    rewardAdapter.notifyDataSetChanged();
                    // Any response with rows, or any earlier rows kept, ends in state NONE.
                    viewNoData.setState(EmptyState.NONE);
                }
            } else {
                // A response of any other type sets NO_DATA and ends loading.
                viewNoData.setState(EmptyState.NO_DATA);
                notifyListener(true);
            }
        }
    }

    /**
     * Loading is hidden for every failure. For code 104004, loading is reported complete and the
     * placeholder moves to ERROR_DATA, and any non-empty message is toasted.
     */
    public void handleError(int requestCode, ApiError data) {
        hideLoading();

        if (104004 == requestCode) {
            notifyListener(true);
            viewNoData.setState(EmptyState.ERROR_DATA);
        }
        if (!TextUtils.isEmpty(data.getErrorMsg())) {
            ToastUtils.show(data.getErrorMsg());
        }
    }

    public EmptyRecyclerView getRewardRecyclerView() {
        return recyclerViewReward;
    }

    /**
     * Returns the bound NestedScrollView, not either list; it is null before binding or after
     * unbind.
     */
    @Override
    public View getScrollableView() {
        if (scrollView != null) {
            return scrollView;
        }
        return null;
    }

    @Override
    public void loadData(boolean isLoad) {
        // true clears both lists and refreshes from the first page; false asks for the page after
        // nextCursor.
        loadHonors(isLoad);
    }

    public void setListener(LoadStateListener listener) {
        this.listener = listener;
    }

    /**
     * position tells the listener which fragment finished; true means no further page.
     */
    private void notifyListener(boolean loadComplete) {
        if (listener != null) {
            listener.onLoadComplete(loadComplete, position);
        }
    }
}
