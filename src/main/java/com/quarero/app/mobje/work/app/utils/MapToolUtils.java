/*
 * Formats distances for display and hands a destination to one of two external map apps, picked by
 * package name, as an ACTION_VIEW intent. isBaiduMapInstalled and isGaodeMapInstalled let a caller
 * check for the target app first. The open methods call startActivity directly with the package
 * pinned, so a caller should run that check before using them.
 */
package com.quarero.app.mobje.work.app.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.blankj.utilcode.util.Utils;

import java.util.Locale;

/**
 * Map helpers: distance text, and handing a destination to the Baidu or Gaode map
 * app for navigation. Coordinates are AMap's (GCJ-02).
 */
public class MapToolUtils {

    private static final String BAIDU_MAP_PACKAGE = "com.baidu.BaiduMap";
    private static final String GAODE_MAP_PACKAGE = "com.autonavi.minimap";

    /**
     * 距离(米)转为显示文字：不足1公里显示米，否则保留一位小数显示公里
     */
    public static String formatDistance(float meters) {
        // Below 1000 the value is truncated, not rounded, to whole metres, so 999.9 gives "999m".
        // From 1000 on it is kilometres with one decimal, so 1234 gives "1.2km". Locale.CHINA
        // keeps the decimal separator a dot.
        if (meters < 1000) {
            return String.format(Locale.CHINA, "%dm", (int) meters);
        }
        return String.format(Locale.CHINA, "%.1fkm", meters / 1000);
    }

    public static boolean isBaiduMapInstalled() {
        return isInstalled(BAIDU_MAP_PACKAGE);
    }

    public static boolean isGaodeMapInstalled() {
        return isInstalled(GAODE_MAP_PACKAGE);
    }

    private static boolean isInstalled(String packageName) {
        try {
            // Flags 0 asks for no extra package details; only whether NameNotFoundException is
            // thrown matters.
            Utils.getApp().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 百度地图驾车导航到目的地
     */
    public static void openBaiduMapNavigation(Context context, double latitude, double longitude, String name) {
        // The name is percent-encoded so characters such as '|' or '&' can't break the query, and
        // src carries this app's own package name.
        Uri uri = Uri.parse("baidumap://map/direction?destination=latlng:" + latitude + "," + longitude
                + "|name:" + Uri.encode(name) + "&coord_type=gcj02&mode=driving&src=" + context.getPackageName());
        // setPackage pins the intent to that one app, so no other handler is offered.
        context.startActivity(new Intent(Intent.ACTION_VIEW, uri).setPackage(BAIDU_MAP_PACKAGE));
    }

    /**
     * 高德地图驾车导航到目的地
     */
    public static void openGaodeMapNavigation(Context context, double latitude, double longitude, String name) {
        // As with the other app, the destination name is percent-encoded, and the caller's package
        // goes in sourceApplication.
        Uri uri = Uri.parse("amapuri://route/plan/?sourceApplication=" + context.getPackageName()
                + "&dlat=" + latitude + "&dlon=" + longitude + "&dname=" + Uri.encode(name) + "&dev=0&t=0");
        context.startActivity(new Intent(Intent.ACTION_VIEW, uri).setPackage(GAODE_MAP_PACKAGE));
    }
}
