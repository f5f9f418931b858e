/*
 * Holds a reply's count key beside the code, msg and toast inherited from BaseBean, while Jackson
 * skips unknown keys.
 */
package com.talnolin.pet.mvp.bean.mall;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.talnolin.pet.mvp.bean.BaseBean;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CartCountBean extends BaseBean {
    /**
     * Stays 0 when the reply has no count key.
     */
    private int count;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
