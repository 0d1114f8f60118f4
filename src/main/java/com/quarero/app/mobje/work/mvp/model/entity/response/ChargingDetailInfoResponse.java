/*
 * Carries the reply for one charging order's details: an envelope made of status, message and a
 * success flag, plus a nested DataBean with the order's data. That data covers the vehicle,
 * timing, energy, money, payment split, comment, refund and auto-online or auto-stop settings.
 * Callers first take the bean from getData() and then read its getters. Nothing is computed here.
 * Only getCarplate and getStartChargeSeq replace null with an empty string. Every other reference
 * getter can return null, and int or long fields read as 0 when they were never set.
 */
package com.quarero.app.mobje.work.mvp.model.entity.response;

import java.util.List;

public class ChargingDetailInfoResponse extends BaseResponse {

    /**
     * Numeric status code of the reply. It is kept separately from the success flag, so the two
     * can be checked on their own.
     */
    private int status;
    private String message;
    private DataBean data;
    /**
     * A primitive boolean, so it reads false when never set, the same as an explicit failure.
     */
    private boolean success;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Returns the stored bean as it is. This is null when no data was set, so callers must check
     * it before they read any order field.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Flat holder of every order field. Money, energy and times are kept as strings, so any
     * arithmetic or formatting needs the caller to parse them first.
     */
    public static class DataBean {

        private String carplate;//车牌号
        private String startChargeSeq;//订单号
        /**
         * Held as a long count of minutes. For example, 95 is shown as 1 h 35 min by dividing by
         * 60 and taking the remainder.
         */
        private long chargingTime;//充电时长：单位：分钟
        /**
         * A string that may be null. Callers must parse it before adding or comparing amounts.
         */
        private String totalPower;//充电量
        private String elecMoney;//电费金额
        private String seviceMoney;//服务费金额
        private String totalMoney;//总金额
        /**
         * Stored as a String, so callers compare it with "1" and not with the number 1. Its codes
         * differ from connectorStatus: idle is "0" here but 3 there.
         */
        private String chargingStatus;//充电状态：0-空闲，1-充电中，2-故障，3-停运
        /**
         * Same meaning as chargingStatus but a different numbering. "1" means charging in both
         * fields, while "2" means a fault here and a plugged-in wait there.
         */
        private String connectorStatus;//枪状态：1-充电中，2-插枪等待，3-空闲，4-故障，5-离线
        private String startTime;//开始时间
        private String endTime;//结束时间
        private String operator;//运营商ID
        private String equipmentId;//设备ID
        /**
         * A string in 分. For example, "1250" is shown as 12.50 yuan after parsing and dividing by
         * 100.
         */
        private String prePay;//预付充电方式中使用零钱预付的金额，单位：分
        private String balance;//扫码充电方式中使用零钱支付的金额（零钱支付可能的情形有：无预付金额，或者预付金额不足以支付本次充电消费。当现金不足以支付时，会使用零钱支付）。单位：分
        private String cardBalance;//扫码充电方式中原卡中支付的金额（原卡支付可能的情形有：无预付金额，或者预付金额不足以支付本次充电消费。当现金不足以支付时，会使用原卡支付）。单位：分
        private String cardService;//预充金额中的服务费，单位：分，原卡支付时使用。
        private String cardElec;//预充金额中的电费，单位：分，原卡支付时使用。
        private String cardChargeAmount;//充值实付金额，单位：分，充卡操作时使用。
        private String cardChargeElec;//充值到电费账户的金额，单位：分，充卡操作时使用。
        private String cardChargeService;//充值到服务费账户的金额，单位：分，充卡操作时使用。
        /**
         * The total cost in 分. The two fields that follow split the same consumption into its
         * service-fee part and its electricity part.
         */
        private String cardCostAmount;//充电消费总金额，单位：分
        private String cardCostService;//充电消费的服务费金额，单位：分，预付费操作时使用。
        private String cardCostElec;//充电消费的电费金额，单位：分，预付费操作时使用。
        private String alipayCost;//预付费中支付宝支付的金额，单位：分
        /**
         * A primitive int, so it reads 0 when never set, which matches neither listed code.
         */
        private int startChargeType;//充电开始方式：1-扫码充电，2-刷卡充电
        private String beginPower;//起始电量
        private String endPower;//结束电量
        private String currentPower;//当前电量
        private String servicePhone;//客服电话
        private String carPicture;//车辆照片
        private String chargingPw;//充电密码
        /**
         * Reads 0 when never set, and 0 is the code for no payment needed. So a missing value
         * looks like a free session.
         */
        private int payType;//支付方式：0-无需支付 , 1-预付款, 2-零钱支付, 3-原卡支付
        /**
         * Kept as an int flag and not a boolean. Callers test it against 1 and read onlineNum
         * together with it.
         */
        private int isAutoOnline; //是否开启自动上线，1-开启自动上线，0-未开启自动上线
        private int onlineNum;   //自动上线电池电量百分比
        /**
         * An int flag whose codes are not given here. The same field appears on
         * ChargingInfoResponse.
         */
        private int isAutoStopCharge;   //是否开启自动停充
        private int stopChargeNum;   //自动停充电池电量百分比

