package com.quarero.app.mobje.work.app;

import android.content.Context;

import com.quarero.app.mobje.work.app.utils.SpWorkUtils;

import me.jessyan.armscomponent.commonservice.work.bean.User;
import me.jessyan.armscomponent.commonservice.work.bean.UserInfo;

/**
 * The logged-in user, kept in preferences so that it outlives a restart; clear() logs out and
 * drops the session kept by UserConfig.
 */
public class UserInfoManager {

    private static final String KEY_USER = "KEY_USER";
    private static UserInfoManager instance;

    private Context context;

    public static synchronized UserInfoManager getInstance(Context context) {
        if (instance == null) {
            instance = new UserInfoManager();
        }
        // The context is replaced by the application context on every call, so the singleton never
        // holds an activity.
        instance.context = context.getApplicationContext();
        return instance;
    }

    public User getUser() {
        return SpWorkUtils.getEntity(context, KEY_USER, User.class);
    }

    public void setUser(User user) {
        SpWorkUtils.putEntity(context, KEY_USER, user);
    }

    /** The current user in the shape other modules read; null when nobody is logged in. */
    public UserInfo getUserInfo() {
        User current = getUser();
        if (current == null || current.getUser() == null) {
            return null;
        }
        UserInfo info = new UserInfo();
        // getId is narrowed to int, so an id outside the int range does not come through intact.
        info.setId((int) current.getUser().getId());
        info.setName(current.getUser().getName());
        info.setPhone(current.getUser().getPhone());
        info.setToken(current.getToken());
        return info;
    }

    public void clear() {
        // Removes the stored user first, then the session and place data kept by UserConfig.
        SpWorkUtils.removeData(context, KEY_USER);
        SpWorkUtils.clearUserData(context);
    }
}
