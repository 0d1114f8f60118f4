/*
 * Shows nearby fuel stations as a list and as clustered map markers, filtered by keyword, brand
 * and search radius. Camera stops reported to onCameraIdle decide, through zoom bands and a
 * one-second debounce, when to fetch again. Results arrive in showGasStations, which computes
 * distances, sorts, refreshes the list adapter and rebuilds the cluster overlay. Tapping a station
 * opens a bottom popup whose address and driving time come from asynchronous AMap searches, and
 * from there a second popup hands navigation to an external map app.
 */
package com.quarero.app.mobje.work.mvp.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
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
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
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
import com.quarero.app.mobje.work.app.utils.DateUtil;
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
import com.quarero.app.mobje.work.mvp.ui.adapter.StationGasAdapter;
import com.quarero.app.mobje.work.mvp.ui.adapter.StationGasSelectBrandAdapter;
import com.quarero.app.mobje.work.mvp.ui.adapter.StationSelectDistanceAdapter;
import com.quarero.app.mobje.work.mvp.ui.view.dialog.MaterialDialog;
import com.quarero.app.mobje.work.mvp.ui.view.map.ClusterOverlay;
import com.quarero.app.mobje.work.mvp.ui.view.map.RouteSearchListener;
import com.quarero.app.mobje.work.mvp.ui.view.map.RouteSearchUitls;
import com.quarero.app.mobje.work.mvp.ui.view.map.WalkRouteOverlay;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

/**
 * 加油站地图查询页面
 */
public class MapGasStationActivity extends BaseCommonActivity<MapPresenter> implements MapControl.LatLonPointChangInterface, MapControl.MapControlCarInterface, MapContract.MapView {


