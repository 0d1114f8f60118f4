/*
 * Reports a result of type T through onSuccess, or an error message through onFailure.
 */
package com.quarero.app.mobje.work.mvp.model.callback;

public interface IDataCallBack<T> {
    void onSuccess(T t);
    void onFailure(String errMsg);
}
