/*
 * Operator list that starts empty, so it stays non-null unless the payload supplies null for it.
 */
package com.quarero.app.mobje.work.mvp.model.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class StationElectricOperatorListVo implements Serializable {
    public List<StationElectricOperatorVo> operatorInfos = new ArrayList<>();
}
