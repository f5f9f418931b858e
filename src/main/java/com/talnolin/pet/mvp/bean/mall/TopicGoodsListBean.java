/*
 * Holds one deserialized list of TopicGood items with a next value kept as an opaque String.
 * TopicGood is a nested JSON shape with a goods id, display strings, a String price and a
 * pay_people count, and both classes skip unknown keys.
 */
package com.talnolin.pet.mvp.bean.mall;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.talnolin.pet.mvp.bean.BaseBean;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TopicGoodsListBean extends BaseBean {
    private String next;
    private List<TopicGood> list;

    public String getNext() {
        return next;
    }

    public void setNext(String next) {
        this.next = next;
    }

    public List<TopicGood> getList() {
        return list;
    }

    public void setList(List<TopicGood> list) {
        this.list = list;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class TopicGood {
        private int goods_id;
        private String icon;
        private String title;
        private String desc;
        /**
         * price stays a String as sent; nothing here parses it.
         */
        private String price;
        /**
         * pay_people is an int, so a missing key reads as 0, the same as an explicit zero count.
         */
        private int pay_people;

        public int getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(int goods_id) {
            this.goods_id = goods_id;
        }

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

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public int getPay_people() {
            return pay_people;
        }

        public void setPay_people(int pay_people) {
            this.pay_people = pay_people;
        }
    }
}
