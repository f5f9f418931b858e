/*
 * Response wrapper that puts a list of ShopPriceBean entries, one per seller, on top of BaseBean.
 */
package com.talnolin.pet.mvp.bean.mall;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.talnolin.pet.mvp.bean.BaseBean;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ShopPriceListBean extends BaseBean {
    private List<ShopPriceBean> list;

    public List<ShopPriceBean> getList() {
        return list;
    }

    public void setList(List<ShopPriceBean> list) {
        this.list = list;
    }

}
