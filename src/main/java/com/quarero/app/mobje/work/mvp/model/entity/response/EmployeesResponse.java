/*
 * Read-only record of an employee with ids, name, role and current work order count.
 */
package com.quarero.app.mobje.work.mvp.model.entity.response;

import me.jessyan.armscomponent.commonservice.work.bean.User;

/**
 * 可指派的员工
 */
public class EmployeesResponse extends BaseResponse {
    /**
     * The int fields default to 0, so an absent id or count cannot be told apart from a real 0.
     */
    private int id;                        //员工id
    private int orgId;                     //组织id
    private String name;                   //姓名
    /**
     * Uses the role type nested in the shared User bean, so changes to that class affect this
     * response.
     */
    private User.UserBean.RoleId roleId;   //角色
    private int workOrderCount;            //当前工单数

    public int getId() {
        return id;
    }

    public int getOrgId() {
        return orgId;
    }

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
