/*
 * Jackson binds a launch reply into this bean: the BaseBean fields plus url, countdown and type,
 * with unknown keys ignored.
 */
package com.talnolin.pet.mvp.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.talnolin.pet.mvp.bean.BaseBean;

@JsonIgnoreProperties(ignoreUnknown = true)
public class LaunchBean extends BaseBean {
    private String url;
    /**
     * Stays 0 when the reply has no countdown key.
     */
    private int countdown;
    private String type;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getCountdown() {
        return countdown;
    }

    public void setCountdown(int countdown) {
        this.countdown = countdown;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
