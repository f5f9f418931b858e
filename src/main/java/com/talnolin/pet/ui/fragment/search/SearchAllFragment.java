/*
 * Runs a keyword search and shows the returned subject feed in a two-column staggered grid, with a
 * filter bar, a no-data view, pull-to-refresh and load-more paging. A keyword arriving through
 * onResult restarts loading through loadData, which asks the report presenter for a page. The
 * presenter answers through onSuccess or onError, which route by request code to handleResult and
 * handleFailure. The subjects list backs the grid adapter, so it is changed in place and followed
 * by notifyDataSetChanged. loadData depends on the adapter and presenter created in initViews, and
 * the EventBus registration made in initData is undone in onDestroy.
 */
package com.talnolin.pet.ui.fragment.search;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.talnolin.pet.R;
import com.talnolin.pet.account.AppState;
import com.talnolin.pet.base.BaseFragment;
import com.talnolin.pet.callback.StringResultCallback;
import com.talnolin.pet.event.LikeEventHolder;
import com.talnolin.pet.mvp.bean.BaseBean;
import com.talnolin.pet.mvp.bean.LikeEventBean;
import com.talnolin.pet.mvp.bean.kennel.KennelBean;
import com.talnolin.pet.mvp.bean.pet.FilterBean;
import com.talnolin.pet.mvp.bean.pet.MoreFilterBean;
import com.talnolin.pet.mvp.bean.search.SearchBean;
import com.talnolin.pet.mvp.bean.subject.SubjectBean;
import com.talnolin.pet.mvp.bean.topic.TopicBean;
import com.talnolin.pet.mvp.contract.AddressContract;
import com.talnolin.pet.mvp.contract.ImageContract;
import com.talnolin.pet.mvp.contract.SubjectContract;
import com.talnolin.pet.mvp.network.error.NetworkException;
import com.talnolin.pet.mvp.presenter2.PetDetailPresenter;
import com.talnolin.pet.mvp.presenter2.ReportPresenter;
import com.talnolin.pet.mvp.presenter2.SubjectPresenter;
import com.talnolin.pet.ui.adapter.DynamicCataractAdapter;
import com.talnolin.pet.ui.adapter.KennelCityListAdapter;
import com.talnolin.pet.ui.adapter.TopicAdapter2;
import com.talnolin.pet.ui.dialog.PetFilterDialog;
import com.talnolin.pet.util.AppRouter;
import com.talnolin.pet.util.PetUtils;
import com.talnolin.pet.util.ToastUtil;
import com.talnolin.pet.view.SearchPetFilterView;
import com.talnolin.pet.view.emptyview.EmptyRecyclerView;
import com.talnolin.pet.view.emptyview.EmptyViewState;
import com.talnolin.pet.view.emptyview.NoDataOrErrorView;
import com.talnolin.pet.view.scrollablelayoutlib.ScrollableHelper;
import com.talnolin.pet.view.scrollablelayoutlib.ScrollableLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SearchAllFragment extends BaseFragment implements StringResultCallback,
    AddressContract.AddressListener, SubjectContract.SubjectListener,
    ImageContract.ImageListener, ScrollableHelper.ScrollableContainer{
  @BindView(R.id.spfv) SearchPetFilterView spfv;
  @BindView(R.id.scrollablelayout) ScrollableLayout scrollablelayout;
  @BindView(R.id.refreshLayout) SmartRefreshLayout refreshLayout;
  @BindView(R.id.recyclerView) EmptyRecyclerView recyclerView;
  @BindView(R.id.view_no_data) NoDataOrErrorView viewNoData;
  @BindView(R.id.rv_topic) EmptyRecyclerView rv_topic;
  @BindView(R.id.rv_kennel) EmptyRecyclerView rv_kennel;
  /**
   * Filter options from the request code 105004 response; read only when the filter dialog is
   * first built, so a later response does not reach an existing dialog.
   */
  private List<MoreFilterBean> filterList;
  private PetDetailPresenter likeHelper;
  private SubjectPresenter likePresenter;
  /**
   * Set by a restarting load and cleared after the first page that has rows, so the grid jumps to
   * the top once per new search rather than on every page.
   */
  private boolean scrollToTop;
  private DynamicCataractAdapter resultAdapter;
  private PetFilterDialog filterDialog;
  private StaggeredGridLayoutManager layoutManager;
  private ReportPresenter feedPresenter;
  private String keyword;
  /**
   * Cursor for the next page, taken from each feed response; null asks for the first page and an
   * empty value means paging has ended.
   */
  private String nextPage;
  /**
   * Backing list of the result adapter and the source for click positions and like updates.
   */
  private List<SubjectBean.DataBean> subjects = new ArrayList<>();
  private Map<String, Integer> filterParams = new HashMap<>();
  private List<TopicBean> topics=new ArrayList<>();
  private TopicAdapter2 topicAdapter;
  private List<KennelBean> kennels=new ArrayList<>();
  private KennelCityListAdapter kennelAdapter;

  @Override protected int getLayoutId() {
    return R.layout.item_search_all_layout;
  }

  /**
   * result and error are cast without checks, so the presenters must deliver BaseBean results and
   * NetworkException errors.
   */
  @Override public void onSuccess(int requestCode, Object result) {
    handleResult(requestCode, (BaseBean) result);
  }

  @Override public void onError(int requestCode, Object error) {
    handleFailure(requestCode, (NetworkException) error);
  }

  @Override protected void initViews() {
    viewNoData.setNoDataTips("没有找到相关内容，请换一个词试试吧");
    initPresenters();
    initRecyclerView();
    initTopicView();
    initKennelView();
    // Makes this fragment the container whose scrollable view, returned by getScrollableView, the
    // ScrollableLayout tracks.
    if (scrollablelayout != null) {
      scrollablelayout.getHelper().setCurrentScrollableContainer(this);
    }
  }

  private void initPresenters() {
    feedPresenter = new ReportPresenter(this);
    likeHelper = new PetDetailPresenter(this);
    likePresenter = new SubjectPresenter(this);
    addLifecycleCallback(likePresenter);
    addLifecycleCallback(feedPresenter);
    addLifecycleCallback(likeHelper);
  }

  /**
   * Request code 109001 appends a feed page. For example, a response with an empty next and three
   * items on an empty list shows three rows, marks load-more as having no more data and, after a
   * restart, scrolls to position 0. A non-SearchBean result shows the empty view instead. Every
   * path ends in finishRefresh so the refresh indicators and loading dialog close.
   */
  public void handleResult(int requestCode, BaseBean result) {
    switch (requestCode) {
      case 109001:
        if (result instanceof SearchBean) {
          SearchBean searchBean = (SearchBean) result;
          nextPage = searchBean.getNext();
          if (TextUtils.isEmpty(nextPage)) {
            refreshLayout.finishLoadMoreWithNoMoreData();
          }
          subjects.addAll(searchBean.getFeed());
          // The check is on the accumulated list, so an empty later page keeps earlier rows; only
          // an empty first page shows the no-data state.
          if (PetUtils.isListEmpty(subjects)) {
            viewNoData.setState(EmptyViewState.NO_DATA);
          } else {
            resultAdapter.notifyDataSetChanged();
            // The filter bar is shown once results exist; handleFailure hides it again when a feed
            // request fails with nothing listed.
            spfv.setVisibility(View.VISIBLE);
            if (scrollToTop) {
              recyclerView.scrollToPosition(0);
              scrollToTop = false;
            }
          }
        } else {
          recyclerView.showEmpty();
        }
        break;
      case 105004:
        FilterBean filterBean = (FilterBean) result;
        filterList = filterBean.getFilters();
        break;
    }
    finishRefresh();
  }

  /**
   * The error state and hidden filter bar apply only to a failed feed request with no rows yet, so
   * a failed later page keeps what is listed and only shows the toast.
   */
  public void handleFailure(int requestCode, NetworkException exception) {
    finishRefresh();
    if (109001 == requestCode && PetUtils.isListEmpty(subjects)) {
      viewNoData.setState(EmptyViewState.ERROR_DATA);
      spfv.setVisibility(View.GONE);
    }
    if (!TextUtils.isEmpty(exception.getErrorMessage())) {
      ToastUtil.show(exception.getErrorMessage());
    }
  }

  @Override protected void initData() {
    // Retrying from the error view starts over from the first page.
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
    // Child clicks and plain item clicks are both ignored whenever PetUtils.isFastClick returns
    // true.
    recyclerView.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
      @Override public void onItemChildClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
        if (!PetUtils.isFastClick()) {
          switch (view.getId()) {
            case R.id.tv_like:
              // A like is handled only for a logged-in user and an existing row. The view goes to
              // likeHelper, and a LikeEventHolder with event 301 carrying the row's id, like flag
              // and count is posted. Because this fragment is registered, its own
              // onFocusOrLikeEvent also receives that event.
              if (AppState.currentUser.isLoggedIn() && !PetUtils.isListEmpty(subjects) && subjects.get(position) != null && likeHelper != null) {
                likeHelper.onLongClick(view);
                SubjectBean.DataBean item = subjects.get(position);
                LikeEventHolder eventHolder = new LikeEventHolder(301,
                        new LikeEventBean(item.getSubjectId(), item.getLike(), item.getLikeCount()));
                EventBus.getDefault().post(eventHolder);
              }
              break;
            case R.id.rl_head:
              if (!PetUtils.isListEmpty(subjects)) {
                // The row is read from the adapter's data, the same subjects list, and opens
                // details by its user and kennel ids.
                SubjectBean.DataBean dataBean = (SubjectBean.DataBean) (adapter.getData().get(position));
                if (dataBean != null) {
                  AppRouter.openDetailsById(dataBean.getUserId(), dataBean.getKennelId());
                }
              }
              break;
          }
        }
      }

      @Override public void onSimpleItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
        if (!PetUtils.isFastClick()) {
          AppRouter.openDynamicDetails(((SubjectBean.DataBean) adapter.getData().get(position)).getSubjectId());
        }
      }
    });
    // Only tab type 3 reacts, by opening the filter dialog.
    spfv.setOnClickListener((SearchPetFilterView.OnConfirmClickListener) tab -> onFilterTabChanged(tab));
    EventBus.getDefault().register(this);
  }

  private void retryLoad() {
    loadData(true);
  }

  private void onFilterTabChanged(int tabType) {
    if (tabType == 3) {
      showFilterDialog();
    }
  }

  /**
   * The null check covers calls after the view bindings are cleared; the loading dialog is
   * dismissed in either case.
   */
  private void finishRefresh() {
    if (refreshLayout != null) {
      refreshLayout.finishRefresh();
      refreshLayout.finishLoadMore();
    }
    dismissLoading();
  }

  /**
   * The dialog is built lazily with the current filterList and reused until resetFilters or
   * onDestroy drops it; choosing filters stores the params and restarts loading.
   */
  private void showFilterDialog() {
    if (filterDialog == null) {
      filterDialog = new PetFilterDialog(attachedActivity, filterList);
      filterDialog.setOnFilterListener(new PetFilterDialog.OnFilterListener() {
        @Override public void onClick(HashMap params) {
          filterParams = params;
          loadData(true);
        }
      });
    }
    filterDialog.show();
  }

  /**
   * Empty keywords and a repeat of the current keyword are ignored, so submitting the same text
   * twice does not reload; finishRefresh closes the loading dialog when the response arrives.
   */
  @Override public void onResult(String keyword) {
    if (TextUtils.isEmpty(keyword)) return;
    if (keyword.equals(this.keyword)) return;
    this.keyword = keyword;
    loadData(true);
    showLoading();
  }

  /**
   * A restart clears the cursor and the list and notifies the adapter before requesting, so stale
   * rows vanish at once. It also resets the filters and marks the next page for a scroll to top.
   * Without a restart, the stored cursor fetches the following page and its rows are appended.
   */
  public void loadData(boolean restart) {
    if (restart) {
      nextPage = null;
      scrollToTop = true;
      subjects.clear();
      resultAdapter.notifyDataSetChanged();
      resetFilters();
    }
    feedPresenter.submitReport(keyword,"feed", nextPage);
  }

  private void initRecyclerView() {
    recyclerView.setHasFixedSize(true);
    // Two vertical columns; the item animator is removed so full-data notifications redraw without
    // animation, and up to 30 off-screen item views are cached.
    layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
    resultAdapter = new DynamicCataractAdapter(subjects);
    recyclerView.setAdapter(resultAdapter);
    recyclerView.setLayoutManager(layoutManager);
    recyclerView.setItemAnimator(null);
    recyclerView.setItemViewCacheSize(30);
    recyclerView.setDrawingCacheEnabled(true);
  }

  private void initTopicView(){
    topicAdapter= new TopicAdapter2(topics);
    rv_topic.setLayoutManager(new LinearLayoutManager(attachedActivity,LinearLayoutManager.HORIZONTAL,false));
    rv_topic.setAdapter(topicAdapter);
  }

  private void initKennelView(){
    kennelAdapter=new KennelCityListAdapter(kennels);
    rv_kennel.setLayoutManager(new LinearLayoutManager(attachedActivity));
    rv_kennel.setAdapter(kennelAdapter);
  }

  /**
   * Dropping the dialog makes the next showFilterDialog build a new one, and the filter bar
   * returns to the multiple tab.
   */
  private void resetFilters() {
    filterParams.clear();
    // 重置所有筛选条件
    filterDialog = null;
    spfv.selectTab(SearchPetFilterView.TYPE_MULTIPLE);
  }

  @Subscribe
  public void onFocusOrLikeEvent(LikeEventHolder eventHolder) {
    likePresenter.onLikeEvent(eventHolder.getLikeCount(), subjects, eventHolder.getEvent());
    resultAdapter.notifyDataSetChanged();
  }

  /**
   * A showing filter dialog is dismissed so it does not outlive the fragment; unregistering pairs
   * with the registration in initData.
   */
  @Override public void onDestroy() {
    super.onDestroy();
    if (filterDialog != null && filterDialog.isShowing()) {
      filterDialog.dismiss();
      filterDialog = null;
    }
    EventBus.getDefault().unregister(this);
  }

  /**
   * Gives the ScrollableLayout the result grid as the view whose scroll position it follows.
   */
  @Override public View getScrollableView() {
    return recyclerView;
  }
}
