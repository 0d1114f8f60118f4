package com.quarero.app.mobje.work.app.constants;

import android.content.Context;

import com.blankj.utilcode.util.GsonUtils;
import com.quarero.app.mobje.work.app.utils.SpWorkUtils;

import java.util.Collections;
import java.util.List;

/**
 * The user's session (token, cookie) and the last known place, kept in the user preference file
 * of SpWorkUtils so that logging out clears them together.
 */
public class UserConfig {

    private static final String KEY_AUTH_TOKEN = "KEY_AUTH_TOKEN";
    private static final String KEY_AUTH_SESSION = "KEY_AUTH_SESSION";
    private static final String KEY_LOCATION_ADDRESS = "KEY_LOCATION_ADDRESS";
    private static final String KEY_LOCATION_CITY = "KEY_LOCATION_CITY";
    private static final String KEY_LOCATION_CITY_CODE = "KEY_LOCATION_CITY_CODE";

    /** Filled from each location fix (see MapControl and HomePresenter for the order they use). */
    public static double LOCATION_LATITUDE;
    /**
     * These are held in memory only: they read 0 or null in a new process until the first fix.
     */
    public static double LOCATION_LONGITUDE;
    public static String locationAddressCode;
    public static String ACTIVE_CITY_NAME;

    private static String cityCode;

    public static void setToken(Context context, String token) {
        // Same as setAuthToken.
        setAuthToken(context, token);
    }

    public static void setAuthToken(Context context, String token) {
        SpWorkUtils.putUserString(context, KEY_AUTH_TOKEN, token);
    }

    public static String getAuthToken(Context context) {
        // Returns an empty string, never null, when no token is stored; the same holds for the
        // getters below.
        return SpWorkUtils.getUserString(context, KEY_AUTH_TOKEN, "");
    }

    public static void setAuthSession(Context context, String session) {
        SpWorkUtils.putUserString(context, KEY_AUTH_SESSION, session);
    }

    public static String getAuthSession(Context context) {
        return SpWorkUtils.getUserString(context, KEY_AUTH_SESSION, "");
    }

    public static void setLocationAddressCode(Context context, String address) {
        SpWorkUtils.putUserString(context, KEY_LOCATION_ADDRESS, address);
    }

    public static String getLocationAddressCode(Context context) {
        return SpWorkUtils.getUserString(context, KEY_LOCATION_ADDRESS, "");
    }

    public static String getLocationAddress(Context context) {
        // Reads the same key as getLocationAddressCode.
        return getLocationAddressCode(context);
    }

    public static void setLocationCity(Context context, String city) {
        SpWorkUtils.putUserString(context, KEY_LOCATION_CITY, city);
    }

    public static String getLocationCity(Context context) {
        return SpWorkUtils.getUserString(context, KEY_LOCATION_CITY, "");
    }

    public static String getCity(Context context) {
        // Reads the same key as getLocationCity.
        return getLocationCity(context);
    }

    /** Stores the city's area code; the city name is stored by setLocationCity. */
    public static void setLocationCityCode(Context context, String city, String code) {
        // Kept both in memory and in preferences: b() is null in a new process until this runs,
        // while m() returns the stored code after a restart.
        cityCode = code;
        SpWorkUtils.putUserString(context, KEY_LOCATION_CITY_CODE, code);
    }

    /** The city code cached in memory since the last fix. */
    public static String b() {
        return cityCode;
    }

    /** The stored city code. */
    public static String m(Context context) {
        return SpWorkUtils.getUserString(context, KEY_LOCATION_CITY_CODE, "");
    }

    public static String getString(Context context, String key) {
        // Reads any key from the user preference file, so it also clears on logout; it returns ""
        // when the key is missing.
        return SpWorkUtils.getUserString(context, key, "");
    }

    /** Kept as {"list": [...]}, the SearchHistoryBean that MapSearchModeActivity reads back with getString. */
    public static void putList(Context context, String key, List list) {
        // Wrapped in an object, so the stored text is {"list": [...]}, for example {"list":[]} for
        // an empty list. Whoever reads it back must unwrap "list".
        SpWorkUtils.putUserString(context, key, GsonUtils.toJson(Collections.singletonMap("list", list)));
    }
}
