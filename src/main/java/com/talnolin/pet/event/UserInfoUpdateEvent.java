package com.talnolin.pet.event;

/**
 * 用户资料已修改
 */
public class UserInfoUpdateEvent {
}
