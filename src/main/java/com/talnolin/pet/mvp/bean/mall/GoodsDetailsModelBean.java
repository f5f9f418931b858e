/*
 * Response wrapper that adds a single data object of type GoodsDetailsData on top of BaseBean.
 */
package com.talnolin.pet.mvp.bean.mall;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.talnolin.pet.mvp.bean.BaseBean;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GoodsDetailsModelBean extends BaseBean {
    private GoodsDetailsData data;

    public GoodsDetailsData getData() {
        return data;
    }

    public void setData(GoodsDetailsData data) {
        this.data = data;
    }

}
