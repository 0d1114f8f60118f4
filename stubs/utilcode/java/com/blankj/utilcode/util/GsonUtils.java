// Replacement for utilcode's GsonUtils (not served): JSON through Gson (nulls kept, no HTML escaping, as the library's default Gson).
package com.blankj.utilcode.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public final class GsonUtils {
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private GsonUtils() {
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    /** Obfuscated name of {@link #toJson(Object)}. */
    public static String a(Object object) {
        return toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }

    /** Obfuscated name of {@link #fromJson(String, Class)}. */
    public static <T> T a(String json, Class<T> type) {
        return fromJson(json, type);
    }
}
