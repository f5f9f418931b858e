/*
 * Carries an IM account and its signature; MainActivity uses both to log in.
 */
package com.talnolin.pet.timchat.event;

/**
 * 登录成功后拿到的IM账号与签名, 由主页完成IM登录
 */
public class IMLoginEvent {
    public String identifier;
    public String sig;

    public IMLoginEvent(String identifier, String sig) {
        this.identifier = identifier;
        this.sig = sig;
    }
}
