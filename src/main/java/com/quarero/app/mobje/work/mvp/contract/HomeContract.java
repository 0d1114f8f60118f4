/*
 * Feeds the home screen: the model pages work orders by page number and type, loads station
 * operators from a BaseRequestBody and logs in, while the view shows work orders, an image and a
 * refresh-finished signal.
 */
package com.quarero.app.mobje.work.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.quarero.app.mobje.work.mvp.model.entity.BaseResponseModel;
import com.quarero.app.mobje.work.mvp.model.entity.ImageEntity;
import com.quarero.app.mobje.work.mvp.model.entity.StationElectricOperatorListDataVo;
import com.quarero.app.mobje.work.mvp.model.entity.WorkOrderVo;
import com.quarero.app.mobje.work.mvp.model.entity.request.BaseRequestBody;
import com.quarero.app.mobje.work.mvp.model.entity.request.LoginRequest;

import io.reactivex.Observable;

import java.util.List;

import me.jessyan.armscomponent.commonservice.work.bean.User;

public interface HomeContract {

  interface HomeModel extends IModel {

    /**
     * page and type are plain ints, so the caller tracks paging itself; showWorkOrders' flag then
     * tells the view whether a first page arrived.
     */
    Observable<BaseResponseModel<List<WorkOrderVo>>> queryWorkOrders(int page, int type);

    Observable<BaseResponseModel<StationElectricOperatorListDataVo>> queryStationOperators(
        BaseRequestBody method);

    Observable<BaseResponseModel<User>> login(LoginRequest loginRequest);
  }

  interface HomeView extends IView {

    void showImage(ImageEntity data);

    void showWorkOrders(List<WorkOrderVo> data, boolean finishFitstPage);

    /**
     * Lets the view end a refresh on its own, apart from whether any orders were shown.
     */
    void onRefreshComplete();
  }
}
