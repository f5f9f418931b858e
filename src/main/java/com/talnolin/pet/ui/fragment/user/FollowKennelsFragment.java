/*
 * Lists the kennels followed by the user given in the "userId" argument, with pull-to-refresh and
 * load-more from a SmartRefreshLayout. Every request goes through loadData to presenter.setLabel
 * with the current cursor. The reply comes back through onSuccess/onError to
 * handleSuccess/handleError, which append to dataList, the list the adapter draws from. Tapping a
 * follow button posts a LikeEventHolder with code 305 and changes the local fans count.
 * onFocusOrLikeEvent, which also receives this fragment's own posts, copies the follow value onto
 * every kennel with the same id. isRefresh, set in loadData, decides whether a result redraws the
 * whole list or inserts a range.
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
import com.talnolin.pet.account.AppState;
import com.talnolin.pet.base.BaseFragment;
import com.talnolin.pet.event.LikeEventHolder;
import com.talnolin.pet.mvp.bean.BaseBean;
import com.talnolin.pet.mvp.bean.LikeEventBean;
import com.talnolin.pet.mvp.bean.kennel.KennelBean;
import com.talnolin.pet.mvp.bean.kennel.KennelListBean;
import com.talnolin.pet.mvp.contract.ImageContract;
import com.talnolin.pet.mvp.contract.PetContract;
import com.talnolin.pet.mvp.network.error.NetworkException;
import com.talnolin.pet.mvp.presenter2.PetDetailPresenter;
import com.talnolin.pet.mvp.presenter2.PetTabPresenter;
import com.talnolin.pet.ui.adapter.KennelAdapter;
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

public class FollowKennelsFragment extends BaseFragment implements PetContract.PetListener, ImageContract.ImageListener {

    private KennelAdapter adapter;


    /**
     * Null requests the first page; replaced by each response's next value, where null or empty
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
     * Remembers whether the latest loadData call was a refresh, so handleSuccess can choose
     * between a full redraw and a range insert.
     */
    private boolean isRefresh;
    private int userId;

    /**
     * Shared with the adapter; it is only cleared or appended to.
     */
    private List<KennelBean> dataList = new ArrayList<>();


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
        // getArguments is assumed non-null here; without arguments this throws.
        userId = getArguments().getInt("userId");
        initPresenters();
        initAdapter();
        recyclerView.showLoading();
        loadData(true);
    }

    /**
     * Must run before the first loadData call, because loadData and the result handlers use this
     * adapter.
     */
    private void initAdapter() {
        recyclerView.setEmptyView(viewNoData);
        adapter = new KennelAdapter(dataList);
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
                // Load-more is switched back on before reloading, since an earlier no-more-data
                // finish may have turned it off.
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
                // Ignores repeated fast taps and taps on an empty list; position is otherwise
                // taken to be inside dataList.
                if (PetUtils.isFastClick() || PetUtils.isListEmpty(dataList) || dataList.get(position) == null)
                    return;

                AppRouter.openKennelDetails(dataList.get(position).getKennelId());
            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.tv_focus) {

                    if (PetUtils.isFastClick())
                        return;
                    // Follow taps are ignored while no user is logged in.
                    if (!AppState.currentUser.isLoggedIn())
                        return;
                    if (PetUtils.isListEmpty(dataList))
                        return;

                    if (dataList.get(position) == null) {
                        return;
                    }


                    KennelBean bean = dataList.get(position);

                    likePresenter.onDragStart(view);
                    // Posts code 305 with the kennel id and its current follow value; this
                    // fragment's own subscriber receives the event as well.
                    EventBus.getDefault().post(new LikeEventHolder(305
                            , new LikeEventBean(dataList.get(position).getKennelId(), dataList.get(position).getFollow(), 0)));
                    // A follow value of 0 or 2 gives num = 1, so the fans count drops by one (10
                    // becomes 9); any other value gives -1, so 10 becomes 11.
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
        // Only id 108014 with a KennelListBean changes the list; finishRefresh runs for every
        // response.
        if (id == 108014 && object instanceof KennelListBean) {
            KennelListBean bean = (KennelListBean) object;
            nextCursor = bean.getNext();
            if (TextUtils.isEmpty(nextCursor)) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            }

            // The old size marks where the new rows start: with 20 rows loaded and 10 arriving,
            // items 20 to 29 are reported as inserted.
            int position = dataList.size();
            dataList.addAll(bean.getList());

            // Checks the whole list after appending, so the empty view appears only when no kennel
            // has been loaded at all.
            if (PetUtils.isListEmpty(dataList)) {
                recyclerView.showEmpty();
                refreshLayout.finishLoadMoreWithNoMoreData();
            } else {

                // After a refresh the list was cleared, so a full redraw is used instead of a
                // range insert.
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
        if (108014 == id) {
            // A failed list request keeps showing the content view instead of the empty view.
            recyclerView.showContent();
        }
        if (!TextUtils.isEmpty(error.getErrorMessage())) {
            ToastUtil.show(error.getErrorMessage());
        }

    }

    /**
     * Stops the refresh and load-more indicators together, since it is not known which one started
     * the request; skipped when refreshLayout is null, for example after unbind.
     */
    private void finishRefresh() {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();

        }
        dismissLoading();
    }

    public void loadData(boolean isRefresh) {
        // Stored before the request, so the matching handleSuccess reads the value set by the most
        // recent call.
        this.isRefresh = isRefresh;
        if (isRefresh) {
            nextCursor = null;
            dataList.clear();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
        // The cursor is null on a refresh, otherwise the next value from the last page.
        presenter.setLabel(userId, nextCursor);
    }

    @Subscribe
    public void onFocusOrLikeEvent(LikeEventHolder holder) {
        // Only events with code 305 change follow flags, and every kennel whose id matches gets
        // the event's value; all rows are rebound even when the event is ignored.
        if (!PetUtils.isListEmpty(dataList) && holder != null && holder.getEvent() != null
                && holder.getLikeCount() == 305) {
            for (KennelBean bean : dataList) {
                if (bean.getKennelId() == holder.getEvent().getId()) {
                    bean.setFollow(holder.getEvent().getIs());
                }
            }
        }
        adapter.notifyDataSetChanged();


    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with the register call at the end of initData.
        EventBus.getDefault().unregister(this);

    }
}
