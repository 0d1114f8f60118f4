/*
 * Shows dealers as clustered markers on an AMap map, with a name search and a bottom popup that
 * hands navigation to the Baidu or Gaode map app. initData sets up the map, a MapControl that
 * reports location, camera and selection events back here, the search box and the location
 * permission request, then asks the presenter for every dealer. The presenter answers through
 * showDealers, which rebuilds the ClusterOverlay from scratch. Camera-idle events re-cluster that
 * overlay, and a picked marker reaches onSelect, which zooms to the dealer and opens the
 * navigation popup. The map, location and overlay are released in onDestroy.
 */
package com.quarero.app.mobje.work.mvp.ui.activity;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.di.component.AppComponent;
import com.quarero.app.mobje.work.R;
import com.quarero.app.mobje.work.app.MapControl;
import com.quarero.app.mobje.work.app.utils.MapToolUtils;
import com.quarero.app.mobje.work.di.component.DaggerMapComponent;
import com.quarero.app.mobje.work.mvp.contract.MapContract;
import com.quarero.app.mobje.work.mvp.model.entity.BaseResponseModel;
import com.quarero.app.mobje.work.mvp.model.entity.DealerVo;
import com.quarero.app.mobje.work.mvp.model.entity.StationElectricDataVo;
import com.quarero.app.mobje.work.mvp.model.entity.StationGasVo;
import com.quarero.app.mobje.work.mvp.model.entity.StationNearly;
import com.quarero.app.mobje.work.mvp.model.entity.StationWashVo;
import com.quarero.app.mobje.work.mvp.model.entity.map.RegionItem;
import com.quarero.app.mobje.work.mvp.model.entity.response.MapEFencesResponse;
import com.quarero.app.mobje.work.mvp.model.entity.response.MapSearchHistoryResponse;
import com.quarero.app.mobje.work.mvp.model.entity.response.StationVo;
import com.quarero.app.mobje.work.mvp.model.entity.response.VehicleVo;
import com.quarero.app.mobje.work.mvp.presenter.MapPresenter;
import com.quarero.app.mobje.work.mvp.ui.view.map.ClusterOverlay;

import java.util.ArrayList;
import java.util.List;

/**
 * 查找经销商：地图上聚合显示经销商，可按名称搜索，点选经销商后可用百度或高德地图导航。
 */
