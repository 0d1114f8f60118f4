/*
 * Request body with no fields, so its JSON form is an empty object.
 */
package com.quarero.app.mobje.work.mvp.model.entity.request;

public class CommRequest extends BaseRequestBody {
}
