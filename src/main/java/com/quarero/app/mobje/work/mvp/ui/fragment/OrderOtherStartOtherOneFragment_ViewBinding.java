/*
 * Connects OrderOtherStartOtherOneFragment to its inflated layout. The constructor looks up the
 * content label, the description field and the photo list in the source view. It also routes
 * clicks on the submit button to onViewClicked through a debouncing listener. unbind reverses all
 * of this and may run only once per binding.
 */
package com.quarero.app.mobje.work.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarero.app.mobje.work.R;

public class OrderOtherStartOtherOneFragment_ViewBinding implements Unbinder {
  private OrderOtherStartOtherOneFragment target;

  /**
   * Kept so that unbind can detach the click listener.
   */
  private View viewBtnSubmit;

  @UiThread
  public OrderOtherStartOtherOneFragment_ViewBinding(final OrderOtherStartOtherOneFragment target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type, and the quoted text
    // names the field in that error.
    target.tvContentType = Utils.findRequiredViewAsType(source, R.id.tv_content_type, "field 'tvContentType'", TextView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.rvAfterPic = Utils.findRequiredViewAsType(source, R.id.rv_after_pic, "field 'rvAfterPic'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
    viewBtnSubmit = view;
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
    OrderOtherStartOtherOneFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContentType = null;
    target.etContent = null;
    target.rvAfterPic = null;

    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
  }
}
