/*
 * Mutable wrapper around one AddrBean, which the no-argument constructor leaves null.
 */
package com.talnolin.pet.event;

import com.talnolin.pet.mvp.bean.my.AddrBean;

public class AddressHolder {
    public AddrBean mAddressBean;

    public AddressHolder(AddrBean addressBean) {
        mAddressBean = addressBean;
    }

    public AddressHolder() {
    }
}
