/*
 * Plain Jackson bean with three values: the Centent text, urlList kept as a single String, and an
 * int goodsId. Unknown JSON keys are skipped, and the class is not Parcelable.
 */
package com.talnolin.pet.mvp.bean.order;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class WriteEvaluateBean {
    private String Centent;

    public String getUrlList() {
        return urlList;
    }

    public void setUrlList(String urlList) {
        this.urlList = urlList;
    }

    private String urlList;

    public String getCentent() {
        return Centent;
    }

    public void setCentent(String centent) {
        Centent = centent;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    /**
     * Defaults to 0 when the JSON has no matching key.
     */
    private int goodsId;
}
