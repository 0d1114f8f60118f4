/*
 * Shows vehicles and stations as marker clusters on an AMap map, lets the user filter them through
 * a side drawer, and opens an info card with a vehicle list plus navigation for a selected item.
 * initData builds the map, MapControl, geofence helper and drawer, then camera-idle callbacks feed
 * onCameraIdle, which fetches right away or after a debounce depending on zoom and movement.
 * MapPresenter answers through the MapContract.MapView methods. showStationsAndVehicles rebuilds
 * the cluster overlay, and showVehicles, showVehicleDetail and onSelect lead to showNearbyVehicles
 * and the bottom sheet. submitFilter turns the drawer controls into vehicleRequest,
 * applyHistoryFilter does the reverse from a saved search, and once vehicleRequest exists every
 * later camera refresh reuses it with the new center.
 */
package com.quarero.app.mobje.work.mvp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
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
import com.amap.api.services.geocoder.AoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkRouteResult;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ResourceUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.quarero.app.mobje.work.R;
import com.quarero.app.mobje.work.app.MapControl;
import com.quarero.app.mobje.work.app.utils.MapToolUtils;
import com.quarero.app.mobje.work.app.utils.SettingUtils;
import com.quarero.app.mobje.work.di.component.DaggerMapComponent;
import com.quarero.app.mobje.work.mvp.contract.MapContract;
import com.quarero.app.mobje.work.mvp.model.entity.BaseResponseModel;
import com.quarero.app.mobje.work.mvp.model.entity.DealerVo;
import com.quarero.app.mobje.work.mvp.model.entity.MobjeTip;
import com.quarero.app.mobje.work.mvp.model.entity.StationElectricDataVo;
import com.quarero.app.mobje.work.mvp.model.entity.StationGasVo;
import com.quarero.app.mobje.work.mvp.model.entity.StationNearly;
import com.quarero.app.mobje.work.mvp.model.entity.StationWashVo;
import com.quarero.app.mobje.work.mvp.model.entity.WorkOrderData;
import com.quarero.app.mobje.work.mvp.model.entity.WorkOrderTip;
import com.quarero.app.mobje.work.mvp.model.entity.map.RegionItem;
import com.quarero.app.mobje.work.mvp.model.entity.request.MapVehicleRequest;
import com.quarero.app.mobje.work.mvp.model.entity.response.MapEFencesResponse;
import com.quarero.app.mobje.work.mvp.model.entity.response.MapSearchHistoryResponse;
import com.quarero.app.mobje.work.mvp.model.entity.response.StationVo;
import com.quarero.app.mobje.work.mvp.model.entity.response.VehicleVo;
import com.quarero.app.mobje.work.mvp.presenter.MapPresenter;
import com.quarero.app.mobje.work.mvp.ui.adapter.MapCarBottomSheetAdapter;
import com.quarero.app.mobje.work.mvp.ui.adapter.MapWorkTypeAdapter;
import com.quarero.app.mobje.work.mvp.ui.view.TextSeekBar;
import com.quarero.app.mobje.work.mvp.ui.view.dialog.MaterialDialog;
import com.quarero.app.mobje.work.mvp.ui.view.dialog.listener.OnBtnClickListener;
import com.quarero.app.mobje.work.mvp.ui.view.map.AMapGeoFence;
import com.quarero.app.mobje.work.mvp.ui.view.map.ClusterOverlay;
import com.quarero.app.mobje.work.mvp.ui.view.map.Points;
import com.quarero.app.mobje.work.mvp.ui.view.map.RouteSearchListener;
import com.quarero.app.mobje.work.mvp.ui.view.map.RouteSearchUitls;
import com.quarero.app.mobje.work.mvp.ui.view.map.WalkRouteOverlay;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import me.jessyan.armscomponent.commonsdk.utils.ClickUtils;

import timber.log.Timber;

public class MapVehicleActivity extends BaseCommonActivity<MapPresenter> implements MapContract.MapView, MapControl.LatLonPointChangInterface, MapControl.MapControlCarInterface, AMapGeoFence.GeoFenceListener {

