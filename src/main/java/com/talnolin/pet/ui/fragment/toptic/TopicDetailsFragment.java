/*
 * Shows one topic's items for a given channel as a list and pages through them with a cursor.
 * lazyLoad starts the first request through subjectPresenter. The presenter's onSuccess/onError
 * callbacks cast the payload and pass it to handleSuccess/handleError, which append to dataList
 * (the list the adapter draws from) and keep nextCursor for the next page. EventBus events refresh
 * the rows or reload the list; registration in initData is paired with unregistration in
 * onDestroy. A parent can attach a BooleanIntCallback, which is told this fragment's position and
 * whether paging has stopped.
 */
package com.talnolin.pet.ui.fragment.toptic;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.talnolin.pet.R;
import com.talnolin.pet.base.BaseScrollAbleFragment;
import com.talnolin.pet.callback.BooleanCallback;
import com.talnolin.pet.callback.BooleanIntCallback;
import com.talnolin.pet.event.LikeEventHolder;
import com.talnolin.pet.event.LoginEvent;
import com.talnolin.pet.event.PublicUpdateEvent;
import com.talnolin.pet.mvp.bean.BaseBean;
import com.talnolin.pet.mvp.bean.subject.SubjectBean;
import com.talnolin.pet.mvp.contract.ImageContract;
import com.talnolin.pet.mvp.contract.PayContract;
import com.talnolin.pet.mvp.contract.SubjectContract;
import com.talnolin.pet.mvp.network.error.NetworkException;
import com.talnolin.pet.mvp.presenter2.PetDetailPresenter;
import com.talnolin.pet.mvp.presenter2.PetListPresenter;
import com.talnolin.pet.mvp.presenter2.SubjectPresenter;
import com.talnolin.pet.ui.adapter.SubjectAdapter;
import com.talnolin.pet.util.PetUtils;
import com.talnolin.pet.util.ToastUtil;
import com.talnolin.pet.video.AutoPlayManager;
import com.talnolin.pet.view.emptyview.EmptyRecyclerView;
import com.talnolin.pet.view.emptyview.NoDataOrErrorView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 主题详情
 */
public class TopicDetailsFragment extends BaseScrollAbleFragment implements BooleanCallback, SubjectContract.SubjectListener, PayContract.PayListener, ImageContract.ImageListener {

    /**
     * Built over dataList in initViews, so every change to dataList must be followed by a notify
     * call on this adapter.
     */
    private SubjectAdapter adapter;

    /**
     * Read from the "topicId" argument, which newInstance fills from its isBind parameter.
     */
    private int topicId;

    @BindView(R.id.view_no_data)
    NoDataOrErrorView viewNoData;

    @BindView(R.id.recyclerView)
    EmptyRecyclerView recyclerView;
    private PetListPresenter subjectPresenter;
    /**
     * Declared as the view interface but created as a SubjectPresenter; the cast in initPresenters
     * depends on that.
     */
    private SubjectContract.SubjectView topicLikePresenter;

    private PetDetailPresenter likePresenter;
    private String channel;
    /**
     * The same instance is handed to the adapter, so it is only cleared or appended to and never
     * reassigned.
     */
    private List<SubjectBean.DataBean> dataList = new ArrayList<>();

    /**
     * Null asks the presenter for the first page; each success replaces it with the response's
     * next value, and null or empty means no further page.
     */
    private String nextCursor;
    /**
     * This fragment's index among its siblings, passed back unchanged on every notifyListener
     * call.
     */
    private int position;
    private BooleanIntCallback listener;

    @Override
    public void onSuccess(int id, Object object) {
        // The cast assumes the presenters report only BaseBean payloads on success; any other type
        // throws ClassCastException here.
        handleSuccess(id, (BaseBean) object);
    }

    @Override
    public void onError(int id, Object object) {
        handleError(id, (NetworkException) object);
    }

    @Override
    public RecyclerView getRecyclerView() {
        return getEmptyRecyclerView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_kennel_details;
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // The first page is requested on lazy load rather than in initViews, so nothing is fetched
        // until lazyLoad is called.
        loadData(true);

    }


    @Override
    protected void initViews() {
        // Arguments must be read first because channel goes into the SubjectAdapter constructor
        // and topicId and channel into every request.
        readArguments();
        initPresenters();
        recyclerView.setBackgroundResource(R.color.bg_color);
        // The empty view is switched in and out by the showEmpty and showContent calls in the
        // result handlers.
        recyclerView.setEmptyView(viewNoData);
        adapter = new SubjectAdapter(dataList, channel);
        recyclerView.setLayoutManager(new LinearLayoutManager(attachedActivity));
        recyclerView.setAdapter(adapter);


    }

