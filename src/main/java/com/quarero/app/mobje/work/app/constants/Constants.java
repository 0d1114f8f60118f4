package com.quarero.app.mobje.work.app.constants;

/**
 * Server addresses and the environment, settled by GlobalConfiguration.refreshDomain at start.
 */
public class Constants {

    /** Allows the stored test switch (KEY_SP_ON_TEST_SWITCH) to pick the test server. */
    public static boolean APP_STATE_FLAG = false;

    /** Environment index handed on to RL_SubApp.setNetWorkEnvironment. */
    public static int APP_STATE_INT = 1;

    /**
     * Both are empty until set at start; read them only after that.
     */
    public static String SERVER_DOMAIN = "";

    public static String BASE_URL = "";
}
