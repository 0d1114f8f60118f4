/*
 * Supports creating a work order: the model submits a CreateOrderRequest and loads employees,
 * order types and order categories, and the view shows those lists plus a submit confirmation.
 */
package com.quarero.app.mobje.work.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.quarero.app.mobje.work.mvp.model.entity.BaseResponseModel;
import com.quarero.app.mobje.work.mvp.model.entity.request.CreateOrderRequest;
import com.quarero.app.mobje.work.mvp.model.entity.request.EmployeesRequest;
import com.quarero.app.mobje.work.mvp.model.entity.response.CreateOrderTypeItem;
import com.quarero.app.mobje.work.mvp.model.entity.response.EmployeesResponse;

import io.reactivex.Observable;

import java.util.List;

public interface CreateOrderContract {

  interface CreateOrderModel extends IModel {

    Observable<BaseResponseModel<String>> createOrder(CreateOrderRequest requests);


    Observable<BaseResponseModel<List<EmployeesResponse>>> queryEmployees(
        EmployeesRequest params);

    /**
     * Types and categories share the CreateOrderTypeItem shape, which is why showOrderTypes takes
     * an int request to tell the two results apart.
     */
    Observable<BaseResponseModel<List<CreateOrderTypeItem>>> queryOrderTypes();

    Observable<BaseResponseModel<List<CreateOrderTypeItem>>> queryOrderCategories();
  }

  interface CreateOrderView extends IView {

    void showOrderTypes(int request, List<CreateOrderTypeItem> data);

    void completeSubmit();

    /**
     * isFirstPage and type travel with each page so the view can tell a fresh list from a
     * continuation and which list the page belongs to.
     */
    void showEmployees(boolean isFirstPage, int type, List<EmployeesResponse> employees);
  }
}
