/*
 * Lists every evaluation comment for one kennel with pull to refresh and cursor paging. initViews
 * injects kennelId through ARouter and attaches the adapter to the comments list.
 * handleIntentExtras creates FollowPresenter and asks for the first page. Results come back
 * through onSuccess and onError to onCommentsLoaded and onCommentsError, which append rows, store
 * the next cursor and close the refresh indicators. Refresh and retry restart from an empty
 * cursor, while load-more sends the stored one.
 */
package com.talnolin.pet.ui.activity.kennel;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.talnolin.pet.R;
import com.talnolin.pet.base.BaseActivity;
import com.talnolin.pet.mvp.bean.BaseBean;
import com.talnolin.pet.mvp.bean.EvaluationBean;
import com.talnolin.pet.mvp.bean.EvaluationCommentBean;
import com.talnolin.pet.mvp.contract.PetListContract;
import com.talnolin.pet.mvp.network.error.NetworkException;
import com.talnolin.pet.mvp.presenter2.FollowPresenter;
import com.talnolin.pet.ui.adapter.EvaluationAdapter;
import com.talnolin.pet.util.PetUtils;
import com.talnolin.pet.util.ToastUtil;
import com.talnolin.pet.view.CommonTitleView;
import com.talnolin.pet.view.emptyview.EmptyRecyclerView;
import com.talnolin.pet.view.emptyview.NoDataOrErrorView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 宠物园数 所有评价界面.
 */
@Route(path = "/kennel/KennelEvaluateActivity")
public class KennelEvaluateActivity extends BaseActivity implements PetListContract.PetListListener {
  @BindView(R.id.title)
  CommonTitleView mCommonTitleView;
  @BindView(R.id.refreshLayout)
  SmartRefreshLayout refreshLayout;
  @BindView(R.id.recyclerView)
  EmptyRecyclerView recyclerView;
  @BindView(R.id.view_no_data)
  NoDataOrErrorView viewNoData;
  private EvaluationAdapter evaluationAdapter;
  /**
   * Set by the ARouter inject in initViews; stays 0 if the intent has no such extra.
   */
  @Autowired(name = "kennelId")
  int kennelId;
  /**
   * Cursor for the next page from the last result. Null asks for the first page, and a null or
   * empty value after a load ends paging.
   */
  private String nextCursor;
  private FollowPresenter evaluationPresenter;                   //评论的列表的请求presenter
  /**
   * Passed to the adapter, and each change is followed by notifyDataSetChanged.
   */
  private List<EvaluationCommentBean> comments = new ArrayList<>();

  @Override
  protected int getLayoutId() {
    return R.layout.activity_public_layout;
  }

  @Override
  public void onSuccess(int apiCommand, Object resultObj) {
    onCommentsLoaded(apiCommand, (BaseBean) resultObj);
  }

  @Override
  public void onError(int apiCommand, Object errorObj) {
    onCommentsError(apiCommand, (NetworkException) errorObj);
  }

  @Override
  protected void initViews() {
    // Must run before any request so kennelId holds the extra.
    ARouter.getInstance().inject(this);
    mCommonTitleView.setTitleText(activity.getString(R.string.all_comments));
    // The list drives viewNoData through showLoading, showEmpty and showError.
    recyclerView.setEmptyView(viewNoData);

    evaluationAdapter = new EvaluationAdapter(comments);
    recyclerView.setLayoutManager(new LinearLayoutManager(activity));
    recyclerView.setAdapter(evaluationAdapter);
  }

  @Override
  protected void initData() {
    viewNoData.setRetryHandler(() -> reloadData());
    refreshLayout.setOnRefreshListener(new OnRefreshListener() {
      @Override
      public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Clears the no-more-data flag left by an earlier last page so load-more works again after
        // a refresh.
        refreshLayout.setNoMoreData(false);
        loadComments(true);
      }
    });
    refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
      @Override
      public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        loadComments(false);
      }
    });
    mCommonTitleView.setOnBackClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });
  }

  private void reloadData() {
    recyclerView.showLoading();
    loadComments(true);
  }


  @Override
  protected void handleIntentExtras(Bundle intentExtras) {
    evaluationPresenter = new FollowPresenter(this);
    addLifecycleCallback(evaluationPresenter);

    recyclerView.showLoading();
    loadComments(true);
  }


  /**
   * 获取所有评论
   *
   * @param isInit true：从第一页重新加载，false：加载下一页
   */
  public void loadComments(boolean isInit) {
    // Cursor and list are reset before the request, so old rows are gone at once.
    if (isInit) {
      nextCursor = null;
      comments.clear();
      evaluationAdapter.notifyDataSetChanged();
    }
    // Needs evaluationPresenter from handleIntentExtras; a null cursor requests the first page.
    evaluationPresenter.unfollowWithReason(kennelId, nextCursor);
  }


  public void onCommentsLoaded(int apiCommand, BaseBean bean) {
    // Only command 101007 touches the list; other commands just end the indicators.
    if (apiCommand == 101007) {
      if (bean instanceof EvaluationBean) {
        EvaluationBean evaluationBean = (EvaluationBean) bean;
        nextCursor = evaluationBean.getNext();
        // An empty page shows the empty view if nothing is listed yet and otherwise marks the end.
        // A non-empty page with no next cursor is appended and also marks the end: 10 rows with a
        // null next give 10 rows and no further load-more.
        if (PetUtils.isListEmpty(evaluationBean.getList())) {
          if (comments.isEmpty()) recyclerView.showEmpty();
          else refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
          if (TextUtils.isEmpty(nextCursor)) refreshLayout.finishLoadMoreWithNoMoreData();
          comments.addAll(evaluationBean.getList());
          evaluationAdapter.notifyDataSetChanged();
        }

      } else {
        recyclerView.showEmpty();
      }

    }
    // Runs whatever the command.
    finishRefresh();
  }

  public void onCommentsError(int apiCommand, NetworkException exception) {
    finishRefresh();
    if (101007 == apiCommand) {
      // Shows the error view, whose retry reloads from the first page.
      recyclerView.showError();
    }
    if (!TextUtils.isEmpty(exception.getErrorMessage())) {
      ToastUtil.show(exception.getErrorMessage());
    }
  }

  /**
   * 结束刷新和加载更多.
   */
  private void finishRefresh() {
    // Both indicators end together, whichever one started the request, and the loading dialog is
    // dismissed as well.
    if (refreshLayout != null) {
      refreshLayout.finishRefresh();
      refreshLayout.finishLoadMore();
    }
    dismissLoading();
  }
}
