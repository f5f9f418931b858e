/*
 * Lists kennels in a paged vertical list with a follow button on each row. The list is fed by
 * SearchPresenter through onSuccess and onError under request code 104014. handleIntentExtras
 * creates the presenters and requests the first page; initViews builds the list, and initData
 * wires refresh, load-more, back and row taps. Each kennel that arrives with pets gets the shared
 * RecommendKennelPetBean appended to its pets list. A follow tap goes through PetDetailPresenter
 * and posts a 305 LikeEventHolder on EventBus, which this activity also receives to update the
 * follow flag of matching kennels.
 */
package com.talnolin.pet.ui.activity.kennel;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.talnolin.pet.R;
import com.talnolin.pet.account.AppState;
import com.talnolin.pet.base.BaseActivity;
import com.talnolin.pet.event.LikeEventHolder;
import com.talnolin.pet.mvp.bean.BaseBean;
import com.talnolin.pet.mvp.bean.LikeEventBean;
import com.talnolin.pet.mvp.bean.kennel.KennelBean;
import com.talnolin.pet.mvp.bean.kennel.KennelListBean;
import com.talnolin.pet.mvp.bean.user.RecommendKennelPetBean;
import com.talnolin.pet.mvp.contract.FeedContract;
import com.talnolin.pet.mvp.contract.ImageContract;
import com.talnolin.pet.mvp.network.error.NetworkException;
import com.talnolin.pet.mvp.presenter2.PetDetailPresenter;
import com.talnolin.pet.mvp.presenter2.SearchPresenter;
import com.talnolin.pet.ui.adapter.KennelCityListAdapter;
import com.talnolin.pet.util.PetUtils;
import com.talnolin.pet.util.ToastUtil;
import com.talnolin.pet.view.CommonTitleView;
import com.talnolin.pet.view.emptyview.EmptyRecyclerView;
import com.talnolin.pet.view.emptyview.NoDataOrErrorView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 犬舍关联犬舍页面
 */
