/*
 * Lists pets in a two-column grid with pull-to-refresh, cursor paging, a species picker and a
 * filter drawer. loadPets sends the species keyword, filterParams and nextCursor to
 * feedPresenter.loadFeed; the result for event 105001 appends a page, stores the next cursor and
 * ends paging when that cursor is empty. A species picked on another screen comes back through
 * onActivityResult, and the drawer's Done decodes JSON filter parameters and reloads from the top.
 * Other events fill the filter view and the shared species data in AppState, and an EventBus
 * subscription updates each pet's collect state in place.
 */
package com.talnolin.pet.ui.activity.pet;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talnolin.pet.R;
import com.talnolin.pet.account.AppConfig;
import com.talnolin.pet.account.AppState;
import com.talnolin.pet.base.BaseActivity;
import com.talnolin.pet.event.LikeEventHolder;
import com.talnolin.pet.mvp.bean.BaseBean;
import com.talnolin.pet.mvp.bean.LikeEventBean;
import com.talnolin.pet.mvp.bean.pet.FilterBean;
import com.talnolin.pet.mvp.bean.pet.MoreFilterBean;
import com.talnolin.pet.mvp.bean.pet.PetSortModelBean;
import com.talnolin.pet.mvp.bean.pet.PetSpeciesBean;
import com.talnolin.pet.mvp.bean.pet.TaoPetBean;
import com.talnolin.pet.mvp.bean.pet.TaoPetListBean;
import com.talnolin.pet.mvp.contract.ImageContract;
import com.talnolin.pet.mvp.contract.MessageContract;
import com.talnolin.pet.mvp.network.error.NetworkException;
import com.talnolin.pet.mvp.presenter2.FeedPresenter;
import com.talnolin.pet.mvp.presenter2.PetDetailPresenter;
import com.talnolin.pet.ui.adapter.TaoPetAdapter;
import com.talnolin.pet.util.AppRouter;
import com.talnolin.pet.util.PetUtils;
import com.talnolin.pet.util.PinyinUtil;
import com.talnolin.pet.util.ToastUtil;
import com.talnolin.pet.view.CommonTitleView;
import com.talnolin.pet.view.PetFilterView;
import com.talnolin.pet.view.emptyview.EmptyRecyclerView;
import com.talnolin.pet.view.emptyview.NoDataOrErrorView;
import com.talnolin.pet.view.petsearch.PetSortComparator;
import com.ruffian.library.widget.RTextView;
import com.ruffian.library.widget.helper.RTextViewHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route(path = "/pet/AllPetActivity")
public class AllPetActivity extends BaseActivity implements MessageContract.MessageListener, ImageContract.ImageListener {
    @BindView(R.id.recyclerView)
    EmptyRecyclerView recyclerView;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.title)
    CommonTitleView mCommonTitleView;
    @BindView(R.id.view_no_data)
    NoDataOrErrorView viewNoData;
    @BindView(R.id.txt_pet_type)
    RTextView txt_pet_type;
    @BindView(R.id.txt_pet_filter)
    RTextView txt_pet_filter;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawer_layout;
    @BindView(R.id.mPetFilterView)
    PetFilterView mPetFilterView;

    /**
     * Handed to TaoPetAdapter when it is built; this code changes the list in place and then calls
     * notifyDataSetChanged.
     */
    private List<TaoPetBean> pets = new ArrayList<>();
    private PetDetailPresenter petDetailPresenter;

    private FeedPresenter feedPresenter;
    private TaoPetAdapter adapter;
    /**
     * An empty cursor asks for the first page; loadPets resets it to "" whenever the list is
     * cleared.
     */
    private String nextCursor;//返回的下一页的cursor
    /**
     * Kept so that closing the drawer touches the filter view only after filter groups have
     * arrived.
     */
    private List<MoreFilterBean> filters;//筛选参数
    /**
     * Set by refreshFromTop and consumed by the next page result, so the grid jumps to the top
     * only once per filter change.
     */
    private boolean needScrollToTop;
    /**
     * Stays "" until a species is picked, then holds that species id as text.
     */
    private String keyword = "";
    /**
     * Null or id 0 both mean no species is chosen and the placeholder label is shown.
     */
    private PetSortModelBean selectedSpecies;
    /**
     * Replaced as a whole map by the drawer's Done handler.
     */
    private Map<String, Integer> filterParams = new HashMap<>();

    @Override
    public void onSuccess(int eventId, Object result) {
        handleResult(eventId, (BaseBean) result);
    }

    @Override
    public void onError(int eventId, Object result) {
        handleError(eventId, (NetworkException) result);
    }

    @Override
    protected void initViews() {
        recyclerView.setEmptyView(viewNoData);
        adapter = new TaoPetAdapter(pets);
        // Two columns, so every row shows a pair of pets.
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 2));
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);
        //禁用滑动拖拽
        drawer_layout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        updatePetTypeView();
    }

    private void updatePetTypeView() {
        RTextViewHelper helper = txt_pet_type.getHelper();
        // Id 0 is the placeholder species that click creates before opening the picker, so it
        // counts as no choice.
        if (null == selectedSpecies || selectedSpecies.getId() == 0) {
            txt_pet_type.setText(getString(R.string.choice_pet));
            txt_pet_type.setTextColor(getResources().getColor(R.color._802C2954));
            helper.setIconNormal(getDrawable(R.mipmap.img_order));
        } else {
            txt_pet_type.setText(selectedSpecies.getName());
            txt_pet_type.setTextColor(getResources().getColor(R.color._FE5147));
            helper.setIconNormal(getDrawable(R.mipmap.img_red_order));
        }
    }

    @Override
    protected void handleIntentExtras(Bundle extras) {
        //获取首页数据
        feedPresenter = new FeedPresenter(this);
        // Both presenters report back through onSuccess and onError, which pass on to handleResult
        // and handleError.
        petDetailPresenter = new PetDetailPresenter(this);
        addLifecycleCallback(feedPresenter);
        addLifecycleCallback(petDetailPresenter);
        // Clears the list and shows the loading view for the first page.
        loadPets(true, true);
        feedPresenter.reload();
        feedPresenter.release();
        feedPresenter.clear();
    }

    public void handleResult(int eventId, BaseBean result) {
        switch (eventId) {
            // Page result: an empty next cursor turns off load-more, and a non-empty one turns it
            // back on for the following page.
            case 105001:
                if (result instanceof TaoPetListBean) {
                    TaoPetListBean feed = (TaoPetListBean) result;
                    nextCursor = feed.getNext();
                    if (TextUtils.isEmpty(nextCursor)) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        refreshLayout.setNoMoreData(false);
                    }
                    // Refreshes clear the list in loadPets first, so appending here replaces the
                    // list on refresh and extends it on load-more.
                    pets.addAll(feed.getList());
                    // If even the first page adds nothing, the empty view is shown and paging
                    // stops.
                    if (PetUtils.isListEmpty(pets)) {
                        recyclerView.showEmpty();
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                    adapter.notifyDataSetChanged();
                    // Runs after the new data has been applied, so the scroll lands on the first
                    // item of the fresh list.
                    if (needScrollToTop) {
                        recyclerView.scrollToPosition(0);
                        needScrollToTop = false;
                    }
                }
                break;
            case 105004:
                // Filter groups are kept in filters and also passed to the drawer's filter view.
                FilterBean filterGroupBean = (FilterBean) result;
                filters = filterGroupBean.getFilters();
                mPetFilterView.setData(filters);
                break;
            case 105009:
                if (result instanceof PetSpeciesBean) {
                    List<PetSortModelBean> petSpeciesList = ((PetSpeciesBean) result).getSpecies();
                    // The shared cache is cleared and refilled, so it always mirrors the latest
                    // species list.
                    AppState.petSortModelsCache.clear();
                    AppState.petSortModelsCache.addAll(petSpeciesList);
                }
                break;
            case 105010:
                if (result instanceof PetSpeciesBean) {
                    // A second species event goes through indexSpecies for letter grouping
                    // instead.
                    indexSpecies(((PetSpeciesBean) result).getSpecies());
                }
                break;
            default:
                break;
        }
        // Every event, handled or not, ends the refresh and load-more animations and dismisses
        // loading.
        finishRefreshAndLoad();
    }

    public void handleError(int eventId, NetworkException error) {
        finishRefreshAndLoad();
        // The error view replaces the grid only when a feed request fails with nothing shown;
        // otherwise the loaded pets stay and only the toast appears.
        if (105001 == eventId && pets.isEmpty()) {
            recyclerView.showError();
        }
        if (!TextUtils.isEmpty(error.getErrorMessage())) {
            ToastUtil.show(error.getErrorMessage());
        }
    }

    //获取首页数据
    private void loadPets(boolean needClear, boolean shouldShowLoading) {
        // needClear resets the list, the adapter and the cursor, so the request starts from the
        // first page.
        if (needClear) {
            pets.clear();
            adapter.notifyDataSetChanged();
            nextCursor = "";
        }
        if (shouldShowLoading) {
            recyclerView.showLoading();
        }
        // Skipped until handleIntentExtras has created the presenter.
        if (null != feedPresenter) {
            feedPresenter.loadFeed(keyword, filterParams, nextCursor);
        }
    }

    public void refreshFromTop() {
        // Used after a filter change so the reloaded first page is shown from its top.
        needScrollToTop = true;
        loadPets(true, true);
    }

    private void finishRefreshAndLoad() {
        // Guards against a result arriving when the refresh layout is not bound.
        if (null != refreshLayout) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
        dismissLoading();
    }

    @OnClick({R.id.txt_pet_type, R.id.txt_pet_filter})
    public void click(View v) {
        if (PetUtils.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.txt_pet_type:
                // The picker is always given a non-null species, with id 0 meaning none is chosen;
                // its answer comes back with CODE_711 in onActivityResult.
                if (selectedSpecies == null) {
                    selectedSpecies = new PetSortModelBean();
                    selectedSpecies.setId(0);
                }
                AppRouter.openPetBreedChoice(selectedSpecies, activity, AppConfig.CODE_710);
                break;
            case R.id.txt_pet_filter:
                // The drawer is locked closed, so this button is the only way to open it.
                drawer_layout.openDrawer(Gravity.RIGHT);
                break;
        }
    }

    @Override
    protected void initData() {
        // Retry reloads the first page with the loading view showing.
        viewNoData.setRetryHandler(() -> retryLoad());

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-down refresh clears and reloads without the full loading view, since the
                // refresh header is already showing.
                loadPets(true, false);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more keeps the current list and requests the page after the stored cursor.
                loadPets(false, false);
            }
        });
        mCommonTitleView.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter quickAdapter, View view, int position) {
                if (PetUtils.isFastClick()) {
                    return;
                }
                switch (view.getId()) {
                    case R.id.tv_favorite:
                        // Collecting a pet requires a logged-in user and a loaded list.
                        if (AppState.currentUser.checkLogin()) {
                            if (!PetUtils.isListEmpty(pets)) {
                                TaoPetBean taoPetBean = pets.get(position);
                                if (taoPetBean != null && null != petDetailPresenter) {
                                    petDetailPresenter.onTouch(view);
                                }
                            }
                        }
                        break;
                    case R.id.rl_head:
                        if (AppState.currentUser.checkLogin()) {
                            if (!PetUtils.isListEmpty(pets)) {
                                // Reads the tapped pet from the adapter's data and opens its
                                // owner's details by user id and kennel id.
                                TaoPetBean taoPetBean = (TaoPetBean) quickAdapter.getData().get(position);
                                if (null != taoPetBean) {
                                    AppRouter.openDetailsById(taoPetBean.getUserId(), taoPetBean.getKennelId());
                                }
                            }
                        }
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                if (PetUtils.isFastClick()) {
                    return;
                }
                // A plain tap opens the pet's detail screen by its subject id and subject type.
                TaoPetBean taoPetBean = (TaoPetBean) baseQuickAdapter.getData().get(position);
                AppRouter.openPetDetail(taoPetBean.getSubjectId(), taoPetBean.getSubjectType());
            }
        });
        drawer_layout.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerOpened(@NonNull View drawerView) {
                // Unlocked only while open so the user can swipe it shut; closing locks it again
                // so no edge swipe can open it.
                drawer_layout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            }

            @Override
            public void onDrawerClosed(@NonNull View drawerView) {
                drawer_layout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                // Runs on every close, including after Done, and only once filter groups exist.
                if (null != mPetFilterView && !PetUtils.isListEmpty(filters)) {
                    mPetFilterView.restoreFilters();
                    mPetFilterView.renderItems();
                }
            }
        });
        mPetFilterView.setOnClickListener(new PetFilterView.OnFilterDoneListener() {
            @Override
            public void onDone() {
                if (null != drawer_layout) {
                    // closeDrawers animates, so the parameters below are read before
                    // onDrawerClosed runs.
                    drawer_layout.closeDrawers();
                    //返回筛选参数，刷新动态
                    String filterParam = mPetFilterView.getFilterParam();
                    Type type = new TypeToken<HashMap<String, Integer>>() {
                    }.getType();
                    // The JSON object becomes a map from key to integer, so a text like {"k":2}
                    // yields "k" mapped to 2.
                    HashMap<String, Integer> params = new Gson().fromJson(filterParam, type);
                    filterParams = params;
                    // Clears the list, shows loading and scrolls to the top once the new first
                    // page arrives.
                    refreshFromTop();
                }
            }
        });
        // Registered here and unregistered in onDestroy, so like events reach this screen only
        // while it exists.
        EventBus.getDefault().register(this);
    }

    private void retryLoad() {
        loadPets(true, true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_all_pet;
    }


    private void indexSpecies(List<PetSortModelBean> species) {
        List<String> letters = new ArrayList<>();
        boolean needOtherIndex = false;
        for (int i = 0; i < species.size(); i++) {
            PetSortModelBean sortModel = species.get(i);
            // Takes the first pinyin initial of each name in upper case; anything outside A to Z
            // is grouped under "#".
            String letter = PinyinUtil.toPinyinInitials(species.get(i).getName()).substring(0, 1).toUpperCase();
            if (letter.matches("[A-Z]")) {
                sortModel.setSortLetters(letter.toUpperCase());
                if (!letters.contains(letter)) {
                    letters.add(letter);
                }
            } else {
                sortModel.setSortLetters("#");
                needOtherIndex = true;
            }
        }
        // 根据a-z进行排序
        Collections.sort(letters);
        // "#" is added only after sorting so it always comes last, for example A, B, then #.
        if (needOtherIndex) {
            letters.add("#");
        }
        // The sorted species and the letter index are published through AppState for other
        // screens.
        Collections.sort(species, new PetSortComparator());
        AppState.selectedPetSortModels.clear();
        AppState.selectedPetSortModels.addAll(species);
        AppState.searchKeywords = letters.toArray(new String[letters.size()]);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the CODE_711 result from the species picker is handled, and the request code is not
        // checked.
        if (resultCode == AppConfig.CODE_711) {
            selectedSpecies = data.getParcelableExtra("petsortmodelbean");
            if (null != selectedSpecies) {
                // The species id becomes the text keyword, so id 7 sends "7", and the first page
                // is then reloaded.
                keyword = String.valueOf(selectedSpecies.getId());
                loadPets(true, true);
                updatePetTypeView();
            }
        }
    }

    @Subscribe
    public void onFocusOrLikeEvent(LikeEventHolder event) {
        if (!PetUtils.isListEmpty(pets) && null != event && null != event.getEvent()) {
            // Only events whose getLikeCount equals 303 are applied to the list.
            if (event.getLikeCount() == 303) {
                for (TaoPetBean taoPetBean : pets) {
                    LikeEventBean likeEventBean = event.getEvent();
                    // Stops at the first pet with the same subject id: is 1 adds one to its
                    // collect count, is 0 subtracts one, and any other value changes only the
                    // flag, so a count of 4 becomes 5 on is 1.
                    if (taoPetBean.getSubjectId() == likeEventBean.getId()) {
                        taoPetBean.setCollect(likeEventBean.getIs());
                        if (likeEventBean.getIs() == 1) {
                            taoPetBean.setCollectCount(taoPetBean.getCollectCount() + 1);
                        } else if (likeEventBean.getIs() == 0) {
                            taoPetBean.setCollectCount(taoPetBean.getCollectCount() - 1);
                        }
                        adapter.notifyDataSetChanged();
                        break;
                    }
                }
            }
        }
    }

    /**
     * Reports swipe-back as disabled for this screen.
     */
    public boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters from EventBus after the base class has finished tearing down.
        EventBus.getDefault().unregister(this);
    }
}
