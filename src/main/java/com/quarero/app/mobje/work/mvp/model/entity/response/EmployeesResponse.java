package com.quarero.app.mobje.work.mvp.model.entity.response;

import me.jessyan.armscomponent.commonservice.work.bean.User;

/**
 * 可指派的员工
 */
public class EmployeesResponse extends BaseResponse {
    private String name;                   //姓名
    private User.UserBean.RoleId roleId;   //角色
    private int workOrderCount;            //当前工单数

    public String getName() {
        return name;
    }

    public User.UserBean.RoleId getRoleId() {
        return roleId;
    }

    public int getWorkOrderCount() {
        return workOrderCount;
    }
}
