/*
 * Jackson binds a system message reply into this bean: the BaseBean fields plus a list of Banner
 * entries, each with icon, title, content, url, type and ct.
 */
package com.talnolin.pet.mvp.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.talnolin.pet.mvp.bean.BaseBean;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SysMsgBean extends BaseBean {
    /**
     * Null, not empty, when the reply has no list key.
     */
    private List<Banner> list;

    public List<Banner> getList() {
        return list;
    }

    public void setList(List<Banner> list) {
        this.list = list;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Banner {
        private String icon;
        private String title;
        private String content;
        private String url;
        /**
         * type and ct stay 0 when their keys are missing.
         */
        private int type;
        private long ct;

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public long getCt() {
            return ct;
        }

        public void setCt(long ct) {
            this.ct = ct;
        }
    }
}
