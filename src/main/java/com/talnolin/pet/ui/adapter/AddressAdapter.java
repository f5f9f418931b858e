package com.talnolin.pet.ui.adapter;

import com.a.a.a.a.c_2;
import com.a.a.a.a.e_2;
import com.talnolin.pet.R;
import com.talnolin.pet.mvp.bean.my.AddrBean;

import java.util.List;

/**
 * One item_address row per AddrBean, showing name, phone and address text.
 */
public class AddressAdapter extends c_2<AddrBean, e_2> {

    public AddressAdapter( List<AddrBean> data) {
        super(R.layout.item_address, data);
    }

    @Override
    protected void a(e_2 helper, AddrBean item) {
        helper.a(R.id.address_name,item.getName());
        helper.a(R.id.address_phonenum,item.getPhone());
        helper.a(R.id.address_detail,item.getAddr());
        helper.b(R.id.address_edit);
    }
}
