/*
 * Carries one search response as a Jackson-bound bean: separate lists of goods, feed entries,
 * topics, users, kennels and pets, plus a next string. Each list stays null when its key is absent
 * from the JSON, and unknown keys are ignored, so callers must null-check every list before use.
 */
package com.talnolin.pet.mvp.bean.search;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.talnolin.pet.mvp.bean.BaseBean;
import com.talnolin.pet.mvp.bean.kennel.KennelBean;
import com.talnolin.pet.mvp.bean.mall.TopicGoodsListBean;
import com.talnolin.pet.mvp.bean.pet.TaoPetBean;
import com.talnolin.pet.mvp.bean.subject.SubjectBean;
import com.talnolin.pet.mvp.bean.topic.TopicBean;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SearchBean extends BaseBean {

    /**
     * Element types reuse the nested classes that TopicGoodsListBean and SubjectBean define, so
     * entries bind here with the same shape as in those beans.
     */
    private List<TopicGoodsListBean.TopicGood> goods;
    /**
     * Stored as a String and not parsed; it stays null when the response has no next key.
     */
    private String next ;
    private List<SubjectBean.DataBean> feed;
    private List<TopicBean> topicList;
    private List<SearchUserBean> user;
    private List<KennelBean> kennel;
    private List<TaoPetBean> pet;

    public List<TopicGoodsListBean.TopicGood> getGoods() {
        return goods;
    }

    public void setGoods(List<TopicGoodsListBean.TopicGood> goods) {
        this.goods = goods;
    }

    public String getNext() {
        return next;
    }

    public void setNext(String next) {
        this.next = next;
    }

    public List<SubjectBean.DataBean> getFeed() {
        return feed;
    }

    public void setFeed(List<SubjectBean.DataBean> feed) {
        this.feed = feed;
    }

    public List<TopicBean> getTopicList() {
        return topicList;
    }

    public void setTopicList(List<TopicBean> topicList) {
        this.topicList = topicList;
    }

    public List<SearchUserBean> getUser() {
        return user;
    }

    public void setUser(List<SearchUserBean> user) {
        this.user = user;
    }

    public List<KennelBean> getKennel() {
        return kennel;
    }

    public void setKennel(List<KennelBean> kennel) {
        this.kennel = kennel;
    }

    public List<TaoPetBean> getPet() {
        return pet;
    }

    public void setPet(List<TaoPetBean> pet) {
        this.pet = pet;
    }
}
