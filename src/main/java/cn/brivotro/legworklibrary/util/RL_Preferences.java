/*
 * Saves, reads and wipes one string under the key "key" in the private preferences file
 * "autherkey". The two clear methods also pass the stored value to RoiBLEHelper.build and, when
 * its status message equals "已连接", call clearShareTokenAndDisconnect on it. Both clear methods
 * first log their call through RL_LogUtil.
 */
package cn.brivotro.legworklibrary.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.velsabex.common.RoiBLEHelper;

/**
 * 管理token的读写和清除工具类
 */

public class RL_Preferences {

    private Context context;

    public RL_Preferences(Context context) {
        this.context = context;
    }

    public void save(String key) {
        SharedPreferences preferences = context.getSharedPreferences("autherkey",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("key", key);
        // commit writes synchronously before save returns.
        editor.commit();
    }

    public String read() {
        SharedPreferences preferences = context.getSharedPreferences("autherkey",
                Context.MODE_PRIVATE);
        // Returns "" when nothing is stored.
        String key = preferences.getString("key", "");
        return key;
    }

    public void clear() {
        RL_LogUtil.newInstance().setLog("Preferences clear", Context.MODE_APPEND);
        String auther = read();
        // The preferences are wiped only when a value is stored and the RoiBLEHelper steps before
        // the wipe do not throw; an exception leaves the value in place.
        if (auther != null && !"".equals(auther)) {
            try {
                RoiBLEHelper mRoiBLEHelper = RoiBLEHelper.build(context, auther);
                String status = mRoiBLEHelper.status().getMsg();
                if ("已连接".equals(status)) {
                    mRoiBLEHelper.clearShareTokenAndDisconnect();
                }
                SharedPreferences preferences = context.getSharedPreferences("autherkey",
                        Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = preferences.edit();
                editor.clear();
                editor.commit();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public boolean clearShareTokenAndDisconnect() {
        RL_LogUtil.newInstance().setLog("Preferences clearShareTokenAndDisconnect", Context.MODE_APPEND);
        String auther = read();
        // Wipes the preferences first, so the stored value is gone even when the device step
        // fails. The method returns true only if the status matched and the disconnect call
        // returned without throwing.
        SharedPreferences preferences = context.getSharedPreferences("autherkey",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.clear();
        editor.commit();
        if (auther != null && !"".equals(auther)) {
            try {
                RoiBLEHelper mRoiBLEHelper = RoiBLEHelper.build(context, auther);
                String status = mRoiBLEHelper.status().getMsg();
                if ("已连接".equals(status)) {
                    mRoiBLEHelper.clearShareTokenAndDisconnect();
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    public boolean isNull(String str) {
        // True for both null and "".
        if ("".equals(str) || str == null) return true;
        return false;
    }
}
