/*
 * Base for fragments that bind their views with ButterKnife after the parent class builds the
 * view, and that share one loading dialog created on first use. onCreateView binds and keeps the
 * Unbinder. onDestroyView hides the dialog and then releases the bindings, so the bound view
 * fields are cleared each time the view is torn down.
 */
package com.quarero.app.mobje.work.mvp.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jess.arms.base.BaseFragment;
import com.jess.arms.mvp.IPresenter;
import com.jess.arms.utils.ArmsUtils;
import com.quarero.app.mobje.work.R;

import me.jessyan.armscomponent.commonres.dialog.LoadingDialog;

public abstract class BaseCommonFragment<P extends IPresenter> extends BaseFragment<P> {

    /**
     * Set in onCreateView; onDestroyView relies on it being non-null when it unbinds.
     */
    Unbinder unbinder;

    protected LoadingDialog loadingDialog = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * 显示加载dialog
     */
    public void showLoadingDialog() {
        // The dialog is created only once the fragment is attached, because it needs getActivity()
        // as its context; later calls reuse the same dialog.
        if (loadingDialog == null && isAdded()) {
            loadingDialog = new LoadingDialog(getActivity(), R.layout.public_dialog_loading);
        }
        if (isAdded()) {
            loadingDialog.showWithTimeout(false);
        }
    }

    /**
     * 隐藏加载dialog
     */
    public void hideLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    public void logMessage(String s) {
        ArmsUtils.d(b, s);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // 隐藏加载框
        hideLoadingDialog();
        unbinder.unbind();
    }
}
