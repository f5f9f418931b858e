/*
 * Shows a kennel's pets as a paged list under a row of three filter tabs, loading pages through a
 * FeedPresenter and reporting paging state to an optional listener. initView reads the kennel id
 * and position from the arguments, builds the tabs and both adapters, then starts a refresh. Tab
 * taps and retries also refresh, while onRefresh lets a host choose between refreshing and
 * appending. Results come back through onResult or onError, which cast and forward to onBeanResult
 * and onApiError; these advance the cursor, append pets, toggle the empty view and call
 * notifyLoadState. All of these paths share the cursor, the pet list and the selected tab value.
 */
package com.talnolin.pet.ui.fragment.pet.kenneldetail;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.a.a.a.a.c_2;
import com.talnolin.pet.R;
import com.talnolin.pet.base.BaseScrollAbleFragment;
import com.talnolin.pet.listener.LoadStateListener;
import com.talnolin.pet.listener.PageLoader;
import com.talnolin.pet.mvp.contract.FeedContract;
import com.talnolin.pet.mvp.contract.FeedContract2;
import com.talnolin.pet.mvp.contract.ListContract;
import com.talnolin.pet.mvp.bean.BaseBean;
import com.talnolin.pet.mvp.bean.kennel.KennelHPFeedFlowBean;
import com.talnolin.pet.mvp.bean.kennel.KennelHPTabTypes;
import com.talnolin.pet.mvp.presenter.FeedPresenter;
import com.talnolin.pet.mvp.network.error.ApiError;
import com.talnolin.pet.ui.adapter.PetListAdapter;
import com.talnolin.pet.ui.adapter.TabTypesAdapter;
import com.talnolin.pet.util.AppUtils;
import com.talnolin.pet.util.Navigator;
import com.talnolin.pet.util.ToastUtils;
import com.talnolin.pet.view.emptyview.EmptyRecyclerView;
import com.talnolin.pet.view.emptyview.NoDataOrErrorView;

import java.util.ArrayList;
import java.util.List;

public class KennelMatingDetailsFragment extends BaseScrollAbleFragment implements PageLoader, FeedContract.FeedView, ListContract.ListView, FeedContract2.Callback {
    @BindView(R.id.recyclerView)
    EmptyRecyclerView recyclerView;
    @BindView(R.id.recyclerViewTypes)
    EmptyRecyclerView recyclerViewTypes;
    @BindView(R.id.view_no_data)
    NoDataOrErrorView viewNoData;
    private final String CHANNEL = "pet";
    /**
     * Paging cursor sent with each request. Null asks for the first page; after each result it
     * holds the server's next value, and an empty value marks the last page.
     */
    private String nextCursor;
    /**
     * Backing list shared with petListAdapter. It is cleared on refresh and appended to on each
     * result, so the adapter must be notified after either change.
     */
    private List<KennelHPFeedFlowBean.PetListBean> petList = new ArrayList<>();
    private int kennelId;
    private PetListAdapter petListAdapter;
    private List<KennelHPTabTypes.ItemBean> tabItems = new ArrayList<>();
    private TabTypesAdapter tabTypesAdapter;
    /**
     * Index into tabItems of the checked tab; it starts at 0 to match the tab that initView
     * checks.
     */
    private int selectedTabIndex;
    /**
     * Read from the arguments and passed back with every load-state callback so the listener can
     * tell which page reported.
     */
    private int position;
    private LoadStateListener loadStateListener;
    private int selectedTabValue = 0;//请求参数提交

    /**
     * Success callback. The object is cast to BaseBean, so a result of any other type throws
     * ClassCastException.
     */
    @Override
    public void onResult(int method, Object object) {
        onBeanResult(method, (BaseBean) object);
    }

    /**
     * Error callback. The object must be an ApiError or the cast throws.
     */
    @Override
    public void onError(int method, Object error) {
        onApiError(method, (ApiError) error);
    }

    @Override
    public RecyclerView getScrollableView() {
        return getRecyclerView();
    }

    private FeedPresenter presenter;

    /**
     * Stores the kennel id and page position in the arguments, where readArguments picks them up
     * in initView. Creating the fragment through here keeps the values across fragment
     * re-creation.
     */
    public static KennelMatingDetailsFragment newInstance(int kennelId, int po) {
        Bundle bundle = new Bundle();
        bundle.putInt("kennelId", kennelId);
        bundle.putInt("position", po);
        KennelMatingDetailsFragment KennelMatingDetailsFragment = new KennelMatingDetailsFragment();
        KennelMatingDetailsFragment.setArguments(bundle);
        return KennelMatingDetailsFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_kennel_mating;
    }

