/*
 * Stores and reads values in a named SharedPreferences file opened in private mode. put chooses
 * the typed slot by the runtime type of the value, and get chooses it by the type of the default.
 * A key must therefore be read with a default of the same type it was written with. Lists and
 * other objects go through one shared Gson into JSON text, are stored by put as strings, and are
 * parsed back from that text. Every write uses apply.
 */
package me.jessyan.armscomponent.commonsdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * SharedPreferences by file name: values are kept under their own type; lists and entities are
 * kept as JSON strings.
 */
public class SPUtils {

    private static final Gson GSON = new Gson();

    private static SharedPreferences sp(Context context, String spName) {
        return context.getSharedPreferences(spName, Context.MODE_PRIVATE);
    }

    /**
     * Integer, Boolean, Float and Long get typed slots; anything else, such as a Double or a
     * Short, is stored as text. For example, 1.5d is stored as "1.5" and comes back only with a
     * String default.
     */
    public static void put(Context context, String spName, String key, Object object) {
        SharedPreferences.Editor editor = sp(context, spName).edit();
        if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            // A null object is stored as the four-letter text "null", because String.valueOf on a
            // null Object gives that.
            editor.putString(key, String.valueOf(object));
        }
        // apply updates the in-memory copy at once and writes to disk in the background, reporting
        // no failure.
        editor.apply();
    }

    /** Reads the value as the type of defaultObject; a missing key gives defaultObject. */
    public static Object get(Context context, String spName, String key, Object defaultObject) {
        SharedPreferences sp = sp(context, spName);
        if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        }
        // With a null default, a missing key gives null. A default of another type, such as Double
        // 2.0, comes back as the String "2.0".
        return sp.getString(key, defaultObject == null ? null : String.valueOf(defaultObject));
    }

    public static void putList(Context context, String spName, String key, List list) {
        put(context, spName, key, GSON.toJson(list));
    }

    public static List getList(Context context, String spName, String key) {
        String json = sp(context, spName).getString(key, null);
        // With no element type, Gson builds its default types. A stored [1,2] reads back as [1.0,
        // 2.0], and objects come back as maps.
        List list = json == null ? null : GSON.fromJson(json, List.class);
        // A missing key or stored JSON "null" gives a new empty list, never null.
        return list == null ? new ArrayList() : list;
    }

    public static void putSerializable(Context context, String spName, String key, Object object) {
        put(context, spName, key, GSON.toJson(object));
    }

    public static <T> T getSerializable(Context context, String spName, String key, Class<T> clazz) {
        String json = sp(context, spName).getString(key, null);
        // A missing key, or a value saved from a null object, gives null.
        return json == null ? null : GSON.fromJson(json, clazz);
    }

    public static void remove(Context context, String spName, String key) {
        sp(context, spName).edit().remove(key).apply();
    }

    public static void clear(Context context, String spName) {
        sp(context, spName).edit().clear().apply();
    }
}
