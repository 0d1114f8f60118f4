/*
 * Drives the order-creation screen. Each public method does the same steps: show loading on the
 * view, call one model query or submission, compose the thread-switching and lifecycle
 * transformers, and report back through view callbacks. Every success and error handler returns
 * early when mRootView is null, so nothing is pushed to a missing view. Order types and order
 * categories both reach the view through showOrderTypes, told apart by the first argument, 1 or 2.
 * The error handler, app manager and application are assigned after construction and set to null
 * again in onDestroy.
 */
package com.quarero.app.mobje.work.mvp.presenter;

import android.app.Application;

import com.blankj.utilcode.util.ObjectUtils;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.RxLifecycleUtils;
import com.quarero.app.mobje.work.app.ResponseObserverHandleImpl;
import com.quarero.app.mobje.work.mvp.contract.CreateOrderContract;
import com.quarero.app.mobje.work.mvp.model.entity.BaseResponseModel;
import com.quarero.app.mobje.work.mvp.model.entity.request.CreateOrderRequest;
import com.quarero.app.mobje.work.mvp.model.entity.request.EmployeesRequest;
import com.quarero.app.mobje.work.mvp.model.entity.response.CreateOrderTypeItem;
import com.quarero.app.mobje.work.mvp.model.entity.response.EmployeesResponse;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.jessyan.armscomponent.commonsdk.utils.RxUtil;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@ActivityScope
public class CreateOrderPresenter extends BasePresenter<CreateOrderContract.CreateOrderModel, CreateOrderContract.CreateOrderView> {
    /**
     * Handed to each ResponseObserverHandleImpl created below. It is null after onDestroy, so no
     * load or submit method may start after teardown.
     */
    @Inject
    RxErrorHandler errorHandler;
    /**
     * Field-injected like errorHandler, not passed through the constructor. It is cleared in
     * onDestroy together with the other two fields.
     */
    @Inject
    AppManager mAppManager;
    @Inject
    Application mApplication;


    @Inject
    public CreateOrderPresenter(CreateOrderContract.CreateOrderModel model, CreateOrderContract.CreateOrderView rootView) {
        super(model, rootView);
    }

    /**
     * Runs the base teardown first, then drops the three injected references so the presenter no
     * longer holds the Application or the app manager.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        this.mAppManager = null;
        this.mApplication = null;
    }

    /**
     * 提交工单
     */
    public void createOrder(CreateOrderRequest request) {
        // Shown without a null check, unlike the loaders below. Both overridden handlers hide it
        // again, on success and on a server error message.
        mRootView.showLoading();
        mModel.createOrder(request)
                .compose(RxUtil.ioToMainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ResponseObserverHandleImpl<String>(errorHandler) {
                    @Override
                    protected void handleData(String data) {
                        if (null == mRootView) {
                            return;
                        }
                        mRootView.hideLoading();
                        mRootView.showMessage("工单派发成功");
                        mRootView.completeSubmit();
                    }

                    @Override
                    protected void handleErrorMessage(BaseResponseModel.ModeErrorMessage message) {
                        if (null == mRootView) {
                            return;
                        }
                        mRootView.hideLoading();
                        mRootView.showMessage(message.getErrmsg());
                    }
                });
    }

