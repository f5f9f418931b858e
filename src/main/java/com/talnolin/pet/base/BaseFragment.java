package com.talnolin.pet.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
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
