/*
 * Declares the work-order list screen's view callbacks and the model calls that fetch, search and
 * distribute orders. List results and list errors both carry an int requestType, so replies to
 * different kinds of list request can be told apart by the view.
 */
package com.quarero.app.mobje.work.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.quarero.app.mobje.work.mvp.model.entity.BaseResponseModel;
import com.quarero.app.mobje.work.mvp.model.entity.WorkOrderVo;
import com.quarero.app.mobje.work.mvp.model.entity.request.DistributeWorkOrderRequest;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface WorkListContract {

    interface View extends IView {

        void showWorkOrderList(int requestType,List<WorkOrderVo> workOrderlist, boolean isFromNet);
        
        /**
         * Carries the same requestType as showWorkOrderList, unlike showRequestError below, which
         * has no request type.
         */
        void showListError(int requestType, BaseResponseModel.ModeErrorMessage error);

       void showRequestError(BaseResponseModel.ModeErrorMessage error);

        void setListRefreshing(boolean b);

        /**
         * Row list refresh is complete
         */
        void onRefreshComplete();

        /**
         * Row list load is complete
         */
        void onLoadMoreComplete();

        
    }

    /**
     * Three of the four calls return a List of WorkOrderVo, while distributeWorkOrder3 returns
     * only a String payload. searchWorkOrderList alone accepts Map<String, Object>, so its values
     * need not be strings.
     */
    interface Model extends IModel {
        Observable<BaseResponseModel<List<WorkOrderVo>>> queryWorkOrderList(Map<String, String> params);

        Observable<BaseResponseModel<String>> distributeWorkOrder3(DistributeWorkOrderRequest orderRequest);

        /**
         *  搜索工单
         */
        Observable<BaseResponseModel<List<WorkOrderVo>>> searchWorkOrderList(Map<String, Object> params);

        /**
         * fetch my WorkOrderList
          */
        Observable<BaseResponseModel<List<WorkOrderVo>>> queryMyWorkOrderList(Map<String,String> requsetEntity);
    }
}
