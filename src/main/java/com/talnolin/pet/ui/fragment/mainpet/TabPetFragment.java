/*
 * Shows one pet category as a two-column feed with pull-to-refresh and load-more, using the
 * category id passed in the arguments. The page with id 0 also gets a header holding a banner, a
 * menu grid and an ad grid, filled by separate header requests. The FeedPresenter returns every
 * result through onSuccess or onError, and handleResult tells them apart by request code. Feed
 * paging works through the nextPage cursor: a refresh clears the list and the cursor, and
 * load-more sends the last cursor. Like events from EventBus adjust the shown items in place, and
 * the parent screen calls onRefresh to scroll to the top and reload.
 */
package com.talnolin.pet.ui.fragment.mainpet;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.talnolin.pet.R;
import com.talnolin.pet.account.AppState;
import com.talnolin.pet.base.BaseMainRefreshFragment;
import com.talnolin.pet.event.LikeEventHolder;
import com.talnolin.pet.mvp.bean.BaseBean;
import com.talnolin.pet.mvp.bean.LikeEventBean;
import com.talnolin.pet.mvp.bean.pet.BannerBean;
import com.talnolin.pet.mvp.bean.pet.TaoBannerBean;
import com.talnolin.pet.mvp.bean.pet.TaoMenuBean;
import com.talnolin.pet.mvp.bean.pet.TaoPetBean;
import com.talnolin.pet.mvp.bean.pet.TaoPetListBean;
import com.talnolin.pet.mvp.contract.ImageContract;
import com.talnolin.pet.mvp.contract.MessageContract;
import com.talnolin.pet.mvp.network.error.NetworkException;
import com.talnolin.pet.mvp.presenter2.FeedPresenter;
import com.talnolin.pet.mvp.presenter2.PetDetailPresenter;
import com.talnolin.pet.ui.adapter.BannerMenuAdapter;
import com.talnolin.pet.ui.adapter.PetAdBannerAdapter;
import com.talnolin.pet.ui.adapter.TaoPetAdapter;
import com.talnolin.pet.util.AppRouter;
import com.talnolin.pet.util.ImageLoadUtil;
import com.talnolin.pet.util.PetUtils;
import com.talnolin.pet.util.ToastUtil;
import com.talnolin.pet.view.emptyview.EmptyRecyclerView;
import com.talnolin.pet.view.emptyview.NoDataOrErrorView;
import com.talnolin.pet.view.xbanner.XBanner;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class TabPetFragment extends BaseMainRefreshFragment implements MessageContract.MessageListener, ImageContract.ImageListener {

    @BindView(R.id.recyclerView)
    EmptyRecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.view_no_data)
    NoDataOrErrorView viewNoData;
    /**
     * The adapter is built around this list, and results are appended to it followed by
     * notifyDataSetChanged. It must therefore be changed in place and never replaced.
     */
    private List<TaoPetBean> pets = new ArrayList<>();
    /**
     * 0 marks the page that carries the header and runs the header requests.
     */
    private int categoryId = 0;
    private FeedPresenter presenter;
    private TaoPetAdapter adapter;
    private PetDetailPresenter likePresenter;


    /*
    * 头部部分
    * */

    private View headView;
    private XBanner banner;
    private RecyclerView menuRecycler;
    private RecyclerView adRecycler;
    /**
     * Cursor returned by the last feed response. null asks for the first page, and an empty or
     * null value after a response means there is nothing more to load.
     */
    private String nextPage;

    public TabPetFragment() {
        // Required empty public constructor
    }


    /**
     * The id goes into the arguments rather than a field so the framework restores it when it
     * recreates the fragment.
     */
    public static TabPetFragment newInstance(int id) {
        TabPetFragment fragment = new TabPetFragment();
        Bundle args = new Bundle();
        args.putInt("id", id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab_pet;
    }

    /**
     * The order matters. categoryId must be read before setupRecycler and requestHeadData branch
     * on it, the presenters must exist before any request, and setupRecycler must create the
     * adapter before loadPets uses it.
     */
    @Override
    protected void initViews() {
        categoryId = getArguments().getInt("id");
        createPresenters();
        setupRecycler();
        requestHeadData();
        recyclerView.showLoading();
        loadPets(true);

    }

    /**
     * Only the id-0 page has a header, so only it issues the header requests.
     */
    private void requestHeadData() {
        if (categoryId == 0) {
            presenter.load();
            presenter.loadMore();
        }
    }


    private void setupRecycler() {
        recyclerView.setEmptyView(viewNoData);
        adapter = new TaoPetAdapter(pets);
        recyclerView.setLayoutManager(new GridLayoutManager(attachedActivity, 2));
        recyclerView.setAdapter(adapter);
        // On other pages headView, banner and both header grids stay null. This is consistent only
        // because the header results come from requests that requestHeadData also limits to id 0.
        if (categoryId == 0) {
            initHeadView();
            adapter.setHeaderView(headView);
        }
    }

    private void initHeadView() {
        // Inflated with no parent, because the adapter attaches it as the list header.
        headView = LayoutInflater.from(attachedActivity).inflate(R.layout.item_tab_pet_head, null, false);
        banner = (XBanner) headView.findViewById(R.id.banner);
        menuRecycler = (RecyclerView) headView.findViewById(R.id.rv_menu);
        adRecycler = (RecyclerView) headView.findViewById(R.id.rv_ad);
        setupBannerListeners();
    }

    //Presenter 初始化
    private void createPresenters() {
        presenter = new FeedPresenter(this);
        likePresenter=new PetDetailPresenter(this);
        addLifecycleCallback(presenter);
        addLifecycleCallback(likePresenter);
    }

    /**
     * A refresh clears the cursor and the list, and notifies the adapter at once, so stale items
     * vanish before the response. For example, the first call sends nextPage null. If the reply
     * has next "p2", the next load-more sends "p2".
     */
    private void loadPets(boolean isRefresh) {

        if (isRefresh) {
            nextPage = null;
            pets.clear();
            adapter.notifyDataSetChanged();
        }
        // No extra filter parameters are sent: the map is always empty here.
        presenter.loadFeed(String.valueOf(categoryId), new HashMap<>(),nextPage);
    }

    @Override
    public void onSuccess(int what, Object result) {
        handleResult(what, (BaseBean) result);
    }

    @Override
    public void onError(int what, Object error) {
        handleError(what, (NetworkException) error);
    }

    /**
     * 105003 fills the banner, 105007 fills the header grids, and 105001 appends a feed page.
     * finishRefresh runs after every code so spinners always stop. For example, a page of 10 items
     * with an empty next cursor disables load-more and appends the 10 items. If the list is still
     * empty after appending, the empty view is shown instead.
     */
    public void handleResult(int what, BaseBean result) {
        switch (what) {
            case 105003:
                if (result instanceof TaoBannerBean) {
                    TaoBannerBean taoBannerBean = (TaoBannerBean) result;
                    if (!PetUtils.isListEmpty(taoBannerBean.getList())) {
                        // Visibility changes only when there is data, so an empty banner list
                        // leaves the banner as the layout defined it.
                        banner.setData(taoBannerBean.getList(), null);
                        banner.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case 105007:
                if (result instanceof TaoMenuBean) {
                    TaoMenuBean taoMenuBean = (TaoMenuBean) result;
                    if (taoMenuBean != null) {
                        setupHeadMenus(taoMenuBean);
                    }
                }
                break;

            case 105001:
                if (result instanceof TaoPetListBean) {
                    TaoPetListBean petBean = (TaoPetListBean) result;
                    nextPage = petBean.getNext();
                    if (TextUtils.isEmpty(nextPage)) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                    pets.addAll(petBean.getList());
                    if (PetUtils.isListEmpty(pets)) {
                        recyclerView.showEmpty();
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                }
                break;
            default:
                break;
        }
        finishRefresh();
    }


    //设置头部布局
    private void setupHeadMenus(TaoMenuBean taoMenuBean) {
        //设置栏目菜单
        if (!PetUtils.isListEmpty(taoMenuBean.getMenu())) {
            BannerMenuAdapter menuAdapter = new BannerMenuAdapter(taoMenuBean.getMenu());
            menuRecycler.setLayoutManager(new GridLayoutManager(attachedActivity, 5));
            menuRecycler.setAdapter(menuAdapter);
            menuRecycler.setVisibility(View.VISIBLE);
        }
        //设置广告位布局
        if (!PetUtils.isListEmpty(taoMenuBean.getTile())) {
            PetAdBannerAdapter adAdapter = new PetAdBannerAdapter(taoMenuBean.getTile());
            adRecycler.setLayoutManager(new GridLayoutManager(attachedActivity, 2));
            adRecycler.setAdapter(adAdapter);
            adRecycler.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected void initData() {
        viewNoData.setRetryHandler(this::retryLoad);
        // The casts pick which listener interface each lambda implements. Pull and load-more route
        // to onPullRefresh and onLoadMore.
        refreshLayout.setOnRefreshListener((OnRefreshListener) j -> onPullRefresh(j));
        refreshLayout.setOnLoadMoreListener((OnLoadMoreListener) j -> onLoadMore(j));
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (PetUtils.isFastClick()) {
                    return;
                }
                switch (view.getId()) {
                    // Tapping the head area opens a details screen by the item's user id and
                    // kennel id, not the pet detail screen.
                    case R.id.rl_head:
                        if (!PetUtils.isListEmpty(pets)) {
                            TaoPetBean taoPetBean = (TaoPetBean) adapter.getData().get(position);
                            if (taoPetBean != null) {
                                AppRouter.openDetailsById(taoPetBean.getUserId(),taoPetBean.getKennelId());
                            }

                        }
                        break;
                    case R.id.tv_favorite:
                        // A favourite tap needs a logged-in user and an existing item. The view
                        // itself is passed to the like presenter.
                        if (AppState.currentUser.checkLogin() && !PetUtils.isListEmpty(pets) && pets.get(position) != null && likePresenter!=null) {
                            likePresenter.onTouch(view);
                        }
                        break;
                }
            }

            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (PetUtils.isFastClick()) {
                    return;
                }
                TaoPetBean taoPetBean = (TaoPetBean) adapter.getData().get(position);
                // A plain tap on an item opens the pet detail screen by subject id and subject
                // type.
                AppRouter.openPetDetail(taoPetBean.getSubjectId(),taoPetBean.getSubjectType());

            }
        });
        EventBus.getDefault().register(this);
    }

    /**
     * Retry repeats the header requests as well, since a failed first load may have left the
     * header empty.
     */
    private void retryLoad() {
        recyclerView.showLoading();
        requestHeadData();
        loadPets(true);
    }

    private void onPullRefresh(RefreshLayout refreshLayout) {
        // Resets the no-more-data state set by an earlier finishLoadMoreWithNoMoreData, so
        // load-more works again after a refresh.
        refreshLayout.setNoMoreData(false);
        loadPets(true);

    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        loadPets(false);
    }

    /**
     * The error view appears only when a feed request fails and nothing is shown yet. Failed
     * header requests and later pages keep the current list and only show a toast when there is a
     * message.
     */
    public void handleError(int what, NetworkException error) {
        finishRefresh();
        if (105001 == what && pets.isEmpty()) {
            recyclerView.showError();
        }
        if (!TextUtils.isEmpty(error.getErrorMessage())) {
            ToastUtil.show(error.getErrorMessage());
        }
    }

    //初始化事件监听
    private void setupBannerListeners() {
        // The banner hands each model to this loader, which treats it as a BannerBean and loads
        // its image into the slide's ImageView.
        banner.loadImage((XBanner.XBannerAdapter) (banner, model, view, position) -> ImageLoadUtil.loadThumb750WithPlaceholder(((BannerBean) model).getImg(), 0, 0, (ImageView) view));
        banner.setOnItemClickListener((XBanner.OnItemClickListener) (banner, model, view, position) -> {
            if (PetUtils.isFastClick()) {
                return;
            }
            AppRouter.openBanner((BannerBean) model);
        });
        // Ad tiles and menu entries are both opened through the banner route for the tapped item.
        // Their child clicks do nothing.
        adRecycler.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (PetUtils.isFastClick()) {
                    return;
                }
                AppRouter.openBanner((BannerBean) adapter.getData().get(position));
            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        menuRecycler.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

            }

            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (PetUtils.isFastClick()) {
                    return;
                }
                AppRouter.openBanner((BannerBean) adapter.getData().get(position));
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in initData.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Only events with like count 303 are applied. The first item whose subject id matches gets
     * the new collect flag. A flag of 1 adds one to its count and 0 removes one, for example 5
     * becomes 6 or 4. Any other flag value leaves the count as it was. The loop stops after that
     * first match.
     */
    @Subscribe
    public void onFocusOrLikeEvent(LikeEventHolder likeEvent) {
        if (!PetUtils.isListEmpty(pets) && likeEvent != null && likeEvent.getEvent() != null && likeEvent.getLikeCount() == 303) {
            for (TaoPetBean petBean : pets) {
                LikeEventBean event = likeEvent.getEvent();
                if (petBean.getSubjectId()== event.getId()) {
                    petBean.setCollect(event.getIs());
                    if (event.getIs() == 1) {
                        petBean.setCollectCount(petBean.getCollectCount() + 1);

                    } else if (event.getIs() == 0) {
                        petBean.setCollectCount(petBean.getCollectCount() - 1);
                    }
                    adapter.notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    /**
     * Ends both the refresh and load-more indicators. The null check covers calls that arrive
     * after unbind has cleared refreshLayout.
     */
    private void finishRefresh() {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
        dismissLoading();
    }

    /**
     * Called by MainPetFragment for the visible page. autoRefresh fires the refresh listener, so
     * this ends in onPullRefresh and a full reload from the top.
     */
    @Override
    public void onRefresh() {
        if (refreshLayout != null) {
            recyclerView.scrollToPosition(0);
            refreshLayout.autoRefresh();
        }
    }

}
