/*
 * Converts between JSON text and objects of a given class through one static Gson.
 */
package com.mivivia.utils;

import com.google.gson.Gson;

/**
 * JSON to bean and back with one shared Gson.
 */
public class GsonUtils {

    /**
     * Gson can be shared across threads, so one instance serves every call.
     */
    private static final Gson gson = new Gson();

    public static <T> T toBean(String json, Class<T> cls) {
        return gson.fromJson(json, cls);
    }

    public static String toJson(Object object) {
        return gson.toJson(object);
    }
}
