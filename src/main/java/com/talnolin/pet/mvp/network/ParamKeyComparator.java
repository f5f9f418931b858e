/*
 * Raw Comparator ordering signing keys by case-sensitive String.compareTo; a non-String key fails
 * with ClassCastException.
 */
package com.talnolin.pet.mvp.network;

import java.util.Comparator;

public class ParamKeyComparator implements Comparator {
    // 比较两个字符串, 之间的所有字母按照a,b,c,d来排列
    @Override
    public int compare(Object obj0, Object obj1) {
        return compareKeys((String) obj0, (String) obj1);
    }

    public int compareKeys(String oldKey, String newKey) {
        return oldKey.compareTo(newKey);
    }
}
