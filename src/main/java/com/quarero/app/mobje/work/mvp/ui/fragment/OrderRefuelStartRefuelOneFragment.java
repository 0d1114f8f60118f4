/*
 * Runs a screen that picks a gas station near the device. It reads the work order from the
 * fragment arguments, or asks the presenter for it by id. It also requests location permission,
 * and a fix delivered to showLocation starts a nearby gas-station search. showStationGasList sorts
 * the results by straight-line distance and preselects the nearest. Every presenter callback
 * stores its result in a field and calls refreshViews, which derives both labels from location,
 * stationResponse and selectedStation. Submit checks that an address and a station exist and
 * pushes OrderRefuelStartRefuelTwoFragment; an OK result under code 10000 is passed to this
 * fragment's own target before the back stack is popped.
 */
package com.quarero.app.mobje.work.mvp.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.kingja.loadsir.callback.SuccessCallback;
import com.quarero.app.mobje.work.R;
import com.quarero.app.mobje.work.R2;
import com.quarero.app.mobje.work.app.constants.UserConfig;
import com.quarero.app.mobje.work.app.utils.SettingUtils;
import com.quarero.app.mobje.work.mvp.model.entity.BaseResponseModel;
import com.quarero.app.mobje.work.mvp.model.entity.DealerVo;
import com.quarero.app.mobje.work.mvp.model.entity.ImageEntity;
import com.quarero.app.mobje.work.mvp.model.entity.StationElectricDataVo;
import com.quarero.app.mobje.work.mvp.model.entity.StationGasVo;
import com.quarero.app.mobje.work.mvp.model.entity.StationWashVo;
import com.quarero.app.mobje.work.mvp.model.entity.WorkOrderVo;
import com.quarero.app.mobje.work.mvp.model.entity.response.VehicleVo;
import com.quarero.app.mobje.work.mvp.ui.activity.MapGasStationActivity;
import com.quarero.app.mobje.work.mvp.ui.view.dialog.MaterialDialog;
import com.quarero.app.mobje.work.mvp.ui.view.dialog.listener.OnBtnClickListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import me.jessyan.armscomponent.commonsdk.utils.ClickUtils;

