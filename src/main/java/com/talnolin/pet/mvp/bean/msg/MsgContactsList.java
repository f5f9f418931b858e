/*
 * Wraps a list of contacts parsed from JSON on top of BaseBean's fields. Each entry is a
 * ContactsBean with a nickname, an avatar, an imId and a sortLetters string.
 */
package com.talnolin.pet.mvp.bean.msg;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.talnolin.pet.mvp.bean.BaseBean;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class MsgContactsList extends BaseBean {
    /**
     * Stays null when the JSON has no contacts key, so callers must check it before iterating.
     */
    private List<ContactsBean> contacts;

    public List<ContactsBean> getContacts() {
        return contacts;
    }

    public void setContacts(List<ContactsBean> contacts) {
        this.contacts = contacts;
    }

    /**
     * Declared static nested so Jackson can create it through the no-arg constructor without an
     * outer instance.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class ContactsBean {
        private String nickname;
        private String avatar;
        private String imId;
        /**
         * Stored as the plain string from JSON; nothing in this class computes or checks it.
         */
        private String sortLetters;

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getImId() {
            return imId;
        }

        public void setImId(String imId) {
            this.imId = imId;
        }

        public String getSortLetters() {
            return sortLetters;
        }

        public void setSortLetters(String sortLetters) {
            this.sortLetters = sortLetters;
        }
    }
}