@Route(path = "/kennel/KennelAssociatedActivity")
public class KennelAssociatedActivity extends BaseActivity
    implements FeedContract.FeedListener, ImageContract.ImageListener {
  @BindView(R.id.title) CommonTitleView mCommonTitleView;
  @BindView(R.id.refreshLayout) SmartRefreshLayout refreshLayout;
  @BindView(R.id.recyclerView) EmptyRecyclerView recyclerView;
  @BindView(R.id.view_no_data) NoDataOrErrorView viewNoData;
  private List<KennelBean> kennels = new ArrayList<>();
  private KennelCityListAdapter adapter;
  /**
   * Cursor from the last 104014 reply; set back to null on refresh.
   */
  private String nextPage;

  /**
   * One instance, created in initViews, that is appended to the pets list of every kennel that has
   * pets.
   */
  private RecommendKennelPetBean recommendPet;
  private SearchPresenter presenter;
  private PetDetailPresenter filterPresenter;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_kennel_city;
  }

  @Override
  protected void initViews() {
    mCommonTitleView.setTitleText(R.string.kennel_associated);

    recyclerView.setEmptyView(viewNoData);
    adapter = new KennelCityListAdapter(kennels);
    recyclerView.setLayoutManager(new LinearLayoutManager(activity));
    recyclerView.setAdapter(adapter);
    recyclerView.setHasFixedSize(true);
    // All rows with pets share this same object.
    recommendPet = new RecommendKennelPetBean(1);
  }

  @Override
  protected void initData() {
    //设置空页面从新加载数据的事件
    viewNoData.setRetryHandler(this::retryLoad);

    refreshLayout.setOnRefreshListener(new OnRefreshListener() {
      @Override
      public void onRefresh(@NonNull RefreshLayout refreshLayout) {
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
      @Override
      public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
          case R.id.tv_focus://关注犬舍
            if (PetUtils.isFastClick()) {
              return;
            }
            if (AppState.currentUser.checkLogin()) {
              // Requires a logged-in user and a non-null kennel at the tapped position.
              if (!PetUtils.isListEmpty(kennels) && kennels.get(position) != null) {
                // Inside this callback, adapter is the callback's parameter rather than the field.
                // The event carries the kennel id and the follow value read after onDragStart has
                // run.
                filterPresenter.onDragStart(view);
                adapter.notifyDataSetChanged();
                //关注或取消关注犬舍
                EventBus.getDefault()
                    .post(new LikeEventHolder(305,
                        new LikeEventBean(kennels.get(position).getKennelId(),
                            kennels.get(position).getFollow(), 0)));
              }
            }
            break;
        }
      }

      @Override
      public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
      }
    });
    EventBus.getDefault().register(this);
  }

  private void retryLoad() {
    recyclerView.showLoading();
    loadData(true);
  }

  @Override
  protected void handleIntentExtras(Bundle savedInstanceState) {
    // Creates both presenters, then shows loading and starts the first load; recyclerView must
    // already be bound for showLoading.
    presenter = new SearchPresenter(this);
    filterPresenter = new PetDetailPresenter(this);
    addLifecycleCallback(presenter);
    addLifecycleCallback(filterPresenter);
    recyclerView.showLoading();
    loadData(true);
  }

  private void loadData(boolean refresh) {
    if (refresh) {
      nextPage = null;
      kennels.clear();
      // Null-checked, so a refresh before the adapter exists only resets the cursor and the list.
      if (adapter != null) {
        adapter.notifyDataSetChanged();
      }
    }
    // The page request goes through saveKeyword with the cursor, which is null on refresh.
    presenter.saveKeyword(nextPage);
  }

  /**
   * 回调拿到数据后
   *
   * @param requestCode 请求码
   * @param data        数据对象
   */
  @Override
  public void onSuccess(int requestCode, Object data) {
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
    handleErrorResponse(requestCode, (NetworkException) error);
  }

  public void handleBeanResponse(int requestCode, BaseBean data) {
    switch (requestCode) {
      case 104014:
        if (data instanceof KennelListBean) {
          KennelListBean bean = (KennelListBean) data;
          nextPage = bean.getNext();
          // An empty cursor marks the last page and turns load-more off.
          if (TextUtils.isEmpty(nextPage)) {
            refreshLayout.finishLoadMoreWithNoMoreData();
          }
          if (PetUtils.isListEmpty(bean.getList())) {
            // An empty page shows the empty view only when nothing is listed yet, so an empty
            // load-more page keeps the earlier rows.
            if (kennels.isEmpty()) {
              recyclerView.showEmpty();
            }
            refreshLayout.finishLoadMoreWithNoMoreData();
          } else {
            // Example: a page of 3 kennels in which 2 have pets adds one extra entry to each of
            // those 2, and the kennel with no pets gets none.
            for (KennelBean bean1 : bean.getList()) {
              if (!PetUtils.isListEmpty(bean1.getPets())) {
                bean1.getPets().add(recommendPet);
              }
            }
            kennels.addAll(bean.getList());
            adapter.notifyDataSetChanged();
          }
        } else {
          // A 104014 payload of any other type shows the empty view and turns load-more off.
          recyclerView.showEmpty();
          refreshLayout.finishLoadMoreWithNoMoreData();
        }
        break;
      default:
        break;
    }

    finishRefresh();
  }

  public void handleErrorResponse(int requestCode, NetworkException exception) {
    finishRefresh();

    // Any 104014 error shows the error view, whether or not rows are already listed.
    if (104014 == requestCode) {
      recyclerView.showError();
    }
    if (!TextUtils.isEmpty(exception.getErrorMessage())) {
      ToastUtil.show(exception.getErrorMessage());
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
  public void onFocusOrLikeEvent(LikeEventHolder likeEventHolder) {
    if (!PetUtils.isListEmpty(kennels) && likeEventHolder != null
        && likeEventHolder.getEvent() != null) {
      // Only 305 events are applied, and every kennel with the event's id gets the new follow
      // value, not just the first one.
      if (likeEventHolder.getLikeCount() == 305) {//关注犬舍
        for (KennelBean bean : kennels) {
          if (bean.getKennelId() == likeEventHolder.getEvent().getId()) {
            bean.setFollow(likeEventHolder.getEvent().getIs());
          }
        }
      }
    }
    // Redraws after every event, including events that matched no kennel.
    adapter.notifyDataSetChanged();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Paired with the register call in initData.
    EventBus.getDefault().unregister(this);
  }
}
