/*
 * Lists the users the signed-in user follows, with pull-to-refresh, load-more, follow toggling and
 * profile opening. CollectListPresenter fetches pages into the users list, and the replies arrive
 * through onSuccess and onError, with nextPage holding the cursor between calls. A follow tap
 * flips the row at once, sends the change through DynamicListPresenter and posts a
 * FocusOrLikeEvent of type 300. onFocusOrLikeEvent applies such posts to matching rows, including
 * the ones this fragment posts itself. The fragment is an EventBus subscriber from initListener
 * until onDestroy.
 */
package com.talnolin.pet.ui.fragment.my;

import android.support.annotation.NonNull;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.talnolin.pet.R;
import com.talnolin.pet.base.BaseFragment;
import com.talnolin.pet.mvp.contract.CollectContract;
import com.talnolin.pet.mvp.contract.FeedContract2;
import com.talnolin.pet.mvp.bean.BaseBean;
import com.talnolin.pet.mvp.bean.LikeEventBean;
import com.talnolin.pet.mvp.bean.my.MyBean;
import com.talnolin.pet.mvp.presenter.CollectListPresenter;
import com.talnolin.pet.mvp.presenter.DynamicListPresenter;
import com.talnolin.pet.mvp.network.error.ApiError;
import com.talnolin.pet.ui.adapter.follow.UserAdapter;
import com.talnolin.pet.util.AppUtils;
import com.talnolin.pet.util.Navigator;
import com.talnolin.pet.util.ToastUtils;
import com.talnolin.pet.event.FocusOrLikeEvent;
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

/**
 * @Description关注的用户
 */
