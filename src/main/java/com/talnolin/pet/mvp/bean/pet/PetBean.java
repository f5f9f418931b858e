/*
 * A short pet entry with avatar, content and price, all strings, so price is kept as text with no
 * numeric parsing. PayBeforeBean declares its own nested PetBean with different fields.
 */
package com.talnolin.pet.mvp.bean.pet;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PetBean {
    private String avatar;
    private String content;
    private String price;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
