/*
 * Holds a tracking result: name, logistics_code and ct strings plus a list of steps. Each
 * LogisticsItemBean also acts as a MultiItemEntity, so a multi-type adapter picks its row layout
 * from getItemType. That value is computed from media, not read from JSON.
 */
package com.talnolin.pet.mvp.bean.mall;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.talnolin.pet.mvp.bean.BaseBean;
import com.talnolin.pet.mvp.bean.subject.MediaBean;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class LogisticsQueryBean extends BaseBean {
    private String name;
    private String logistics_code;
    private String ct;
    private List<LogisticsItemBean> list;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogistics_code() {
        return logistics_code;
    }

    public void setLogistics_code(String logistics_code) {
        this.logistics_code = logistics_code;
    }

    public String getCt() {
        return ct;
    }

    public void setCt(String ct) {
        this.ct = ct;
    }

    public List<LogisticsItemBean> getList() {
        return list;
    }

    public void setList(List<LogisticsItemBean> list) {
        this.list = list;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class LogisticsItemBean implements MultiItemEntity {
        private String content;
        private String ct;
        /**
         * type comes straight from JSON and plays no part in getItemType, so the two can disagree.
         */
        private int type;
        private List<MediaBean> media;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCt() {
            return ct;
        }

        public void setCt(String ct) {
            this.ct = ct;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public List<MediaBean> getMedia() {
            return media;
        }

        public void setMedia(List<MediaBean> media) {
            this.media = media;
        }

        /**
         * View type of LogisticsAdapter: 0 for a step with media, 1 for a text-only step.
         */
        @Override
        public int getItemType() {
            // Checks null before isEmpty. An absent media list gives 1, an empty list gives 1, and
            // a list with one entry gives 0. The value is recomputed on each call, so setMedia
            // changes the row type.
            return media != null && !media.isEmpty() ? 0 : 1;
        }
    }
}
