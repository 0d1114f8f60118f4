/*
 * Declares an ARouter provider contract exposing both a User and a UserInfo, each through its own
 * getter.
 */
package me.jessyan.armscomponent.commonservice.work.service;

import com.alibaba.android.arouter.facade.template.IProvider;

import me.jessyan.armscomponent.commonservice.work.bean.User;
import me.jessyan.armscomponent.commonservice.work.bean.UserInfo;

public interface WorkService extends IProvider {
    User getUser();
    UserInfo getUserInfo();
}
