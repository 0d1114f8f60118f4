/*
 * Base for the order detail fragments. It wraps each fragment's view in a LoadSir load layout,
 * binds its ButterKnife fields, and has Dagger inject the shared WorkDetailPresenter. It answers
 * the loading and message callbacks of WorkDetailContract.View with a LoadingDialog made on first
 * use and with showTip. Subclasses supply initListeners, refreshViews and reloadData. reloadData
 * runs when the user taps a LoadSir state view, and the view returned to the system is the load
 * layout, not the inflated view.
 */
package com.quarero.app.mobje.work.mvp.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jess.arms.base.BaseFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.quarero.app.mobje.work.R;
import com.quarero.app.mobje.work.di.component.DaggerWorkDetailComponent;
import com.quarero.app.mobje.work.mvp.contract.WorkDetailContract;
import com.quarero.app.mobje.work.mvp.model.entity.BaseResponseModel;
import com.quarero.app.mobje.work.mvp.model.entity.WorkOrderVo;
import com.quarero.app.mobje.work.mvp.model.entity.response.VehicleVo;
import com.quarero.app.mobje.work.mvp.presenter.WorkDetailPresenter;
import com.quarero.app.mobje.work.mvp.ui.view.CommonImageDialog;
import com.quarero.app.mobje.work.mvp.ui.view.dialog.MaterialDialog;

import me.jessyan.armscomponent.commonres.dialog.LoadingDialog;

public abstract class OrderCommonFragment extends BaseFragment<WorkDetailPresenter> implements WorkDetailContract.View {
	long orderId;
	Unbinder unbinder;

	WorkOrderVo workOrder;
	VehicleVo vehicle;

	/**
	 * Set in onCreateView. Subclasses call showCallback on it to switch the wrapper between its
	 * content and its state views.
	 */
	protected LoadService loadService;
	/**
	 * Stays null until showLoadingDialog first runs, and is then reused for the life of the
	 * fragment.
	 */
	protected LoadingDialog loadingDialog = null;

	CommonImageDialog imageDialog;
	MaterialDialog materialDialog;

	int retryCount = 0;
	int pendingCount = 0;

	/**-------------------------------------------------- life cycle of fragment --------------------------------------------------**/

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Binding is done on the view that super returns, and register then wraps that same view,
		// so the bound fields point into the content inside the load layout.
		View view = super.onCreateView(inflater, container, savedInstanceState);
		unbinder = ButterKnife.bind(this, view);
		// Any tap on a LoadSir state view is routed to the subclass through reloadData, which
		// receives the tapped view.
		loadService = LoadSir.getDefault().register(view, new Callback.OnReloadListener() {
			@Override
			public void onReload(View v) {
				reloadData(v);
			}
		});
		// The wrapper becomes the fragment's root, so the content is seen only once a subclass
		// switches the wrapper to its success state.
		return loadService.getLoadLayout();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// A loading dialog that is still up when the view goes away is dismissed before the fields
		// are cleared.
		hideLoadingDialog();
		// Clears the bound fields. The generated binding throws if it is unbound a second time.
		unbinder.unbind();
	}

	@Override
	public void setupFragmentComponent(@NonNull AppComponent appComponent) {
		// Builds the work detail component from the app component, with this fragment as the
		// contract view. injectOrderCommon then receives this fragment for member injection.
		DaggerWorkDetailComponent.builder()
				.appComponent(appComponent)
				.view(this)
				.build()
				.injectOrderCommon(this);
	}

	protected abstract void initListeners();
	protected abstract void refreshViews();
	protected abstract void reloadData(View view);

	/**-------------------------------------------------- public ui to show --------------------------------------------------**/

	public void showLoadingDialog() {
		// Creating the dialog needs a context, so the first call must come while getContext is
		// non-null.
		if (loadingDialog == null) {
			loadingDialog = new LoadingDialog(getContext(), R.layout.public_dialog_loading);
		}
		// Showing is skipped while the fragment is not added, but the dialog created above is kept
		// for a later call.
		if (isAdded()) {
			loadingDialog.showWithTimeout(false);
		}
	}

	public void hideLoadingDialog() {
		// Does nothing if the dialog was never created, so onDestroyView can call it whether or
		// not loading was ever shown.
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}

	public void showTip(String message) {
		ArmsUtils.d(b, message);
	}

	/** The message callback of the view contract, for the fragments that show it no other way. */
	@Override
	public void showMessage(@NonNull String message) {
		showTip(message);
	}

	/**-------------------------------------------------- public ui to show --------------------------------------------------**/

	@Override
	public void showLoading() {
		// The presenter's loading callbacks map straight onto the shared dialog, so a subclass
		// gets them without overriding anything.
		showLoadingDialog();
	}

	@Override
	public void hideLoading() {
		hideLoadingDialog();
	}

	/**
	 * Contract callbacks most order fragments do not react to; a fragment that does overrides them.
	 */
	@Override
	public void showVehicleInfoError(BaseResponseModel.ModeErrorMessage error) {
	}

	@Override
	public void setMaintainUpdating(boolean b) {
	}

	@Override
	public void showStationWashError(BaseResponseModel.ModeErrorMessage error) {
	}

	@Override
	public void showDelerListError(BaseResponseModel.ModeErrorMessage message) {
	}

}
