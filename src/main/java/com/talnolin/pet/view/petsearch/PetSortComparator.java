/*
 * When both entries are "#" the code falls through to String.compareTo, and they compare equal.
 * All other pairs are ordered by compareTo, which compares UTF-16 code units, so uppercase letters
 * come before lowercase.
 */
package com.talnolin.pet.view.petsearch;

import com.talnolin.pet.mvp.bean.pet.PetSortModelBean;

import java.util.Comparator;

/**
 * 按首字母排序品种, "#" 排在最后
 */
public class PetSortComparator implements Comparator<PetSortModelBean> {

    @Override
    public int compare(PetSortModelBean o1, PetSortModelBean o2) {
        if ("#".equals(o1.getSortLetters()) && !"#".equals(o2.getSortLetters())) {
            return 1;
        }
        if ("#".equals(o2.getSortLetters()) && !"#".equals(o1.getSortLetters())) {
            return -1;
        }
        return o1.getSortLetters().compareTo(o2.getSortLetters());
    }
}
