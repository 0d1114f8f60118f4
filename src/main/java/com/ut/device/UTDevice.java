/*
 * Forwards device-identifier requests to com.ta.utdid2.device.UTDevice; the two deprecated
 * overloads that take string keys do no lookup.
 */
package com.ut.device;

import android.content.Context;

public class UTDevice {

    /**
     * 获取到当前设备的UTDID
     */
    public static String a(Context context) {
        return com.ta.utdid2.device.UTDevice.a(context);
    }

    @Deprecated
    public static String b(Context context) {
        return com.ta.utdid2.device.UTDevice.b(context);
    }

    /**
     * Returns an empty string whatever the arguments.
     */
    @Deprecated
    public static String a(String key3, String key4, Context context) {
        return "";
    }

    @Deprecated
    public static void a(String key1, String key2, Context context, AidCallback callback) {
    }
}
