/*
 * Lists the users followed by the user given in the "userId" argument, with pull-to-refresh and
 * load-more from a SmartRefreshLayout. Each request goes from loadData to presenter.setImage with
 * the current cursor. The reply comes back through onSuccess/onError to handleSuccess/handleError,
 * which grow dataList, the list shared with the adapter. A follow tap posts a LikeEventHolder with
 * code 300 and adjusts the fans count in place. onFocusOrLikeEvent, which also sees those posts,
 * copies the follow value onto every entry with the same user id. Because loadData notifies the
 * adapter without a null check, initAdapter has to run before the first load.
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
import com.talnolin.pet.event.LikeEventHolder;
import com.talnolin.pet.mvp.bean.BaseBean;
import com.talnolin.pet.mvp.bean.LikeEventBean;
import com.talnolin.pet.mvp.bean.user.FollowBean;
import com.talnolin.pet.mvp.bean.user.FollowListBean;
import com.talnolin.pet.mvp.contract.ImageContract;
import com.talnolin.pet.mvp.contract.PetContract;
import com.talnolin.pet.mvp.network.error.NetworkException;
import com.talnolin.pet.mvp.presenter2.PetDetailPresenter;
import com.talnolin.pet.mvp.presenter2.PetTabPresenter;
import com.talnolin.pet.ui.adapter.UserFollowAdapter;
import com.talnolin.pet.util.AppRouter;
import com.talnolin.pet.util.PetUtils;
import com.talnolin.pet.util.ToastUtil;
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

public class FollowUsersFragment extends BaseFragment implements PetContract.PetListener, ImageContract.ImageListener {

    private UserFollowAdapter adapter;


    /**
     * Null requests the first page; each response's next value replaces it, and null or empty
     * means the end.
     */
    private String nextCursor;


    @BindView(R.id.view_no_data)
    NoDataOrErrorView viewNoData;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;


    @BindView(R.id.recyclerView)
    EmptyRecyclerView recyclerView;


    private PetTabPresenter presenter;

    private PetDetailPresenter likePresenter;


    /**
     * Set by every loadData call and read by handleSuccess to choose between a full redraw and a
     * range insert.
     */
    private boolean isRefresh;
    private int userId;

    /**
     * The adapter reads this same list instance, so it is only cleared or appended to.
     */
    private List<FollowBean> dataList = new ArrayList<>();


    @Override
    public void onSuccess(int id, Object object) {
        handleSuccess(id, (BaseBean) object);

    }

    @Override
    public void onError(int id, Object object) {
        handleError(id, (NetworkException) object);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.item_public_layout;
    }

    @Override
    protected void initViews() {
        // getArguments is assumed non-null; a fragment without arguments throws here.
        userId = getArguments().getInt("userId");
        initPresenters();
        initAdapter();
        recyclerView.showLoading();

        // Comes after initAdapter because loadData calls notifyDataSetChanged on the adapter
        // without a null check.
        loadData(true);
    }

    private void initAdapter() {
        recyclerView.setEmptyView(viewNoData);
        adapter = new UserFollowAdapter(dataList);
        recyclerView.setLayoutManager(new LinearLayoutManager(attachedActivity));
        recyclerView.setAdapter(adapter);
        recyclerView.showLoading();

    }

    private void initPresenters() {
        presenter = new PetTabPresenter(this);
        likePresenter = new PetDetailPresenter(this);
        addLifecycleCallback(presenter);
        addLifecycleCallback(likePresenter);

    }

    @Override
    protected void initData() {
        viewNoData.setRetryHandler(() -> retry());
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Re-enables load-more before reloading, since a previous no-more-data finish may
                // have disabled it.
                refreshLayout.setEnableLoadMore(true);

                loadData(true);

            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadData(false);
            }
        });

        recyclerView.addOnItemTouchListener(new OnItemClickListener() {

            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Skips fast repeated taps and taps on an empty list; position is otherwise
                // trusted to be within dataList.
                if (PetUtils.isFastClick() || PetUtils.isListEmpty(dataList) || dataList.get(position) == null)
                    return;

                // Opens the details for the tapped entry's user id.
                AppRouter.openUserDetails(dataList.get(position).getUserId());
            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.tv_focus) {

                    if (PetUtils.isFastClick())
                        return;
                    if (PetUtils.isListEmpty(dataList))
                        return;

                    if (dataList.get(position) == null)
                        return;

                    FollowBean bean = dataList.get(position);

                    likePresenter.onDragStart(view);
                    // Posts code 300 with the user id and the current follow value; there is no
                    // login check here, unlike the kennel list.
                    EventBus.getDefault().post(new LikeEventHolder(300
                            , new LikeEventBean(dataList.get(position).getUserId(), dataList.get(position).getFollow(), 0)));
                    // Follow 0 or 2 makes num = 1, so the fans count goes from 5 to 4; any other
                    // value makes num = -1, so 5 becomes 6.
                    int num = bean.getFollow() == 0 || bean.getFollow() == 2 ? 1 : -1;
                    bean.setFansCount(bean.getFansCount() - num);
                    adapter.notifyDataSetChanged();

                }
            }
        });
        EventBus.getDefault().register(this);
    }

    private void retry() {
        recyclerView.showLoading();
        loadData(true);

    }


    public void handleSuccess(int id, BaseBean object) {
        // Only id 108013 with a FollowListBean updates the list; the indicators are stopped for
        // every response.
        if (id == 108013 && object instanceof FollowListBean) {
            FollowListBean bean = (FollowListBean) object;
            nextCursor = bean.getNext();
            if (TextUtils.isEmpty(nextCursor)) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            }

            // The size before appending is where the new rows begin: 15 loaded plus 15 new reports
            // items 15 to 29 as inserted.
            int position = dataList.size();
            dataList.addAll(bean.getList());

            // Tests the whole list after appending, so an empty later page leaves loaded rows
            // visible.
            if (PetUtils.isListEmpty(dataList)) {
                recyclerView.showEmpty();
                refreshLayout.finishLoadMoreWithNoMoreData();
            } else {

                // A refresh cleared the list first, so the whole adapter is redrawn.
                if (isRefresh) {
                    adapter.notifyDataSetChanged();
                } else {
                    adapter.notifyItemRangeInserted(position, dataList.size() - position);
                }
            }
        }
        finishRefresh();
    }


    public void handleError(int id, NetworkException error) {
        finishRefresh();
        if (108013 == id) {
            // A failed list request shows the content view, not the empty view.
            recyclerView.showContent();
        }
        if (!TextUtils.isEmpty(error.getErrorMessage())) {
            ToastUtil.show(error.getErrorMessage());
        }

    }

    /**
     * Ends both refresh and load-more, because either may have started the request; refreshLayout
     * is null-checked for calls after unbind.
     */
    private void finishRefresh() {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();

        }
        dismissLoading();
    }

    public void loadData(boolean isRefresh) {
        // Kept so handleSuccess knows the kind of the latest request.
        this.isRefresh = isRefresh;
        if (isRefresh) {
            nextCursor = null;
            dataList.clear();
            adapter.notifyDataSetChanged();
        }
        // The cursor is null on a refresh, otherwise the last page's next value.
        presenter.setImage(userId, nextCursor);
    }

    @Subscribe
    public void onFocusOrLikeEvent(LikeEventHolder holder) {
        // Only code 300 events change follow flags, and every entry whose user id matches takes
        // the event's value; rows are rebound even when the event is ignored.
        if (!PetUtils.isListEmpty(dataList) && holder != null && holder.getEvent() != null
                && holder.getLikeCount() == 300) {
            for (FollowBean bean : dataList) {
                if (bean.getUserId() == holder.getEvent().getId()) {
                    bean.setFollow(holder.getEvent().getIs());
                }
            }
        }
        adapter.notifyDataSetChanged();


    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with the register call in initData.
        EventBus.getDefault().unregister(this);

    }
}
