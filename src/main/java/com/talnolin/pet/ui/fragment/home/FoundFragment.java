/*
 * Shows a two-column staggered grid of subjects with pull-to-refresh and cursor paging.
 * loadSubjects asks SubjectPresenter for a page keyed by nextCursor. Results arrive through
 * onSuccess or onError and land in handleBeanResponse or handleErrorResponse, which append to the
 * subjects list backing DynamicCataractAdapter and stop the refresh animations. Cell clicks open
 * detail screens or like a subject, posting a LikeEventHolder that this fragment and other
 * subscribers apply to their lists. The isRefreshing flag set by each load decides whether a
 * result rebinds the whole grid or only inserts the new rows.
 */
package com.talnolin.pet.ui.fragment.home;

import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talnolin.pet.R;
import com.talnolin.pet.account.AppState;
import com.talnolin.pet.base.BaseMainRefreshFragment;
import com.talnolin.pet.event.LikeEventHolder;
import com.talnolin.pet.event.LoginEvent;
import com.talnolin.pet.mvp.contract.ImageContract;
import com.talnolin.pet.mvp.contract.MessageContract;
import com.talnolin.pet.mvp.contract.SubjectContract;
import com.talnolin.pet.mvp.bean.BaseBean;
import com.talnolin.pet.mvp.bean.LikeEventBean;
import com.talnolin.pet.mvp.bean.subject.SubjectBean;
import com.talnolin.pet.mvp.network.error.NetworkException;
import com.talnolin.pet.mvp.presenter2.PetDetailPresenter;
import com.talnolin.pet.mvp.presenter2.SubjectPresenter;
import com.talnolin.pet.ui.adapter.DynamicCataractAdapter;
import com.talnolin.pet.util.AppRouter;
import com.talnolin.pet.util.PetUtils;
import com.talnolin.pet.util.ToastUtil;
import com.talnolin.pet.view.emptyview.EmptyRecyclerView;
import com.talnolin.pet.view.emptyview.NoDataOrErrorView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class FoundFragment extends BaseMainRefreshFragment implements MessageContract.MessageListener, SubjectContract.SubjectListener, ImageContract.ImageListener {

    @BindView(R.id.recyclerView)
    EmptyRecyclerView mRecyclerView;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.view_no_data)
    NoDataOrErrorView viewNoData;

    private PetDetailPresenter followPresenter;

    private SubjectPresenter subjectPresenter;

    private DynamicCataractAdapter subjectAdapter;

    private StaggeredGridLayoutManager layoutManager;

    /**
     * An empty string requests the first page; it is replaced by each page's next value, and an
     * empty next marks the end.
     */
    private String nextCursor = "";

    private List<SubjectBean.DataBean> subjects = new ArrayList<>();


    /**
     * Set by every loadSubjects call, so handleBeanResponse knows whether the result replaces the
     * list or extends it.
     */
    private boolean isRefreshing;


    @Override
    public void onSuccess(int what, Object result) {
        handleBeanResponse(what, (BaseBean) result);
    }

    @Override
    public void onError(int what, Object result) {
        handleErrorResponse(what, (NetworkException) result);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_public_layout;
    }


    @Override
    protected void initViews() {
        initPresenters();
        initRecyclerView();
        // The first load shows the loading animation.
        loadSubjects(true, true);
    }



    private void initRecyclerView() {
        // 3dp of padding on the left and right edges frames the two columns.
        mRecyclerView.setPadding(com.scwang.smartrefresh.layout.util.SmartUtil.dp2px(3.0F), 0,
                com.scwang.smartrefresh.layout.util.SmartUtil.dp2px(3.0F), 0);
        mRecyclerView.setHasFixedSize(true);
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mRecyclerView.setEmptyView(viewNoData);
        subjectAdapter = new DynamicCataractAdapter(subjects);
        mRecyclerView.setAdapter(subjectAdapter);
        mRecyclerView.setLayoutManager(layoutManager);
        // Item animations are off, so inserted pages and rebinds change cells without animating.
        mRecyclerView.setItemAnimator(null);
        // Keeps up to 30 off-screen cells bound for quick scrolling back.
        mRecyclerView.setItemViewCacheSize(30);
        mRecyclerView.setDrawingCacheEnabled(true);//通过创建bitmap加快缓存

    }

    private void initPresenters() {
        subjectPresenter = new SubjectPresenter(this);
        followPresenter = new PetDetailPresenter(this);
        addLifecycleCallback(subjectPresenter);
        addLifecycleCallback(followPresenter);
    }

    @Override
    protected void initData() {
        viewNoData.setRetryHandler(this::reloadData);
        refreshLayout.setOnRefreshListener(this::onRefreshRequest);
        refreshLayout.setOnLoadMoreListener(this::onLoadMoreRequest);
        subjectAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Repeated rapid taps are ignored.
                if (PetUtils.isFastClick()) {
                    return;
                }
                switch (view.getId()) {
                    case R.id.item:
                        SubjectBean.DataBean data = (SubjectBean.DataBean) adapter.getData().get(position);
                        // The first media entry's type decides the screen: "video" opens the video
                        // detail, any other type the normal detail.
                        if (!data.getMedia().get(0).getType().equals("video")){
                            AppRouter.openDynamicDetails(data.getSubjectId());
                        }else {
                            AppRouter.openDynamicVideoDetails(data.getSubjectId());
                        }

                        break;
                    case R.id.tv_like:
                        // Requires login and a non-null subject at this position; onLongClick runs
                        // on the tapped view before the event with id 301 is posted, and this
                        // fragment's own subscriber then rebinds the grid.
                        if (AppState.currentUser.checkLogin() && !PetUtils.isListEmpty(subjects) && subjects.get(position) != null
                                && followPresenter != null) {
                            followPresenter.onLongClick(view);
                            SubjectBean.DataBean subject = subjects.get(position);
                            EventBus.getDefault().post(new LikeEventHolder(301,
                                    new LikeEventBean(subject.getSubjectId(), subject.getLike(), subject.getLikeCount())));

                        }
                        break;
                    case R.id.rl_head:
                        // Opens the author's detail screen by user id and kennel id.
                        if (!PetUtils.isListEmpty(subjects)) {
                            //跳转个人详情页
                            SubjectBean.DataBean subject = (SubjectBean.DataBean) adapter.getData().get(position);
                            if (subject != null)
                                AppRouter.openDetailsById(subject.getUserId(), subject.getKennelId());
                        }
                        break;

                }
            }
        });
        EventBus.getDefault().register(this);
    }


    private void reloadData() {
        loadSubjects(true, true);
    }
    private void onRefreshRequest(RefreshLayout refreshLayout) {
        refreshLayout.setEnableLoadMore(true);
        loadSubjects(true, false);
    }

    private void onLoadMoreRequest(RefreshLayout refreshLayout) {
        loadSubjects(false, false);
    }


    public void handleBeanResponse(int code, BaseBean result) {
        // Only code 115003 is handled; finishRefresh runs for any code.
        if (code == 115003) {
            if (result instanceof SubjectBean) {
                SubjectBean pictureBean = (SubjectBean) result;
                this.nextCursor = pictureBean.getNext();
                if (TextUtils.isEmpty(nextCursor)) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
                // subPos is the row count before appending. Example: 20 rows plus a page of 10
                // notifies an insert of 10 at position 20, while a refresh rebinds everything
                // because the list was just cleared.
                int subPos = subjects.size();
                subjects.addAll(pictureBean.getList());
                if (PetUtils.isListEmpty(subjects)) {
                    mRecyclerView.showEmpty();
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else if (isRefreshing) {
                    // 下拉刷新时整体刷新
                    subjectAdapter.notifyDataSetChanged();
                } else {
                    subjectAdapter.notifyItemRangeInserted(subPos, subjects.size() - subPos);
                }

            }
        }
        finishRefresh();
    }

    public void handleErrorResponse(int code, NetworkException result) {
        // The error view replaces the grid only when the page request fails with nothing loaded;
        // otherwise only the toast appears.
        if (code == 115003 && subjects.isEmpty()) {
            mRecyclerView.showError();
        }

        if (!TextUtils.isEmpty(result.getErrorMessage())) {
            ToastUtil.show(result.getErrorMessage());
        }
        finishRefresh();
    }


    private void loadSubjects(boolean is_refresh, boolean is_need_show_loading) {
        // Recorded before the request so the matching result can choose between a full rebind and
        // a range insert.
        isRefreshing = is_refresh;
        // A refresh empties the list and the cursor, so the request fetches the first page.
        if (is_refresh) {
            subjects.clear();
            subjectAdapter.notifyDataSetChanged();
            nextCursor = "";
        }

        if (is_need_show_loading) {
            //显示加载动画
            mRecyclerView.showLoading();
        }
        if (subjectPresenter != null) {
            // Load-more sends the current cursor, so the next page is appended.
            subjectPresenter.loadSubjectPage(nextCursor);
        }
    }

    private void finishRefresh() {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
        dismissLoading();
    }

    @Subscribe
    public void onFocusOrLikeEvent(LikeEventHolder event) {
        // Applies the event to subjects and always rebinds, including for events this fragment
        // posted itself.
        subjectPresenter.onLikeEvent(event.getLikeCount(), subjects, event.getEvent());
        subjectAdapter.notifyDataSetChanged();
    }



    @Subscribe
    public void onUserEvent(LoginEvent event) {
        // Login changes only rebind the existing cells; no reload is made.
        if (subjectAdapter != null) {
            subjectAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the EventBus registration made in initData.
        EventBus.getDefault().unregister(this);

    }

    @Override
    public void onRefresh() {
        // Scrolls to the top and starts the refresh animation, which drives the refresh listener
        // set in initData.
        if (refreshLayout != null) {
            mRecyclerView.scrollToPosition(0);
            refreshLayout.autoRefresh();
        }
    }
}
