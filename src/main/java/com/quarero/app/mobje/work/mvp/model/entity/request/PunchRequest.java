/*
 * Holds the employee id, punch status and location for a punch request, each with a setter only.
 */
package com.quarero.app.mobje.work.mvp.model.entity.request;

/**
 * 上下班打卡
 */
public class PunchRequest extends BaseRequestBody {
    /**
     * An Integer, so it stays null rather than 0 until set.
     */
    private Integer empId;      //员工id
    private String status;      //1 上班打卡, 0 下班打卡
    private String clockPoint;  //打卡地点

    public void setEmpId(Integer empId) {
        this.empId = empId;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setClockPoint(String clockPoint) {
        this.clockPoint = clockPoint;
    }
}
