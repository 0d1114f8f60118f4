/*
 * Retrofit turns these annotated methods into the app's HTTP calls to the work-order, vehicle,
 * charging-station and account endpoints, and each call's result arrives wrapped in
 * BaseResponseModel<T>. Callers pass data in one of three shapes: a prebuilt okhttp3 RequestBody
 * sent as the payload, single @Query values, or a @QueryMap whose entries become URL query
 * parameters. Nearly every method returns an RxJava Observable, which sends nothing until it is
 * subscribed to. getUserInfoCall returns a plain Retrofit Call instead, so it can run
 * synchronously. Some endpoints are reachable through two methods: searchEmployeeOne through
 * getUserInfo(RequestBody) and getUserInfoCall, and queries/queryStations through both
 * searchStationList and queryStations.
 */
package com.quarero.app.mobje.work.mvp.model.api.service;

import com.quarero.app.mobje.work.mvp.model.api.Api;
import com.quarero.app.mobje.work.mvp.model.entity.BaseResponseModel;
import com.quarero.app.mobje.work.mvp.model.entity.DealerVo;
import com.quarero.app.mobje.work.mvp.model.entity.SpareUploadVo;
import com.quarero.app.mobje.work.mvp.model.entity.SpareVo;
import com.quarero.app.mobje.work.mvp.model.entity.StationElectricDataVo;
import com.quarero.app.mobje.work.mvp.model.entity.StationElectricOperatorListDataVo;
import com.quarero.app.mobje.work.mvp.model.entity.StationGasVo;
import com.quarero.app.mobje.work.mvp.model.entity.StationNearly;
import com.quarero.app.mobje.work.mvp.model.entity.StationWashVo;
import com.quarero.app.mobje.work.mvp.model.entity.WorkOrderVo;
import com.quarero.app.mobje.work.mvp.model.entity.response.ChargingDetailInfoResponse;
import com.quarero.app.mobje.work.mvp.model.entity.response.ChargingDeviceResponse;
import com.quarero.app.mobje.work.mvp.model.entity.response.ChargingInfoResponse;
import com.quarero.app.mobje.work.mvp.model.entity.response.CreateOrderTypeItem;
import com.quarero.app.mobje.work.mvp.model.entity.response.EmployeesResponse;
import com.quarero.app.mobje.work.mvp.model.entity.response.FaultInsideItem;
import com.quarero.app.mobje.work.mvp.model.entity.response.FaultsResponse;
import com.quarero.app.mobje.work.mvp.model.entity.response.MapEFencesResponse;
import com.quarero.app.mobje.work.mvp.model.entity.response.MapSearchHistoryResponse;
import com.quarero.app.mobje.work.mvp.model.entity.response.MapVehiclesResponse;
import com.quarero.app.mobje.work.mvp.model.entity.response.OfflineRecording;
import com.quarero.app.mobje.work.mvp.model.entity.response.QloudCredentialResponse;
import com.quarero.app.mobje.work.mvp.model.entity.response.QrCodeResponse;
import com.quarero.app.mobje.work.mvp.model.entity.response.SearchCarResponse;
import com.quarero.app.mobje.work.mvp.model.entity.response.VehicleVo;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import me.jessyan.armscomponent.commonservice.work.bean.User;
import me.jessyan.armscomponent.commonservice.work.bean.UserInfo;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface WorkIpiService {

    /**
     * @Description 登录
     */
    String loginPath = "m/login";
    @Headers("Domain-Name: " + Api.workDomain)
    @POST("workorder/employee/app/login")
    Observable<BaseResponseModel<User>> usePasswordLogin(@Body RequestBody body);

    /**
     * @Description 接车看板获取维修中工单列表
     */
    @Headers("Domain-Name: " + Api.workDomain)
    @GET("workorder/workOrder/m/appIndex")
    Observable<BaseResponseModel<List<WorkOrderVo>>> getHomeWorkOrderList(@Query("number") int number, @Query("size") int size);

    /**
     * @Description 根据车牌获取待处理工单列表
     */
    @Headers("Domain-Name: " + Api.workDomain)
    @GET("workorder/workOrder/m/findPendingWorkOrderByCarplate")
    Observable<BaseResponseModel<List<WorkOrderVo>>> getTodoWorkOrderList(@QueryMap Map<String, String> map);

    /**
     * @Description 获取工单列表
     */
    @Headers("Domain-Name: " + Api.workDomain)
    @GET("workorder/workOrder/m/searchMobileWorkOrderListPage")
    Observable<BaseResponseModel<List<WorkOrderVo>>> workOrderList(@QueryMap Map<String, String> map);

    /**
     * @Description 获取车辆历史工单
     */
    @Headers("Domain-Name: " + Api.workDomain)
    @GET("workorder/workOrder/m/searchVehicleHistoryWorkOrderListPage")
    Observable<BaseResponseModel<List<WorkOrderVo>>> getVehicleHistoryWorkOrderList(@QueryMap Map<String, Object> map);

    /**
     * @Description 新建工单
     */
    @Headers("Domain-Name: " + Api.workDomain)
    @POST("workorder/workOrder/m/createWorkOrder")
    Observable<BaseResponseModel<String>> createWorkOrder(@Body RequestBody body);


    /**
     * @Description 工单详情
     */
    @Headers("Domain-Name: " + Api.workDomain)
    @GET("workorder/workOrder/m/searchMobileWorkOrderOne")
    Observable<BaseResponseModel<WorkOrderVo>> workOrderDetail(@QueryMap Map<String, String> map);

    /**
     * @Description 开始充电
     */
    @Headers("Domain-Name: " + Api.workDomain)
    @POST("workorder/chargeStation/m/queryStartCharge")
    Observable<BaseResponseModel<ChargingInfoResponse>> queryStartCharging(@Body RequestBody body);


    /**
     * @Description 获取当前登录用户信息
     */
    @GET("m/enrollees/V3")
    @Headers("Domain-Name: " + Api.workDomain)
    Observable<BaseResponseModel<UserInfo>> getUserInfo();

    /**
     * @Description 获取用户信息
     */
    @Headers("Domain-Name: " + Api.workDomain)
    @POST("workorder/employee/app/searchEmployeeOne")
    Observable<BaseResponseModel<User>> getUserInfo(@Body RequestBody body);

    /**
     * @Description 获取用户信息,一份同步的
     */
    @Headers("Domain-Name: " + Api.workDomain)
    @POST("workorder/employee/app/searchEmployeeOne")
    Call<BaseResponseModel<User>> getUserInfoCall(@Body RequestBody body);

    /**
     * @Description 查询一车一码信息
     */
    @Headers("Domain-Name: " + Api.workDomain)
    @POST("workorder/chargeStation/m/queryEquipmentById")
    Observable<BaseResponseModel<ChargingDeviceResponse>> queryChargingDeviceInfo(@Body RequestBody body);

    /**
     * @Description 车辆电子围栏列表
     */
    @GET("workorder/vehicle/m/points")
    @Headers("Domain-Name: " + Api.workDomain)
    Observable<BaseResponseModel<MapEFencesResponse>> getMapEFences();

    /**
     * @Description 派单人输入工号、姓名查询员工列表
     */
    @Headers("Domain-Name: " + Api.workDomain)
    @POST("workorder/employee/app/getEmpByWorkOrderTypes")
    Observable<BaseResponseModel<List<EmployeesResponse>>> getEmpByWorkOrderTypes(@Body RequestBody body);

    /**
     * @Description 派单
     */
    @Headers("Domain-Name: " + Api.workDomain)
    @POST("workorder/workOrder/m/distributeWorkOrder")
    Observable<BaseResponseModel<String>> distributeWorkOrder(@Body RequestBody body);
    /**
     * @Description 退回工单
     */
    @Headers("Domain-Name: " + Api.workDomain)
    @POST("workorder/workOrder/m/returnWorkOrder")
    Observable<BaseResponseModel<String>> returnWorkOrder(@Body RequestBody body);

    /**
     * @Description 接收工单
     */
    @Headers("Domain-Name: " + Api.workDomain)
    @POST("workorder/workOrder/m/receiveWorkOrder")
    Observable<BaseResponseModel<String>> receiveWorkOrder(@Body RequestBody body);

    /**
     * @Description 开始工单
     */
    @Headers("Domain-Name: " + Api.workDomain)
    @POST("workorder/workOrder/m/startWorkOrder")
    Observable<BaseResponseModel<String>> startWorkOrder(@Body RequestBody body);

    /**
     * @Description 完成工单
     */
    @Headers("Domain-Name: " + Api.workDomain)
    @POST("workorder/workOrder/m/finishWorkOrder")
    Observable<BaseResponseModel<String>> finishWorkOrder(@Body RequestBody body);

    /**
     * @Description 接单辅助单
     */
    @GET("workorder/saveDetail/m/searchMobileDropDownBoxSaveDetailList")
    @Headers("Domain-Name: " + Api.workDomain)
    Observable<BaseResponseModel<List<CreateOrderTypeItem>>> getHelpOrderType();

    /**
     * @Description 接车单,提交表单
     */
    @Headers("Domain-Name: " + Api.workDomain)
    @POST("workorder/workOrderRepair/m/updateWorkOrderRepair")
    Observable<BaseResponseModel<String>> updateWorkOrderFix(@Body RequestBody body);

    /**
     * @Description 小修单,提交表单
     */
    @Headers("Domain-Name: " + Api.workDomain)
    @POST("workorder/workOrderSave/m/updateWorkOrderSave")
    Observable<BaseResponseModel<String>> updateWorkOrderRescue(@Body RequestBody body);

    /**
     * @Description 维护单,提交表单
     */
    @Headers("Domain-Name: " + Api.workDomain)
    @POST("workorder/workOrderMaintain/m/updateWorkOrderMaintain")
    Observable<BaseResponseModel<String>> updateWorkOrderMaintain(@Body RequestBody body);

    /**
     * @Description 巡检单,提交表单
     */
    @Headers("Domain-Name: " + Api.workDomain)
    @POST("workorder/workOrderPatrol/m/updateWorkOrderPatrol")
    Observable<BaseResponseModel<String>> updateWorkOrderRoute(@Body RequestBody body);

    /**
     * @Description 洗车单,提交表单
     */
    @Headers("Domain-Name: " + Api.workDomain)
    @POST("/workorder/workOrderClean/m/updateWorkOrderClean")
    Observable<BaseResponseModel<String>> updateWorkOrderClean(@Body RequestBody body);




    /**
     * @Description 根据工单ID查询故障类型明细
     */
    @Headers("Domain-Name: " + Api.workDomain)
    @POST("workorder/vehicleHitchDetail/m/searchVehicleHitchDetailList")
    Observable<BaseResponseModel<List<FaultsResponse>>> queryVehicleFaultById(@Body RequestBody body);
    /**
     * This endpoint and uploadSpareMissing combine two inputs. Each QueryMap entry is URL-encoded
     * into the query string, for example {workOrderId=12} becomes ?workOrderId=12. The RequestBody
     * is sent unchanged as the POST payload. Retrofit fails the request with an
     * IllegalArgumentException when a QueryMap key or value is null. Callers should therefore
     * leave out absent parameters rather than put null into the map. Because the result type is
     * BaseResponseModel<String>, any structured reply from the server must be parsed from that
     * string by the caller.
     */
    @Headers("Domain-Name: " + Api.workDomain)
    @POST("workorder/vehicleHitchDetail/m/submitVehicleHitchDetail")
    Observable<BaseResponseModel<String>> submitVehicleHitchDetail(@QueryMap Map<String, String> map, @Body RequestBody body);
    /**
     * @Description 车内条件类型
     */
    @Headers("Domain-Name: " + Api.workDomain)
    @POST("workorder/vehicleHitchDetail/m/interiorItemList")
    Observable<BaseResponseModel<List<FaultInsideItem>>> queryInteriorItemList();
    /**
     * @Description 根据VIN码获取车辆信息
     */
    @Headers("Domain-Name: " + Api.workDomain)
    @POST("workorder/vehicle/m/searchVehicleOne")
    Observable<BaseResponseModel<VehicleVo>> getVehicleInfoByVin(@Body RequestBody body);
    /**
     * Like distributeWorkOrder, returnWorkOrder, receiveWorkOrder, startWorkOrder and
     * finishWorkOrder, cancelling takes only a RequestBody and returns BaseResponseModel<String>,
     * and the caller builds the body. The Observable from Retrofit's RxJava adapter is cold, so
     * each subscription sends its own HTTP request. Subscribing twice, for example by
     * re-subscribing after a retry or sharing the Observable without share(), posts the
     * cancellation twice. Nothing is sent if no one subscribes. The outcome must be read from
     * BaseResponseModel's fields, because a non-2xx status arrives as an error on the Observable
     * instead.
     */
    @Headers("Domain-Name: " + Api.workDomain)
    @POST("workorder/workOrder/m/cancelWorkOrder")
    Observable<BaseResponseModel<String>> cancelWorkOrder(@Body RequestBody body);

    /**
     * @Description 获取历史搜索
     */
    @Headers("Domain-Name: " + Api.workDomain)
    @POST("workorder/vehicleSearch/m/searchVehicleSearchList")
    Observable<BaseResponseModel<List<MapSearchHistoryResponse>>> getSearchScreeningHistoryList(@Body RequestBody body);

    /**
     * @Description 移车单,提交表单
     */
    @Headers("Domain-Name: " + Api.workDomain)
    @POST("workorder/workOrderMove/m/updateWorkOrderMove")
    Observable<BaseResponseModel<String>> updateWorkOrderMoveCar(@Body RequestBody body);


    /**
     * @Description 修改密码
     */
    @Headers("Domain-Name: " + Api.workDomain)
    @POST("workorder/employee/app/updatePassword")
    Observable<BaseResponseModel<String>> updatePassword(@Body RequestBody body);


    /**
     * A GET whose filters all come from the map: each key is used verbatim as a query parameter
     * name, and parameters appear in the map's iteration order. An empty map sends the bare path
     * with no query string. The response is a list of DealerVo. Map<String, String> forces callers
     * to convert numbers such as page indexes to strings first. getVehicleHistoryWorkOrderList
     * accepts Map<String, Object>, and Retrofit converts those values to strings itself.
     */
    @Headers("Domain-Name: " + Api.workDomain)
    @GET("workorder/dealer/m/searchMobileDealerList")
    Observable<BaseResponseModel<List<DealerVo>>> searchDealerList(@QueryMap Map<String, String> map);

    @Headers("Domain-Name: " + Api.workDomain)
    @POST("/workorder/vehicle/m/queryStationVehicle")
    Observable<BaseResponseModel<List<VehicleVo>>> getStationCardListByNo(@QueryMap Map<String, String> map);

    /**
     * @Description 获取其他工单的内容类型
     */
    @Headers("Domain-Name: " + Api.workDomain)
    @GET("workorder/otherContentDetail/m/searchMobileDropDownBoxOtherContentDetailList")
    Observable<BaseResponseModel<List<CreateOrderTypeItem>>> getOtherOrderContentType();

    /**
     * @Description 配件明细列表查询
     */
    @Headers("Domain-Name: " + Api.workDomain)
    @POST("workorder/spareMissingDetail/m/searchSpareMissingDetailList")
    Observable<BaseResponseModel<List<SpareUploadVo>>> spareItemUploadList(@Body RequestBody body);

    /**
     * @Description 根据配件名称及配件代码查询配件库信息
     */
    @Headers("Domain-Name: " + Api.workDomain)
    @POST("workorder/spareMissingDetail/m/spareItemList")
    Observable<BaseResponseModel<List<SpareVo>>> spareItemList(@Body RequestBody body);
    /**
     * @Description 提交配件缺件明细
     */
    @Headers("Domain-Name: " + Api.workDomain)
    @POST("workorder/spareMissingDetail/m/submitSpareMissingDetail")
    Observable<BaseResponseModel<String>> uploadSpareMissing(@QueryMap Map<String, String> map,@Body RequestBody body);


    /**
     * @Description 其他工单,提交表单
     */
    @Headers("Domain-Name: " + Api.workDomain)
    @POST("workorder/workOrderOther/m/updateWorkOrderOther")
    Observable<BaseResponseModel<String>> updateWorkOrderOther(@Body RequestBody body);

    /**
     * @Description 上传头像
     */
    @Headers("Domain-Name: " + Api.workDomain)
    @POST("workorder/employee/app/changePhoto")
    Observable<BaseResponseModel<String>> changeHeaderPhoto(@Body RequestBody body);

    /**
     * @Description 更新手机号
     */
    @Headers("Domain-Name: " + Api.workDomain)
    @POST("workorder/employee/app/updateEmployee")
    Observable<BaseResponseModel<String>> changePhone(@Body RequestBody body);

    /**
     * @Description 修改密码
     */
    @Headers("Domain-Name: " + Api.workDomain)
    @POST("workorder/employee/app/changPassword")
    Observable<BaseResponseModel<String>> changPassword(@Body RequestBody body);

    /**
     * @Description 退出登录
     */
    @GET("m/enrollees/loginOut")
    @Headers("Domain-Name: " + Api.workDomain)
    Observable<BaseResponseModel<String>> loginOut();

    /**
     * @Description 更新员工在线离线状态
     */
    @Headers("Domain-Name: " + Api.workDomain)
    @POST("workorder/workAttendance/app/addWorkAttendance")
    Observable<BaseResponseModel<String>> updateUserOnlineStaus(@Body RequestBody body);


    /**
     * @Description 发送修改密码短信
     */
    @Headers("Domain-Name: " + Api.workDomain)
    @POST("workorder/employee/app/SendSms")
    Observable<BaseResponseModel<String>> getPwdSendSms(@Body  RequestBody body);

    /**
     * @Description 查询加油站
     */
    @GET("workorder/gasStation/m/searchMobileGasStationList")
    @Headers("Domain-Name: " + Api.workDomain)
    Observable<BaseResponseModel<List<StationGasVo>>> searchGasStationList(@QueryMap Map<String, String> map);

    /**
     * @Description 提交加油加氢工单表单
     */
    @Headers("Domain-Name: " + Api.workDomain)
    @POST("workorder/workOrderGas/m/updateWorkOrderGas")
    Observable<BaseResponseModel<String>> updateWorkOrderGas(@Body RequestBody body);


    /**
     * @Description 查询洗车站
     */
    @GET("workorder/carWash/m/searchMobileCarWashList")
    @Headers("Domain-Name: " + Api.workDomain)
    Observable<BaseResponseModel<List<StationWashVo>>> searchWashStationList(@QueryMap Map<String, String> map);

    /**
     * @Description 充电站高级搜索
     */
    @Headers("Domain-Name: " + Api.workDomain)
    @POST("workorder/chargeStation/m/queryStationInfo")
    Observable<BaseResponseModel<StationElectricDataVo>> searchElectricStationList(@Body RequestBody body);
    /**
     * @Description 查询车辆信息
     */
    @Headers("Domain-Name: " + Api.workDomain)
    @POST("workorder/vehicle/m/searchVehicleByWorkOrderId")
    Observable<BaseResponseModel<VehicleVo>> getVehicleInfoByOrderId(@Body RequestBody body);

    /**
     * @Description 根据工单获取电量、定位、修改时间、离线时间
     */
    @Headers("Domain-Name: " + Api.workDomain)
    @POST("workorder/vehicle/m/searchVehicleList")
    Observable<BaseResponseModel<MapVehiclesResponse>> getMapVehiclesList(@Body RequestBody body);
    /**
     * @Description 获取当前地图上的车辆信息
     * @param longitude : 经度
     * @param latitude : 纬度
     * @param radius : 筛选半径
     * @param departmentNo : 经销商和车企筛选
     * @param online ：是否在线
     */
    @GET("m/locationResources/listLVStationsCards")
    @Headers("Domain-Name: " + Api.workDomain)
    Observable<BaseResponseModel<MapVehiclesResponse>> getMapCarslist(@Query("longitude")double longitude, @Query("latitude")double latitude, @Query("radius")int radius, @Query("departmentNo")String departmentNo, @Query("online") String online);


    /**
     * @Description 查询站点列表
     */
    @Headers("Domain-Name: " + Api.workDomain)
    @POST("/workorder/vehicle/m/queryStations")
    Observable<BaseResponseModel<List<StationNearly>>> searchStationList(@QueryMap Map<String,String> maps);

    /**
     * @Description 查询站点列表
     */
    @Headers("Domain-Name: " + Api.workDomain)
    @POST("/workorder/vehicle/m/queryStations")
    Observable<BaseResponseModel<List<StationNearly>>> queryStations(@QueryMap Map<String,String> maps);

    /**
     * @Description 充电终止服务
     */
    @Headers("Domain-Name: " + Api.workDomain)
    @POST("workorder/chargeStation/m/queryStopCharge")
    Observable<BaseResponseModel<Object>> queryStopCharge(@QueryMap Map<String,String> maps);

    /**
     * @Description 充电站列表筛选
     */
    @Headers("Domain-Name: " + Api.workDomain)
    @POST("/workorder/vehicle/m/listNearlyStations")
    Observable<BaseResponseModel<List<StationNearly>>> searchNearlyStationList(@QueryMap Map<String,String> maps);

    /**
     * @Description 充电桩列表筛选
     */
    @Headers("Domain-Name: " + Api.workDomain)
    @POST("workorder/chargeStation/m/queryOperator")
    Observable<BaseResponseModel<StationElectricOperatorListDataVo>> queryOperator(@Body RequestBody body);

    /**
     * @Description 扫码充电
     */
    @Headers("Domain-Name: " + Api.workDomain)
    @POST("workorder/chargeStation/m/checkConnectorInfo")
    Observable<BaseResponseModel<QrCodeResponse>> queryQrConnectorInfo(@Body RequestBody body);

    /**
     * @Description 车辆定位(电弱，在线，离线), 设置车辆离线时间
     */
    @Headers("Domain-Name: " + Api.workDomain)
    @POST("/workorder/vehicle/m/vehicleOffline")
    Observable<BaseResponseModel<String>> setVehicleOffline(@QueryMap Map<String,String> maps);

    /**
     * @Description 车辆定位(电弱，在线，离线), 设置车辆在线时间
     */
    @Headers("Domain-Name: " + Api.workDomain)
    @POST("/workorder/vehicle/m/vehicleOnline")
    Observable<BaseResponseModel<String>> setVehicleOnline(@QueryMap Map<String,String> maps);

    /**
     * @Description 获取离线时间记录
     */
    @Headers("Domain-Name: " + Api.workDomain)
    @POST("/workorder/vehicle/m/vehicleOfflineReport")
    Observable<BaseResponseModel<List<OfflineRecording>>> getVehicleOfflineRecording(@QueryMap Map<String,String> maps);

    /**
     * @Description 充电设备详情
     */
    @Headers("Domain-Name: " + Api.workDomain)
    @POST("workorder/chargeStation/m/queryChargeInfoById")
    Observable<BaseResponseModel<ChargingDetailInfoResponse>> queryChargeInfoById(@QueryMap Map<String,String> maps);

    /**
     * @Description 获取云存储授权凭证
     */
    @Headers("Domain-Name: " + Api.workDomain)
    @POST("workorder/fileApi/getCredential")
    Observable<BaseResponseModel<QloudCredentialResponse>> getQloudCredential();

    /**
     * @Description 使用充电设备(启停)
     */
    @Headers("Domain-Name: " + Api.workDomain)
    @POST("workorder/chargeStation/m/chargeStatus")
    Observable<BaseResponseModel<String>> queryChargeStatus(@QueryMap Map<String,String> maps);

    /**
     * @Description 用户喜欢的自动终止电量
     */
    @Headers("Domain-Name: " + Api.workDomain)
    @POST("workorder/chargeStation/m/automaticStopCharge")
    Observable<BaseResponseModel<Integer>> setAutomaticStopCharge(@QueryMap Map<String,String> maps);

    /**
     * @Description 自动化上线时间
     */
    @Headers("Domain-Name: " + Api.workDomain)
    @POST("workorder/chargeStation/m/automaticOnline")
    Observable<BaseResponseModel<Integer>> setAutomaticOnline(@QueryMap Map<String,String> maps);

    /**
     * @Description 根据车牌号模糊搜索车辆
     */
    @Headers("Domain-Name: " + Api.workDomain)
    @POST("workorder/vehicle/m/searchByCarPlateLike")
    Observable<BaseResponseModel<List<SearchCarResponse>>> searchByCarPlateLike(@Body RequestBody body);
}
