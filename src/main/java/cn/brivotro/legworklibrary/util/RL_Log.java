/*
 * Debug logging wrappers over android.util.Log that do nothing unless RL_SubApp.enbaleDebugLog is
 * set. They build a tag prefixed with "RDLog:" from the given object and split long messages into
 * several entries, so each entry fits LOG_MAXLENGTH together with its tag. The five level methods
 * run the same chunking loop and differ only in the Log level they call.
 */
package cn.brivotro.legworklibrary.util;

import android.util.Log;

import cn.brivotro.legworklibrary.RL_SubApp;

public class RL_Log {

    public final static String selfFlag = "RDLog:";

    /**
     * Budget shared by the tag and the message in one entry; each chunk holds LOG_MAXLENGTH minus
     * the tag length in characters.
     */
    private static int LOG_MAXLENGTH = 2000;

    public static void i(Object obj, String string) {
        if(!RL_SubApp.enbaleDebugLog)
            return;

        String tag = getTag(obj);
        int strLength = string.length();
        int start = 0;
        // With the tag "RDLog:Foo" (9 characters), end is 1991, so a 5000-character message is
        // logged as pieces of 1991, 1991 and 1018 characters.
        int end = LOG_MAXLENGTH - tag.length();

        // Each pass logs the leading end characters and drops them from string; whatever remains
        // is logged after the loop. A null message throws on length().
        while (strLength > end) {
            Log.i(tag, string.substring(start, end));
            string = string.substring(end, strLength);
            strLength = string.length();
        }
        Log.i(tag, string);
    }

    public static void e(Object obj, String string) {
        if(!RL_SubApp.enbaleDebugLog)
            return;

        String tag = getTag(obj);
        int strLength = string.length();
        int start = 0;
        int end = LOG_MAXLENGTH - tag.length();

        while (strLength > end) {
            Log.e(tag, string.substring(start, end));
            string = string.substring(end, strLength);
            strLength = string.length();
        }
        Log.e(tag, string);
    }

    public static void v(Object obj, String string){
        if(!RL_SubApp.enbaleDebugLog)
            return;

        String tag = getTag(obj);
        int strLength = string.length();
        int start = 0;
        int end = LOG_MAXLENGTH - tag.length();

        while (strLength > end) {
            Log.v(tag, string.substring(start, end));
            string = string.substring(end, strLength);
            strLength = string.length();
        }
        Log.v(tag, string);

    }

    public static void w(Object obj, String string){
        if(!RL_SubApp.enbaleDebugLog)
            return;

        String tag = getTag(obj);
        int strLength = string.length();
        int start = 0;
        int end = LOG_MAXLENGTH - tag.length();

        while (strLength > end) {
            Log.w(tag, string.substring(start, end));
            string = string.substring(end, strLength);
            strLength = string.length();
        }
        Log.w(tag, string);

    }

    public static void d(Object obj, String string) {
        if(!RL_SubApp.enbaleDebugLog)
            return;

        String tag = getTag(obj);
        int strLength = string.length();
        int start = 0;
        int end = LOG_MAXLENGTH - tag.length();

        while (strLength > end) {
            Log.d(tag, string.substring(start, end));
            string = string.substring(end, strLength);
            strLength = string.length();
        }
        Log.d(tag, string);
    }

    /**
     * Null gives just "RDLog:". A String is used as the tag text, a Class gives its simple name,
     * and any other object gives its class name after the last dot.
     */
    public static String getTag(Object obj) {
        if (obj == null) {
            return selfFlag;
        } else {
            String tag;
            if (obj instanceof String) {
                tag = (String) obj;
            } else if (obj instanceof Class) {
                tag = ((Class) obj).getSimpleName();
            } else {
                String[] nameParts = obj.getClass().getName().split("\\.");
                // Cutting at the first '$' maps nested and anonymous classes to their outer class,
                // so com.x.Foo$1 becomes "Foo".
                tag = nameParts[nameParts.length - 1].split("\\$")[0];     //匿名内部类
            }

            return selfFlag + tag;
        }
    }
}
