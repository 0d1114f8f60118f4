/*
 * Shows a work order that is in progress together with its vehicle, and routes each button to the
 * matching step screen, map search, navigation app, remote control panel or finish flow. Order and
 * vehicle data arrive from the fragment arguments and are then refreshed by presenter callbacks.
 * Each callback stores the new data in workOrder, vehicle2 or chargeStatus and then calls
 * refreshViews to redraw. The imageEntities list always keeps a trailing add tile of type -1, and
 * new, retaken and deleted photos are spliced in front of it. Finishing or aborting the order ends
 * in beginReturnCar, which hands off to the RL_SubApp return-car flow and then swaps this screen
 * for OrderHandledFragment.
 */
package com.quarero.app.mobje.work.mvp.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.brivotro.legworklibrary.RL_SubApp;
import cn.brivotro.legworklibrary.entity.RL_ResultEntity;
import cn.brivotro.legworklibrary.module.controlcar.RL_ControlCarLayout;
import cn.brivotro.legworklibrary.module.returncar.RL_ReturnTheCarTip;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.utils.ArmsUtils;
import com.kingja.loadsir.callback.SuccessCallback;
import com.quarero.app.mobje.work.R;
import com.quarero.app.mobje.work.R2;
import com.quarero.app.mobje.work.app.UserInfoManager;
import com.quarero.app.mobje.work.app.constants.UserConfig;
import com.quarero.app.mobje.work.app.utils.DateUtil;
import com.quarero.app.mobje.work.app.utils.MapToolUtils;
import com.quarero.app.mobje.work.app.utils.MoneyUtils;
import com.quarero.app.mobje.work.mvp.model.entity.BaseResponseModel;
import com.quarero.app.mobje.work.mvp.model.entity.DealerVo;
import com.quarero.app.mobje.work.mvp.model.entity.ImageEntity;
import com.quarero.app.mobje.work.mvp.model.entity.StationElectricDataVo;
import com.quarero.app.mobje.work.mvp.model.entity.StationGasVo;
import com.quarero.app.mobje.work.mvp.model.entity.StationWashVo;
import com.quarero.app.mobje.work.mvp.model.entity.WorkOrderVo;
import com.quarero.app.mobje.work.mvp.model.entity.response.BaseResponse;
import com.quarero.app.mobje.work.mvp.model.entity.response.VehicleVo;
import com.quarero.app.mobje.work.mvp.ui.activity.CarDetailActivity;
import com.quarero.app.mobje.work.mvp.ui.activity.MapDealerActivity;
import com.quarero.app.mobje.work.mvp.ui.activity.MapElectricActivity;
import com.quarero.app.mobje.work.mvp.ui.activity.MapGasStationActivity;
import com.quarero.app.mobje.work.mvp.ui.activity.MapWashStationActivity;
import com.quarero.app.mobje.work.mvp.ui.activity.VehicleChargingActivity;
import com.quarero.app.mobje.work.mvp.ui.activity.VehicleCheckingActivity;
import com.quarero.app.mobje.work.mvp.ui.activity.VehicleFaultActivity;
import com.quarero.app.mobje.work.mvp.ui.activity.WorkSpareLakeActivity;
import com.quarero.app.mobje.work.mvp.ui.activity.WorkUnusualEndActivity;
import com.quarero.app.mobje.work.mvp.ui.adapter.ImageAdapter;
import com.quarero.app.mobje.work.mvp.ui.view.CircleImageView;
import com.quarero.app.mobje.work.mvp.ui.view.CommonImageDialog;
import com.quarero.app.mobje.work.mvp.ui.view.dialog.MaterialDialog;
import com.quarero.app.mobje.work.mvp.ui.view.dialog.listener.OnBtnClickListener;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.armscomponent.commonsdk.imgaEngine.config.CommonImageConfigImpl;
import me.jessyan.armscomponent.commonsdk.utils.ClickUtils;
import me.jessyan.armscomponent.commonservice.work.bean.User;

/**
 * Hosts child step fragments in R.id.container through fragmentManager and receives their results
 * with request code 10000. The workOrder, orderId, loadService, mPresenter, imageDialog and
 * materialDialog members come from OrderCommonFragment.
 */
public class OrderIsHandlingFragment extends OrderCommonFragment {

	@BindView(R2.id.btn_start)
	ImageView btnStart;
	@BindView(R2.id.tv_work_order_type)
	TextView tvWorkOrderType;
	@BindView(R2.id.tv_work_order_no)
	TextView tvWorkOrderNo;
	@BindView(R2.id.tv_distribution_time)
	TextView tvDistributionTime;
	@BindView(R2.id.tv_vehicle_no)
	TextView tvVehicleNo;
	@BindView(R2.id.tv_vehicle_model)
	TextView tvVehicleModel;
	@BindView(R2.id.tv_vehicle_distance)
	TextView tvVehicleDistance;
	@BindView(R2.id.tv_vehicle_mileage)
	TextView tvVehicleMileage;
	@BindView(R2.id.tv_vehicle_use_state)
	TextView tvVehicleUseState;
	@BindView(R2.id.tv_vehicle_operation_state)
	TextView tvVehicleOperationState;
	@BindView(R2.id.btn_nearby_station)
	TextView btnNearbyStation;
	@BindView(R2.id.rv_confirm_pic)
	RecyclerView rvConfirmPic;
	@BindView(R2.id.iv_order_level)
	ImageView ivOrderLevel;
	@BindView(R2.id.tv_task_duration)
	TextView tvTaskDuration;
	@BindView(R2.id.iv_work_order_icon)
	ImageView ivWorkOrderIcon;
	@BindView(R2.id.et_remark)
	EditText etRemark;
	@BindView(R2.id.iv_vehicle_icon)
	CircleImageView ivVehicleIcon;
	@BindView(R2.id.layout_bottom)
	LinearLayout layoutBottom;
	@BindView(R2.id.rl_control_layout)
	RL_ControlCarLayout rlControlLayout;
	@BindView(R2.id.lly_rl_control)
	LinearLayout llyRlControl;

	/**
	 * Taken from getFragmentManager in initData and used for every add and replace transaction, so
	 * fragments opened here sit beside this one in the same container.
	 */
	private FragmentManager fragmentManager;
	private ImageLoader imageLoader;
	/**
	 * Built once by initNavPopup. showNavPopup dereferences it without a null check, so initData
	 * must run initNavPopup first.
	 */
	private PopupWindow navPopupWindow;
	TextView tvNavName;
	/**
	 * Works only as a flag that some vehicle or electric response has arrived. When it is set and
	 * vehicle2 is still null, refreshViews fills the vehicle fields with the unknown placeholder.
	 */
	BaseResponse baseResponse;

