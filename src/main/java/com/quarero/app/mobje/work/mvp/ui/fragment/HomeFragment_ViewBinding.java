/*
 * Connects HomeFragment to its inflated layout: the constructor looks up each bound id in source,
 * checks its type and stores it in the matching fragment field, and gives the five clickable views
 * listeners that call onClick. Those five views are also kept here so unbind can remove their
 * listeners after it clears every field and the target. The constructor runs on the UI thread once
 * the layout exists, and unbind can succeed only once.
 */
package com.quarero.app.mobje.work.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.quarero.app.mobje.work.R;
import com.quarero.app.mobje.work.mvp.ui.view.CircleImageView;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, so a second unbind finds null and throws.
   */
  private HomeFragment target;

  /**
   * Kept only so unbind can detach the listener; the same view also goes into the fragment field.
   */
  private View ivUserIconView;

  private View messageRemindView;

  private View afterWorkView;

  private View mapView;

  private View createOrderView;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the field and method when the layout lacks this
    // id, so a renamed id fails at bind time instead of at the first click.
    view = Utils.findRequiredView(source, R.id.iv_user_icon, "field 'ivUserIcon' and method 'onClick'");
    // castView checks the found view against CircleImageView and fails with the field name if the
    // layout holds another type.
    target.ivUserIcon = Utils.castView(view, R.id.iv_user_icon, "field 'ivUserIcon'", CircleImageView.class);
    ivUserIconView = view;
    // DebouncingOnClickListener lets one click through and ignores further clicks on any of these
    // listeners until the next frame; this comes before the ClickUtils guard in onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views with no click handler use findRequiredViewAsType, which does the lookup and the type
    // check in one call.
    target.ivUserWorkStatus = Utils.findRequiredViewAsType(source, R.id.iv_user_work_status, "field 'ivUserWorkStatus'", ImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.userLevel = Utils.findRequiredViewAsType(source, R.id.user_level, "field 'userLevel'", TextView.class);
    target.tvWorkType = Utils.findRequiredViewAsType(source, R.id.tv_work_type, "field 'tvWorkType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.message_remind, "field 'messageRemind' and method 'onClick'");
    target.messageRemind = Utils.castView(view, R.id.message_remind, "field 'messageRemind'", ImageView.class);
    messageRemindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.messageRemindIcon = Utils.findRequiredViewAsType(source, R.id.message_remind_icon, "field 'messageRemindIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.after_work, "field 'afterWork' and method 'onClick'");
    target.afterWork = Utils.castView(view, R.id.after_work, "field 'afterWork'", ImageView.class);
    afterWorkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.afterWorkText = Utils.findRequiredViewAsType(source, R.id.after_work_text, "field 'afterWorkText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.map, "field 'map' and method 'onClick'");
    target.map = Utils.castView(view, R.id.map, "field 'map'", ImageView.class);
    mapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mapText = Utils.findRequiredViewAsType(source, R.id.map_text, "field 'mapText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.create_order, "field 'createOrder' and method 'onClick'");
    target.createOrder = Utils.castView(view, R.id.create_order, "field 'createOrder'", ImageView.class);
    createOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.createOrderText = Utils.findRequiredViewAsType(source, R.id.create_order_text, "field 'createOrderText'", TextView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srfl_search_refresh, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.llyCreateOrder = Utils.findRequiredViewAsType(source, R.id.lly_create_order, "field 'llyCreateOrder'", LinearLayout.class);
    target.waitDispatchedCount = Utils.findRequiredViewAsType(source, R.id.wait_dispatched_count, "field 'waitDispatchedCount'", TextView.class);
    // The RecyclerView with id wait_dispatched_recycler_view goes into the field named
    // srlSearchRefresh.
    target.srlSearchRefresh = Utils.findRequiredViewAsType(source, R.id.wait_dispatched_recycler_view, "field 'srlSearchRefresh'", RecyclerView.class);
  }

  /**
   * The target is cleared first so a repeated call throws; then every view field is set to null so
   * the fragment keeps no views once its layout is gone.
   */
  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.ivUserIcon = null;
    target.ivUserWorkStatus = null;
    target.userName = null;
    target.userLevel = null;
    target.tvWorkType = null;
    target.messageRemind = null;
    target.messageRemindIcon = null;
    target.afterWork = null;
    target.afterWorkText = null;
    target.map = null;
    target.mapText = null;
    target.createOrder = null;
    target.createOrderText = null;
    target.smartRefreshLayout = null;
    target.llyCreateOrder = null;
    target.waitDispatchedCount = null;
    target.srlSearchRefresh = null;

    // Removing the listeners drops the fragment reference that the anonymous listeners hold, and
    // then the stored views are released.
    ivUserIconView.setOnClickListener(null);
    ivUserIconView = null;
    messageRemindView.setOnClickListener(null);
    messageRemindView = null;
    afterWorkView.setOnClickListener(null);
    afterWorkView = null;
    mapView.setOnClickListener(null);
    mapView = null;
    createOrderView.setOnClickListener(null);
    createOrderView = null;
  }
}
