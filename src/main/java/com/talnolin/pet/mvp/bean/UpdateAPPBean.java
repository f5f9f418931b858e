/*
 * Jackson binds an update reply into this bean; the snake_case getter names such as getVer_code
 * make the JSON keys ver_code and ver_name.
 */
package com.talnolin.pet.mvp.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.talnolin.pet.mvp.bean.BaseBean;

@JsonIgnoreProperties(ignoreUnknown = true)
public class UpdateAPPBean extends BaseBean {
    private int ver_code;
    private String ver_name;
    private String url;
    private String info;
    /**
     * Stays false when the reply has no force key.
     */
    private boolean force;

    public int getVer_code() {
        return ver_code;
    }

    public void setVer_code(int ver_code) {
        this.ver_code = ver_code;
    }

    public String getVer_name() {
        return ver_name;
    }

    public void setVer_name(String ver_name) {
        this.ver_name = ver_name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public boolean isForce() {
        return force;
    }

    public void setForce(boolean force) {
        this.force = force;
    }

    /**
     * True when the reply offers a version to download (a version code is given).
     */
    public boolean notifyUpdate() {
        // Compares only with zero, not with the installed version: a reply without ver_code gives
        // 0 and returns false, while ver_code 5 returns true.
        return ver_code > 0;
    }
}
