package com.quarero.app.mobje.work.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarero.app.mobje.work.R;
import com.quarero.app.mobje.work.mvp.ui.view.CommonClickableItemView;

/**
 * 新建工单: binds the @BindView fields, the @OnClick back and submit views and the
 * @OnCheckedChanged level boxes of CreateSendWorkOrderActivity.
 */
public class CreateSendWorkOrderActivity_ViewBinding implements Unbinder {
  private CreateSendWorkOrderActivity target;

  private View viewIvLeftIcon;

  private View viewCbLow;

  private View viewCbMid;

  private View viewCbHigh;

  private View viewBtnSubmit;

  @UiThread
  public CreateSendWorkOrderActivity_ViewBinding(CreateSendWorkOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateSendWorkOrderActivity_ViewBinding(final CreateSendWorkOrderActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_left_icon, "field 'ivLeftIcon' and method 'onClick'");
    target.ivLeftIcon = Utils.castView(view, R.id.iv_left_icon, "field 'ivLeftIcon'", ImageView.class);
    viewIvLeftIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'ivRightIcon'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.civSendItemCarNo = Utils.findRequiredViewAsType(source, R.id.civ_send_item_car_no, "field 'civSendItemCarNo'", CommonClickableItemView.class);
    target.civSendItemResponsible = Utils.findRequiredViewAsType(source, R.id.civ_send_item_responsible, "field 'civSendItemResponsible'", CommonClickableItemView.class);
    view = Utils.findRequiredView(source, R.id.cb_car_work_emergency_level_low, "field 'cbCarWorkEmergencyLevelLow' and method 'onCheckedChanged'");
    target.cbCarWorkEmergencyLevelLow = Utils.castView(view, R.id.cb_car_work_emergency_level_low, "field 'cbCarWorkEmergencyLevelLow'", CheckBox.class);
    viewCbLow = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_car_work_emergency_level_mid, "field 'cbCarWorkEmergencyLevelMid' and method 'onCheckedChanged'");
    target.cbCarWorkEmergencyLevelMid = Utils.castView(view, R.id.cb_car_work_emergency_level_mid, "field 'cbCarWorkEmergencyLevelMid'", CheckBox.class);
    viewCbMid = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_car_work_emergency_level_high, "field 'cbCarWorkEmergencyLevelHigh' and method 'onCheckedChanged'");
    target.cbCarWorkEmergencyLevelHigh = Utils.castView(view, R.id.cb_car_work_emergency_level_high, "field 'cbCarWorkEmergencyLevelHigh'", CheckBox.class);
    viewCbHigh = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChanged(p0, p1);
      }
    });
    target.gvWorkType = Utils.findRequiredViewAsType(source, R.id.gv_work_type, "field 'gvWorkType'", RecyclerView.class);
    target.llyOtherType = Utils.findRequiredViewAsType(source, R.id.lly_other_type, "field 'llyOtherType'", LinearLayout.class);
    target.gvWorkOtherType = Utils.findRequiredViewAsType(source, R.id.gv_work_other_type, "field 'gvWorkOtherType'", RecyclerView.class);
    target.tvOtherTypeNote = Utils.findRequiredViewAsType(source, R.id.tv_other_type_note, "field 'tvOtherTypeNote'", TextView.class);
    target.etRmkContent = Utils.findRequiredViewAsType(source, R.id.et_rmk_content, "field 'etRmkContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_send_work_order_submit, "field 'btnWorkOrderSubmit' and method 'onClick'");
    target.btnWorkOrderSubmit = Utils.castView(view, R.id.btn_send_work_order_submit, "field 'btnWorkOrderSubmit'", TextView.class);
    viewBtnSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llyWorkRoot = Utils.findRequiredViewAsType(source, R.id.lly_work_root, "field 'llyWorkRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateSendWorkOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeftIcon = null;
    target.ivRightIcon = null;
    target.tvTitle = null;
    target.civSendItemCarNo = null;
    target.civSendItemResponsible = null;
    target.cbCarWorkEmergencyLevelLow = null;
    target.cbCarWorkEmergencyLevelMid = null;
    target.cbCarWorkEmergencyLevelHigh = null;
    target.gvWorkType = null;
    target.llyOtherType = null;
    target.gvWorkOtherType = null;
    target.tvOtherTypeNote = null;
    target.etRmkContent = null;
    target.btnWorkOrderSubmit = null;
    target.llyWorkRoot = null;

    viewIvLeftIcon.setOnClickListener(null);
    viewIvLeftIcon = null;
    ((CompoundButton) viewCbLow).setOnCheckedChangeListener(null);
    viewCbLow = null;
    ((CompoundButton) viewCbMid).setOnCheckedChangeListener(null);
    viewCbMid = null;
    ((CompoundButton) viewCbHigh).setOnCheckedChangeListener(null);
    viewCbHigh = null;
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
  }
}
