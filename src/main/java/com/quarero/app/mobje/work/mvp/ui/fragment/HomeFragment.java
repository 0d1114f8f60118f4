/*
 * Home screen that shows the current user's header (name, role, attendance state and avatar), a
 * paged list of work orders, and shortcuts to punch in or out, open the map and create an order.
 * initData sets up the LoadSir wrapper, the adapter and the pull gestures, draws the header from
 * UserInfoManager, loads page 1 and asks for location permission. onResume reloads page 1 and
 * calls the presenter's refreshUserInfo. Results come back through showWorkOrders and
 * onRefreshComplete, which share pageIndex and the accumulated workOrders list with the paging
 * listeners. The order detail, map and create-order screens are started on the host activity with
 * request code 10000.
 */
package com.quarero.app.mobje.work.mvp.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.utils.ArmsUtils;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.callback.SuccessCallback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.quarero.app.mobje.work.R;
import com.quarero.app.mobje.work.R2;
import com.quarero.app.mobje.work.app.UserInfoManager;
import com.quarero.app.mobje.work.app.constants.UserConfig;
import com.quarero.app.mobje.work.app.utils.SettingUtils;
import com.quarero.app.mobje.work.di.component.DaggerHomeComponent;
import com.quarero.app.mobje.work.mvp.contract.HomeContract;
import com.quarero.app.mobje.work.mvp.model.entity.ImageEntity;
import com.quarero.app.mobje.work.mvp.model.entity.WorkOrderVo;
import com.quarero.app.mobje.work.mvp.presenter.HomePresenter;
import com.quarero.app.mobje.work.mvp.ui.activity.CreateSendWorkOrderActivity;
import com.quarero.app.mobje.work.mvp.ui.activity.MapVehicleActivity;
import com.quarero.app.mobje.work.mvp.ui.activity.UserInfoActivity;
import com.quarero.app.mobje.work.mvp.ui.activity.WorkDetailActivity;
import com.quarero.app.mobje.work.mvp.ui.activity.WorkPunchActivity;
import com.quarero.app.mobje.work.mvp.ui.adapter.HomeWorkOrderAdapter;
import com.quarero.app.mobje.work.mvp.ui.view.CircleImageView;
import com.quarero.app.mobje.work.mvp.ui.view.dialog.MaterialDialog;
import com.quarero.app.mobje.work.mvp.ui.view.dialog.listener.OnBtnClickListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import me.jessyan.armscomponent.commonres.callback.WorkOrderCallback;
import me.jessyan.armscomponent.commonres.callback.WorkOrderErrorCallback;
import me.jessyan.armscomponent.commonsdk.imgaEngine.config.CommonImageConfigImpl;
import me.jessyan.armscomponent.commonsdk.utils.ClickUtils;
import me.jessyan.armscomponent.commonservice.work.bean.User;

/**
 * The presenter is set by setupFragmentComponent, and the view fields below are filled by
 * HomeFragment_ViewBinding from the layout inflated in initView.
 */
public class HomeFragment extends BaseCommonFragment<HomePresenter> implements HomeContract.HomeView {

