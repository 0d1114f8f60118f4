/*
 * Wraps SPUtils so every read, write, removal and clear goes to the one store named "app_data",
 * and callers pass only a key.
 */
package com.quarero.launch.app.utils;

import android.content.Context;

import java.util.List;

import me.jessyan.armscomponent.commonsdk.utils.SPUtils;

public class SpUtilsApp {

    private static final String spName = "app_data";

    /**
     * A null value is stored as an empty string, so a later getString returns that rather than the
     * caller's default.
     */
    public static void putString(Context context, String key, String value) {
        SPUtils.put(context, spName, key, value == null ? "" : value);
    }

    /**
     * Whatever SPUtils.get returns is cast to String, so it must be a String or null.
     */
    public static String getString(Context context, String key, String defaultValue) {
        return (String) SPUtils.get(context, spName, key, defaultValue);
    }

    public static void putObject(Context cxt, String key, Object obj) {
        SPUtils.put(cxt, spName, key, obj == null ? "" : obj);
    }

    public static Object getObject(Context cxt, String key, Object defaultValue) {
        return SPUtils.get(cxt, spName, key, defaultValue);
    }

    public static void putList(Context context, String key, List list) {
        SPUtils.putList(context, spName, key, list);
    }

    public static List getList(Context cxt, String key) {
        return SPUtils.getList(cxt, spName, key);
    }

    public static void remove(Context cxt, String key) {
        SPUtils.remove(cxt, spName, key);
    }

    public static void clearAll(Context cxt) {
        SPUtils.clear(cxt, spName);
    }
}
