/*
 * Loads the native library Velsabex_TSP and exposes its static entry points.
 */
package com.velsabex.tsp;

import android.support.annotation.Keep;

@Keep
public class JniClient {
    private static JniClient mJni;

    private JniClient() {

    }

    /**
     * The library is loaded only when the singleton is first created. Call this before any native
     * method, or that call fails with UnsatisfiedLinkError.
     */
    public static JniClient getJniClient() {
        if (null == mJni) {
            mJni = new JniClient();
            System.loadLibrary("Velsabex_TSP");
        }
        return mJni;
    }

    public static native String ProtocolEncode(int type);

    public static native String GetBLEInfo();

    public static native String BuildResponse(int length);

    public static native String SetShareTicket(String input);
}
