/*
 * Creates a new shipping address, or edits an existing one when an AddrBean arrives in the intent.
 * In edit mode the fields are prefilled, and the title's right action, labelled with the delete
 * string, sends the address id to the presenter. Saving checks that name, phone and address are
 * all non-blank, shows a loading state and calls the presenter. The presenter's results come back
 * through onSuccess and onError. Those either post an event and close the screen, or show the
 * error text.
 */
package com.talnolin.pet.ui.activity.order;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.talnolin.pet.R;
import com.talnolin.pet.base.BaseActivity;
import com.talnolin.pet.event.Payload;
import com.talnolin.pet.mvp.bean.BaseBean;
import com.talnolin.pet.mvp.bean.my.AddrBean;
import com.talnolin.pet.mvp.contract.PetDetailContract;
import com.talnolin.pet.mvp.network.error.NetworkException;
import com.talnolin.pet.mvp.presenter2.LoginPresenter;
import com.talnolin.pet.util.PetUtils;
import com.talnolin.pet.util.ToastUtil;
import com.talnolin.pet.view.CommonTitleView;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述：添加收货地址
 */
@Route(path = "/order/AddAddressActivity")
public class AddAddressActivity extends BaseActivity implements PetDetailContract.PetDetailListener {

    @BindView(R.id.et_consignee_phone)
    EditText etConsigneePhone;
    @BindView(R.id.et_detailed_address)
    EditText etDetailedAddress;

    private LoginPresenter presenter;
    /**
     * Null means add mode. Otherwise its id is sent with every save and with the right title
     * action.
     */
    @Autowired(name = "add_edit_address")
    AddrBean addressToEdit;
    @BindView(R.id.et_user_name)
    EditText etUserName;
    @BindView(R.id.title)
    CommonTitleView mCommonTitleView;

    @Override
    public void onSuccess(int type, Object result) {
        // The type code is passed on, but onSaveSuccess treats every success the same way.
        onSaveSuccess(type, (BaseBean) result);
    }

    @Override
    public void onError(int type, Object error) {
        onSaveError(type,(NetworkException) error);
    }

    @Override
    protected void initViews() {
        // Injection must come first, because the mode check below reads addressToEdit.
        ARouter.getInstance().inject(this);
        if (addressToEdit == null) {
            mCommonTitleView.setTitleText(getString(R.string.add_address_add_title));
        }else{
            mCommonTitleView.setTitleText(getString(R.string.add_address_edit_title));
            mCommonTitleView.setRightText(getString(R.string.delete));
            mCommonTitleView.setRightTextColor(getResources().getColor(R.color._802C2954));
            etUserName.setText(addressToEdit.getName());
            etConsigneePhone.setText(addressToEdit.getPhone());
            etDetailedAddress.setText(addressToEdit.getAddr());
        }
    }

    @Override
    protected void initData() {
        mCommonTitleView.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The right click listener is set only in edit mode. In add mode no listener is attached.
        if (addressToEdit != null) {
            mCommonTitleView.setOnRightClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.showDetailById(addressToEdit.getAddrId());
                }
            });
        }
    }

    @OnClick({R.id.txt_keep})
    public void click(View v){
        // Repeated taps caught by PetUtils.isFastClick are dropped before any validation.
        if (PetUtils.isFastClick())return;
        int id = v.getId();
        if (id == R.id.txt_keep){
            String userName = etUserName.getText().toString().trim();
            String mobileNumber = etConsigneePhone.getText().toString().trim();
            String detailAddress = etDetailedAddress.getText().toString().trim();
            // All three trimmed fields must be non-empty. A phone made only of spaces counts as
            // empty and shows the info_input_tips toast.
            if (!TextUtils.isEmpty(userName) && !TextUtils.isEmpty(mobileNumber) && !TextUtils.isEmpty(detailAddress)) {
                showLoading();
                if(addressToEdit == null){
                    // The arguments go in the order name, then detail address, then phone.
                    presenter.showDetailText(userName,detailAddress,mobileNumber);
                }else{
                    int id1 = addressToEdit.getAddrId();
                    presenter.showDetailFields(id1,userName,detailAddress,mobileNumber);
                }
            } else {
                ToastUtil.show(getString(R.string.info_input_tips));
            }
        }
    }

    @Override
    protected void handleIntentExtras(Bundle intent) {
        // The presenter is created here, so the save click and the right action both need this to
        // have run first.
        presenter = new LoginPresenter(this);
        addLifecycleCallback(presenter);
    }

    public void onSaveSuccess(int code, BaseBean bean) {
        // Posts Payload(302) on the default EventBus, then hides the loading state and closes the
        // screen.
        EventBus.getDefault().post(new Payload(302));
        dismissLoading();
        finish();
    }

    public void onSaveError(int code, NetworkException e) {
        dismissLoading();
        // Loading is hidden on every error. A toast appears only when the exception carries a
        // non-empty message.
        if (!TextUtils.isEmpty(e.getErrorMessage())) {
            ToastUtil.show(e.getErrorMessage());
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_address;
    }
}