public class MapDealerActivity extends BaseCommonActivity<MapPresenter> implements MapContract.MapView,
        MapControl.LatLonPointChangInterface, MapControl.MapControlCarInterface {

    private TextureMapView mapView;
    private AMap aMap;
    private MapControl mapControl;
    /**
     * Replaced on every dealer result and null until the first one arrives, which is why the
     * camera and destroy callbacks check it first.
     */
    private ClusterOverlay clusterOverlay;
    private EditText etSearch;
    private PopupWindow navPopup;
    private TextView tvNavName;
    /**
     * The dealer the navigation buttons read when they are tapped; showNavPopup sets it each time,
     * so the single reused popup always targets the latest pick.
     */
    private DealerVo selectedDealer;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerMapComponent.builder().appComponent(appComponent).view(this).build().injectMapDealer(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // Reuses the wash station map layout; the ids below, such as a_tmap_view, et_search and
        // tv_cancel, come from it.
        return R.layout.mobje_work_activity_map_wash_station;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tv_title)).setText("查找经销商");
        findViewById(R.id.iv_right_icon).setVisibility(View.GONE);
        findViewById(R.id.iv_left_icon).setOnClickListener(v -> finish());
        // Dealers are shown on the map only.
        findViewById(R.id.iv_map_model).setVisibility(View.GONE);

        mapView = findViewById(R.id.a_tmap_view);
        // The TextureMapView needs the activity lifecycle forwarded to it; this onCreate is
        // matched by the onResume, onPause, onSaveInstanceState and onDestroy overrides below.
        mapView.onCreate(savedInstanceState);
        aMap = mapView.getMap();
        // MapControl gets the map and the presenter, and this activity registers for both of its
        // callback interfaces: camera/location events and marker selection.
        mapControl = new MapControl(aMap, this, mPresenter);
        mapControl.setLatLonPointChangListener(this);
        mapControl.setCarListener(this);
        mapControl.startLocation();

        etSearch = findViewById(R.id.et_search);
        etSearch.setHint("搜索经销商");
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            // Only the keyboard's search action runs a query; returning false leaves other editor
            // actions to their default handling.
            if (EditorInfo.IME_ACTION_SEARCH != actionId) {
                return false;
            }
            // The trimmed text is sent as typed, so an empty search goes out as an empty string
            // rather than null.
            mPresenter.fetchDealers(true, etSearch.getText().toString().trim());
            return true;
        });
        // Cancel clears the text, hides the keyboard and reloads the unfiltered list with the same
        // call as the initial load.
        findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            etSearch.setText("");
            KeyboardUtils.hideSoftInput(this);
            mPresenter.fetchDealers(false, null);
        });

        // Loading dealers does not depend on the user's position, so a denied permission only
        // loses location following and the list still loads.
        PermissionUtils.permission("android.permission-group.LOCATION").callback(new PermissionUtils.FullCallback() {
            @Override
            public void onGranted(List<String> permissionsGranted) {
                mapControl.setFollowLocation(true);
            }

            @Override
            public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                showMessage("未开启定位权限，无法显示当前位置");
            }
        }).request();

        mPresenter.fetchDealers(false, null);
    }

    private void focusDealer(DealerVo dealer) {
        // Zoom 16 centres closely on one dealer; the popup opens right away, not after the camera
        // animation ends.
        aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(dealer.latitude, dealer.longitude), 16f));
        showNavPopup(dealer);
    }

    private void showNavPopup(DealerVo dealer) {
        // The popup and its click listeners are built only once; later calls just swap the
        // selected dealer and the name shown.
        if (navPopup == null) {
            View content = LayoutInflater.from(this).inflate(R.layout.mobje_work_pop_nav, null);
            tvNavName = content.findViewById(R.id.tv_nav_name);
            content.findViewById(R.id.btn_nav_bd).setOnClickListener(v -> {
                // Each button first checks that its map app is installed, then passes the dealer's
                // coordinates and name as the destination.
                if (!MapToolUtils.isBaiduMapInstalled()) {
                    ToastUtils.a("请安装百度地图后，进行导航");
                    return;
                }
                MapToolUtils.openBaiduMapNavigation(this, selectedDealer.latitude, selectedDealer.longitude, selectedDealer.dealerName);
            });
            content.findViewById(R.id.btn_nav_gd).setOnClickListener(v -> {
                if (!MapToolUtils.isGaodeMapInstalled()) {
                    ToastUtils.a("请安装高德地图后，进行导航");
                    return;
                }
                MapToolUtils.openGaodeMapNavigation(this, selectedDealer.latitude, selectedDealer.longitude, selectedDealer.dealerName);
            });
            content.findViewById(R.id.btn_cancel).setOnClickListener(v -> navPopup.dismiss());
            navPopup = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // A background drawable together with focusable and outside-touchable lets a tap
            // outside the popup or the back key dismiss it.
            navPopup.setBackgroundDrawable(new ColorDrawable());
            navPopup.setFocusable(true);
            navPopup.setOutsideTouchable(true);
        }
        selectedDealer = dealer;
        tvNavName.setText(dealer.dealerName);
        // If the popup is already up, picking another dealer only updates its text in place.
        if (!navPopup.isShowing()) {
            navPopup.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        }
    }

    @Override
    public void onLocationUpdate(AMapLocation location) {
    }

    @Override
    public void onCameraIdle(LatLonPoint latLonPoint, CameraPosition cameraPosition) {
        // Re-clusters the markers for the new zoom once the camera stops moving.
        if (clusterOverlay != null) {
            clusterOverlay.onCameraChangeFinish(cameraPosition);
        }
    }

    @Override
    public void onSelect(Object object) {
        // Only DealerVo payloads are handled; any other selected object is ignored.
        if (object instanceof DealerVo) {
            focusDealer((DealerVo) object);
        }
    }

    /**
     * Rebuilds the dealer markers; a search with exactly one hit moves the map to that dealer.
     */
    @Override
    public void showDealers(List<DealerVo> data, boolean isFirstPage) {
        // Each dealer becomes one RegionItem carrying its DealerVo, so a tapped marker gives the
        // same object back to onSelect; a null list yields no items.
        List<RegionItem> regionItems = new ArrayList<>();
        if (data != null) {
            for (DealerVo dealer : data) {
                regionItems.add(new RegionItem(new LatLng(dealer.latitude, dealer.longitude, false), dealer));
            }
        }
        // The previous overlay is destroyed first so markers from the earlier query do not stay on
        // the map.
        if (clusterOverlay != null) {
            clusterOverlay.onDestroy();
        }
        clusterOverlay = new ClusterOverlay(aMap, regionItems, SizeUtils.a(30), this);
        // MapControl both draws the cluster markers and handles taps on them.
        clusterOverlay.setClusterRenderer(mapControl);
        clusterOverlay.setOnClusterClickListener(mapControl);
        // Example: a first page with [A] hides the keyboard and zooms to A, [A, B] only places
        // markers, and an empty or null list shows the no-result toast; later pages never move the
        // map.
        if (isFirstPage) {
            KeyboardUtils.hideSoftInput(this);
            if (regionItems.isEmpty()) {
                ToastUtils.a("无搜索结果");
            } else if (regionItems.size() == 1) {
                focusDealer(data.get(0));
            }
        }
    }

    @Override
    public void showStationError(BaseResponseModel.ModeErrorMessage errorMessage) {
        // Closes the keyboard a search may have left open before showing the server's message.
        KeyboardUtils.hideSoftInput(this);
        showMessage(errorMessage.getErrmsg());
    }

    /**
     * The shared MapContract.MapView callbacks below are not used by this screen and are left
     * empty.
     */
    @Override
    public void showResult(Object data) {
    }

    @Override
    public void showQueryError(BaseResponseModel.ModeErrorMessage errorMessage) {
    }

    @Override
    public void showFenceError(BaseResponseModel.ModeErrorMessage errorMessage) {
    }

    @Override
    public void showHistoryError(BaseResponseModel.ModeErrorMessage errorMessage) {
    }

    @Override
    public void showSearchError(BaseResponseModel.ModeErrorMessage errorMessage) {
    }

    @Override
    public void showElectronicFences(MapEFencesResponse data) {
    }

    @Override
    public void showVehicleDetail(VehicleVo data) {
    }

    @Override
    public void showNearbyStations(List<StationNearly> list, boolean isFirstPage) {
    }

    @Override
    public void showSearchHistory(boolean isFirstPage, List<MapSearchHistoryResponse> data) {
    }

    @Override
    public void showVehicles(List<VehicleVo> data) {
    }

    @Override
    public void showElectricStations(StationElectricDataVo data, boolean isFirstPage) {
    }

    @Override
    public void showGasStations(List<StationGasVo> data, boolean isFirstPage) {
    }

    @Override
    public void showWashStations(List<StationWashVo> data, boolean isFirstPage) {
    }

    @Override
    public void showStationsAndVehicles(List<StationVo> stationList, List<VehicleVo> vehicleList) {
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        // The overlay, location and map view are released in that order; each is null-checked in
        // case it was never created.
        super.onDestroy();
        if (clusterOverlay != null) {
            clusterOverlay.onDestroy();
        }
        if (mapControl != null) {
            mapControl.destroyLocation();
        }
        if (mapView != null) {
            mapView.onDestroy();
        }
    }
}
