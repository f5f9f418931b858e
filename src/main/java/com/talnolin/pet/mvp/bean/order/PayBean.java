/*
 * A response that carries an orderId beside BaseBean's fields; a missing id parses as 0.
 */
package com.talnolin.pet.mvp.bean.order;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.talnolin.pet.mvp.bean.BaseBean;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PayBean extends BaseBean {
    private int orderId;

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }
}
