/*
 * Submits a punch request and reports the result to the punch view. submitPunch shows loading and
 * sends the request through the model, with the stream switched by RxUtil.ioToMainThread and tied
 * to the view's lifecycle. On success it hides loading and calls onPunchComplete; on failure it
 * hides loading and shows the server's error text. onDestroy drops the injected references after
 * the base teardown.
 */
package com.quarero.app.mobje.work.mvp.presenter;

import android.app.Application;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.RxLifecycleUtils;
import com.quarero.app.mobje.work.app.ResponseObserverHandleImpl;
import com.quarero.app.mobje.work.mvp.contract.WorkPunchContract;
import com.quarero.app.mobje.work.mvp.model.entity.BaseResponseModel;
import com.quarero.app.mobje.work.mvp.model.entity.request.PunchRequest;

import javax.inject.Inject;

import me.jessyan.armscomponent.commonsdk.utils.RxUtil;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@ActivityScope
public class WorkPunchPresenter extends BasePresenter<WorkPunchContract.WorkPunchModel, WorkPunchContract.WorkPunchView> {
	@Inject
	RxErrorHandler rxErrorHandler;
	@Inject
	AppManager appManager;
	@Inject
	Application application;

	@Inject
	public WorkPunchPresenter(WorkPunchContract.WorkPunchModel model, WorkPunchContract.WorkPunchView rootView) {
		super(model, rootView);
	}

	@Override
	public void onDestroy() {
		// The base teardown runs before these fields are cleared, so it can still use them.
		// Afterwards the presenter no longer holds the application or app manager.
		super.onDestroy();
		this.rxErrorHandler = null;
		this.appManager = null;
		this.application = null;
	}

	/**
	 * 提交打点
	 */
	public void submitPunch(final PunchRequest pr) {
		// No null check is made here, so the view must still be attached when submitPunch is
		// called.
		mRootView.showLoading();
		mModel.punchClock(pr)
				.compose(RxUtil.ioToMainThread())
				.compose(RxLifecycleUtils.bindToLifecycle(mRootView))
				.subscribe(new ResponseObserverHandleImpl<String>(rxErrorHandler) {
					@Override
					protected void handleData(String result) {
						if (mRootView != null) {
							mRootView.hideLoading();
							mRootView.onPunchComplete();
						}
					}

					@Override
					protected void handleErrorMessage(BaseResponseModel.ModeErrorMessage message) {
						// Returns early if the view is detached; otherwise it shows the errmsg
						// text carried in the response's error message.
						if (mRootView == null) return;
						mRootView.hideLoading();
						mRootView.showMessage(message.getErrmsg());
					}
				});
	}
}
