/*
 * Reads the stored value back through com.ta.utdid2.a.a.a.b. When nothing is stored, or that call
 * returns null, it makes a new id and stores it through com.ta.utdid2.a.a.a.a, overwriting the old
 * entry.
 */
package com.ta.utdid2.device;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.security.SecureRandom;

/**
 * The device's UTDID: 24 characters made once from random bytes, kept encrypted (com.ta.utdid2.a.a.a)
 * in the app's preferences.
 */
public class UTDevice {

    /**
     * Synchronized so that concurrent first calls cannot each create and store a different id; b
     * goes through the same lock.
     */
    public static synchronized String a(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("utdid2", Context.MODE_PRIVATE);
        String stored = preferences.getString("utdid", null);
        String utdid = stored == null ? null : com.ta.utdid2.a.a.a.b(stored);
        if (utdid == null) {
            byte[] raw = new byte[18];
            new SecureRandom().nextBytes(raw);
            utdid = Base64.encodeToString(raw, Base64.NO_WRAP);
            preferences.edit().putString("utdid", com.ta.utdid2.a.a.a.a(utdid)).apply();
        }
        return utdid;
    }

    public static String b(Context context) {
        return a(context);
    }
}
