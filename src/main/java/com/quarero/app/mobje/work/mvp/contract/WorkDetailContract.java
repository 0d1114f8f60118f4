/*
 * Declares the two halves of the work-order detail screen's model-view split. View is the set of
 * callbacks that push loaded data, busy states, errors and messages into the screen. Model is the
 * set of server operations, each returning an RxJava Observable of BaseResponseModel. The halves
 * line up by type: for example, Model.queryVehicleInfo yields a VehicleVo, which is what
 * View.showVehicleInfo accepts, and View.showVehicleInfoError takes the failure form. Likewise,
 * queryStationWashList and queryDealerList feed showStationWashList and showDealerList.
 */
package com.quarero.app.mobje.work.mvp.contract;

import com.amap.api.location.AMapLocation;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.quarero.app.mobje.work.mvp.model.entity.BaseResponseModel;
import com.quarero.app.mobje.work.mvp.model.entity.DealerVo;
import com.quarero.app.mobje.work.mvp.model.entity.ImageEntity;
import com.quarero.app.mobje.work.mvp.model.entity.StationElectricDataVo;
import com.quarero.app.mobje.work.mvp.model.entity.StationElectricOperatorListDataVo;
import com.quarero.app.mobje.work.mvp.model.entity.StationGasVo;
import com.quarero.app.mobje.work.mvp.model.entity.StationWashVo;
import com.quarero.app.mobje.work.mvp.model.entity.WorkOrderVo;
import com.quarero.app.mobje.work.mvp.model.entity.request.BaseRequestBody;
import com.quarero.app.mobje.work.mvp.model.entity.request.CommIdRequest;
import com.quarero.app.mobje.work.mvp.model.entity.request.DistributeWorkOrderRequest;
import com.quarero.app.mobje.work.mvp.model.entity.request.FinishWorkOrderRequest;
import com.quarero.app.mobje.work.mvp.model.entity.request.ReturnWorkOrderRequest;
import com.quarero.app.mobje.work.mvp.model.entity.request.SearchElectricRequest;
import com.quarero.app.mobje.work.mvp.model.entity.request.UpdateWorkOrderCheckingRequest;
import com.quarero.app.mobje.work.mvp.model.entity.request.UpdateWorkOrderCleanRequest;
import com.quarero.app.mobje.work.mvp.model.entity.request.UpdateWorkOrderFixRequest;
import com.quarero.app.mobje.work.mvp.model.entity.request.UpdateWorkOrderGasRequest;
import com.quarero.app.mobje.work.mvp.model.entity.request.UpdateWorkOrderMaintainRequest;
import com.quarero.app.mobje.work.mvp.model.entity.request.UpdateWorkOrderMoveCarRequest;
import com.quarero.app.mobje.work.mvp.model.entity.request.UpdateWorkOrderOtherRequest;
import com.quarero.app.mobje.work.mvp.model.entity.request.UpdateWorkOrderRescueRequest;
import com.quarero.app.mobje.work.mvp.model.entity.response.QloudCredentialResponse;
import com.quarero.app.mobje.work.mvp.model.entity.response.VehicleVo;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

/**
 * Has no members of its own; it only groups the nested View and Model so the detail screen's
 * pieces can refer to WorkDetailContract.View and WorkDetailContract.Model.
 */
public interface WorkDetailContract {

    /**
     * Every error callback here takes a BaseResponseModel.ModeErrorMessage, while
     * showWarningMessage and showSuccessMessage take plain strings. Callbacks that carry data also
     * take an isFromNet flag, whose value is set by the caller. Busy states use one method with a
     * single boolean rather than separate start and stop methods. Maintain, gas, fix, clean and
     * checking updates each have both a busy setter and an error method, whereas rescue, other and
     * moveCar have only an error method. showUploadedImage takes an int position as well as the
     * ImageEntity, so a caller handling several images has to keep each index with its upload.
     */
    interface View extends IView {


        /**
         * show WorkOrdervo
         */
        void showWorkOrderDetail(WorkOrderVo workOrderVo,boolean isFromNet);

        /**
         * show station list
         */
        void showStationGasList(List<StationGasVo> gasStationVo, boolean isFromNet);

        /**
         * show error message
         */
        void showStationListError(BaseResponseModel.ModeErrorMessage error);

        /**
         * show vehicle info
         */
        void showVehicleInfo(VehicleVo vehicleVo, boolean isFromNet);

