/*
 * Lists a kennel's pets in a two-column paged grid, with sort tabs and a filter dialog, fed by
 * SearchPresenter through onSuccess and onError. initViews injects kennelId, builds the presenters
 * and grid, then requests the filter options and the first page. Replies are routed by request
 * code: 104010 carries a page of pets and 104013 carries filter options. loadData(true) resets the
 * cursor and list before requesting, and the refreshing flag tells the reply handler to update the
 * pet count; loadData(false) requests the page named by nextPage. Like events from EventBus update
 * the collect state of a listed pet.
 */
package com.talnolin.pet.ui.activity.kennel;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.talnolin.pet.R;
import com.talnolin.pet.account.AppState;
import com.talnolin.pet.base.BaseActivity;
import com.talnolin.pet.event.LikeEventHolder;
import com.talnolin.pet.mvp.bean.BaseBean;
import com.talnolin.pet.mvp.bean.LikeEventBean;
import com.talnolin.pet.mvp.bean.pet.FilterBean;
import com.talnolin.pet.mvp.bean.pet.MoreFilterBean;
import com.talnolin.pet.mvp.bean.pet.TaoPetBean;
import com.talnolin.pet.mvp.bean.pet.TaoPetListBean;
import com.talnolin.pet.mvp.contract.FeedContract;
import com.talnolin.pet.mvp.contract.ImageContract;
import com.talnolin.pet.mvp.contract.MessageContract;
import com.talnolin.pet.mvp.network.error.NetworkException;
import com.talnolin.pet.mvp.presenter2.PetDetailPresenter;
import com.talnolin.pet.mvp.presenter2.SearchPresenter;
import com.talnolin.pet.ui.adapter.TaoPetAdapter;
import com.talnolin.pet.ui.dialog.PetFilterDialog;
import com.talnolin.pet.util.AppRouter;
import com.talnolin.pet.util.PetUtils;
import com.talnolin.pet.util.ToastUtil;
import com.talnolin.pet.view.CommonTitleView;
import com.talnolin.pet.view.KennelAllPetFilterView;
import com.talnolin.pet.view.emptyview.EmptyRecyclerView;
import com.talnolin.pet.view.emptyview.NoDataOrErrorView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 犬舍所有
 */
