/*
 * Profile of the logged-in user, kept as a DBFlow table row and exposed through UserProfile.
 * saveUserInfo writes every @Column field through the model adapter, inserting or updating the row
 * with the same id. The nested Builder fills one fresh instance through the normal setters. build
 * returns that same instance, not a copy. The builder never sets id, so it keeps its default of 0
 * unless setId is called.
 */
package com.talnolin.pet.user.base;

import com.raizlabs.android.dbflow.annotation.Column;
import com.raizlabs.android.dbflow.annotation.PrimaryKey;
import com.raizlabs.android.dbflow.annotation.Table;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.talnolin.pet.database.AppDatabase;

/**
 * 登录用户的资料, 保存在数据库中
 */
@Table(database = AppDatabase.class)
public class LoginUserInfo implements UserProfile {
    /**
     * Row key with no auto-increment. Two profiles saved with the same id share one row, the later
     * save winning.
     */
    @PrimaryKey
    private int id;
    @Column
    private int userId;
    @Column
    private String nickname;
    @Column
    private String avatar;
    @Column
    private String slogan;
    @Column
    private int sex;
    @Column
    private String birthday;
    @Column
    private String location;
    @Column
    private int isKennel;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    @Override
    public int getUserId() {
        return userId;
    }

    @Override
    public void setUserId(int userId) {
        this.userId = userId;
    }

    @Override
    public String getNickname() {
        return nickname;
    }

    @Override
    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    @Override
    public String getAvatar() {
        return avatar;
    }

    @Override
    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    @Override
    public String getSlogan() {
        return slogan;
    }

    @Override
    public void setSlogan(String slogan) {
        this.slogan = slogan;
    }

    @Override
    public int getSex() {
        return sex;
    }

    @Override
    public void setSex(int sex) {
        this.sex = sex;
    }

    @Override
    public String getBirthday() {
        return birthday;
    }

    @Override
    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    @Override
    public String getLocation() {
        return location;
    }

    @Override
    public void setLocation(String location) {
        this.location = location;
    }

    @Override
    public int getIsKennel() {
        return isKennel;
    }

    @Override
    public void setIsKennel(int isKennel) {
        this.isKennel = isKennel;
    }

    @Override
    public void saveUserInfo() {
        // Insert or update by primary key through DBFlow's model adapter for this class, so
        // FlowManager must be initialised before this runs.
        FlowManager.getModelAdapter(LoginUserInfo.class).save(this);
    }

    public static class Builder {
        /**
         * Each builder owns one instance, and every setter call changes it directly.
         */
        private final LoginUserInfo info = new LoginUserInfo();

        public Builder userId(int userId) {
            info.setUserId(userId);
            return this;
        }

        public Builder nickname(String nickname) {
            info.setNickname(nickname);
            return this;
        }

        public Builder avatar(String avatar) {
            info.setAvatar(avatar);
            return this;
        }

        public Builder slogan(String slogan) {
            info.setSlogan(slogan);
            return this;
        }

        public Builder sex(int sex) {
            info.setSex(sex);
            return this;
        }

        public Builder birthday(String birthday) {
            info.setBirthday(birthday);
            return this;
        }

        public Builder location(String location) {
            info.setLocation(location);
            return this;
        }

        public Builder isKennel(int isKennel) {
            info.setIsKennel(isKennel);
            return this;
        }

        /**
         * Nothing is checked. Unset strings stay null and unset ints stay 0, and building twice
         * returns the same object.
         */
        public LoginUserInfo build() {
            return info;
        }
    }
}