        public String getCarplate() {
            // Returns "" in place of null, so callers can display or compare the plate without a
            // null check.
            return carplate == null ? "" : carplate;
        }

        public void setCarplate(String carplate) {
            this.carplate = carplate;
        }

        public String getStartChargeSeq() {
            // Also replaces null with "". For example, an unset order number shows as blank and
            // does not throw when callers use it as a string.
            return startChargeSeq == null ? "" : startChargeSeq;
        }

        public void setStartChargeSeq(String startChargeSeq) {
            this.startChargeSeq = startChargeSeq;
        }

        public long getChargingTime() {
            return chargingTime;
        }

        public void setChargingTime(long chargingTime) {
            this.chargingTime = chargingTime;
        }

        public String getTotalPower() {
            // Unlike the carplate and order-number getters, this returns the raw field, which may
            // be null.
            return totalPower;
        }

        public void setTotalPower(String totalPower) {
            this.totalPower = totalPower;
        }

        public String getElecMoney() {
            return elecMoney;
        }

        public void setElecMoney(String elecMoney) {
            this.elecMoney = elecMoney;
        }

        public String getSeviceMoney() {
            return seviceMoney;
        }

        public void setSeviceMoney(String seviceMoney) {
            this.seviceMoney = seviceMoney;
        }

        public String getTotalMoney() {
            return totalMoney;
        }

        public void setTotalMoney(String totalMoney) {
            this.totalMoney = totalMoney;
        }

        public String getChargingStatus() {
            return chargingStatus;
        }

        public void setChargingStatus(String chargingStatus) {
            this.chargingStatus = chargingStatus;
        }

        public String getConnectorStatus() {
            return connectorStatus;
        }

