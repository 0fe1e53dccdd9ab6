package com.wb.baselib.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes single values in a named SharedPreferences file. The type of the default
 * value (String or Boolean) picks the type that is read, and the type of the value picks the
 * type that is written.
 */
public class SharedPrefsUtil {

    /**
     * 取值，文件或键不存在时返回defValue
     */
    @SuppressWarnings("unchecked")
    public static <T> T getValue(Context context, String name, String key, T defValue) {
        SharedPreferences sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        if (defValue instanceof Boolean) {
            return (T) Boolean.valueOf(sp.getBoolean(key, (Boolean) defValue));
        }
        return (T) sp.getString(key, (String) defValue);
    }

    /**
     * 存值
     */
    public static void putValue(Context context, String name, String key, Object value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(name, Context.MODE_PRIVATE).edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            editor.putString(key, (String) value);
        }
        editor.apply();
    }

    /**
     * 清空整个文件
     */
    public static void clearName(Context context, String name) {
        context.getSharedPreferences(name, Context.MODE_PRIVATE).edit().clear().apply();
    }
}
