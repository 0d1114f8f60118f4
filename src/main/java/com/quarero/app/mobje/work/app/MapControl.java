/*
 * Wraps an AMap instance to set up the my-location style and gestures, keep a non-clickable pin at
 * the screen centre, run a location client and choose cluster marker icons. Location fixes go from
 * the client into onLocationChanged. That method may move the camera, writes coordinates, address
 * and city into UserConfig, and then passes the fix to the LatLonPointChangInterface listener.
 * Camera stops are sent to the same listener. A tap on a single-item cluster hands its BaseMapVo
 * to the car listener and the presenter, while a tap on a larger cluster zooms the camera to fit
 * its items. followLocation and needRelocate are shared by startLocation, setFollowLocation and
 * the location callback to decide when the camera jumps to the device.
 */
package com.quarero.app.mobje.work.app;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.blankj.utilcode.util.ObjectUtils;
import com.quarero.app.mobje.work.R;
import com.quarero.app.mobje.work.app.constants.UserConfig;
import com.quarero.app.mobje.work.mvp.model.entity.BaseMapVo;
import com.quarero.app.mobje.work.mvp.model.entity.DealerVo;
import com.quarero.app.mobje.work.mvp.model.entity.StationElectricVo;
import com.quarero.app.mobje.work.mvp.model.entity.StationGasVo;
import com.quarero.app.mobje.work.mvp.model.entity.StationNearly;
import com.quarero.app.mobje.work.mvp.model.entity.StationWashVo;
import com.quarero.app.mobje.work.mvp.model.entity.WorkOrderVo;
import com.quarero.app.mobje.work.mvp.model.entity.map.ClusterClickListener;
import com.quarero.app.mobje.work.mvp.model.entity.map.ClusterItem;
import com.quarero.app.mobje.work.mvp.model.entity.map.ClusterRender;
import com.quarero.app.mobje.work.mvp.model.entity.map.RegionItem;
import com.quarero.app.mobje.work.mvp.model.entity.response.StationVo;
import com.quarero.app.mobje.work.mvp.model.entity.response.VehicleVo;
import com.quarero.app.mobje.work.mvp.presenter.MapPresenter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

/**
 * Serves as the listener for the location client, and as the click handler and icon renderer for
 * the clustering code.
 */
public class MapControl implements AMapLocationListener, ClusterClickListener, ClusterRender {
    private AMap aMap;
    private Context context;
    //屏幕中间的marker
    private Marker centerMarker;
    /**
     * Receives the tapped data object in onClick for single-item clusters.
     */
    private MapPresenter presenter;

    /**
     * The map is configured at once through initMap, so aMap must be usable when this is
     * constructed; location updates only begin after startLocation.
     */
    public MapControl(AMap aMap, Context context, MapPresenter presenter) {
        this.aMap = aMap;
        this.context = context;
        this.presenter = presenter;
        initMap();
    }

    /**
     * Shared style object; startLocation changes its location type and applies it to the map
     * again.
     */
    private MyLocationStyle locationStyle;

