/*
 * Searches by keyword and lists the matching subjects in a single-column list, paging with
 * pull-to-refresh and load-more and falling back to an empty or error view. onResult stores the
 * keyword and restarts loading, and loadData asks the report presenter for a page. The answer
 * arrives through onSuccess or onError, which pass it to handleResult and handleFailure. The items
 * list backs the subject adapter and the like handling bound through PetUtils, and EventBus like
 * events update it in place. The EventBus registration in initData is matched by the unregister in
 * onDestroy.
 */
package com.talnolin.pet.ui.fragment.search;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.talnolin.pet.R;
import com.talnolin.pet.base.BaseFragment;
import com.talnolin.pet.callback.StringResultCallback;
import com.talnolin.pet.event.LikeEventHolder;
import com.talnolin.pet.mvp.bean.BaseBean;
import com.talnolin.pet.mvp.bean.search.SearchBean;
import com.talnolin.pet.mvp.bean.subject.SubjectBean;
import com.talnolin.pet.mvp.contract.AddressContract;
import com.talnolin.pet.mvp.contract.ImageContract;
import com.talnolin.pet.mvp.contract.SubjectContract;
import com.talnolin.pet.mvp.network.error.NetworkException;
import com.talnolin.pet.mvp.presenter2.PetDetailPresenter;
import com.talnolin.pet.mvp.presenter2.ReportPresenter;
import com.talnolin.pet.mvp.presenter2.SubjectPresenter;
import com.talnolin.pet.ui.adapter.SubjectAdapter;
import com.talnolin.pet.util.PetUtils;
import com.talnolin.pet.util.ToastUtil;
import com.talnolin.pet.video.AutoPlayManager;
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

public class SearchDynamicFragment extends BaseFragment implements StringResultCallback,
    AddressContract.AddressListener, SubjectContract.SubjectListener, ImageContract.ImageListener {
  @BindView(R.id.recyclerView) EmptyRecyclerView recyclerView;
  @BindView(R.id.refreshLayout) SmartRefreshLayout refreshLayout;
  @BindView(R.id.view_no_data) NoDataOrErrorView viewNoData;
  private SubjectAdapter adapter;
  private ReportPresenter feedPresenter;
  private String keyword;
  private String nextPage;
  private List<SubjectBean.DataBean> items = new ArrayList<>();
  private PetDetailPresenter likeHelper;
  private SubjectPresenter likePresenter;

  @Override protected int getLayoutId() {
    return R.layout.item_search_dynamic_layout;
  }

  @Override public void onSuccess(int requestCode, Object result) {
    handleResult(requestCode, (BaseBean) result);
  }

  @Override public void onError(int requestCode, Object error) {
    handleFailure(requestCode, (NetworkException) error);
  }

  /**
   * Returns the same view as getEmptyRecyclerView, typed as a plain RecyclerView.
   */
  public RecyclerView getRecyclerView() {
    return getEmptyRecyclerView();
  }

  @Override protected void initViews() {
    initPresenters();
    recyclerView.setEmptyView(viewNoData);
    // The adapter is built over items, which loadData and handleResult change before each notify.
    adapter = new SubjectAdapter(items, "");
    recyclerView.setLayoutManager(new LinearLayoutManager(attachedActivity));
    recyclerView.setAdapter(adapter);
  }

  private void initPresenters() {
    feedPresenter = new ReportPresenter(this);
    likeHelper = new PetDetailPresenter(this);
    likePresenter = new SubjectPresenter(this);
    addLifecycleCallback(feedPresenter);
    addLifecycleCallback(likeHelper);
    addLifecycleCallback(likePresenter);
  }

  @Override protected void initData() {
    viewNoData.setRetryHandler(() -> retryLoad());
    refreshLayout.setOnRefreshListener(new OnRefreshListener() {
      @Override public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        refreshLayout.setEnableLoadMore(true);
        loadData(true);
      }
    });
    refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
      @Override public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        loadData(false);
      }
    });

    // Each row detached from the window calls AutoPlayManager's onDestroy; nothing runs on attach.
    recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
      @Override public void onChildViewAttachedToWindow(@NonNull View view) {

      }

      @Override public void onChildViewDetachedFromWindow(@NonNull View view) {
        AutoPlayManager.getInstance().onDestroy();
      }
    });

    // Routes the adapter's clicks through the PetUtils helper with both like presenters.
    PetUtils.bindCommentAdapterClicks(attachedActivity, adapter, likePresenter, likeHelper, null);

    EventBus.getDefault().register(this);
  }

  private void retryLoad() {
    loadData(true);
  }

  /**
   * Only request code 109001 is handled; any other code just ends the refresh. For example, a
   * response with an empty next and two items appends two rows and marks load-more as having no
   * more data.
   */
  public void handleResult(int requestCode, BaseBean result) {
    if (requestCode == 109001) {
      if (result instanceof SearchBean) {
        SearchBean searchBean = (SearchBean) result;
        nextPage = searchBean.getNext();
        if (TextUtils.isEmpty(nextPage)) {
          refreshLayout.finishLoadMoreWithNoMoreData();
        }
        // An empty page leaves items unchanged and shows the empty view only when no earlier
        // results are listed.
        if (PetUtils.isListEmpty(searchBean.getFeed())) {
          if (PetUtils.isListEmpty(items)) {
            recyclerView.showEmpty();
          }
        } else {
          items.addAll(searchBean.getFeed());
          adapter.notifyDataSetChanged();
        }
      } else {
        recyclerView.showEmpty();
      }
    }
    finishRefresh();
  }

  public void handleFailure(int requestCode, NetworkException exception) {
    finishRefresh();
    // A failed feed request puts the list in its error state only when no earlier pages are
    // shown.
    if (109001 == requestCode && PetUtils.isListEmpty(items)) {
      recyclerView.showError();
    }
    if (!TextUtils.isEmpty(exception.getErrorMessage())) {
      ToastUtil.show(exception.getErrorMessage());
    }
  }

  /**
   * Stops both refresh indicators while the view is bound and always closes the loading dialog.
   */
  private void finishRefresh() {
    if (refreshLayout != null) {
      refreshLayout.finishRefresh();
      refreshLayout.finishLoadMore();
    }
    dismissLoading();
  }

  public EmptyRecyclerView getEmptyRecyclerView() {
    return recyclerView;
  }

  /**
   * There is no repeat check, so submitting the current keyword again reloads from the first page;
   * finishRefresh closes the loading dialog opened after the request.
   */
  @Override public void onResult(String keyword) {
    if (TextUtils.isEmpty(keyword)) return;
    this.keyword = keyword;
    loadData(true);
    showLoading();
  }

  /**
   * A restart drops the cursor and clears the list before requesting, so the first page replaces
   * old rows; otherwise the stored nextPage fetches the following page.
   */
  private void loadData(boolean restart) {
    if (restart) {
      nextPage = null;
      items.clear();
      adapter.notifyDataSetChanged();
    }
    feedPresenter.submitReport(keyword,"feed", nextPage);
  }

  @Subscribe
  public void onFocusOrLikeEvent(LikeEventHolder eventHolder) {
    likePresenter.onLikeEvent(eventHolder.getLikeCount(), items, eventHolder.getEvent());
    adapter.notifyDataSetChanged();
  }

  @Override public void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }
}
