/*
 * Map point for a dealer: the inherited position fields plus a display name.
 */
package com.quarero.app.mobje.work.mvp.model.entity;

/**
 * @Description: 经销商
 */

public class DealerVo extends BaseMapVo {
    public String dealerName;
}
