package com.talnolin.pet.base;

/**
 * 首页各tab页的基类, 所在页面通过 onRefresh() 让其刷新
 */
public abstract class BaseMainRefreshFragment extends BaseFragment {

    public abstract void onRefresh();
}
