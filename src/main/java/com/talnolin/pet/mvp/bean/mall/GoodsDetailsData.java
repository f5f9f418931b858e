/*
 * Describes one goods detail response: an id, title strings, a price string, two MediaBean lists,
 * SKU options, tags, service and parameter entries, recommendations and a brand. Unlike most beans
 * here it does not extend BaseBean. Jackson fills it through setters and skips unknown keys, and
 * any absent list or brand stays null.
 */
package com.talnolin.pet.mvp.bean.mall;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.talnolin.pet.mvp.bean.subject.MediaBean;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GoodsDetailsData {
    private int goods_id;
    private String title;
    private String sub_title;
    /**
     * mail_price is a String kept exactly as sent, with no parsing.
     */
    private String mail_price;
    private List<MediaBean> medias;
    /**
     * medias and desc share the MediaBean type but bind from different keys, so each needs its own
     * null check.
     */
    private List<MediaBean> desc;
    private List<SkuBean> sku;
    private List<String> tags;
    /**
     * service and params both hold ParamsBean title, content and url triples, filled from the keys
     * service and params.
     */
    private List<ParamsBean> service;
    private List<ParamsBean> params;
    private List<RecommendBean> recommend;
    private BrandBean brand;

    public int getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(int goods_id) {
        this.goods_id = goods_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSub_title() {
        return sub_title;
    }

    public void setSub_title(String sub_title) {
        this.sub_title = sub_title;
    }

    public String getMail_price() {
        return mail_price;
    }

    public void setMail_price(String mail_price) {
        this.mail_price = mail_price;
    }

    public List<MediaBean> getMedias() {
        return medias;
    }

    public void setMedias(List<MediaBean> medias) {
        this.medias = medias;
    }

    public List<MediaBean> getDesc() {
        return desc;
    }

    public void setDesc(List<MediaBean> desc) {
        this.desc = desc;
    }

    public List<SkuBean> getSku() {
        return sku;
    }

    public void setSku(List<SkuBean> sku) {
        this.sku = sku;
    }

    public List<String> getTags() {
        return tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public List<ParamsBean> getService() {
        return service;
    }

    public void setService(List<ParamsBean> service) {
        this.service = service;
    }

    public List<ParamsBean> getParams() {
        return params;
    }

    public void setParams(List<ParamsBean> params) {
        this.params = params;
    }

    public List<RecommendBean> getRecommend() {
        return recommend;
    }

    public void setRecommend(List<RecommendBean> recommend) {
        this.recommend = recommend;
    }

    public BrandBean getBrand() {
        return brand;
    }

    public void setBrand(BrandBean brand) {
        this.brand = brand;
    }

    /**
     * Nested brand holder with a name and an area string, both null when missing.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class BrandBean {
        private String name;
        private String area;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }
    }
}
