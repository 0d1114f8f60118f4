/*
 * JSON body of employee query filters; any boxed field left null is omitted from the output.
 */
package com.quarero.app.mobje.work.mvp.model.entity.request;

public class EmployeesRequest extends BaseRequestBody {
    public String name;
    public Integer number;
    public Integer orgId;
    public Integer size;
    public String workTypeId;
}
