/*
 * Collects the phone number, verification code and the old, new and confirmed passwords as
 * strings, through setters only.
 */
package com.quarero.app.mobje.work.mvp.model.entity.request;

/**
 * 重置/修改密码
 */
public class RestPwdRequest extends BaseRequestBody {
    private String phone;             //手机号
    private String code;              //验证码
    private String originalpassword;  //原密码
    private String password;          //新密码
    private String confirmPassword;   //确认密码

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setOriginalpassword(String originalpassword) {
        this.originalpassword = originalpassword;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * Stored separately from password; nothing in this class compares the two.
     */
    public void setConfirmPassword(String confirmPassword) {
        this.confirmPassword = confirmPassword;
    }
}
