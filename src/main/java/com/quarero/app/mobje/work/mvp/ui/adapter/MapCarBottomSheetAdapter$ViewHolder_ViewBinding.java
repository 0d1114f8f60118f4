/*
 * Connects each view field of the vehicle row holder to its view in the inflated row layout, and
 * later disconnects them. The constructor runs once per holder and looks up twenty views by id
 * with findRequiredViewAsType, which casts each view to the field's type. unbind then sets the
 * same twenty fields and the stored target to null, so the holder no longer references those
 * views. The target field is the only state, and it marks whether the bindings are still live.
 */
package com.quarero.app.mobje.work.mvp.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarero.app.mobje.work.R;
import com.quarero.app.mobje.work.mvp.ui.view.MarqueTextView;

public class MapCarBottomSheetAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value means the bindings were already
   * released.
   */
  private MapCarBottomSheetAdapter.ViewHolder target;

  @UiThread
  public MapCarBottomSheetAdapter$ViewHolder_ViewBinding(MapCarBottomSheetAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup names its field in the message string, so a missing or wrongly typed view can be
    // traced to the field that needed it.
    target.ivCarLoading = Utils.findRequiredViewAsType(source, R.id.iv_car_loading, "field 'ivCarLoading'", ImageView.class);
    target.ivCardTypeRight = Utils.findRequiredViewAsType(source, R.id.iv_card_type_right, "field 'ivCardTypeRight'", ImageView.class);
    target.tvSustainedMileageValue = Utils.findRequiredViewAsType(source, R.id.tv_sustained_mileage_value, "field 'tvSustainedMileageValue'", TextView.class);
    target.tvPlateLicenseNo = Utils.findRequiredViewAsType(source, R.id.tv_plateLicense_no, "field 'tvPlateLicenseNo'", TextView.class);
    target.tvPowerType = Utils.findRequiredViewAsType(source, R.id.tv_power_type, "field 'tvPowerType'", TextView.class);
    target.tvOilValue = Utils.findRequiredViewAsType(source, R.id.tv_oil_value, "field 'tvOilValue'", TextView.class);
    target.tvCarOnline = Utils.findRequiredViewAsType(source, R.id.tv_car_online, "field 'tvCarOnline'", TextView.class);
    // The brand name view is cast to MarqueTextView, so the layout's tv_brand_name must be that
    // view type or the lookup fails.
    target.tvBrandName = Utils.findRequiredViewAsType(source, R.id.tv_brand_name, "field 'tvBrandName'", MarqueTextView.class);
    target.tvWorkOrderTypeDoing = Utils.findRequiredViewAsType(source, R.id.tv_work_order_type_doing, "field 'tvWorkOrderTypeDoing'", TextView.class);
    // This field is filled from the id tv_work_order_type_doing3; the binding follows ids, not the
    // number in the field name.
    target.tvWorkOrderTypeDoing2 = Utils.findRequiredViewAsType(source, R.id.tv_work_order_type_doing3, "field 'tvWorkOrderTypeDoing2'", TextView.class);
    target.llyClickAllRoot = Utils.findRequiredViewAsType(source, R.id.lly_click_all_root, "field 'llyClickAllRoot'", LinearLayout.class);
    target.llyClickWorkRoot = Utils.findRequiredViewAsType(source, R.id.lly_click_work_root, "field 'llyClickWorkRoot'", LinearLayout.class);
    target.llyClickWorkRootDoing = Utils.findRequiredViewAsType(source, R.id.lly_click_work_root_doing, "field 'llyClickWorkRootDoing'", LinearLayout.class);
    target.llyClickCarRoot = Utils.findRequiredViewAsType(source, R.id.lly_click_car_root, "field 'llyClickCarRoot'", LinearLayout.class);
    target.tvClickWorkOrderInfo = Utils.findRequiredViewAsType(source, R.id.tv_click_work_order_info, "field 'tvClickWorkOrderInfo'", TextView.class);
    target.tvClickWorkOrderInfo2 = Utils.findRequiredViewAsType(source, R.id.tv_click_work_order_info2, "field 'tvClickWorkOrderInfo2'", TextView.class);
    target.tvClickCarInfo = Utils.findRequiredViewAsType(source, R.id.tv_click_car_info, "field 'tvClickCarInfo'", TextView.class);
    target.tvClickCarInfo2 = Utils.findRequiredViewAsType(source, R.id.tv_click_car_info2, "field 'tvClickCarInfo2'", TextView.class);
    target.tvClickCarInfo3 = Utils.findRequiredViewAsType(source, R.id.tv_click_car_info3, "field 'tvClickCarInfo3'", TextView.class);
    target.tvClickCarInfo4 = Utils.findRequiredViewAsType(source, R.id.tv_click_car_info4, "field 'tvClickCarInfo4'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MapCarBottomSheetAdapter.ViewHolder target = this.target;
    // Reading target into a local and nulling the field first makes a repeated unbind fail at once
    // instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every view field drops the holder's references to the row's views once the binding
    // is released.
    target.ivCarLoading = null;
    target.ivCardTypeRight = null;
    target.tvSustainedMileageValue = null;
    target.tvPlateLicenseNo = null;
    target.tvPowerType = null;
    target.tvOilValue = null;
    target.tvCarOnline = null;
    target.tvBrandName = null;
    target.tvWorkOrderTypeDoing = null;
    target.tvWorkOrderTypeDoing2 = null;
    target.llyClickAllRoot = null;
    target.llyClickWorkRoot = null;
    target.llyClickWorkRootDoing = null;
    target.llyClickCarRoot = null;
    target.tvClickWorkOrderInfo = null;
    target.tvClickWorkOrderInfo2 = null;
    target.tvClickCarInfo = null;
    target.tvClickCarInfo2 = null;
    target.tvClickCarInfo3 = null;
    target.tvClickCarInfo4 = null;
  }
}