public class MyFollowUserFragment extends BaseFragment
        implements CollectContract.CollectView, FeedContract2.Callback{
  @BindView(R.id.refreshLayout)
  SmartRefreshLayout refreshLayout;
  @BindView(R.id.recyclerView)
  EmptyRecyclerView recyclerView;
  @BindView(R.id.view_no_data)
  NoDataOrErrorView viewNoData;

  private UserAdapter adapter;

  /**
   * Backing list of the adapter; changed only here, and each change is followed by
   * notifyDataSetChanged.
   */
  private List<MyBean.UsersBean> users = new ArrayList<>();
  private CollectListPresenter listPresenter;
  /**
   * Null requests the first page; after each reply it holds the server's next token, which is
   * empty on the last page.
   */
  private String nextPage;
  private DynamicListPresenter followPresenter;

  @Override
  public void onSuccess(int what, Object result) {
    // Expects a BaseBean; any other result type fails the cast.
    handleResult(what, (BaseBean) result);
  }

  @Override
  public void onError(int what, Object result) {
    handleError(what, (ApiError) result);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.item_public_layout;
  }

  @Override
  protected void initView() {
    // loadData needs both listPresenter and adapter, so they are created before the first request.
    initPresenters();
    initRecyclerView();
    loadData(true);
  }

  private void initRecyclerView() {
    recyclerView.setEmptyView(viewNoData);
    adapter = new UserAdapter(users);
    recyclerView.setLayoutManager(new LinearLayoutManager(context));
    recyclerView.setAdapter(adapter);
  }

  private void initPresenters() {
    listPresenter = new CollectListPresenter(this);
    followPresenter = new DynamicListPresenter(this);
    addPresenter(listPresenter);
    addPresenter(followPresenter);
  }

  @Override
  protected void initListener() {
    viewNoData.setRetryHandler(this::retry);
    refreshLayout.setOnRefreshListener(new OnRefreshListener() {
      @Override
      public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Load-more is turned back on before the list restarts from the first page.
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
      public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
          case R.id.tv_focus:
            if(!AppUtils.isFastClick()) {
              if (!AppUtils.isEmpty(users) && users.get(position) != null) {
                MyBean.UsersBean bean = users.get(position);
                // 1 minus the flag turns 0 into 1 and 1 into 0, and the row changes before the
                // request is sent, so the screen shows the tap at once.
                bean.setFollow(1 - bean.getFollow());
                // The new flag is sent, so the request states the wanted follow state rather than
                // asking for a toggle.
                followPresenter.follow(bean.getUserId(), 1, bean.getFollow());
                // Other subscribers learn of the change through type 300; this fragment also
                // receives the post, and because the flag already matches, its row stays the same.
                EventBus.getDefault().post(new FocusOrLikeEvent(300, new LikeEventBean(users.get(position).getUserId(), users.get(position).getFollow(), 0)));
                adapter.notifyDataSetChanged();
              }
            }
            break;
          default:
            break;
        }
      }

      @Override
      public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (!AppUtils.isFastClick()) {
          if (!AppUtils.isEmpty(users)) {
            if (users.get(position) != null) {
              // Opens the tapped user's profile; repeat taps in quick succession are dropped.
              Navigator.openUserHome(users.get(position).getUserId());
            }
          }
        }
      }
    });
    //订阅关注事件
    EventBus.getDefault().register(this);
  }

  private void retry() {
    // The indicator shown here is hidden by finishRefresh on success and on failure.
    showLoading();
    loadData(true);
  }

  public void handleResult(int what, BaseBean bean) {
    // Only replies tagged 108006 are list pages, and a null recyclerView means the views are gone,
    // so a late reply only reaches finishRefresh.
    if (what == 108006 && recyclerView != null) {
      if (bean instanceof MyBean) {
        MyBean myBean = (MyBean) bean;
        nextPage = myBean.getNext();
        if (TextUtils.isEmpty(nextPage)) {
          refreshLayout.finishLoadMoreWithNoMoreData();//没有更多数据了
        }
        // An empty page shows the empty state only when nothing is listed; for example, an empty
        // third page after twenty users keeps the twenty.
        if (AppUtils.isEmpty(myBean.getUsers())) {
          if (AppUtils.isEmpty(users)) {
            recyclerView.showEmpty();
          }
        } else {
          users.addAll(myBean.getUsers());
          adapter.notifyDataSetChanged();
        }
      } else {
        recyclerView.showEmpty();
      }
    }
    finishRefresh();

  }

  public void handleError(int what, ApiError error) {
    finishRefresh();
    // The error view replaces only an empty list; otherwise the rows stay and only the toast
    // appears.
    if (108006 == what && recyclerView != null && users.isEmpty()) {
      recyclerView.showError();
    }
    if (!TextUtils.isEmpty(error.getErrorMsg())) {
      ToastUtils.show(error.getErrorMsg());
    }
  }

  private void finishRefresh() {
    if (refreshLayout != null) {
      refreshLayout.finishRefresh();
      refreshLayout.finishLoadMore();
    }
    hideLoading();
  }

  /**
   * A refresh resets the cursor and the rows, so the reply fills an empty list; load-more keeps
   * both and continues from nextPage.
   */
  public void loadData(boolean isRefresh) {
    if (isRefresh) {
      nextPage = null;
      users.clear();
      adapter.notifyDataSetChanged();
    }
    //关注的用户
    listPresenter.loadList(1, nextPage);
  }

  /**
   * 订阅关注/取关 事件
   * @param focusOrLikeEvent 关注/取关 事件包装实体
   */
  @Subscribe
  public void onFocusOrLikeEvent(FocusOrLikeEvent focusOrLikeEvent) {
    // Only type 300 events with data are applied; every user whose id matches takes the event's
    // follow value.
    if (!AppUtils.isEmpty(users) && focusOrLikeEvent != null
            && focusOrLikeEvent.getData() != null
            && focusOrLikeEvent.getType() == 300) {
      for (MyBean.UsersBean usersBean : users) {
        if (usersBean.getUserId() == focusOrLikeEvent.getData().getId()) {
          usersBean.setFollow(focusOrLikeEvent.getData().getIs());
        }
      }
    }
    // Redraws even when the event was ignored.
    adapter.notifyDataSetChanged();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Matches the register in initListener; EventBus rejects registering the same subscriber
    // twice.
    EventBus.getDefault().unregister(this);
  }
}
