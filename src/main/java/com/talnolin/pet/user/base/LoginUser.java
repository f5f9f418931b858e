/*
 * Account data returned by login. DBFlow stores it as a table row keyed by id, with token,
 * identifier and sig as columns. Jackson skips unknown JSON properties when reading it. newUser
 * has no @Column, so it exists only on the object read from the response and is not stored.
 */
package com.talnolin.pet.user.base;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.raizlabs.android.dbflow.annotation.Column;
import com.raizlabs.android.dbflow.annotation.PrimaryKey;
import com.raizlabs.android.dbflow.annotation.Table;
import com.talnolin.pet.database.AppDatabase;
import com.talnolin.pet.mvp.bean.BaseBean;

/**
 * 登录返回的账号, 保存在数据库中: token 与 IM 签名
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@Table(database = AppDatabase.class)
public class LoginUser extends BaseBean {
    /**
     * The only key. DBFlow's save replaces a stored row that has the same id.
     */
    @PrimaryKey
    private int id;
    @Column
    private String token;
    @Column
    private String identifier;
    @Column
    private String sig;
    // 1 为第三方首次登录
    private int newUser;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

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

    public int getNewUser() {
        return newUser;
    }

    public void setNewUser(int newUser) {
        this.newUser = newUser;
    }
}
