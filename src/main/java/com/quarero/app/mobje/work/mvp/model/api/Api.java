/*
 * Constant keys naming request domains, plus a shared work-order endpoint path prefix.
 */
package com.quarero.app.mobje.work.mvp.model.api;

/**
 * api接口通用参数
 */
public interface Api {
    String workDomain = "work";
    String officialDomain = "official";
    String couponDomain = "coupon";

    String workOrderPlusPath = "tsl/api/work-order-plus/";
}
