/*
 * Stores and reads key-value data in two named stores through SPUtils. Methods with User in their
 * name use the user store, and the rest use the general store. Each method only adds its fixed
 * store name and forwards the call, so a caller picks a store by picking the method, not by
 * passing a name. The single-value put methods turn a null value into an empty string before
 * forwarding, while the list methods pass their argument on as given.
 */
package com.quarero.app.mobje.work.app.utils;

import android.content.Context;

import java.util.List;

import me.jessyan.armscomponent.commonsdk.utils.SPUtils;

public class SpWorkUtils {

    /**
     * Store name for every method without User in its name, including getEntity and putEntity.
     */
    private static final String FFS_DATA_SP_NAME = "mobje_ffs_data";
    /**
     * Store name for the User methods; clearUserData empties this store and leaves the general one
     * untouched.
     */
    private static final String USER_FFS_DATA_SP_NAME = "mobje_user_ffs_data";
    private static final String STATION_OPERATOR_SP_NAME = "APP_SP_STATION_ELECTRIC_OPERATOR";


    public static void putUserString(Context context, String key, String value) {
        // A null value is stored as an empty string, so SPUtils never receives null here.
        SPUtils.put(context, USER_FFS_DATA_SP_NAME, key, value == null ? "" : value);
    }

    public static String getUserString(Context context, String key, String failureValue) {
        // The cast throws ClassCastException if the value returned for this key is not a String.
        return (String) SPUtils.get(context, USER_FFS_DATA_SP_NAME, key, failureValue);
    }

    public static void putUserObject(Context context, String key, Object value) {
        SPUtils.put(context, USER_FFS_DATA_SP_NAME, key, value == null ? "" : value);
    }

    public static Object getUserObject(Context context, String key, Object failureValue) {
        return SPUtils.get(context, USER_FFS_DATA_SP_NAME, key, failureValue);
    }

    public static void putUserList(Context context, String key, List values) {
        SPUtils.putList(context, USER_FFS_DATA_SP_NAME, key, values);
    }

    public static List getUserList(Context context, String key) {
        return SPUtils.getList(context, USER_FFS_DATA_SP_NAME, key);
    }

    public static void removeUserData(Context context, String key) {
        SPUtils.remove(context, USER_FFS_DATA_SP_NAME, key);
    }

    public static void clearUserData(Context context) {
        SPUtils.clear(context, USER_FFS_DATA_SP_NAME);
    }


    public static void putString(Context context, String key, String value) {
        SPUtils.put(context, FFS_DATA_SP_NAME, key, value == null ? "" : value);
    }

    public static String getString(Context context, String key, String failureValue) {
        return (String) SPUtils.get(context, FFS_DATA_SP_NAME, key, failureValue);
    }

    public static void putObject(Context context, String key, Object value) {
        SPUtils.put(context, FFS_DATA_SP_NAME, key, value == null ? "" : value);
    }

    public static Object getObject(Context context, String key, Object failureValue) {
        return SPUtils.get(context, FFS_DATA_SP_NAME, key, failureValue);
    }

    public static void putList(Context context, String key, List values) {
        SPUtils.putList(context, FFS_DATA_SP_NAME, key, values);
    }

    public static List getList(Context context, String key) {
        return SPUtils.getList(context, FFS_DATA_SP_NAME, key);
    }

    public static <T> T getEntity(Context context, String key, Class<T> clazz) {
        return SPUtils.getSerializable(context, FFS_DATA_SP_NAME, key, clazz);
    }

    public static void putEntity(Context context, String key,Object obj) {
        // Writes to the general store, which getEntity reads from; a null obj is stored as an
        // empty string instead.
        SPUtils.putSerializable(context,FFS_DATA_SP_NAME,key,obj == null ? "" : obj);
    }

    public static void removeData(Context context, String key) {
        SPUtils.remove(context, FFS_DATA_SP_NAME, key);
    }

    public static void clearData(Context context) {
        SPUtils.clear(context, FFS_DATA_SP_NAME);
    }


}
