/*
 * Mutable holder that the return-car flow fills through setters and hands to the callback. The
 * booleans default to false and the coordinates to 0 until set, so a step never set reads as false
 * at 0, 0.
 */
package cn.brivotro.legworklibrary.entity;

/**
 * Outcome of the return-car flow handed to ReturnOrFinishCallBack.
 */
public class RL_ResultEntity {
    private boolean checkCarSuccess;
    private boolean finishedOrderSuccess;
    private boolean order;
    /**
     * Latitude is declared first here, while RL_LngLat takes longitude first, so copy values
     * between them by name, not position.
     */
    private double latitude;
    private double longitude;

    public boolean isCheckCarSuccess() {
        return checkCarSuccess;
    }

    public void setCheckCarSuccess(boolean checkCarSuccess) {
        this.checkCarSuccess = checkCarSuccess;
    }

    public boolean isFinishedOrderSuccess() {
        return finishedOrderSuccess;
    }

    public void setFinishedOrderSuccess(boolean finishedOrderSuccess) {
        this.finishedOrderSuccess = finishedOrderSuccess;
    }

    public boolean isOrder() {
        return order;
    }

    public void setOrder(boolean order) {
        this.order = order;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
