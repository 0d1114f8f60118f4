package cn.brivotro.legworklibrary;

import android.content.Context;

/**
 * Entry of the car-control library: the host app registers its context and the server
 * environment at start.
 */
public class RL_SubApp {

    private static final String VERSION = "1.0.0";

    /** Whether the library writes its debug log. */
    public static boolean enbaleDebugLog = false;

    private static Context appContext;
    private static int netWorkEnvironment;

    public static void registerApp(Context context) {
        appContext = context.getApplicationContext();
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static void setNetWorkEnvironment(int environment) {
        netWorkEnvironment = environment;
    }

    public static String version() {
        return VERSION;
    }
}
