/*
 * Generic wrapper around a payload of type T, carrying a status string and a list of error
 * entries, exposed through getters only.
 */
package com.quarero.app.mobje.work.mvp.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * @Description: 接口返回的统一外壳。status 为 "SUCCESS" 时 data 有效，否则 errors 给出原因。
 */
public class BaseResponseModel<T> implements Serializable {

    /**
     * No field has an initializer or setter, so values arrive only through deserialization by
     * reflection, and any unset field reads as null.
     */
    private String status;

    private T data;

    private List<ModeErrorMessage> errors;

    public String getStatus() {
        return status;
    }

    public T getData() {
        return data;
    }

    public List<ModeErrorMessage> getErrors() {
        return errors;
    }

    /**
     * 错误信息：errcode 错误码，errmsg 可直接显示给用户的文字。
     */
    public static class ModeErrorMessage implements Serializable {

        /**
         * Unlike the outer class, this has setters, so error entries can also be built in code.
         */
        private String errcode;

        private String errmsg;

        public String getErrcode() {
            return errcode;
        }

        public void setErrcode(String errcode) {
            this.errcode = errcode;
        }

        public String getErrmsg() {
            return errmsg;
        }

        public void setErrmsg(String errmsg) {
            this.errmsg = errmsg;
        }
    }
}