	/**
	 * Can come from the arguments, from showVehicleInfo, or from neither. The navigation, control,
	 * fault and return-car paths all check it for null first, except replaceFragment.
	 */
	VehicleVo vehicle2;
	ImageAdapter imageAdapter;
	/**
	 * Always ends with the add tile of type -1 built in initData, so real photos occupy indexes 0
	 * through size minus 2.
	 */
	List<ImageEntity> imageEntities = new ArrayList<>();
	/**
	 * Set only by showWarningMessage. The CHARGE branch of btn_start compares it with "CHARGING"
	 * and "CHARGING_OVER" to pick detail mode or start mode.
	 */
	private String chargeStatus;
	/**
	 * Index of the photo being retaken or deleted. It is shared by onRetake, onDeleteClick,
	 * deleteSelectedImage and showUploadedImage, so the value must stay the same between picking
	 * the slot and the result arriving.
	 */
	int imagePosition = 0;

	@Override
	public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle
			savedInstanceState) {
		return inflater.inflate(R.layout.mobje_work_fragment_order_is_handling, container, false);
	}

	/**
	 * Reads the arguments and sets up the photo strip, popup and dialogs before the first data
	 * request. Those requests may call refreshViews, which needs imageAdapter and the bound views.
	 */
	@Override
	public void initData(@Nullable Bundle savedInstanceState) {
		fragmentManager = getFragmentManager();
		imageLoader = ArmsUtils.obtainAppComponentFromContext(getContext()).imageLoader();
		// Switches the load-state layer straight to its content view, so the screen shows at once
		// instead of waiting for a network reply.
		loadService.showCallback(SuccessCallback.class);
		workOrder = (WorkOrderVo) getArguments().getSerializable("INTENT_STR_ORDER_VO");
		vehicle2 = (VehicleVo) getArguments().getSerializable("INTENT_STR_VEHICLE_VO");
		// Later calls such as getWorkOrderById and queryWorkOrderInfo pass the id on.
		orderId = getArguments().getLong("INTENT_STR_ORDER_ID");

		imageEntities.clear();
		// The add tile. Its type of -1 is what onImageClick, and the URL filter in the finish
		// branch, use to tell it apart from uploaded photos.
		ImageEntity imageEntity = new ImageEntity(-1, null);
		imageEntities.add(imageEntity);
		imageAdapter = new ImageAdapter(getContext());
		imageAdapter.setImages(imageEntities);
		imageAdapter.setOnItemListener(new ImageAdapter.onItemListener() {
			@Override
			public void onImageClick(int position, ImageEntity imageEntity) {
				if (-1 == imageEntity.getType()) {
					// The count includes the add tile, so 6 photos plus the tile gives 7 and stops
					// a seventh upload.
					if (imageEntities.size() >= 7) {
						showToast("最多上传6张图片");
						return;
					}
					mPresenter.showPhotoSheet(getActivity());
				} else {
					// Tapping a real photo opens the preview dialog. The listener is attached
					// again on each tap so that position refers to the photo just tapped.
					imageDialog.loadImage(imageEntity);
					imageDialog.show();
					imageDialog.setOnRetakeListener(new CommonImageDialog.OnRetakeListener() {
						@Override
						public void onRetake(ImageEntity imageEntity) {
							imageDialog.dismiss();
							// The slot is saved before the photo sheet opens so that
							// showUploadedImage can swap the new image into the same index.
							imagePosition = position;
							mPresenter.showPhotoSheetForResult(2005, getActivity());
						}

						@Override
						public void onDelete(ImageEntity imageEntity) {
							imageDialog.dismiss();
							// Deletes straight from the preview without the confirmation dialog.
							// This differs from the small delete icon, which goes through
							// materialDialog.
							imageEntities.remove(position);
							imageAdapter.setImages(imageEntities);
							ToastUtils.a("删除图片成功");
						}

						@Override
						public void onSubmit(ImageEntity imageEntity) {

						}
					});
				}
			}

			@Override
			public void onDeleteClick(int position, ImageEntity imageEntity) {
				// Only the index is recorded here. deleteSelectedImage removes the entry after the
				// user confirms, and the isShowing check keeps a second tap from showing the
				// dialog twice.
				imagePosition = position;
				if (!materialDialog.isShowing()) {
					materialDialog.show();
				}
			}
		});
		// A horizontal strip, so the add tile at the end of the list appears at the far right.
		rvConfirmPic.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
		rvConfirmPic.setAdapter(imageAdapter);
		initNavPopup();
		initDialogs();

		// With no vehicle passed in, the vehicle is fetched by orderId and the views are drawn now
		// from whatever workOrder the arguments held. showVehicleInfo redraws once the vehicle
		// arrives.
		if (ObjectUtils.isEmpty(vehicle2)) {
			mPresenter.getVehicleDetail(orderId);
			refreshViews();
		} else {
			// A vehicle that reports a running order replaces the argument orderId with that
			// order. doingWorkOrder must parse as a decimal long, and onResume then reloads the
			// order by this id.
			if (!ObjectUtils.isEmpty(vehicle2.doingWorkOrder)) {
				orderId = Long.parseLong(vehicle2.doingWorkOrder);
			}
			mPresenter.getWorkOrderByVehicle(vehicle2);
		}

		//监听退出键
		getView().setFocusableInTouchMode(true);
		// The root view must be focusable and hold focus, or its key listener never receives the
		// back key.
		getView().requestFocus();
		getView().setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if ((keyCode == KeyEvent.KEYCODE_BACK)) {
					// Back first closes the remote-control panel and consumes the key. When the
					// panel is hidden, returning false lets the activity handle back as usual.
					if (llyRlControl.getVisibility() == View.VISIBLE) {
						llyRlControl.setVisibility(View.GONE);
						return true;
					} else {
						return false;
					}
				}
				return false;
			}
		});

		// The RL_SubApp control and return-car flows use a user id and mobile number. When either
		// is missing they are copied from the stored login user. With no stored user only a
		// message is shown, and the values stay empty.
		if (ObjectUtils.isEmpty(RL_SubApp.getUserId()) || ObjectUtils.isEmpty(RL_SubApp.getMobile())) {
			User user = UserInfoManager.getInstance(getContext()).getUser();
			if (ObjectUtils.isEmpty(user)) {
				showToast("当前登录已过期，请重新登录");
				return;
			}
			String userId = user.getUser().getAid();
			String mobile = user.getUser().getPhone();
			RL_SubApp.setUserId(userId);
			RL_SubApp.setMobile(mobile);
		}
	}

	/**
	 * Reloads the order every time the screen returns, for example after a child step fragment or
	 * activity closes. A zero orderId, when none was passed and none was derived yet, skips the
	 * request.
	 */
	@Override
	public void onResume() {
		super.onResume();
		if (orderId > 0) {
			mPresenter.getWorkOrderById(orderId);
		}
	}

	//初始化导航弹框
	private void initNavPopup() {
		// The null check makes the popup a single instance, so repeated calls keep the first set
		// of click listeners.
		if (null == navPopupWindow) {
			View contentView = LayoutInflater.from(getContext()).inflate(R.layout.mobje_work_pop_nav, null);
			tvNavName = contentView.findViewById(R.id.tv_nav_name);
			// Opens the chosen map app, after checking it is installed, with the vehicle position
			// and a label. The label is series followed by plate, with either part left out when
			// empty, or the generic work-order-vehicle text when both are empty.
			contentView.findViewById(R.id.btn_nav_bd).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (!MapToolUtils.isBaiduMapInstalled()) {
						ToastUtils.a("请安装百度地图后，进行导航");
						return;
					}
					if (null == vehicle2) {
						showToast("车辆或工单数据异常，请重试");
						return;
					}
					MapToolUtils.openBaiduMapNavigation(
							getContext(),
							vehicle2.latitude,
							vehicle2.longitude,
							TextUtils.isEmpty(vehicle2.series) && TextUtils.isEmpty(vehicle2.carplate) ?
									"工单车辆" : String.format("%s%s",
											TextUtils.isEmpty(vehicle2.series) ?
													"" : vehicle2.series,
											TextUtils.isEmpty(vehicle2.carplate) ?
													"" : vehicle2.carplate));
				}
			});
			contentView.findViewById(R.id.btn_nav_gd).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (!MapToolUtils.isGaodeMapInstalled()) {
						ToastUtils.a("请安装高德地图后，进行导航");
						return;
					}
					if (null == vehicle2) {
						showToast("车辆或工单数据异常，请重试");
						return;
					}
					MapToolUtils.openGaodeMapNavigation(
							getContext(),
							vehicle2.latitude,
							vehicle2.longitude,
							TextUtils.isEmpty(vehicle2.series) && TextUtils.isEmpty(vehicle2.carplate) ?
									"工单车辆" : String.format("%s%s",
											TextUtils.isEmpty(vehicle2.series) ?
													"" : vehicle2.series,
											TextUtils.isEmpty(vehicle2.carplate) ?
													"" : vehicle2.carplate));
				}
			});
			contentView.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					navPopupWindow.dismiss();
				}
			});
			// A ColorDrawable background together with outside-touchable lets a tap outside the
			// popup dismiss it, and focusable lets back close it.
			navPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup
					.LayoutParams.WRAP_CONTENT);
			navPopupWindow.setBackgroundDrawable(new ColorDrawable());
			navPopupWindow.setFocusable(true);
			navPopupWindow.setOutsideTouchable(true);
			// Restores window alpha to 1 whenever the popup closes, by cancel, outside tap or
			// back, undoing the 0.7 dim set in showNavPopup.
			navPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
				@Override
				public void onDismiss() {
					WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
					lp.alpha = 1f;
					getActivity().getWindow().setAttributes(lp);
				}
			});
		}
	}

	/**
	 * Creates both dialogs before any photo tap can reach imageDialog or materialDialog. The two
	 * listeners line up by index with the button texts: cancel goes to cancelDeleteDialog and
	 * confirm to deleteSelectedImage.
	 */
	private void initDialogs() {
		imageDialog = new CommonImageDialog(getContext());
		materialDialog = new MaterialDialog(getContext());
		materialDialog.setTitle("温馨提示");
		materialDialog.setCanceledOnTouchOutside(false);
		materialDialog.setContent("确认删除图片吗").setButtonTexts(new String[]{"取消", "确定"});
		materialDialog.setOnButtonClickListeners(new OnBtnClickListener[]{
				this::cancelDeleteDialog,
				this::deleteSelectedImage
		});
	}

	private void cancelDeleteDialog() {
		materialDialog.dismiss();
	}

	/**
	 * Deletes the index saved by onDeleteClick. The list then shifts, so the add tile stays last.
	 */
	private void deleteSelectedImage() {
		imageEntities.remove(imagePosition);
		imageAdapter.setImages(imageEntities);
		ToastUtils.a("删除图片成功");
		materialDialog.dismiss();
	}

	//显示导航弹框
	private void showNavPopup() {
		// The vehicle is required because the popup title and both navigation buttons read
		// vehicle2.
		if (null == vehicle2) {
			ToastUtils.a("车辆数据缺失暂时无法导航");
			return;
		}
		if (!navPopupWindow.isShowing()) {
			// Dims the whole activity window to 0.7 while the popup is open. The dismiss listener
			// from initNavPopup sets it back.
			WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
			lp.alpha = 0.7f;
			getActivity().getWindow().setAttributes(lp);
			// Same label rule as the navigation buttons. For example, an empty series with a plate
			// "A1" shows "A1".
			tvNavName.setText(
					TextUtils.isEmpty(vehicle2.series) && TextUtils.isEmpty(vehicle2.carplate) ?
							"工单车辆" : String.format("%s%s",
									TextUtils.isEmpty(vehicle2.series) ?
											"" : vehicle2.series,
									TextUtils.isEmpty(vehicle2.carplate) ?
											"" : vehicle2.carplate));
			navPopupWindow.showAtLocation(layoutBottom, Gravity.BOTTOM, 0, 0);
		}
	}

	/**
	 * super is called only when ObjectUtils.isEmpty does not report outState as empty.
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {
		if (!ObjectUtils.isEmpty(outState)) {
			super.onSaveInstanceState(outState);
		}
	}

	/**
	 * Redraws from workOrder and vehicle2, and may be called with either or both missing. Each
	 * block checks its own source.
	 */
	@Override
	protected void refreshViews() {
		// Fills orderId from the loaded order when no id came from the arguments or the vehicle,
		// so onResume and queryWorkOrderInfo can use it later.
		if (0 == orderId && null != workOrder) {
			orderId = workOrder.id;
		}
		if (null != workOrder) {
			ivWorkOrderIcon.setImageResource(workOrder.workOrderTypeId.getResId());
			tvWorkOrderType.setText(workOrder.workOrderTypeId.getValue());
			tvWorkOrderNo.setText(TextUtils.isEmpty(workOrder.no) ?
					getString(R.string.public_tima_unknown_center_short) : workOrder.no);
			tvDistributionTime.setText(null == workOrder.distributeTime ?
					getString(R.string.public_tima_unknown_center_short)
					: DateUtil.formatDate(workOrder.distributeTime, 5));
			// A missing level sets resource 0, which clears the image.
			ivOrderLevel.setImageResource(ObjectUtils.isEmpty(workOrder.level) ? 0 : workOrder.level.getResId());
			// Shows time since the order started, using the current clock at redraw time. It is
			// not ticking, so it only changes on the next refresh.
			tvTaskDuration.setText(null == workOrder.startTime ? "--" :
					DateUtil.formatDuration(System.currentTimeMillis() - workOrder.startTime.getTime()));
			// Each order type picks its own icon pair: the end image once isMessageFinish is
			// PERFECTED, otherwise the start image. Only REFUEL, CLEAN, FIX and CHARGE show the
			// nearby-station button, with a type-specific label.
			if (WorkOrderVo.OrderType.REFUEL == workOrder.workOrderTypeId) {
				btnNearbyStation.setVisibility(View.VISIBLE);
				btnNearbyStation.setText("查找附近加油站");
				if (WorkOrderVo.MessageFinish.PERFECTED == workOrder.isMessageFinish) {
					btnStart.setImageResource(R.mipmap.mobje_work_btn_vehicle_end_refuel);
				} else {
					btnStart.setImageResource(R.mipmap.mobje_work_btn_vehicle_start_refuel);
				}
			} else if (WorkOrderVo.OrderType.CLEAN == workOrder.workOrderTypeId) {
				btnNearbyStation.setVisibility(View.VISIBLE);
				btnNearbyStation.setText("查找洗车门店");
				if (WorkOrderVo.MessageFinish.PERFECTED == workOrder.isMessageFinish) {
					btnStart.setImageResource(R.mipmap.mobje_work_btn_vehicle_end_clean);
				} else {
					btnStart.setImageResource(R.mipmap.mobje_work_btn_vehicle_start_clean);
				}
			} else if (WorkOrderVo.OrderType.RESCUE == workOrder.workOrderTypeId) {
				btnNearbyStation.setVisibility(View.GONE);
				if (WorkOrderVo.MessageFinish.PERFECTED == workOrder.isMessageFinish) {
					btnStart.setImageResource(R.mipmap.mobje_work_btn_vehicle_end_rescue);
				} else {
					btnStart.setImageResource(R.mipmap.mobje_work_btn_vehicle_start_rescue);
				}
			} else if (WorkOrderVo.OrderType.OTHER == workOrder.workOrderTypeId) {
				btnNearbyStation.setVisibility(View.GONE);
				if (WorkOrderVo.MessageFinish.PERFECTED == workOrder.isMessageFinish) {
					btnStart.setImageResource(R.mipmap.mobje_work_btn_vehicle_end_other);
				} else {
					btnStart.setImageResource(R.mipmap.mobje_work_btn_vehicle_start_other);
				}
			} else if (WorkOrderVo.OrderType.MOVE_CAR == workOrder.workOrderTypeId) {
				btnNearbyStation.setVisibility(View.GONE);
				if (WorkOrderVo.MessageFinish.PERFECTED == workOrder.isMessageFinish) {
					btnStart.setImageResource(R.mipmap.mobje_work_btn_vehicle_end_move_car);
				} else {
					btnStart.setImageResource(R.mipmap.mobje_work_btn_vehicle_start_move_car);
				}
			} else if (WorkOrderVo.OrderType.FIX == workOrder.workOrderTypeId) {
				btnNearbyStation.setVisibility(View.VISIBLE);
				btnNearbyStation.setText("查找附近维修店");
				if (WorkOrderVo.MessageFinish.PERFECTED == workOrder.isMessageFinish) {
					btnStart.setImageResource(R.mipmap.mobje_work_btn_vehicle_end_fix);
				} else {
					btnStart.setImageResource(R.mipmap.mobje_work_btn_vehicle_start_fix);
				}
			} else if (WorkOrderVo.OrderType.MAINTAIN == workOrder.workOrderTypeId) {
				btnNearbyStation.setVisibility(View.GONE);
				if (WorkOrderVo.MessageFinish.PERFECTED == workOrder.isMessageFinish) {
					btnStart.setImageResource(R.mipmap.mobje_work_btn_vehicle_end_maintain);
				} else {
					btnStart.setImageResource(R.mipmap.mobje_work_btn_vehicle_start_maintain_car);
				}
			} else if (WorkOrderVo.OrderType.CHARGE == workOrder.workOrderTypeId) {
				btnNearbyStation.setVisibility(View.VISIBLE);
				btnNearbyStation.setText("查找附近充电桩");
				if (WorkOrderVo.MessageFinish.PERFECTED == workOrder.isMessageFinish) {
					btnStart.setImageResource(R.mipmap.mobje_work_btn_vehicle_end_charge);
				} else {
					btnStart.setImageResource(R.mipmap.mobje_work_btn_vehicle_start_charge);
				}
				//获取工单信息以及商家运行商信息
				mPresenter.queryWorkOrderInfo((int) orderId);
				// Each redraw of a CHARGE order repeats both requests. The charge status then
				// returns through showWarningMessage, which may replace the button image set just
				// above.
				mPresenter.loadElectricOperators();
			} else if (WorkOrderVo.OrderType.ROUTE == workOrder.workOrderTypeId) {
				btnNearbyStation.setVisibility(View.GONE);
				if (WorkOrderVo.MessageFinish.PERFECTED == workOrder.isMessageFinish) {
					btnStart.setImageResource(R.mipmap.mobje_work_btn_vehicle_end_rount);
				} else {
					btnStart.setImageResource(R.mipmap.mobje_work_btn_vehicle_start_rount);
				}
			}
		}
		if (null != vehicle2) {
			// Uses picone and falls back to pictwo when picone is empty. With both empty, no image
			// is loaded and the view keeps its current picture.
			String avatarUrl = TextUtils.isEmpty(vehicle2.picone) ? vehicle2.pictwo : vehicle2.picone;
			if (!ObjectUtils.isEmpty(avatarUrl)) {
				imageLoader.loadImage(
						getContext(),
						CommonImageConfigImpl.builder()
								.url(avatarUrl)
								.placeholder(R.mipmap.mobje_rental_car_loading)
								.errorPic(R.mipmap.mobje_rental_car_load_error)
								.imageView(ivVehicleIcon)
								.build());
			}
			tvVehicleNo.setText(TextUtils.isEmpty(vehicle2.carplate) ? getString(R.string.public_tima_unknown_center_short) : vehicle2.carplate);
			tvVehicleModel.setText(TextUtils.isEmpty(vehicle2.model) && TextUtils.isEmpty(vehicle2.series) ?
					getString(R.string.public_tima_unknown_center_short) : String.format("%s%s",
					TextUtils.isEmpty(vehicle2.model) ? "" : vehicle2.model,
					TextUtils.isEmpty(vehicle2.series) ? "" : vehicle2.series));
			// Straight-line distance in metres from the last stored user location to the vehicle,
			// divided by 1000. For example, 2345 m gives 2.345, which is passed to
			// formatOneDecimalDown before "km" is added.
			double distance = AMapUtils.calculateLineDistance(
					new LatLng(UserConfig.LOCATION_LATITUDE, UserConfig.LOCATION_LONGITUDE, true),
					new LatLng(vehicle2.latitude, vehicle2.longitude, true)) / 1000f;
			tvVehicleDistance.setText(String.format("%skm", MoneyUtils.formatOneDecimalDown(distance)));
			tvVehicleMileage.setText(String.format("%skm", vehicle2.surplusMileage));
			tvVehicleOperationState.setText(null == vehicle2.operationStatus ?
					getString(R.string.public_tima_unknown_center_short) : vehicle2.operationStatus.getValue());
			tvVehicleUseState.setText(null == vehicle2.statusUse ?
					getString(R.string.public_tima_unknown_center_short) : vehicle2.statusUse.getValue());
		} else if (null != baseResponse) {
			ivVehicleIcon.setImageResource(R.mipmap.mobje_rental_car_load_error);
			tvVehicleNo.setText(getString(R.string.public_tima_unknown_center_short));
			tvVehicleModel.setText(getString(R.string.public_tima_unknown_center_short));
			tvVehicleDistance.setText(getString(R.string.public_tima_unknown_center_short));
			tvVehicleMileage.setText(getString(R.string.public_tima_unknown_center_short));
			tvVehicleOperationState.setText(getString(R.string.public_tima_unknown_center_short));
			tvVehicleUseState.setText(getString(R.string.public_tima_unknown_center_short));
		}
		// Pushes the photo list again so the strip matches imageEntities after any redraw.
		imageAdapter.setImages(imageEntities);

		// With no order loaded, the type switch above never ran, so a default start image is used.
		if (null == workOrder) {
			btnStart.setImageResource(R.mipmap.mobje_work_btn_vehicle_start_other);
		}
	}

	@OnClick({R2.id.btn_order_detail, R2.id.btn_nearby_station, R2.id.btn_vehicle_detail, R2.id.btn_nav, R2
			.id.btn_vehicle_error, R2.id.btn_lake_part, R2.id.btn_upload_cost, R2.id.btn_start, R2.id
			.btn_return_order, R2.id.btn_finish_order, R2.id.btn_vehicle_control, R2.id.lly_rl_control})
	public void onViewClicked(View view) {
		// Each branch that opens a screen first returns when ClickUtils.isFastClick() is true, and
		// then checks the data it needs before building any intent.
		int viewId = view.getId();
		if (R.id.btn_order_detail == viewId) {//查看工单详情
			if (ClickUtils.isFastClick()) return;
			startFragment(new OrderIsHandlingDetailFragment());
		} else if (R.id.btn_nearby_station == viewId) {//查看附近XX商家
			if (ClickUtils.isFastClick()) return;
			if (ObjectUtils.isEmpty(workOrder)) {
				showToast("工单数据异常，请重试");
				return;
			}
			// Activities are started from the host activity, not from this fragment, with request
			// code 10006 for gas, wash and electric and 10012 for dealers. RESCUE, OTHER,
			// MOVE_CAR, MAINTAIN and ROUTE have no branch, matching refreshViews, which hides the
			// button for them.
			if (WorkOrderVo.OrderType.REFUEL == workOrder.workOrderTypeId) {
				Intent intent = new Intent(getContext(), MapGasStationActivity.class);
				intent.putExtra("INTENT_STR_ACTION", 10006);
				getActivity().startActivityForResult(intent, 10006);
			} else if (WorkOrderVo.OrderType.CLEAN == workOrder.workOrderTypeId) {
				Intent intent = new Intent(getContext(), MapWashStationActivity.class);
				intent.putExtra("INTENT_STR_ACTION", 10006);
				getActivity().startActivityForResult(intent, 10006);
			} else if (WorkOrderVo.OrderType.FIX == workOrder.workOrderTypeId) {
				Intent intent = new Intent(getContext(), MapDealerActivity.class);
				intent.putExtra("INTENT_STR_ACTION", 10012);
				getActivity().startActivityForResult(intent, 10012);
			} else if (WorkOrderVo.OrderType.CHARGE == workOrder.workOrderTypeId) {
				Intent intent = new Intent(getContext(), MapElectricActivity.class);
				intent.putExtra("INTENT_STR_ACTION", 10006);
				getActivity().startActivityForResult(intent, 10006);
			}
		} else if (R.id.btn_vehicle_detail == viewId) {//查看车辆详情
			if (ClickUtils.isFastClick()) return;
			if (ObjectUtils.isEmpty(vehicle2)) {
				showToast("无车辆信息");
				return;
			}
			Intent intent = new Intent(getContext(), CarDetailActivity.class);
			intent.putExtra("INTENT_STR_MAP_CAR_DATA", vehicle2);
			getContext().startActivity(intent);
		} else if (R.id.btn_nav == viewId) {//导航
			if (ClickUtils.isFastClick()) return;
			showNavPopup();
		} else if (R.id.btn_vehicle_error == viewId) {//填写车辆故障
			if (ClickUtils.isFastClick()) return;
			if (null == vehicle2 || null == workOrder) {
				showToast("车辆或工单数据异常，请重试");
				return;
			}
			Intent errorIntent = new Intent(getContext(), VehicleFaultActivity.class);
			errorIntent.putExtra("INTENT_STR_ORDER_ID", workOrder.id);
			errorIntent.putExtra("workOrderNo", workOrder.no);
			errorIntent.putExtra("vin", vehicle2.vin);
			errorIntent.putExtra("carPlate", vehicle2.carplate);
			errorIntent.putExtra("isDetail", false);
			getActivity().startActivityForResult(errorIntent, 10000);
		} else if (R.id.btn_lake_part == viewId) {//备件缺失反馈
			if (ClickUtils.isFastClick()) return;
			if (ObjectUtils.isEmpty(workOrder) || ObjectUtils.isEmpty(vehicle2)) {
				showToast("车辆或工单数据异常，请重试");
				return;
			}
			Intent lakeIntent = new Intent(getContext(), WorkSpareLakeActivity.class);
			lakeIntent.putExtra("INTENT_STR_ORDER_VO", workOrder);
			lakeIntent.putExtra("carPlate", vehicle2.carplate);
			getActivity().startActivityForResult(lakeIntent, 10000);
		} else if (R.id.btn_upload_cost == viewId) {//上传费用
			ToastUtils.a("功能开发中，敬请期待");
		} else if (R.id.btn_vehicle_control == viewId) {//车辆控制
			if (ClickUtils.isFastClick()) return;
			// The control panel needs a VIN and an order number. setParameter runs before the
			// panel is shown so it opens with the current vehicle.
			if (ObjectUtils.isEmpty(workOrder) || ObjectUtils.isEmpty(vehicle2) || ObjectUtils.isEmpty(vehicle2.vin)) {
				showToast("车辆或工单数据异常，暂时无法控车");
				return;
			}
			rlControlLayout.setParameter(vehicle2.vin, workOrder.no);
			if (llyRlControl.getVisibility() == View.GONE) {
				llyRlControl.setVisibility(View.VISIBLE);
			}
		} else if (R.id.lly_rl_control == viewId) {
			if (ClickUtils.isFastClick()) return;
			if (llyRlControl.getVisibility() == View.VISIBLE) {
				llyRlControl.setVisibility(View.GONE);
			}
		} else if (R.id.btn_start == viewId) {//工单操作处理
			if (ClickUtils.isFastClick()) return;
			if (ObjectUtils.isEmpty(workOrder)) {
				showToast("工单数据异常，请重试");
				return;
			}
			// Each order type opens its info screen once its details are PERFECTED, otherwise its
			// first step screen. ROUTE uses VehicleCheckingActivity with isDetail set to match.
			if (WorkOrderVo.OrderType.ROUTE == workOrder.workOrderTypeId) {
				if (WorkOrderVo.MessageFinish.PERFECTED == workOrder.isMessageFinish) {
					Intent checkIntent = new Intent(getContext(), VehicleCheckingActivity.class);
					checkIntent.putExtra("INTENT_STR_ORDER_VO", workOrder);
					checkIntent.putExtra("isDetail", true);
					getActivity().startActivityForResult(checkIntent, 10000);
				} else {
					Intent checkIntent = new Intent(getContext(), VehicleCheckingActivity.class);
					checkIntent.putExtra("INTENT_STR_ORDER_VO", workOrder);
					checkIntent.putExtra("isDetail", false);
					getActivity().startActivityForResult(checkIntent, 10000);
				}
			} else if (WorkOrderVo.OrderType.REFUEL == workOrder.workOrderTypeId) {
				if (WorkOrderVo.MessageFinish.PERFECTED == workOrder.isMessageFinish) {
					startFragment(new OrderRefuelInfoFragment());
				} else {
					startFragment(new OrderRefuelStartRefuelOneFragment());
				}
			} else if (WorkOrderVo.OrderType.CLEAN == workOrder.workOrderTypeId) {
				if (WorkOrderVo.MessageFinish.PERFECTED == workOrder.isMessageFinish) {
					startFragment(new OrderCleanInfoFragment());
				} else {
					startFragment(new OrderCleanStartCleanOneFragment());
				}
			} else if (WorkOrderVo.OrderType.RESCUE == workOrder.workOrderTypeId) {
				if (WorkOrderVo.MessageFinish.PERFECTED == workOrder.isMessageFinish) {
					startFragment(new OrderRescueInfoFragment());
				} else {
					startFragment(new OrderResuceStartRescueOneFragment());
				}
			} else if (WorkOrderVo.OrderType.OTHER == workOrder.workOrderTypeId) {
				if (WorkOrderVo.MessageFinish.PERFECTED == workOrder.isMessageFinish) {
					startFragment(new OrderOtherInfoFragment());
				} else {
					startFragment(new OrderOtherStartOtherOneFragment());
				}
			} else if (WorkOrderVo.OrderType.MOVE_CAR == workOrder.workOrderTypeId) {
				if (WorkOrderVo.MessageFinish.PERFECTED == workOrder.isMessageFinish) {
					startFragment(new OrderMoveCarInfoFragment());
				} else {
					startFragment(new OrderMoveCarStartMoveOneFragment());
				}
			} else if (WorkOrderVo.OrderType.FIX == workOrder.workOrderTypeId) {
				if (WorkOrderVo.MessageFinish.PERFECTED == workOrder.isMessageFinish) {
					startFragment(new OrderFixInfoFragment());
				} else {
					// Performs the same steps as startFragment, written out in place: the order
					// goes in the arguments, this fragment becomes the target with code 10000, and
					// the fragment is added to the back stack with a fade.
					OrderFixStartFixOneFragment secondFragment = new OrderFixStartFixOneFragment();
					Bundle bundle = new Bundle();
					bundle.putSerializable("INTENT_STR_ORDER_VO", workOrder);
					secondFragment.setTargetFragment(this, 10000);
					secondFragment.setArguments(bundle);
					FragmentTransaction transaction = fragmentManager.beginTransaction();
					transaction.add(R.id.container, secondFragment, secondFragment.getClass().getSimpleName
							());
					transaction.addToBackStack(null);
					transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
					transaction.commitAllowingStateLoss();
					fragmentManager.executePendingTransactions();
				}
			} else if (WorkOrderVo.OrderType.MAINTAIN == workOrder.workOrderTypeId) {
				if (WorkOrderVo.MessageFinish.PERFECTED == workOrder.isMessageFinish) {
					startFragment(new OrderMaintainInfoFragment());
				} else {
					startFragment(new OrderMaintainStartMaintainOneFragment());
				}
			} else if (WorkOrderVo.OrderType.CHARGE == workOrder.workOrderTypeId) {
				// The status comes from showWarningMessage. Either charging value opens the
				// charging screen in detail mode, and isCharging tells it which of the two it is.
				// Any other value, including null before the reply arrives, goes to the start
				// path.
				if (ObjectUtils.equals("CHARGING", chargeStatus) || ObjectUtils.equals("CHARGING_OVER", chargeStatus)) {
					boolean isCharging = ObjectUtils.equals("CHARGING", chargeStatus);
					Intent checkIntent = new Intent(getContext(), VehicleChargingActivity.class);
					checkIntent.putExtra("INTENT_STR_ORDER_ID", workOrder.id);
					checkIntent.putExtra("isDetail", true);
					checkIntent.putExtra("isCharging", isCharging);
					getActivity().startActivityForResult(checkIntent, 10000);
				} else {
					if (ObjectUtils.isEmpty(vehicle2)) {
						showToast("车辆信息异常");
						return;
					}
					// Starting a charge needs the camera permission group. Both the rationale and
					// denial paths show the same dialog offering to open settings, and only a
					// grant opens VehicleChargingActivity with the VIN and plate.
					PermissionUtils.permission("android.permission-group.CAMERA").rationale(new PermissionUtils.OnRationaleListener() {
						@Override
						public void rationale(PermissionUtils.OnRationaleListener.ShouldRequest shouldRequest) {
							mPresenter.showPermissionDialog(getActivity(), "检测到您未开启相机权限，是否前往开启？");
						}
					}).callback(new PermissionUtils.FullCallback() {
						@Override
						public void onGranted(List<String> granted) {
							Intent checkIntent = new Intent(getContext(), VehicleChargingActivity.class);
							checkIntent.putExtra("INTENT_STR_ORDER_ID", workOrder.id);
							checkIntent.putExtra("vin", vehicle2.vin);
							checkIntent.putExtra("carPlate", vehicle2.carplate);
							checkIntent.putExtra("isDetail", false);
							getActivity().startActivityForResult(checkIntent, 10000);
						}

						@Override
						public void onDenied(List<String> deniedForever, List<String> denied) {
							mPresenter.showPermissionDialog(getActivity(), "检测到您未开启相机权限，是否前往开启？");
						}
					}).request();
				}
			}
		} else if (R.id.btn_return_order == viewId) {//异常中止
			if (ClickUtils.isFastClick()) return;
			if (ObjectUtils.isEmpty(workOrder)) {
				showToast("工单数据异常，请重试");
				return;
			}
			// Code 10015 returns through onActivityResult, which on RESULT_OK starts the abnormal
			// return-car flow.
			Intent intent = new Intent(getContext(), WorkUnusualEndActivity.class);
			intent.putExtra("INTENT_STR_ORDER_ID", workOrder.id);
			getActivity().startActivityForResult(intent, 10015);
		} else if (R.id.btn_finish_order == viewId) {//结束工单
			if (ClickUtils.isFastClick()) return;
			if (ObjectUtils.isEmpty(workOrder)) {
				showToast("工单数据异常，请重试");
				return;
			}
			// Only uploaded photos with type 0 and a non-empty online URL are sent. The add tile
			// of type -1 is skipped.
			List<String> imageUrls = new ArrayList<>();
			for (ImageEntity imageEntity : imageEntities) {
				if (0 == imageEntity.getType() && !TextUtils.isEmpty(imageEntity.getOnlineUrl())) {
					imageUrls.add(imageEntity.getOnlineUrl());
				}
			}
			// Every type except CHARGE must have PERFECTED details before it can finish. A CHARGE
			// order can finish at any point, and the remark text goes along as entered, even when
			// empty.
			if (WorkOrderVo.OrderType.CHARGE != workOrder.workOrderTypeId
					&& WorkOrderVo.MessageFinish.UNPERFECT == workOrder.isMessageFinish) {
				showToast("请先完善工单信息");
			} else {
				mPresenter.finishWorkOrder(
						workOrder.id,
						WorkOrderVo.FinishFlag.NORMAL,
						imageUrls,
						etRemark.getText().toString());
			}
		}
	}

	//结束工单或异常中止
	private void beginReturnCar(boolean isAbnormal, String vin, String orderNo) {
		// The order and vehicle must be known before handing off. The callback acts only when the
		// order finished successfully, and any other result leaves this screen in place.
		if (null == vehicle2 || null == workOrder || ObjectUtils.isEmpty(vin)) {
			ToastUtils.a("车辆或工单数据异常，请重试");
			return;
		}
		RL_SubApp.beginBackCar(getActivity(), isAbnormal, vin, orderNo, rlControlLayout, new RL_ReturnTheCarTip
				.ReturnOrFinishCallBack() {

			@Override
			public void finishResult(RL_ResultEntity rl_resultEntity) {//回调
				if (rl_resultEntity.isFinishedOrderSuccess()) {
					showToast(isAbnormal ? "异常中止工单成功" : "结束工单成功");
					// Posts on the refresh key so other screens listening to it reload, then
					// replaces this fragment instead of adding it, so back does not return to a
					// finished order.
					LiveEventBus.get("LIVE_EVENT_KEY_REFRESH").post("LIVE_EVENT_KEY_REFRESH");
					replaceFragment(new OrderHandledFragment(), true);
				}
			}
		});
	}

	//新增碎片
	private void startFragment(Fragment fragment) {
		// The child gets the current order in its arguments and this fragment as its target with
		// code 10000. executePendingTransactions applies the add at once, and
		// commitAllowingStateLoss lets it run even after state is saved.
		Bundle bundle = new Bundle();
		bundle.putSerializable("INTENT_STR_ORDER_VO", workOrder);
		fragment.setTargetFragment(this, 10000);
		fragment.setArguments(bundle);
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		transaction.add(R.id.container, fragment, fragment.getClass().getSimpleName());
		transaction.addToBackStack(null);
		transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
		transaction.commitAllowingStateLoss();
		fragmentManager.executePendingTransactions();
	}

	//移除当前碎片，替换为新碎片
	private void replaceFragment(Fragment fragment, boolean isNextOnLine) {
		// Reads workOrder.no and the vehicle fields without null checks, so callers must ensure
		// both are present, as beginReturnCar does. No back stack entry is added.
		Bundle bundle = new Bundle();
		bundle.putSerializable("INTENT_STR_ORDER_VO", workOrder);
		bundle.putBoolean("isNextOnLine", isNextOnLine);
		bundle.putString("orderNo", workOrder.no);
		bundle.putString("vin", vehicle2.vin);
		bundle.putString("carPlate", vehicle2.carplate);
		bundle.putDouble("latitude", vehicle2.latitude);
		bundle.putDouble("longitude", vehicle2.longitude);
		fragment.setArguments(bundle);
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		transaction.replace(R.id.container, fragment, fragment.getClass().getSimpleName());
		transaction.commitAllowingStateLoss();
		fragmentManager.executePendingTransactions();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Codes 2002 and 2003 go to the presenter for photo upload regardless of resultCode. Every
		// other code is handled only on RESULT_OK.
		if (2002 == requestCode || 2003 == requestCode) {
			//图片文件上传
			mPresenter.onActivityResult(requestCode, resultCode, data);
		} else if (resultCode == Activity.RESULT_OK) {
			// 10000 is the code given to child fragments and step activities. The order is
			// reloaded by its id so the button images reflect any step just completed.
			if (10000 == requestCode) {
				//更新当前工单
				mPresenter.getWorkOrderById(workOrder.id);
			} else if (10011 == requestCode) {
				//直接开始
				DealerVo currentDealer = (DealerVo) data.getSerializableExtra("INTENT_STR_DEALER_VO");
				// Opens the fix step with the dealer returned in the result. It is the same add as
				// startFragment but with the extra dealer argument and no transition.
				OrderFixStartFixOneFragment fragment = new OrderFixStartFixOneFragment();
				Bundle bundle = new Bundle();
				bundle.putSerializable("INTENT_STR_ORDER_VO", workOrder);
				bundle.putSerializable("INTENT_STR_DEALER_VO", currentDealer);
				fragment.setTargetFragment(this, 10000);
				fragment.setArguments(bundle);
				//不显示碎片间的动画效果
				FragmentTransaction transaction = getFragmentManager().beginTransaction();
				transaction.add(R.id.container, fragment, fragment.getClass().getSimpleName());
				transaction.addToBackStack(null);
				transaction.commitAllowingStateLoss();
				getFragmentManager().executePendingTransactions();
			} else if (10015 == requestCode) {
				//异常中止，需要还车
				if (null == vehicle2 || null == workOrder) {
					ToastUtils.a("车辆或工单数据异常，请重试");
					return;
				}
				beginReturnCar(true, vehicle2.vin, workOrder.no);
			}
		}
	}

	/**
	 * Replaces the order and redraws. For CHARGE orders this also triggers a new charge-status
	 * query through refreshViews.
	 */
	@Override
	public void showWorkOrderDetail(@NonNull WorkOrderVo result, boolean reload) {
		workOrder = result;
		refreshViews();
	}

	@Override
	public void showImageUploadError(BaseResponseModel.ModeErrorMessage errorMessage) {
		ToastUtils.a(errorMessage.getErrmsg());
	}

	/**
	 * The result and isCancel values are not read. The normal, non-abnormal return-car flow starts
	 * for the current vehicle and order.
	 */
	@Override
	public void showFinishFlag(WorkOrderVo.FinishFlag result, boolean isCancel) {
		if (null == vehicle2 || null == workOrder) {
			ToastUtils.a("车辆或工单数据异常，请重试");
			return;
		}
		beginReturnCar(false, vehicle2.vin, workOrder.no);
	}

	@Override
	public void showFinishError(BaseResponseModel.ModeErrorMessage errorMessage) {
		showToast(errorMessage.getErrmsg());
	}

	/**
	 * baseResponse is set before the null check, so a later refreshViews without a vehicle still
	 * shows the unknown placeholders.
	 */
	@Override
	public void showVehicleInfo(@NonNull VehicleVo result, boolean reload) {
		baseResponse = new BaseResponse();
		if (null != result) {
			vehicle2 = result;
			refreshViews();
		}
	}

	/**
	 * A failed vehicle fetch leaves vehicle2 and the views unchanged.
	 */
	@Override
	public void showVehicleInfoError(BaseResponseModel.ModeErrorMessage errorMessage) {

	}

	/**
	 * Marks that a response arrived and redraws, so a missing vehicle shows unknown placeholders
	 * instead of stale text.
	 */
	@Override
	public void showSearchElectricError(BaseResponseModel.ModeErrorMessage errorMessage) {
		baseResponse = new BaseResponse();
		ToastUtils.a(errorMessage.getErrmsg());
		refreshViews();
	}

	/**
	 * Code 2004 appends in front of the add tile, for example turning [A, tile] into [A, B, tile].
	 * Any other code replaces the slot in imagePosition: inserting C at 1 in [A, B, tile] gives
	 * [A, C, B, tile], and removing index 2 leaves [A, C, tile].
	 */
	@Override
	public void showUploadedImage(int requestCode, ImageEntity imageEntity) {
		if (2004 == requestCode) {
			imageEntities.add(imageEntities.size() - 1, imageEntity);
		} else {
			imageEntities.add(imagePosition, imageEntity);
			imageEntities.remove(imagePosition + 1);
		}
		imageAdapter.setImages(imageEntities);
	}

	/**
	 * The value received here is stored as chargeStatus, and only "CHARGING" and "CHARGING_OVER"
	 * switch the button to the end-charge image.
	 */
	@Override
	public void showWarningMessage(String plateNo) {
		this.chargeStatus = plateNo;
		if (ObjectUtils.equals("CHARGING", plateNo) || ObjectUtils.equals("CHARGING_OVER", plateNo)) {
			btnStart.setImageResource(R.mipmap.mobje_work_btn_vehicle_end_charge);
		} else {
			btnStart.setImageResource(R.mipmap.mobje_work_btn_vehicle_start_charge);
		}
	}

	/**
	 * Public wrapper over showMessage so the anonymous listeners above can show text through the
	 * base view.
	 */
	public void showToast(@NonNull String message) {
		showMessage(message);
	}

	/**
	 * This screen keeps no reload action. The error view from the load-state layer does nothing
	 * when tapped.
	 */
	@Override
	protected void reloadData(View view) {

	}

	@Override
	public void showLocation(AMapLocation location) {

	}

	@Override
	public void showElectricData(StationElectricDataVo result, boolean reload) {

	}

	@Override
	public void setData(@Nullable Object data) {

	}

	@Override
	public void showStationGasList(List<StationGasVo> result, boolean reload) {

	}

	@Override
	public void setOperatorLoading(boolean success) {

	}

	@Override
	public void showSuccessMessage(String text) {

	}

	@Override
	public void showStationWashList(List<StationWashVo> result, boolean reload) {

	}

	@Override
	public void setGasUpdating(boolean success) {

	}

	@Override
	public void showStationListError(BaseResponseModel.ModeErrorMessage errorMessage) {

	}

	@Override
	public void showDealerList(List<DealerVo> result, boolean reload) {

	}

	@Override
	public void setFixUpdating(boolean success) {

	}

	@Override
	public void showStationWashError(BaseResponseModel.ModeErrorMessage errorMessage) {

	}

	@Override
	public void setCleanUpdating(boolean success) {

	}

	@Override
	protected void initListeners() {

	}

	@Override
	public void setCheckingUpdating(boolean success) {

	}

	/**
	 * A failed reload keeps the last workOrder and the current views.
	 */
	@Override
	public void showWorkOrderDetailError(BaseResponseModel.ModeErrorMessage errorMessage) {

	}

	@Override
	public void setSearching(boolean success) {

	}

	@Override
	public void setCommandRunning(boolean success) {

	}

	@Override
	public void showRescueUpdateError(BaseResponseModel.ModeErrorMessage errorMessage) {

	}

	@Override
	public void setDistributing(boolean success) {

	}

	@Override
	public void showOperatorListError(BaseResponseModel.ModeErrorMessage errorMessage) {

	}

	@Override
	public void setReturning(boolean success) {

	}

	@Override
	public void showOtherUpdateError(BaseResponseModel.ModeErrorMessage errorMessage) {

	}

	@Override
	public void setFinishing(boolean success) {

	}

	@Override
	public void showMoveCarUpdateError(BaseResponseModel.ModeErrorMessage errorMessage) {

	}

	@Override
	public void setImageUploading(boolean success) {

	}

	@Override
	public void showMaintainUpdateError(BaseResponseModel.ModeErrorMessage errorMessage) {

	}

	@Override
	public void showGasUpdateError(BaseResponseModel.ModeErrorMessage errorMessage) {

	}

	@Override
	public void showFixUpdateError(BaseResponseModel.ModeErrorMessage errorMessage) {

	}

	@Override
	public void showCommandError(BaseResponseModel.ModeErrorMessage errorMessage) {

	}

	@Override
	public void showDistributeError(BaseResponseModel.ModeErrorMessage errorMessage) {

	}

	@Override
	public void showCleanUpdateError(BaseResponseModel.ModeErrorMessage errorMessage) {

	}

	@Override
	public void showCheckingUpdateError(BaseResponseModel.ModeErrorMessage errorMessage) {

	}

	/**
	 * Return-car errors are left to the RL_SubApp flow. This screen shows nothing for them.
	 */
	@Override
	public void showReturnError(BaseResponseModel.ModeErrorMessage errorMessage) {

	}

}
