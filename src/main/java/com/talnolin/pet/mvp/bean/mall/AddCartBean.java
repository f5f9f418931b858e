/*
 * Holds one cart entry bound from JSON: a String cart_id, int sku, goods and seller ids, display
 * strings, storage and number counts, and a nested PetBean. The getters and setters use the
 * snake_case field names, so Jackson maps keys such as sku_id directly without renaming
 * annotations, and it skips unknown keys.
 */
package com.talnolin.pet.mvp.bean.mall;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.talnolin.pet.mvp.bean.BaseBean;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AddCartBean extends BaseBean {
    /**
     * cart_id is a String here, while CartListBean stores it as an int, so moving a value between
     * the two needs parsing.
     */
    private String cart_id;
    private int sku_id;
    private int goods_id;
    private int seller_id;
    private String name;
    /**
     * price is kept as a String and nothing here parses it, so any arithmetic needs an explicit
     * conversion.
     */
    private String price;
    private String icon;
    private int storage;
    private String specifications;
    private int number;
    /**
     * PetBean from this package; null when the JSON has no pet key.
     */
    private PetBean pet;

    public String getCart_id() {
        return cart_id;
    }

    public void setCart_id(String cart_id) {
        this.cart_id = cart_id;
    }

    public int getSku_id() {
        return sku_id;
    }

    public void setSku_id(int sku_id) {
        this.sku_id = sku_id;
    }

    public int getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(int goods_id) {
        this.goods_id = goods_id;
    }

    public int getSeller_id() {
        return seller_id;
    }

    public void setSeller_id(int seller_id) {
        this.seller_id = seller_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getStorage() {
        return storage;
    }

    public void setStorage(int storage) {
        this.storage = storage;
    }

    public String getSpecifications() {
        return specifications;
    }

    public void setSpecifications(String specifications) {
        this.specifications = specifications;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public PetBean getPet() {
        return pet;
    }

    public void setPet(PetBean pet) {
        this.pet = pet;
    }
}
