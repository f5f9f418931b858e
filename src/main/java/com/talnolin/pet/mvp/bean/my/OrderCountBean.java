/*
 * Three order counters parsed from JSON on top of BaseBean: w_receive, w_evaluate and complete.
 * Each stays 0 when its key is absent, and unknown keys are skipped. The empty constructor gives
 * Jackson a no-argument way to build the object.
 */
package com.talnolin.pet.mvp.bean.my;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.talnolin.pet.mvp.bean.BaseBean;

@JsonIgnoreProperties(ignoreUnknown = true)
public class OrderCountBean extends BaseBean {
    private int w_receive;
    private int w_evaluate;
    private int complete;

    public OrderCountBean() {

    }

    public int getW_receive() {
        return w_receive;
    }

    public void setW_receive(int w_receive) {
        this.w_receive = w_receive;
    }

    public int getW_evaluate() {
        return w_evaluate;
    }

    public void setW_evaluate(int w_evaluate) {
        this.w_evaluate = w_evaluate;
    }

    public int getComplete() {
        return complete;
    }

    public void setComplete(int complete) {
        this.complete = complete;
    }
}
