/*
 * Connects UserInfoActivity's annotated fields and click method to views found in a layout tree.
 * The constructor finds each required view by id, casts it to the field's type and assigns it to
 * the activity. The back icon and the avatar also get a debouncing listener that forwards to
 * onViewClicked. unbind reverses all of this once, nulling the fields and detaching those two
 * listeners.
 */
package com.quarero.app.mobje.work.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarero.app.mobje.work.R;
import com.quarero.app.mobje.work.mvp.ui.view.CircleImageView;
import com.quarero.app.mobje.work.mvp.ui.view.CommonClickableItemView;

public class UserInfoActivity_ViewBinding implements Unbinder {
  private UserInfoActivity target;

  private View leftIconView;

  private View headView;

  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    // Binds against the window's decor view, so the activity's layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the tree; the description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_left_icon, "field 'ivLeftIcon' and method 'onViewClicked'");
    target.ivLeftIcon = Utils.castView(view, R.id.iv_left_icon, "field 'ivLeftIcon'", ImageView.class);
    // Kept so that unbind can detach the listener later.
    leftIconView = view;
    // The debouncing listener drops further clicks until the main thread has run its next posted
    // task, so one quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'ivRightIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_me_person_info_head, "field 'ivMePersonInfoHead' and method 'onViewClicked'");
    target.ivMePersonInfoHead = Utils.castView(view, R.id.iv_me_person_info_head, "field 'ivMePersonInfoHead'", CircleImageView.class);
    headView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The clickable items are only assigned here; their click handlers come from setupViews in the
    // activity.
    target.civPhoneItem = Utils.findRequiredViewAsType(source, R.id.civ_phone_item, "field 'civPhoneItem'", CommonClickableItemView.class);
    target.civChangePwd = Utils.findRequiredViewAsType(source, R.id.civ_change_pwd, "field 'civChangePwd'", CommonClickableItemView.class);
    target.civAuthentication = Utils.findRequiredViewAsType(source, R.id.civ_authentication, "field 'civAuthentication'", CommonClickableItemView.class);
    target.civWorkOrderType = Utils.findRequiredViewAsType(source, R.id.civ_work_order_type, "field 'civWorkOrderType'", CommonClickableItemView.class);
    target.civBeCity = Utils.findRequiredViewAsType(source, R.id.civ_be_city, "field 'civBeCity'", CommonClickableItemView.class);
    target.civBeOrganization = Utils.findRequiredViewAsType(source, R.id.civ_be_organization, "field 'civBeOrganization'", CommonClickableItemView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInfoActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeftIcon = null;
    target.tvTitle = null;
    target.ivRightIcon = null;
    target.ivMePersonInfoHead = null;
    target.civPhoneItem = null;
    target.civChangePwd = null;
    target.civAuthentication = null;
    target.civWorkOrderType = null;
    target.civBeCity = null;
    target.civBeOrganization = null;

    // Detaching the listeners stops these views from holding a reference to the activity.
    leftIconView.setOnClickListener(null);
    leftIconView = null;
    headView.setOnClickListener(null);
    headView = null;
  }
}
