/*
 * Relation detail parsed from JSON: an int sell, a commodityId, a desc string and a list of
 * RewardBean entries, on top of BaseBean's fields.
 */
package com.talnolin.pet.mvp.bean.pet;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.talnolin.pet.mvp.bean.BaseBean;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class RelationDetailBean extends BaseBean {
    /**
     * sell is an int, so the JSON sends a number here, and a missing key reads as 0.
     */
    private int sell;
    private int commodityId;
    private String desc;
    /**
     * Null when the JSON has no reward key; otherwise each element maps to a RewardBean.
     */
    private List<RewardBean> reward;

    public int getSell() {
        return sell;
    }

    public void setSell(int sell) {
        this.sell = sell;
    }

    public int getCommodityId() {
        return commodityId;
    }

    public void setCommodityId(int commodityId) {
        this.commodityId = commodityId;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public List<RewardBean> getReward() {
        return reward;
    }

    public void setReward(List<RewardBean> reward) {
        this.reward = reward;
    }
}
