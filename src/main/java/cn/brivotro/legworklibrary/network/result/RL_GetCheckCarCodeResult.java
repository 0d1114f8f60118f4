/*
 * Carries the answer of a vehicle status check: an overall result flag and message, whether the
 * remote controller is online, the position, lock states for the trunk and each door, open states
 * for doors and windows, three light states, and on failure a list of codes saying why the
 * operation was refused. Every value is kept as a String, so callers compare against text such as
 * "1" rather than numbers. The object is filled through its setters, either by code that builds it
 * from a response or by mockData, which produces a complete sample for the success or failure
 * case.
 */
package cn.brivotro.legworklibrary.network.result;

import java.util.Arrays;
import java.util.List;

public class RL_GetCheckCarCodeResult {
    /**
     * Compared as text: mockData stores "1" for success and "0" for failure, and a field that is
     * never set stays null.
     */
    private String resultCode = null; // 0.失败  1.成功
    private String message = null; // 异常
    /**
     * mockData sets this together with resultCode, so a mocked failure also reports the controller
     * as offline.
     */
    private String status = null; // 远控器状态(0:离线 1：在线)
    /**
     * No parsing happens here, so a caller that needs a number must convert the String itself and
     * handle null.
     */
    private String latitude = null; // 纬度
    private String longitude = null; // 经度

    // 后备箱锁状态(0.开启 1.关闭)
    private String trunkLock = null;

    /* 门锁状态 0：开启 1：关闭 */
    private String leftFrontDoor; // 左前门锁
    private String leftBackDoor; // 左后门锁
    private String rightFrontDoor; // 右前门锁
    private String rightBackDoor = null; // 右后门锁

    /**
     * Door open states are separate from the lock fields above and use the opposite sense: here 1
     * means open, while in the lock fields 1 means closed. A locked, shut door therefore reads
     * lock "1" and state "0".
     */
    private String leftFrontDoorState; // 车门状态：左前门（0: 关  1: 开）
    private String leftBackDoorState; // 车门状态：左后门（0: 关  1: 开）
    private String rightFrontDoorState; // 车门状态：右前门（0: 关  1: 开）
    private String rightBackDoorState; // 车门状态：右后门（0: 关  1: 开）

    private String leftFrontWindow; // 车窗状态：左前窗（0: 关  1: 开）
    private String leftBackWindow; // 车窗状态：左后窗（0: 关  1: 开）
    private String rightFrontWindow; // 车窗状态：右前窗（0: 关  1: 开）
    private String rightBackWindow; // 车窗状态：右后窗（0: 关  1: 开）

    private String nearlight; // 近光灯(0-关 1-开)
    private String farlight; // 远光灯(0-关 1-开)
    private String widelight; // 双闪灯(0-关 1-开)

    // 失败情况下有：01无符合的指令 02非法操作 03参数缺失 04 参数错误 05 指令已发送 07 车身同步数据中
    private List<String> noPassCode = null; // 不允许操作的状态码


    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    /**
     * Returns the stored list itself, so changes made by the caller show through this object. It
     * is null unless set, including after mockData(true); after mockData(false) it is a fixed-size
     * list whose add or remove throws UnsupportedOperationException.
     */
    public List<String> getNoPassCode() {
        return noPassCode;
    }

    /**
     * Keeps the caller's list reference without copying it.
     */
    public void setNoPassCode(List<String> noPassCode) {
        this.noPassCode = noPassCode;
    }

    public String getTrunkLock() {
        return trunkLock;
    }

    public void setTrunkLock(String trunkLock) {
        this.trunkLock = trunkLock;
    }

    public String getLeftFrontDoor() {
        return leftFrontDoor;
    }

    public void setLeftFrontDoor(String leftFrontDoor) {
        this.leftFrontDoor = leftFrontDoor;
    }

    public String getLeftBackDoor() {
        return leftBackDoor;
    }

    public void setLeftBackDoor(String leftBackDoor) {
        this.leftBackDoor = leftBackDoor;
    }

    public String getRightFrontDoor() {
        return rightFrontDoor;
    }

    public void setRightFrontDoor(String rightFrontDoor) {
        this.rightFrontDoor = rightFrontDoor;
    }

    public String getRightBackDoor() {
        return rightBackDoor;
    }

    public void setRightBackDoor(String rightBackDoor) {
        this.rightBackDoor = rightBackDoor;
    }

    public String getLeftFrontDoorState() {
        return leftFrontDoorState;
    }

    public void setLeftFrontDoorState(String leftFrontDoorState) {
        this.leftFrontDoorState = leftFrontDoorState;
    }

    public String getLeftBackDoorState() {
        return leftBackDoorState;
    }

    public void setLeftBackDoorState(String leftBackDoorState) {
        this.leftBackDoorState = leftBackDoorState;
    }

    public String getRightFrontDoorState() {
        return rightFrontDoorState;
    }

    public void setRightFrontDoorState(String rightFrontDoorState) {
        this.rightFrontDoorState = rightFrontDoorState;
    }

