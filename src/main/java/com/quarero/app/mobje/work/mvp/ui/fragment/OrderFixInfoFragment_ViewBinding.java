/*
 * ButterKnife binding for OrderFixInfoFragment. The constructor finds each required view in the
 * given root by id and stores it in the matching fragment field, and unbind clears those fields.
 * The base fragment's ButterKnife.bind call creates it and keeps it as the Unbinder that
 * onDestroyView calls.
 */
package com.quarero.app.mobje.work.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarero.app.mobje.work.R;

public class OrderFixInfoFragment_ViewBinding implements Unbinder {
	private OrderFixInfoFragment target;

	@UiThread
	public OrderFixInfoFragment_ViewBinding(OrderFixInfoFragment target, View source) {
		// Kept so that unbind knows which fragment to clear. Null marks a binding that has already
		// been cleared.
		this.target = target;

		// findRequiredView throws if the id is absent from the layout, so the fix info layout must
		// contain every id used here. The description string names the field in that error.
		target.layoutSite = Utils.findRequiredView(source, R.id.layout_site, "field 'layoutSite'");
		// The AsType variant also casts the view and fails if it is not of the given class.
		target.tvSiteName = Utils.findRequiredViewAsType(source, R.id.tv_site_name, "field 'tvSiteName'", TextView.class);
		target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
		target.btnFeeType = Utils.findRequiredViewAsType(source, R.id.btn_fee_type, "field 'btnFeeType'", TextView.class);
		target.tvInsuranceCompany = Utils.findRequiredViewAsType(source, R.id.tv_insurance_company, "field 'tvInsuranceCompany'", TextView.class);
		target.btnPhone = Utils.findRequiredViewAsType(source, R.id.btn_phone, "field 'btnPhone'", TextView.class);

		target.rv_fix_before_pic = Utils.findRequiredViewAsType(source, R.id.rv_fix_before_pic, "field 'rv_fix_before_pic'", RecyclerView.class);
		target.rv_fix_bill_pic = Utils.findRequiredViewAsType(source, R.id.rv_fix_bill_pic, "field 'rv_fix_bill_pic'", RecyclerView.class);
		target.rv_fix_invoice_pic = Utils.findRequiredViewAsType(source, R.id.rv_fix_invoice_pic, "field 'rv_fix_invoice_pic'", RecyclerView.class);
		target.rv_fix_after_pic = Utils.findRequiredViewAsType(source, R.id.rv_fix_after_pic, "field 'rv_fix_after_pic'", RecyclerView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		OrderFixInfoFragment target = this.target;
		// A second unbind throws, because the first one set target to null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Drops the fragment's references to the old views once its view is destroyed.
		target.layoutSite = null;
		target.tvSiteName = null;
		target.tvPrice = null;
		target.btnFeeType = null;
		target.tvInsuranceCompany = null;
		target.btnPhone = null;

		target.rv_fix_before_pic = null;
		target.rv_fix_bill_pic = null;
		target.rv_fix_invoice_pic = null;
		target.rv_fix_after_pic = null;
	}
}