        /**
         * show error message
         */
        void showWorkOrderDetailError(BaseResponseModel.ModeErrorMessage error);

        /**
         * show vehicle info error message
         */
        void showVehicleInfoError(BaseResponseModel.ModeErrorMessage error);

        /**
         * show rescue  error message
         */
        void showRescueUpdateError(BaseResponseModel.ModeErrorMessage error);

        /**
         * show other error message
         */
        void showOtherUpdateError(BaseResponseModel.ModeErrorMessage error);

        /**
         * show moveCar error message
         */
        void showMoveCarUpdateError(BaseResponseModel.ModeErrorMessage error);

        /**
         * show maintain error message
         */
        void showMaintainUpdateError(BaseResponseModel.ModeErrorMessage error);

        /**
         * set maintain status
         */
        void setMaintainUpdating(boolean b);

        /**
         * set gas status
         */
        void setGasUpdating(boolean b);

        /**
         * Show updateGasError
         */
        void showGasUpdateError(BaseResponseModel.ModeErrorMessage error);

        /**
         * setFixUpdating
         */
        void setFixUpdating(boolean b);

        /**
         * Show updateFixError
         */
        void showFixUpdateError(BaseResponseModel.ModeErrorMessage error);

        /**
         * set cleanupdating
         */
        void setCleanUpdating(boolean b);


        /**
         * Show ClearUpdateError
         */
        void showCleanUpdateError(BaseResponseModel.ModeErrorMessage error);

        /**
         * set CheckingUpdating
         */
        void setCheckingUpdating(boolean b);

        /**
         * Show CheckingUpdateError
         */
        void showCheckingUpdateError(BaseResponseModel.ModeErrorMessage error);

        /**
         * setSearching
         */
        void setSearching(boolean b);

        /**
         * Show SearchElectricError
         */
        void showSearchElectricError(BaseResponseModel.ModeErrorMessage error);

        /**
         * setReturning
         */
        void setReturning(boolean b);

        /**
         * ShowReturnError
         */
        void showReturnError(BaseResponseModel.ModeErrorMessage error);

        /**
         * setFinishing
         */
        void setFinishing(boolean b);

        /**
         * ShowFinishError
         */
        void showFinishError(BaseResponseModel.ModeErrorMessage error);

        /**
         * setDistributing
         */
        void setDistributing(boolean b);

        /**
         * Show DistributeError
         */
        void showDistributeError(BaseResponseModel.ModeErrorMessage error);

        /**
         * Set CommandRunning
         */
        void setCommandRunning(boolean b);

        /**
         * ShowCmdError
         */
        void showCommandError(BaseResponseModel.ModeErrorMessage error);

        /**
         * ShowwarningMsg
         */
        void showWarningMessage(String message);

        /**
         * ShowSucMsg
         */
        void showSuccessMessage(String message);


        /**
         * show eletricData
         */
        void showElectricData(StationElectricDataVo stationElectricDataVo, boolean isFromNet);

        /**
         * show finishflag
         */
        void showFinishFlag(WorkOrderVo.FinishFlag flag, boolean isFromNet);

        /**
         * setOperatorLoading
         */
        void setOperatorLoading(boolean b);

        /**
         * show msg
         */
        void showOperatorListError(BaseResponseModel.ModeErrorMessage message);

        /**
         * Show uploadingimage is doing
         */
        void setImageUploading(boolean b);

        /**
         * Show upload image error
         */
        void showImageUploadError(BaseResponseModel.ModeErrorMessage modeErrorMessage);

        /**
         * Show uploaded imageKey
         */
        void showUploadedImage(int position, ImageEntity imageEntity);

        /**
         * 显示清洁站列表
         */
        void showStationWashList(List<StationWashVo> stationWashList, boolean isFromNet);

        /**
         * 显示失败信息
         */
        void showStationWashError(BaseResponseModel.ModeErrorMessage error);

        /**
         * 显示服务站列表
         */
        void showDealerList(List<DealerVo> dealerList, boolean isFromNet);

        /**
         * 显示失败信息
         */
        void showDelerListError(BaseResponseModel.ModeErrorMessage message);

        /**
         * 显示地理位置
         */
        void showLocation(AMapLocation location);
        
    }

