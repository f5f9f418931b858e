/*
 * Holds one recommended goods entry with icon, title, a String price and an int goods_id, bound
 * from JSON through setters. It does not extend BaseBean, unknown keys are ignored, and a missing
 * goods_id reads as 0.
 */
package com.talnolin.pet.mvp.bean.mall;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class RecommendBean {
    private String icon;
    private String title;
    private String price;
    private int goods_id;

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(int goods_id) {
        this.goods_id = goods_id;
    }
}
