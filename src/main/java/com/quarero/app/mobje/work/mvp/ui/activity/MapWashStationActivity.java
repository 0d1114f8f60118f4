/*
 * Shows car-wash stores on an AMap map and in a switchable list, fetching them through
 * MapPresenter on each location update and on keyword search. Results arrive in showWashStations,
 * which sorts them by straight-line distance from the user's location, feeds the list adapter and
 * rebuilds the marker clusters. The iv_map_model check box decides whether the list or the map
 * layout is visible. Choosing a station moves the camera, draws a walking route and opens a bottom
 * popup with name, hours and a reverse-geocoded address, from which a second popup hands the
 * station to an external map app for navigation. Camera-idle events record zoom and center and
 * debounce a one-second zoom refresh whose trigger distance depends on the current zoom band.
 */
package com.quarero.app.mobje.work.mvp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.RemoteViewsService;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkRouteResult;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.quarero.app.mobje.work.R;
import com.quarero.app.mobje.work.app.MapControl;
import com.quarero.app.mobje.work.app.utils.MapToolUtils;
import com.quarero.app.mobje.work.app.utils.SettingUtils;
import com.quarero.app.mobje.work.di.component.DaggerMapComponent;
import com.quarero.app.mobje.work.mvp.contract.MapContract;
import com.quarero.app.mobje.work.mvp.model.entity.BaseResponseModel;
import com.quarero.app.mobje.work.mvp.model.entity.DealerVo;
import com.quarero.app.mobje.work.mvp.model.entity.StationElectricDataVo;
import com.quarero.app.mobje.work.mvp.model.entity.StationGasVo;
import com.quarero.app.mobje.work.mvp.model.entity.StationNearly;
import com.quarero.app.mobje.work.mvp.model.entity.StationWashVo;
import com.quarero.app.mobje.work.mvp.model.entity.map.RegionItem;
import com.quarero.app.mobje.work.mvp.model.entity.response.BaseResponse;
import com.quarero.app.mobje.work.mvp.model.entity.response.MapEFencesResponse;
import com.quarero.app.mobje.work.mvp.model.entity.response.MapSearchHistoryResponse;
import com.quarero.app.mobje.work.mvp.model.entity.response.StationVo;
import com.quarero.app.mobje.work.mvp.model.entity.response.VehicleVo;
import com.quarero.app.mobje.work.mvp.presenter.MapPresenter;
import com.quarero.app.mobje.work.mvp.ui.adapter.StationWashAdapter;
import com.quarero.app.mobje.work.mvp.ui.view.dialog.MaterialDialog;
import com.quarero.app.mobje.work.mvp.ui.view.dialog.listener.OnBtnClickListener;
import com.quarero.app.mobje.work.mvp.ui.view.map.ClusterOverlay;
import com.quarero.app.mobje.work.mvp.ui.view.map.RouteSearchListener;
import com.quarero.app.mobje.work.mvp.ui.view.map.RouteSearchUitls;
import com.quarero.app.mobje.work.mvp.ui.view.map.WalkRouteOverlay;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

import timber.log.Timber;

/**
 * 地图界面
 */
public class MapWashStationActivity extends BaseCommonActivity<MapPresenter> implements MapControl.LatLonPointChangInterface, MapControl.MapControlCarInterface, MapContract.MapView {
    /**
     * At or below this zoom, onCameraIdle only records the zoom and schedules nothing; crossing
     * above it applies updateZoom at once instead of waiting for the debounce.
     */
    public static final float ZOOM_THRESHOLD = 6.99f;

    /**
     * Last zoom accepted, either directly in onCameraIdle or through updateZoom; onCameraIdle
     * compares it with the threshold to detect a zoom-in across it.
     */
    private float currentZoom;
    /**
     * Center reported by the most recent camera-idle event; scheduleZoomRefresh measures movement
     * from previousCenter to this point.
     */
    private LatLonPoint cameraCenter;
    /**
     * Center captured when updateZoom last ran; null until then, and in that state
     * scheduleZoomRefresh measures a distance of 0.0.
     */
    private LatLonPoint previousCenter;
    /**
     * Zoom held for zoomRefreshTask to apply when the delayed refresh fires, so only the latest
     * value reaches updateZoom.
     */
    private float pendingZoom;
    /**
     * Debounce delay: each new schedule cancels the pending task, so the refresh runs one second
     * after the last qualifying camera-idle event.
     */
    private static final long REFRESH_DELAY_MS = 1000;

