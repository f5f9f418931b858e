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

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Fragment基类: 加载布局并绑定视图, 依次调用 initViews -> initData -> initListener, 销毁时释放登记的presenter
 */
public abstract class BaseFragment extends Fragment {
    protected Activity attachedActivity;
    protected Context context;

    private Unbinder unbinder;
    private final List<BasePresenter> presenters = new ArrayList<>();
    private boolean lazyLoaded;

    protected abstract int getLayoutId();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        attachedActivity = (Activity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        initData();
        initListener();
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
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        for (BasePresenter presenter : presenters) {
            presenter.detach();
        }
        presenters.clear();
        super.onDestroy();
    }
}
