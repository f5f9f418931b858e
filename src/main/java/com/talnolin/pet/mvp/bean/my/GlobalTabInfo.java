/*
 * Static state shared by every caller in the process, kept until it is overwritten.
 */
package com.talnolin.pet.mvp.bean.my;

public class GlobalTabInfo {

    public static boolean isEdit = false;  //编辑状态
    public static MyTabBean myTabBean; //个人信息缓存
}