    public String getRightBackDoorState() {
        return rightBackDoorState;
    }

    public void setRightBackDoorState(String rightBackDoorState) {
        this.rightBackDoorState = rightBackDoorState;
    }

    public String getLeftFrontWindow() {
        return leftFrontWindow;
    }

    public void setLeftFrontWindow(String leftFrontWindow) {
        this.leftFrontWindow = leftFrontWindow;
    }

    public String getLeftBackWindow() {
        return leftBackWindow;
    }

    public void setLeftBackWindow(String leftBackWindow) {
        this.leftBackWindow = leftBackWindow;
    }

    public String getRightFrontWindow() {
        return rightFrontWindow;
    }

    public void setRightFrontWindow(String rightFrontWindow) {
        this.rightFrontWindow = rightFrontWindow;
    }

    public String getRightBackWindow() {
        return rightBackWindow;
    }

    public void setRightBackWindow(String rightBackWindow) {
        this.rightBackWindow = rightBackWindow;
    }

    public String getNearlight() {
        return nearlight;
    }

    public void setNearlight(String nearlight) {
        this.nearlight = nearlight;
    }

    public String getFarlight() {
        return farlight;
    }

    public void setFarlight(String farlight) {
        this.farlight = farlight;
    }

    public String getWidelight() {
        return widelight;
    }

    public void setWidelight(String widelight) {
        this.widelight = widelight;
    }


    /**
     * Builds a sample by first setting every field except noPassCode to "1". When isTrue is false,
     * it then overwrites the same fields with "0" and adds each refusal code listed on noPassCode.
     * So mockData(true) yields resultCode "1", status "1" and noPassCode null, while
     * mockData(false) yields resultCode "0", status "0" and six codes. Because of the opposite
     * encodings, the all-"1" sample reads as locks closed with doors, windows and lights open.
     */
    public static RL_GetCheckCarCodeResult mockData(boolean isTrue) {
        RL_GetCheckCarCodeResult getCheckCarCodeResult = new RL_GetCheckCarCodeResult();
        getCheckCarCodeResult.setResultCode("1");
        // The message is set only here, so it reads the same in both the success and the failure
        // sample.
        getCheckCarCodeResult.setMessage("异常");
        getCheckCarCodeResult.setStatus("1");
        getCheckCarCodeResult.setLatitude("1");
        getCheckCarCodeResult.setLongitude("1");
        getCheckCarCodeResult.setTrunkLock("1");
        getCheckCarCodeResult.setLeftFrontDoor("1");
        getCheckCarCodeResult.setLeftBackDoor("1");
        getCheckCarCodeResult.setRightFrontDoor("1");
        getCheckCarCodeResult.setRightBackDoor("1");
        getCheckCarCodeResult.setLeftFrontDoorState("1");
        getCheckCarCodeResult.setLeftBackDoorState("1");
        getCheckCarCodeResult.setRightFrontDoorState("1");
        getCheckCarCodeResult.setRightBackDoorState("1");
        getCheckCarCodeResult.setLeftFrontWindow("1");
        getCheckCarCodeResult.setLeftBackWindow("1");
        getCheckCarCodeResult.setRightFrontWindow("1");
        getCheckCarCodeResult.setRightBackWindow("1");
        getCheckCarCodeResult.setNearlight("1");
        getCheckCarCodeResult.setFarlight("1");
        getCheckCarCodeResult.setWidelight("1");

        // The failure case is a second pass over an object already filled above, and it changes
        // every field but message.
        if (!isTrue) {
            getCheckCarCodeResult.setResultCode("0");
            getCheckCarCodeResult.setStatus("0");
            getCheckCarCodeResult.setLatitude("0");
            getCheckCarCodeResult.setLongitude("0");
            getCheckCarCodeResult.setTrunkLock("0");
            getCheckCarCodeResult.setLeftFrontDoor("0");
            getCheckCarCodeResult.setLeftBackDoor("0");
            getCheckCarCodeResult.setRightFrontDoor("0");
            getCheckCarCodeResult.setRightBackDoor("0");
            getCheckCarCodeResult.setLeftFrontDoorState("0");
            getCheckCarCodeResult.setLeftBackDoorState("0");
            getCheckCarCodeResult.setRightFrontDoorState("0");
            getCheckCarCodeResult.setRightBackDoorState("0");
            getCheckCarCodeResult.setLeftFrontWindow("0");
            getCheckCarCodeResult.setLeftBackWindow("0");
            getCheckCarCodeResult.setRightFrontWindow("0");
            getCheckCarCodeResult.setRightBackWindow("0");
            getCheckCarCodeResult.setNearlight("0");
            getCheckCarCodeResult.setFarlight("0");
            getCheckCarCodeResult.setWidelight("0");
            // Codes are two-digit strings, so compare with "05", not "5".
            getCheckCarCodeResult.setNoPassCode(Arrays.asList("01", "02", "03", "04", "05", "07"));
        }
        return getCheckCarCodeResult;
    }
}
