/*
 * Converts between objects and JSON with one Gson instance that uses default settings. The
 * GsonUtils instance is created on the first newInstance call and shared after that.
 */
package com.wb.baselib.prase;

import com.google.gson.Gson;

import java.util.List;

/**
 * Turns objects into JSON strings and back with one shared Gson.
 */
public class GsonUtils {
    private static GsonUtils mInstance;
    private final Gson mGson = new Gson();

    public static GsonUtils newInstance() {
        if (mInstance == null) {
            mInstance = new GsonUtils();
        }
        return mInstance;
    }

    /**
     * JSON字符串转对象
     */
    public <T> T getBean(String json, Class<T> cls) {
        // A null json string gives null. Otherwise the text must match the fields of cls.
        return mGson.fromJson(json, cls);
    }

    /**
     * 列表转JSON数组字符串
     */
    public String listToJson(List<?> list) {
        // A null list becomes the string "null".
        return mGson.toJson(list);
    }

    /**
     * 对象转JSON字符串
     */
    public String GsonToString(Object object) {
        return mGson.toJson(object);
    }
}
