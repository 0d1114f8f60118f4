/*
 * Shows nearby stations both as clustered markers on an AMap map and as a list, and lets the user
 * search them by keyword, follow the camera, and pick one for a popup, a walking route and handoff
 * to an external navigation app. initPage builds the map, a MapControl that reports location
 * fixes, camera stops and marker selections back to this activity, the permission request, the
 * list and the popups. Each location fix or keyword search asks the presenter for stations; the
 * answer arrives in showNearbyStations, which refills the shared stationList, sorts it by
 * straight-line distance and rebuilds the clusters. The iv_map_model checkbox switches between map
 * mode (checked) and list mode, and selectedStation is the state that both popups read when their
 * buttons are pressed.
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
import android.view.inputmethod.EditorInfo;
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
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkRouteResult;
import com.blankj.utilcode.constant.PermissionConstants;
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
import com.quarero.app.mobje.work.mvp.ui.adapter.StationNearlyAdapter;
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
 * Acts as the view for MapPresenter and as the listener for MapControl; many of the contract
 * callbacks below are left empty because this screen only handles nearby stations, fence errors
 * and walking routes.
 */
public class MapStationActivity extends BaseCommonActivity<MapPresenter> implements MapControl.LatLonPointChangInterface, MapControl.MapControlCarInterface, MapContract.MapView {
    /**
     * Zoom at or below this value only updates lastZoom in onCameraIdle; for example, a camera
     * stop at zoom 6.5 stores 6.5 and schedules nothing.
     */
    public static final float ZOOM_LIMIT = 6.99f;
    /**
     * Delay for refreshTask; because each schedule removes the pending task before posting, camera
     * stops closer together than one second collapse into a single run.
     */
    private static final long DELAY_MS = 1000;