    @BindView(R2.id.iv_user_icon)
    CircleImageView ivUserIcon;
    @BindView(R2.id.iv_user_work_status)
    ImageView ivUserWorkStatus;
    @BindView(R2.id.user_name)
    TextView userName;
    @BindView(R2.id.user_level)
    TextView userLevel;
    @BindView(R2.id.tv_work_type)
    TextView tvWorkType;
    @BindView(R2.id.message_remind)
    ImageView messageRemind;
    @BindView(R2.id.message_remind_icon)
    ImageView messageRemindIcon;
    @BindView(R2.id.after_work)
    ImageView afterWork;
    @BindView(R2.id.after_work_text)
    TextView afterWorkText;
    @BindView(R2.id.map)
    ImageView map;
    @BindView(R2.id.map_text)
    TextView mapText;
    @BindView(R2.id.create_order)
    ImageView createOrder;
    @BindView(R2.id.create_order_text)
    TextView createOrderText;
    @BindView(R2.id.srfl_search_refresh)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R2.id.lly_create_order)
    LinearLayout llyCreateOrder;
    @BindView(R2.id.wait_dispatched_count)
    TextView waitDispatchedCount;
    @BindView(R2.id.wait_dispatched_recycler_view)
    RecyclerView srlSearchRefresh;

    /**
     * Sits around smartRefreshLayout so it can be swapped for the page shown when page 1 is empty
     * (WorkOrderCallback) or fails (WorkOrderErrorCallback); a reload from either page restarts at
     * page 1.
     */
    private LoadService loadService;

    /**
     * The last user read from UserInfoManager; refreshUserInfo replaces it on each call.
     */
    private User user;

    private ImageLoader imageLoader;

    /**
     * Holds every page loaded so far; page 1 clears it, and the same list instance is handed to
     * the adapter after each change.
     */
    private List<WorkOrderVo> workOrders;

    private HomeWorkOrderAdapter adapter;

    /**
     * The page last requested. It starts at 0, but every load path sets it first, and pages count
     * from one; a failed page after the first is rolled back so the next load-more asks for it
     * again.
     */
    private int pageIndex = 0;

    /**
     * Created on first use by showLocationDialog and reused after that.
     */
    private MaterialDialog locationDialog;

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        // injectHome fills mPresenter, which initData and onResume call into, so injection has to
        // come before them.
        DaggerHomeComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .injectHome(this);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.mobje_work_fragment_home_layout, container, false);
    }


    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        imageLoader = ArmsUtils.d(mContext).e();
        // A tap on the empty or error page restarts at page 1 and passes true, as the first load
        // does; the pull gestures pass false.
        loadService = LoadSir.getDefault().register(smartRefreshLayout, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                pageIndex = 1;
                mPresenter.loadWorkOrders(true, pageIndex, 10);
            }
        });
        // Starts on the real content; the first result then chooses between the list, the empty
        // page and the error page.
        loadService.showSuccess();
        waitDispatchedCount.setVisibility(View.GONE);
        workOrders = new ArrayList<>(0);
        adapter = new HomeWorkOrderAdapter(mContext);
        srlSearchRefresh.setLayoutManager(new LinearLayoutManager(mContext));
        adapter.setOnItemListener(new HomeWorkOrderAdapter.TaskWorkOrderOnItemListener() {
            @Override
            public void onWorkOrderClick(WorkOrderVo workOrderVo) {
                // Ignores a quick repeat tap so one order is not opened twice.
                if (ClickUtils.isFastClick()) {
                    return;
                }
                Intent intent = new Intent(mContext, WorkDetailActivity.class);
                intent.putExtra("INTENT_STR_ORDER_ID", workOrderVo.id);
                // Started through the host activity, so the result for code 10000 goes to the
                // activity's onActivityResult, not to this fragment.
                getActivity().startActivityForResult(intent, 10000);
            }
        });
        srlSearchRefresh.setAdapter(adapter);
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void a(@NonNull RefreshLayout refreshLayout) {
                pageIndex += 1;//页码从一开始
                mPresenter.loadWorkOrders(false, pageIndex, 10);
            }

            @Override
            public void b(@NonNull RefreshLayout refreshLayout) {
                pageIndex = 1;//页码从一开始
                mPresenter.loadWorkOrders(false, pageIndex, 10);
            }
        });
        refreshUserInfo();
        // This must be 1 before the request, because showWorkOrders reads pageIndex to decide
        // between replacing and appending.
        pageIndex = 1;
        mPresenter.loadWorkOrders(true, pageIndex, 10);
        // Caches the charging operators that the charging station map offers as its brand filter.
        mPresenter.loadStationOperators();
        //请求定位权限
        requestLocationPermission();
    }


    /**
     * Label of the punch button, also sent to WorkPunchActivity as its "data" extra; it keeps its
     * previous value when the online state is neither ONLINE nor OFFLINE.
     */
    private String attendanceButtonText = "上班打卡";

    /**
     * 刷新用户信息
     */
    private void refreshUserInfo() {
        // The stored user is read again on every call, so onRefreshComplete picks up whatever
        // UserInfoManager now holds.
        user = UserInfoManager.getInstance(getContext()).getUser();
        // When ObjectUtils.a(user) holds, an expiry message is posted on the
        // LIVE_EVENT_KEY_OTHER_DEVICE_451 channel and the header is left as it was.
        if (ObjectUtils.a(user)) {
            LiveEventBus
                    .get("LIVE_EVENT_KEY_OTHER_DEVICE_451")
                    .post("当前登录已过期，请重新登录");
            return;
        }
        // A static field, so other code that reads UserConfig.ACTIVE_CITY_NAME sees this user's
        // city code.
        UserConfig.ACTIVE_CITY_NAME = user.getUser().getCityCode();
        userName.setText(user.getUser().getName());
        userLevel.setText(String.format("%s / %s", user.getUser().getRoleName(), user.getUser().getPermissionName()));
        // These stay 0 if the online state matches neither branch below.
        int attendanceBgId = 0;
        int attendanceImgId = 0;
        // An online user is offered "下班打卡" and an offline one "上班打卡": WorkPunchActivity sends
        // the punch this label names, which sets the online state.
        if (User.UserBean.IsOnline.ONLINE == user.getUser().getIsOnline()) {
            attendanceBgId = R.drawable.mobje_work_blue_round_bg;
            attendanceImgId = R.mipmap.mobje_work_check_in_off;
            attendanceButtonText = "下班打卡";
        } else if (User.UserBean.IsOnline.OFFLINE == user.getUser().getIsOnline()) {
            attendanceBgId = R.drawable.mobje_work_gray_round_bg;
            attendanceImgId = R.mipmap.mobje_work_check_in;
            attendanceButtonText = "上班打卡";
        }
        ivUserWorkStatus.setImageResource(attendanceBgId);
        afterWork.setImageResource(attendanceImgId);
        afterWorkText.setText(attendanceButtonText);
        // Group members see "处理中"; every other role sees "待派发".
        String workTypeText = "待派发";
        if (user.getUser().getRoleId() == User.UserBean.RoleId.GROUP_MEMBER) {
            workTypeText = "处理中";
        }
        tvWorkType.setText(workTypeText);
        // The create-order entry is hidden first and shown when any permission detail passes
        // ObjectUtils.a against "1"; extra matches just set VISIBLE again.
        llyCreateOrder.setVisibility(View.GONE);
        for (String detail : user.getUser().getPermissionDetials()) {
            if (ObjectUtils.a(detail, "1")) {
                llyCreateOrder.setVisibility(View.VISIBLE);
            }
        }
        // The avatar is requested only when the header URL fails the ObjectUtils.a check, and
        // otherwise the icon is left untouched; the default head icon stands in both while loading
        // and after a failed load.
        if (!ObjectUtils.a(user.getUser().getHeaderUrl())) {
            imageLoader.loadImage(getContext(), CommonImageConfigImpl
                    .builder()
                    .url(user.getUser().getHeaderUrl())
                    .placeholder(R.mipmap.mobje_work_default_head_icon)
                    .errorPic(R.mipmap.mobje_work_default_head_icon)
                    .imageView(ivUserIcon)
                    .build()
            );
        }
    }

    /**
     * 申请定位权限
     */
    private void requestLocationPermission() {
        // The rationale step and a denial both open the same dialog, and only a grant starts
        // location through the presenter.
        PermissionUtils
                .b("android.permission-group.LOCATION")
                .rationale(new PermissionUtils.OnRationaleListener() {
                    @Override
                    public void rationale(PermissionUtils.OnRationaleListener.ShouldRequest shouldRequest) {
                        showLocationDialog();
                    }
                })
                .callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(List<String> permissionsGranted) {
                        //开始获取定位地址
                        mPresenter.startLocation(getContext());
                    }

                    @Override
                    public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                        showLocationDialog();
                    }
                })
                .theme(new PermissionUtils.ThemeCallback() {
                    @Override
                    public void onActivityCreate(Activity activity) {
                        ScreenUtils.a(activity);
                    }
                })
                .e();
    }

    private void showLocationDialog() {
        // Built once and reused; the isShowing check below stops a second call, such as a
        // rationale followed by a denial, from showing it twice.
        if (locationDialog == null) {
            locationDialog = new MaterialDialog(getContext());
            locationDialog.setTitle("温馨提示");
            locationDialog.setCanceledOnTouchOutside(false);
            locationDialog
                    .setContent("检测到您未开启定位权限，是否前往开启？")
                    .setButtonTexts(new String[]{"取消", "确定"});
            // Listeners match the button texts by position: "取消" dismisses the dialog and "确定"
            // opens the app settings.
            locationDialog.setOnButtonClickListeners(new OnBtnClickListener[]{
                    () -> dismissLocationDialog(),
                    () -> openAppSettings()
            });
        }
        if (!locationDialog.isShowing()) {
            locationDialog.show();
        }
    }

    private void dismissLocationDialog() {
        locationDialog.dismiss();
    }

    private void openAppSettings() {
        SettingUtils.openAppSettings(getContext());
        // Dismissed after the settings screen opens; permission is only requested from initData,
        // so it is not asked again when the user comes back.
        locationDialog.dismiss();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume fetches the user again and reloads page 1, replacing any pages loaded
        // before.
        mPresenter.refreshUserInfo();
        pageIndex = 1;
        mPresenter.loadWorkOrders(true, pageIndex, 10);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @OnClick({R2.id.iv_user_icon, R2.id.message_remind, R2.id.after_work, R2.id.map, R2.id.create_order})
    public void onClick(View view) {
        // Every branch except the message icon ignores quick repeat taps.
        int id = view.getId();
        // The message icon is bound but does nothing yet; the branch keeps it from falling through.
        if (id == R.id.message_remind) {
            // no action for the message icon
        } else if (id == R.id.iv_user_icon) {
            // The avatar opens the user's own screen, which nothing else starts.
            if (ClickUtils.isFastClick()) {
                return;
            }
            launchActivity(new Intent(getContext(), UserInfoActivity.class));
        } else if (id == R.id.after_work) {
            if (ClickUtils.isFastClick()) {
                return;
            }
            // The current label tells WorkPunchActivity which punch to send, and the screen starts
            // without a result.
            Intent intent = new Intent(getContext(), WorkPunchActivity.class);
            intent.putExtra("data", attendanceButtonText);
            launchActivity(intent);
        } else if (id == R.id.map) {
            if (ClickUtils.isFastClick()) {
                return;
            }
            Intent intent = new Intent(getContext(), MapVehicleActivity.class);
            // Started through the host activity with code 10000, the same as order details.
            getActivity().startActivityForResult(intent, 10000);
        } else if (id == R.id.create_order) {
            if (ClickUtils.isFastClick()) {
                return;
            }
            Intent intent = new Intent(getContext(), CreateSendWorkOrderActivity.class);
            // Passes the int 0 under "data".
            intent.putExtra("data", 0);
            getActivity().startActivityForResult(intent, 10000);
        }
    }

    /**
     * e_ shows the loading dialog and b hides it.
     */
    @Override
    public void e_() {
        showLoadingDialog();
    }

    @Override
    public void b() {
        hideLoadingDialog();
    }

    @Override
    public void showMessage(@NonNull String message) {
        logMessage(message);
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        // Starts the screen through ArmsUtils, with no result returned to this fragment.
        ArmsUtils.startActivity(intent);
    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public void c() {

    }

    @Override
    public void showImage(ImageEntity image) {

    }

    @Override
    public void showWorkOrders(List<WorkOrderVo> workOrders, boolean isSuccess) {
        // Removes any empty or error page first; the branches below may put one back.
        loadService.showCallback(SuccessCallback.class);
        // A page shorter than 10, the size every request asks for, goes to f(), and a full page
        // goes to v(true); this 10 and the 10 in the loadWorkOrders calls have to change together.
        if (isSuccess) {
            smartRefreshLayout.c();
            if (workOrders.size() < 10) {
                smartRefreshLayout.f();
            } else {
                smartRefreshLayout.v(true);
            }
            // Page 1 replaces the list and later pages are appended; an empty page 1 shows the
            // empty page and hides the badge, while an empty later page adds nothing.
            if (pageIndex == 1) {
                this.workOrders.clear();
                if (ObjectUtils.a(workOrders) || workOrders.size() <= 0) {
                    loadService.showCallback(WorkOrderCallback.class);
                    waitDispatchedCount.setVisibility(View.GONE);
                    adapter.setWorkOrders(this.workOrders);
                    return;
                }
            }
            this.workOrders.addAll(workOrders);
            adapter.setWorkOrders(this.workOrders);
            waitDispatchedCount.setVisibility(View.VISIBLE);
            // The badge shows the number of orders listed, all pages loaded so far: after pages of
            // 10 and 4 items it shows 14.
            waitDispatchedCount.setText(String.format(Locale.CHINA, "%d", this.workOrders.size()));
        } else {
            // On failure, page 1 empties the list and shows the error page; a later page steps
            // pageIndex back, so if page 3 fails it becomes 2, the rows already loaded stay, and
            // the next load-more asks for page 3 again.
            smartRefreshLayout.u(false);
            smartRefreshLayout.v(false);
            if (pageIndex == 1) {
                this.workOrders.clear();
                loadService.showCallback(WorkOrderErrorCallback.class);
                waitDispatchedCount.setVisibility(View.GONE);
                adapter.setWorkOrders(this.workOrders);
            } else {
                pageIndex -= 1;
            }
        }
    }

    @Override
    public void onRefreshComplete() {
        // Redraws the header from whatever user UserInfoManager holds now.
        refreshUserInfo();
    }
}
