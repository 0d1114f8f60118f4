/*
 * Read-only record exposing a single reason string.
 */
package com.quarero.app.mobje.work.mvp.model.entity.response;

/**
 * 车辆下线记录
 */
public class OfflineRecording extends BaseResponse {
    private String reason; //下线原因

    public String getReason() {
        return reason;
    }
}
