/*
 * Attaches the views of an OrderIsHandlingDetailFragment layout to the fragment's fields. It sends
 * clicks on the related-order-number button to target.onViewClicked through a debounced listener.
 * layoutExtra is fetched as a plain View because the fragment only changes its visibility; every
 * other field is checked as a TextView. unbind clears the target first, then each field, then the
 * button's listener, and throws if it is called a second time.
 */
package com.quarero.app.mobje.work.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarero.app.mobje.work.R;

public class OrderIsHandlingDetailFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind call.
   */
  private OrderIsHandlingDetailFragment target;

  /**
   * Kept only so unbind can remove the listener; the fragment has no field for this button.
   */
  private View relatedOrderNoView;

  @UiThread
  public OrderIsHandlingDetailFragment_ViewBinding(
      final OrderIsHandlingDetailFragment target, View source) {
    this.target = target;

    View view;
    target.tvCreator = Utils.findRequiredViewAsType(source, R.id.tv_creator, "field 'tvCreator'", TextView.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tvCreateTime'", TextView.class);
    target.tvDistributor = Utils.findRequiredViewAsType(source, R.id.tv_distributor, "field 'tvDistributor'", TextView.class);
    target.tvDistributionTime = Utils.findRequiredViewAsType(source, R.id.tv_distribution_time, "field 'tvDistributionTime'", TextView.class);
    target.tvWorkOrderType = Utils.findRequiredViewAsType(source, R.id.tv_work_order_type, "field 'tvWorkOrderType'", TextView.class);
    // findRequiredView does no type check, which matches a field declared as View.
    target.layoutExtra = Utils.findRequiredView(source, R.id.layout_extra, "field 'layoutExtra'");
    target.tvExtraKey = Utils.findRequiredViewAsType(source, R.id.tv_extra_key, "field 'tvExtraKey'", TextView.class);
    target.tvExtraValue = Utils.findRequiredViewAsType(source, R.id.tv_extra_value, "field 'tvExtraValue'", TextView.class);
    target.tvOrderLevel = Utils.findRequiredViewAsType(source, R.id.tv_order_level, "field 'tvOrderLevel'", TextView.class);
    // The number text and its clickable button use separate ids, so clicks come from
    // btn_related_order_no rather than from this label.
    target.tvRelatedOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_related_order_no, "field 'tvRelatedOrderNo'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    target.tvWorkOrderState = Utils.findRequiredViewAsType(source, R.id.tv_work_order_state, "field 'tvWorkOrderState'", TextView.class);
    // The source labels are bound like the others, so the fragment can replace their text
    // depending on the dispense status.
    target.tv_source_man = Utils.findRequiredViewAsType(source, R.id.tv_source_man, "field 'tv_source_man'", TextView.class);
    target.tv_source_time = Utils.findRequiredViewAsType(source, R.id.tv_source_time, "field 'tv_source_time'", TextView.class);
    // The description names only the method because the button is not bound to a field.
    view = Utils.findRequiredView(source, R.id.btn_related_order_no, "method 'onViewClicked'");
    relatedOrderNoView = view;
    // The debounced listener turns a quick double tap into a single onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderIsHandlingDetailFragment target = this.target;
    // Because target is nulled before the fields, a second unbind fails here without touching
    // anything else.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCreator = null;
    target.tvCreateTime = null;
    target.tvDistributor = null;
    target.tvDistributionTime = null;
    target.tvWorkOrderType = null;
    target.layoutExtra = null;
    target.tvExtraKey = null;
    target.tvExtraValue = null;
    target.tvOrderLevel = null;
    target.tvRelatedOrderNo = null;
    target.tvRemark = null;
    target.tvWorkOrderState = null;
    target.tv_source_man = null;
    target.tv_source_time = null;

    // Clearing the listener drops the fragment reference captured by the anonymous listener.
    relatedOrderNoView.setOnClickListener(null);
    relatedOrderNoView = null;
  }
}
