/*
 * Detail for one pet as parsed from JSON: ids, name, image, intro, a kennelImid string, gender and
 * sellSkuId, plus lists of media, offspring, labels and info rows, a parent relationship and a
 * master. The nested LabelBean, Info and Master are static so Jackson can create them with their
 * no-arg constructors. MediaBean and PetRelationshipBean come from other classes. Each list or
 * object absent from the JSON stays null, and each missing int reads as 0.
 */
package com.talnolin.pet.mvp.bean.pet;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.talnolin.pet.mvp.bean.BaseBean;
import com.talnolin.pet.mvp.bean.subject.MediaBean;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class DogDetailBean extends BaseBean {
    /**
     * These are primitive ints, so 0 stands both for a real 0 and for a missing key.
     */
    private int petId;
    private int kennelId;
    private String name;
    private String img;
    private String intro;
    /**
     * Kept as the raw string; nothing here checks its form.
     */
    private String kennelImid;
    /**
     * An int with no range check; whatever number the JSON holds is stored.
     */
    private int gender;
    private int sellSkuId;
    /**
     * The element type comes from the subject package, so MediaBean's own fields decide what each
     * media entry keeps.
     */
    private List<MediaBean> media;
    /**
     * parent is a single PetRelationshipBean, while offspring holds its nested BaseRelationItem
     * entries. The JSON therefore sends an object for parent and an array for offspring.
     */
    private PetRelationshipBean parent;
    private List<PetRelationshipBean.BaseRelationItem> offspring;
    /**
     * Null when no labels key is present; each element becomes a LabelBean.
     */
    private List<LabelBean> labels;
    /**
     * Each info row pairs a name with a value and may also carry an avatar and a subject id and
     * type.
     */
    private List<Info> info;
    /**
     * A single object, null when the JSON has no master key.
     */
    private Master master;

    public int getPetId() {
        return petId;
    }

    public void setPetId(int petId) {
        this.petId = petId;
    }

    public int getKennelId() {
        return kennelId;
    }

    public void setKennelId(int kennelId) {
        this.kennelId = kennelId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getKennelImid() {
        return kennelImid;
    }

    public void setKennelImid(String kennelImid) {
        this.kennelImid = kennelImid;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getSellSkuId() {
        return sellSkuId;
    }

    public void setSellSkuId(int sellSkuId) {
        this.sellSkuId = sellSkuId;
    }

    public List<MediaBean> getMedia() {
        return media;
    }

    public void setMedia(List<MediaBean> media) {
        this.media = media;
    }

    public PetRelationshipBean getParent() {
        return parent;
    }

    public void setParent(PetRelationshipBean parent) {
        this.parent = parent;
    }

    public List<PetRelationshipBean.BaseRelationItem> getOffspring() {
        return offspring;
    }

    public void setOffspring(List<PetRelationshipBean.BaseRelationItem> offspring) {
        this.offspring = offspring;
    }

    public List<LabelBean> getLabels() {
        return labels;
    }

    public void setLabels(List<LabelBean> labels) {
        this.labels = labels;
    }

    public List<Info> getInfo() {
        return info;
    }

    public void setInfo(List<Info> info) {
        this.info = info;
    }

    public Master getMaster() {
        return master;
    }

    public void setMaster(Master master) {
        this.master = master;
    }

    /**
     * A label is a name with a color string; the color is neither parsed nor checked here.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class LabelBean {
        private String name;
        private String color;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }
    }

    /**
     * An info row whose subjectId and subjectType default to 0 when the row has no such keys.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Info {
        private String name;
        private String value;
        private String avatar;
        /**
         * subjectId and subjectType are set independently, here as in Master and MsgItemBean, so
         * one may be present without the other.
         */
        private int subjectId;
        private int subjectType;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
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
     * Repeats Info's avatar and subject fields but has a nickname in place of name and value.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Master {
        private String nickname;
        private String avatar;
        private int subjectId;
        private int subjectType;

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
}