    @Override
    protected void initView() {
        // Arguments are read first because kennelId is a request parameter. Without a bundle,
        // kennelId and position stay 0.
        readArguments();
        initPresenter();
        recyclerView.setBackgroundResource(R.color.bg_color);
        recyclerView.setEmptyView(viewNoData);
        // Tab i gets value i, so the three labels map to request values 0, 1 and 2. For example,
        // tapping the third tab sends 2 as the tab value.
        String[] TASK_ARRAY = {getString(R.string.my_order_indicator_all), getString(R.string.dynamic_filter_sell), getString(R.string.dynamic_filter_baby)};
        for (int i = 0; i < TASK_ARRAY.length; i++) {
            KennelHPTabTypes.ItemBean itemBean = new KennelHPTabTypes.ItemBean();
            itemBean.setValue(i);
            itemBean.setName(TASK_ARRAY[i]);
            // Only the first tab starts checked, matching the initial selectedTabIndex and
            // selectedTabValue of 0.
            if (i == 0) {
                itemBean.setCheck(true);
            }
            tabItems.add(itemBean);
        }
        tabTypesAdapter = new TabTypesAdapter(tabItems);
        recyclerViewTypes.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        recyclerViewTypes.setAdapter(tabTypesAdapter);
        petListAdapter = new PetListAdapter(petList);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(petListAdapter);
        // The first refresh runs last because loadData notifies petListAdapter and calls the
        // presenter, and both are only set above.
        loadData(true);
    }

    private void initPresenter() {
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
    protected void onVisible() {
        super.onVisible();
    }

    /**
     * With isRefresh, the cursor is reset to null and the list is emptied before the request, so
     * the response starts a fresh first page. Without it, the stored cursor asks for the following
     * page and the results are appended.
     */
    public void loadData(boolean isRefresh) {
        if (isRefresh) {
            nextCursor = null;
            petList.clear();
            petListAdapter.notifyDataSetChanged();
        }
        presenter.getKennelFeed(CHANNEL, kennelId, selectedTabValue, nextCursor);
    }


    @Override
    protected void initListeners() {
        viewNoData.setRetryHandler(this::retry);
        petListAdapter.a((c_2.d_2) (adapter, view, position) -> {
            onPetItemClick(adapter, view, position);
        });
        tabTypesAdapter.a((c_2.d_2) (adapter, view, position) -> {
            onTabClick(adapter, view, position);
        });
    }

    private void retry() {
        loadData(true);
    }

    private void onPetItemClick(c_2 adapter, View view,
                                int position) {
        // Ignores rapid repeat taps and taps while the list is empty, then opens the detail screen
        // for the tapped pet's subject id and type.
        if (AppUtils.isFastClick() || AppUtils.isEmpty(petList)) { return; }
        Navigator.toSubjectDetail(petList.get(position).getSubjectId(), petList.get(position).getSubjectType());
    }

    /**
     * Moves the check from the previous tab to the tapped one, stores the tapped tab's value as
     * the filter and refreshes. For example, going from tab 0 to tab 1 unchecks item 0, checks
     * item 1 and reloads with value 1 and a null cursor.
     */
    private void onTabClick(c_2 adapter, View view,
                            int position) {
        if (AppUtils.isFastClick() || AppUtils.isEmpty(adapter.q())) { return; }
        ((KennelHPTabTypes.ItemBean) adapter.q().get(selectedTabIndex)).setCheck(false);
        ((KennelHPTabTypes.ItemBean) adapter.q().get(position)).setCheck(true);
        selectedTabIndex = position;
        selectedTabValue = ((KennelHPTabTypes.ItemBean) adapter.q().get(selectedTabIndex)).getValue();
        tabTypesAdapter.notifyDataSetChanged();
        loadData(true);
    }

    /**
     * Acts only on method 104004 and ignores every other method. An empty next cursor tells the
     * listener that no more pages remain.
     */
    public void onBeanResult(int method, BaseBean resultBean) {
        switch (method) {
            case 104004: // pet list request
                if (resultBean instanceof KennelHPFeedFlowBean) {
                    KennelHPFeedFlowBean.PetBean petBean = ((KennelHPFeedFlowBean) resultBean).getPet();
                    nextCursor = petBean.getNext();
                    notifyLoadState(TextUtils.isEmpty(nextCursor));
                    // A page with no items leaves petList unchanged and switches to the empty
                    // view only when no pets are loaded.
                    if (AppUtils.isEmpty(petBean.getList())) {
                        if (petList.isEmpty()) {
                            recyclerView.showEmptyView();
                        }
                    } else {
                        petList.addAll(petBean.getList());
                        petListAdapter.notifyDataSetChanged();
                    }
                } else {
                    recyclerView.showEmptyView();
                    notifyLoadState(true);
                }
                break;
            default:
                break;
        }
    }


    /**
     * Hides loading for any failed call. Only 104004 also marks paging as finished and lets the
     * recycler view decide on the empty view. Any non-empty error message is shown as a toast.
     */
    public void onApiError(int method, ApiError errorBean) {
        hideLoading();
        switch (method) {
            case 104004:
                notifyLoadState(true);
                recyclerView.checkIfEmpty();
                break;
            default:
                break;
        }
        if (!TextUtils.isEmpty(errorBean.getErrorMsg())) {
            ToastUtils.show(errorBean.getErrorMsg());
        }
    }

    public EmptyRecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    public View getContentView() {
        return recyclerView != null ? recyclerView : null;
    }

    /**
     * With isClear true this reloads from the first page; with false it fetches the page after
     * nextCursor.
     */
    @Override
    public void onRefresh(boolean isClear) {
        loadData(isClear);
    }

    public void setLoadStateListener(LoadStateListener listener) {
        this.loadStateListener = listener;
    }

    /**
     * Does nothing when no listener is set. An isEmpty of true means there is nothing more to
     * load.
     */
    private void notifyLoadState(boolean isEmpty) {
        if (loadStateListener != null) { loadStateListener.onLoadStateChanged(isEmpty, position); }
    }
}
