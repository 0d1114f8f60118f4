/*
 * Wraps the result of a QR code lookup in a nested Data object holding a check status, an operator
 * id and a list of equipment ids, all read-only.
 */
package com.quarero.app.mobje.work.mvp.model.entity.response;

import java.io.Serializable;
import java.util.List;

/**
 * 充电二维码查询结果
 */
public class QrCodeResponse extends BaseResponse {
    private Data data; //二维码信息

    public Data getData() {
        return data;
    }

    public static class Data implements Serializable {
        /**
         * Kept as a String, so it must be compared as text, not as a number.
         */
        private String checkStatus;         //校验状态, 1 表示设备不存在
        private String operatorId;          //运营商id
        private List<String> equipmentIds;  //设备编码

        public String getCheckStatus() {
            return checkStatus;
        }

        public String getOperatorId() {
            return operatorId;
        }

        /**
         * May be null, since nothing here initializes it.
         */
        public List<String> getEquipmentIds() {
            return equipmentIds;
        }
    }
}