        public void setConnectorStatus(String connectorStatus) {
            this.connectorStatus = connectorStatus;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getOperator() {
            return operator;
        }

        public void setOperator(String operator) {
            this.operator = operator;
        }

        public String getEquipmentId() {
            return equipmentId;
        }

        public void setEquipmentId(String equipmentId) {
            this.equipmentId = equipmentId;
        }

        public String getPrePay() {
            return prePay;
        }

        public void setPrePay(String prePay) {
            this.prePay = prePay;
        }

        public String getBalance() {
            return balance;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }

        public String getCardBalance() {
            return cardBalance;
        }

        public void setCardBalance(String cardBalance) {
            this.cardBalance = cardBalance;
        }

        public String getCardService() {
            return cardService;
        }

        public void setCardService(String cardService) {
            this.cardService = cardService;
        }

        public String getCardElec() {
            return cardElec;
        }

        public void setCardElec(String cardElec) {
            this.cardElec = cardElec;
        }

        public String getCardChargeAmount() {
            return cardChargeAmount;
        }

        public void setCardChargeAmount(String cardChargeAmount) {
            this.cardChargeAmount = cardChargeAmount;
        }

        public String getCardChargeElec() {
            return cardChargeElec;
        }

        public void setCardChargeElec(String cardChargeElec) {
            this.cardChargeElec = cardChargeElec;
        }

        public String getCardChargeService() {
            return cardChargeService;
        }

        public void setCardChargeService(String cardChargeService) {
            this.cardChargeService = cardChargeService;
        }

        public String getCardCostAmount() {
            return cardCostAmount;
        }

        public void setCardCostAmount(String cardCostAmount) {
            this.cardCostAmount = cardCostAmount;
        }

        public String getCardCostService() {
            return cardCostService;
        }

        public void setCardCostService(String cardCostService) {
            this.cardCostService = cardCostService;
        }

        public String getCardCostElec() {
            return cardCostElec;
        }

        public void setCardCostElec(String cardCostElec) {
            this.cardCostElec = cardCostElec;
        }

        public String getAlipayCost() {
            return alipayCost;
        }

        public void setAlipayCost(String alipayCost) {
            this.alipayCost = alipayCost;
        }

        public int getStartChargeType() {
            return startChargeType;
        }

        public void setStartChargeType(int startChargeType) {
            this.startChargeType = startChargeType;
        }

        public String getBeginPower() {
            return beginPower;
        }

        public void setBeginPower(String beginPower) {
            this.beginPower = beginPower;
        }

        public String getEndPower() {
            return endPower;
        }

        public void setEndPower(String endPower) {
            this.endPower = endPower;
        }

        public String getCurrentPower() {
            return currentPower;
        }

        public void setCurrentPower(String currentPower) {
            this.currentPower = currentPower;
        }

        public String getServicePhone() {
            return servicePhone;
        }

        public void setServicePhone(String servicePhone) {
            this.servicePhone = servicePhone;
        }

        public String getCarPicture() {
            return carPicture;
        }

        public void setCarPicture(String carPicture) {
            this.carPicture = carPicture;
        }

        public String getChargingPw() {
            return chargingPw;
        }

        public void setChargingPw(String chargingPw) {
            this.chargingPw = chargingPw;
        }

        /**
         * Stored as a String. "0" already means commented, so a check for a pending comment
         * compares with "1".
         */
        private String commentStatus;//0-已评论，1-未评论，2-无需评论
        /**
         * Reads 0 when never set, which is outside the 1 to 5 range.
         */
        private int commentStar;//评价星级（1-5）
        private String commentContent;//评价内容(30字以下)
        /**
         * Typed List<?>, so its elements come back as Object. Callers cannot add elements other
         * than null through this type.
         */
        private List<?> commentLabel;//[]标签Id集合[1,2],数量2-5。动态标签Id从10001开始
        private List<?> commentFile;
        private String operatorId;
        private String stationId;
        private String stationName;
        private String equipmentType;
        private String connectorId;
        private String vinNo;//汽车vin：方便车企查询订单
        /**
         * Reads 0 when never set, which matches neither listed refund code.
         */
        private int refundStatus;//退款状态:2,全额退款，3,部分退款
        /**
         * A string amount that may be null, like the other money fields.
         */
        private String refundAmount;//退款金额（支付宝、微信)
        private String refundTime;//退款申请时间

        public String getCommentStatus() {
            return commentStatus;
        }

        public void setCommentStatus(String commentStatus) {
            this.commentStatus = commentStatus;
        }

        public int getCommentStar() {
            return commentStar;
        }

        public void setCommentStar(int commentStar) {
            this.commentStar = commentStar;
        }

        public String getCommentContent() {
            return commentContent;
        }

        public void setCommentContent(String commentContent) {
            this.commentContent = commentContent;
        }

        public String getOperatorId() {
            return operatorId;
        }

        public void setOperatorId(String operatorId) {
            this.operatorId = operatorId;
        }

        public String getStationId() {
            return stationId;
        }

        public void setStationId(String stationId) {
            this.stationId = stationId;
        }

        public String getStationName() {
            return stationName;
        }

        public void setStationName(String stationName) {
            this.stationName = stationName;
        }

        public String getEquipmentType() {
            return equipmentType;
        }

        public void setEquipmentType(String equipmentType) {
            this.equipmentType = equipmentType;
        }

        public String getConnectorId() {
            return connectorId;
        }

        public void setConnectorId(String connectorId) {
            this.connectorId = connectorId;
        }

        public String getVinNo() {
            return vinNo;
        }

        public void setVinNo(String vinNo) {
            this.vinNo = vinNo;
        }

        public int getPayType() {
            return payType;
        }

        public void setPayType(int payType) {
            this.payType = payType;
        }

        public int getRefundStatus() {
            return refundStatus;
        }

        public void setRefundStatus(int refundStatus) {
            this.refundStatus = refundStatus;
        }

        public String getRefundAmount() {
            return refundAmount;
        }

        public void setRefundAmount(String refundAmount) {
            this.refundAmount = refundAmount;
        }

        public String getRefundTime() {
            return refundTime;
        }

        public void setRefundTime(String refundTime) {
            this.refundTime = refundTime;
        }

        public int getIsAutoOnline() {
            return isAutoOnline;
        }

        public void setIsAutoOnline(int isAutoOnline) {
            this.isAutoOnline = isAutoOnline;
        }

        public int getOnlineNum() {
            return onlineNum;
        }

        public void setOnlineNum(int onlineNum) {
            this.onlineNum = onlineNum;
        }

        public int getIsAutoStopCharge() {
            return isAutoStopCharge;
        }

        public void setIsAutoStopCharge(int isAutoStopCharge) {
            this.isAutoStopCharge = isAutoStopCharge;
        }

        public int getStopChargeNum() {
            return stopChargeNum;
        }

        public void setStopChargeNum(int stopChargeNum) {
            this.stopChargeNum = stopChargeNum;
        }

        /**
         * Returns the very list held in the field, not a copy, so changes made through it show up
         * in this bean.
         */
        public List<?> getCommentLabel() {
            return commentLabel;
        }

        public void setCommentLabel(List<?> commentLabel) {
            this.commentLabel = commentLabel;
        }

        public List<?> getCommentFile() {
            return commentFile;
        }

        public void setCommentFile(List<?> commentFile) {
            this.commentFile = commentFile;
        }

    }
}
