/*
 * Response envelope holding message, status code and success flag around the operator list in
 * data.
 */
package com.quarero.app.mobje.work.mvp.model.entity;

import java.io.Serializable;

public class StationElectricOperatorListDataVo implements Serializable {
    public String message;
    public int status;
    public boolean success;
    public StationElectricOperatorListVo data;
}
