/*
 * A paged response with optional lists of goods, pets, kennels and users plus a next string, on
 * top of BaseBean's fields. Each list reuses an element type from another package. Any list the
 * JSON leaves out stays null, so callers must check each list on its own.
 */
package com.talnolin.pet.mvp.bean.my;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.talnolin.pet.mvp.bean.BaseBean;
import com.talnolin.pet.mvp.bean.kennel.KennelBean;
import com.talnolin.pet.mvp.bean.mall.TopicGoodsListBean;
import com.talnolin.pet.mvp.bean.pet.TaoPetBean;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class MyBean extends BaseBean {
    private String next;
    /**
     * Elements reuse the nested TopicGood type of TopicGoodsListBean, so changing that type also
     * changes how this list parses.
     */
    private List<TopicGoodsListBean.TopicGood> goods;
    private List<TaoPetBean> pets;
    private List<KennelBean> kennels;
    private List<UsersBean> users;

    public String getNext() {
        return next;
    }

    public void setNext(String next) {
        this.next = next;
    }

    public List<TopicGoodsListBean.TopicGood> getGoods() {
        return goods;
    }

    public void setGoods(List<TopicGoodsListBean.TopicGood> goods) {
        this.goods = goods;
    }

    public List<TaoPetBean> getPets() {
        return pets;
    }

    public void setPets(List<TaoPetBean> pets) {
        this.pets = pets;
    }

    public List<KennelBean> getKennels() {
        return kennels;
    }

    public void setKennels(List<KennelBean> kennels) {
        this.kennels = kennels;
    }

    public List<UsersBean> getUsers() {
        return users;
    }

    public void setUsers(List<UsersBean> users) {
        this.users = users;
    }

    /**
     * Holds only an int userId and an int follow; the mapper leaves either at 0 when its key is
     * missing.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class UsersBean {
        private int userId;
        /**
         * An int rather than a boolean, so the JSON sends a number here and any non-zero value is
         * stored as is.
         */
        private int follow;

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public int getFollow() {
            return follow;
        }

        public void setFollow(int follow) {
            this.follow = follow;
        }
    }
}