    /**
     * 获取可派单的员工
     *
     * @param orgId      组织机构id
     */
    public void loadEmployees(final boolean isRefresh, final int pageNumber, int pageSize, String userName, Integer orgId, ArrayList<Integer> typeList) {
        // Only a refresh shows the loading indicator, so loading later pages stays silent. Both
        // handlers hide it under the same isRefresh test, which keeps show and hide paired.
        if (null != mRootView && isRefresh) {
            mRootView.showLoading();
        }
        // Builds the paged query. size and number are always set. orgId, name and workTypeId stay
        // unset when their inputs are null or empty. An orgId of 0 is not empty, so it is sent.
        EmployeesRequest request = new EmployeesRequest();
        request.size = pageSize;
        request.number = pageNumber;
        if (!ObjectUtils.isEmpty(orgId)) {
            request.orgId = orgId;
        }
        if (!ObjectUtils.isEmpty(userName)) {
            request.name = userName;
        }
        // Joins the type ids with commas, then cuts the trailing comma by shortening the length by
        // one. For example, [3, 7] builds "3,7," and becomes "3,7". The size check matters here:
        // with an empty list the length would be 0, and setLength(-1) would throw.
        if (null != typeList && typeList.size() > 0) {
            // 以逗号拼接工单类型id
            StringBuilder stringBuilder = new StringBuilder();
            for (Integer integer : typeList) {
                stringBuilder.append(integer);
                stringBuilder.append(",");
            }
            stringBuilder.setLength(stringBuilder.length() - 1);
            request.workTypeId = stringBuilder.toString();
        }
        mModel.queryEmployees(request)
                .compose(RxUtil.ioToMainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ResponseObserverHandleImpl<List<EmployeesResponse>>(errorHandler) {
                    @Override
                    protected void handleData(List<EmployeesResponse> data) {
                        if (null == mRootView) {
                            return;
                        }
                        if (isRefresh) {
                            mRootView.hideLoading();
                        }
                        // A null payload is replaced with an empty list, so on success the view
                        // always gets a non-null list together with true. pageNumber is passed
                        // back unchanged with it.
                        List<EmployeesResponse> list = data;
                        if (null == data) {
                            list = new ArrayList<>(0);
                        }
                        mRootView.showEmployees(true, pageNumber, list);
                    }

                    @Override
                    protected void handleErrorMessage(BaseResponseModel.ModeErrorMessage message) {
                        if (null == mRootView) {
                            return;
                        }
                        if (isRefresh) {
                            mRootView.hideLoading();
                        }
                        mRootView.showMessage(message.getErrmsg());
                        // On a server error the view gets false and a null list for the same
                        // pageNumber, after the message has been shown.
                        mRootView.showEmployees(false, pageNumber, null);
                    }
                });
    }

    /**
     * 获取工单类型
     */
    public void loadOrderTypes() {
        // Loading is shown only when a view is attached. The result is delivered with 1 as the
        // first argument of showOrderTypes.
        if (null != mRootView) {
            mRootView.showLoading();
        }
        mModel.queryOrderTypes().compose(RxUtil.ioToMainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ResponseObserverHandleImpl<List<CreateOrderTypeItem>>(errorHandler) {
                    @Override
                    protected void handleData(List<CreateOrderTypeItem> data) {
                        if (null == mRootView) {
                            return;
                        }
                        mRootView.hideLoading();
                        mRootView.showOrderTypes(1, data);
                    }

                    @Override
                    protected void handleErrorMessage(BaseResponseModel.ModeErrorMessage message) {
                        if (null == mRootView) {
                            return;
                        }
                        mRootView.hideLoading();
                        // The "" + prefix turns a null errmsg into the text "null" instead of
                        // passing null to showMessage.
                        mRootView.showMessage("" + message.getErrmsg());
                    }
                });
    }

    /**
     * 获取工单类别
     */
    public void loadOrderCategories() {
        if (null != mRootView) {
            mRootView.showLoading();
        }
        mModel.queryOrderCategories().compose(RxUtil.ioToMainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ResponseObserverHandleImpl<List<CreateOrderTypeItem>>(errorHandler) {
                    @Override
                    protected void handleData(List<CreateOrderTypeItem> data) {
                        if (null == mRootView) {
                            return;
                        }
                        mRootView.hideLoading();
                        // Categories reuse showOrderTypes with 2 as the first argument. The view
                        // must branch on that value to tell them from the types delivered with 1.
                        mRootView.showOrderTypes(2, data);
                    }

                    @Override
                    protected void handleErrorMessage(BaseResponseModel.ModeErrorMessage message) {
                        if (null == mRootView) {
                            return;
                        }
                        mRootView.hideLoading();
                        mRootView.showMessage(message.getErrmsg());
                    }
                });
    }

}
