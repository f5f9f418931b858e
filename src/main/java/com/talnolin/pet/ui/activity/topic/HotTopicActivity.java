/*
 * Lists hot topics, opens a topic's details when a row is tapped, and keeps each row's follow
 * state in step with follow events. handleIntentExtras creates a list presenter and a follow
 * presenter, ties both to the activity lifecycle, and calls refreshData to load the list. Results
 * come back through onSuccess and onError to handleListResult and handleError. initData registers
 * the activity on the default EventBus and onDestroy unregisters it. Between those two calls,
 * onFocusOrLikeEvent updates the matching items in the shared topics list, which is the adapter's
 * backing list.
 */
package com.talnolin.pet.ui.activity.topic;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.talnolin.pet.R;
import com.talnolin.pet.account.AppState;
import com.talnolin.pet.base.BaseActivity;
import com.talnolin.pet.event.LikeEventHolder;
import com.talnolin.pet.mvp.contract.PayContract;
import com.talnolin.pet.mvp.contract.ImageContract;
import com.talnolin.pet.mvp.bean.BaseBean;
import com.talnolin.pet.mvp.bean.topic.TopicBean;
import com.talnolin.pet.mvp.bean.topic.TopicListBean;
import com.talnolin.pet.mvp.presenter2.PetListPresenter;
import com.talnolin.pet.mvp.presenter2.PetDetailPresenter;
import com.talnolin.pet.mvp.network.error.NetworkException;
import com.talnolin.pet.ui.adapter.TopicAdapter2;
import com.talnolin.pet.util.AppRouter;
import com.talnolin.pet.util.ToastUtil;
import com.talnolin.pet.util.PetUtils;
import com.talnolin.pet.view.CommonTitleView;
import com.talnolin.pet.view.emptyview.EmptyRecyclerView;
import com.talnolin.pet.view.emptyview.NoDataOrErrorView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 热门话题
 */
@Route(path = "/topic/HotTopicActivity")
public class HotTopicActivity extends BaseActivity implements PayContract.PayListener, ImageContract.ImageListener {

    @BindView(R.id.title)
    CommonTitleView mCommonTitleView;
    @BindView(R.id.recyclerView)
    EmptyRecyclerView recyclerView;
    @BindView(R.id.view_no_data)
    NoDataOrErrorView viewNoData;


    private PetListPresenter listPresenter;
    /**
     * Used only by the follow-button click in the item listener.
     */
    private PetDetailPresenter followPresenter;//关注
    private TopicAdapter2 adapter;
    /**
     * Shared with TopicAdapter2, so list positions match adapter positions.
     */
    private List<TopicBean> topics = new ArrayList<>();

    @Override
    public void onSuccess(int reqId, Object result) {
        // Results are cast only to BaseBean here, and handleListResult checks the concrete type
        // itself.
        handleListResult(reqId, (BaseBean) result);
    }

    @Override
    public void onError(int reqId, Object error) {
        handleError(reqId, (NetworkException) error);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hot_topic;
    }

    @Override
    protected void initViews() {
        recyclerView.setEmptyView(viewNoData);
        adapter = new TopicAdapter2(topics);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // The empty or error view's retry action reloads the list through refreshData.
        viewNoData.setRetryHandler(()->retryLoad());
         mCommonTitleView.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        } );
        //监听item
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only taps on the child view with id tv_focus are handled, and other child clicks
                // are ignored.
                if (view.getId() == R.id.tv_focus) {
                    if (PetUtils.isFastClick()) return;
                    // If checkLogin returns false nothing else happens, so a logged-out user's tap
                    // changes nothing.
                    if (!AppState.currentUser.checkLogin()) return;
                    followPresenter.onDragStart(view);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The empty-list check stops a tap from indexing into topics before any data has
                // arrived.
                if (PetUtils.isFastClick() || PetUtils.isListEmpty(topics)) {
                    return;
                }
                if (topics.get(position) != null) {
                    AppRouter.openTopicDetails(topics.get(position).getTopicId());
                }
            }
        });
        // This pairs with the unregister call in onDestroy, so follow events reach the activity
        // only while it exists.
        EventBus.getDefault().register(this);
     }

    private void retryLoad() {
         refreshData();
    }

    @Override
    protected void handleIntentExtras(Bundle bundle) {
        // Both presenters must exist before refreshData runs, because refreshData calls
        // listPresenter.
        listPresenter = new PetListPresenter(this);
        followPresenter = new PetDetailPresenter(this);
        addLifecycleCallback(followPresenter);
        addLifecycleCallback(listPresenter);
        refreshData();
    }

    private void refreshData() {
        listPresenter.load();
        recyclerView.showLoading();

    }


    public void handleListResult(int requestId, BaseBean result) {
        // The loading state is dismissed first, whatever the request id.
        dismissLoading();
        // Only 103002 responses are used. A result that is not a TopicListBean, or one with an
        // empty list, shows the empty view.
        if (requestId == 103002) {
            if (result instanceof TopicListBean) {
                TopicListBean topicBean = (TopicListBean) result;
                if (!PetUtils.isListEmpty(topicBean.getList())) {
                    // New items are added to the end of the existing topics list rather than
                    // replacing it.
                    topics .addAll(topicBean.getList());

                    adapter.notifyDataSetChanged();
                } else {
                    recyclerView.showEmpty();
                }
            } else {
                recyclerView.showEmpty();
            }
        }
    }

    public void handleError(int requestId, NetworkException error) {
        dismissLoading();
        // The error view is shown only for 103002, but a non-empty message is shown as a toast for
        // any request.
        if (103002 == requestId) {
            recyclerView.showError();
        }
        if (!TextUtils.isEmpty(error.getErrorMessage())) {
            ToastUtil.show(error.getErrorMessage());
        }
    }

    /**
     * 点赞/关注通知回调
     *
     * @param holder holder
     */
    @Subscribe
    public void onFocusOrLikeEvent(LikeEventHolder holder) {
        // Updates happen only when the list has items, holder and its event are non-null, and
        // getLikeCount() equals 306. Every item whose topic id matches the event id gets the
        // event's follow value, not just the first match.
        if (!PetUtils.isListEmpty(topics) && holder != null && holder.getEvent() != null && holder.getLikeCount() == 306) {
            for (TopicBean topicBean : topics) {
                if (topicBean.getTopicId() == holder.getEvent().getId()) {
                    topicBean.setFollow(holder.getEvent().getIs());
                }
             }
        }
        // The redraw runs even when the guard fails or no item matched.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops event delivery once the activity is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
