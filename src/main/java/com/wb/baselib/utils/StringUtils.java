/*
 * Splits strings into arrays and joins arrays or lists with a separator. The comma-only variants
 * are meant to round-trip with each other.
 */
package com.wb.baselib.utils;

import java.util.List;
import java.util.regex.Pattern;

/**
 * 字符串与数组、列表互转
 */
public class StringUtils {

    private static final String SEPARATOR = ",";

    /**
     * 按分隔符拆成数组
     */
    public static String[] convertStrToArray(String str, String separator) {
        // Pattern.quote makes the separator literal, so "a|b" split on "|" gives [a, b] rather
        // than every single character.
        return str.split(Pattern.quote(separator));
    }

    /**
     * 按逗号拆成数组,与 ListToStr 对应
     */
    public static String[] convertStrToArray2(String str) {
        // String.split drops trailing empty strings, so "a,b," gives [a, b]. An element that
        // contains a comma will not survive a round trip through ListToStr.
        return str.split(SEPARATOR);
    }

    /**
     * 用分隔符连接数组
     */
    public static String convertArrayToStr(String[] strArray, String separator) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < strArray.length; i++) {
            if (i > 0) {
                sb.append(separator);
            }
            sb.append(strArray[i]);
        }
        return sb.toString();
    }

    /**
     * 用逗号连接列表
     */
    public static String ListToStr(List<String> list) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            if (i > 0) {
                sb.append(SEPARATOR);
            }
            sb.append(list.get(i));
        }
        return sb.toString();
    }
}
