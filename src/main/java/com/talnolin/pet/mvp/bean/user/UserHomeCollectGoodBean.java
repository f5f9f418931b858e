/*
 * Paged response of collected goods. Jackson fills next and a list typed as the nested
 * TopicGoodsListBean.TopicGood, reusing that element type instead of declaring its own.
 */
package com.talnolin.pet.mvp.bean.user;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.talnolin.pet.mvp.bean.BaseBean;
import com.talnolin.pet.mvp.bean.mall.TopicGoodsListBean;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class UserHomeCollectGoodBean extends BaseBean {
    private String next;
    /**
     * Null when the list key is missing.
     */
    private List<TopicGoodsListBean.TopicGood> list;

    public String getNext() {
        return next;
    }

    public void setNext(String next) {
        this.next = next;
    }

    public List<TopicGoodsListBean.TopicGood> getList() {
        return list;
    }

    public void setList(List<TopicGoodsListBean.TopicGood> list) {
        this.list = list;
    }
}
