/*
 * Shows a map centred on the device location and forwards each activity lifecycle step to the map
 * view. initData builds the map first, then a MapControl over it, starts location and requests the
 * location permission. A grant turns follow mode on; a denial or a rationale shows one reused
 * dialog that can open the app settings. MapControl reports camera-idle events back through
 * onCameraIdle, which may place a marker at the coordinates stored in UserConfig, and
 * getInfoWindow fills that marker's popup from radiusText. The resumed flag records a pause, so
 * returning from the background switches follow mode off until the locate button is tapped.
 */
package com.quarero.app.mobje.work.mvp.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.jess.arms.di.component.AppComponent;
import com.quarero.app.mobje.work.R;
import com.quarero.app.mobje.work.R2;
import com.quarero.app.mobje.work.app.MapControl;
import com.quarero.app.mobje.work.app.constants.UserConfig;
import com.quarero.app.mobje.work.app.utils.SettingUtils;
import com.quarero.app.mobje.work.mvp.ui.view.dialog.MaterialDialog;

import java.util.List;

public class MapPunchActivity extends BaseCommonActivity
        implements AMap.InfoWindowAdapter, MapControl.LatLonPointChangInterface, MapControl.MapControlCarInterface {
    @BindView(R2.id.a_tmap_view)
    TextureMapView mMapView;
    @BindView(R2.id.iv_left_icon)
    ImageView ivLeftIcon;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.iv_right_icon)
    ImageView ivRightIcon;
    private AMap aMap;

    /**
     * Starts true so the first onResume leaves follow mode alone; onPause sets it false, and only
     * then does the next onResume turn following off.
     */
    private boolean resumed = true;
    private MapControl mapControl;
    private Marker locationMarker;
    /**
     * Holds the text for the marker popup and also feeds the check in onCameraIdle that decides
     * whether a new marker is placed.
     */
    private String radiusText = "";
    /**
     * Created on first need in showPermissionDialog and reused afterwards, so repeated denials
     * never stack several dialogs.
     */
    private MaterialDialog dialog2;

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.mobje_work_activity_map_punch;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Must run before MapControl is built, because aMap is only assigned inside initMap and is
        // passed straight to the constructor.
        initMap(savedInstanceState);
        mapControl = new MapControl(aMap, MapPunchActivity.this, null);
        mapControl.setLatLonPointChangListener(this);
        mapControl.startLocation();
        requestLocationPermission();
    }

    private void initMap(Bundle saveInstanceState) {
        ivLeftIcon.setImageResource(R.mipmap.mobje_work_top_back_btn);
        tvTitle.setText("地图定位");
        tvTitle.setBackgroundResource(0);
        ivRightIcon.setVisibility(View.GONE);
        ivRightIcon.setImageResource(R.mipmap.mobje_work_icon_map_search);
        // The map view needs the saved state before getMap is used, so it can restore its own
        // state.
        mMapView.onCreate(saveInstanceState);
        // The guard keeps an existing map instance if initMap is ever called again.
        if (aMap == null) {
            aMap = mMapView.getMap();
        }
        aMap.setOnMapClickListener(new AMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {

            }
        });
        // Makes getInfoWindow and getInfoContents below supply the popup for every marker on this
        // map.
        aMap.setInfoWindowAdapter(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
        if (!resumed) {
            if (mapControl != null) {
                mapControl.setFollowLocation(false);
            }
        }
        resumed = true;
    }


    /**
     * 保存地图当前的状态
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
        if (mapControl != null) {
            // Location updates stop while paused.
            mapControl.stopLocation();
        }
        resumed = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mapControl != null) {
            mapControl.destroyLocation();
        }
        if (mMapView != null) {
            mMapView.onDestroy();
        }
    }

    @OnClick({R2.id.iv_left_icon, R2.id.iv_icon_location})
    public void onClick(View view) {
        // The annotation uses R2 ids but the comparison uses R ids, which refer to the same views.
        if (view.getId() == R.id.iv_left_icon) {
            finish();
        } else if (view.getId() == R.id.iv_icon_location) {
            if (mapControl != null) {
                mapControl.setFollowLocation(true);
            }
        }
    }


    /**
     * 调用animateCamera将可视区域移动到指定坐标
     */
    private void moveCamera(double lat, double lning) {
        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLng(new LatLng(lat, lning));
        aMap.animateCamera(cameraUpdate);
    }

    private void requestLocationPermission() {
        // Asks for the whole location permission group; both the rationale and the denied path
        // show the same settings dialog.
        PermissionUtils.permission(
                "android.permission-group.LOCATION")
                .rationale(new PermissionUtils.OnRationaleListener() {
                    @Override
                    public void rationale(final PermissionUtils.OnRationaleListener.ShouldRequest shouldRequest) {
                        showPermissionDialog();
                    }
                })
                .callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(List<String> granted) {
                        if (mapControl != null) {
                            mapControl.setFollowLocation(true);
                        }
                    }

                    @Override
                    public void onDenied(List<String> deniedForever, List<String> denied) {
                        showPermissionDialog();
                    }
                })
                .theme(new PermissionUtils.ThemeCallback() {
                    @Override
                    public void onActivityCreate(Activity activity) {
                        ScreenUtils.a(activity);
                    }
                })
                .request();
    }

    private void showPermissionDialog() {
        if (dialog2 == null) {
            dialog2 = new MaterialDialog(this);
            dialog2.setTitle("温馨提示");
            dialog2.setCanceledOnTouchOutside(false);
            dialog2.setContent("检测到您未开启定位权限，是否前往开启？").setButtonTexts("取消", "确定");
            dialog2.setOnButtonClickListeners(() -> dismissPermissionDialog(), () -> openAppSettings());
        }
        // The check stops a second show when the rationale and the denial both call this method.
        if (!dialog2.isShowing()) {
            dialog2.show();
        }
    }


    private void dismissPermissionDialog() {
        dialog2.dismiss();
    }

    private void openAppSettings() {
        SettingUtils.openAppSettings(this);
        dialog2.dismiss();
    }

    @Override
    public void onCameraIdle(LatLonPoint latLonPoint, CameraPosition cameraPosition) {
        // The centre marker is removed on every camera idle, whether or not a new location marker
        // follows.
        mapControl.removeCenterMarker();
        if (!ObjectUtils.a(UserConfig.locationAddressCode) && ObjectUtils.a(radiusText)) {
            // radiusText is assigned before showInfoWindow, because that call inflates the popup
            // through getInfoWindow, which reads this field.
            radiusText = UserConfig.locationAddressCode;
            // Hides the map's built-in location dot so that only the custom marker marks the
            // position.
            aMap.getMyLocationStyle().showMyLocation(false);
            LatLng myPosition = new LatLng(UserConfig.LOCATION_LATITUDE, UserConfig.LOCATION_LONGITUDE);
            // Destroying the previous marker keeps at most one location marker on the map.
            if (locationMarker != null) {
                locationMarker.destroy();
            }
            // An anchor of (0.5, 0.5) centres the icon on the coordinate instead of placing its
            // bottom edge there.
            locationMarker = aMap.addMarker(new MarkerOptions()
                    .position(myPosition).anchor(0.5f, 0.5f)
                    .icon(BitmapDescriptorFactory.fromResource(R.mipmap.mobje_work_my_location_icon)));
            locationMarker.showInfoWindow();
        }
    }

    @Override
    public View getInfoContents(Marker marker) {
        // Returning null here leaves the whole popup to getInfoWindow.
        return null;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        // A new view is inflated on each call, with no parent, and holds the current radiusText.
        View infoWindow = LayoutInflater.from(this).inflate(R.layout.mobje_work_layout_address_efence_info_window, null);
        TextView tvRadius = infoWindow.findViewById(R.id.tv_info_radius);
        tvRadius.setText(radiusText);
        return infoWindow;
    }

    @Override
    public void onLocationUpdate(AMapLocation location) {

    }

    @Override
    public void onSelect(Object selectCar) {

    }
}
