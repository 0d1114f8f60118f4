/*
 * Collects login fields and device details as strings. Each is set independently through its own
 * setter with no getters, so a caller fills only what a given request needs.
 */
package com.quarero.app.mobje.work.mvp.model.entity.request;

/**
 * @Description: 登录请求体；刷新用户信息时只设置 id。未设置的字段为 null，不会出现在 JSON 中。
 */
public class LoginRequest extends BaseRequestBody {
    private String username;
    private String password;
    private String deviceId;
    private String deviceType;
    private String osType;
    private String osVersion;
    private String organizationId;
    private String phoneClientId;
    private String id;

    /**
     * The setters return void, so calls cannot be chained. A reused instance keeps every value set
     * earlier until that field is set again.
     */
    public void setUsername(String username) {
        this.username = username;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setOsType(String osType) {
        this.osType = osType;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public void setOrganizationId(String organizationId) {
        this.organizationId = organizationId;
    }

    public void setPhoneClientId(String phoneClientId) {
        this.phoneClientId = phoneClientId;
    }

    public void setId(String id) {
        this.id = id;
    }
}
