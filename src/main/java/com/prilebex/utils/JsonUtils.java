package com.prilebex.utils;

import com.google.gson.Gson;

/**
 * Parses the server's JSON into the beans; Gson maps the beans' field names directly.
 */
public class JsonUtils {

    private static final Gson GSON = new Gson();

    /**
     * Throws JsonSyntaxException (a JsonParseException) when json does not match classOfT.
     */
    public static <T> T fromJson(String json, Class<T> classOfT) {
        return GSON.fromJson(json, classOfT);
    }
}
