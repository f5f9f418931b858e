/*
 * Shows shipment tracking for one order: carrier name, tracking number, time and a list of
 * tracking entries. initViews injects orderId and attaches an adapter backed by logisticsItems.
 * handleIntentExtras then creates the presenter and requests data with that id. The answer arrives
 * through onSuccess or onError, which either fill the header and list or show the empty or error
 * state. Tapping ll_copy puts the displayed tracking number on the clipboard.
 */
package com.talnolin.pet.ui.activity.order;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.talnolin.pet.R;
import com.talnolin.pet.base.BaseActivity;
import com.talnolin.pet.mvp.bean.BaseBean;
import com.talnolin.pet.mvp.bean.mall.LogisticsQueryBean;
import com.talnolin.pet.mvp.contract.ProfileContract;
import com.talnolin.pet.mvp.network.error.NetworkException;
import com.talnolin.pet.mvp.presenter2.PetPresenter;
import com.talnolin.pet.ui.adapter.goods.LogisticsAdapter;
import com.talnolin.pet.util.PetUtils;
import com.talnolin.pet.util.ToastUtil;
import com.talnolin.pet.view.CommonTitleView;
import com.talnolin.pet.view.emptyview.EmptyRecyclerView;
import com.talnolin.pet.view.emptyview.NoDataOrErrorView;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/order/LogisticsActivity")
public class LogisticsActivity extends BaseActivity implements ProfileContract.ProfileListener {
    @BindView(R.id.tv_logistics_name)
    TextView tvLogisticsName;
    @BindView(R.id.tv_logistics_num)
    TextView tvLogisticsNum;
    @BindView(R.id.tv_logistics_time)
    TextView tvLogisticsTime;
    @BindView(R.id.title)
    CommonTitleView title;
    @BindView(R.id.view_no_data)
    NoDataOrErrorView viewNoData;
    @BindView(R.id.recyclerView)
    EmptyRecyclerView recyclerView;
    @Autowired(name = "order_id")
    int orderId;
    /**
     * The adapter renders this same list, so it is changed in place and followed by
     * notifyDataSetChanged rather than replaced.
     */
    private List<LogisticsQueryBean.LogisticsItemBean> logisticsItems = new ArrayList<>();
    private PetPresenter presenter;
    private LogisticsAdapter adapter;
    private ClipboardManager clipboardManager;

    @Override
    public void onSuccess(int type, Object result) {
        onLogisticsLoaded(type, (BaseBean) result);
    }

    @Override
    public void onError(int type, Object error) {
        onLoadError(type, (NetworkException) error);
    }

    @Override
    protected void initViews() {
        // Looked up once here and reused by the copy handler.
        clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        ARouter.getInstance().inject(this);
        recyclerView.setBackgroundResource(R.color.white);
        recyclerView.setEmptyView(viewNoData);
        adapter = new LogisticsAdapter(logisticsItems);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        title.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @OnClick({R.id.ll_copy})
    public void click(View v) {
        if (PetUtils.isFastClick()) return;
        int id = v.getId();
        if (id == R.id.ll_copy) {
            // Copies the trimmed text shown in tvLogisticsNum, labelled with the tracking_number
            // string. An empty view yields an empty clip.
            ClipData clipData = ClipData.newPlainText(getString(R.string.tracking_number), tvLogisticsNum.getText().toString().trim());
            clipboardManager.setPrimaryClip(clipData);
            ToastUtil.show(getString(R.string.copy_success));
        }
    }

    @Override
    protected void handleIntentExtras(Bundle intent) {
        presenter = new PetPresenter(this);
        addLifecycleCallback(presenter);
        // The list's loading state is requested before the fetch starts.
        recyclerView.showLoading();
        loadLogistics(true);
    }

    public void onLogisticsLoaded(int code, BaseBean result) {
        dismissLoading();

        // Only results of type 112011 are applied. Any other type only dismisses the loading state
        // and leaves the header and list untouched.
        if (code == 112011) {
            LogisticsQueryBean bean = (LogisticsQueryBean) result;
            if (bean != null) {
                tvLogisticsName.setText(bean.getName());
                tvLogisticsNum.setText(bean.getLogistics_code());
                tvLogisticsTime.setText(bean.getCt());
                // A null bean and an empty tracking list both end in showEmpty. For a non-null
                // bean, the header still shows whatever it carried.
                if (PetUtils.isListEmpty(bean.getList())){
                    recyclerView.showEmpty();
                }else{
                    // Clears before adding, so a repeated load replaces the entries instead of
                    // appending to them.
                    logisticsItems.clear();
                    logisticsItems.addAll(bean.getList());
                    adapter.notifyDataSetChanged();
                }
            } else {
                recyclerView.showEmpty();
            }
        }
    }

    public void onLoadError(int code, NetworkException error) {
        // Errors dismiss the loading dialog and show the error view; no message is shown.
        dismissLoading();
        recyclerView.showError();
    }

    private void loadLogistics(boolean isRefresh) {
        // Only a refresh empties the list up front. The single call site passes true.
        if (isRefresh) {
            logisticsItems.clear();
        }
        // The order id is passed to presenter.deletePet. That presenter was created with this
        // activity as its listener, and results come back to onSuccess and onError.
        presenter.deletePet(orderId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_logistics;
    }
}
