package com.talnolin.pet.timchat.event;

/**
 * 注册后取得IM签名, 与登录后一样请求登录IM
 */
public class ImSignEvent extends IMLoginEvent {

    public ImSignEvent(String identifier, String sig) {
        super(identifier, sig);
    }
}