    private void initPresenters() {
        subjectPresenter = new PetListPresenter(this);
        likePresenter = new PetDetailPresenter(this);
        topicLikePresenter = new SubjectPresenter(this);
        addLifecycleCallback(subjectPresenter);
        addLifecycleCallback(likePresenter);
        addLifecycleCallback((SubjectPresenter) topicLikePresenter);
    }


    private void readArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            channel = bundle.getString("channel");
            topicId = bundle.getInt("topicId");
            position = bundle.getInt("position");
        }
    }


    private void loadData(boolean isRefresh) {
        if (isRefresh) {
            // A refresh drops the cursor and the loaded rows, and notifies at once so the list
            // shows no stale rows while the request is pending.
            nextCursor = null;
            dataList.clear();
            if (adapter != null)
                adapter.notifyDataSetChanged();
        }
        // The cursor is null on a refresh, otherwise it is the next value from the last successful
        // page.
        subjectPresenter.submitItem(topicId, channel, nextCursor);


    }

    @Override
    protected void initData() {

        // Retry from the no-data view always reloads from the first page.
        viewNoData.setRetryHandler(() -> retry());

        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
                // Whenever any row leaves the window, for example by scrolling off, onDestroy is
                // called on the shared AutoPlayManager.
                AutoPlayManager.getInstance().onDestroy();
            }
        });
        // Needs the adapter created in initViews, so initViews has to run before initData.
        PetUtils.bindCommentAdapterClicks(attachedActivity, adapter, topicLikePresenter, likePresenter, null);

        // Paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);
    }

    private void retry() {
        loadData(true);
    }


    public void handleSuccess(int id, BaseBean object) {
        // Only responses with id 103004 touch the list; for any other id this method only
        // dismisses loading.
        if (id == 103004) {
            if (object instanceof SubjectBean) {
                SubjectBean bean = (SubjectBean) object;
                nextCursor = bean.getNext();
                // The listener gets true when the new cursor is null or empty, meaning no page
                // follows.
                notifyListener(TextUtils.isEmpty(nextCursor));
                // An empty page shows the empty view only when nothing is loaded yet; for example,
                // after 20 rows, an empty next page leaves those 20 rows on screen.
                if (PetUtils.isListEmpty(bean.getList())) {
                    if (PetUtils.isListEmpty(dataList))
                        recyclerView.showEmpty();
                } else {
                    dataList.addAll(bean.getList());
                    adapter.notifyDataSetChanged();
                    recyclerView.showContent();
                }

            } else {
                // A payload that is not a SubjectBean is treated as no data, and paging is
                // reported as stopped.
                recyclerView.showEmpty();
                notifyListener(true);
            }
        }
        dismissLoading();
    }


    public void handleError(int id, NetworkException error) {
        dismissLoading();

        // A failed list request still shows the content, whatever rows are already loaded, and
        // tells the listener paging has stopped.
        if (103004 == id) {
            notifyListener(true);
            recyclerView.showContent();
        }
        // The toast is shown for a failure of any id, as long as the message is non-empty.
        if (!TextUtils.isEmpty(error.getErrorMessage())) {
            ToastUtil.show(error.getErrorMessage());
        }
    }


    @Subscribe
    public void onFocusOrLikeEvent(LikeEventHolder holder) {
        // The presenter updates the matching entries in dataList from the event, then every row is
        // rebound.
        topicLikePresenter.onLikeEvent(holder.getLikeCount(), dataList, holder.getEvent());
        adapter.notifyDataSetChanged();
    }

    @Subscribe
    public void onPublicUpdateEvent(PublicUpdateEvent event) {
        // Only the "new" channel reloads from the first page after a publish event.
        if (channel.equals("new")) {
            loadData(true);

        }

    }


    @Subscribe
    public void onUserEvent(LoginEvent loginEvent) {
        // Rebinds all rows after a login event.
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

    }


    /**
     * The second argument is stored as the topic id that readArguments later reads.
     */
    public static TopicDetailsFragment newInstance(String channel, int isBind, int position) {

        Bundle args = new Bundle();
        args.putString("channel", channel);
        args.putInt("position", position);
        args.putInt("topicId", isBind);

        TopicDetailsFragment fragment = new TopicDetailsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public EmptyRecyclerView getEmptyRecyclerView() {
        return recyclerView;
    }

    @Override
    public View getScrollableView() {
        return recyclerView != null ? recyclerView : null;
    }

    @Override
    public void onChecked(boolean isRefresh) {
        // The BooleanCallback entry point: true reloads from the first page, false asks for the
        // page after nextCursor.
        loadData(isRefresh);
    }

    public void setListener(BooleanIntCallback listener) {
        this.listener = listener;
    }


    /**
     * Does nothing until setListener has been called with a listener.
     */
    private void notifyListener(boolean scrollUp) {
        if (listener != null) {
            listener.onToggle(scrollUp, position);
        }
    }
}
