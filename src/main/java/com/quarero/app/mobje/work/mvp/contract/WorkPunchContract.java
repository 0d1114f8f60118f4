/*
 * Pairs a view that has a single completion callback with a model that has one punchClock call,
 * which sends a PunchRequest and returns an Observable of BaseResponseModel with a String payload.
 */
package com.quarero.app.mobje.work.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.quarero.app.mobje.work.mvp.model.entity.BaseResponseModel;
import com.quarero.app.mobje.work.mvp.model.entity.request.PunchRequest;

import io.reactivex.Observable;

public interface WorkPunchContract {

    interface WorkPunchView extends IView {

        void onPunchComplete();
    }

    interface WorkPunchModel extends IModel {
        Observable<BaseResponseModel<String>> punchClock(PunchRequest punchRequest);
    }
}