    /**
     * Every operation returns an Observable of BaseResponseModel, and the payload type follows the
     * call. Start, distribute, finish, return, cancel, status, remark and the per-type updates
     * yield a String. The queries yield their entity or list, such as StationElectricDataVo for
     * searchElectricData. Inputs come in three shapes: typed request objects, which include every
     * method whose name ends in 2; flat Map<String, String> parameters; and, for
     * setWorkOrderStatus, a raw long id with a String status. queryQloudCredential takes no
     * argument. Each update type has its own request class.
     */
    interface Model extends IModel {

        /**
         * 更新工单状态
         */
        Observable<BaseResponseModel<String>> setWorkOrderStatus(long workorderId, String status);


        /**
         * 查询电操工列表
         */
        Observable<BaseResponseModel<StationElectricOperatorListDataVo>>
                             queryElectricOperatorList(BaseRequestBody request);

        /**
         * 开始工单2
         */
        Observable<BaseResponseModel<String>> startWorkOrder2(CommIdRequest commIdRequest);


        /**
         * 派发工单2
         */
        Observable<BaseResponseModel<String>> distributeWorkOrder2(
                DistributeWorkOrderRequest distributeWorkOrderRequest);

        /**
         * 完成工单接口2
         */
        Observable<BaseResponseModel<String>> finishWorkOrder2(FinishWorkOrderRequest finishWorkOrder);

        /**
         * 退单接口2
         */
        Observable<BaseResponseModel<String>> returnWorkOrder2(ReturnWorkOrderRequest returnWorkOrder);


        /**
         * 查询电子工单信息
         */
        Observable<BaseResponseModel<StationElectricDataVo>> searchElectricData(SearchElectricRequest rq);

        /**
         * 更新检查工单数据2
         */
        Observable<BaseResponseModel<String>> updateWorkOrderChecking(
                        UpdateWorkOrderCheckingRequest updateWorkOrderCheckingRequest);

        /**
         * 更新清洁工单数据2
         */
        Observable<BaseResponseModel<String>> updateWorkOrderClean2(
                         UpdateWorkOrderCleanRequest updateWorkOrderCleanRequest);

        /**
         * 更新维修工单数据2
         */
        Observable<BaseResponseModel<String>> updateWorkOrderFix2(
                                            UpdateWorkOrderFixRequest updateWorkOrderFixRequest);

        /**
         * 更新加气工单数据2
         */
        Observable<BaseResponseModel<String>> updateWorkOrderGas2(
                                                 UpdateWorkOrderGasRequest updateWorkOrderGasRequest);


        /**
         * 更新保养工单数据2
         */
        Observable<BaseResponseModel<String>> updateWorkOrderMaintain2(
                UpdateWorkOrderMaintainRequest updateWorkOrderMaintainRequest);


        /**
         * 更新挪车工单数据2
         */
        Observable<BaseResponseModel<String>> updateWorkOrderMoveCar2(
                UpdateWorkOrderMoveCarRequest updateWorkOrderMoveCarRequest);

        /**
         * 更新其它工单数据2
         */
        Observable<BaseResponseModel<String>> updateWorkOrderOther2(
                UpdateWorkOrderOtherRequest updateWorkOrderOtherRequest);

        /**
         * 更新救援工单2
         */
        Observable<BaseResponseModel<String>> updateWorkOrderRescue2(
                UpdateWorkOrderRescueRequest updateWorkOrderRescueRequest);

        /**
         * fetch WorkOrderDetail
          */
        Observable<BaseResponseModel<WorkOrderVo>> queryWorkOrderDetail(Map<String,String> map);

        /**
         * queryStationGasList
         */
        Observable<BaseResponseModel<List<StationGasVo>>> queryStationGasList(Map<String,String> map);

        /**
         * 获取鉴权
         */
        Observable<BaseResponseModel<QloudCredentialResponse>> queryQloudCredential();

        /**
         * 请求车辆信息
         */
        Observable<BaseResponseModel<VehicleVo>> queryVehicleInfo(CommIdRequest entity);

        /**
         * query stationlist
         */
        Observable<BaseResponseModel<List<StationWashVo>>> queryStationWashList(Map<String, String> params);

        /**
         * query delerlist
         */
        Observable<BaseResponseModel<List<DealerVo>>> queryDealerList(Map<String, String> params);

        /**
         * 批量修改备注
         */
        Observable<BaseResponseModel<String>> updateWorkOrderRemark(Map<String, String> params);

        /**
         * 取消工单
         */
        Observable<BaseResponseModel<String>> cancelWorkOrder2(CommIdRequest commIdRequest);
    }
}
