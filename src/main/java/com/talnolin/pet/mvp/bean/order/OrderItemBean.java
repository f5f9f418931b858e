/*
 * A single order entry that carries only an orderId. Other JSON keys are ignored, and a missing id
 * reads as 0.
 */
package com.talnolin.pet.mvp.bean.order;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class OrderItemBean {
    private int orderId;

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }
}
