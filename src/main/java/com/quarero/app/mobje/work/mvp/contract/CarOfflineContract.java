/*
 * Pairs a model and a view for taking a vehicle offline. The model submits offline requests, looks
 * up nearby stations, lists offline records and updates their status, each taking a string map and
 * returning an RxJava Observable of BaseResponseModel. The view receives the unwrapped results: a
 * completion signal, pages of stations, photos and the record list.
 */
package com.quarero.app.mobje.work.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.quarero.app.mobje.work.mvp.model.entity.BaseResponseModel;
import com.quarero.app.mobje.work.mvp.model.entity.ImageEntity;
import com.quarero.app.mobje.work.mvp.model.entity.StationNearly;
import com.quarero.app.mobje.work.mvp.model.entity.response.OfflineRecording;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface CarOfflineContract {

  interface CarOfflineModel extends IModel {

    Observable<BaseResponseModel<String>> submitOffline(Map<String, String> params);

    Observable<BaseResponseModel<List<StationNearly>>> queryNearbyStations(
        Map<String, String> params);

    Observable<BaseResponseModel<List<OfflineRecording>>> queryOfflineRecords(
        Map<String, String> params);

    Observable<BaseResponseModel<String>> updateOfflineStatus(Map<String, String> params);
  }

  interface CarOfflineView extends IView {

    void completeSubmit();

    /**
     * isFirst tells the view whether this list is a first page, so it can choose between resetting
     * its list and appending to it.
     */
    void showNearbyStations(List<StationNearly> stations, boolean isFirst);

    /**
     * which identifies the slot the image belongs to, so one callback can serve several photos on
     * the same screen.
     */
    void showPhoto(int which, ImageEntity image);

    void showRecordings(List<OfflineRecording> recordings);
  }
}
