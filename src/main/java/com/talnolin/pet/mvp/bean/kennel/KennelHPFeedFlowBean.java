/*
 * Models one feed-flow response that bundles up to four sections: a SubjectBean feed, an
 * EvaluationBean, an honor block and a pet block. Each section is null when its key is absent. The
 * nested static classes give the shapes of the honor and pet blocks and their items, and HonorBean
 * and PetBean each pair their lists with a next String. Every class here ignores unknown JSON
 * keys, so extra fields in a response do not break parsing.
 */
package com.talnolin.pet.mvp.bean.kennel;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.talnolin.pet.mvp.bean.BaseBean;
import com.talnolin.pet.mvp.bean.EvaluationBean;
import com.talnolin.pet.mvp.bean.pet.RewardBean;
import com.talnolin.pet.mvp.bean.subject.SubjectBean;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class KennelHPFeedFlowBean extends BaseBean {
    private SubjectBean feed;
    private EvaluationBean evaluation;
    private HonorBean honor;
    private PetBean pet;

    public SubjectBean getFeed() {
        return feed;
    }

    public void setFeed(SubjectBean feed) {
        this.feed = feed;
    }

    public EvaluationBean getEvaluation() {
        return evaluation;
    }

    public void setEvaluation(EvaluationBean evaluation) {
        this.evaluation = evaluation;
    }

    public HonorBean getHonor() {
        return honor;
    }

    public void setHonor(HonorBean honor) {
        this.honor = honor;
    }

    public PetBean getPet() {
        return pet;
    }

    public void setPet(PetBean pet) {
        this.pet = pet;
    }

    /**
     * Honor block: one next value sits beside both the RewardBean list and the PetsBean list, and
     * nothing here links the two lists by index or length.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class HonorBean {
        private String next;
        private List<RewardBean> reward;
        private List<PetsBean> pets;

        public String getNext() {
            return next;
        }

        public void setNext(String next) {
            this.next = next;
        }

        public List<RewardBean> getReward() {
            return reward;
        }

        public void setReward(List<RewardBean> reward) {
            this.reward = reward;
        }

        public List<PetsBean> getPets() {
            return pets;
        }

        public void setPets(List<PetsBean> pets) {
            this.pets = pets;
        }
    }

    /**
     * Pet block: a next String paired with PetListBean items, the same list-plus-next layout
     * HonorBean uses.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class PetBean {
        private String next;
        private List<PetListBean> list;

        public String getNext() {
            return next;
        }

        public void setNext(String next) {
            this.next = next;
        }

        public List<PetListBean> getList() {
            return list;
        }

        public void setList(List<PetListBean> list) {
            this.list = list;
        }
    }

    /**
     * One pet row. Its label list binds from the JSON key label, singular, unlike MatingItemBean,
     * which reads labels. Sending the other spelling leaves the list null and is skipped without
     * error.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class PetListBean {
        private String name;
        private String price;
        private String avatar;
        private List<LabelsBean> label;
        /**
         * subjectId and subjectType read as 0 when missing, so an id of 0 cannot be told apart
         * from an absent one.
         */
        private int subjectId;
        private int subjectType;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public List<LabelsBean> getLabel() {
            return label;
        }

        public void setLabel(List<LabelsBean> label) {
            this.label = label;
        }

        public int getSubjectId() {
            return subjectId;
        }

        public void setSubjectId(int subjectId) {
            this.subjectId = subjectId;
        }

        public int getSubjectType() {
            return subjectType;
        }

        public void setSubjectType(int subjectType) {
            this.subjectType = subjectType;
        }
    }

    /**
     * Same name, price and avatar fields as PetListBean but without subject ids, and its label
     * list comes from the key labels.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class MatingItemBean {
        private String name;
        private String price;
        private String avatar;
        private List<LabelsBean> labels;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public List<LabelsBean> getLabels() {
            return labels;
        }

        public void setLabels(List<LabelsBean> labels) {
            this.labels = labels;
        }
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class LabelsBean {
        /**
         * Label text with an int red that reads as 0 when the key is missing; nothing here limits
         * red to any range.
         */
        private String label;
        private int red;

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public int getRed() {
            return red;
        }

        public void setRed(int red) {
            this.red = red;
        }
    }

    /**
     * Has no properties, so ignoreUnknown drops every key of a pets element and each element
     * becomes an empty instance; only the list's length survives parsing.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class PetsBean {
    }
}
