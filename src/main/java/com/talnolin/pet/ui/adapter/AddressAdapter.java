/*
 * Binds each AddrBean to one item_address row: the name, phone and address text. It also registers
 * address_edit as a child-click view, so taps on it reach the adapter's item-child click listener
 * with the row position.
 */
package com.talnolin.pet.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnolin.pet.R;
import com.talnolin.pet.mvp.bean.my.AddrBean;

import java.util.List;

public class AddressAdapter extends BaseQuickAdapter<AddrBean, BaseViewHolder> {

    public AddressAdapter( List<AddrBean> data) {
        super(R.layout.item_address, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AddrBean item) {
        helper.setText(R.id.address_name,item.getName());
        helper.setText(R.id.address_phonenum,item.getPhone());
        helper.setText(R.id.address_detail,item.getAddr());
        helper.addOnClickListener(R.id.address_edit);
    }
}
