/*
 * Supports reporting vehicle faults: the model lists existing faults for a vehicle and operator,
 * commits a list of FaultCommitRequest entries and loads the available fault items, while the view
 * shows photos by slot, the items, the faults and a completion signal.
 */
package com.quarero.app.mobje.work.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.quarero.app.mobje.work.mvp.model.entity.BaseResponseModel;
import com.quarero.app.mobje.work.mvp.model.entity.ImageEntity;
import com.quarero.app.mobje.work.mvp.model.entity.request.FaultCommitRequest;
import com.quarero.app.mobje.work.mvp.model.entity.response.FaultInsideItem;
import com.quarero.app.mobje.work.mvp.model.entity.response.FaultsResponse;

import io.reactivex.Observable;

import java.util.List;

public interface VehicleFaultContract {

  interface VehicleFaultModel extends IModel {

    /**
     * Identifiers pass as separate strings, vehic_Id, vehic_No and oprator_Id; commitFaults takes
     * the same first two.
     */
    Observable<BaseResponseModel<List<FaultsResponse>>> queryFaults(String vehic_Id,
        String vehic_No, String oprator_Id);

    Observable<BaseResponseModel<String>> commitFaults(String vehic_Id, String vehic_No,
        List<FaultCommitRequest> request);

    Observable<BaseResponseModel<List<FaultInsideItem>>> queryFaultItems();
  }

  interface VehicleFaultView extends IView {

    void showImage(int which, ImageEntity data);

    void showFaultItems(List<FaultInsideItem> data);

    void showFaults(List<FaultsResponse> data);

    void completeSubmit();
  }
}