    @BindView(R.id.mapview)
    TextureMapView mMapView;//TextureView

    @BindView(R.id.iv_left_icon)
    ImageView ivLeftIcon;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right_icon)
    ImageView ivRightIcon;
    @BindView(R.id.et_search)
    EditText et_search;
    /**
     * Checked shows layout_map and hides layout_list, unchecked does the reverse; every change
     * re-renders through onCheckedChanged.
     */
    @BindView(R.id.iv_map_model)
    CheckBox iv_map_model;
    @BindView(R.id.layout_list)
    RelativeLayout layout_list;
    @BindView(R.id.layout_map)
    LinearLayout layout_map;
    @BindView(R.id.layout_content)
    RelativeLayout layout_content;    //地图页面主容器
    @BindView(R.id.layout_select)
    LinearLayout layout_select;
    @BindView(R.id.lv_station)
    RecyclerView lv_station;

    private MapControl mapControl;   //地图控制类
    private AMap aMap;  //地图界面
    private MaterialDialog locationDialog;
    private ClusterOverlay clusterOverlay = null; // 标注覆盖物
    private boolean resumed = true;

    /**
     * Launch mode read from the intent; when it is 10005, focusing a station returns it as the
     * activity result and finishes.
     */
    private int action;

    /**
     * Single shared list: showWashStations refills it in place, the sort reorders it, and
     * switchModeAndRenderClusters builds cluster items from it.
     */
    private List<StationWashVo> stations = new ArrayList<>();
    /**
     * Station the popups act on; the navigation buttons read its coordinates and name, so it must
     * be set before either popup is shown.
     */
    StationWashVo selectedStation;
    StationWashAdapter stationAdapter;
    private PopupWindow stationPopup;
    private PopupWindow navPopup;
    /**
     * Keyword from the last search action; location updates reuse it, so later fetches keep the
     * same filter until a new search.
     */
    private String searchKeyword;
    /**
     * Starts at 100000 and is replaced by the radius of the zoom band each time
     * scheduleZoomRefresh runs.
     */
    private int searchRadius = 100000;
    /**
     * Stays null until the first station result arrives; scheduleZoomRefresh only checks whether
     * it is null.
     */
    BaseResponse lastResponse;
    /**
     * Posts zoomRefreshTask on the thread that created the activity; removeCallbacks on the same
     * handler cancels a pending run.
     */
    private Handler delayHandler = new Handler();

    /**
     * Applies the pending zoom when the debounce delay expires, which also moves previousCenter to
     * the current camera center.
     */
    private Runnable zoomRefreshTask = new Runnable() {
        @Override
        public void run() {
            updateZoom(pendingZoom);
        }
    };

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerMapComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .injectMapWashStation(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.mobje_work_activity_map_wash_station; //如果你不需要框架帮你设置 setContentView(id) 需要自行设置,请将其 return 0
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

        initMapView(savedInstanceState);
        // Without the extra the action defaults to 10006, so only callers that pass 10005 get the
        // pick-and-return behaviour in focusStation.
        action = getIntent().getIntExtra("INTENT_STR_ACTION", 10006);
        mapControl = new MapControl(aMap, this, mPresenter);
        mapControl.setLatLonPointChangListener(this);
        mapControl.setCarListener(this);
        // Location results come back through onLocationUpdate, and each one triggers a station
        // fetch.
        mapControl.startLocation();

        // Called in this order because initSearchAndStationList creates the popups that list clicks rely on.
        // switchModeAndRenderClusters then needs mapControl, created above, for the cluster
        // renderer.
        requestLocationPermission();
        initSearchAndStationList();
        switchModeAndRenderClusters();
    }

    // 初始化搜索框、门店列表与弹窗
    private void initSearchAndStationList() {
        et_search.setHint("搜索洗车门店");
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only editor action id 3 starts a search; any other action returns false so the
                // editor handles it normally.
                if (3 == actionId) {
                    searchKeyword = et_search.getText().toString();
                    // The true flag reaches showWashStations as isFirstSearch, which then switches
                    // to the list and hides the keyboard when results exist.
                    mPresenter.fetchCarWashes(true, searchKeyword);
                    return true;
                }
                return false;
            }
        });

        stationAdapter = new StationWashAdapter(this);
        lv_station.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // No location is known yet, so the adapter starts without one; showWashStations supplies
        // it once the map has a fix.
        stationAdapter.setLocationAndStations(null, stations);
        lv_station.setAdapter(stationAdapter);
        stationAdapter.setOnItemListener(new StationWashAdapter.onItemListener() {
            @Override
            public void onItemClick(StationWashVo station) {
                // Checking the box switches to map mode and re-renders clusters before the route
                // and popup are shown.
                iv_map_model.setChecked(true);
                showResult(station);
                focusStation(station);
            }

            @Override
            public void onRightIconClick(StationWashVo station) {
                // Handled the same way as a plain item click.
                iv_map_model.setChecked(true);
                showResult(station);
                focusStation(station);
            }
        });

        // Both popups must exist before any item click, because focusStation ends in
        // showStationInfo, which shows stationPopup.
        initPopups();
    }

    // 初始化门店信息弹窗与导航弹窗
    private void initPopups() {

        // Each popup and its text views are built once and reused; later calls only refresh the
        // text.
        if (stationPopup == null) {
            View content = LayoutInflater.from(this).inflate(R.layout.mobje_work_pop_wash_station, null);
            tvStationName = (TextView) content.findViewById(R.id.tv_station_name);
            tvLocationName = (TextView) content.findViewById(R.id.tv_location_name);
            tvBusinessHour = (TextView) content.findViewById(R.id.tv_business_hour);

            // Tapping the popup body re-centres the camera on the currently selected station.
            content.findViewById(R.id.layout_pop).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    focusStation(selectedStation);
                }
            });

            // The navigation icon replaces the info popup's action with the navigation popup for
            // the same station.
            content.findViewById(R.id.iv_nav).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showNavPopup(selectedStation);
                }
            });

            // Full width and content height, shown anchored to the bottom of layout_content.
            stationPopup = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // A background drawable together with focusable and outside-touchable lets outside
            // touches and the back key dismiss the popup.
            stationPopup.setBackgroundDrawable(new ColorDrawable());
            stationPopup.setFocusable(true);
            stationPopup.setOutsideTouchable(true);
            stationPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                }
            });
        }

        // Navigation popup: each map button first asks MapToolUtils whether its app is installed
        // and otherwise shows an install hint instead of navigating.
        if (navPopup == null) {

            View contentNav = LayoutInflater.from(this).inflate(R.layout.mobje_work_pop_nav, null);
            tvNavName = (TextView) contentNav.findViewById(R.id.tv_nav_name);

            contentNav.findViewById(R.id.btn_nav_bd).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (MapToolUtils.isBaiduMapInstalled()) {
                        MapToolUtils.openBaiduMapNavigation(
                                MapWashStationActivity.this,
                                selectedStation.latitude,
                                selectedStation.longitude,
                                selectedStation.carWashName
                        );
                    } else {
                        ToastUtils.a("请安装百度地图后，进行导航");
                    }
                }
            });

            contentNav.findViewById(R.id.btn_nav_gd).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (MapToolUtils.isGaodeMapInstalled()) {
                        MapToolUtils.openGaodeMapNavigation(
                                MapWashStationActivity.this,
                                selectedStation.latitude,
                                selectedStation.longitude,
                                selectedStation.carWashName
                        );
                    } else {
                        ToastUtils.a("请安装高德地图后，进行导航");
                    }
                }
            });

            contentNav.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismissing goes through the dismiss listener below, which restores the
                    // window alpha.
                    navPopup.dismiss();
                }
            });

            navPopup = new PopupWindow(contentNav, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            navPopup.setBackgroundDrawable(new ColorDrawable());
            navPopup.setFocusable(true);
            navPopup.setOutsideTouchable(true);
            navPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Undoes the 0.7 dimming applied in showNavPopup; it runs on every dismissal,
                    // whether by cancel, outside touch or back key.
                    WindowManager.LayoutParams lp = getWindow().getAttributes();
                    lp.alpha = 1f;
                    getWindow().setAttributes(lp);
                }
            });
        }
    }


    /**
     * 初始化地图相关
     *
     * @param savedInstanceState Bundle
     */
    private void initMapView(Bundle savedInstanceState) {

        ivLeftIcon.setImageResource(R.mipmap.mobje_work_top_back_btn);
        tvTitle.setText("查找洗车店门店");
        tvTitle.setBackgroundResource(0);
        ivRightIcon.setVisibility(View.GONE);
        ivRightIcon.setBackgroundResource(0);
        ivRightIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        mMapView.onCreate(savedInstanceState);//此方法必须重写

        // The map object is fetched once from the view; MapControl and ClusterOverlay both receive
        // this same instance.
        if (aMap == null) {
            aMap = mMapView.getMap();
        }
        aMap.setOnMapClickListener(new AMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
            }
        });
    }


    /**
     * 切换列表/地图显示并刷新聚合点
     */
    private void switchModeAndRenderClusters() {

        // Only visibility is switched here; the clusters below are rebuilt in both modes.
        if (iv_map_model.isChecked()) {
            layout_list.setVisibility(View.GONE);
            layout_map.setVisibility(View.VISIBLE);
        } else {
            layout_list.setVisibility(View.VISIBLE);
            layout_map.setVisibility(View.GONE);
        }

        // Each station becomes one cluster item at its coordinates, carrying the station itself so
        // a cluster click can return it.
        final LinkedList<RegionItem> regionItems = new LinkedList<>();
        for (StationWashVo station : stations) {

            double latitude = station.latitude;
            double longitude = station.longitude;
            LatLng latLng = new LatLng(latitude, longitude, false);

            RegionItem regsionItem = new RegionItem(latLng, station);
            regionItems.add(regsionItem);
        }

        // The previous overlay is destroyed first, so repeated renders replace the markers rather
        // than stacking a second set.
        if (clusterOverlay != null) {
            clusterOverlay.onDestroy();//聚合删除
        }

        // MapControl serves as both the renderer and the click listener, so it must already exist
        // when this runs.
        clusterOverlay = new ClusterOverlay(aMap, regionItems, SizeUtils.a(30), this);
        clusterOverlay.setClusterRenderer(mapControl);
        clusterOverlay.setOnClusterClickListener(mapControl);

        mMapView.invalidate();
    }

    private void focusStation(StationWashVo station) {
        // In pick mode the result intent carries the station back and finishing is requested, but
        // the camera steps below still run.
        if (action == 10005) {
            Intent intent = new Intent(this, WorkDetailActivity.class);
            intent.putExtra("INTENT_STR_WASH_STATION_VO", station);
            setResult(Activity.RESULT_OK, intent);
            this.finish();
        }

        // The zoom jumps to 18 at once and the move to the station is animated afterwards, so the
        // pan happens at street-level zoom.
        CameraUpdate cameraUpdate = CameraUpdateFactory.zoomTo(18);
        aMap.moveCamera(cameraUpdate);

        CameraUpdate cameraUpdate1 = CameraUpdateFactory.newLatLng(
                new LatLng(station.latitude, station.longitude)
        );
        aMap.animateCamera(cameraUpdate1);

        // Selects the station and opens the info popup, which needs the user's location to
        // succeed.
        showStationInfo(station);
    }

    private void showNavPopup(StationWashVo station) {
        // Skipped while already showing, so a second tap neither re-dims the window nor shows the
        // popup twice.
        if (!navPopup.isShowing()) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.alpha = 0.7f;
            getWindow().setAttributes(lp);
            // Updated before showing so the navigation buttons act on this station.
            selectedStation = station;
            tvNavName.setText(station.carWashName);

            navPopup.showAtLocation(
                    layout_content,
                    Gravity.BOTTOM, 0, 0
            );
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();//必须重写
        // resumed starts true, so the first resume keeps follow-location as set by the permission
        // callback; later resumes after onPause turn following off.
        if (!resumed && mapControl != null) {
            mapControl.setFollowLocation(false);
        }
        resumed = true;

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);//方法必须重写
    }

    @Override
    protected void onPause() {
        super.onPause();
        hideLoading();//关闭进度条
        mMapView.onPause();//必须重写
        // Location updates stop while paused.
        if (mapControl != null) {
            mapControl.stopLocation();
        }
        // Marks that a pause happened so the next onResume turns following off.
        resumed = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Location is torn down before the map view is destroyed.
        if (mapControl != null) {
            mapControl.destroyLocation(); //退出定位服务
        }
        if (mMapView != null) {
            mMapView.onDestroy();//必须重写
        }
    }

    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        ArmsUtils.a(intent);
    }

    @Override//关闭页面
    public void killMyself() {
        finish();
    }

    /**
     * 返回
     */
    @OnClick({R.id.iv_left_icon})
    public void onClick(View view) {
        if (view.getId() == R.id.iv_left_icon) {
            killMyself();
        }
    }

    //切换显示模式
    @OnCheckedChanged(R.id.iv_map_model)
    public void onCheckedChanged(CompoundButton comButton, boolean isCheck) {

        if (comButton.getId() == R.id.iv_map_model) {
            switchModeAndRenderClusters();
        }
    }

    // 申请定位权限
    private void requestLocationPermission() {
        PermissionUtils.b("android.permission-group.LOCATION")
                .a(new PermissionUtils.OnRationaleListener() {
                    @Override
                    public void rationale(PermissionUtils.OnRationaleListener.ShouldRequest shouldRequest) {
                        // Both the rationale path and the denial callback end in the same settings
                        // dialog.
                        showLocationDialog();
                    }
                })
                .a(new PermissionUtils.FullCallback() {
                    @Override//权限成功
                    public void a(List<String> permissionsGranted) {
                        // Granting turns on follow-location; the null check covers a callback
                        // arriving when mapControl has not been assigned.
                        if (mapControl != null)
                            mapControl.setFollowLocation(true);
                    }

                    @Override//未开启授权
                    public void a(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                        showLocationDialog();
                    }
                })
                .a(new PermissionUtils.ThemeCallback() {
                    @Override
                    public void a(Activity activity) {
                        ScreenUtils.a(activity);
                    }
                })
                .e();
    }

    // 引导到设置界面开启定位权限
    private void showLocationDialog() {
        // The dialog is built once and reused; the left button only dismisses it, the right one
        // opens the app settings page and then dismisses it.
        if (locationDialog == null) {
            locationDialog = new MaterialDialog(this);
            locationDialog.setTitle("温馨提示");
            locationDialog.setCanceledOnTouchOutside(false);
            locationDialog.setContent("检测到您未开启定位权限，是否前往开启？")
                    .setButtonTexts(new String[]{"取消", "确定"});

            locationDialog.setOnButtonClickListeners(
                    () -> {
                        cancelLocationDialog();
                    },
                    () -> {
                        openLocationSettings();
                    }
            );
        }
        // Prevents stacking when both the rationale and the denial path ask for the dialog.
        if (!locationDialog.isShowing()) {
            locationDialog.show();
        }
    }


    private void cancelLocationDialog() {
        locationDialog.dismiss();
    }

    private void openLocationSettings() {
        SettingUtils.openAppSettings(this);
        locationDialog.dismiss();
    }

    TextView tvStationName;
    TextView tvLocationName;
    TextView tvBusinessHour;
    TextView tvNavName;

    public void updateZoom(float zoom) {
        // Passing -1 keeps the stored zoom and only moves the baseline center.
        currentZoom = zoom == -1 ? currentZoom : zoom;
        // Moves the baseline to the current center, so movement is measured from here on the next
        // schedule.
        this.previousCenter = this.cameraCenter;
    }

    private void scheduleZoomRefresh(float zoom, double minDistance, int radius) {
        // Stored even when no refresh ends up scheduled, so a later run uses the latest zoom and
        // radius.
        pendingZoom = zoom;
        searchRadius = radius;
        // 尚无数据时直接延迟刷新
        if (lastResponse == null) {
            delayHandler.removeCallbacks(zoomRefreshTask);
            delayHandler.postDelayed(zoomRefreshTask, REFRESH_DELAY_MS);
            return;
        }
        // Straight-line metres between the baseline and current centers; with no baseline the
        // distance is 0.0, below every band's minimum, so nothing is scheduled.
        double distance = previousCenter != null ? AMapUtils.calculateLineDistance(
                new LatLng(previousCenter.getLatitude(), previousCenter.getLongitude(), true),
                new LatLng(cameraCenter.getLatitude(), cameraCenter.getLongitude(), true)
        ) : 0.0;
        // Example: in the 12–14 band the minimum is 500 m, so a 600 m pan restarts the timer and a
        // 400 m pan does not.
        if (distance >= minDistance) {
            delayHandler.removeCallbacks(zoomRefreshTask);
            delayHandler.postDelayed(zoomRefreshTask, REFRESH_DELAY_MS);
        }
    }

    @Override  //定位服务返回数据
    public void onLocationUpdate(AMapLocation amapLocation) {
        // Every location fix refetches with the current keyword and a false first-search flag, so
        // the view mode is not forced back to the list.
        mPresenter.fetchCarWashes(false, searchKeyword);
    }

    @Override //拖动视图结束调用方法 --- 刷新触发条件
    public void onCameraIdle(LatLonPoint latLonPoint, CameraPosition cameraPosition) {

        // Clusters are recomputed for the new camera position before any zoom bookkeeping.
        if (clusterOverlay != null) {
            clusterOverlay.onCameraChangeFinish(cameraPosition);//触发地图聚合的重新计算
        }

        // Must be stored before scheduleZoomRefresh, which measures distance to this point.
        cameraCenter = latLonPoint;
        float zoom = cameraPosition.zoom;
        Timber.d(String.format("CameraPosition zoom= %s", zoom + "--" + aMap.getScalePerPixel()));

        // Zoomed out at or below 6.99: the zoom is recorded and no refresh is scheduled.
        if (zoom <= ZOOM_THRESHOLD) {
            currentZoom = zoom;
        } else if (currentZoom <= ZOOM_THRESHOLD) {
            updateZoom(zoom);
        } else if (zoom <= 10.0f) {
            scheduleZoomRefresh(zoom, 3000, 50000);
        } else if (zoom <= 12.0f) {
            scheduleZoomRefresh(zoom, 2000, 25000);
        } else if (zoom <= 14.0f) {
            scheduleZoomRefresh(zoom, 500, 8000);
        } else if (zoom <= 16.0f) {
            scheduleZoomRefresh(zoom, 100, 2000);
        } else if (zoom <= 18.0f) {
            scheduleZoomRefresh(zoom, 25, 1000);
        } else {
            scheduleZoomRefresh(zoom, 5, 500);
        }
    }

    @Override
    public void showWashStations(List<StationWashVo> stationWashResponse, boolean isFirstSearch) {
        // From here on scheduleZoomRefresh uses the distance rule instead of always restarting the
        // timer.
        lastResponse = new BaseResponse();
        stations.clear();
        stations.addAll(stationWashResponse);
        // An empty result keeps the current view mode; a non-empty first search hides the keyboard
        // and switches to the list.
        if (stations.size() <= 0) {
            ToastUtils.a("无搜索结果");
        } else {
            if (isFirstSearch) {
                KeyboardUtils.b(this);
                iv_map_model.setChecked(false);
            }
        }

        // Distances and sorting need the user's location; without it the stations stay in the
        // order received.
        Location location = aMap.getMyLocation();
        if (location != null) {
            LatLng startPoint = new LatLng(aMap.getMyLocation().getLatitude(), aMap.getMyLocation().getLongitude(), true);

            for (StationWashVo station : stations) {
                station.distance = AMapUtils.calculateLineDistance(
                        startPoint,
                        new LatLng(station.latitude, station.longitude, true)
                );
            }

            // Ascending by distance, e.g. 1200, 300 and 800 m become 300, 800 and 1200 m;
            // Collections.sort is stable, so equal distances keep their received order.
            Collections.sort(stations, new Comparator() {
                @Override
                public int compare(Object station, Object station2) {
                    return compareByDistance((StationWashVo) station, (StationWashVo) station2);
                }

                public int compareByDistance(StationWashVo station1, StationWashVo station2) {
                    return station1.distance < station2.distance ? -1
                            : (station1.distance == station2.distance ? 0 : 1);
                }
            });
        }

        // The adapter receives the location only when one exists.
        if (location == null) {
            stationAdapter.setStations(stations);
        } else {
            stationAdapter.setLocationAndStations(
                    new LatLng(location.getLatitude(), location.getLongitude()),
                    stations);
        }

        // Rebuilds clusters from the refreshed list even when it is empty, which clears the old
        // markers.
        switchModeAndRenderClusters();
    }

    @Override
    public void showSearchError(BaseResponseModel.ModeErrorMessage response) {
        KeyboardUtils.b(this);
        ToastUtils.a(response.getErrmsg());
    }

    @Override
    public void onSelect(Object intelligentObject) {
        // When the check passes, the object is taken as a wash station, selected and shown;
        // otherwise a no-station message appears.
        if (!ObjectUtils.a(intelligentObject)) {
            selectedStation = (StationWashVo) intelligentObject;
            showStationInfo(selectedStation);
        } else {
            showMessage("无洗车店信息！");
        }
    }

    @Override
    public void showMessage(@NonNull String message) {
        showToast(message);
    }

    public void showStationInfo(StationWashVo vo) {

        // Without a current fix no popup opens and a retry message is shown.
        Location location = aMap.getMyLocation();
        if (location == null) {
            showMessage("获取当前定位信息失败！稍后重试！");
            return;
        }


        // Selection is set only after a location is known, so a failed call leaves the previous
        // selection untouched.
        selectedStation = vo;
        double startLatitude = location.getLatitude();
        double startLongitude = location.getLongitude();
        LatLng startLtlg = new LatLng(startLatitude, startLongitude, true);

        // 检查数据
        double targetLatitude = vo.latitude;
        double targetLongitude = vo.longitude;
        String distanceStr = getString(R.string.public_tima_unknown_center_short);
        // Coordinates where neither latitude nor longitude is positive are treated as missing, and
        // then no popup is shown at all.
        if (targetLatitude > 0 || targetLongitude > 0) {
            LatLng ltlg = new LatLng(targetLatitude, targetLongitude, true);
            // Straight-line metres from the user to the station, formatted by MapToolUtils for
            // display.
            float dis = AMapUtils.calculateLineDistance(startLtlg, ltlg);
            distanceStr = MapToolUtils.formatDistance(dis);
            fillStationInfo(vo, startLtlg, ltlg, distanceStr, dis);
        }

    }

    public void fillStationInfo(StationWashVo vo,
                                LatLng startLtlg, LatLng targetLtlg, String distanceStr, float dis) {
        // Empty fields fall back to placeholder text rather than leaving the previous station's
        // values.
        tvStationName.setText(TextUtils.isEmpty(vo.carWashName) ? "洗衣店名称缺失" : vo.carWashName);
        // Both times are needed: opening 08:00 and closing 20:00 show as 08:00-20:00, and if
        // either is empty a placeholder is shown.
        tvBusinessHour.setText(
                (TextUtils.isEmpty(vo.openTime) || TextUtils.isEmpty(vo.closeTime)) ? "营业时间缺失" : vo.openTime + "-" + vo.closeTime
        );

        // A new search object is created on every call; the address arrives asynchronously and is
        // written into the already visible popup.
        GeocodeSearch geocoderSearch = new GeocodeSearch(this);
        geocoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult result, int errorCode) {
                if (result != null && result.getRegeocodeAddress() != null) {
                    tvLocationName.setText(result.getRegeocodeAddress().getFormatAddress());
                } else {
                    tvLocationName.setText("获取地址数据失败");
                }
            }

            @Override
            public void onGeocodeSearched(GeocodeResult result, int errorCode) {
            }
        });