    /**
     * Delay in milliseconds passed to Handler.postDelayed; because each schedule first removes the
     * pending runnable, several camera stops within one second produce one fetch, using the last
     * stored zoom.
     */
    private static final long REFRESH_DELAY = 1000;
    /**
     * At or below this zoom, onCameraIdle only records the zoom and fetches nothing; the first
     * idle above it after being at or below it fetches immediately instead of going through the
     * debounce.
     */
    public static final float LOW_ZOOM_LEVEL = 6.99f;
    /**
     * Request code for MapSearchModeActivity; onActivityResult reacts only to this code together
     * with RESULT_OK.
     */
    private static final int REQUEST_SEARCH_MODE = 1001;
    @BindView(R.id.filter)
    ImageView mFilter;
    @BindView(2131492900)
    TextureMapView mMapView;
    @BindView(R.id.layout_drawer)
    DrawerLayout layoutDrawer;
    @BindView(R.id.layout_filter)
    LinearLayout layoutFilter;
    @BindView(R.id.btn_left_icon)
    ImageView btnLeftIcon;
    @BindView(R.id.btn_right_icon)
    ImageView btnRightIcon;
    @BindView(R.id.iv_icon_fence)
    ImageView ivIconFence;
    @BindView(R.id.tsb_car_radius)
    TextSeekBar tsbCarRadius;
    @BindView(R.id.tsb_car_tsb_mileage)
    TextSeekBar tsbCarTsbMileage;
    @BindView(R.id.cb_car_state_idle)
    CheckBox cbCarStateIdle;
    @BindView(R.id.cb_car_state_using)
    CheckBox cbCarStateUsing;
    @BindView(R.id.cb_car_state_online)
    CheckBox cbCarStateOnline;
    @BindView(R.id.cb_car_state_offline)
    CheckBox cbCarStateOffline;
    @BindView(R.id.cb_car_work_has)
    CheckBox cbCarWorkHas;
    @BindView(R.id.cb_car_work_no)
    CheckBox cbCarWorkNo;
    @BindView(R.id.cb_car_work_state_processing)
    CheckBox cbCarWorkStateProcessing;
    @BindView(R.id.cb_car_work_state_pending)
    CheckBox cbCarWorkStatePending;
    @BindView(R.id.cb_car_work_emergency_level_low)
    CheckBox cbCarWorkEmergencyLevelLow;
    @BindView(R.id.cb_car_work_emergency_level_mid)
    CheckBox cbCarWorkEmergencyLevelMid;
    @BindView(R.id.cb_car_work_emergency_level_high)
    CheckBox cbCarWorkEmergencyLevelHigh;
    @BindView(R.id.cb_car_work_send_state_sended)
    CheckBox cb_car_work_send_state_sended;
    @BindView(R.id.cb_car_work_send_state_sending)
    CheckBox cb_car_work_send_state_sending;
    @BindView(R.id.tsb_car_tsb_work)
    TextSeekBar tsbCarTsbWork;
    @BindView(R.id.tsb_car_tsb_wash)
    TextSeekBar tsbCarTsbWash;
    @BindView(2131493179)
    RecyclerView gvWorkType;
    @BindView(R.id.iv_left_icon)
    ImageView ivLeftIcon;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right_icon)
    ImageView ivRightIcon;
    @BindView(R.id.sliding_pane_layout)
    SlidingUpPanelLayout slidingPaneLayout;
    @BindView(R.id.ll_site_info)
    LinearLayout llSiteInfo;
    @BindView(R.id.tv_station_name)
    TextView tvStationName;
    @BindView(2131493683)
    TextView tvCardLastTime;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(2131493799)
    TextView tvStationDetails;
    @BindView(R.id.tv_distance)
    TextView tvDistance;
    @BindView(R.id.lly_work_type)
    LinearLayout llyWorkType;
    @BindView(2131493343)
    LinearLayout llyBottom;
    @BindView(R.id.lly_work_type_content)
    LinearLayout llyWorkTypeContent;
    @BindView(2131493376)
    LinearLayout llyWorkEmergencyLevel;
    @BindView(2131493380)
    LinearLayout llyWorkState;
    @BindView(2131493379)
    LinearLayout llyWorkSendState;


    /**
     * Latest camera center reported to onCameraIdle; stays null until the first idle, during which
     * refreshByZoom returns early and submitFilter falls back to the camera target.
     */
    private LatLonPoint currentCenter;

    private VehicleVo currentVehicle;
    /**
     * Station shown in the info card or built from a station search result; showVehicles passes it
     * on, and showNearbyVehicles reads its coordinates when no vehicle is given, so it must be set
     * before a vehicles-by-number result arrives.
     */
    private StationVo selectedStation;
    /**
     * Drives the fence button toggle: true only after showElectronicFences receives a non-empty
     * response, and a click while true removes every fence and resets the icon.
     */
    private boolean fenceShown = false;

    /**
     * Set to true by showElectronicFences after the forbidden-area and province lists are handled,
     * whether or not those lists held points.
     */
    private boolean forbidFenceDrawn = false;
    private boolean provinceFenceDrawn = false;
    private boolean boundaryFenceDrawn = false;

    private MapWorkTypeAdapter workTypeAdapter;
    /**
     * Work-order type tips loaded from the asset; applyHistoryFilter addresses positions 0 to 8
     * directly, so the asset needs at least nine entries in the expected order.
     */
    private List<WorkOrderTip> workOrderTips;

    /**
     * While both stationList and vehicleList are null, scheduleRefresh skips its movement-distance
     * test and always posts a refresh.
     */
    private List<StationVo> stationList;
    private List<VehicleVo> vehicleList;

    /**
     * Null until the first submitFilter; until then refreshByZoom calls fetchVehiclesInArea, and
     * afterwards it mutates and resends this same request with the new center, radius and
     * work-order flag.
     */
    private MapVehicleRequest vehicleRequest;
    private AMapGeoFence geoFence;

    private AMap aMap;

    private MapControl mapControl;

    /**
     * Rebuilt on every showStationsAndVehicles; the previous overlay is destroyed first so old
     * markers do not stay on the map.
     */
    private ClusterOverlay clusterOverlay = null;

    /**
     * Created on first use and reused by every showCarBottomSheet call, which only swaps its
     * vehicle list and click listener.
     */
    private MapCarBottomSheetAdapter carBottomSheetAdapter;

    private MaterialDialog permissionDialog;

    /**
     * History delivered by showSearchHistory; historyIndex points into it and the arrow buttons
     * move through it.
     */
    private List<MapSearchHistoryResponse> searchHistoryList;

    /**
     * Starts true so the first onResume leaves location following untouched; onPause clears it, so
     * resuming after a pause turns following off.
     */
    private boolean isResumed = true;

    /**
     * Zoom of the last refresh or last low-zoom idle; its initial 0 is at or below LOW_ZOOM_LEVEL,
     * so the first idle at, say, zoom 15 refreshes immediately instead of waiting for movement.
     */
    private float lastZoom;

    /**
     * Radius sent with vehicle requests; submitFilter sets it from the radius bar, the first area
     * fetch takes pendingRadius, and later refreshes copy this value, not pendingRadius, into
     * vehicleRequest.
     */
    private double searchRadius = 100000;


    /**
     * Center at the last refreshByZoom; scheduleRefresh measures how far the camera has moved from
     * it to decide whether a new fetch is worth posting.
     */
    private LatLonPoint lastCenter;

    private String lastText1 = "";
    private String lastText2 = "";
    private String lastText3 = "";

    /**
     * Navigation popup state: the popup is inflated once, and its button handlers read navName,
     * navLatitude and navLongitude at click time, so a reused popup always targets the latest
     * call.
     */
    private PopupWindow navPopup;
    private TextView navNameView;
    private String navName;
    private double navLatitude;
    private double navLongitude;

    /**
     * Walk route currently drawn; removed before a new route is added and when route search fails.
     */
    WalkRouteOverlay walkRouteOverlay;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the Dagger component with this activity as the view, which injects mPresenter
        // before initData runs.
        DaggerMapComponent.builder().appComponent(appComponent).view(this).build().injectMapVehicle(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // Layout resource the base class inflates before view binding, so every bound view above
        // comes from it.
        return R.layout.mobje_work_activity_map_vehicle;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Must run first: it obtains aMap, which MapControl and AMapGeoFence below both receive.
        initTitleAndMap(savedInstanceState);
        // mapControl is created before requestLocationPermission so onGranted can switch on
        // following; that callback still checks for null.
        mapControl = new MapControl(aMap, this, mPresenter);
        mapControl.setLatLonPointChangListener(this);
        mapControl.setCarListener(this);
        mapControl.startLocation();
        // The activity is the geofence listener, so a successful addPolygonGeoFence comes back as
        // addGeoFenceSuccess, which draws the fences.
        geoFence = new AMapGeoFence(this, aMap);
        geoFence.setGeoFenceListener(this);
        requestLocationPermission();
        // Runs after injection because it calls mPresenter to load search history.
        initWorkTypeAndDrawer();
    }

    private void initWorkTypeAndDrawer() {

        workOrderTips = new ArrayList<>(9);
        // The asset JSON is parsed into a WorkOrderData and its list replaces the list created on
        // the line above.
        workOrderTips = GsonUtils.fromJson(ResourceUtils.readAssets2String("workOrderType.json"), WorkOrderData.class).getData();
        workTypeAdapter = new MapWorkTypeAdapter(this);
        workTypeAdapter.setTips(workOrderTips);
        // Three columns, so the nine type tips show as a three-by-three grid.
        gvWorkType.setLayoutManager(new GridLayoutManager(this, 3));
        gvWorkType.setHasFixedSize(true);
        gvWorkType.setItemAnimator(new DefaultItemAnimator());
        gvWorkType.setAdapter(workTypeAdapter);
        // false means the history result only fills the drawer controls through showSearchHistory
        // without opening the drawer.
        mPresenter.fetchSearchHistory(false);
        //禁用手势
        layoutDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        // The drawer stays locked closed so edge swipes cannot open it; it opens only through
        // showSearchHistory(true), and gestures are unlocked while open so a swipe can close it.
        layoutDrawer.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                //开启手势
                layoutDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
                //禁用手势
                layoutDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            }
        });
    }

    private void initTitleAndMap(Bundle savedInstanceState) {
        ivLeftIcon.setImageResource(R.mipmap.mobje_work_top_back_btn);
        // Title bar setup: back icon on the left, search icon on the right that opens the search
        // screen.
        tvTitle.setText("外勤地图");
        tvTitle.setBackgroundResource(0);
        ivRightIcon.setVisibility(View.VISIBLE);
        ivRightIcon.setImageResource(R.mipmap.mobje_work_icon_map_search);
        ivRightIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns early when ClickUtils.isFastClick returns true, so a repeated tap does
                // not start the search screen twice.
                if (ClickUtils.isFastClick()) {
                    return;
                }
                Intent intent = new Intent(MapVehicleActivity.this, MapSearchModeActivity.class);
                startActivityForResult(intent, REQUEST_SEARCH_MODE);
            }
        });
        // The map view's lifecycle is forwarded from the activity, starting with onCreate and the
        // saved state, before getMap is used.
        mMapView.onCreate(savedInstanceState);

        if (aMap == null) {
            aMap = mMapView.getMap();
        }
        // Any tap on the map outside markers closes the bottom sheet and info card.
        aMap.setOnMapClickListener(new AMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                hideBottomSheet();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_SEARCH_MODE && resultCode == RESULT_OK) {
            // The search screen returns a MobjeTip under "Data" plus separate latitude and
            // longitude extras; anything else is ignored.
            Serializable data1 = data.getSerializableExtra("Data");
            if (data1 != null && (data1 instanceof MobjeTip)) {
                hideBottomSheet();
                MobjeTip tipData = (MobjeTip) data1;
                // Missing coordinate extras default to 0.0, so the camera would move to latitude
                // 0, longitude 0.
                double latitude = data.getDoubleExtra("Latitude", 0.0);
                double longitude = data.getDoubleExtra("Longitude", 0.0);
                moveCameraTo(latitude, longitude);
                // The tip type text picks the follow-up: a vehicle search fetches the vehicle
                // detail by vin, answered in showVehicleDetail, and a station search builds a
                // StationVo from the tip and fetches its vehicles, answered in showVehicles.
                if (ObjectUtils.equals("搜车辆", tipData.getType())) {
                    mPresenter.fetchVehicleDetail(tipData.getVin());
                } else if (ObjectUtils.equals("搜网点", tipData.getType())) {
                    selectedStation = new StationVo();
                    // For station tips the vin field carries the station number used as the fetch
                    // key.
                    selectedStation.setNo(tipData.getVin());
                    selectedStation.setName(tipData.getName());
                    selectedStation.setAddress(tipData.getAddress());
                    selectedStation.setLatitude(tipData.getLatitude());
                    selectedStation.setLongitude(tipData.getLongitude());
                    // An empty number is sent as an empty string instead of null.
                    mPresenter.fetchVehiclesByNo(TextUtils.isEmpty(selectedStation.getNo()) ? "" : selectedStation.getNo());
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
        // Only a resume that follows a pause turns following off, so returning to the screen does
        // not snap the camera back to the user's position.
        if (!isResumed) {
            if (mapControl != null) {
                mapControl.setFollowLocation(false);
            }
        }
        isResumed = true;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The map view keeps its own state in the same bundle that initTitleAndMap passes back to
        // mMapView.onCreate.
        mMapView.onSaveInstanceState(outState);
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Hides any loading dialog so it does not stay up while paused, then stops location
        // updates; onResume does not restart them here.
        hideLoading();
        mMapView.onPause();
        if (mapControl != null) {
            mapControl.stopLocation();
        }
        isResumed = false;
    }

    @Override
    public void onDestroy() {
        // Location is destroyed before the map view, and both are null-checked because creation
        // may not have finished.
        super.onDestroy();
        if (mapControl != null) {
            mapControl.destroyLocation();
        }
        if (mMapView != null) {
            mMapView.onDestroy();
        }
    }

    @Override
    public void showLoading() {
        // showLoading, hideLoading, showMessage, launchActivity and killMyself are the presenter's
        // hooks into the base activity's dialog, toast, navigation and finish helpers.
        showLoadingDialog();
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    public void showMessage(@NonNull String message) {
        showToast(message);
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        ArmsUtils.startActivity(intent);
    }

    @Override
    public void killMyself() {
        finish();
    }

    /**
     * One handler for all bound buttons, dispatched on view id; most branches first return early
     * when ClickUtils.isFastClick returns true.
     */
    @OnClick({R.id.iv_left_icon,
            R.id.iv_icon_fence,
            R.id.iv_icon_location,
            R.id.filter, R.id.rb_map_commit, R.id.rb_map_reset, R.id.btn_left_icon, R.id.btn_right_icon, R.id.tv_distance})
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.iv_left_icon) {//返回
            killMyself();
        } else if (viewId == R.id.iv_icon_fence) {//电子围栏
            if (ClickUtils.isFastClick()) {
                return;
            }
            // Turning fences off is local; turning them on only fetches, and fenceShown plus the
            // pressed icon are set later in showElectronicFences, and only for a non-empty
            // response.
            if (fenceShown) {
                fenceShown = false;
                geoFence.removeAll();
                ivIconFence.setImageResource(R.mipmap.mobje_woek_map_icon_fence_normal);
            } else {
                mPresenter.fetchElectronicFences();
            }
        } else if (viewId == R.id.iv_icon_location) {//定位 跟随
            if (mapControl != null) {
                // Re-enables camera following of the user's location, which onResume may have
                // turned off.
                mapControl.setFollowLocation(true);
            }
        } else if (viewId == R.id.filter) {//查询条件
            if (ClickUtils.isFastClick()) {
                return;
            }
            // true makes showSearchHistory open the drawer once history arrives, so the drawer
            // shows the newest saved filter.
            mPresenter.fetchSearchHistory(true);
        } else if (viewId == R.id.rb_map_commit) {//确认查询
            if (ClickUtils.isFastClick()) {
                return;
            }
            layoutDrawer.closeDrawers();
            // Set before submitFilter so the request carries it; nothing shown ever clears it, so
            // later area fetches keep sending true.
            filterCommitted = true;
            submitFilter();
        } else if (viewId == R.id.rb_map_reset) {//重置查询条件
            if (ClickUtils.isFastClick()) {
                return;
            }
            // Reset only changes the controls; nothing is fetched until the confirm button is
            // pressed.
            resetFilter();
        } else if (viewId == R.id.btn_left_icon) {//上一条查询条件
            if (ClickUtils.isFastClick()) {
                return;
            }
            // Left steps back through history and hides itself at index 0; right steps forward and
            // hides itself at the last entry. With three entries, two right taps go 0, 1, 2 and
            // hide the right arrow.
            if (historyIndex > 0) {
                historyIndex--;
                applyHistoryFilter(searchHistoryList.get(historyIndex));
                if (historyIndex == 0) {
                    btnLeftIcon.setVisibility(View.GONE);
                }
                btnRightIcon.setVisibility(View.VISIBLE);
            }
        } else if (viewId == R.id.btn_right_icon) {//下一条查询条件
            if (ClickUtils.isFastClick()) {
                return;
            }
            if (searchHistoryList.size() > historyIndex + 1) {
                historyIndex++;
                applyHistoryFilter(searchHistoryList.get(historyIndex));
                if (searchHistoryList.size() == historyIndex + 1) {
                    btnRightIcon.setVisibility(View.GONE);
                }
                btnLeftIcon.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Bound to six checkboxes but only the has-work-order and no-work-order boxes react; checking
     * either unchecks the other, and the work-order sections are hidden only while no-work-order
     * is checked.
     */
    @OnCheckedChanged({R.id.cb_car_state_using, R.id.cb_car_state_idle, R.id.cb_car_state_online, R.id.cb_car_state_offline,
            R.id.cb_car_work_has, R.id.cb_car_work_no})
    public void onCheckedChanged(CompoundButton checkBox, boolean isChecked) {
        int checkBoxId = checkBox.getId();
        // Unchecking has-work-order leaves the sections as they are, so both boxes can end up
        // unchecked, which submitFilter sends as a null work-order status.
        if (checkBoxId == R.id.cb_car_work_has) {
            if (isChecked) {
                llyWorkType.setVisibility(View.VISIBLE);
                llyWorkEmergencyLevel.setVisibility(View.VISIBLE);
                llyWorkState.setVisibility(View.VISIBLE);
                llyWorkSendState.setVisibility(View.VISIBLE);
                cbCarWorkNo.setChecked(false);
            }
        } else if (checkBoxId == R.id.cb_car_work_no) {
            if (isChecked) {
                llyWorkType.setVisibility(View.GONE);
                llyWorkEmergencyLevel.setVisibility(View.GONE);
                llyWorkState.setVisibility(View.GONE);
                llyWorkSendState.setVisibility(View.GONE);
                cbCarWorkHas.setChecked(false);
            } else {
                llyWorkType.setVisibility(View.VISIBLE);
                llyWorkEmergencyLevel.setVisibility(View.VISIBLE);
                llyWorkState.setVisibility(View.VISIBLE);
                llyWorkSendState.setVisibility(View.VISIBLE);
            }
        }
    }


    private void showNavigationPopup(final String name, final double latitude, final double longitude) {
        // The popup is built once and reused. Later calls replace the shown name and target.
        navName = name;
        navLatitude = latitude;
        navLongitude = longitude;
        // Built on first call only; the name text set here covers only that first show, so the
        // name is set again before every show below.
        if (navPopup == null) {
            View popupView = LayoutInflater.from(this).inflate(R.layout.mobje_work_pop_nav, null);
            navNameView = popupView.findViewById(R.id.tv_nav_name);
            navNameView.setText(name);
            popupView.findViewById(R.id.btn_nav_bd).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When MapToolUtils reports the navigation app missing, a hint is shown and
                    // nothing is launched.
                    if (!MapToolUtils.isBaiduMapInstalled()) {
                        ToastUtils.a("请安装百度地图后，进行导航");

                        return;
                    }
                    // Reads the fields, not the captured arguments, so a reused popup navigates to
                    // the most recent target.
                    MapToolUtils.openBaiduMapNavigation(MapVehicleActivity.this, navLatitude, navLongitude, navName);
                }
            });
            popupView.findViewById(R.id.btn_nav_gd).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!MapToolUtils.isGaodeMapInstalled()) {
                        ToastUtils.a("请安装高德地图后，进行导航");
                        return;
                    }
                    MapToolUtils.openGaodeMapNavigation(MapVehicleActivity.this, navLatitude, navLongitude, navName);
                }
            });
            popupView.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismissing also runs the dismiss listener below, which restores the window
                    // alpha.
                    navPopup.dismiss();
                }
            });
            navPopup = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Focusable, outside-touchable and given a background drawable, so a touch outside or
            // the back key closes the popup.
            navPopup.setBackgroundDrawable(new ColorDrawable());
            navPopup.setFocusable(true);
            navPopup.setOutsideTouchable(true);
            //弹窗消失的时候恢复成正常背景的透明度
            navPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Undoes the 0.7 dimming applied when the popup is shown.
                    WindowManager.LayoutParams attributes = getWindow().getAttributes();
                    attributes.alpha = 1f;
                    getWindow().setAttributes(attributes);
                }
            });
        }
        // Dims the activity window to 70% while the popup is open; a second call while it is
        // showing changes the stored target but not the visible name.
        if (!navPopup.isShowing()) {
            WindowManager.LayoutParams attributes = getWindow().getAttributes();
            attributes.alpha = 0.7f;
            getWindow().setAttributes(attributes);
            navNameView.setText(name);
            navPopup.showAtLocation(mMapView, Gravity.BOTTOM, 0, 0);
        }
    }

    private void submitFilter() {
        int progress = tsbCarRadius.getProgress();
        // A radius bar at its maximum sends 10000; any other position sends the raw progress, so
        // the reset value 200 sends 200.
        searchRadius = progress == tsbCarRadius.getMax() ? 10000 : (progress);
        double latitude;
        double longitude;
        // Prefers the last idle camera center; before the first idle the camera target is read
        // directly.
        if (!ObjectUtils.isEmpty(currentCenter)) {
            latitude = currentCenter.getLatitude();
            longitude = currentCenter.getLongitude();
        } else {
            latitude = aMap.getCameraPosition().target.latitude;
            longitude = aMap.getCameraPosition().target.longitude;
        }

        vehicleRequest = new MapVehicleRequest(searchRadius, longitude, latitude, filterCommitted, true);
        String status = "";
        // Each pair of checkboxes becomes a comma-separated code list: both checked gives "2,3",
        // one gives its code, none gives an empty string, which leaves the condition open.
        if (cbCarStateIdle.isChecked() && cbCarStateUsing.isChecked()) {
            status = "2,3";
        } else if (cbCarStateUsing.isChecked()) {
            status = "2";
        } else if (cbCarStateIdle.isChecked()) {
            status = "3";
        }
        vehicleRequest.setStatus(status);
        String onlineStatus = "";
        if (cbCarStateOnline.isChecked() && cbCarStateOffline.isChecked()) {
            onlineStatus = "0,1";
        } else if (cbCarStateOnline.isChecked()) {
            onlineStatus = "1";
        } else if (cbCarStateOffline.isChecked()) {
            onlineStatus = "0";
        }
        vehicleRequest.setOnlineStatus(onlineStatus);
        // The mileage bar at its maximum sends null, meaning no cap; otherwise the raw progress
        // goes out as the upper bound.
        Integer tsbMileageProgress = tsbCarTsbMileage.getProgress();
        tsbMileageProgress = (tsbMileageProgress == tsbCarTsbMileage.getMax() ? null : tsbMileageProgress);
        vehicleRequest.setSurplusMileMax(tsbMileageProgress);
        Integer tsbWashProgress = tsbCarTsbWash.getProgress();
        // The wash and work-order bars send progress plus one, so progress 0 sends 1 and progress
        // 6 sends 7, while the maximum sends null; applyHistoryFilter subtracts the one again.
        tsbWashProgress = (tsbWashProgress == tsbCarTsbWash.getMax() ? null : tsbWashProgress + 1);
        vehicleRequest.setNoneClean(tsbWashProgress);
        Integer tsbWorkProgress = tsbCarTsbWork.getProgress();
        tsbWorkProgress = (tsbWorkProgress == tsbCarTsbWork.getMax() ? null : tsbWorkProgress + 1);
        vehicleRequest.setNoneWorkOrder(tsbWorkProgress);
        // No-work-order is checked last, so if both boxes were somehow checked it would win with
        // 0; onCheckedChanged normally keeps them exclusive.
        Integer workOrderStatus = null;
        if (cbCarWorkHas.isChecked()) {
            workOrderStatus = 1;
        }
        if (cbCarWorkNo.isChecked()) {
            workOrderStatus = 0;
        }
        vehicleRequest.setWorkOrderStatus(workOrderStatus);
        String workOrderDutyStatus = "";
        // Duty status codes: pending is 1 and processing is 3, combined as "1,3" when both are
        // checked.
        if (cbCarWorkStatePending.isChecked() && cbCarWorkStateProcessing.isChecked()) {
            workOrderDutyStatus = "1,3";
        } else if (cbCarWorkStatePending.isChecked()) {
            workOrderDutyStatus = "1";
        } else if (cbCarWorkStateProcessing.isChecked()) {
            workOrderDutyStatus = "3";
        }
        vehicleRequest.setWorkOrderDutyStatus(workOrderDutyStatus);

        String workOrderSendStatus = "";
        // Send status codes: sending is 0 and sent is 1.
        if (cb_car_work_send_state_sending.isChecked() && cb_car_work_send_state_sended.isChecked()) {
            workOrderSendStatus = "0,1";
        } else if (cb_car_work_send_state_sending.isChecked()) {
            workOrderSendStatus = "0";
        } else if (cb_car_work_send_state_sended.isChecked()) {
            workOrderSendStatus = "1";
        }
        vehicleRequest.setWorkOrderSendStatus(workOrderSendStatus);

        String workOrderLevel = "";
        // Every combination of the three emergency levels is listed, giving codes in ascending
        // order; low, mid and high map to 0, 1 and 2, and none checked gives an empty string.
        if (cbCarWorkEmergencyLevelLow.isChecked() && cbCarWorkEmergencyLevelMid.isChecked() && cbCarWorkEmergencyLevelHigh.isChecked()) {
            workOrderLevel = "0,1,2";
        } else if (cbCarWorkEmergencyLevelLow.isChecked() && cbCarWorkEmergencyLevelMid.isChecked()) {
            workOrderLevel = "0,1";
        } else if (cbCarWorkEmergencyLevelLow.isChecked() && cbCarWorkEmergencyLevelHigh.isChecked()) {
            workOrderLevel = "0,2";
        } else if (cbCarWorkEmergencyLevelMid.isChecked() && cbCarWorkEmergencyLevelHigh.isChecked()) {
            workOrderLevel = "1,2";
        } else if (cbCarWorkEmergencyLevelLow.isChecked()) {
            workOrderLevel = "0";
        } else if (cbCarWorkEmergencyLevelMid.isChecked()) {
            workOrderLevel = "1";
        } else if (cbCarWorkEmergencyLevelHigh.isChecked()) {
            workOrderLevel = "2";
        }
        vehicleRequest.setWorkOrderLevel(workOrderLevel);

        // Comma list of the checked tip types in asset order.
        String workOrderType = getCheckedWorkTypes();
        vehicleRequest.setWorkOrderType(workOrderType);
        Timber.d("listWorkOrderType : " + workOrderType);
        // Marks this request as an explicit user search; refreshByZoom clears the flag when it
        // resends the request after camera moves.
        vehicleRequest.setConditionSaveFlag(true);

        mPresenter.fetchVehicles(vehicleRequest);
    }

    /**
     * Appends each checked tip's type and a comma, then drops the final comma; with types A and B
     * checked the result is "A,B", and with none checked it is empty.
     */
    private String getCheckedWorkTypes() {
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < workOrderTips.size(); i++) {
            WorkOrderTip tip = workOrderTips.get(i);
            if (tip.isChecked()) {
                stringBuffer.append(tip.getType() + ",");
            }
        }
        if (stringBuffer.length() > 0) {
            stringBuffer.replace(stringBuffer.length() - 1, stringBuffer.length(), "");
        }
        return stringBuffer.toString();
    }


    /**
     * Position in searchHistoryList of the filter now shown in the drawer; reset to 0 whenever new
     * history arrives.
     */
    private int historyIndex = 0;

    /**
     * Collects the labels of checked CheckBoxes from the grid's attached child views, looking one
     * level into item layouts; rows not currently laid out are not visited.
     */
    private String getCheckedWorkTypeNames() {
        StringBuffer result = new StringBuffer();
        for (int i = 0; i < gvWorkType.getChildCount(); i++) {
            View view = gvWorkType.getChildAt(i);
            if (view instanceof CheckBox) {
                CheckBox checkBox = (CheckBox) view;
                if (checkBox.isChecked()) {
                    result.append(checkBox.getText().toString() + ",");
                }
            } else if (view instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) view;
                for (int j = 0; j < viewGroup.getChildCount(); j++) {
                    View child = viewGroup.getChildAt(j);
                    if (child instanceof CheckBox) {
                        CheckBox checkBox = (CheckBox) child;
                        if (checkBox.isChecked()) {
                            result.append(checkBox.getText().toString() + ",");
                        }
                    }
                }
            }
        }
        if (result.length() > 0) {
            result.replace(result.length() - 1, result.length(), "");
        }
        return result.toString();
    }

    private void applyHistoryFilter(MapSearchHistoryResponse searchHistory) {
        Timber.d("SearchHistory " + historyIndex + searchHistory.toString());
        // The saved radius is multiplied by 1000 and capped at 5001: 0.2 gives progress 200, and 8
        // gives 8000, which becomes 5001; a missing radius falls back to the reset value 200.
        if (!ObjectUtils.isEmpty(searchHistory.getRadius())) {
            double radius = (searchHistory.getRadius() * 1000);
            int progress = (radius > 5000 ? 5001 : (int) radius);
            tsbCarRadius.setProgress(progress);
        } else {
            tsbCarRadius.setProgress(200);
        }
        if (!ObjectUtils.isEmpty(searchHistory.getSurplusMileMax())) {
            // Mileage above 150 maps to 151, the same value resetFilter uses; a missing value maps
            // to 151 as well.
            int value = (searchHistory.getSurplusMileMax() > 150 ? 151 : searchHistory.getSurplusMileMax());
            tsbCarTsbMileage.setProgress(value);
        } else {
            tsbCarTsbMileage.setProgress(151);
        }
        if (!ObjectUtils.isEmpty(searchHistory.getNoneClean())) {
            // Values above 7 map to 7, otherwise value minus one; a saved 3 becomes progress 2,
            // which submitFilter turns back into 3.
            int value = (searchHistory.getNoneClean() > 7 ? 7 : searchHistory.getNoneClean() - 1);
            tsbCarTsbWash.setProgress(value);
        } else {
            tsbCarTsbWash.setProgress(7);
        }
        if (!ObjectUtils.isEmpty(searchHistory.getNoneWorkOrder())) {
            int value = (searchHistory.getNoneWorkOrder() > 7 ? 7 : searchHistory.getNoneWorkOrder() - 1);
            tsbCarTsbWork.setProgress(value);
        } else {
            tsbCarTsbWork.setProgress(7);
        }
        String status = searchHistory.getStatus();
        // Each group is cleared first and then rebuilt from the saved codes by substring tests, so
        // "2,3" checks both boxes and an empty value leaves both unchecked.
        cbCarStateUsing.setChecked(false);
        cbCarStateIdle.setChecked(false);
        if (!ObjectUtils.isEmpty(status)) {
            if (status.contains("2")) {
                cbCarStateUsing.setChecked(true);
            }
            if (status.contains("3")) {
                cbCarStateIdle.setChecked(true);
            }
        }
        String onlineStatus = searchHistory.getOnlineStatus();
        cbCarStateOnline.setChecked(false);
        cbCarStateOffline.setChecked(false);
        if (!ObjectUtils.isEmpty(onlineStatus)) {
            if (onlineStatus.contains("1")) {
                cbCarStateOnline.setChecked(true);
            }
            if (onlineStatus.contains("0")) {
                cbCarStateOffline.setChecked(true);
            }
        }
        // Setting these boxes fires onCheckedChanged, which shows or hides the work-order sections
        // to match.
        Integer workOrderStatus = searchHistory.getWorkOrderStatus();
        cbCarWorkHas.setChecked(false);
        cbCarWorkNo.setChecked(false);
        if (!ObjectUtils.isEmpty(workOrderStatus)) {
            if (workOrderStatus == 1) {
                cbCarWorkHas.setChecked(true);
            }
            if (workOrderStatus == 0) {
                cbCarWorkNo.setChecked(true);
            }
        }
        String workOrderDutyStatus = searchHistory.getWorkOrderDutyStatus();
        cbCarWorkStateProcessing.setChecked(false);
        cbCarWorkStatePending.setChecked(false);
        if (!ObjectUtils.isEmpty(workOrderDutyStatus)) {
            if (workOrderDutyStatus.contains("3")) {
                cbCarWorkStateProcessing.setChecked(true);
            }
            if (workOrderDutyStatus.contains("1")) {
                cbCarWorkStatePending.setChecked(true);
            }
        }
        String workOrderSendStatus = searchHistory.getWorkOrderSendStatus();
        cb_car_work_send_state_sended.setChecked(false);
        cb_car_work_send_state_sending.setChecked(false);
        if (!ObjectUtils.isEmpty(workOrderSendStatus)) {
            if (workOrderSendStatus.contains("1")) {
                cb_car_work_send_state_sended.setChecked(true);
            }
            if (workOrderSendStatus.contains("0")) {
                cb_car_work_send_state_sending.setChecked(true);
            }
        }
        String workOrderLevel = searchHistory.getWorkOrderLevel();
        cbCarWorkEmergencyLevelHigh.setChecked(false);
        cbCarWorkEmergencyLevelMid.setChecked(false);
        cbCarWorkEmergencyLevelLow.setChecked(false);
        if (!ObjectUtils.isEmpty(workOrderLevel)) {
            if (workOrderLevel.contains("2")) {
                cbCarWorkEmergencyLevelHigh.setChecked(true);
            }
            if (workOrderLevel.contains("1")) {
                cbCarWorkEmergencyLevelMid.setChecked(true);
            }
            if (workOrderLevel.contains("0")) {
                cbCarWorkEmergencyLevelLow.setChecked(true);
            }
        }
        // All tips are unchecked first, then each type digit found in the saved string checks one
        // fixed list position, for example "1" checks position 8 and "6" checks position 0.
        String workOrderType = searchHistory.getWorkOrderType();
        for (int i = 0; i < workOrderTips.size(); i++) {
            WorkOrderTip tip = workOrderTips.get(i);
            tip.setChecked(false);
        }
        if (!ObjectUtils.isEmpty(workOrderType)) {
            if (workOrderType.contains("1")) {
                workOrderTips.get(8).setChecked(true);
            }
            if (workOrderType.contains("2")) {
                workOrderTips.get(4).setChecked(true);
            }
            if (workOrderType.contains("3")) {
                workOrderTips.get(6).setChecked(true);
            }
            if (workOrderType.contains("4")) {
                workOrderTips.get(7).setChecked(true);
            }
            if (workOrderType.contains("5")) {
                workOrderTips.get(1).setChecked(true);
            }
            if (workOrderType.contains("6")) {
                workOrderTips.get(0).setChecked(true);
            }
            if (workOrderType.contains("7")) {
                workOrderTips.get(5).setChecked(true);
            }
            if (workOrderType.contains("8")) {
                workOrderTips.get(3).setChecked(true);
            }
            if (workOrderType.contains("9")) {
                workOrderTips.get(2).setChecked(true);
            }
        }
        // The tips were changed directly, so the adapter must be told to redraw the grid.
        workTypeAdapter.notifyDataSetChanged();
    }

    /**
     * Defaults: radius 200, mileage, wash and work-order bars at their open values,
     * has-work-order, pending and sending checked, every type tip checked. The emergency-level
     * boxes are left as they are.
     */
    private void resetFilter() {
        tsbCarRadius.setProgress(200);
        tsbCarTsbMileage.setProgress(151);
        tsbCarTsbWash.setProgress(7);
        tsbCarTsbWork.setProgress(7);
        cbCarStateUsing.setChecked(false);
        cbCarStateIdle.setChecked(false);
        cbCarStateOnline.setChecked(false);
        cbCarStateOffline.setChecked(false);
        cbCarWorkHas.setChecked(true);
        cbCarWorkNo.setChecked(false);
        cbCarWorkStateProcessing.setChecked(false);
        cbCarWorkStatePending.setChecked(true);
        cb_car_work_send_state_sended.setChecked(false);
        cb_car_work_send_state_sending.setChecked(true);
        for (int i = 0; i < workOrderTips.size(); i++) {
            WorkOrderTip tip = workOrderTips.get(i);
            tip.setChecked(true);
        }
        workTypeAdapter.notifyDataSetChanged();
    }

    private void moveCameraTo(double latitude, double longitude) {
        // Animates to zoom 16, which falls in onCameraIdle's band with a 100 m movement limit and
        // a 2000 radius.
        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 16f);
        aMap.animateCamera(cameraUpdate);
    }

    private void requestLocationPermission() {
        // Asks for the location permission group: a rationale or a denial shows the settings
        // dialog, and a grant turns on location following.
        PermissionUtils.permission("android.permission-group.LOCATION").rationale(new PermissionUtils.OnRationaleListener() {
            @Override
            public void rationale(PermissionUtils.OnRationaleListener.ShouldRequest shouldRequest) {
                showLocationPermissionDialog();
            }
        }).callback(new PermissionUtils.FullCallback() {

            @Override
            public void onGranted(List<String> permissionsGranted) {
                if (mapControl != null) {
                    mapControl.setFollowLocation(true);
                }
            }

            @Override
            public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                showLocationPermissionDialog();
            }
        }).theme(new PermissionUtils.ThemeCallback() {

            @Override
            public void onActivityCreate(Activity activity) {
                ScreenUtils.a(activity);
            }
        }).request();

    }

    private void showLocationPermissionDialog() {
        // The dialog is built once; the first button only dismisses it and the second opens the
        // app settings page.
        if (permissionDialog == null) {
            permissionDialog = new MaterialDialog(this);
            permissionDialog.setTitle("温馨提示");
            permissionDialog.setCanceledOnTouchOutside(false);
            ((MaterialDialog) permissionDialog.setContent("检测到您未开启定位权限，是否前往开启？")).setButtonTexts(new String[]{"取消", "确定"});
            MapVehicleActivity activity = this;
            permissionDialog.setOnButtonClickListeners(new OnBtnClickListener[]{() -> activity.dismissPermissionDialog(),
                    () -> activity.openLocationSettings()});
        }
        // Guards against stacking the same dialog when both rationale and denial fire.
        if (!permissionDialog.isShowing()) {
            permissionDialog.show();
        }
    }

    private void dismissPermissionDialog() {
        permissionDialog.dismiss();
    }

    private void openLocationSettings() {
        // Opens the app settings page through SettingUtils, then closes the dialog; the permission
        // is not requested again here.
        SettingUtils.openAppSettings(this);
        permissionDialog.dismiss();
    }

    @Override
    public void onLocationUpdate(AMapLocation aMapLocation) {

    }

    @Override
    public void onSelect(Object data) {
        // Marker selection callback: a vehicle triggers a detail fetch answered in
        // showVehicleDetail, while a station shows its own attached vehicles straight away without
        // a network call.
        if (data instanceof VehicleVo) {
            clickedVehicle = ((VehicleVo) data);
            mPresenter.fetchVehicleDetail(TextUtils.isEmpty(clickedVehicle.vin) ? "" : clickedVehicle.vin);
        } else if (data instanceof StationVo) {
            selectedStation = ((StationVo) data);
            // A station without vehicles still shows its card with an empty list.
            List<VehicleVo> vehicleList = new ArrayList<>(0);
            if (!ObjectUtils.isEmpty(selectedStation) && !ObjectUtils.isEmpty(selectedStation.getVehicles()) && selectedStation.getVehicles().size() > 0) {
                vehicleList.addAll(selectedStation.getVehicles());
            }
            showNearbyVehicles(vehicleList, selectedStation, null);
        } else {
            showMessage("无数据信息！");
        }
    }

    /**
     * Plans a walking route from the map's current location; without a location fix it returns
     * silently.
     */
    public void planWalkRoute(double toLatitude, double toLongitude) {
        Location myLocation = aMap.getMyLocation();
        if (myLocation == null) {
            return;
        }
        RouteSearchUitls.routeSearch(this, myLocation.getLatitude(), myLocation.getLongitude(), toLatitude, toLongitude, new RouteSearchListener() {
            @Override
            public void onWalkRouteSearched(WalkRouteResult result) {
                // Only the first returned path is drawn, replacing any route already on the map.
                List<WalkPath> walkPaths = result.getPaths();
                if (walkRouteOverlay != null) {
                    walkRouteOverlay.removeFromMap();
                }
                walkRouteOverlay = new WalkRouteOverlay(new RemoteViewsService() {
                    @Override
                    public RemoteViewsFactory onGetViewFactory(Intent intent) {
                        return null;
                    }
                }, aMap, walkPaths.get(0), result.getStartPos(), result.getTargetPos());
                walkRouteOverlay.removeFromMap();
                walkRouteOverlay.addToMap();
            }

            @Override
            public void onWalkError(String errorMessage) {
                if (walkRouteOverlay != null) {
                    walkRouteOverlay.removeFromMap();
                }
                // Only this specific error message text gets a user message about the distance
                // being too far; other errors just clear the old route.
                if (ObjectUtils.equals("路径规划失败3003", errorMessage)) {
                    showMessage("距离已超出规划范围");
                }
            }
        });
    }

    @Override
    public void showStationsAndVehicles(List<StationVo> stations, List<VehicleVo> vehicles) {
        // Stations are added before vehicles, and both become cluster items carrying their source
        // object so selection can tell them apart in onSelect.
        LinkedList<RegionItem> regionItems = new LinkedList<>();
        for (StationVo station : stations) {
            double latitude = station.getLatitude();
            double longitude = station.getLongitude();
            LatLng latLng = new LatLng(latitude, longitude, false);
            regionItems.add(new RegionItem(latLng, station));
        }
        for (VehicleVo vehicle : vehicles) {
            double latitude = vehicle.latitude;
            double longitude = vehicle.longitude;
            LatLng latLng = new LatLng(latitude, longitude, false);
            regionItems.add(new RegionItem(latLng, vehicle));
        }
        // The old overlay is destroyed before a new one is built, otherwise both sets of markers
        // would stay on the map.
        if (clusterOverlay != null) {
            clusterOverlay.onDestroy();
        }
        clusterOverlay = new ClusterOverlay(aMap, regionItems, SizeUtils.a(30f), this);
        // MapControl supplies both cluster rendering and cluster click handling for the new
        // overlay.
        clusterOverlay.setClusterRenderer(mapControl);
        clusterOverlay.setOnClusterClickListener(mapControl);
        mMapView.invalidate();
    }

    public void showNearbyVehicles(List<VehicleVo> vehicles, StationVo station, VehicleVo vehicle) {
        // Distances are measured from the map's own location fix; without one the user gets a
        // retry message and no sheet opens.
        Location myLocation = aMap.getMyLocation();
        if (myLocation == null) {
            showMessage("获取当前定位信息失败！稍后重试！");
            return;
        }
        double latitude = myLocation.getLatitude();
        double longitude = myLocation.getLongitude();
        LatLng latLng = new LatLng(latitude, longitude, true);
        String lastTime;
        // With a vehicle, the distance is to that vehicle; otherwise to the station, which must
        // then be non-null.
        if (vehicle != null) {
            float distance;
            double latitude1 = vehicle.latitude;
            double longitude1 = vehicle.longitude;
            lastTime = getString(R.string.public_tima_unknown_center_short);
            // A coordinate counts as known when latitude or longitude is positive; at 0,0 the
            // distance is 0 and the text stays the unknown placeholder, otherwise it is the
            // formatted distance.
            if (latitude1 > 0 || longitude1 > 0) {
                distance = AMapUtils.calculateLineDistance(latLng, new LatLng(latitude1, longitude1, true));
                lastTime = MapToolUtils.formatDistance(distance);
            } else {
                distance = 0;
            }
            showCarBottomSheet(vehicles, station, lastTime, distance, vehicle);
        } else {
            float distance;
            double latitude2 = station.getLatitude();
            double longitude2 = station.getLongitude();
            lastTime = getString(R.string.public_tima_unknown_center_short);
            if (latitude2 > 0 || longitude2 > 0) {
                distance = AMapUtils.calculateLineDistance(latLng, new LatLng(latitude2, longitude2, true));
                lastTime = MapToolUtils.formatDistance(distance);
            } else {
                distance = 0;
            }
            showCarBottomSheet(vehicles, station, lastTime, distance, null);
        }
    }

    public void showCarBottomSheet(List<VehicleVo> vehicles, StationVo station, String stationDistance, float distance, VehicleVo vehicle) {
        // A station takes precedence: the card shows station data when one is given, otherwise the
        // vehicle's data.
        if (station != null) {
            showStationInfo(station);
        } else {
            showVehicleInfo(vehicle);
        }
        // Both info methods make the card visible, so the distance text is normally always written
        // here.
        if (llSiteInfo.getVisibility() == View.VISIBLE) {
            tvDistance.setText(stationDistance);
        }

        // The list view is reconfigured on every call, while the adapter instance is kept.
        RecyclerView rvCars = findViewById(R.id.rcv_car_list);
        DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
        itemAnimator.setAddDuration(200);
        rvCars.setItemAnimator(itemAnimator);
        rvCars.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        if (carBottomSheetAdapter == null) {
            carBottomSheetAdapter = new MapCarBottomSheetAdapter(this);
        }
        // Null entries are dropped so the adapter only receives real vehicles.
        List<VehicleVo> vehicleList = new ArrayList<>();
        for (VehicleVo vehicleVo : vehicles) {
            if (vehicleVo != null) {
                vehicleList.add(vehicleVo);
            }
        }
        carBottomSheetAdapter.setVehicles(vehicleList);
        // Tapping a vehicle row opens its work-order detail through the presenter.
        carBottomSheetAdapter.setItemClickListener((carItem, position) -> {
            onCarItemClick(carItem, position);
        });
        rvCars.setAdapter(carBottomSheetAdapter);

        // The collapsed panel height is the same whether the list is empty or not.
        if (vehicleList.size() <= 0) {
            slidingPaneLayout.setPanelHeight(SizeUtils.a(248f));
        } else {
            slidingPaneLayout.setPanelHeight(SizeUtils.a(248f));
        }
        slidingPaneLayout.addPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
            @Override
            public void onPanelSlide(View panel, float slideOffset) {
                Timber.v("PanelSlideListener onPanelSlide: " + slideOffset);
            }

            @Override
            public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {

            }
        });
        llyBottom.setVisibility(View.VISIBLE);
        // Shows the bottom container and collapses the panel so it sits at the height set above.
        slidingPaneLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
    }

    private void onCarItemClick(VehicleVo vehicle, int position) {
        mPresenter.openWorkOrderDetail(vehicle);
    }

    public void showStationInfo(final StationVo station) {
        // Station cards hide the parking-time line and use the station's address as the navigation
        // name.
        selectedStation = station;
        llSiteInfo.setVisibility(View.VISIBLE);
        tvStationName.setText(station.getName());
        tvAddress.setText(station.getAddress());
        tvStationDetails.setTag(station);
        tvCardLastTime.setVisibility(View.GONE);
        tvCardLastTime.setText("停车时长：" + getString(R.string.public_tima_unknown_center_short));
        tvStationDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        tvDistance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastClick()) {
                    return;
                }
                // Navigation targets the station's stored coordinates, read when the distance text
                // is tapped.
                showNavigationPopup(station.getAddress(), station.latitude, station.longitude);
            }
        });
    }

    public void showVehicleInfo(final VehicleVo vehicle) {
        // Vehicle cards fill name and address asynchronously: reverseGeocode overwrites
        // tvStationName and tvAddress when the lookup returns.
        currentVehicle = vehicle;
        llSiteInfo.setVisibility(View.VISIBLE);
        reverseGeocode(new LatLonPoint(vehicle.latitude, vehicle.longitude));
        tvCardLastTime.setVisibility(View.VISIBLE);
        // An empty passTime shows the unknown placeholder instead.
        String lastTime = ObjectUtils.isEmpty(vehicle.passTime) ? getString(R.string.public_tima_unknown_center_short) : vehicle.passTime;
        tvCardLastTime.setText(String.format("停车时长：%s", lastTime));
        tvStationDetails.setTag(vehicle);
        tvStationDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        tvDistance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastClick()) {
                    return;
                }
                // The name is read from tvAddress at click time, so after geocoding returns it is
                // the resolved street address.
                showNavigationPopup(tvAddress.getText().toString(), vehicle.latitude, vehicle.longitude);
            }
        });
    }

    private void reverseGeocode(LatLonPoint point) {
        // A null point leaves the card text as it was.
        if (point == null) {
            return;
        }
        GeocodeSearch geocoderSearch = new GeocodeSearch(this);
        geocoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
                // 1000 is the AMap search success code; any other code writes the not-found text
                // into both lines.
                if (rCode == 1000) {
                    RegeocodeAddress regeocodeAddress = regeocodeResult.getRegeocodeAddress();
                    StringBuilder addressComponent = new StringBuilder();
                    StringBuilder streetAddress = new StringBuilder();
                    String aoiItem = "";
                    // The name line joins province, city and district; the address line joins
                    // township, street, house number and the first AOI name, if any.
                    addressComponent.append(regeocodeAddress.getProvince()).append(regeocodeAddress.getCity()).append(regeocodeAddress.getDistrict());
                    List<AoiItem> aoiList = regeocodeAddress.getAois();
                    if (aoiList != null && aoiList.size() > 0) {
                        aoiItem = aoiList.get(0).getAoiName();
                    }
                    streetAddress.append(regeocodeAddress.getTownship()).append(regeocodeAddress.getStreetNumber().getStreet()).append(regeocodeAddress.getStreetNumber().getNumber()).append(aoiItem);
                    tvStationName.setText(addressComponent.toString());
                    tvAddress.setText(streetAddress.toString());
                } else {
                    tvStationName.setText("未获取到位置");
                    tvAddress.setText("未获取到位置");
                }
            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {
            }
        });
        // Reverse lookup within 200 m of the point using AMap coordinates; the answer arrives in
        // the listener above.
        RegeocodeQuery query = new RegeocodeQuery(point, 200, "autonavi");
        geocoderSearch.getFromLocationAsyn(query);
    }

    @Override
    public void addGeoFenceSuccess() {
        // Fences are drawn only after the helper reports a successful add.
        geoFence.drawFenceToMap();
    }

    @Override
    public void addGeoFenceFail(int errorCode) {
    }

    @Override
    public void showElectronicFences(MapEFencesResponse response) {
        // An empty response shows a message and leaves fenceShown and the icon unchanged.
        if (ObjectUtils.isEmpty(response)) {
            showMessage("无电子围栏数据");
            return;
        }
        fenceShown = true;
        ivIconFence.setImageResource(R.mipmap.mobje_woek_map_icon_fence_pressed);
        List<Points> forbidPoints = response.getForbidPoints();
        if (forbidPoints != null && forbidPoints.size() > 0) {
            // Each list is added only when it has points, under its own label.
            geoFence.addPolygonGeoFence(forbidPoints, "forbiden");
        }
        forbidFenceDrawn = true;
        List<Points> provincePoints = response.getProvincePoints();
        if (provincePoints != null && provincePoints.size() > 0) {
            geoFence.addPolygonGeoFence(provincePoints, "province");
        }
        provinceFenceDrawn = true;
        List<Points> boundagePoints = response.getBoundaryBorder();
        if (boundagePoints != null && boundagePoints.size() > 0) {
            geoFence.addPolygonGeoFence(boundagePoints, "real_province");
        }
    }

    @Override
    public void showElectricStations(StationElectricDataVo electricStations, boolean openDetails) {
    }

    @Override
    public void showGasStations(List<StationGasVo> gasStations, boolean openDetails) {

    }

    @Override
    public void showWashStations(List<StationWashVo> carWashes, boolean forNoClean) {

    }

    @Override
    public void showSearchHistory(boolean isOpenDrawer, List<MapSearchHistoryResponse> historyResponse) {
        // Only the filter button requests the drawer; the startup fetch passes false.
        if (isOpenDrawer) {
            layoutDrawer.openDrawer(layoutFilter);
        }
        searchHistoryList = historyResponse;
        // Non-empty history puts the first entry into the drawer controls and shows the right
        // arrow; the left arrow is not touched here.
        if (!ObjectUtils.isEmpty(searchHistoryList) && searchHistoryList.size() > 0) {
            btnRightIcon.setVisibility(View.VISIBLE);
            historyIndex = 0;
            applyHistoryFilter(searchHistoryList.get(0));
        }
    }

    @Override
    public void showNearbyStations(List<StationNearly> stations, boolean openDetails) {

    }

    @Override
    public void showDealers(List<DealerVo> dealers, boolean openDetails) {

    }

    @Override
    public void showVehicleDetail(VehicleVo vehicle) {
        // A single vehicle is wrapped in a list and passed with a null station so the vehicle card
        // is shown.
        if (!ObjectUtils.isEmpty(vehicle)) {
            List<VehicleVo> vehicles = new ArrayList<>(1);
            vehicles.add(vehicle);
            showNearbyVehicles(vehicles, null, vehicle);
        } else {
            showMessage("无车辆信息！");
        }
    }

    @Override
    public void showVehicles(List<VehicleVo> vehicles) {
        // Copies the result so an empty or null list still opens the sheet for selectedStation.
        List<VehicleVo> vehicleList = new ArrayList<>(0);
        if (!ObjectUtils.isEmpty(vehicles) && vehicles.size() > 0) {
            vehicleList.addAll(vehicles);
        }
        showNearbyVehicles(vehicleList, selectedStation, null);
    }

    @Override
    public void showResult(Object result) {
        // A station or vehicle result starts a walking route to its coordinates; other result
        // types are ignored.
        if (result instanceof StationVo) {
            StationVo station = (StationVo) result;
            planWalkRoute(station.getLatitude(), station.getLongitude());
        } else if (result instanceof VehicleVo) {
            VehicleVo vehicle = (VehicleVo) result;
            planWalkRoute(vehicle.latitude, vehicle.longitude);
        }
    }

    @Override
    public void showQueryError(BaseResponseModel.ModeErrorMessage error) {

    }

    @Override
    public void showFenceError(BaseResponseModel.ModeErrorMessage error) {

    }

    @Override
    public void showSearchError(BaseResponseModel.ModeErrorMessage error) {

    }

    @Override
    public void showHistoryError(BaseResponseModel.ModeErrorMessage error) {

    }

    @Override
    public void showStationError(BaseResponseModel.ModeErrorMessage error) {

    }

    /**
     * Reads pendingZoom when it runs, not when posted, so the most recently scheduled zoom is
     * used.
     */
    private Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            refreshByZoom(pendingZoom);
        }
    };

    private float pendingZoom;
    /**
     * Radius for the first area fetch, replaced by each scheduleRefresh call; 100000 applies if no
     * schedule happened first.
     */
    private int pendingRadius = 100000;
    /**
     * Created with the activity on the main thread, so the posted refresh runs on the UI thread.
     */
    private Handler handler = new Handler();

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void onCameraIdle(LatLonPoint centerPoint, CameraPosition cameraPosition) {
        // The cluster overlay reclusters for the new camera position before any data fetch is
        // decided.
        if (clusterOverlay != null) {
            clusterOverlay.onCameraChangeFinish(cameraPosition);
        }
        currentCenter = centerPoint;
        float zoom = cameraPosition.zoom;
        Timber.d(String.format("CameraPosition zoom= %s", (zoom + "--" + aMap.getScalePerPixel())));
        // Zoom bands set the movement limit in metres and the fetch radius: zoom 11 gives limit
        // 2000 and radius 25000, zoom 15 gives 100 and 2000, above 18 gives 5 and 500.
        if (zoom <= LOW_ZOOM_LEVEL) {
            lastZoom = zoom;
        } else {
            // Coming up from low zoom, including the first idle when lastZoom is still 0, fetches
            // at once without debounce or distance check.
            if (lastZoom <= LOW_ZOOM_LEVEL) {
                refreshByZoom(zoom);
            } else {
                if (zoom <= 10) {
                    scheduleRefresh(zoom, 3000, 50000);
                } else if (zoom <= 12) {
                    scheduleRefresh(zoom, 2000, 25000);
                } else if (zoom <= 14) {
                    scheduleRefresh(zoom, 500, 8000);
                } else if (zoom <= 16) {
                    scheduleRefresh(zoom, 100, 2000);
                } else if (zoom <= 18) {
                    scheduleRefresh(zoom, 25, 1000);
                } else {
                    scheduleRefresh(zoom, 5, 500);
                }
            }
        }
        if (!(cameraPosition.zoom >= 18)) {
            if (forbidFenceDrawn || provinceFenceDrawn || boundaryFenceDrawn) {

            }
        }
    }

    public void hideBottomSheet() {
        // Hiding the panel always happens; the bottom container and card are hidden only while the
        // card is visible.
        slidingPaneLayout.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
        if (llSiteInfo.getVisibility() == View.VISIBLE) {
            llyBottom.setVisibility(View.GONE);
            llSiteInfo.setVisibility(View.GONE);
        }
    }

    /**
     * 防止地图闪动，避免地图缩放之间车辆加载增减防止屏幕闪烁
     *
     * @param zoom   放大
     * @param limit  直线距离限定
     * @param radius 范围
     */
    private void scheduleRefresh(float zoom, double limit, int radius) {
        // Pending values are updated even when nothing is posted, so an already queued refresh
        // picks up the newer zoom and radius.
        pendingZoom = zoom;
        pendingRadius = radius;
        if (stationList == null && vehicleList == null) {
            handler.removeCallbacks(refreshRunnable);
            handler.postDelayed(refreshRunnable, REFRESH_DELAY);
            return;
        }
        // Distance stays 0 when no refresh has run yet, and since every band limit is positive,
        // nothing is posted in that case unless both lists are null.
        double distance = 0.0;
        if (lastCenter != null) {
            distance = AMapUtils.calculateLineDistance(new LatLng(lastCenter.getLatitude(),
                    lastCenter.getLongitude(), true), new LatLng(currentCenter.getLatitude(),
                    currentCenter.getLongitude(), true));
        }
        // The camera must have moved at least the band's limit from lastCenter; at zoom 11 a 3000
        // m move passes the 2000 m limit and a refresh is posted one second later.
        if (distance >= limit) {
            handler.removeCallbacks(refreshRunnable);
            handler.postDelayed(refreshRunnable, REFRESH_DELAY);
        }
    }

    public void refreshByZoom(float zoom) {
        // -1 means reuse the last zoom.
        if (zoom == -1) {
            zoom = lastZoom;
        }
        lastZoom = zoom;
        // lastCenter is updated before the null check, so it can become null and block distance
        // checks until the next refresh.
        lastCenter = currentCenter;
        if (currentCenter == null) {
            return;
        }
        boolean isWorkOrder = false;
        // Above zoom 13 the request asks for work-order data; for example 13.5 sets the flag and
        // 13 does not.
        if (zoom > 13) {
            isWorkOrder = true;
        }
        if (mPresenter == null) {
            return;
        }
        // Before any filter submit, the area fetch uses pendingRadius; afterwards the saved
        // request is resent with the current searchRadius, the new center and the work-order flag,
        // and with its save flag cleared.
        if (ObjectUtils.isEmpty(vehicleRequest)) {
            //第一次进来查询车辆
            searchRadius = pendingRadius;
            mPresenter.fetchVehiclesInArea(false, currentCenter.getLongitude(), currentCenter.getLatitude(), searchRadius, filterCommitted, isWorkOrder);
        } else {
            //查询记录不为空的情况下：重置查询条件、手动修改查询条件请求、
            vehicleRequest.setRadius(searchRadius);
            vehicleRequest.setConditionSaveFlag(false);
            vehicleRequest.setLatitude(currentCenter.getLatitude());
            vehicleRequest.setLongitude(currentCenter.getLongitude());
            vehicleRequest.setWorkOrderFlag(isWorkOrder);
            mPresenter.fetchVehicles(vehicleRequest);
        }
    }

    /**
     * Set true by the confirm button and sent with both kinds of vehicle request.
     */
    private boolean filterCommitted = false;
    /**
     * Vehicle last selected on the map, stored before its detail fetch.
     */
    private VehicleVo clickedVehicle;

}
