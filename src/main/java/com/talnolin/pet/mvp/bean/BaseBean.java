package com.talnolin.pet.mvp.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Flat reply envelope: code (1 = success), msg (trace id) and toast (text for the user) sit next to
 * the payload keys of every reply bean.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class BaseBean {
    private int code;
    private String msg;
    private String toast;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getToast() {
        return toast;
    }

    public void setToast(String toast) {
        this.toast = toast;
    }
}
