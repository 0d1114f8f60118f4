/*
 * Finds charging stations around the user's current position and shows them either as clustered
 * markers on an AMap map or as a list sorted by straight-line distance, switched by a checkbox.
 * The first location fix starts the query; a typed address search, or a pick in the distance or
 * operator filter popup, repeats it with the current position, keyword, radius and operator. The
 * presenter's answer arrives in showElectricStations, which replaces the shared station list,
 * computes distances, sorts it, fills the adapter and rebuilds the markers through showStations.
 * Picking a station in the list or on the map zooms to it and opens a shared popup that hands
 * navigation to the Baidu or Gaode map app.
 */
package com.quarero.app.mobje.work.mvp.ui.activity;

import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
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
import com.quarero.app.mobje.work.app.utils.SpWorkUtils;
import com.quarero.app.mobje.work.di.component.DaggerMapComponent;
import com.quarero.app.mobje.work.mvp.contract.MapContract;
import com.quarero.app.mobje.work.mvp.model.entity.BaseResponseModel;
import com.quarero.app.mobje.work.mvp.model.entity.DealerVo;
import com.quarero.app.mobje.work.mvp.model.entity.StationElectricDataVo;
import com.quarero.app.mobje.work.mvp.model.entity.StationElectricOperatorListVo;
import com.quarero.app.mobje.work.mvp.model.entity.StationElectricOperatorVo;
import com.quarero.app.mobje.work.mvp.model.entity.StationElectricVo;
import com.quarero.app.mobje.work.mvp.model.entity.StationGasVo;
import com.quarero.app.mobje.work.mvp.model.entity.StationNearly;
import com.quarero.app.mobje.work.mvp.model.entity.StationWashVo;
import com.quarero.app.mobje.work.mvp.model.entity.map.RegionItem;
import com.quarero.app.mobje.work.mvp.model.entity.response.MapEFencesResponse;
import com.quarero.app.mobje.work.mvp.model.entity.response.MapSearchHistoryResponse;
import com.quarero.app.mobje.work.mvp.model.entity.response.StationVo;
import com.quarero.app.mobje.work.mvp.model.entity.response.VehicleVo;
import com.quarero.app.mobje.work.mvp.presenter.MapPresenter;
import com.quarero.app.mobje.work.mvp.ui.adapter.StationElectricAdapter;
import com.quarero.app.mobje.work.mvp.ui.adapter.StationElectricSelectBrandAdapter;
import com.quarero.app.mobje.work.mvp.ui.adapter.StationSelectDistanceAdapter;
import com.quarero.app.mobje.work.mvp.ui.view.map.ClusterOverlay;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * 查找充电站：定位后查询当前位置附近的充电站，地图上聚合显示，列表按距离排列；可按地址搜索，按距离和
 * 运营商(品牌，首页缓存的运营商列表)筛选，点选充电站后可用百度或高德地图导航。
 */
