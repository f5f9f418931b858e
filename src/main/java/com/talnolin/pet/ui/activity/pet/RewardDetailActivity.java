package com.talnolin.pet.ui.activity.pet;

import android.os.Bundle;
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
import com.talnolin.pet.mvp.bean.kennel.KennelHonorBean;
import com.talnolin.pet.mvp.bean.subject.MediaBean;
import com.talnolin.pet.mvp.contract.FeedContract;
import com.talnolin.pet.mvp.network.error.NetworkException;
import com.talnolin.pet.mvp.presenter2.SearchPresenter;
import com.talnolin.pet.ui.adapter.media.MediaAdapter;
import com.talnolin.pet.util.ToastUtil;
import com.talnolin.pet.view.CommonTitleView;
import com.talnolin.pet.view.emptyview.EmptyRecyclerView;
import com.talnolin.pet.view.emptyview.NoDataOrErrorView;

import java.util.ArrayList;
import java.util.List;

/**
 * 说明：奖状详情页面
 */
@Route(path = "/pet/RewardDetailActivity")
public class RewardDetailActivity extends BaseActivity implements FeedContract.FeedListener {

    @BindView(R.id.title)
    CommonTitleView mCommonTitleView;
    @BindView(R.id.view_no_data)
    NoDataOrErrorView viewNoData;//无数据或者错误页面
    @BindView(R.id.recyclerView)
    EmptyRecyclerView recyclerView;

    /**
     * Filled from the "honor_id" extra by ARouter injection; stays 0 when the extra is absent.
     */
    @Autowired(name = "honor_id")
    int honorId;

    private MediaAdapter adapter;
    private List<MediaBean> mediaList = new ArrayList<>();
    private SearchPresenter presenter;

    @Override
    public void onSuccess(int type, Object o) {
        // Any loaded object must be a BaseBean; anything else fails this cast with a
        // ClassCastException.
        handleBeanResult(type, (BaseBean) o);
    }

    @Override
    public void onError(int type, Object o) {
        // Errors must arrive as NetworkException; handleErrorResult then reads its message, so a
        // null here would throw there.
        handleErrorResult(type, (NetworkException) o);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reward_detail;
    }

    @Override
    protected void initViews() {
        recyclerView.setBackgroundResource(R.color.bg_color);

        recyclerView.setEmptyView(viewNoData);
        // The adapter is given mediaList itself; the list is only cleared or appended to, never
        // reassigned.
        adapter = new MediaAdapter(mediaList);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        viewNoData.setRetryHandler(this::reloadData);
        mCommonTitleView.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void reloadData() {
        recyclerView.showLoading();
        requestData(true);
    }

    @Override
    protected void handleIntentExtras(Bundle bundle) {
        // Must run before requestData, which sends honorId to the presenter.
        ARouter.getInstance().inject(this);
        // The presenter is created here, so requestData and reloadData must not run before this
        // method.
        presenter = new SearchPresenter(this);
        addLifecycleCallback(presenter);
        requestData(true);
        recyclerView.showLoading();
    }

    /**
     * clear=true empties the list so the reply replaces the old items instead of being appended.
     */
    public void requestData(boolean clear) {
        if (clear) {
            mediaList.clear();
        }
        presenter.clearPage(honorId);
    }

    public void handleBeanResult(int type, BaseBean json) {
        // 104005: honor detail request
        if (104005 == type && json instanceof KennelHonorBean) {
            List<MediaBean> result = ((KennelHonorBean) json).getMedia();
            // A null media list from the bean would make addAll throw.
            mediaList.addAll(result);
            adapter.notifyDataSetChanged();
        }
        // Loading is dismissed for every type, including ones not handled above.
        hideLoading();
    }

    public void handleErrorResult(int type, NetworkException json) {
        hideLoading();
        // Only the honor request switches the list to its error view; the toast below applies to
        // any type.
        if (104005 == type) {
            recyclerView.showError();
        }
        if (!TextUtils.isEmpty(json.getErrorMessage())) {
            ToastUtil.show(json.getErrorMessage());
        }
    }

    private void hideLoading() {
        dismissLoading();
    }
}
