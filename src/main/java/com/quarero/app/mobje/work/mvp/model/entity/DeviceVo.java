/*
 * Holds device and app details as private strings, and exposes them through getters that turn an
 * unset field into an empty string instead of null.
 */
package com.quarero.app.mobje.work.mvp.model.entity;

public class DeviceVo {
    private String os; // 操作系统

    private String os_version; // 操作系统版本

    private String device_model; // 设备型号

    private String app_version; // app版本

    private String rl_sdk;

    /**
     * Maps null to an empty string, so callers can concatenate or compare without null checks. All
     * five getters here follow the same rule.
     */
    public String getOs() {
        return os == null ? "" : os;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public String getOs_version() {
        return os_version == null ? "" : os_version;
    }

    public void setOs_version(String os_version) {
        this.os_version = os_version;
    }

    public String getDevice_model() {
        return device_model == null ? "" : device_model;
    }

    public void setDevice_model(String device_model) {
        this.device_model = device_model;
    }

    public String getApp_version() {
        return app_version == null ? "" : app_version;
    }

    public void setApp_version(String app_version) {
        this.app_version = app_version;
    }

    public String getRl_sdk() {
        return rl_sdk == null ? "" : rl_sdk;
    }

    public void setRl_sdk(String rl_sdk) {
        this.rl_sdk = rl_sdk;
    }
}
