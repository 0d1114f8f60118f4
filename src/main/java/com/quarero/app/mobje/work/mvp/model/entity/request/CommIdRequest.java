/*
 * Request body with one long id; an unset id is sent as 0.
 */
package com.quarero.app.mobje.work.mvp.model.entity.request;

public class CommIdRequest extends BaseRequestBody {
    public long id;
}
