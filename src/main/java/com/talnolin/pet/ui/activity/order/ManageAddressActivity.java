/*
 * Shows the user's saved addresses in an EmptyRecyclerView backed by a shared list. It loads them
 * through LoginPresenter, whose replies come back through onSuccess and onError tagged with an
 * apiAction, and only action 110004 changes the list. The add button opens the address editor with
 * no address, and a row's child views open it with that row's AddrBean. When needClick is set,
 * tapping a row posts its AddrBean on EventBus and closes the screen. The screen registers on
 * EventBus and reloads when a Payload with code 302 arrives. initData uses the adapter built in
 * initViews, and loadAddresses needs the presenter created in handleIntentExtras.
 */
package com.talnolin.pet.ui.activity.order;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.talnolin.pet.R;
import com.talnolin.pet.base.BaseActivity;
import com.talnolin.pet.event.Payload;
import com.talnolin.pet.mvp.bean.BaseBean;
import com.talnolin.pet.mvp.bean.my.AddrBean;
import com.talnolin.pet.mvp.bean.my.AddrListBean;
import com.talnolin.pet.mvp.contract.PetDetailContract;
import com.talnolin.pet.mvp.network.error.NetworkException;
import com.talnolin.pet.mvp.presenter2.LoginPresenter;
import com.talnolin.pet.ui.adapter.AddressAdapter;
import com.talnolin.pet.util.AppRouter;
import com.talnolin.pet.util.PetUtils;
import com.talnolin.pet.util.ToastUtil;
import com.talnolin.pet.view.CommonTitleView;
import com.talnolin.pet.view.emptyview.EmptyRecyclerView;
import com.talnolin.pet.view.emptyview.NoDataOrErrorView;
import com.ruffian.library.widget.RTextView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * package:com.talnolin.pet.ui.activity.order
 * description:管理地址
 */
@Route(path = "/order/ManageAddressActivity")
public class ManageAddressActivity extends BaseActivity implements PetDetailContract.PetDetailListener {
    @BindView(R.id.title)
    CommonTitleView title;
    @BindView(R.id.recycler_address)
    EmptyRecyclerView recyclerAddress;
    @BindView(R.id.tv_add_address)
    RTextView tvAddAddress;
    @BindView(R.id.view_no_data)
    NoDataOrErrorView viewNoData;
    private LoginPresenter presenter;
    private AddressAdapter adapter; // 地址Adapter
    /**
     * Both click handlers index into this list by adapter position. It changes only through clear
     * and addAll followed by notifyDataSetChanged, so it must stay in step with the rows on
     * screen.
     */
    List<AddrBean> addressList = new ArrayList<>(); // 地址列表

    @Autowired(name = "addr_need_click")
    boolean needClick; // true 点击item时回传选中的地址


    @Override
    public void onSuccess(int apiAction, Object data) {
        // The payload is cast to BaseBean, so any other type passed here throws
        // ClassCastException.
        onAddrListResult(apiAction, (BaseBean) data);
    }

    @Override
    public void onError(int apiAction, Object networkException) {
        onNetworkError(apiAction, (NetworkException) networkException);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_manage_address;
    }

    @Override
    protected void initViews() {
        // The inject call must run before initData reads needClick, or tapping a row will never
        // return an address.
        ARouter.getInstance().inject(this);

        recyclerAddress.setBackgroundResource(R.color.bg_color);
        // The empty view also serves as the error and retry view. Its retry handler is installed
        // in initData.
        recyclerAddress.setEmptyView(viewNoData);
        adapter = new AddressAdapter(addressList);
        recyclerAddress.setLayoutManager(new LinearLayoutManager(activity));
        recyclerAddress.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // Retry shows the loading state first, then starts the same full load as the first open.
        viewNoData.setRetryHandler(() -> reloadAddresses());
        title.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // isFastClick drops a quick second tap, so the back button closes the screen only
                // once.
                if (!PetUtils.isFastClick())
                    finish();
            }
        });
        tvAddAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PetUtils.isFastClick()) return;
                AppRouter.openAddAddress(null);
            }
        });

        // A tap on a row's child view opens the editor for that row's address. The plain add
        // button passes null instead of an address.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (PetUtils.isFastClick()) return;
                //编辑地址;
                AppRouter.openAddAddress(addressList.get(position));
            }
        });
        // Without needClick, no item listener is set, so taps on a row's body do nothing.
        if (needClick) {
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The chosen AddrBean goes to every EventBus subscriber of that type, and then
                    // the screen closes. There is no fast-click guard here.
                    EventBus.getDefault().post(addressList.get(position));
                    finish();
                }
            });
        }
        // Registration lets updateAddr receive Payload events. onDestroy undoes it.
        EventBus.getDefault().register(this);
    }

    private void reloadAddresses() {
        recyclerAddress.showLoading();
        loadAddresses(true);
    }

    @Override
    protected void handleIntentExtras(Bundle intentExtras) {
        // The presenter is created here and tied to the activity lifecycle before the first load,
        // which calls presenter.showDetail.
        presenter = new LoginPresenter(this);
        addLifecycleCallback(presenter);
        recyclerAddress.showLoading();
        loadAddresses(true);
    }

    public void onAddrListResult(int apiAction, BaseBean data) {

        // Other action codes skip the list update but still reach refreshEmptyState.
        if (110004 == apiAction) {
            // The reply replaces the rows, so they stay valid while the request runs.
            addressList.clear();
            // The adapter is told about the clear right away, so an empty or unexpected reply
            // never leaves old rows on screen.
            adapter.notifyDataSetChanged();
            // A reply that is not an AddrListBean, or whose list PetUtils.isListEmpty reports as
            // empty, shows the empty view over an already cleared list.
            if (data instanceof AddrListBean) {
                AddrListBean addrListBean = (AddrListBean) data;
                if (PetUtils.isListEmpty(addrListBean.getList())) {
                    recyclerAddress.showEmpty();
                } else {
                    //地址列表
                    addressList.addAll(addrListBean.getList());
                    adapter.notifyDataSetChanged();
                }
            } else {
                recyclerAddress.showEmpty();
            }
        }
        refreshEmptyState();
    }

    public void onNetworkError(int apiAction, NetworkException networkException) {
        // The error view is only shown for the list request. A non-empty error message is toasted
        // for any action.
        if (110004 == apiAction) {
            //地址列表
            recyclerAddress.showError();
        }
        if (!TextUtils.isEmpty(networkException.getErrorMessage())) {
            ToastUtil.show(networkException.getErrorMessage());
        }
        refreshEmptyState();

    }

    /**
     * Every load is a full reload: the reply replaces the list.
     */
    private void loadAddresses(boolean reset) {
        presenter.showDetail();
    }

    private void refreshEmptyState() {
        // Only the loading dialog is dismissed here. The recycler's own empty or error state is
        // set by the callers.
        dismissLoading();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Any exception from unregister is swallowed so that onDestroy always completes.
        try {
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {

        }
    }

    @Subscribe
    public void updateAddr(Payload payload) {
        // Payloads with any other code are ignored. Unlike retry, this reload does not call
        // showLoading first.
        if (payload.getCode() == 302) {
            loadAddresses(true);
        }
    }
}
