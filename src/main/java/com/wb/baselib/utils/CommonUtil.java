/*
 * Treats a null collection like an empty one, saving callers a null check.
 */
package com.wb.baselib.utils;

import java.util.Collection;

/**
 * 通用判断
 */
public class CommonUtil {

    /**
     * 集合为 null 或没有元素
     */
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
