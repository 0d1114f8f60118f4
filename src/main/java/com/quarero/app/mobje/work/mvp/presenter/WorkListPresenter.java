/*
 * Loads pages of work orders for a list screen and dispatches selected orders to a duty. Each
 * public load or dispatch call does four things: it builds request parameters, runs the model's
 * observable on the IO scheduler, delivers results on the Android main thread, and ties the
 * subscription to the view's lifecycle. The ResponseObserverHandleImpl callbacks then hide the
 * loading indicator and pass either data or an error message to the view, but only while mRootView
 * is non-null. The useAlternateQuery flag should be set before loading, because it decides which
 * of two model queries loadOrdersByStatus runs.
 */
package com.quarero.app.mobje.work.mvp.presenter;

import android.app.Application;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.blankj.utilcode.util.ObjectUtils;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.RxLifecycleUtils;
import com.quarero.app.mobje.work.app.ResponseObserverHandleImpl;
import com.quarero.app.mobje.work.mvp.contract.WorkListContract;
import com.quarero.app.mobje.work.mvp.model.entity.BaseResponseModel;
import com.quarero.app.mobje.work.mvp.model.entity.WorkOrderTip;
import com.quarero.app.mobje.work.mvp.model.entity.WorkOrderVo;
import com.quarero.app.mobje.work.mvp.model.entity.request.DistributeWorkOrderRequest;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@ActivityScope
public class WorkListPresenter extends BasePresenter<WorkListContract.Model, WorkListContract.View> {
	@Inject
	RxErrorHandler rxErrorHandler;
	@Inject
	AppManager appManager;
	@Inject
	Application application;

	/**
	 * Read only by loadOrdersByStatus; loadOrdersByEndTime ignores it. It defaults to false, so
	 * queryWorkOrderList is used until setUseAlternateQuery(true) is called.
	 */
	private boolean useAlternateQuery = false;

	@Inject
	public WorkListPresenter(WorkListContract.Model model, WorkListContract.View rootView) {
		super(model, rootView);
	}

	/**
	 * if true then query {@code queryMyWorkOrderList}, otherwise {@code queryWorkOrderList}
	 */
	public boolean getUseAlternateQuery() {
		return useAlternateQuery;
	}

	/**
	 * {@code false} then default query {@code queryWorkOrderList}
	 * {@code true} then query {@code queryMyWorkOrderList}
	 */
	public void setUseAlternateQuery(boolean use) {
		useAlternateQuery = use;
	}

	/**
	 * 按工单状态查询
	 */
	public void loadOrdersByStatus(
			final boolean isRefresh,
			final int pageNumber,
			final int pageSize,
			@NonNull WorkOrderVo.OrderStatue statue,
			String vCar,
			List<WorkOrderTip> tips
	) {
		// Loading is shown only when refreshing. Each callback hides it under the same isRefresh
		// test, so every show is paired with a hide.
		if (isRefresh && mRootView != null) mRootView.showLoading();
		Map<String, String> params = new HashMap<>();
		params.put("number", String.valueOf(pageNumber));
		params.put("size", String.valueOf(pageSize));
		// The status is sent as its enum ordinal. Reordering the OrderStatue constants therefore
		// changes the value the server receives; for example, the third constant is sent as "2".
		params.put("appStatus", String.valueOf(statue.ordinal()));
		// The carplate key is left out entirely for null or empty text rather than sent as a blank
		// value.
		if (!TextUtils.isEmpty(vCar)) {
			params.put("carplate", vCar);
		}
		// Joins the types of the checked tips with commas. For example, checked types 3 and 7 with
		// type 5 unchecked give "3,7". If the list is non-empty but nothing is checked, the key is
		// still sent with an empty string. A null or empty list omits the key.
		if (null != tips && tips.size() > 0) {
			StringBuilder builder = new StringBuilder();
			for (WorkOrderTip tip : tips) {
				if (tip.isChecked()) {
					builder.append(tip.getType()).append(",");
				}
			}
			// The length check protects the trim when nothing was appended, since setLength(-1)
			// would throw StringIndexOutOfBoundsException.
			if (builder.length() > 0) {
				// 删除尾部逗号
				builder.setLength(builder.length() - 1);
			}
			params.put("workOrderTypeIds", builder.toString());
		}
		// Both branches attach identical callbacks; they differ only in which model method
		// supplies the list.
		if (getUseAlternateQuery()) {
			mModel.queryMyWorkOrderList(params)
					.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.compose(RxLifecycleUtils.bindToLifecycle(mRootView))
					.subscribe(new ResponseObserverHandleImpl<List<WorkOrderVo>>(rxErrorHandler) {
						@Override
						protected void handleData(List<WorkOrderVo> orders) {
							if (mRootView != null) {
								if (isRefresh) mRootView.hideLoading();
								// A null result is replaced with an empty list, so the view always
								// receives a list.
								if (orders == null) orders = new ArrayList<>(0);
								mRootView.showWorkOrderList(pageNumber, orders, true);
							}
						}

						@Override
						protected void handleErrorMessage(BaseResponseModel.ModeErrorMessage message) {
							if (mRootView != null) {
								if (isRefresh) mRootView.hideLoading();
								mRootView.showListError(pageNumber, message);
							}
						}
					});
		} else {
			mModel.queryWorkOrderList(params)
					.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.compose(RxLifecycleUtils.bindToLifecycle(mRootView))
					.subscribe(new ResponseObserverHandleImpl<List<WorkOrderVo>>(rxErrorHandler) {
						@Override
						protected void handleData(List<WorkOrderVo> orders) {
							if (mRootView != null) {
								if (isRefresh) mRootView.hideLoading();
								if (orders == null) orders = new ArrayList<>(0);
								mRootView.showWorkOrderList(pageNumber, orders, true);
							}
						}

						@Override
						protected void handleErrorMessage(BaseResponseModel.ModeErrorMessage message) {
							if (mRootView != null) {
								if (isRefresh) mRootView.hideLoading();
								mRootView.showListError(pageNumber, message);
							}
						}
					});
		}
	}