    @BindView(R.id.iv_left_icon)
    ImageView ivLeftIcon;
    @BindView(R.id.iv_right_icon)
    ImageView ivRightIcon;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.layout_content)
    RelativeLayout layout_content;
    @BindView(R.id.mapView)
    TextureMapView mMapView;
    @BindView(R.id.layout_map)
    LinearLayout layout_map;
    @BindView(R.id.layout_list)
    RelativeLayout layout_list;
    @BindView(R.id.layout_select)
    LinearLayout layout_select;
    @BindView(R.id.iv_map_model)
    CheckBox iv_map_model;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.lv_station)
    RecyclerView lv_station;

    private AMap aMap;
    /**
     * Holds the route currently drawn so that the next route result or a route error can remove it
     * first.
     */
    WalkRouteOverlay walkRouteOverlay;
    private PopupWindow poiPopup;
    private PopupWindow navPopup;

    /**
     * Rebuilt on every render; the previous instance is destroyed before a new one is created.
     */
    private ClusterOverlay clusterOverlay = null;

    private MapControl mapControl;
    private AMapLocation location;

    /**
     * Camera centre from the latest onCameraIdle; lastPoint is the centre saved the last time
     * updateZoom ran, and the gap between the two decides whether scheduleRefresh posts.
     */
    private LatLonPoint currentPoint;
    private LatLonPoint lastPoint;
    /**
     * Starts true and is cleared in onPause, so onResume can tell a return from the background
     * from the first resume.
     */
    private boolean isActive = true;
    private float lastZoom;

    private MaterialDialog permissionDialog;

    TextView stationNameText; //热点poi名称
    TextView locationNameText;
    TextView distanceText;
    TextView navNameText;
    /**
     * Station the popups act on; set by onSelect, showStationPopup and showNavPopup before their
     * popup is shown, and read by the popup click handlers.
     */
    StationNearly selectedStation;

    /**
     * One list object that is cleared and refilled in place; the same object is handed to the
     * adapter and read when building cluster items.
     */
    private List<StationNearly> stationList = new ArrayList<>();
    private int actionType;
    /**
     * Last submitted keyword; location-triggered fetches pass it again so automatic refreshes keep
     * the user's filter.
     */
    private String searchKeyword;
    StationNearlyAdapter stationAdapter;

    /**
     * Stays null until the first station result arrives; scheduleRefresh uses null to schedule
     * unconditionally.
     */
    BaseResponse lastResponse;
    /**
     * Starts at 100000 and is overwritten by scheduleRefresh with the radius of the current zoom
     * band.
     */
    private int searchRadius=100000;

    @Override
    public void injectComponent(@NonNull AppComponent appComponent) {
        // Injects the presenter into this activity; mPresenter is used by MapControl and by the
        // search and location callbacks, so injection must have run before them.
        DaggerMapComponent.builder().appComponent(appComponent).view(this).build().injectMapStation(this);
    }

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.mobje_work_activity_map_wash_station;
    }

    @Override
    public void initPage(@Nullable Bundle savedInstanceState) {
        // Must run first because it obtains aMap, which MapControl and the cluster overlay below
        // are built on.
        initMapView(savedInstanceState);

        actionType = getIntent().getIntExtra("INTENT_STR_ACTION", 10006);

        // MapControl receives the map, this activity and the presenter, and reports back through
        // the two listeners registered next.
        mapControl = new MapControl(aMap, this, mPresenter);
        mapControl.setLatLonPointChangListener(this);
        mapControl.setCarListener(this);
        mapControl.startLocation();

        // Runs after mapControl exists because the grant callback switches on location following
        // through it.
        requestLocationPermission();

        // Also creates both popups, so they exist before any list or marker tap can show them.
        initSearchAndStationList();

        // First render uses the still empty stationList, producing an empty overlay and setting
        // list or map visibility from the checkbox.
        switchModeAndRenderClusters();
    }

    private void initSearchAndStationList() {
        et_search.setHint("搜索移车目的地");
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard search action is consumed: it stores the keyword and fetches
                // with reset true; any other action returns false and keeps its default handling.
                if (EditorInfo.IME_ACTION_SEARCH == actionId) {
                    searchKeyword = et_search.getText().toString();
                    mPresenter.fetchNearbyStations(true, searchKeyword);
                    return true;
                }
                return false;
            }
        });
        stationAdapter = new StationNearlyAdapter(this);
        lv_station.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The adapter starts without a location because no fix is known yet.
        stationAdapter.setLocationAndStations(null, stationList);
        lv_station.setAdapter(stationAdapter);
        // Both item callbacks do the same: checking the box switches to map mode and re-renders,
        // then a walking route is planned and the camera moves to the station and opens its popup.
        stationAdapter.setOnItemListener(new StationNearlyAdapter.onItemListener() {
            @Override
            public void onPoiClick(StationNearly poi) {
                iv_map_model.setChecked(true);
                showResult(poi);
                moveToStation(poi);
            }

            @Override
            public void onInfoClick(StationNearly poi) {
                iv_map_model.setChecked(true);
                showResult(poi);
                moveToStation(poi);
            }
        });
        initPopups();
    }

    /**
     * Each popup is inflated once; later calls find them non-null and do nothing.
     */
    private void initPopups() {
        if (poiPopup == null) {
            View view = LayoutInflater.from(this).inflate(R.layout.mobje_work_pop_poi, null);
            stationNameText = (TextView) view.findViewById(R.id.tv_station_name);
            locationNameText = (TextView) view.findViewById(R.id.tv_location_name);
            distanceText = (TextView) view.findViewById(R.id.tv_nav_distance);
            // Tapping the popup body recentres on selectedStation and shows the same popup again.
            view.findViewById(R.id.layout_pop).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //查看站点详情
                    moveToStation(selectedStation);
                }
            });
            view.findViewById(R.id.iv_nav).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showNavPopup(selectedStation);
                }
            });
            poiPopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The background drawable is set together with outside-touchable so that touches
            // outside close the popup.
            poiPopup.setBackgroundDrawable(new ColorDrawable());
            poiPopup.setFocusable(true);
            poiPopup.setOutsideTouchable(true);
            poiPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    //do none
                }
            });
        }
        if (navPopup == null) {
            View view_nav = LayoutInflater.from(this).inflate(R.layout.mobje_work_pop_nav, null);
            navNameText = (TextView) view_nav.findViewById(R.id.tv_nav_name);
            // Both navigation buttons stop early when the matching app is not installed; otherwise
            // they pass selectedStation's coordinates and name, which showNavPopup set before this
            // popup could be pressed.
            view_nav.findViewById(R.id.btn_nav_bd).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!MapToolUtils.isBaiduMapInstalled()) {
                        ToastUtils.a("请安装百度地图后，进行导航");
                        return;
                    }
                    MapToolUtils.openBaiduMapNavigation(MapStationActivity.this, selectedStation.getPosition().getLat(), selectedStation.getPosition().getLng(), selectedStation.getName());
                }
            });
            view_nav.findViewById(R.id.btn_nav_gd).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!MapToolUtils.isGaodeMapInstalled()) {
                        ToastUtils.a("请安装高德地图后，进行导航");
                        return;
                    }
                    MapToolUtils.openGaodeMapNavigation(MapStationActivity.this, selectedStation.getPosition().getLat(), selectedStation.getPosition().getLng(), selectedStation.getName());
                }
            });
            view_nav.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    navPopup.dismiss();
                }
            });
            navPopup = new PopupWindow(view_nav, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            navPopup.setBackgroundDrawable(new ColorDrawable());
            navPopup.setFocusable(true);
            navPopup.setOutsideTouchable(true);
            // Restores full window opacity, undoing the 0.7 dimming applied in showNavPopup.
            navPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    WindowManager.LayoutParams lp = getWindow().getAttributes();
                    lp.alpha = 1f;
                    getWindow().setAttributes(lp);
                }
            });

        }
    }


    /**
     * The map view receives the saved state through onCreate before its AMap is read; onResume,
     * onPause, onSaveInstanceState and onDestroy further down forward the rest of the lifecycle.
     */
    private void initMapView(Bundle savedInstanceState) {
        ivLeftIcon.setImageResource(R.mipmap.mobje_work_top_back_btn);
        tvTitle.setText("查找移车目的地");
        tvTitle.setBackgroundResource(0);
        ivRightIcon.setVisibility(View.GONE);
        ivRightIcon.setBackgroundResource(0);
        ivRightIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        mMapView.onCreate(savedInstanceState);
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
     * 渲染主界面气泡图标
     */
    private void switchModeAndRenderClusters() {
        // Checked means map mode and unchecked means list mode; exactly one of the two layouts is
        // visible.
        if (iv_map_model.isChecked()) {
            layout_list.setVisibility(View.GONE);
            layout_map.setVisibility(View.VISIBLE);
        } else {
            layout_list.setVisibility(View.VISIBLE);
            layout_map.setVisibility(View.GONE);
        }
        // One RegionItem per station that has a position; stations with a null position are left
        // off the map but stay in the list.
        List<RegionItem> items = new LinkedList<>();
        for (StationNearly stationItem : stationList) {
            if (stationItem.getPosition() == null) {
                continue;
            }
            double lat = stationItem.getPosition().getLat();
            double lon = stationItem.getPosition().getLng();
            LatLng latLng = new LatLng(lat, lon, false);
            RegionItem regionItem = new RegionItem(latLng, stationItem);
            items.add(regionItem);
        }
        // Destroying the old overlay first keeps markers from the previous list from staying on
        // the map.
        if (clusterOverlay != null) {
            clusterOverlay.onDestroy();
        }
        //如果需要自定义聚合以后的点击事件，设置setClusterClickListener
        clusterOverlay = new ClusterOverlay(aMap, items, SizeUtils.a(30), this);
        // MapControl both draws the clusters and handles taps on them.
        clusterOverlay.setClusterRenderer(mapControl);
        clusterOverlay.setOnClusterClickListener(mapControl);

        mMapView.invalidate();
    }


    /**
     * The station must have a non-null position. Any navigation popup is closed, the zoom jumps to
     * 18 at once, the centre is then animated, and the station popup is shown.
     */
    private void moveToStation(StationNearly stationItem) {
        if (navPopup.isShowing()) {
            navPopup.dismiss();
        }
        float mapZoomSize = 18f;
        CameraUpdate cameraUpdate = CameraUpdateFactory.zoomTo(mapZoomSize);
        aMap.moveCamera(cameraUpdate);
        CameraUpdate cameraUpdateCenter = CameraUpdateFactory.newLatLng(new LatLng(stationItem.getPosition().getLat(), stationItem.getPosition().getLng()));
        aMap.animateCamera(cameraUpdateCenter);
        showStationPopup(stationItem);

    }


    /**
     * Does nothing while the navigation popup is already open; otherwise it dims the window to
     * 0.7, records the station and shows the sheet at the bottom of layout_content.
     */
    private void showNavPopup(StationNearly mapPoiItem) {
        if (!navPopup.isShowing()) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.alpha = 0.7f;
            getWindow().setAttributes(lp);
            selectedStation = mapPoiItem;
            navNameText.setText(mapPoiItem.getName());
            navPopup.showAtLocation(layout_content, Gravity.BOTTOM, 0, 0);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
        // After a pause, location following is switched off; the first resume leaves it as the
        // permission callback set it, because isActive starts true.
        if (!isActive) {
            if (mapControl != null) {
                mapControl.setFollowLocation(false);
            }
        }
        isActive = true;
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        mMapView.onSaveInstanceState(savedInstanceState);
    }

    @Override
    protected void onPause() {
        // Location updates stop while the screen is hidden and restart only through MapControl,
        // not in onResume.
        super.onPause();
        hideLoading10();
        mMapView.onPause();
        if (mapControl != null) {
            mapControl.stopLocation();
        }
        isActive = false;
    }


    @Override
    public void onDestroy() {
        // The location client is torn down before the map view.
        super.onDestroy();
        if (mapControl != null) {
            mapControl.destroyLocation();
        }

        if (mMapView != null) {
            mMapView.onDestroy();
        }
    }

    public void showLoading10() {
        showLoading();
    }

    public void hideLoading10() {
        hideLoading();
    }

    public void showMessage10(@NonNull String message) {
        showMessage(message);
    }

    public void launchIntent(@NonNull Intent intent) {
        ArmsUtils.a(intent);
    }

    public void closePage() {
        finish();
    }


    @OnClick({R.id.iv_left_icon, 2131493680})
    public void onClick(View view) {
        // Only the back icon has an action; any other bound view matches no case.
        switch (view.getId()) {
            case R.id.iv_left_icon:
                closePage();
                break;
        }
    }

    @OnCheckedChanged({R.id.iv_map_model})
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Also runs when code calls setChecked with a new value, such as from the list callbacks
        // and showNearbyStations, so those calls re-render too.
        switch (buttonView.getId()) {
            case R.id.iv_map_model:
                switchModeAndRenderClusters();
                break;
        }
    }


    /**
     * The rationale listener and the callback whose method receives the two lists of denied
     * permissions both open the settings dialog, while the callback receiving the granted list
     * switches on location following.
     */
    private void requestLocationPermission() {
        PermissionUtils.b(PermissionConstants.LOCATION)
                .a(new PermissionUtils.OnRationaleListener() {
                    @Override
                    public void rationale(final PermissionUtils.OnRationaleListener.ShouldRequest shouldRequest) {
                        showPermissionDialog();
                    }
                })
                .a(new PermissionUtils.FullCallback() {
                    @Override
                    public void a(List<String> permissionsGranted) {
                        if (mapControl != null) {
                            mapControl.setFollowLocation(true);
                        }
                    }

                    @Override
                    public void a(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                        showPermissionDialog();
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

    /**
     * The dialog is built once and reused, and it is shown only when it is not already showing, so
     * repeated denials do not stack copies; the first button dismisses it and the second opens app
     * settings and then dismisses it.
     */
    private void showPermissionDialog() {
        if (permissionDialog == null) {
            permissionDialog = new MaterialDialog(this);
            permissionDialog.setTitle("温馨提示");
            permissionDialog.setCanceledOnTouchOutside(false);
            permissionDialog.setContent("检测到您未开启定位权限，是否前往开启？")
                    .setButtonTexts(new String[]{"取消", "确定"});
            permissionDialog.setOnButtonClickListeners(new OnBtnClickListener[]{() -> dismissPermissionDialog(), () -> openLocationSettings()});
        }
        if (!permissionDialog.isShowing()) {
            permissionDialog.show();
        }
    }

    private void dismissPermissionDialog() {
        permissionDialog.dismiss();
    }

    private void openLocationSettings() {
        SettingUtils.openAppSettings(this);
        permissionDialog.dismiss();
    }


    /**
     * A zoom of -1 keeps the previous lastZoom, for example updateZoom(-1) after zoom 12 keeps 12.
     * The current centre becomes the new baseline for distance checks.
     */
    public void updateZoom(float zoom) {
        lastZoom = zoom == -1.0f ? lastZoom : zoom;
        lastPoint = currentPoint;
    }

    /**
     * Zoom from the most recent schedule; refreshTask applies it once DELAY_MS has passed.
     */
    private float pendingZoom;
    private Handler handler = new Handler();
    private Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            updateZoom(pendingZoom);
        }
    };

    /**
     * Before any station result, every call reposts the delayed task. Afterwards it reposts only
     * when the centre moved at least distance metres from lastPoint: in the 500 m band a move of
     * 620 m reposts, while 300 m leaves the pending task as it is. With no lastPoint the delta is
     * 0, which is never at least any band distance used here.
     */
    private void scheduleRefresh(float zoom, double distance, int radius) {
        pendingZoom = zoom;
        searchRadius=radius;
        if (lastResponse == null) {
            handler.removeCallbacks(refreshTask);
            handler.postDelayed(refreshTask, DELAY_MS);
            return;
        }
        double deltaLength = 0.0;
        if (lastPoint != null) {
            LatLng lastPosition = new LatLng(lastPoint.getLatitude(), lastPoint.getLongitude(), true);
            LatLng currentPosition = new LatLng(currentPoint.getLatitude(), currentPoint.getLongitude(), true);
            deltaLength = AMapUtils.calculateLineDistance(lastPosition, currentPosition);
        }
        if (deltaLength >= distance) {
            handler.removeCallbacks(refreshTask);
            handler.postDelayed(refreshTask, DELAY_MS);
        }
    }

    @Override
    public void onLocationUpdate(AMapLocation location) {
        // Every fix triggers a non-reset fetch with the current keyword, so the list follows the
        // user's movement.
        this.location = location;
        mPresenter.fetchNearbyStations(false, searchKeyword);
    }

    @Override
    public void onCameraIdle(LatLonPoint centerPoint, CameraPosition cameraPosition) {
        // The cluster overlay regroups its markers for the new camera position before the zoom
        // logic runs.
        if (clusterOverlay != null) {
            clusterOverlay.onCameraChangeFinish(cameraPosition);
        }
        currentPoint = centerPoint;

        float zoom = cameraPosition.zoom;
        Timber.d(String.format("CameraPosition zoom= %s", zoom + "--" + aMap.getScalePerPixel()));
        // Zooming out to the limit only records the zoom. The first stop above it after that calls
        // updateZoom directly, resetting the baseline without delay, and later stops go through
        // the bands.
        if (zoom <= ZOOM_LIMIT) {
            lastZoom = zoom;
        } else {
            if (lastZoom <= ZOOM_LIMIT) {
                updateZoom(zoom);
            } else if (zoom <= 10) {
                scheduleRefresh(zoom, 3000.0, 50000);
            } else if (zoom <= 12) {
                scheduleRefresh(zoom, 2000.0, 25000);
            } else if (zoom <= 14) {
                scheduleRefresh(zoom, 500, 8000);
            } else if (zoom <= 16) {
                scheduleRefresh(zoom, 100, 2000);
            } else if (zoom <= 18) {
                scheduleRefresh(zoom, 25.0, 1000);
            } else {
                scheduleRefresh(zoom, 5.0, 500);
            }
        }
    }

    /**
     * Messages with what equal to 10000 refresh the adapter from stationList, passing the map's
     * location only when it has one.
     */
    Handler locationHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 10000) {
                Location location = aMap.getMyLocation();
                if (location == null) {
                    stationAdapter.setStations(stationList);
                } else {
                    stationAdapter.setLocationAndStations(new LatLng(location.getLatitude(), location.getLongitude()), stationList);
                }
            }
        }
    };

    @Override
    public void showNearbyStations(List<StationNearly> stations, boolean reset) {
        // The new object serves only as a non-null marker that tells scheduleRefresh a result has
        // arrived.
        lastResponse = new BaseResponse();
        stationList.clear();
        stationList.addAll(stations);
        // An empty result shows a notice; a non-empty result with reset switches to list mode by
        // unchecking the box.
        if (stationList.size() <= 0) {
            ToastUtils.a("无搜索结果");
        } else if (reset) {
            KeyboardUtils.b(this);
            iv_map_model.setChecked(false);
        }

        // Distances are measured from the map's own location in metres; a station without a
        // position gets Float.MAX_VALUE so it sorts last. Stations at 1200 m, no position and 300
        // m end up ordered 300, 1200, then the one without a position.
        Location mylocation = aMap.getMyLocation();
        if (mylocation != null) {
            LatLng centerLatLng = new LatLng(aMap.getMyLocation().getLatitude(), aMap.getMyLocation().getLongitude(), true);
            for (StationNearly station : stationList) {
                if (station.getPosition() == null) {
                    station.distance = Float.MAX_VALUE;
                    continue;
                }
                LatLng endLatlng = new LatLng(station.getPosition().getLat(), station.getPosition().getLng(), true);
                float distance = AMapUtils.calculateLineDistance(centerLatLng, endLatlng);
                station.distance = distance;
            }
            // Ascending by distance; equal distances compare as 0, so the sort keeps their
            // relative order.
            Collections.sort(stationList, new Comparator() {
                @Override
                public int compare(Object o1, Object o2) {
                    return compareDistance((StationNearly) o1, (StationNearly) o2);
                }

                public int compareDistance(StationNearly station, StationNearly station2) {
                    if (station.distance < station2.distance) {
                        return -1;
                    } else if (station.distance == station2.distance) {
                        return 0;
                    } else {
                        return 1;
                    }
                }
            });
        }

        // The adapter is given the location only when the map has one.
        if (mylocation == null) {
            stationAdapter.setStations(stationList);
        } else {
            stationAdapter.setLocationAndStations(new LatLng(mylocation.getLatitude(), mylocation.getLongitude()), stationList);
        }

        // Renders the clusters for the new list; when unchecking the box above changed its state,
        // this is a second render.
        switchModeAndRenderClusters();
    }

    @Override
    public void showHistoryError(BaseResponseModel.ModeErrorMessage errorMessage) {

    }

    @Override
    public void showSearchError(BaseResponseModel.ModeErrorMessage errorMessage) {

    }

    @Override
    public void showFenceError(BaseResponseModel.ModeErrorMessage errorMessage) {
        // Fence errors are the only error reported to the user in this class, using the server's
        // message text.
        KeyboardUtils.b(this);
        ToastUtils.a(errorMessage.getErrmsg());
    }

    @Override
    public void showElectricStations(StationElectricDataVo electricData, boolean reset) {

    }

    @Override
    public void showElectronicFences(MapEFencesResponse fences) {

    }

    @Override
    public void showStationError(BaseResponseModel.ModeErrorMessage errorMessage) {

    }

    @Override
    public void showGasStations(List<StationGasVo> stations, boolean reset) {

    }

    @Override
    public void showWashStations(List<StationWashVo> stations, boolean reset) {

    }

    @Override
    public void showDealers(List<DealerVo> dealers, boolean reset) {

    }


    public void showStationPopup(StationNearly mapPoiItem) {

        // Without a map location the popup is not shown and a retry message appears instead.
        Location location = aMap.getMyLocation();
        if (location==null){
            showMessage10("获取当前定位信息失败！稍后重试！");
            return;
        }
        selectedStation = mapPoiItem;
        double myLatitude = location.getLatitude();
        double myLongitude = location.getLongitude();

        LatLng mylatlng = new LatLng(myLatitude, myLongitude, true);
        double latitude = mapPoiItem.getPosition().getLat();
        double longitude = mapPoiItem.getPosition().getLng();
        String distanceReal = getString(R.string.public_tima_unknown_center_short);

        // The distance and popup are produced only when at least one coordinate is positive, so a
        // station at (0, 0) shows no popup.
        if (latitude > 0 || longitude > 0) {
            LatLng latlng = new LatLng(latitude, longitude, true);
            float distance = AMapUtils.calculateLineDistance(mylatlng, latlng);

            distanceReal = MapToolUtils.formatDistance(distance);
            fillStationPopup(mapPoiItem, mylatlng, latlng, distanceReal, distance);
        }
    }


    public void fillStationPopup(StationNearly mapPoiItem, LatLng mylatlng, LatLng latlng, String distanceReal, float distance) {
        // Empty names or addresses are replaced by fixed fallback texts before the sheet is shown
        // at the bottom of layout_content.
        stationNameText.setText(TextUtils.isEmpty(mapPoiItem.getName()) ? "名称缺失" : mapPoiItem.getName());
        locationNameText.setText(TextUtils.isEmpty(mapPoiItem.getAddress()) ? "地址数据缺失" : mapPoiItem.getAddress());
        distanceText.setText(distanceReal);
        poiPopup.showAtLocation(layout_content, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onSelect(Object item) {
        // An item that passes the check gets a missing-info message; any other item is cast to
        // StationNearly, so a different type would throw here.
        if (ObjectUtils.a(item)) {
            showMessage10("热点信息缺失！");
        } else {
            selectedStation = (StationNearly) item;
            showStationPopup(selectedStation);
        }
    }

    @Override
    public void showResult(Object result) {
        // Only StationNearly results plan a route; other result types are ignored.
        if (result instanceof StationNearly) {
            StationNearly poi = (StationNearly) result;
            planWalkRoute(poi.getPosition().getLat(), poi.getPosition().getLng());
        }
    }

    @Override
    public void showQueryError(BaseResponseModel.ModeErrorMessage errorMessage) {

    }

    @Override
    public void showVehicleDetail(VehicleVo vehicle) {

    }

    @Override
    public void showVehicles(List<VehicleVo> vehicleList) {

    }

    @Override
    public void showStationsAndVehicles(List<StationVo> stationList, List<VehicleVo> vehicles) {

    }

    @Override
    public void showSearchHistory(boolean reset, List<MapSearchHistoryResponse> historyList) {

    }

    /**
     * 步行路线规划
     *
     * @param toLatitude
     * @param toLongitude
     */
    public void planWalkRoute(double toLatitude, double toLongitude) {
        // Routes start from the map's own location; without one, nothing is planned and nothing is
        // shown.
        Location location = aMap.getMyLocation();
        if (location == null) {
            return;
        }
        RouteSearchUitls.routeSearch(this, location.getLatitude(), location.getLongitude(), toLatitude, toLongitude, new RouteSearchListener() {

            @Override
            public void onWalkRouteSearched(WalkRouteResult walkRouteResult) {
                // Any drawn route is removed first, then an overlay is built from the first path
                // with the result's start and target points, so the result must contain at least
                // one path.
                List<WalkPath> walkPaths = walkRouteResult.getPaths();
                if (walkRouteOverlay != null) {
                    walkRouteOverlay.removeFromMap();
                }
                walkRouteOverlay = new WalkRouteOverlay(
                        new RemoteViewsService() {
                            @Override
                            public RemoteViewsFactory onGetViewFactory(Intent intent) {
                                return null;
                            }
                        }, aMap, walkPaths.get(0),
                        walkRouteResult.getStartPos(),
                        walkRouteResult.getTargetPos());
                walkRouteOverlay.removeFromMap();
                walkRouteOverlay.addToMap();
            }

            @Override
            public void onWalkError(String errorCode) {
                // Errors also clear the drawn route; only one specific error text produces the
                // out-of-range message, and other errors pass without notice.
                if (walkRouteOverlay != null) {
                    walkRouteOverlay.removeFromMap();
                }
                if (ObjectUtils.a("路径规划失败3003", errorCode)) {
                    showMessage10("距离已超出规划范围");
                }
            }
        });
    }

}
