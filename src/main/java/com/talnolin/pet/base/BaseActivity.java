/*
 * Base for activities that owns the view binding, an ImmersionBar, optional EventBus registration,
 * a lazily built loading dialog and the list of presenters registered through
 * addLifecycleCallback. onCreate sets up each of these before the subclass hooks run. onDestroy
 * undoes them before super.onDestroy, so subclasses never tear them down themselves.
 */
package com.talnolin.pet.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.gyf.barlibrary.ImmersionBar;
import com.talnolin.pet.mvp.presenter2.BasePresenter;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import org.greenrobot.eventbus.EventBus;

/**
 * Activity基类: 设置布局并绑定视图, 依次调用 initViews -> handleIntentExtras -> initData -> initListener,
 * 页面销毁时解除绑定并释放登记的presenter
 */
public abstract class BaseActivity extends AppCompatActivity {
    protected Activity activity;
    protected Context context;
    protected ImmersionBar immersionBar;

    private Unbinder unbinder;
    private ProgressDialog loadingDialog;
    private final List<BasePresenter> presenters = new ArrayList<>();

    protected abstract int getLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        context = this;
        // The layout must be set before ButterKnife.bind, otherwise the bound views are not found
        // in the window.
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        immersionBar = ImmersionBar.with(this);
        initStatusBar();
        // Registering before the hooks lets events posted during initViews or initData reach this
        // activity. onDestroy unregisters only if useEventBus still returns true, so it must
        // return the same value both times.
        if (useEventBus()) {
            EventBus.getDefault().register(this);
        }
        initViews();
        // getExtras() returns null when the intent has no extras, so overrides must handle a null
        // bundle.
        handleIntentExtras(getIntent().getExtras());
        initData();
        initListener();
    }

    protected void initStatusBar() {
    }

    protected void handleIntentExtras(Bundle extras) {
    }

    protected void initViews() {
    }

    protected void initData() {
    }

    protected void initListener() {
    }

    /**
     * Subclasses that receive events here return true; the base then registers and unregisters them.
     */
    public boolean useEventBus() {
        return false;
    }

    /**
     * 登记presenter, 页面销毁时释放
     */
    public void addLifecycleCallback(BasePresenter presenter) {
        presenters.add(presenter);
    }

    public void showLoading() {
        // Built once and reused; it is not cancelable, so the back key does not close it while
        // work runs.
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setCancelable(false);
        }
        loadingDialog.show();
    }

    public void showLoadingMessage(String message) {
        showLoading();
        loadingDialog.setMessage(message);
    }

    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        dismissLoading();
        for (BasePresenter presenter : presenters) {
            presenter.detach();
        }
        presenters.clear();
        if (useEventBus()) {
            EventBus.getDefault().unregister(this);
        }
        unbinder.unbind();
        super.onDestroy();
    }
}
