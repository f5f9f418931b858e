/*
 * Collects one goods entry's evaluation input: its id, a list of SKU beans, the picked LocalMedia
 * items and the typed text. It neither extends BaseBean nor implements Parcelable, so it travels
 * only as a plain object or through Jackson.
 */
package com.talnolin.pet.mvp.bean.mall;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.luck.picture.lib.entity.LocalMedia;
import com.talnolin.pet.mvp.bean.order.MallOrderItemBean;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class EcaluateGoodsBean {
    /**
     * Public, yet it also has a getter and setter, so callers can use either route to the same
     * value.
     */
    public int goods_id;
    private List<MallOrderItemBean.SkusBean> skus;
    private List<LocalMedia> localMediaList;
    private String evaluateContent;

    public int getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(int goods_id) {
        this.goods_id = goods_id;
    }

    public List<MallOrderItemBean.SkusBean> getSkus() {
        return skus;
    }

    public void setSkus(List<MallOrderItemBean.SkusBean> skus) {
        this.skus = skus;
    }

    public List<LocalMedia> getLocalMediaList() {
        return localMediaList;
    }

    public void setLocalMediaList(List<LocalMedia> localMediaList) {
        this.localMediaList = localMediaList;
    }

    public String getEvaluateContent() {
        return evaluateContent;
    }

    public void setEvaluateContent(String evaluateContent) {
        this.evaluateContent = evaluateContent;
    }


}
