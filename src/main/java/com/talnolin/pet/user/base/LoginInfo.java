/*
 * Plain holder for a login's identifier, sig, token, nickname, user id and optional avatar, with
 * public fields and no behavior.
 */
package com.talnolin.pet.user.base;

public class LoginInfo {

    public String identifier;
    public String sig;
    public String token;
    public String nickname;
    public String avatar;
    public int userId;

    /**
     * Leaves avatar null; the six-argument form sets it.
     */
    public LoginInfo(String identifier, String sig, String token, String nickname, int userId) {
        this.identifier = identifier;
        this.sig = sig;
        this.token = token;
        this.nickname = nickname;
        this.userId = userId;
    }


    public LoginInfo(String identifier, String sig, String token, String nickname, int userId,String avatar) {
        this.identifier = identifier;
        this.sig = sig;
        this.token = token;
        this.nickname = nickname;
        this.userId = userId;
        this.avatar = avatar;
    }

}
