/*
 * Callback for a walking route search: the route on success, or an error message.
 */
package com.quarero.app.mobje.work.mvp.ui.view.map;

import com.amap.api.services.route.WalkRouteResult;

public interface RouteSearchListener {
    void onWalkRouteSearched(WalkRouteResult pWalkRouteResult);

    void onWalkError(String msg);
}
