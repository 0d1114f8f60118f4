/*
 * Holds the device and account details sent for an automatic login, serialized to JSON by the base
 * class through its private fields. Because serialization reads fields rather than accessors, the
 * JSON keys follow the field names, so the username goes out under nonceToken.
 */
package com.quarero.app.mobje.work.mvp.model.entity.request;

public class AutoLoginRequest extends BaseRequestBody {
    /**
     * Filled from the username argument or from setUsername, and serialized under this field's own
     * name.
     */
    private String nonceToken;
    private String deviceId;
    private String deviceType;
    private String osType;
    private String osVersion;
    private String organizationId;
    /**
     * Set only by the seven-argument constructor or by its setter; otherwise it stays null and
     * Gson's default settings drop it from the JSON.
     */
    private String phoneClientId;

    public String getPhoneClientId() {
        return phoneClientId;
    }

    public void setPhoneClientId(String phoneClientId) {
        this.phoneClientId = phoneClientId;
    }

    public String getUsername() {
        return nonceToken;
    }

    public void setUsername(String username) {
        this.nonceToken = username;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getOsType() {
        return osType;
    }

    public void setOsType(String osType) {
        this.osType = osType;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public String getOrganizationId() {
        return organizationId;
    }

    public void setOrganizationId(String organizationId) {
        this.organizationId = organizationId;
    }

    public AutoLoginRequest(String username, String deviceId, String deviceType, String osType, String osVersion, String organizationId) {
        this.nonceToken = username;
        this.deviceId = deviceId;
        this.deviceType = deviceType;
        this.osType = osType;
        this.osVersion = osVersion;
        this.organizationId = organizationId;
    }

    /**
     * Same as the six-argument form, plus the phone client id.
     */
    public AutoLoginRequest(String username, String deviceId, String deviceType, String osType, String osVersion, String organizationId,String phoneClientId) {
        this.nonceToken = username;
        this.deviceId = deviceId;
        this.deviceType = deviceType;
        this.osType = osType;
        this.osVersion = osVersion;
        this.organizationId = organizationId;
        this.phoneClientId = phoneClientId;
    }
}
