/*
 * Carries one count read from JSON; unknown keys are ignored.
 */
package com.talnolin.pet.mvp.bean.comment;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.talnolin.pet.mvp.bean.BaseBean;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CommentCountBean extends BaseBean {
    int count;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
