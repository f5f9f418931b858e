/*
 * Describes one SKU option from JSON with an id, storage, name, specifications, a String price and
 * an int checked value.
 */
package com.talnolin.pet.mvp.bean.mall;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SkuBean {
    /**
     * sku_id and storage have getters but no setters, so other code can read them but cannot
     * change them through this class.
     */
    private int sku_id;
    private int storage;
    private String name;
    private String specifications;
    private String price;
    /**
     * checked is an int, so it reads as 0 when the key is missing.
     */
    private int checked;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSpecifications() {
        return specifications;
    }

    public void setSpecifications(String specifications) {
        this.specifications = specifications;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getChecked() {
        return checked;
    }

    public void setChecked(int checked) {
        this.checked = checked;
    }

    public int getSku_id() {
        return sku_id;
    }

    public int getStorage() {
        return storage;
    }
}
