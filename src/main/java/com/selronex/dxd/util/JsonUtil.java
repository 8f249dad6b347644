package com.selronex.dxd.util;

import com.google.gson.Gson;

/**
 * JSON to bean and back with Gson: JSON keys map to the Java field names.
 */
public class JsonUtil {
    private static final Gson gson = new Gson();

    public static <T> T jsonToBean(String json, Class<T> clazz) {
        return gson.fromJson(json, clazz);
    }

    public static String objectToJson(Object object) {
        return gson.toJson(object);
    }
}
