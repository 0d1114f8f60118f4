/*
 * Models the reply that describes one charging device. It wraps a status and message around a
 * DataVo that holds the device's type, status, operator, electrical limits, fee data and the
 * payment types it accepts. Each payment type is a nested PaymentTypes entry with its operator and
 * card amounts. DataVo and PaymentTypes implement Serializable, as the base class does, so each
 * level of the tree is Serializable itself. Whether a whole object graph serializes still depends
 * on what the untyped lists hold. The EquipmentType enum uses Gson's SerializedName to tie JSON
 * codes to constants that carry a display label.
 */
package com.quarero.app.mobje.work.mvp.model.entity.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ChargingDeviceResponse extends BaseResponse {

    /**
     * There is no success flag here, so callers judge the outcome from status.
     */
    private String message;
    private int status;
    private DataVo data;

    /**
     * Returns the stored DataVo, or null when none was set, so it needs a check before the device
     * fields are read.
     */
    public DataVo getData() {
        return data;
    }

    public void setData(DataVo data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * The device payload. Apart from power and the two voltage limits, numbers and fees are kept
     * as strings or as untyped lists.
     */
    public static class DataVo implements Serializable {

        /**
         * With Gson, the JSON strings "0" to "5" map to these constants. For example, "2" becomes
         * ACSlow, whose getValue() returns 交流慢充.
         */
        public static enum EquipmentType {
            @SerializedName("0")
            Defult("--"),
            @SerializedName("1")
            DCFast("直流快充"),
            @SerializedName("2")
            ACSlow("交流慢充"),
            @SerializedName("3")
            ACAndDC("交直流一体"),
            @SerializedName("4")
            Wireless("无线设备"),
            @SerializedName("5")
            Other("其他");

            EquipmentType(String v) {
                this.value = v;
            }

            /**
             * The display label, fixed at construction for each constant.
             */
            private String value;

            public String getValue() {
                return value;
            }
        }
        private String businehours;
        private String electriCityFeeByTime;
        private String equipmentId;
        private String equipmentStatus;
        /**
         * Holds the raw code as a String, not as EquipmentType. A label such as 直流快充 for "1" has
         * to be mapped by the caller.
         */
        private String equipmentType;
        private String operatorName;
        private String nationalStandard;
        /**
         * An int, so it reads 0 when never set. Units are not stated here.
         */
        private int power;
        private int voltageUpperLimits;
        private int voltageLowerLimits;
        private String parkFee;
        private String serviceFeeByTime;
        private String operatorId;
        /**
         * An int flag, 0 when never set. Its codes are not listed here.
         */
        private int freeFlag;
        /**
         * Untyped lists whose elements come back as Object, so callers must cast them to use them.
         */
        private List<?> electriCityFee;
        private List<?> serviceFee;
        private List<?> prepaidCost;
        /**
         * The only list with a concrete element type. Each entry is a PaymentTypes describing one
         * accepted payment method.
         */
        private List<PaymentTypes> paymentTypes;

        public String getEquipmentType() {
            // Returns "" in place of null, so callers that map the code to a label never get a
            // null back.
            return equipmentType == null ? "" : equipmentType;
        }

        public void setEquipmentType(String equipmentType) {
            this.equipmentType = equipmentType;
        }

        public String getBusinehours() {
            return businehours;
        }

        public void setBusinehours(String businehours) {
            this.businehours = businehours;
        }

        public String getElectriCityFeeByTime() {
            return electriCityFeeByTime;
        }

        public void setElectriCityFeeByTime(String electriCityFeeByTime) {
            this.electriCityFeeByTime = electriCityFeeByTime;
        }

        public String getEquipmentId() {
            return equipmentId;
        }

        public void setEquipmentId(String equipmentId) {
            this.equipmentId = equipmentId;
        }

        public String getEquipmentStatus() {
            return equipmentStatus;
        }

        public void setEquipmentStatus(String equipmentStatus) {
            this.equipmentStatus = equipmentStatus;
        }

        public int getFreeFlag() {
            return freeFlag;
        }

        public void setFreeFlag(int freeFlag) {
            this.freeFlag = freeFlag;
        }

        public String getNationalStandard() {
            return nationalStandard;
        }

        public void setNationalStandard(String nationalStandard) {
            this.nationalStandard = nationalStandard;
        }

        public String getOperatorId() {
            return operatorId;
        }

        public void setOperatorId(String operatorId) {
            this.operatorId = operatorId;
        }

        public String getOperatorName() {
            return operatorName;
        }

        public void setOperatorName(String operatorName) {
            this.operatorName = operatorName;
        }

        public String getParkFee() {
            return parkFee;
        }

        public void setParkFee(String parkFee) {
            this.parkFee = parkFee;
        }

        public int getPower() {
            return power;
        }

        public void setPower(int power) {
            this.power = power;
        }

        public String getServiceFeeByTime() {
            return serviceFeeByTime;
        }

        public void setServiceFeeByTime(String serviceFeeByTime) {
            this.serviceFeeByTime = serviceFeeByTime;
        }

        public int getVoltageLowerLimits() {
            return voltageLowerLimits;
        }

        public void setVoltageLowerLimits(int voltageLowerLimits) {
            this.voltageLowerLimits = voltageLowerLimits;
        }

        public int getVoltageUpperLimits() {
            return voltageUpperLimits;
        }

        public void setVoltageUpperLimits(int voltageUpperLimits) {
            this.voltageUpperLimits = voltageUpperLimits;
        }

        public List<?> getElectriCityFee() {
            return electriCityFee;
        }

        public void setElectriCityFee(List<?> electriCityFee) {
            this.electriCityFee = electriCityFee;
        }

        public List<PaymentTypes> getPaymentTypes() {
            return paymentTypes;
        }

        public void setPaymentTypes(List<PaymentTypes> paymentTypes) {
            this.paymentTypes = paymentTypes;
        }

        public List<?> getPrepaidCost() {
            return prepaidCost;
        }

        public void setPrepaidCost(List<?> prepaidCost) {
            this.prepaidCost = prepaidCost;
        }

        public List<?> getServiceFee() {
            return serviceFee;
        }

        public void setServiceFee(List<?> serviceFee) {
            this.serviceFee = serviceFee;
        }

        /**
         * One accepted payment method, with its operator and the card's amount, electricity and
         * service-fee parts.
         */
        public static class PaymentTypes implements Serializable {

            /**
             * Reads 0 when never set. Its codes are not listed here.
             */
            private int type;
            private String operator;
            private String operatorName;
            private String cardAmount;
            private String cardElec;
            private String cardService;
            private String cardMaintainTime;
            /**
             * Untyped, so elements are read as Object and the caller must cast them.
             */
            private List<?> amountList;

            public String getCardAmount() {
                return cardAmount;
            }

            public void setCardAmount(String cardAmount) {
                this.cardAmount = cardAmount;
            }

            public String getCardElec() {
                return cardElec;
            }

            public void setCardElec(String cardElec) {
                this.cardElec = cardElec;
            }

            public String getCardMaintainTime() {
                return cardMaintainTime;
            }

            public void setCardMaintainTime(String cardMaintainTime) {
                this.cardMaintainTime = cardMaintainTime;
            }

            public String getCardService() {
                return cardService;
            }

            public void setCardService(String cardService) {
                this.cardService = cardService;
            }

            public String getOperator() {
                return operator;
            }

            public void setOperator(String operator) {
                this.operator = operator;
            }

            public String getOperatorName() {
                return operatorName;
            }

            public void setOperatorName(String operatorName) {
                this.operatorName = operatorName;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public List<?> getAmountList() {
                return amountList;
            }

            public void setAmountList(List<?> amountList) {
                this.amountList = amountList;
            }
        }
    }
}
