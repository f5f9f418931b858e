package com.talnolin.pet.timchat.event;

/**
 * 账号登录后取得IM签名, 请求登录IM
 */
public class IMLoginEvent {
    public final String identifier;
    public final String sig;

    public IMLoginEvent(String identifier, String sig) {
        this.identifier = identifier;
        this.sig = sig;
    }
}
