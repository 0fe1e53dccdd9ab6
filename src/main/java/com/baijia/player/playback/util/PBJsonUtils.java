/*
 * One Gson instance, created once and shared by all calls, maps JSON text onto the requested
 * class.
 */
package com.baijia.player.playback.util;

import com.google.gson.Gson;

/**
 * 回放数据的 JSON 解析。
 */
public class PBJsonUtils {

    private static final Gson GSON = new Gson();

    public static <T> T parseString(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }
}
