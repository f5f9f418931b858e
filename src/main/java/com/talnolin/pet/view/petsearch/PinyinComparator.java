/*
 * The rule is the same as the breed comparator, applied to contacts. When exactly one side is "#",
 * that side goes last. Every other pair, including two "#" entries, goes to String.compareTo.
 */
package com.talnolin.pet.view.petsearch;

import com.talnolin.pet.mvp.bean.msg.MsgContactsList;

import java.util.Comparator;

/**
 * 按首字母排序联系人, "#" 排在最后
 */
public class PinyinComparator implements Comparator<MsgContactsList.ContactsBean> {

    @Override
    public int compare(MsgContactsList.ContactsBean o1, MsgContactsList.ContactsBean o2) {
        if ("#".equals(o1.getSortLetters()) && !"#".equals(o2.getSortLetters())) {
            return 1;
        }
        if ("#".equals(o2.getSortLetters()) && !"#".equals(o1.getSortLetters())) {
            return -1;
        }
        return o1.getSortLetters().compareTo(o2.getSortLetters());
    }
}
