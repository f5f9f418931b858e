/*
 * Response holding two strings, identifier and sig, filled by Jackson. Both are stored as received
 * with no checks and stay null if absent.
 */
package com.talnolin.pet.mvp.bean.user;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.talnolin.pet.mvp.bean.BaseBean;

@JsonIgnoreProperties(ignoreUnknown = true)
public class IMBean extends BaseBean {
    private String identifier;
    private String sig;

    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public String getSig() {
        return sig;
    }

    public void setSig(String sig) {
        this.sig = sig;
    }
}
