package com.talnolin.pet.mvp.api;

import c.a.ab;
import h.c.c_2;
import h.c.e_2;
import h.c.o;

import com.talnolin.pet.mvp.bean.BaseBean;
import com.talnolin.pet.mvp.bean.my.AddAddrBean;
import com.talnolin.pet.mvp.bean.my.AddrBean;
import com.talnolin.pet.mvp.bean.my.AddrListBean;

/**
 * 收货地址api
 */

public interface AddressApi {

    /**
     * Takes no parameters and has no next value, unlike the paged lists.
     */
    @o(a = "/addr/list")
   ab<AddrListBean> listAddresses();

    @e_2
    @o(a = "/addr/delete")
   ab<BaseBean> deleteAddress(@c_2(a = "id") int id);

    /**
     * Every edit sends the id together with name, addr and phone.
     */
    @e_2
    @o(a = "addr/edit")
   ab<BaseBean> editAddress(@c_2(a = "id") int id, @c_2(a = "name") String name,
                                         @c_2(a = "addr") String addr, @c_2(a = "phone") String phone);

    /**
     * Returns AddAddrBean rather than BaseBean.
     */
    @e_2
    @o(a = "/addr/add")
   ab<AddAddrBean> addAddress(@c_2(a = "name") String name,
                                           @c_2(a = "addr") String addr, @c_2(a = "phone") String phone);

    @o(a = "addr/def")
   ab<AddrBean> getDefaultAddress();
}