public class OrderRefuelStartRefuelOneFragment
        extends OrderCommonFragment
{
    /**
     * Filled by the generated view binding; shows the fix address, or the stored address code when
     * the fix has no address.
     */
    @BindView(R2.id.btn_location_name)
    TextView btnLocationName;

    /**
     * Filled by the generated view binding; shows the search state or the chosen station's name,
     * and opens the map when tapped.
     */
    @BindView(R2.id.btn_site_name)
    TextView btnSiteName;

    /**
     * Created lazily on the first rationale or denial and reused afterwards, so its buttons are
     * wired once.
     */
    private MaterialDialog                                permissionDialog;
    /**
     * Nearest station from the last search or the station picked on the map; null until one
     * arrives, and submit refuses to continue while it is null.
     */
    StationGasVo       selectedStation;

    /**
     * Last fix passed to showLocation; null until the first one, and every read of it checks for
     * that.
     */
    AMapLocation       location;
    /**
     * Starts as a placeholder, takes each non-empty fix address, and is recomputed on submit
     * before being passed on.
     */
    String gasAddressName;
    /**
     * Used only as a marker: null means no station search has answered yet. Its contents are never
     * read.
     */
    BaseResponseModel stationResponse;

    @Nullable
    @Override
    public View createView(@NonNull LayoutInflater inflater,
                           @Nullable ViewGroup container,
                           @Nullable Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.mobje_work_fragment_order_refuel_start_refuel_one, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState)
    {
        // Switches the load container to its success state at once, so the layout shows while the
        // order and the location are still loading.
        loadService.showCallback(SuccessCallback.class);
        // Arguments must be set by the creator, since getArguments() is dereferenced directly; a
        // missing order key yields null, and a missing id key yields 0.
        workOrder = (WorkOrderVo) getArguments().getSerializable("INTENT_STR_ORDER_VO");
        orderId = getArguments().getLong("INTENT_STR_ORDER_ID");
        gasAddressName = "定位中";
        // Requested before the order check, so the location lookup runs alongside any order fetch.
        requestLocationPermission();
        if (workOrder == null) {
            mPresenter.getWorkOrderById(orderId);
        }
        else {
            refreshViews();
        }
    }

    /**
     * 请求开启地点权限
     */
    private void requestLocationPermission()
    {
        // Rationale and denial both lead to the same settings dialog; a grant starts location
        // through the presenter, whose fix comes back through showLocation.
        PermissionUtils.permission("android.permission-group.LOCATION")
                       .rationale(new PermissionUtils.OnRationaleListener()
                       {
                           @Override
                           public void rationale(PermissionUtils.OnRationaleListener.ShouldRequest shouldRequest)
                           {
                               showLocationDialog();
                           }
                       })
                       .callback(new PermissionUtils.FullCallback()
                       {
                           @Override
                           public void onGranted(List<String> permissionsGranted)
                           {
                               mPresenter.startLocation(getContext());
                           }

                           @Override
                           public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied)
                           {
                               showLocationDialog();
                           }
                       })
                       .theme(new PermissionUtils.ThemeCallback()
                       {
                           @Override
                           public void onActivityCreate(Activity activity)
                           {
                               ScreenUtils.a(activity);
                           }
                       })
                       .request();
    }

    /**
     * Rationale and onDenied can both reach this method, so the isShowing check keeps the one
     * dialog from being shown twice.
     */
    private void showLocationDialog()
    {
        if (permissionDialog == null) {
            permissionDialog = new MaterialDialog(getContext());
            permissionDialog.setTitle("温馨提示");
            permissionDialog.setCanceledOnTouchOutside(false);

            ((MaterialDialog) permissionDialog.setContent("检测到您未开启定位权限，是否前往开启？"))
                            .setButtonTexts(new String[]{
                                    "取消",
                                    "确定"
                            });
            // Listeners follow the order of the button texts: the first only dismisses, and the
            // second opens the app settings and then dismisses.
            permissionDialog.setOnButtonClickListeners(new OnBtnClickListener[]{
                    () -> dismissLocationDialog(),
                    () -> openLocationSettings()
            });
        }
        if (!permissionDialog.isShowing())
            permissionDialog.show();
    }

    private void dismissLocationDialog()
    {
        permissionDialog.dismiss();
    }

    private void openLocationSettings()
    {
        // Permission is not checked again on return; a new request happens only through initData
        // or a tap on the location label.
        SettingUtils.openAppSettings(getContext());
        permissionDialog.dismiss();
    }

    @Override
    protected void refreshViews()
    {
        // Same fallback rule that submit uses for gasAddressName, so the label and the value
        // passed on always agree.
        if (location == null || ObjectUtils.a(location.getAddress()))
            btnLocationName.setText(UserConfig.getLocationAddressCode(getActivity()));
        else
            btnLocationName.setText(location.getAddress());

        // Three states: no search answer yet, an answer with no station, or a chosen station. A
        // map pick sets selectedStation without touching stationResponse, so before any search
        // answer the label keeps its fetching text.
        if (stationResponse == null) {
            btnSiteName.setText("附近加油站获取中");
        }
        else {
            if (selectedStation == null) {
                btnSiteName.setText("获取附近加油站失败");
            }
            else
                btnSiteName.setText(selectedStation.stationName);
        }

    }

    @Override
    protected void initListeners()
    {

    }

    @Override
    protected void reloadData(View v)
    {

    }

    @OnClick({
            R2.id.btn_location_name,
            R2.id.btn_site_name,
            R2.id.btn_submit
    })
    public void onViewClicked(View view)
    {
        // Each branch checks ClickUtils.isFastClick on its own, on top of the debouncing listener
        // set in the view binding.
        int i = view.getId();
        if (i == R.id.btn_location_name) {
            if (ClickUtils.isFastClick())
                return;
            requestLocationPermission();
        }
        else if (i == R.id.btn_site_name) {//地图加油站
            if (ClickUtils.isFastClick())
                return;
            // Code 10005 is sent both as the action extra and as the request code;
            // onActivityResult reads the picked station under that same code.
            Intent toMap = new Intent(getContext(), MapGasStationActivity.class);
            toMap.putExtra("INTENT_STR_ACTION", 10005);
            getActivity().startActivityForResult(toMap, 10005);
        }
        else if (i == R.id.btn_submit) {//打开下一页
            if (ClickUtils.isFastClick())
                return;
            // True when the fix gives no usable address; submit is blocked only if the stored
            // address code is empty as well.
            boolean locationPermission = location == null || ObjectUtils.a(location.getAddress());
            if (locationPermission && TextUtils.isEmpty(UserConfig.getLocationAddressCode(getActivity()))) {
                ToastUtils.a("未获取到附近定位地址");
                return;
            }
            gasAddressName = location == null || ObjectUtils.a(location.getAddress())
                             ? UserConfig.getLocationAddressCode(getActivity())
                             : location.getAddress();

            if (selectedStation == null) {
                ToastUtils.a("请选择加油站");
                return;
            }
            OrderRefuelStartRefuelTwoFragment fragment = new OrderRefuelStartRefuelTwoFragment();
            // Request code 10000 lets the next fragment report back; onActivityResult matches on
            // it.
            fragment.setTargetFragment(this, 10000);
            Bundle bundle = new Bundle();
            bundle.putSerializable("INTENT_STR_ORDER_VO", workOrder);
            bundle.putSerializable("INTENT_STR_GAS_STATION_VO", selectedStation);
            bundle.putSerializable("INTENT_STR_GAS_ADDRESS_NAME", gasAddressName);
            fragment.setArguments(bundle);
            FragmentTransaction fragmentTransaction = requireFragmentManager().beginTransaction();
            // Added rather than replaced, so this fragment stays underneath and reappears when the
            // back stack is popped.
            fragmentTransaction.add(R.id.container, fragment, fragment.getClass().getSimpleName());
            //加入回退队列
            fragmentTransaction.addToBackStack(null);
            //设置回退动画
            fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
            //提交事务
            fragmentTransaction.commitAllowingStateLoss();
            //立即执行使生效
            requireFragmentManager().executePendingTransactions();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // On an OK result from the next fragment, this one relays OK with null data to its own
        // target under that target's request code and then removes itself. This needs a target
        // fragment to have been set by its creator.
        if (10000 == requestCode && resultCode == Activity.RESULT_OK) {
            getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, null);
            getFragmentManager().popBackStack();
        }
        else if (10005 == requestCode && resultCode == Activity.RESULT_OK) {
            // An OK result for 10005 must carry data with the station extra; the new pick replaces
            // the preselected nearest station.
            selectedStation = (StationGasVo) data.getSerializableExtra("INTENT_STR_GAS_STATION_VO");
            refreshViews();
        }
    }

    /**
     * 获取到了位置
     */
    @Override
    public void showLocation(AMapLocation location)
    {
        this.location = location;
        // A new search starts with every fix; its answer arrives in showStationGasList or
        // showSearchElectricError.
        mPresenter.searchGasStations(null, null, new LatLng(location.getLatitude(), location.getLongitude()), 10.0);


        // An empty address keeps the previous name, so the placeholder survives until a real
        // address arrives.
        if (!TextUtils.isEmpty(location.getAddress()))
            gasAddressName = location.getAddress();
        refreshViews();
    }

    /**
     * 获取到了工单信息
     */
    @Override
    public void showWorkOrderDetail(WorkOrderVo order, boolean fromCache)
    {
        workOrder = order;
        refreshViews();
    }

    @Override
    public void showImageUploadError(BaseResponseModel.ModeErrorMessage error)
    {
        ToastUtils.a(error.getErrmsg());
    }

    @Override
    public void showStationGasList(List<StationGasVo> stations, boolean fromCache)
    {
        // Marks the search as answered, which moves the site label out of its fetching state.
        stationResponse = new BaseResponseModel();

        // Sorting a copy leaves the caller's list order intact, but the distance written below
        // goes into the shared station objects.
        List<StationGasVo> temp = new ArrayList<>();
        temp.addAll(stations);
        // Without a fix, no distances are computed and the server order is kept, so the first
        // listed station is chosen.
        if (location != null) {
            LatLng start = new LatLng(location.getLatitude(), location.getLongitude(), true);
            for (StationGasVo st : temp) {
                LatLng end = new LatLng(st.latitude, st.longitude, true);
                st.distance = AMapUtils.calculateLineDistance(start, end);
            }
            // Ascending distance, for example stations at 850, 120 and 3000 become 120, 850, 3000,
            // and the 120 one is preselected.
            Collections.sort(temp, new Comparator()
            {
                @Override
                public int compare(Object o1, Object o2)
                {
                    return compareByDistance((StationGasVo) o1, (StationGasVo) o2);
                }

                public int compareByDistance(StationGasVo o1, StationGasVo o2)
                {
                    // Explicit three-way comparison of the float distances, returning -1, 0 or 1.
                    if (o1.distance < o2.distance) {
                        return -1;
                    }
                    else if (o1.distance == o2.distance) {
                        return 0;
                    }
                    else {
                        return 1;
                    }
                }
            });
        }

        // An empty list leaves selectedStation as it was, so an earlier pick stays, or the label
        // shows the failure text if there was none.
        if (temp.size() > 0)
            selectedStation = temp.get(0);
        refreshViews();
    }

    @Override
    public void showSearchElectricError(BaseResponseModel.ModeErrorMessage error)
    {
        // Marks the search as answered; with no station chosen yet, the label shows the failure
        // text rather than the fetching one.
        stationResponse = new BaseResponseModel();
        ToastUtils.a(error.getErrmsg());
        refreshViews();
    }

    /**
     * Like most of the shared view callbacks below, this one does nothing on this screen.
     */
    @Override
    public void showSuccessMessage(String text)
    {

    }

    @Override
    public void showUploadedImage(int text, ImageEntity image)
    {

    }

    @Override
    public void showStationWashList(List<StationWashVo> stations, boolean flag)
    {

    }

    @Override
    public void showElectricData(StationElectricDataVo text, boolean fromCache)
    {

    }

    @Override
    public void showDealerList(List<DealerVo> dealers, boolean flag)
    {

    }

    @Override
    public void showVehicleInfo(VehicleVo vehicleVo, boolean fromCache)
    {

    }

    @Override
    public void showFinishFlag(WorkOrderVo.FinishFlag flag, boolean fromCache)
    {

    }

    /**
     * Presenter messages are shown as toasts through ToastUtils.a.
     */
    @Override
    public void showMessage(@NonNull String message)
    {
        ToastUtils.a(message);
    }

    @Override
    public void setData(@Nullable Object text)
    {

    }

    @Override
    public void showWarningMessage(String message)
    {

    }

    @Override
    public void setGasUpdating(boolean enable)
    {

    }

    @Override
    public void setFixUpdating(boolean enable)
    {

    }

    @Override
    public void setCleanUpdating(boolean enable)
    {

    }

    @Override
    public void setCheckingUpdating(boolean enable)
    {

    }

    @Override
    public void setSearching(boolean enable)
    {

    }

    @Override
    public void setReturning(boolean enable)
    {

    }

    @Override
    public void setFinishing(boolean enable)
    {

    }

    /**
     * Left empty, so an error delivered through this callback leaves the site label on its
     * fetching text.
     */
    @Override
    public void showStationListError(BaseResponseModel.ModeErrorMessage error)
    {

    }

    @Override
    public void showFinishError(BaseResponseModel.ModeErrorMessage error)
    {

    }

    @Override
    public void showWorkOrderDetailError(BaseResponseModel.ModeErrorMessage error)
    {

    }

    @Override
    public void showRescueUpdateError(BaseResponseModel.ModeErrorMessage error)
    {

    }

    @Override
    public void showOtherUpdateError(BaseResponseModel.ModeErrorMessage error)
    {

    }

    @Override
    public void showMoveCarUpdateError(BaseResponseModel.ModeErrorMessage error)
    {

    }

    @Override
    public void showMaintainUpdateError(BaseResponseModel.ModeErrorMessage error)
    {

    }

    @Override
    public void showGasUpdateError(BaseResponseModel.ModeErrorMessage error)
    {

    }

    @Override
    public void showFixUpdateError(BaseResponseModel.ModeErrorMessage error)
    {

    }

    @Override
    public void showCleanUpdateError(BaseResponseModel.ModeErrorMessage error)
    {

    }

    @Override
    public void showCheckingUpdateError(BaseResponseModel.ModeErrorMessage error)
    {

    }

    @Override
    public void showReturnError(BaseResponseModel.ModeErrorMessage error)
    {

    }

    @Override
    public void showDistributeError(BaseResponseModel.ModeErrorMessage error)
    {

    }

    @Override
    public void showCommandError(BaseResponseModel.ModeErrorMessage error)
    {

    }

    @Override
    public void showOperatorListError(BaseResponseModel.ModeErrorMessage error)
    {

    }

    @Override
    public void setImageUploading(boolean loading)
    {

    }

    @Override
    public void setDistributing(boolean loading)
    {

    }

    @Override
    public void setCommandRunning(boolean loading)
    {

    }

    @Override
    public void showVehicleInfoError(BaseResponseModel.ModeErrorMessage error)
    {

    }

    @Override
    public void setOperatorLoading(boolean loading)
    {

    }

    @Override
    public void showStationWashError(BaseResponseModel.ModeErrorMessage error)
    {

    }
}
