/*
 * Parses a JSON string into the given class, using a new Gson for each call.
 */
package com.lanvetia.utils;

import com.google.gson.Gson;

public class JsonUtils {

    public static <T> T object(String json, Class<T> classOfT) {
        return new Gson().fromJson(json, classOfT);
    }
}