public class MapElectricActivity extends BaseCommonActivity<MapPresenter> implements MapContract.MapView,
        MapControl.LatLonPointChangInterface, MapControl.MapControlCarInterface {

    /** 搜索半径(公里)：10 为默认距离 */
    private final List<Double> distanceOptions = Arrays.asList(10.0, 1.0, 2.0, 3.0, 4.0, 5.0);
    /**
     * Starts at the first option, 10, so the first query uses the default radius; it is cast to
     * int when sent, which is exact for every option listed.
     */
    private double searchDistance = 10;
    /**
     * Position 0 holds the all-operators entry, followed by any operators found in the local
     * cache.
     */
    private final List<StationElectricOperatorVo> operatorOptions = new ArrayList<>();
    private StationElectricOperatorVo selectedOperator = StationElectricOperatorVo.getAllStationElectricOperator();
    private RadioButton rbDistance;
    private RadioButton rbBrand;
    /**
     * Both filter popups are built once in initFilters and are dismissed whenever a result or an
     * error arrives.
     */
    private PopupWindow distancePopup;
    private PopupWindow brandPopup;

    private TextureMapView mapView;
    private AMap aMap;
    private MapControl mapControl;
    private ClusterOverlay clusterOverlay;
    private EditText etSearch;
    private CheckBox cbMapMode;
    private View layoutMap;
    private View layoutList;
    private StationElectricAdapter stationAdapter;
    /**
     * One list shared by the adapter and the marker builder; it is cleared and refilled in place
     * on each result.
     */
    private final List<StationElectricVo> stations = new ArrayList<>();
    /**
     * Null until the first typed search; after that every refetch, filter picks included, reuses
     * this keyword.
     */
    private String searchKeyword;
    /** The first location fix loads the stations; later fixes only move the blue dot. */
    private boolean stationsRequested;
    private PopupWindow navPopup;
    private TextView tvNavName;
    /**
     * The station the navigation buttons read when tapped; showNavPopup sets it on every show.
     */
    private StationElectricVo selectedStation;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerMapComponent.builder().appComponent(appComponent).view(this).build().injectMapElectric(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // Reuses the gas station layout, which supplies the filter bar (layout_select), the map
        // and list panels and the mode checkbox.
        return R.layout.mobje_work_activity_map_gas_station;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tv_title)).setText("查找充电站");
        findViewById(R.id.iv_right_icon).setVisibility(View.GONE);
        findViewById(R.id.iv_left_icon).setOnClickListener(v -> finish());

        mapView = findViewById(R.id.mapView);
        // The TextureMapView needs the activity lifecycle forwarded; this onCreate is matched by
        // the overrides at the end of the class.
        mapView.onCreate(savedInstanceState);
        aMap = mapView.getMap();
        mapControl = new MapControl(aMap, this, mPresenter);
        mapControl.setLatLonPointChangListener(this);
        mapControl.setCarListener(this);
        // Location starts here; onLocationUpdate loads the stations from the first fix that
        // reaches it.
        mapControl.startLocation();

        layoutMap = findViewById(R.id.layout_map);
        layoutList = findViewById(R.id.layout_list);
        cbMapMode = findViewById(R.id.iv_map_model);
        // Checked means map mode; any toggle, whether by the user or by setChecked in code, runs
        // showStations, which also rebuilds the markers.
        cbMapMode.setOnCheckedChangeListener((buttonView, isChecked) -> showStations());

        etSearch = findViewById(R.id.et_search);
        etSearch.setHint("搜索充电站地址");
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (EditorInfo.IME_ACTION_SEARCH != actionId) {
                return false;
            }
            // The keyword is stored so later filter picks search with it too, not just this one.
            searchKeyword = etSearch.getText().toString().trim();
            fetchStations(true);
            return true;
        });
        initFilters();

        stationAdapter = new StationElectricAdapter(this);
        RecyclerView lvStation = findViewById(R.id.lv_station);
        lvStation.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        lvStation.setAdapter(stationAdapter);
        stationAdapter.setOnItemListener(new StationElectricAdapter.onItemListener() {
            @Override
            public void onItemClick(StationElectricVo station) {
                // Checking the box fires its listener, so the map panel is shown before the camera
                // moves to the station.
                cbMapMode.setChecked(true);
                focusStation(station);
            }

            @Override
            public void onIconClick(StationElectricVo station) {
                // The icon opens navigation directly and stays in list mode.
                showNavPopup(station);
            }
        });

        // fetchStations needs the map's own location, so if the permission is denied the station
        // list cannot load and the message says so.
        PermissionUtils.permission("android.permission-group.LOCATION").callback(new PermissionUtils.FullCallback() {
            @Override
            public void onGranted(List<String> permissionsGranted) {
                mapControl.setFollowLocation(true);
            }

            @Override
            public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                showMessage("未开启定位权限，无法查找附近充电站");
            }
        }).request();
    }

    /**
     * Stations around the user's position; userSearch marks a search typed by the user, which
     * shows the loading dialog and, when something is found, the list.
     */
    private void fetchStations(boolean userSearch) {
        // The query centre is the map's location dot, not the camera; when none is known yet it
        // only shows a retry message and leaves stationsRequested false, so the next location
        // update tries again.
        Location location = aMap.getMyLocation();
        if (location == null) {
            showMessage("获取当前定位信息失败！稍后重试！");
            return;
        }
        stationsRequested = true;
        // The position fills two latitude/longitude pairs of the presenter call, and null goes to
        // the parameters this screen does not use; for example, a 10.0 radius is sent as 10.
        mPresenter.fetchElectricStations(userSearch, null, searchKeyword, null, null,
                selectedOperator, (int) searchDistance, null, null,
                location.getLatitude(), location.getLongitude(), location.getLatitude(), location.getLongitude());
    }

    /**
     * The distance and operator filters, as the gas station map has them: each opens a list below
     * the filter bar, and a pick searches again.
     */
    private void initFilters() {
        // The all-operators entry goes first so adapter position 0 matches the initial selection;
        // when nothing is cached under the fixed key, it is the only option.
        operatorOptions.add(selectedOperator);
        StationElectricOperatorListVo cached = SpWorkUtils.getEntity(this, "APP_SP_STATION_ELECTRIC_OPERATOR", StationElectricOperatorListVo.class);
        if (cached != null) {
            operatorOptions.addAll(cached.operatorInfos);
        }
        rbDistance = findViewById(R.id.rb_distance);
        rbBrand = findViewById(R.id.rb_brand);
        rbBrand.setText(selectedOperator.operatorName);

        StationSelectDistanceAdapter distanceAdapter = new StationSelectDistanceAdapter(this);
        // Position 0 is marked selected to match the 10 default.
        distanceAdapter.updateDistances(0, distanceOptions);
        distanceAdapter.setOnItemListener((position, distance) -> {
            searchDistance = distance;
            distanceAdapter.setSelectedPosition(position);
            // Example: picking 2.0 shows "2.0km", while picking 10.0 shows the default-distance
            // label, since only values below 10 get a km label.
            rbDistance.setText(distance < 10 ? distance + "km" : "默认距离");
            // Each pick searches again at once as a user search, with the current keyword and
            // operator.
            fetchStations(true);
        });
        distancePopup = filterPopup(distanceAdapter);

        StationElectricSelectBrandAdapter brandAdapter = new StationElectricSelectBrandAdapter(this);
        brandAdapter.setOperators(0, operatorOptions);
        // Same flow for the operator: store it, mark its row, show its name on the button and
        // search again.
        brandAdapter.setOnItemListener((position, operator) -> {
            selectedOperator = operator;
            brandAdapter.setSelectedPosition(position);
            rbBrand.setText(operator.operatorName);
            fetchStations(true);
        });
        brandPopup = filterPopup(brandAdapter);

        rbDistance.setOnCheckedChangeListener((button, checked) -> {
            // Only the change to checked opens the list, anchored below the filter bar; the
            // isShowing check prevents showing it twice.
            if (checked && !distancePopup.isShowing()) {
                distancePopup.showAsDropDown(findViewById(R.id.layout_select));
            }
        });
        rbBrand.setOnCheckedChangeListener((button, checked) -> {
            if (checked && !brandPopup.isShowing()) {
                brandPopup.showAsDropDown(findViewById(R.id.layout_select));
            }
        });
    }

    /**
     * Wraps either filter adapter in a dropdown popup; the dismiss listener reads rbDistance and
     * rbBrand only when it fires, and by then initFilters has assigned both.
     */
    private PopupWindow filterPopup(RecyclerView.Adapter adapter) {
        View content = LayoutInflater.from(this).inflate(R.layout.mobje_work_pop_select_gas_station, null);
        RecyclerView list = content.findViewById(R.id.list_select);
        list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        list.setAdapter(adapter);
        PopupWindow popup = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background drawable with focusable and outside-touchable lets a tap outside or the
        // back key close the list.
        popup.setBackgroundDrawable(new ColorDrawable());
        popup.setFocusable(true);
        popup.setOutsideTouchable(true);
        // Unchecks both filter buttons, so checking one again reopens its list.
        popup.setOnDismissListener(() -> {
            rbDistance.setChecked(false);
            rbBrand.setChecked(false);
        });
        return popup;
    }

    /**
     * 按地图/列表模式显示，并用当前充电站重建地图上的聚合点
     */
    private void showStations() {
        // Checked shows only the map panel, unchecked only the list panel.
        layoutMap.setVisibility(cbMapMode.isChecked() ? View.VISIBLE : View.GONE);
        layoutList.setVisibility(cbMapMode.isChecked() ? View.GONE : View.VISIBLE);
        // Markers are rebuilt from the full list on every call, mode toggles included; each item
        // carries its StationElectricVo so a tapped marker returns it to onSelect.
        List<RegionItem> regionItems = new ArrayList<>(stations.size());
        for (StationElectricVo station : stations) {
            regionItems.add(new RegionItem(new LatLng(station.stationLat, station.stationLng, false), station));
        }
        // The old overlay is destroyed first so markers from an earlier result do not remain.
        if (clusterOverlay != null) {
            clusterOverlay.onDestroy();
        }
        clusterOverlay = new ClusterOverlay(aMap, regionItems, SizeUtils.a(30), this);
        clusterOverlay.setClusterRenderer(mapControl);
        clusterOverlay.setOnClusterClickListener(mapControl);
    }

    private void focusStation(StationElectricVo station) {
        selectedStation = station;
        // Zoom 16 centres closely on the station while the navigation popup opens at once.
        aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(station.stationLat, station.stationLng), 16f));
        showNavPopup(station);
    }

    private void showNavPopup(StationElectricVo station) {
        // The popup and its listeners are built only once; later calls just swap the station and
        // the name shown.
        if (navPopup == null) {
            View content = LayoutInflater.from(this).inflate(R.layout.mobje_work_pop_nav, null);
            tvNavName = content.findViewById(R.id.tv_nav_name);
            content.findViewById(R.id.btn_nav_bd).setOnClickListener(v -> {
                // Each button checks that its map app is installed, then passes the station's
                // coordinates and name as the destination.
                if (!MapToolUtils.isBaiduMapInstalled()) {
                    ToastUtils.a("请安装百度地图后，进行导航");
                    return;
                }
                MapToolUtils.openBaiduMapNavigation(this, selectedStation.stationLat, selectedStation.stationLng, selectedStation.stationName);
            });
            content.findViewById(R.id.btn_nav_gd).setOnClickListener(v -> {
                if (!MapToolUtils.isGaodeMapInstalled()) {
                    ToastUtils.a("请安装高德地图后，进行导航");
                    return;
                }
                MapToolUtils.openGaodeMapNavigation(this, selectedStation.stationLat, selectedStation.stationLng, selectedStation.stationName);
            });
            content.findViewById(R.id.btn_cancel).setOnClickListener(v -> navPopup.dismiss());
            navPopup = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            navPopup.setBackgroundDrawable(new ColorDrawable());
            navPopup.setFocusable(true);
            navPopup.setOutsideTouchable(true);
        }
        selectedStation = station;
        tvNavName.setText(station.stationName);
        // If the popup is already up, picking another station only updates its text.
        if (!navPopup.isShowing()) {
            navPopup.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        }
    }

    @Override
    public void onLocationUpdate(AMapLocation location) {
        // Only the first usable fix queries; later fixes do not refetch, so the results keep their
        // original centre until the user searches or filters again.
        if (!stationsRequested) {
            fetchStations(false);
        }
    }

    @Override
    public void onCameraIdle(LatLonPoint latLonPoint, CameraPosition cameraPosition) {
        // Re-clusters the markers for the new zoom once the camera stops.
        if (clusterOverlay != null) {
            clusterOverlay.onCameraChangeFinish(cameraPosition);
        }
    }

    @Override
    public void onSelect(Object object) {
        // Only StationElectricVo payloads are handled; any other selected object is ignored.
        if (object instanceof StationElectricVo) {
            focusStation((StationElectricVo) object);
        }
    }

    @Override
    public void showElectricStations(StationElectricDataVo data, boolean isFirstPage) {
        // Dismissing the filter popups also unchecks both filter buttons through their dismiss
        // listener.
        distancePopup.dismiss();
        brandPopup.dismiss();
        stations.clear();
        // A missing level anywhere in the response leaves the list empty, which then shows the
        // no-result toast.
        if (data != null && data.data != null && data.data.stationInfos != null) {
            stations.addAll(data.data.stationInfos);
        }
        // An empty result keeps the current mode; a non-empty first page hides the keyboard and
        // switches to the list, which itself runs showStations through the checkbox listener.
        if (stations.isEmpty()) {
            ToastUtils.a("无搜索结果");
        } else if (isFirstPage) {
            KeyboardUtils.hideSoftInput(this);
            cbMapMode.setChecked(false);
        }
        Location location = aMap.getMyLocation();
        // Without a known position the list keeps the server's order and gets no distances.
        if (location == null) {
            stationAdapter.setStations(stations);
        } else {
            LatLng myPosition = new LatLng(location.getLatitude(), location.getLongitude());
            for (StationElectricVo station : stations) {
                // Straight-line distance in metres from the user; for example, stations at 3000
                // and 1200 are sorted nearest first, putting the 1200 one at the top.
                station.distance = AMapUtils.calculateLineDistance(myPosition, new LatLng(station.stationLat, station.stationLng, true));
            }
            Collections.sort(stations, (s1, s2) -> Float.compare(s1.distance, s2.distance));
            // The adapter receives the centre along with the sorted list.
            stationAdapter.setCenterAndStations(myPosition, stations);
        }
        // Markers are rebuilt last, from the final sorted list.
        showStations();
    }

    @Override
    public void showStationError(BaseResponseModel.ModeErrorMessage errorMessage) {
        // Hides the keyboard and closes any open filter list before showing the server's error.
        KeyboardUtils.hideSoftInput(this);
        distancePopup.dismiss();
        brandPopup.dismiss();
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
    public void showGasStations(List<StationGasVo> data, boolean isFirstPage) {
    }

    @Override
    public void showDealers(List<DealerVo> data, boolean isFirstPage) {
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
