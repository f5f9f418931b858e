/*
 * Keeps one root view and its ButterKnife binding for the fragment's whole life: onCreateView
 * returns the same view on later calls, and the unbinder runs only in onDestroy. The initialized
 * flag limits initViews, initData and initListener to the first onViewCreated; on later calls the
 * EventBus state recorded by onDestroyView is restored instead. lazyLoad fires once, from
 * whichever of onViewCreated or setUserVisibleHint first finds the view created and visible.
 */
package com.talnolin.pet.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talnolin.pet.mvp.presenter2.BasePresenter;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Fragment基类: 加载布局并绑定视图, 依次调用 initViews -> initData -> initListener, 销毁时释放登记的presenter.
 * 视图只建一次: ViewPager 销毁页面视图后再显示时沿用原视图, 页面保留数据和监听, initData 里的 EventBus 登记只做一次;
 * 在 onDestroyView 注销的页面, 视图再显示时恢复登记
 */
public abstract class BaseFragment extends Fragment {
    protected Activity attachedActivity;
    protected Context context;

    private View rootView;
    private boolean initialized;
    private boolean onEventBus;
    private Unbinder unbinder;
    private final List<BasePresenter> presenters = new ArrayList<>();
    private boolean lazyLoaded;

    protected abstract int getLayoutId();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // The context is cast to Activity, so the fragment must be attached to an activity.
        attachedActivity = (Activity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutId(), container, false);
            unbinder = ButterKnife.bind(this, rootView);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (!initialized) {
            initialized = true;
            initViews();
            initData();
            initListener();
        } else if (onEventBus && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        checkLazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        checkLazyLoad();
    }

    /**
     * 视图已创建且对用户可见时调用一次 lazyLoad
     */
    private void checkLazyLoad() {
        // Example: a ViewPager page marked visible before its view exists waits here with
        // getView() null. When onViewCreated runs, both checks pass and lazyLoad runs, and
        // lazyLoaded keeps later calls from running it again.
        if (!lazyLoaded && getUserVisibleHint() && getView() != null) {
            lazyLoaded = true;
            lazyLoad();
        }
    }

    /**
     * 首次可见时加载数据
     */
    protected void lazyLoad() {
    }

    /**
     * 页面的列表, 供 ScrollableLayout 使用
     */
    public RecyclerView getRecyclerView() {
        return null;
    }

    protected void initViews() {
    }

    protected void initData() {
    }

    protected void initListener() {
    }

    /**
     * 登记presenter, 页面销毁时释放
     */
    public void addLifecycleCallback(BasePresenter presenter) {
        presenters.add(presenter);
    }

    public void showLoading() {
        if (attachedActivity instanceof BaseActivity) {
            ((BaseActivity) attachedActivity).showLoading();
        }
    }

    public void dismissLoading() {
        if (attachedActivity instanceof BaseActivity) {
            ((BaseActivity) attachedActivity).dismissLoading();
        }
    }

    @Override
    public void onDestroyView() {
        // Read before super.onDestroyView, so a subclass that unregisters in its own onDestroyView
        // must do so after calling super for the registration to be restored later.
        onEventBus = EventBus.getDefault().isRegistered(this);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        unbinder.unbind();
        for (BasePresenter presenter : presenters) {
            presenter.detach();
        }
        presenters.clear();
        super.onDestroy();
    }
}
