/*
 * Encodes bytes as one line of standard Base64, with no line breaks.
 */
package com.wb.baselib.utils;

import android.util.Base64;

/**
 * Base64 编码工具(标准字母表,不换行)
 */
public class Base64Utils {

    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