    @BindView(R.id.iv_left_icon)
    ImageView ivLeftIcon;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right_icon)
    ImageView ivRightIcon;
    //input_method（输入类型），输入搜索关键词
    @BindView(R.id.et_search)
    EditText etSearch;
    /**
     * Text views inside the station popup. They are assigned only in initPopups, so they stay null
     * until it runs. The asynchronous geocode and route callbacks write into them after the popup
     * is already shown.
     */
    TextView stationNameView;
    TextView locationNameView;
    TextView navDistanceView;
    TextView navDurationView;
    private PopupWindow stationPopup;
    @BindView(R.id.mapView)
    TextureMapView mMapView;
    @BindView(R.id.layout_content)
    RelativeLayout layout_content;


    /**
     * Walk route currently drawn on the map. It is kept so the previous route can be removed
     * before a new one is added, or when planning fails.
     */
    WalkRouteOverlay walkRouteOverlay;
    /**
     * Used only as a marker. It is null until the first station list arrives, and while it is null
     * every camera stop schedules a refresh no matter how far the map moved.
     */
    BaseResponse searchResponse;
    StationSelectDistanceAdapter distanceAdapter;
    StationGasSelectBrandAdapter brandAdapter;
    @BindView(R.id.iv_map_model)
    CheckBox iv_map_model;


    @BindView(R.id.lv_station)
    RecyclerView lv_station;
    StationGasAdapter stationAdapter;

    /**
     * Rebuilt from the current station list on each call to switchModeAndRenderClusters, with the
     * old overlay destroyed first.
     */
    private ClusterOverlay clusterOverlay = null;
    /**
     * Camera position at the last refresh; scheduleRefresh measures movement from here. It is set
     * only by updateZoom. While it is null and results already exist, scheduleRefresh returns
     * without scheduling anything.
     */
    private LatLonPoint lastPosition;
    /**
     * Zoom of the last low-zoom camera stop or refresh. onCameraIdle compares it with
     * ZOOM_THRESHOLD to detect the map zooming in past the threshold.
     */
    private float lastZoom;
    /**
     * Starts true, so the first onResume leaves location following alone. onPause clears it, and
     * the next onResume then turns location following off.
     */
    private boolean resumed = true;
    StationGasVo selectedStation;
    //搜索关键词
    private String searchKeyword;
    //搜索半径
    private double searchDistance = 10;
    /**
     * 选择品牌
     */
    private StationGasVo.Brand selectedBrand = StationGasVo.Brand.ALL;
    //中心点位置
    private LatLonPoint myPosition;

    /**
     * Passed to stationAdapter and used to build the cluster items. showGasStations clears and
     * refills it in place rather than replacing it.
     */
    private List<StationGasVo> stations = new ArrayList<>();
    /**
     * Radius choices in kilometres, matching the "km" label set on selection. Index 0 holds 10.0,
     * which equals the default searchDistance, and the distance adapter is built with position 0
     * selected.
     */
    private List<Double> distanceOptions = new ArrayList<>();
    /**
     * Brand choices in popup order. Index 0 is ALL, which equals the default selectedBrand, and
     * the brand adapter is built with position 0 selected.
     */
    private List<StationGasVo.Brand> brandOptions = new ArrayList<>();
    /**
     * Read from the launching intent, with 10006 as the default. Only the value 10005 changes
     * behaviour: focusStation then returns the tapped station to the caller as the result.
     */
    private int launchAction;


    private MapControl mapControl;
    private AMap aMap;

    @BindView(R.id.rg_nav)
    RadioGroup rg_nav;
    @BindView(R.id.rb_distance)
    RadioButton rb_distance;
    @BindView(R.id.rb_brand)
    RadioButton rb_brand;

    private PopupWindow brandPopup;
    private PopupWindow navPopup;
    private PopupWindow distancePopup;
    private RecyclerView distanceListView;
    private RecyclerView brandListView;
    @BindView(R.id.layout_select)
    LinearLayout layout_select;
    @BindView(R.id.layout_list)
    RelativeLayout layout_list;
    @BindView(R.id.layout_map)
    LinearLayout layout_map;
    TextView navNameView;
    private MaterialDialog permissionDialog;

    /**
     * Camera stops at or below this zoom never fetch stations. Crossing above it triggers an
     * immediate fetch in onCameraIdle.
     */
    public static final float ZOOM_THRESHOLD = 6.99f;

    @Override
    public void setupComponent(@NonNull AppComponent appComponent) {
        // The injection supplies mPresenter; searchStations does nothing while it is null.
        DaggerMapComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .injectMapGasStation(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.mobje_work_activity_map_gas_station;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {


        // initViews must run first. It obtains aMap from the map view, and MapControl is built
        // around that same instance.
        initViews(savedInstanceState);
        launchAction = getIntent().getIntExtra("INTENT_STR_ACTION", 10006);
        // MapControl receives the map and the presenter, and reports back through the two
        // listeners registered next.
        mapControl = new MapControl(aMap, this, mPresenter);
        mapControl.setLatLonPointChangListener(this);
        mapControl.setCarListener(this);
        //启动定位
        mapControl.startLocation();


        // Both option lists must be filled before initSearchAndStationList. That method calls
        // initPopups, which hands the lists to the distance and brand adapters with position 0
        // preselected.
        distanceOptions.addAll(new ArrayList<Double>() {
            {
                add(10.0);
                add(1.0);
                add(2.0);
                add(3.0);
                add(4.0);
                add(5.0);
            }
        });

        brandOptions.addAll(new ArrayList<StationGasVo.Brand>() {
            {
                add(StationGasVo.Brand.ALL);
                add(StationGasVo.Brand.CNPC);
                add(StationGasVo.Brand.SIPOPEC);
                add(StationGasVo.Brand.CNOOC);
                add(StationGasVo.Brand.SHELL);
                add(StationGasVo.Brand.TOTAL_SINOCHEM);

                add(StationGasVo.Brand.SIPOPEC_BP);
                add(StationGasVo.Brand.CNPC_BP);
                add(StationGasVo.Brand.MHPCG);
                add(StationGasVo.Brand.ZFCNPC);
                add(StationGasVo.Brand.DQSIPOPEC);
                add(StationGasVo.Brand.ZHONGCHENGCHAIN);
            }
        });


        //申请定位权限
        requestLocationPermission();

        //搜索地址响应事件
        initSearchAndStationList();

        //刷新列表与地图加油站点
        switchModeAndRenderClusters();

    }

    private void initSearchAndStationList() {
        // Only the keyboard's search action starts a keyword search. Any other editor action
        // returns false, so default handling continues.
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId,
                                          KeyEvent event) {
                if (EditorInfo.IME_ACTION_SEARCH == actionId) {
                    searchKeyword = etSearch.getText().toString();
                    // User-started searches pass reLoading as true; camera-driven refreshes
                    // through updateZoom pass false.
                    searchStations(true);
                    return true;
                }
                return false;
            }

        });
        stationAdapter = new StationGasAdapter(this);
        lv_station.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The adapter starts with no location. showGasStations later supplies the current location
        // with each new list when a fix is known.
        stationAdapter.setLocationAndStations(null, stations);
        lv_station.setAdapter(stationAdapter);
        stationAdapter.setOnItemListener(new StationGasAdapter.onItemListener() {
            // The row and its right icon do the same three things. Each switches to map mode,
            // plans a walking route to the station, and centres the camera on it, which also opens
            // the station popup.
            @Override
            public void onStationClick(StationGasVo l) {
                iv_map_model.setChecked(true);
                showResult(l);
                focusStation(l);
            }

            @Override
            public void onRightIconClick(StationGasVo l) {
                iv_map_model.setChecked(true);
                showResult(l);
                focusStation(l);
            }
        });
        //初始化弹出窗
        initPopups();
    }

    /**
     * Each popup is built once behind a null check, so repeated calls keep the existing windows
     * and their listeners.
     */
    private void initPopups() {
        if (stationPopup == null) {
            View v = LayoutInflater.from(this).inflate(R.layout.mobje_work_pop_station, null);
            stationNameView = (TextView) v.findViewById(R.id.tv_station_name);
            locationNameView = (TextView) v.findViewById(R.id.tv_location_name);
            navDistanceView = (TextView) v.findViewById(R.id.tv_nav_distance);
            navDurationView = (TextView) v.findViewById(R.id.tv_nav_duration);
            // Tapping the popup body recentres on selectedStation. The navigation icon opens the
            // navigation popup for the same station.
            v.findViewById(R.id.layout_pop).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    focusStation(selectedStation);
                }
            });
            v.findViewById(R.id.iv_nav).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showNavPopup(selectedStation);
                }
            });
            // Every popup here uses the same setup: full width, wrapped height, a background
            // drawable, focus, and dismissal on outside touches.
            stationPopup = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            stationPopup.setBackgroundDrawable(new ColorDrawable());
            stationPopup.setFocusable(true);
            stationPopup.setOutsideTouchable(true);
            stationPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {

                }
            });
        }

        // The navigation buttons read selectedStation, which showNavPopup sets just before showing
        // this popup. Each button returns without navigating when its map app is not installed.
        if (navPopup == null) {
            View v = LayoutInflater.from(this).inflate(R.layout.mobje_work_pop_nav, null);
            navNameView = (TextView) v.findViewById(R.id.tv_nav_name);
            v.findViewById(R.id.btn_nav_bd).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!MapToolUtils.isBaiduMapInstalled()) {
                        ToastUtils.a("请安装百度地图后，进行导航");
                        return;
                    }
                    MapToolUtils.openBaiduMapNavigation(MapGasStationActivity.this, selectedStation.latitude, selectedStation.longitude, selectedStation.stationName);
                }
            });
            v.findViewById(R.id.btn_nav_gd).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!MapToolUtils.isGaodeMapInstalled()) {
                        ToastUtils.a("请安装高德地图后，进行导航");
                        return;
                    }
                    MapToolUtils.openGaodeMapNavigation(MapGasStationActivity.this, selectedStation.latitude, selectedStation.longitude, selectedStation.stationName);
                }
            });
            v.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    navPopup.dismiss();
                }
            });

            navPopup = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            navPopup.setBackgroundDrawable(new ColorDrawable());
            navPopup.setFocusable(true);
            navPopup.setOutsideTouchable(true);
            // Restores the full window alpha that showNavPopup lowered to 0.7 to dim the page
            // behind the popup.
            navPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    WindowManager.LayoutParams lp = MapGasStationActivity.this.getWindow().getAttributes();
                    lp.alpha = 1f;
                    MapGasStationActivity.this.getWindow().setAttributes(lp);
                }
            });
        }

        if (distancePopup == null) {
            View v = LayoutInflater.from(this).inflate(R.layout.mobje_work_pop_select_gas_station, null);
            distanceListView = (RecyclerView) v.findViewById(R.id.list_select);
            distanceAdapter = new StationSelectDistanceAdapter(this);
            distanceListView.setLayoutManager(new LinearLayoutManager(MapGasStationActivity.this, LinearLayoutManager.VERTICAL, false));
            distanceAdapter.updateDistances(0, distanceOptions);
            distanceListView.setAdapter(distanceAdapter);

            distanceAdapter.setOnItemListener(new StationSelectDistanceAdapter.onItemListener() {
                @Override
                public void onDistanceSelected(int position, Double dis) {
                    searchDistance = dis;
                    distanceAdapter.setSelectedPosition(position);
                    rb_distance.setText(dis < 10 ? dis + "km" : "默认距离");
                    searchStations(true);
                }
            });

            distancePopup = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            distancePopup.setBackgroundDrawable(new ColorDrawable());
            distancePopup.setFocusable(true);
            distancePopup.setOutsideTouchable(true);
            // Dismissing either selector popup unchecks both tabs. onCheckedChanged opens a popup
            // only on checking, so this lets the next tap on the same tab check it again and
            // reopen it.
            distancePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    rb_distance.setChecked(false);
                    rb_brand.setChecked(false);
                }
            });
        }

        if (brandPopup == null) {
            View v = LayoutInflater.from(this).inflate(R.layout.mobje_work_pop_select_gas_station, null);
            brandListView = (RecyclerView) v.findViewById(R.id.list_select);
            brandAdapter = new StationGasSelectBrandAdapter(this);
            brandListView.setLayoutManager(new LinearLayoutManager(MapGasStationActivity.this, LinearLayoutManager.VERTICAL, false));
            brandAdapter.setBrands(0, brandOptions);
            brandListView.setAdapter(brandAdapter);
            brandAdapter.setOnItemListener(new StationGasSelectBrandAdapter.onItemListener() {
                @Override
                public void onBrandSelected(int position, StationGasVo.Brand brand) {
                    // The brand's getValue text becomes the tab label, and a reloading search runs
                    // with the new brand filter.
                    selectedBrand = brand;
                    brandAdapter.setSelectedPosition(position);
                    rb_brand.setText(brand.getValue());
                    searchStations(true);
                }
            });

            brandPopup = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            brandPopup.setBackgroundDrawable(new ColorDrawable());
            brandPopup.setFocusable(true);
            brandPopup.setOutsideTouchable(true);
            brandPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    rb_distance.setChecked(false);
                    rb_brand.setChecked(false);
                }
            });
        }
    }


    /**
     * 初始化控件
     *
     * @param savedInstanceState
     */
    public void initViews(Bundle savedInstanceState) {

        ivLeftIcon.setImageResource(R.mipmap.mobje_work_top_back_btn);
        tvTitle.setText("查找附近加油站");
        tvTitle.setBackgroundResource(0);

        ivRightIcon.setVisibility(View.GONE);
        ivRightIcon.setBackgroundResource(0);
        ivRightIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });


        // The map view must receive onCreate before getMap is used. The same view is forwarded
        // onResume, onPause, onSaveInstanceState and onDestroy further down.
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


    //切换列表/地图显示并刷新加油站聚合点
    private void switchModeAndRenderClusters() {
        // Checked means map mode: the list layout is hidden and the map layout shown. Unchecked is
        // the reverse.
        if (iv_map_model.isChecked()) {
            layout_list.setVisibility(View.GONE);
            layout_map.setVisibility(View.VISIBLE);
        } else {
            layout_list.setVisibility(View.VISIBLE);
            layout_map.setVisibility(View.GONE);
        }

        // Each station becomes a cluster item carrying its coordinates together with the station
        // object itself.
        LinkedList<RegionItem> regionItemList = new LinkedList<>();

        for (StationGasVo station : stations) {
            LatLng point = new LatLng(station.latitude, station.longitude, false);
            RegionItem regionItem = new RegionItem(point, station);
            regionItemList.add(regionItem);

        }

        // The previous overlay is destroyed before a new one is built from the current list. The
        // overlay is rebuilt even when only the display mode changed.
        if (clusterOverlay != null) {
            clusterOverlay.onDestroy();
        }
        clusterOverlay = new ClusterOverlay(aMap, regionItemList, SizeUtils.a(30), this);
        // MapControl serves as both renderer and click listener for the clusters.
        clusterOverlay.setClusterRenderer(mapControl);
        clusterOverlay.setOnClusterClickListener(mapControl);

        mMapView.invalidate();
    }

    private void focusStation(StationGasVo l) {

        // With launch action 10005, the station is put into the result intent and finish is
        // called. The camera and popup steps below still run afterwards.
        if (launchAction == 10005) {
            Intent intent = new Intent(MapGasStationActivity.this, WorkDetailActivity.class);
            intent.putExtra("INTENT_STR_GAS_STATION_VO", l);
            setResult(Activity.RESULT_OK, intent);
            finish();//地图选择
        }

        // Zoom jumps to 18 at once, then the centre animates to the station, so the pan happens at
        // street level.
        CameraUpdate moveToZoom = CameraUpdateFactory.zoomTo(18);
        aMap.moveCamera(moveToZoom);

        CameraUpdate moveTo = CameraUpdateFactory.newLatLng(new LatLng(l.latitude, l.longitude));
        aMap.animateCamera(moveTo);

        // Opens the detail popup, which returns early when there is no current location fix.
        showStation(l);

    }


    private void showNavPopup(StationGasVo Station) {
        // A call while the popup is already open is ignored, so the earlier selection stays in
        // place.
        if (!navPopup.isShowing()) {
            selectedStation = Station;
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.alpha = 0.7f;
            getWindow().setAttributes(lp);
            navNameView.setText(Station.stationName);
            navPopup.showAtLocation(layout_content, Gravity.BOTTOM, 0, 0);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }


    /**
     * 方法必须重写
     */
    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
        // On returning after a pause, location following is turned off. The first resume after
        // creation skips this, because resumed starts true.
        if (!resumed && mapControl != null) {
            mapControl.setFollowLocation(false);
        }
        resumed = true;

    }


    /**
     * The map view saves its state into the same bundle that initViews later passes to
     * mMapView.onCreate.
     */
    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        mMapView.onSaveInstanceState(bundle);
    }


    /**
     * 方法必须重写
     */
    @Override
    protected void onPause() {
        super.onPause();
        // Pausing hides the loading dialog and stops location updates, each guarded for a
        // MapControl that may not exist yet.
        hideLoading();
        mMapView.onPause();
        if (null != mapControl) {
            mapControl.stopLocation();
        }
        resumed = false;
    }

    /**
     * 方法必须重写
     */
    @Override
    public void onDestroy() {
        // The location client is destroyed before the map view, and each is null-checked first.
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
        ArmsUtils.a(intent);
    }

    public void closePage() {
        this.finish();
    }

    @OnClick({R.id.iv_left_icon})
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.iv_left_icon:
                closePage();
                break;
            default:
                break;
        }
    }


    /**
     * Checking a tab opens its popup below the selector bar unless it is already showing;
     * unchecking does nothing here. Any change of the map-mode box, including setChecked calls
     * from showGasStations and the list listeners, re-renders through switchModeAndRenderClusters.
     */
    @OnCheckedChanged({R.id.rb_distance, R.id.rb_brand, R.id.iv_map_model})
    public void onCheckedChanged(CompoundButton view, boolean isChecked) {

        switch (view.getId()) {
            case R.id.rb_distance:
                if (isChecked && !distancePopup.isShowing()) {
                    distancePopup.showAsDropDown(layout_select);
                }
                break;

            case R.id.rb_brand:
                if (isChecked && !brandPopup.isShowing()) {
                    brandPopup.showAsDropDown(layout_select);
                }
                break;

            case R.id.iv_map_model:
                switchModeAndRenderClusters();
                break;
            default:
                break;
        }

    }

    /**
     * The rationale callback and the callback that takes denied-forever permissions both show the
     * settings dialog. The callback that takes only granted permissions turns on location
     * following when MapControl exists.
     */
    private void requestLocationPermission() {
        PermissionUtils.b(Manifest.permission_group.LOCATION)
                .a(new PermissionUtils.OnRationaleListener() {
                    @Override
                    public void rationale(PermissionUtils.OnRationaleListener.ShouldRequest shouldRequest) {
                        showPermissionDialog();
                    }
                })
                .a(new PermissionUtils.FullCallback() {
                    @Override
                    public void a(List<String> granted) {
                        if (mapControl != null) {
                            mapControl.setFollowLocation(true);
                        }
                    }

                    @Override
                    public void a(List<String> granted, List<String> deniedForever) {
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
     * The dialog is created once and reused, and show is skipped while it is already visible. Its
     * first button dismisses it; the second opens the app settings page and then dismisses it.
     */
    private void showPermissionDialog() {
        if (null == permissionDialog) {
            permissionDialog = new MaterialDialog(this);
            permissionDialog.setTitle("温馨提示");
            permissionDialog.setCanceledOnTouchOutside(false);
            permissionDialog.setContent("检测到您未开启定位权限，是否前往开启？")
                    .setButtonTexts(new String[]{"取消", "确定"});
            permissionDialog.setOnButtonClickListeners(() -> dismissPermissionDialog(),
                    () -> openLocationSettings());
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
     * Created with the activity on the main thread, so the debounced refreshes run on the main
     * looper.
     */
    private Handler handler = new Handler();

    /**
     * A zoom of -1 means reuse the last zoom. The current camera position becomes lastPosition,
     * the reference for later movement checks, and a non-reloading search runs. Nothing is fetched
     * before the first camera stop sets myPosition.
     */
    public void updateZoom(float zoom) {
        if (zoom == -1) {
            zoom = lastZoom;
        }
        lastZoom = zoom;
        lastPosition = myPosition;

        if (myPosition == null) {
            return;
        }
        if (zoom > 13) {
        } else if (zoom == 13) {
        } else {
        }
        searchStations(false);
    }

    private int pendingRange = 100000;
    /**
     * Zoom captured by the latest scheduleRefresh call; refreshRunnable reads it when it fires.
     */
    private float pendingZoom;
    /**
     * Debounce delay in milliseconds for camera-driven refreshes.
     */
    private static final long REFRESH_DELAY = 1 * 1000;

    private Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            updateZoom(pendingZoom);
        }
    };

    /**
     * The position comes from the map's own location fix and is null when there is none. The
     * keyword, brand and radius are the current filter state set by the search box and the two
     * selector popups.
     */
    private void searchStations(boolean reLoading) {
        if (mPresenter == null) return;

        LatLng position = null;
        if (aMap.getMyLocation() != null) {
            position = new LatLng(aMap.getMyLocation().getLatitude(), aMap.getMyLocation().getLongitude(), true);
        }

        //执行获取从接口获取加油站数据，参数分别：是否重新加载，加油站的名称的关键字，选择品牌，位置经纬度，搜索范围
        mPresenter.fetchGasStations(reLoading, searchKeyword, selectedBrand, position, searchDistance);

    }

    /**
     * Any pending run is removed before a new one is posted. A burst of camera stops within one
     * second therefore ends in a single updateZoom with the latest zoom. Before any results exist
     * it always schedules. Afterwards it schedules only when the camera has moved at least
     * updateThreshold from lastPosition, as measured by AMapUtils.calculateLineDistance.
     */
    private void scheduleRefresh(final float zoom, final double updateThreshold, final int range) {
        pendingZoom = zoom;
        pendingRange = range;

        if (searchResponse == null) {
            handler.removeCallbacks(refreshRunnable);
            handler.postDelayed(refreshRunnable, REFRESH_DELAY);
        } else {

            double lineDistance = 0;
            // Example: with lastPosition 1500 away from myPosition and a threshold of 2000,
            // nothing is scheduled; at 2100 away, the refresh is posted.
            if (lastPosition != null)
                lineDistance = AMapUtils.calculateLineDistance(new LatLng(lastPosition.getLatitude(), lastPosition.getLongitude(), true), new LatLng(myPosition.getLatitude(), myPosition.getLongitude(), true));
            else
                return;

            //上次位置至少原理已经超过位移，才刷新地图
            if (lineDistance >= updateThreshold) {
                handler.removeCallbacks(refreshRunnable);
                handler.postDelayed(refreshRunnable, REFRESH_DELAY);

            }
        }
    }


    /**
     * 地图移动采集获取位置信息接口
     *
     * @param latLonPoint
     * @param cameraPosition
     */
    @Override
    public void onCameraIdle(LatLonPoint latLonPoint, CameraPosition cameraPosition) {
        // The overlay reclusters for the new camera first. The reported point then becomes
        // myPosition, which both updateZoom and scheduleRefresh use.
        if (clusterOverlay != null) {
            clusterOverlay.onCameraChangeFinish(cameraPosition);
        }
        this.myPosition = latLonPoint;
        float zoom = cameraPosition.zoom;
        String infoStr = zoom + "--" + aMap.getScalePerPixel();
        Timber.d(String.format("CameraPosition zoom= %s", infoStr));

        // Traced: a stop at zoom 5 only records lastZoom. A stop at 8 right after it runs
        // updateZoom(8) at once, which also records zoom 8. A later stop at 11 calls
        // scheduleRefresh(11, 2000, 25000). At zoom 15 the threshold drops to 100, and above 18 it
        // drops to 5, so closer zoom levels refresh after smaller moves.
        if (zoom <= ZOOM_THRESHOLD) {
            lastZoom = zoom;
        } else if (lastZoom <= ZOOM_THRESHOLD) {
            updateZoom(zoom);
        } else if (zoom <= 10) {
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

    @Override
    public void showGasStations(List<StationGasVo> gasStationVoList, boolean fromSearch) {
        // A fresh non-null response marks that results have arrived, which switches
        // scheduleRefresh over to its movement checks.
        searchResponse = new BaseResponse();

        distancePopup.dismiss();
        brandPopup.dismiss();

        stations.clear();
        stations.addAll(gasStationVoList);

        // An empty result forces map mode. A non-empty result marked fromSearch forces list mode.
        if (stations.size() <= 0) {
            iv_map_model.setChecked(true);  //无数据时，显示地图模式
            ToastUtils.a("无搜索结果");

        } else if (fromSearch) {
            KeyboardUtils.b(this);
            iv_map_model.setChecked(false);

        }


        // With a location fix, each station's distance is set to its straight-line distance from
        // the fix, and the list is sorted ascending by it. Without a fix, the order received is
        // kept.
        Location curLocation = aMap.getMyLocation();
        if (curLocation != null) {
            LatLng myPos = new LatLng(aMap.getMyLocation().getLatitude(), aMap.getMyLocation().getLongitude(), true);
            for (StationGasVo station : stations) {
                station.distance = AMapUtils.calculateLineDistance(myPos, new LatLng(station.latitude, station.longitude, true));
            }

            Collections.sort(stations, new Comparator() {
                @Override
                public int compare(Object o1, Object o2) {

                    return compareByDistance((StationGasVo) o1, (StationGasVo) o2);
                }

                public int compareByDistance(StationGasVo s1, StationGasVo s2) {

                    // Example: distances 800, 120 and 800 sort to 120, 800, 800. Equal distances
                    // compare as 0, and Collections.sort keeps their relative order.
                    if (s1.distance < s2.distance) {
                        return -1;
                    } else if (s1.distance == s2.distance) {
                        return 0;
                    } else {
                        return 1;
                    }
                }
            });
        }


        // Without a fix the adapter gets only the list; with one it also gets the current
        // position.
        if (curLocation == null) {
            stationAdapter.setStations(stations);
        } else {
            stationAdapter.setLocationAndStations(new LatLng(curLocation.getLatitude(), curLocation.getLongitude()), stations);
        }


        //地图点更新展示
        switchModeAndRenderClusters();
    }

    @Override
    public void showQueryError(BaseResponseModel.ModeErrorMessage rsp) {
        KeyboardUtils.b(this);
        distancePopup.dismiss();
        brandPopup.dismiss();
        ToastUtils.a(rsp.getErrmsg());
    }

    /**
     * Nothing is shown without a current location fix. Stations whose latitude and longitude are
     * both zero or below are not shown. Otherwise the straight-line distance is formatted and
     * passed on together with both positions.
     */
    public void showStation(StationGasVo station) {
        Location curLocation = aMap.getMyLocation();

        if (curLocation == null) {
            showMessage("获取当前定位信息失败！稍后重试！");
            return;
        }

        selectedStation = station;
        double curLat = curLocation.getLatitude();
        double curLng = curLocation.getLongitude();
        LatLng myPosition = new LatLng(curLat, curLng, true);


        double lat = station.latitude;
        double lng = station.longitude;
        getString(R.string.public_tima_unknown_center_short);

        if (lat > 0 || lng > 0) {
            LatLng pos = new LatLng(lat, lng, true);
            float distance = AMapUtils.calculateLineDistance(myPosition, pos);
            String distanceStr = MapToolUtils.formatDistance(distance);
            showStationDetail(station, myPosition, pos, distanceStr, distance);
        }
    }

    /**
     * The popup is shown straight away with the name and distance. The address and driving time
     * fill in later from two asynchronous AMap searches, and each falls back to a failure text.
     */
    public void showStationDetail(final StationGasVo station, LatLng myPosition, LatLng pos, String distanceStr, float distance) {

        stationNameView.setText(TextUtils.isEmpty(station.stationName) ? "加油站名称缺失" : station.stationName);
        navDistanceView.setText(distanceStr);
        GeocodeSearch geocoderSearch = new GeocodeSearch(this);
        geocoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
                if (regeocodeResult == null || regeocodeResult.getRegeocodeAddress() == null) {
                    locationNameView.setText("获取地址数据失败");
                } else {
                    locationNameView.setText(regeocodeResult.getRegeocodeAddress().getFormatAddress());
                }
            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

            }
        });
        // Reverse-geocodes the station within a radius of 500 in the AMap coordinate system. The
        // formatted address replaces the location line.
        RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint(pos.latitude, pos.longitude), 500, GeocodeSearch.AMAP);
        geocoderSearch.getFromLocationAsyn(query);


        RouteSearch routeSearch = new RouteSearch(getApplicationContext());
        routeSearch.setRouteSearchListener(new RouteSearch.OnRouteSearchListener() {
            @Override
            public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

            }

            @Override
            public void onDriveRouteSearched(DriveRouteResult result, int i) {
                // A duration appears only when the result code is 1000 and at least one path
                // exists. The first path's duration is taken as seconds and converted to
                // milliseconds, so 600 becomes 600000 before DateUtil formats it.
                if (i == 1000) {
                    if (result.getPaths() != null) {
                        if (result.getPaths().size() > 0) {
                            final DrivePath drivePath = result.getPaths()
                                    .get(0);
                            navDurationView.setText(DateUtil.formatDuration(TimeUnit.SECONDS.toMillis(drivePath.getDuration())));
                        } else {
                            navDurationView.setText("获取地址数据失败");
                        }
                    } else {
                        navDurationView.setText("获取地址数据失败");
                    }
                } else {
                    navDurationView.setText("获取地址数据失败");
                }
            }

            @Override
            public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {
            }

            @Override
            public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {
            }
        });
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(new LatLonPoint(myPosition.latitude, myPosition.longitude), new LatLonPoint(pos.latitude, pos.longitude));
        // Driving query from the current fix to the station, using the default driving strategy
        // with no waypoints or avoid areas.
        RouteSearch.DriveRouteQuery query2 = new RouteSearch.DriveRouteQuery(fromAndTo, RouteSearch.DrivingDefault, null, null, "");
        routeSearch.calculateDriveRouteAsyn(query2);

        stationPopup.showAtLocation(layout_content, Gravity.BOTTOM, 0, 0);
    }


    @Override
    public void onSelect(Object clickObject) {
        if (!ObjectUtils.a(clickObject)) {
            selectedStation = (StationGasVo) clickObject;
            showStation(selectedStation);
        } else {
            showMessage("无加油站信息！");
        }
    }

    @Override
    public void showResult(Object object) {

        if (object instanceof StationGasVo) {
            StationGasVo station = (StationGasVo) object;
            planWalkRoute(station.latitude, station.longitude);
        }

    }

    /**
     * Needs a location fix as the start point. On success the old overlay is removed and replaced
     * by one drawn from the first walking path. On error the old overlay is removed, and one
     * specific error code produces an out-of-range message.
     */
    public void planWalkRoute(double stopLatitude, double stopLongitude) {
        Location curLocation = aMap.getMyLocation();

        if (curLocation == null) {
            return;  //定位未完成，稍后重试
        }

        RouteSearchUitls.routeSearch(this, curLocation.getLatitude(), curLocation.getLongitude(), stopLatitude, stopLongitude, new RouteSearchListener() {
            @Override
            public void onWalkRouteSearched(WalkRouteResult walkRouteResult) {
                List<WalkPath> paths = walkRouteResult.getPaths();
                if (null != walkRouteOverlay)
                    walkRouteOverlay.removeFromMap();
                walkRouteOverlay = new WalkRouteOverlay(
                        new RemoteViewsService() {
                            @Override
                            public RemoteViewsFactory onGetViewFactory(Intent intent) {
                                return null;
                            }
                        }, aMap, paths.get(0),
                        walkRouteResult.getStartPos(),
                        walkRouteResult.getTargetPos()

                );
                walkRouteOverlay.removeFromMap();
                walkRouteOverlay.addToMap();
            }

            @Override
            public void onWalkError(String code) {
                if (null != walkRouteOverlay) {
                    walkRouteOverlay.removeFromMap();
                }
                if (ObjectUtils.a("路径规划失败3003", code))
                    showMessage("距离已超出规划范围");

            }
        });

    }


    /**
     * onLocationUpdate and the callbacks below are left empty. This page reacts only to gas
     * station results and query errors, not to other station kinds, vehicles, fences or search
     * history.
     */
    @Override
    public void onLocationUpdate(AMapLocation aMapLocation) {

    }

    @Override
    public void showStationError(BaseResponseModel.ModeErrorMessage rsp) {

    }

    @Override
    public void showElectricStations(StationElectricDataVo response, boolean fromSearch) {

    }

    @Override
    public void showSearchHistory(boolean clear, List<MapSearchHistoryResponse> historyList) {

    }

    @Override
    public void showSearchError(BaseResponseModel.ModeErrorMessage rsp) {

    }

    @Override
    public void showWashStations(List<StationWashVo> stationWashVoList, boolean fromSearch) {

    }

    @Override
    public void showElectronicFences(MapEFencesResponse stationFenceResponse) {

    }

    @Override
    public void showHistoryError(BaseResponseModel.ModeErrorMessage rsp) {

    }

    @Override
    public void showDealers(List<DealerVo> dealers, boolean fromSearch) {


    }


    @Override
    public void showStationsAndVehicles(List<StationVo> stations, List<VehicleVo> vehicles) {

    }

    @Override
    public void showVehicleDetail(VehicleVo vehicle) {

    }

    @Override
    public void showVehicles(List<VehicleVo> vehicles) {

    }

    @Override
    public void showNearbyStations(List<StationNearly> nearlies, boolean fromSearch) {

    }


    @Override
    public void showFenceError(BaseResponseModel.ModeErrorMessage rsp) {

    }
}
