/*
 * Response bean that holds a list of OrderBean entries, each of which carries only an order_id.
 */
package com.talnolin.pet.mvp.bean.mall;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.talnolin.pet.mvp.bean.BaseBean;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class OrderQueryBean extends BaseBean {

    List<OrderBean> list;

    public static class OrderBean {
        public int order_id;
    }
}
