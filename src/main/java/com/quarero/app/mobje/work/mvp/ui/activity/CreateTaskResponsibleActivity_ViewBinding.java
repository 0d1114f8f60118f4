/*
 * Wires the CreateTaskResponsibleActivity layout to the activity's view fields and event methods.
 * The constructor looks up each view by id and stores it in the matching field on the target. A
 * click on the back icon goes through a debouncing listener to target.onClick. Check changes on
 * rb_same_group and rb_differ_group both go to target.onCheckedChanged. unbind must run once after
 * the views are no longer used: it clears the fields, detaches the listeners through its own
 * stored view references, and throws if called again.
 */
package com.quarero.app.mobje.work.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.quarero.app.mobje.work.R;

public class CreateTaskResponsibleActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and set to null by the first unbind, which is how a second unbind is
   * detected.
   */
  private CreateTaskResponsibleActivity target;

  /**
   * Keeps the back-icon view so unbind can remove its listener after target.ivLeftIcon has already
   * been nulled.
   */
  private View viewIvLeftIcon;

  private View viewRbSameGroup;

  private View viewRbDifferGroup;

  @UiThread
  public CreateTaskResponsibleActivity_ViewBinding(CreateTaskResponsibleActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateTaskResponsibleActivity_ViewBinding(final CreateTaskResponsibleActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from source, and the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_left_icon, "field 'ivLeftIcon' and method 'onClick'");
    target.ivLeftIcon = Utils.castView(view, R.id.iv_left_icon, "field 'ivLeftIcon'", ImageView.class);
    viewIvLeftIcon = view;
    // Routes the click through ButterKnife's debouncing listener so rapid repeated clicks do not
    // each reach target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'ivRightIcon'", ImageView.class);
    target.etPlateSearch = Utils.findRequiredViewAsType(source, R.id.et_plate_search, "field 'etPlateSearch'", EditText.class);
    target.rlvTaskResponsible = Utils.findRequiredViewAsType(source, R.id.rlv_task_responsible, "field 'rlvTaskResponsible'", RecyclerView.class);
    target.srlSearchRefresh = Utils.findRequiredViewAsType(source, R.id.srl_search_refresh, "field 'srlSearchRefresh'", SmartRefreshLayout.class);
    target.llyContentRoot = Utils.findRequiredViewAsType(source, R.id.lly_content_root, "field 'llyContentRoot'", LinearLayout.class);
    target.llyNav = Utils.findRequiredViewAsType(source, R.id.lly_nav, "field 'llyNav'", LinearLayout.class);
    // Only a listener is attached for this id, so the activity has no field for the button.
    view = Utils.findRequiredView(source, R.id.rb_same_group, "method 'onCheckedChanged'");
    viewRbSameGroup = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The listener fires on uncheck as well as check, and isChecked is dropped, so the target
        // receives only the button and must read its checked state itself.
        target.onCheckedChanged(buttonView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_differ_group, "method 'onCheckedChanged'");
    viewRbDifferGroup = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onCheckedChanged(buttonView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateTaskResponsibleActivity target = this.target;
    // A second unbind reaches this check with target already null and fails fast instead of
    // dereferencing cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields are, so any later unbind sees null even if the steps
    // below throw.
    this.target = null;

    target.ivLeftIcon = null;
    target.tvTitle = null;
    target.ivRightIcon = null;
    target.etPlateSearch = null;
    target.rlvTaskResponsible = null;
    target.srlSearchRefresh = null;
    target.llyContentRoot = null;
    target.llyNav = null;

    // The listener is removed through the stored view because the target's own field was nulled
    // just above.
    viewIvLeftIcon.setOnClickListener(null);
    viewIvLeftIcon = null;
    ((CompoundButton) viewRbSameGroup).setOnCheckedChangeListener(null);
    viewRbSameGroup = null;
    ((CompoundButton) viewRbDifferGroup).setOnCheckedChangeListener(null);
    viewRbDifferGroup = null;
  }
}
