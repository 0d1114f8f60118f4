/*
 * Supplies a drawable for a cluster from its two counts and an untyped payload.
 */
package com.quarero.app.mobje.work.mvp.model.entity.map;

import android.graphics.drawable.Drawable;

public interface ClusterRender{
    public Drawable getDrawable(int clusterNum,int carOrStationNum,Object vehicleVo);
}
