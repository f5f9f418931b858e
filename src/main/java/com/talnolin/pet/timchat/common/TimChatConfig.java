/*
 * Static IM state shared app-wide: the signed-in account and the screen width.
 */
package com.talnolin.pet.timchat.common;

/**
 * IM的配置与当前状态
 */
public class TimChatConfig {
    // 当前登录的IM账号
    public static String identifier;
    public static int screenWidth;
}
