package com.zalmedor.jinjinfinancial.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * JSON helpers on Gson.
 */
public class JsonUtils {

    private static final Gson GSON = new Gson();

    /**
     * Parses a JSON array, e.g. "[\"记账报税\"]", into a list of the given element type.
     */
    public static <T> List<T> parseList(String json, Class<T> clazz) {
        // The parameterized type keeps the element class, so the items come back as T and not as
        // Gson's default maps.
        return GSON.fromJson(json, TypeToken.getParameterized(List.class, clazz).getType());
    }

    public static String toJsonString(Object object) {
        return GSON.toJson(object);
    }
}
