package com.quarero.app.mobje.work.app.constants;

/**
 * Values shared with the WeChat entry activities.
 */
public class AppConstants {

    /** The WeChat app id of the payment in progress. */
    public static String currentWxAppId;
}