// 逆地理编码查询条件：逆地理编码查询的地理坐标点、查询范围、坐标类型。
        LatLonPoint latLonPoint = new LatLonPoint(targetLtlg.latitude, targetLtlg.longitude);
        // Looks for an address within 500 m of the station point, using AMap coordinates.
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 500, GeocodeSearch.AMAP);
        geocoderSearch.getFromLocationAsyn(query);// 设置异步逆地理编码请求

        // Shown immediately, before the address lookup answers, so the address line may still hold
        // the previous text briefly.
        stationPopup.showAtLocation(layout_content, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void showElectronicFences(MapEFencesResponse response) {
    }

    @Override
    public void showElectricStations(StationElectricDataVo stationElectricResponse, boolean isFirstSearch) {
    }

    @Override
    public void showVehicles(List<VehicleVo> ppitVehicleVos) {
    }

    @Override
    public void showVehicleDetail(VehicleVo vehicleVo) {
    }

    @Override
    public void showStationsAndVehicles(List<StationVo> stationWashResponse, List<VehicleVo> ppitVehicleVos) {

    }

    @Override
    public void showFenceError(BaseResponseModel.ModeErrorMessage modeErrorMessage) {

    }

    @Override
    public void showQueryError(BaseResponseModel.ModeErrorMessage modeErrorMessage) {

    }

    WalkRouteOverlay walkRouteOverlay;

    @Override
    public void showResult(Object result) {

        // Only wash-station results get a walking route; other result types are ignored.
        if (result instanceof StationWashVo) {
            StationWashVo washVo = (StationWashVo) result;
            planWalkRoute(washVo.latitude, washVo.longitude);
        }
    }

    /**
     * 起点到终点的步行路径规划
     *
     * @param targetLatitude  终点的维度
     * @param targetLongitude 终点的经度
     */
    public void planWalkRoute(double targetLatitude, double targetLongitude) {

        // Without a current fix no route is requested and nothing is reported.
        Location location = aMap.getMyLocation();
        if (location == null) {
            return;
        }

        RouteSearchUitls.routeSearch(this,
                location.getLatitude(),
                location.getLongitude(),
                targetLatitude,
                targetLongitude,
                new RouteSearchListener() {
                    @Override
                    public void onWalkRouteSearched(WalkRouteResult result) {
                        // Any previous route overlay is removed, then only the first returned path
                        // is drawn.
                        List<WalkPath> paths = result.getPaths();
                        if (walkRouteOverlay != null) {
                            walkRouteOverlay.removeFromMap();
                        }
                        walkRouteOverlay = new WalkRouteOverlay(
                                new RemoteViewsService() {
                                    @Override
                                    public RemoteViewsFactory onGetViewFactory(Intent intent) {
                                        return null;
                                    }
                                },
                                aMap,
                                paths.get(0), result.getStartPos(), result.getTargetPos());
                        walkRouteOverlay.removeFromMap();
                        walkRouteOverlay.addToMap();
                    }

                    @Override
                    public void onWalkError(String errorMsg) {
                        // A failed search also clears the old route, so no stale path stays on the
                        // map.
                        if (walkRouteOverlay != null) {
                            walkRouteOverlay.removeFromMap();
                        }
                        // Only this one error text produces an out-of-range message; other errors
                        // are silent.
                        if (ObjectUtils.a("路径规划失败3003", errorMsg)) {
                            showMessage("距离已超出规划范围");
                        }
                    }
                });


    }

    @Override
    public void showGasStations(List<StationGasVo> stationWashResponse, boolean isFirstSearch) {

    }

    @Override
    public void showSearchHistory(boolean isFirstLoad, List<MapSearchHistoryResponse> searchHistoryResponses) {

    }

    @Override
    public void showHistoryError(BaseResponseModel.ModeErrorMessage mvcResponse) {

    }

    @Override
    public void showDealers(List<DealerVo> stationWashResponse, boolean isFirstSearch) {

    }

    @Override
    public void showStationError(BaseResponseModel.ModeErrorMessage mvcResponse) {

    }

    @Override
    public void showNearbyStations(List<StationNearly> stationWashResponse, boolean isFirstSearch) {

    }


    /**
     * Created on the activity's thread, so adapter updates posted from elsewhere run there;
     * message 10000 pushes the current list into the adapter.
     */
    Handler updateHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // With no location the adapter gets only the list; otherwise it also gets the user's
            // position.
            if (msg.what == 10000) {
                Location location = aMap.getMyLocation();
                if (location == null) {
                    stationAdapter.setStations(stations);
                } else {
                    stationAdapter.setLocationAndStations(
                            new LatLng(location.getLatitude(), location.getLongitude()),
                            stations);
                }
            }
        }
    };

    /**
     * Recomputes each station's distance from the current fix, re-sorts the shared list in place,
     * then asks updateHandler to refresh the adapter.
     */
    private Runnable distanceSortTask = new Runnable() {
        @Override
        public void run() {

            // Without a fix the task stops before changing distances or order, and no adapter
            // refresh is sent.
            if (aMap.getMyLocation() == null) {
                return;
            }
            LatLng startPoint = new LatLng(aMap.getMyLocation().getLatitude(), aMap.getMyLocation().getLongitude(), true);

            for (StationWashVo station : stations) {
                station.distance = AMapUtils.calculateLineDistance(
                        startPoint,
                        new LatLng(station.latitude, station.longitude, true)
                );
            }

            // Same ascending distance order as in showWashStations, so both paths leave the list
            // in the same order.
            Collections.sort(stations, new Comparator() {
                @Override
                public int compare(Object Object1, Object Object2) {
                    return compareByDistance((StationWashVo) Object1, (StationWashVo) Object2);
                }

                public int compareByDistance(StationWashVo station1, StationWashVo station2) {
                    return station1.distance < station2.distance ? -1
                            : (station1.distance == station2.distance ? 0 : 1);
                }
            });

            // The adapter refresh is sent through the handler rather than done here, so it happens
            // on the handler's thread.
            updateHandler.sendEmptyMessage(10000);
        }
    };
}