    private void initMap() {
        //定位小蓝点样式
        locationStyle = new MyLocationStyle();
        //连续定位、且将视角移动到地图中心点，定位点依照设备方向旋转，并且会跟随设备移动
        locationStyle.myLocationType(4);
        // The stroke colour has alpha 0, so the accuracy circle border stays invisible despite the
        // wide stroke.
        locationStyle.strokeColor(transparentFillColor);
        // Evaluates to a width of 500.
        locationStyle.strokeWidth(1000 / 2);
        locationStyle.radiusFillColor(circleFillColor);
        locationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.mobje_work_my_location_icon));
        UiSettings uiSettings = aMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setRotateGesturesEnabled(false);//禁止地图旋转手势
        uiSettings.setScaleControlsEnabled(true);
        uiSettings.setGestureScaleByMapCenter(true);//以地图中心点为缩放中心

        aMap.setMyLocationStyle(locationStyle);
        aMap.setMinZoomLevel(4);
        // The centre pin is added only after the map has loaded, because addCenterMarker needs a
        // working projection to turn the camera target into screen pixels.
        aMap.setOnMapLoadedListener(() -> {
            addCenterMarker();
        });
        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
                aMap.getMapScreenMarkers().clear();
            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                aMap.getMapScreenMarkers().clear();
                // Converts the settled camera target into the services-package LatLonPoint type
                // and passes it to the listener with the full camera position.
                LatLonPoint latLonPoint = new LatLonPoint(cameraPosition.target.latitude, cameraPosition.target.longitude);
                // The listener is optional, so camera stops are dropped until one is set.
                if (latLonPointChangListener != null) {
                    latLonPointChangListener.onCameraIdle(latLonPoint, cameraPosition);
                }
            }
        });
    }

    /**
     * Created on the first startLocation call, reused by later calls and released by
     * destroyLocation.
     */
    private AMapLocationClient locationClient;

    /**
     * 开始定位
     */
    public void startLocation() {
        // Makes the next successful fix move the camera to the device once; onLocationChanged then
        // clears the flag.
        followLocation = true;
        locationStyle.myLocationType(5);
        aMap.setMyLocationStyle(locationStyle);
        aMap.setMyLocationEnabled(true);
        // The first call builds the client in high-accuracy mode with a 10000 ms interval and
        // registers this object as its listener. Later calls stop the existing client and start it
        // again without rebuilding the options.
        if (locationClient == null) {
            //创建定位客户端
            locationClient = new AMapLocationClient(getContext().getApplicationContext());
            //初始化定位参数
            AMapLocationClientOption locationOption = new AMapLocationClientOption();
            //设置定位监听
            locationClient.setLocationListener(this);
            //设置高精度定位模式
            locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置定位参数
            locationOption.setInterval(10000L);
            locationClient.setLocationOption(locationOption);
        } else {
            locationClient.stopLocation();
        }
        locationClient.startLocation();
        //启动定位
    }

    /**
     * When true, the next successful fix moves the camera; onLocationChanged resets it to false
     * after that single move.
     */
    private boolean followLocation = true;
    /**
     * Set by a fix that fails with error code 12, so the next successful fix recentres the camera
     * even when followLocation is false.
     */
    private boolean needRelocate = false;

    /**
     * Has no effect on the client before startLocation has created it. Enabling follow stops and
     * restarts the client to get a fresh fix. Disabling it calls startLocation on the running
     * client without stopping it first.
     */
    public void setFollowLocation(boolean followLocation) {
        this.followLocation = followLocation;
        if (locationClient != null) {
            if (this.followLocation) {
                locationClient.stopLocation();
            }
            locationClient.startLocation();
        }
    }

    /**
     * 停止定位
     */
    public void stopLocation() {
        // The client is kept for reuse; destroyLocation is the method that releases it.
        if (locationClient != null) {
            //停止定位
            locationClient.stopLocation();
        }
    }


    /**
     * 销毁定位
     */
    public void destroyLocation() {
        if (null != locationClient) {
            // Clearing the field lets a later startLocation build a new client.
            locationClient.onDestroy();
            locationClient = null;
        }
    }

    private Context getContext() {
        return context;
    }


    /**
     * Clearing the field tells showCenterMarker that a new pin must be added.
     */
    public void removeCenterMarker() {
        if (centerMarker != null && !centerMarker.isRemoved()) {
            centerMarker.remove();
            centerMarker = null;
        }
    }

    /**
     * Adds a pin only when there is none or the old one was removed, so repeated calls never stack
     * pins.
     */
    public void showCenterMarker() {
        if (centerMarker != null && !centerMarker.isRemoved()) {
            return;
        }
        addCenterMarker();
    }

    /**
     * The pin is anchored at its centre and fixed to the screen pixel of the current camera
     * target, so it stays in the middle of the screen while the map pans beneath it. Z-index 1,
     * setToTop and setClickable(false) keep it above other markers without catching taps.
     */
    private void addCenterMarker() {
        LatLng latLng = aMap.getCameraPosition().target;
        Point screenPosition = aMap.getProjection().toScreenLocation(latLng);
        MarkerOptions markerOptions = new MarkerOptions().anchor(0.5f, 0.5f)
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.mobje_work_map_center_purple_pin));
        //设置Marker的锚点为Marker中心
        centerMarker = aMap.addMarker(markerOptions);
        centerMarker.setPositionByPixels(screenPosition.x, screenPosition.y);
        centerMarker.setZIndex(1.f);
        centerMarker.setToTop();
        centerMarker.setClickable(false);
    }

    /**
     * 定位精度圈的边框色（完全透明）与填充色
     */
    private static final int transparentFillColor = Color.argb(0, 233, 222, 255);
    /**
     * An alpha of 40 out of 255 gives a mostly transparent fill for the accuracy circle.
     */
    private static final int circleFillColor = Color.argb(40, 244, 122, 113);

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // Code 0 is success. Code 12 is handled on its own and flags a relocate. Every other code
        // only shows a toast.
        int errorCode = amapLocation.getErrorCode();

        Timber.d("onLocationChanged() ErrorCode=" + errorCode + " City=" + amapLocation.getCity());

        //定位回调监听
        if (errorCode == 0) {//定位成功
            // The zoom to zoomLevel (16) is applied at once with moveCamera, and then the pan to
            // the fix is animated. Both flags are cleared, so later fixes do not move the camera
            // until startLocation, setFollowLocation(true) or an error-12 fix sets a flag again.
            if (followLocation || needRelocate) {
                CameraUpdate zoom = CameraUpdateFactory.zoomTo(zoomLevel);
                aMap.moveCamera(zoom);
                CameraUpdate update = CameraUpdateFactory.newLatLng(new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude()));
                aMap.animateCamera(update);
                followLocation = false;
                if (needRelocate) {
                    needRelocate = false;
                }
            }
            String cityName = amapLocation.getCity();//城市名
            String adCode = amapLocation.getAdCode();//地区编码

            // These are static fields, so other code reads the latest coordinates from UserConfig.
            UserConfig.LOCATION_LONGITUDE = amapLocation.getLongitude();
            UserConfig.LOCATION_LATITUDE = amapLocation.getLatitude();

            FragmentActivity activity = (FragmentActivity) getContext();
            // The address always replaces the static field, but it is written to storage through
            // setLocationAddressCode only when it is non-empty.
            UserConfig.locationAddressCode = amapLocation.getAddress();

            if (!ObjectUtils.isEmpty(UserConfig.locationAddressCode)) {
                UserConfig.setLocationAddressCode(getContext(), UserConfig.locationAddressCode);
            }
            Timber.d("onLocationChanged() getAddress=" + amapLocation.getAddress()
                    + " City=" + UserConfig.locationAddressCode);

            // City data is saved only when the new name is non-empty and differs from the stored
            // one. For example, stored A and new B saves both B and the pair (B, adCode), while
            // stored B and new B writes nothing.
            if (!TextUtils.isEmpty(cityName)) {
                String lastCityName = UserConfig.getLocationCity(getContext());
                //如果保存的城市不与最新城市一致，保存新城市
                if (!lastCityName.equals(cityName)) {
                    UserConfig.setLocationCity(getContext(), cityName);
                    //保存城市编码及城市名
                    UserConfig.setLocationCityCode(getContext(), cityName, adCode);
                }
            }

            // The listener is called last, when UserConfig already holds the new coordinates.
            if (latLonPointChangListener != null) {
                latLonPointChangListener.onLocationUpdate(amapLocation);
            }

        } else if (12 == errorCode) {
            // The toast reports that location permission is not enabled; the flag set here makes
            // the next success recentre the camera.
            needRelocate = true;
            Toast.makeText(context, "定位失败，未开启定位权限", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(context, "定位失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Holds the two shared multi-item cluster drawables, keyed 1000 for radius >= 1 and 999
     * otherwise. Single items are not cached and load a drawable on each call.
     */
    private Map<Integer, Drawable> drawableCache = new HashMap<>();

    @Override
    public Drawable getDrawable(int clusterNum, int radius, Object item) {
        if (item instanceof VehicleVo) {
            VehicleVo vo = (VehicleVo) item;
            // An online vehicle gets one icon when FREE and another when BOOK or USING. An offline
            // vehicle gets an icon for each work order type.
            if (VehicleVo.StatusOnline.ONLINE == vo.vehicleResourceStatus) {
                if (VehicleVo.StatusUse.FREE == vo.statusUse) {
                    return ContextCompat.getDrawable(getContext(), R.mipmap.mobje_work_icon_car_online_no);
                } else if (VehicleVo.StatusUse.BOOK == vo.statusUse
                        || VehicleVo.StatusUse.USING == vo.statusUse) {
                    return ContextCompat.getDrawable(getContext(), R.mipmap.mobje_work_icon_car_online_user);
                }
            } else if (VehicleVo.StatusOnline.OFFLINE == vo.vehicleResourceStatus) {
                if (WorkOrderVo.OrderType.NULL == vo.workOrderType) {
                    return ContextCompat.getDrawable(getContext(), R.mipmap.mobje_work_icon_car_offline_no);
                } else if (WorkOrderVo.OrderType.OTHER == vo.workOrderType) {
                    return ContextCompat.getDrawable(getContext(), R.mipmap.mobje_work_icon_car_offline_other);
                } else if (WorkOrderVo.OrderType.ROUTE == vo.workOrderType) {
                    return ContextCompat.getDrawable(getContext(), R.mipmap.mobje_work_icon_car_offline_xunjian);
                } else if (WorkOrderVo.OrderType.FIX == vo.workOrderType) {
                    return ContextCompat.getDrawable(getContext(), R.mipmap.mobje_work_icon_car_offline_repair);
                } else if (WorkOrderVo.OrderType.MAINTAIN == vo.workOrderType) {
                    return ContextCompat.getDrawable(getContext(), R.mipmap.mobje_work_icon_car_offline_baoyang);
                } else if (WorkOrderVo.OrderType.CHARGE == vo.workOrderType) {
                    return ContextCompat.getDrawable(getContext(), R.mipmap.mobje_work_icon_car_offline_charge);
                } else if (WorkOrderVo.OrderType.REFUEL == vo.workOrderType) {
                    return ContextCompat.getDrawable(getContext(), R.mipmap.mobje_work_icon_car_offline_oil);
                } else if (WorkOrderVo.OrderType.MOVE_CAR == vo.workOrderType) {
                    return ContextCompat.getDrawable(getContext(), R.mipmap.mobje_work_icon_car_offline_moving);
                } else if (WorkOrderVo.OrderType.RESCUE == vo.workOrderType) {
                    return ContextCompat.getDrawable(getContext(), R.mipmap.mobje_work_icon_car_offline_map_jiuyuan);
                } else if (WorkOrderVo.OrderType.CLEAN == vo.workOrderType) {
                    return ContextCompat.getDrawable(getContext(), R.mipmap.mobje_work_icon_car_offline_clean);
                }
            }
            // Fallback for an online vehicle in any other use status, an offline vehicle with an
            // unlisted order type, or any other online status. For example, an online vehicle that
            // is neither FREE, BOOK nor USING shows the free-car icon.
            return ContextCompat.getDrawable(getContext(), R.mipmap.mobje_work_icon_car_online_no);
        } else if (item instanceof StationGasVo) {
            return ContextCompat.getDrawable(getContext(), R.mipmap.mobje_work_icon_map_gas_station);
        } else if (item instanceof StationWashVo) {
            return ContextCompat.getDrawable(getContext(), R.mipmap.mobje_work_icon_map_wash_station);
        } else if (item instanceof StationElectricVo) {
            return ContextCompat.getDrawable(getContext(), R.mipmap.mobje_work_icon_map_charge_station);
        } else if (item instanceof DealerVo) {
            return ContextCompat.getDrawable(getContext(), R.mipmap.mobje_work_icon_map_dealer);
        } else if (item instanceof StationNearly) {
            return ContextCompat.getDrawable(getContext(), R.mipmap.mobje_work_icon_map_poi);
        }
        else if (clusterNum == 1) { //单个聚合点
            // A single cluster with no context, or whose item is not a StationVo, gets a null
            // drawable.
            if (getContext() == null || !(item instanceof StationVo)) {
                return null;
            } else {
                StationVo stationVo = (StationVo) item;
                if (radius >= 1) {
                    // A null business type does not equal "PUBLIC", so it selects the private
                    // icon.
                    if (ObjectUtils.equals("PUBLIC", stationVo.getVehicleBusinessType())) {
                        return ContextCompat.getDrawable(getContext(), R.mipmap.mobje_work_icon_location_station_public);
                    } else {
                        return ContextCompat.getDrawable(getContext(), R.mipmap.mobje_work_icon_location_station_private);
                    }
                } else {
                    if (ObjectUtils.equals("PUBLIC", stationVo.getVehicleBusinessType())) {
                        return ContextCompat.getDrawable(getContext(), R.mipmap.mobje_work_icon_location_station_public);
                    } else {
                        return ContextCompat.getDrawable(getContext(), R.mipmap.mobje_work_icon_location_station_private);
                    }
                }
            }
        } else { //多个聚合点
            // Multi-item clusters share one drawable per radius class, loaded from resources on
            // first use and reused after that.
            Drawable drawable;
            if (radius >= 1) {
                drawable = drawableCache.get(1000);
            } else {
                drawable = drawableCache.get(999);
            }

            if (drawable == null) {
                if (radius >= 1) {
                    drawable = ContextCompat.getDrawable(getContext(), R.mipmap.mobje_work_common_icon_count);
                    drawableCache.put(1000, drawable);
                } else {
                    drawable = ContextCompat.getDrawable(getContext(), R.mipmap.location_station_count_grey);
                    drawableCache.put(999, drawable);
                }
            }
            return drawable;
        }

    }

    @Override
    public void onClick(Marker marker, List<RegionItem> regionItemList) {
        //点击聚合点时的回调函数
        if (regionItemList.size() == 1) {
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            for (ClusterItem item : regionItemList) {
                builder.include(item.getPosition());
            }
            RegionItem item = regionItemList.get(0);
            // getTitle carries the wrapped data object; only BaseMapVo instances are forwarded,
            // and other objects are ignored.
            Object object = (Object) item.getTitle();
            if (object instanceof BaseMapVo) {
                if (carListener != null) {
                    carListener.onSelect(object);
                }
                presenter.onResult(object);
            }
        } else {
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            for (ClusterItem item : regionItemList) {
                builder.include(item.getPosition());
            }
            LatLngBounds bounds = builder.build();
            if (regionItemList.size() > 0) {
                RegionItem item = regionItemList.get(regionItemList.size() - 1);
            }
            // 300 is the padding in pixels kept between the bounds and the map edge.
            aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 300));
        }
    }


    /**
     * Implemented by the screen to react when a single map item is tapped.
     */
    public interface MapControlCarInterface {
        void onSelect(Object object);
    }

    private MapControlCarInterface carListener;

    public void setCarListener(MapControlCarInterface carListener) {
        this.carListener = carListener;
    }

    /**
     * onLocationUpdate fires after each successful fix, and onCameraIdle fires each time the
     * camera finishes moving.
     */
    public interface LatLonPointChangInterface {
        void onLocationUpdate(AMapLocation location);

        void onCameraIdle(LatLonPoint latLonPoint, CameraPosition cameraPosition);
    }

    public void setLatLonPointChangListener(LatLonPointChangInterface latLonPointChangListener) {
        this.latLonPointChangListener = latLonPointChangListener;
    }

    private LatLonPointChangInterface latLonPointChangListener;

    /**
     * Zoom applied before panning to a followed fix.
     */
    private int zoomLevel = 16;
}
