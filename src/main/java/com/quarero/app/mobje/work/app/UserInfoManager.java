package com.quarero.app.mobje.work.app;

import android.content.Context;

import com.quarero.app.mobje.work.app.utils.SpWorkUtils;

import me.jessyan.armscomponent.commonservice.work.bean.User;
import me.jessyan.armscomponent.commonservice.work.bean.UserInfo;

/**
 * The logged-in user, kept in memory and in preferences so that it outlives a restart; clear()
 * logs out and drops the session kept by UserConfig.
 */
public class UserInfoManager {

    private static final String KEY_USER = "KEY_USER";
    private static UserInfoManager instance;

    private final Context context;
    private User user;

    private UserInfoManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized UserInfoManager getInstance(Context context) {
        if (instance == null) {
            instance = new UserInfoManager(context);
        }
        return instance;
    }

    public User getUser() {
        if (user == null) {
            user = SpWorkUtils.getEntity(context, KEY_USER, User.class);
        }
        return user;
    }

    public void setUser(User user) {
        this.user = user;
        SpWorkUtils.putEntity(context, KEY_USER, user);
    }

    /** The current user in the shape other modules read; null when nobody is logged in. */
    public UserInfo getUserInfo() {
        User current = getUser();
        if (current == null || current.getUser() == null) {
            return null;
        }
        UserInfo info = new UserInfo();
        info.setId((int) current.getUser().getId());
        info.setName(current.getUser().getName());
        info.setPhone(current.getUser().getPhone());
        info.setToken(current.getToken());
        return info;
    }

    public void clear() {
        user = null;
        SpWorkUtils.removeData(context, KEY_USER);
        SpWorkUtils.clearUserData(context);
    }
}
