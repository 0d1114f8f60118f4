/*
 * JSON update for a repair order with pictures, fee, reimbursement, dealer and invoice fields. Its
 * numeric fields are primitives, so they are always sent, as 0 when unset.
 */
package com.quarero.app.mobje.work.mvp.model.entity.request;

public class UpdateWorkOrderFixRequest extends BaseRequestBody {
    public long workOrderId;
    public String startRepairPics;
    public String endRepairPics;
    public double repairFee;
    public int reimbursementType;
    public String insuranceCompany;
    public long dealerId;
    public String dealerName;
    public String phone;
    public String repairPosition;
    public String repairBillPics;
    public String invoicePics;
}
