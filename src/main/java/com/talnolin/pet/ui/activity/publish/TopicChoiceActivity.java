/*
 * Shows a list of topics, lets the user pick one or cancel, and hands the choice back to the
 * calling screen. handleIntentExtras creates the SettingPresenter, shows loading and calls
 * refreshTopics, which empties the list and asks the presenter to load. The presenter answers
 * through onSuccess or onError, and these pass the result on to handleRecoResult or handleError.
 * The topics list is the adapter's own backing list, so every change to it is followed by a
 * notify. Tapping a topic row or the cancel button ends the screen through finishWithTopic with
 * result code 702.
 */
package com.talnolin.pet.ui.activity.publish;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.talnolin.pet.R;
import com.talnolin.pet.base.BaseActivity;
import com.talnolin.pet.mvp.contract.FavoriteContract;
import com.talnolin.pet.mvp.bean.topic.TopicBean;
import com.talnolin.pet.mvp.bean.topic.TopicRecoBean;
import com.talnolin.pet.mvp.presenter2.SettingPresenter;
import com.talnolin.pet.mvp.network.error.NetworkException;
import com.talnolin.pet.ui.adapter.TopicAdapter;
import com.talnolin.pet.util.ToastUtil;
import com.talnolin.pet.util.PetUtils;
import com.talnolin.pet.view.CommonTitleView;
import com.talnolin.pet.view.emptyview.EmptyRecyclerView;
import com.talnolin.pet.view.emptyview.NoDataOrErrorView;
import com.ruffian.library.widget.RTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
  * 选择话题页面
  */
@Route(path = "/public/TopicChoiceActivity")
public class TopicChoiceActivity extends BaseActivity implements FavoriteContract.FavoriteListener {

    @BindView(R.id.title)
    CommonTitleView title;
    @BindView(R.id.add_topic_cancel)
    RTextView addTopicCancel;
    @BindView(R.id.recyclerView)
    EmptyRecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.view_no_data)
    NoDataOrErrorView viewNoData;

    /**
     * Built over the same topics instance in initViews, so it only redraws when
     * notifyDataSetChanged is called after topics changes.
     */
    private TopicAdapter adapter;
    SettingPresenter presenter;
    /**
     * Holds section-header items and topic items in display order, so an adapter position is also
     * an index into this list.
     */
    private List<TopicBean> topics = new ArrayList<>();

    @Override
    public void onSuccess(int reqId, Object result) {
        // Every success result is cast to TopicRecoBean, so the presenter must only deliver that
        // type to this listener or a ClassCastException follows.
        handleRecoResult(reqId, (TopicRecoBean) result);
    }

    @Override
    public void onError(int reqId, Object error) {
        // Every error is cast to NetworkException before it is handled.
        handleError(reqId, (NetworkException) error);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_topic_choice;
    }

    @Override
    protected void initViews() {
        recyclerView.setEmptyView(viewNoData);
        adapter = new TopicAdapter(topics);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);
        // Pull-to-refresh is switched off here, so the refresh listener set in initData does not
        // fire from a user pull while this stays false.
        refreshLayout.setEnableRefresh(false);
    }

    @Override
    protected void initData() {
        title.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Repeated quick taps are dropped, so finish is not called twice.
                if(PetUtils.isFastClick()){
                    return;
                }
                finish();
            }
        });

        addTopicCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(PetUtils.isFastClick()){
                    return;
                }
                // Cancel returns a new, unset TopicBean under the same result code as a real pick,
                // so the caller always receives a result with a TopicBean extra.
                TopicBean topicBean = new TopicBean();
                finishWithTopic(topicBean);
            }
        });


        /* 下拉刷新 */
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resets the no-more-data flag before reloading with a cleared list.
                refreshLayout.setNoMoreData(false);
                refreshTopics(true);
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if(PetUtils.isFastClick()){
                    return;
                }
                // Headers take positions too: with reco [A, B] and more [C], the list is [reco
                // header, A, B, more header, C], so tapping position 3 lands on a header and is
                // ignored.
                TopicBean todoBean = topics.get(position);
                // section header rows carry a title and cannot be chosen
                if(!TextUtils.isEmpty(todoBean.getTitle())){
                    return;
                }
                finishWithTopic(todoBean);



            }
        });


    }

     private void finishWithTopic(TopicBean topicBean) {
        Intent intent = new Intent();
        // The caller reads the choice under the key "TopicBean". setResult must come before finish
        // or the result is not delivered.
        intent.putExtra("TopicBean", topicBean);
        setResult(702, intent);
        finish();
    }

    @Override
    protected void handleIntentExtras(Bundle bundle) {
        // The presenter is created here, and refreshTopics and the refresh listener both need it
        // to exist before they run.
        presenter = new SettingPresenter(this);
        addLifecycleCallback(presenter);
        recyclerView.showLoading();
        refreshTopics(true);
    }

    public void handleRecoResult(int requestId, TopicRecoBean recoBean) {
        // Only responses tagged 107001 fill the list, and any other request id goes straight to
        // finishLoading.
        if (requestId == 107001) {
            // When both groups are empty nothing is added and the empty view is shown instead.
            if (PetUtils.isListEmpty(recoBean.getReco()) && PetUtils.isListEmpty(recoBean.getMore())) {
                recyclerView.showEmpty();
             } else {
                if(!PetUtils.isListEmpty(recoBean.getReco())){
                    // section header item
                    TopicBean titlTop = new TopicBean();
                    titlTop.setTitle("reco");
                    topics.add(titlTop);
                    // Each non-empty group is added as a titled header followed by its topics,
                    // with reco always placed before more.
                    topics.addAll(recoBean.getReco());
                }

                if(!PetUtils.isListEmpty(recoBean.getMore())){
                    // section header item
                    TopicBean titlTop = new TopicBean();
                    titlTop.setTitle("more");
                    topics.add(titlTop);
                    topics.addAll(recoBean.getMore());
                }

                adapter.notifyDataSetChanged();
            }
        }
        // Runs for every success, whatever its request id, so the loading state is always ended.
        finishLoading();
    }

    public void handleError(int requestId, NetworkException error) {
        // An error leaves the list as it is. It only stops loading and shows the server's message
        // when there is one.
        finishLoading();

        if (!TextUtils.isEmpty(error.getErrorMessage())) {
            ToastUtil.show(error.getErrorMessage());
        }
    }

    private void refreshTopics(boolean clear) {
        if (clear) {
            // Clearing before the load keeps a new response from being added after old rows. Both
            // callers pass true.
            topics.clear();
            adapter.notifyDataSetChanged();
        }
        presenter.load();
    }

    private void finishLoading() {
        // The field is null once the view binding has been undone, so this check stops a late
        // response from crashing.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
        dismissLoading();
    }
}