@Route(path = "/kennel/KennelAllPetActivity")
public class KennelAllPetActivity extends BaseActivity
    implements FeedContract.FeedListener, MessageContract.MessageListener,
    ImageContract.ImageListener {
  @BindView(R.id.title) CommonTitleView mCommonTitleView;
  @BindView(R.id.refreshLayout) SmartRefreshLayout refreshLayout;
  @BindView(R.id.recyclerView) EmptyRecyclerView recyclerView;
  @BindView(R.id.kaptv) KennelAllPetFilterView kaptv;
  @BindView(R.id.view_no_data) NoDataOrErrorView viewNoData;
  /**
   * Set by ARouter.inject from the intent extra and sent with every list and filter request.
   */
  @Autowired(name = "kennelId")
  int kennelId;
  /**
   * Built on first open in showFilterDialog, nulled when filter options arrive while it is closed,
   * and dismissed in onDestroy if open.
   */
  private PetFilterDialog filterDialog;
  /**
   * 筛选条件
   */
  private int sortType;
  /**
   * Holds every page loaded so far; cleared on refresh and appended to by each 104010 reply.
   */
  private List<TaoPetBean> pets = new ArrayList<>();
  private TaoPetAdapter adapter;
  /**
   * 下页数据
   */
  private String nextPage;
  /**
   * 刷新中
   */
  private boolean refreshing;
  /**
   * Sends both the pet search and the filter-options request, so both replies arrive through this
   * activity's callbacks.
   */
  private SearchPresenter listPresenter;
  /**
   * In this screen it is used only for the favourite tap, through onTouch.
   */
  private PetDetailPresenter filterPresenter;
  /**
   * Null until the 104013 reply arrives; the dialog shows whatever list this holds at the moment
   * it is built.
   */
  private List<MoreFilterBean> filters;
  /**
   * 筛选参数
   */
  private Map<String, Integer> filterParams = new HashMap<>();

  @Override
  protected void initViews() {
    // Must precede the requests below, which all send kennelId.
    ARouter.getInstance().inject(this);
    mCommonTitleView.setTitleText(activity.getString(R.string.all_pet));
    initPresenters();
    initRecyclerView();
    recyclerView.showLoading();
    // The filter request and the first page are sent together and their replies can come back in
    // either order, which is why a 104013 reply resets a closed dialog.
    listPresenter.requestFilters(kennelId);
    loadData(true);
  }

  private void initRecyclerView() {
    recyclerView.setEmptyView(viewNoData);
    adapter = new TaoPetAdapter(pets);
    recyclerView.setLayoutManager(new GridLayoutManager(activity, 2));
    recyclerView.setAdapter(adapter);
  }

  private void initPresenters() {
    listPresenter = new SearchPresenter(this);
    filterPresenter = new PetDetailPresenter(this);
    addLifecycleCallback(listPresenter);
    addLifecycleCallback(filterPresenter);
  }

  private void loadData(boolean refresh) {
    // Kept until the next loadData, so the 104010 handler knows whether this reply starts a fresh
    // list.
    refreshing = refresh;
    if (refreshing) {
      // Emptying the grid at once, before the reply, means a refresh never shows stale pets under
      // new sort or filter settings.
      nextPage = null;
      pets.clear();
      adapter.notifyDataSetChanged();
    }

    // On refresh nextPage is null here; on load-more it is the cursor stored from the previous
    // 104010 reply.
    listPresenter.searchWithFilters(kennelId, sortType, filterParams, nextPage);
  }

  /**
   * 显示筛选弹窗
   */
  private void showFilterDialog() {
    // The dialog is built on first open, and again after the filters arrive, with the filters list
    // held at that moment. A later assignment to filters does not replace the list it was given.
    if (filterDialog == null) {
      filterDialog = new PetFilterDialog(activity, filters);
      filterDialog.setOnFilterListener(new PetFilterDialog.OnFilterListener() {
        @Override public void onClick(HashMap map) {
          // The dialog's map replaces filterParams whole, and the reload keeps the current
          // sortType.
          KennelAllPetActivity.this.filterParams = map;
          KennelAllPetActivity.this.showLoading();
          KennelAllPetActivity.this.loadData(true);
        }
      });
    }
    filterDialog.show();
  }

  /**
   * 回调拿到数据后
   *
   * @param requestCode 请求码
   * @param data        数据对象
   */
  @Override
  public void onSuccess(int requestCode, Object data) {
    // The cast has no check, so each success payload must be a BaseBean.
    handleBeanResponse(requestCode, (BaseBean) data);
  }

  /**
   * 回调拿不到数据后
   *
   * @param requestCode 请求码
   * @param error       错误异常
   */
  @Override
  public void onError(int requestCode, Object error) {
    // Each error payload must be a NetworkException, or this cast throws ClassCastException.
    handleErrorResponse(requestCode, (NetworkException) error);
  }

  public void handleBeanResponse(int requestCode, BaseBean data) {
    switch (requestCode) {
      case 104010:
        if (data instanceof TaoPetListBean) {
          TaoPetListBean bean = (TaoPetListBean) data;
          // Stored before the pets are appended, so the next load-more continues from this reply;
          // an empty value means this was the last page.
          nextPage = bean.getNext();
          if (refreshing) {
            // The total count is updated only on the first page of a refresh, not on load-more
            // pages.
            kaptv.setDataCount(bean.getPetsCount());
          }
          if (TextUtils.isEmpty(nextPage)) {
            refreshLayout.finishLoadMoreWithNoMoreData();
          }
          pets.addAll(bean.getList());
          // This tests the whole accumulated list, not this page. Example: a refresh whose reply
          // has 0 pets and no cursor shows the empty view with load-more off, while 4 pets and no
          // cursor shows them with load-more off.
          if (PetUtils.isListEmpty(pets)) {
            recyclerView.showEmpty();
            refreshLayout.finishLoadMoreWithNoMoreData();
          } else {
            adapter.notifyDataSetChanged();
          }
        }
        break;
      case 104013:
        // Assumes the 104013 payload is a FilterBean; unlike 104010 it is not checked with
        // instanceof.
        FilterBean filterBean = (FilterBean) data;
        filters = filterBean.getFilters();
        // A dialog built before the filters arrived is rebuilt on its next open.
        if (filterDialog != null && !filterDialog.isShowing()) {
          filterDialog = null;
        }
        break;
      default:
        break;
    }

    // Runs after every success reply and ends both the pull and the load-more animations, plus any
    // loading indicator.
    finishRefresh();
  }

  public void handleErrorResponse(int requestCode, NetworkException exception) {
    finishRefresh();

    // The error view replaces the grid only when no pets are listed, so a failed load-more keeps
    // the pages already shown.
    if (104010 == requestCode && pets.isEmpty()) {
      recyclerView.showError();
    }
    // The toast is shown only when the error carries a message.
    if (!TextUtils.isEmpty(exception.getErrorMessage())) {
      ToastUtil.show(exception.getErrorMessage());
    }
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_kennel_all_pet_layout;
  }

  @Override
  protected void handleIntentExtras(Bundle savedInstanceState) {
  }

  @Override
  protected void initData() {
    // Retry from the empty or error view shows loading and reloads from the first page.
    viewNoData.setRetryHandler(this::retryLoad);
    refreshLayout.setOnRefreshListener(new OnRefreshListener() {
      @Override

      public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Re-enables the load-more that a last page switched off, then refetches from the first
        // page.
        refreshLayout.setNoMoreData(false);
        loadData(true);
      }
    });
    refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
      @Override
      public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        loadData(false);
      }
    });

    mCommonTitleView.setOnBackClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });
    recyclerView.addOnItemTouchListener(new OnItemClickListener() {
      @Override public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // isFastClick drops quick repeat taps on either child view.
        if (!PetUtils.isFastClick()) {
          switch (view.getId()) {
            case R.id.rl_head:
              if (!PetUtils.isListEmpty(pets)) {
                TaoPetBean bean = (TaoPetBean) adapter.getData()
                    .get(position);
                if (bean != null) {
                  // Opens the owner's detail screen using the tapped row's user id and kennel id.
                  AppRouter.openDetailsById(bean.getUserId(), bean.getKennelId());
                }
              }
              break;
            case R.id.tv_favorite:
              // A favourite tap needs a logged-in user and a position within pets before the
              // tapped view is passed to filterPresenter.
              if (AppState.currentUser.checkLogin()) {
                if (!PetUtils.isListEmpty(pets)
                    && pets.size() > position
                    && null != filterPresenter) {
                  filterPresenter.onTouch(view);
                }
              }
              break;
          }
        }
      }

      @Override public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (!PetUtils.isFastClick()) {
          TaoPetBean bean = (TaoPetBean) adapter.getData().get(position);
          // Opens the pet detail screen with the tapped row's subject id and subject type.
          AppRouter.openPetDetail(
              bean.getSubjectId(), bean.getSubjectType());
        }
      }
    });
    kaptv.setOnItemClickListener(new KennelAllPetFilterView.OnTabSelectListener() {
      @Override public void onTabSelected(int index) {
        // Index 3 is the filter tab and only opens the dialog; any other index becomes sortType
        // directly. For example, tab 1 reloads from page one with sortType 1 and the current
        // filterParams.
        if (index == 3) {
          showFilterDialog();
        } else {
          KennelAllPetActivity.this.sortType = index;
          KennelAllPetActivity.this.showLoading();
          KennelAllPetActivity.this.loadData(true);
        }
      }
    });
    // Paired with the unregister in onDestroy.
    EventBus.getDefault().register(this);
  }

  private void retryLoad() {
    // Shows the loading state on the grid, then reloads from the first page.
    recyclerView.showLoading();
    loadData(true);
  }

  @Subscribe
  public void onFocusOrLikeEvent(LikeEventHolder likeEventHolder) {
    if (!PetUtils.isListEmpty(pets) && likeEventHolder != null
        && likeEventHolder.getEvent() != null) {
      // Only code 303 events change this list; other codes, such as the 305 kennel-follow events,
      // are ignored.
      if (likeEventHolder.getLikeCount() == 303) {
        for (TaoPetBean petBean : pets) {
          LikeEventBean likeEventBean = likeEventHolder.getEvent();
          // Matches by subject id and stops at the first match. An is value of 1 adds one to the
          // collect count, 0 subtracts one, and any other value only stores the flag; for example,
          // a count of 7 with is 1 becomes 8.
          if (petBean.getSubjectId() == likeEventBean.getId()) {
            petBean.setCollect(likeEventBean.getIs());
            if (likeEventBean.getIs() == 1) {//关注
              petBean.setCollectCount(petBean.getCollectCount() + 1);
            } else if (likeEventBean.getIs() == 0) {
              petBean.setCollectCount(petBean.getCollectCount() - 1);
            }
            adapter.notifyDataSetChanged();
            break;
          }
        }
      }
    }
  }

  private void finishRefresh() {
    // Null-checked because the bound view fields are null once the bindings are cleared.
    if (refreshLayout != null) {
      refreshLayout.finishRefresh();
      refreshLayout.finishLoadMore();
    }
    dismissLoading();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // An open filter dialog is dismissed here so it does not outlive the activity's window.
    if (filterDialog != null && filterDialog.isShowing()) {
      filterDialog.dismiss();
      filterDialog = null;
    }
    EventBus.getDefault().unregister(this);
  }
}
