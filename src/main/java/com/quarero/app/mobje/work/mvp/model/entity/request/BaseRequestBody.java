/*
 * Base for request payloads whose string form is their JSON, built by a new default Gson on each
 * call.
 */
package com.quarero.app.mobje.work.mvp.model.entity.request;

import android.support.annotation.NonNull;

import com.google.gson.Gson;

public abstract class BaseRequestBody {

    @NonNull
    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