	/**
	 * 按完结时间范围查询
	 */
	public void loadOrdersByEndTime(
			final boolean isRefresh,
			final int pageNumber,
			final int pageSize,
			String vCar,
			String endTimeStart,
			String endTimeEnd,
			List<WorkOrderTip> tips
	) {
		if (isRefresh && mRootView != null) mRootView.showLoading();
		// Unlike loadOrdersByStatus, page number and size stay Integer values because this map
		// holds Object. The capacity of 5 is only a sizing hint; the map grows when all six
		// possible keys are set.
		Map<String, Object> params = new HashMap<>(5);
		params.put("number", pageNumber);
		params.put("size", pageSize);
		if (!TextUtils.isEmpty(vCar)) {
			params.put("carplate", vCar);
		}
		if (null != tips && tips.size() > 0) {
			StringBuilder builder = new StringBuilder();
			for (WorkOrderTip tip : tips) {
				if (tip.isChecked()) {
					builder.append(tip.getType()).append(",");
				}
			}
			if (builder.length() > 0) {
				// 删除尾部逗号
				builder.setLength(builder.length() - 1);
			}
			params.put("workOrderTypeIds", builder.toString());
		}
		// Each end-time bound is optional and added on its own, so the range may be open on either
		// side. ObjectUtils.isEmpty treats both null and "" as empty.
		if (!ObjectUtils.isEmpty(endTimeStart)) {
			params.put("endTimeStart", endTimeStart);
		}
		if (!ObjectUtils.isEmpty(endTimeEnd)) {
			params.put("endTimeEnd", endTimeEnd);
		}
		mModel.searchWorkOrderList(params)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.compose(RxLifecycleUtils.bindToLifecycle(mRootView))
				.subscribe(new ResponseObserverHandleImpl<List<WorkOrderVo>>(rxErrorHandler) {
					@Override
					protected void handleData(List<WorkOrderVo> orders) {
						if (mRootView != null) {
							if (isRefresh) mRootView.hideLoading();
							mRootView.showWorkOrderList(pageNumber, orders, true);
						}
					}

					@Override
					protected void handleErrorMessage(BaseResponseModel.ModeErrorMessage message) {
						if (mRootView != null) {
							if (isRefresh) mRootView.hideLoading();
							mRootView.showListError(pageNumber, message);
						}
					}
				});
	}

	/**
	 * 派发选中的工单
	 */
	public void distributeWorkOrders(int dutyId, String dutyName, int orgId, List<WorkOrderVo> workOrders) {
		// Loading is shown on every dispatch, not only on refresh, and both callbacks hide it.
		if (null != mRootView) {
			mRootView.showLoading();
		}
		DistributeWorkOrderRequest request = new DistributeWorkOrderRequest();
		request.dutyId = dutyId;
		request.dutyName = dutyName;
		request.orgId = orgId;

		// Only the order ids are sent, each converted to a Long. An empty list sends an empty id
		// list.
		List<Long> ids = new ArrayList<>();
		for (WorkOrderVo vo : workOrders) {
			ids.add(Long.valueOf(vo.id));
		}
		request.ids = ids;
		mModel.distributeWorkOrder3(request)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.compose(RxLifecycleUtils.bindToLifecycle(mRootView))
				.subscribe(new ResponseObserverHandleImpl<String>(rxErrorHandler) {
					@Override
					protected void handleData(String result) {
						if (null != mRootView) {
							mRootView.hideLoading();
							// On success the view is asked to start refreshing the list; the
							// dispatched entries are not changed locally.
							mRootView.setListRefreshing(true);
						}
					}

					@Override
					protected void handleErrorMessage(BaseResponseModel.ModeErrorMessage message) {
						if (null != mRootView) {
							mRootView.hideLoading();
							// Dispatch failures go to showRequestError rather than showListError,
							// because no page number applies.
							mRootView.showRequestError(message);
						}
					}
				});
	}

	@Override
	public void onDestroy() {
		// The base teardown runs first. Nulling these fields afterwards means the presenter no
		// longer holds the application, the app manager or the error handler once it is destroyed.
		super.onDestroy();
		this.rxErrorHandler = null;
		this.appManager = null;
		this.application = null;
	}
}
