/*
 * Represents a kennel home page bound from JSON: profile strings, level and counters, certify and
 * labels string lists, and a media list with a separate total count. Every field is reached
 * through a plain getter and setter pair. Unknown keys are ignored, and any key missing from the
 * response leaves 0 or null.
 */
package com.talnolin.pet.mvp.bean.kennel;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.talnolin.pet.mvp.bean.BaseBean;
import com.talnolin.pet.mvp.bean.subject.MediaBean;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class KennelHomePage extends BaseBean {
    private int kennelId;
    private String name;
    private String avatar;
    private String intro;
    private String addr;
    private String openTime;
    private String phone;
    private String bgimg;
    private int level;
    private List<String> certify;
    private List<String> labels;
    /**
     * fansCount and fans are separate properties, each filled only from its own JSON key; nothing
     * here keeps them equal.
     */
    private int fansCount;
    private int fans;
    private int follow;
    /**
     * imid and imId are two distinct properties because Jackson matches names case-sensitively by
     * default. imid comes from the key imid and imId from the key imId, so a response that sends
     * only one leaves the other null.
     */
    private String imid;
    private String imId;
    /**
     * totalMediaCount is stored as sent and never derived from media.size(), so the two can
     * differ, for example 3 items against a total of 12.
     */
    private List<MediaBean> media;
    private int totalMediaCount;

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

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public String getOpenTime() {
        return openTime;
    }

    public void setOpenTime(String openTime) {
        this.openTime = openTime;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getBgimg() {
        return bgimg;
    }

    public void setBgimg(String bgimg) {
        this.bgimg = bgimg;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public List<String> getCertify() {
        return certify;
    }

    public void setCertify(List<String> certify) {
        this.certify = certify;
    }

    public List<String> getLabels() {
        return labels;
    }

    public void setLabels(List<String> labels) {
        this.labels = labels;
    }

    public int getFansCount() {
        return fansCount;
    }

    public void setFansCount(int fansCount) {
        this.fansCount = fansCount;
    }

    public int getFans() {
        return fans;
    }

    public void setFans(int fans) {
        this.fans = fans;
    }

    public int getFollow() {
        return follow;
    }

    public void setFollow(int follow) {
        this.follow = follow;
    }

    public String getImid() {
        return imid;
    }

    public void setImid(String imid) {
        this.imid = imid;
    }

    public String getImId() {
        return imId;
    }

    public void setImId(String imId) {
        this.imId = imId;
    }

    public List<MediaBean> getMedia() {
        return media;
    }

    public void setMedia(List<MediaBean> media) {
        this.media = media;
    }

    public int getTotalMediaCount() {
        return totalMediaCount;
    }

    public void setTotalMediaCount(int totalMediaCount) {
        this.totalMediaCount = totalMediaCount;
    }
}
