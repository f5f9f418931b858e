/*
 * Reduces text to pinyin initials for A-Z indexing, one character at a time via pinyin4j.
 */
package com.talnolin.pet.util;

import net.sourceforge.pinyin4j.PinyinHelper;

/**
 * 汉字转拼音首字母, 用于品种/联系人的A-Z索引
 */
public class PinyinUtil {

    /**
     * 每个汉字取其拼音的首字母, 其他字符原样保留, 如 "柯基" -> "kj"
     */
    public static String toPinyinInitials(String text) {
        StringBuilder initials = new StringBuilder();
        if (text == null) {
            return "";
        }
        for (char c : text.toCharArray()) {
            // pinyin4j returns null for characters that are not Han; for a character with several
            // readings, only the first one is used.
            String[] pinyins = PinyinHelper.toHanyuPinyinStringArray(c);
            if (pinyins != null && pinyins.length > 0 && pinyins[0].length() > 0) {
                initials.append(pinyins[0].charAt(0));
            } else {
                initials.append(c);
            }
        }
        return initials.toString();
    }
}
