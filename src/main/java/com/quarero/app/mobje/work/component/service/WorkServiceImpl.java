/*
 * Lets other modules read the User and UserInfo held by UserInfoManager through the WorkService
 * interface, which ARouter finds at the path in @Route. The service keeps no user data of its own;
 * each getter fetches the manager with the saved context and returns its answer.
 */
package com.quarero.app.mobje.work.component.service;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.quarero.app.mobje.work.app.UserInfoManager;

import me.jessyan.armscomponent.commonservice.work.bean.User;
import me.jessyan.armscomponent.commonservice.work.bean.UserInfo;
import me.jessyan.armscomponent.commonservice.work.service.WorkService;

@Route(path = "/work/service/WorkService", name = "远航外勤服务")
public class WorkServiceImpl implements WorkService {

    private Context context;

    /**
     * ARouter calls this before handing out the service; getUser and getUserInfo pass this context to
     * UserInfoManager.getInstance.
     */
    @Override
    public void init(Context context) {
        this.context = context;
    }

    @Override
    public User getUser() {
        return UserInfoManager.getInstance(context).getUser();
    }

    @Override
    public UserInfo getUserInfo() {
        return UserInfoManager.getInstance(context).getUserInfo();
    }

}
