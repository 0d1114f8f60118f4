/*
 * Static helpers around AMap route search. routeSearch starts an asynchronous walking-route query
 * between two coordinates and sends the outcome to a RouteSearchListener. The other two convert
 * LatLonPoint values to LatLng, one at a time or as a list.
 */
package com.quarero.app.mobje.work.mvp.ui.view.map;

import android.content.Context;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;

import java.util.ArrayList;
import java.util.List;

public class RouteSearchUitls {
    /**
     * 路径规划
     *
     */
    public static void routeSearch(Context context, double pStartLatitude, double pStartLongitude,
                                   double pEndLatitude, double pEndLongitude,
                                   final RouteSearchListener routeSearchListener) {
        // Each call creates its own RouteSearch and sets the listener before the query starts, so
        // the result cannot arrive unheard.
        RouteSearch routeSearch = new RouteSearch(context);
        RouteSearch.OnRouteSearchListener mOnRouteSearchListener = new RouteSearch.OnRouteSearchListener() {
            // Only a walking query is started, so the bus, drive and ride callbacks are left
            // empty.
            @Override
            public void onBusRouteSearched(BusRouteResult pBusRouteResult, int pI) {
            }

            @Override
            public void onDriveRouteSearched(DriveRouteResult pDriveRouteResult, int pI) {
            }

            @Override
            public void onWalkRouteSearched(WalkRouteResult pWalkRouteResult, int pI) {
                // Only code 1000 counts as success; any other code goes to onWalkError with the
                // code appended, so 1001 becomes the failure text followed by 1001.
                // routeSearchListener must not be null.
                int rCode = 1000;
                if (pI == rCode) {
                    routeSearchListener.onWalkRouteSearched(pWalkRouteResult);
                } else {
                    routeSearchListener.onWalkError("路径规划失败" + pI);
                }
            }

            @Override
            public void onRideRouteSearched(RideRouteResult pRideRouteResult, int pI) {
            }
        };
        routeSearch.setRouteSearchListener(mOnRouteSearchListener);
        // 路径数据
        LatLonPoint mStartPoint = new LatLonPoint(pStartLatitude, pStartLongitude);
        LatLonPoint mEndPoint = new LatLonPoint(pEndLatitude, pEndLongitude);
        // 转移数据
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(mStartPoint, mEndPoint);
        RouteSearch.WalkRouteQuery mWalkRouteQuery = new RouteSearch.WalkRouteQuery(fromAndTo);
        // Returns at once; the result arrives later in onWalkRouteSearched.
        routeSearch.calculateWalkRouteAsyn(mWalkRouteQuery);
    }

    /**
     * LatLonPoint 转换为 LatLng 点
     *
     * @param pLatLonPoint
     * @return
     */
    public static LatLng convertToLatLng(LatLonPoint pLatLonPoint) {
        return new LatLng(pLatLonPoint.getLatitude(), pLatLonPoint.getLongitude());
    }

    /**
     * 转换数组
     *
     * @param pLatLonPointList
     * @return
     */
    public static ArrayList<LatLng> convertArrList(List<LatLonPoint> pLatLonPointList) {
        // Keeps the input order. An empty list gives an empty list, and a null list throws.
        ArrayList<LatLng> shortPointList = new ArrayList<>();
        for (LatLonPoint latlonPoint : pLatLonPointList) {
            shortPointList.add(convertToLatLng(latlonPoint));
        }
        return shortPointList;
    }
}
