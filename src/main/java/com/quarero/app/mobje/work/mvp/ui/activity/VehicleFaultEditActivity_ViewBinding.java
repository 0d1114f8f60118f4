/*
 * Connects the views of a VehicleFaultEditActivity layout to its fields and sends their clicks to
 * its onViewClicked method. The two-argument constructor finds each required view by id under the
 * source view, casts it to the field's type and stores it on the target. Seven of those views also
 * get a debouncing click listener, and this class keeps those seven views. unbind undoes all of
 * this once: it clears the target's view fields, detaches every listener and drops the kept views.
 * Construction must happen after the layout is set, because a missing id makes the lookup throw.
 */
package com.quarero.app.mobje.work.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarero.app.mobje.work.R;

public class VehicleFaultEditActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; it becomes null in unbind, which is how a repeated unbind is
   * detected.
   */
  private VehicleFaultEditActivity target;

  /**
   * Kept only so unbind can remove this view's click listener; the same holds for the other View
   * fields below.
   */
  private View ivLeftIconView;

  private View ivNextIconView;

  private View cbAutoVisibleView;

  private View tvContentTypeView;

  private View btnSubmitView;

  private View btnSubmit2View;

  private View btnDelView;

  @UiThread
  public VehicleFaultEditActivity_ViewBinding(VehicleFaultEditActivity target) {
    // Uses the window's decor view as the search root, so every id may sit anywhere in the
    // activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VehicleFaultEditActivity_ViewBinding(final VehicleFaultEditActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description when the id is absent; the text names both the
    // field and the method, so the error shows which binding needed the view.
    view = Utils.findRequiredView(source, R.id.iv_left_icon, "field 'ivLeftIcon' and method 'onViewClicked'");
    target.ivLeftIcon = Utils.castView(view, R.id.iv_left_icon, "field 'ivLeftIcon'", ImageView.class);
    ivLeftIconView = view;
    // Every listener forwards to the same onViewClicked, which must tell the sources apart by the
    // view it receives, for example by its id. The debouncing base ignores further clicks until
    // the main thread runs its queued reset, so a fast double tap gives one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'ivRightIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.cb_auto_visible, "field 'cbAutoVisible' and method 'onViewClicked'");
    // cbAutoVisible is bound as an ImageView, so the layout view with this id must be an ImageView
    // or a subclass, or castView throws.
    target.cbAutoVisible = Utils.castView(view, R.id.cb_auto_visible, "field 'cbAutoVisible'", ImageView.class);
    cbAutoVisibleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_content_type, "field 'tvContentType' and method 'onViewClicked'");
    target.tvContentType = Utils.castView(view, R.id.tv_content_type, "field 'tvContentType'", TextView.class);
    tvContentTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without a click handler are found and cast in one step and need no kept reference
    // here.
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.etContentType = Utils.findRequiredViewAsType(source, R.id.et_content_type, "field 'etContentType'", EditText.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tvCountPic = Utils.findRequiredViewAsType(source, R.id.tv_count_pic, "field 'tvCountPic'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", TextView.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit2, "field 'btnSubmit2' and method 'onViewClicked'");
    target.btnSubmit2 = Utils.castView(view, R.id.btn_submit2, "field 'btnSubmit2'", TextView.class);
    btnSubmit2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_del, "field 'btnDel' and method 'onViewClicked'");
    target.btnDel = Utils.castView(view, R.id.btn_del, "field 'btnDel'", TextView.class);
    btnDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rvAfterPic = Utils.findRequiredViewAsType(source, R.id.rv_after_pic, "field 'rvAfterPic'", RecyclerView.class);
    target.rlyInsideType = Utils.findRequiredViewAsType(source, R.id.rly_inside_type, "field 'rlyInsideType'", RelativeLayout.class);
    target.llyBottom = Utils.findRequiredViewAsType(source, R.id.lly_bottom, "field 'llyBottom'", LinearLayout.class);
    // iv_next_icon binds only a click handler and has no field on the activity, so after binding
    // only ivNextIconView refers to it.
    view = Utils.findRequiredView(source, R.id.iv_next_icon, "method 'onViewClicked'");
    ivNextIconView = view;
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
    VehicleFaultEditActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the other steps makes the binding one-shot.
    this.target = null;

    // After this the activity's view fields are null, so any activity code running after unbind
    // must not touch them.
    target.ivLeftIcon = null;
    target.tvTitle = null;
    target.ivRightIcon = null;
    target.cbAutoVisible = null;
    target.tvContentType = null;
    target.etContent = null;
    target.etContentType = null;
    target.tvCount = null;
    target.tvCountPic = null;
    target.btnSubmit = null;
    target.btnSubmit2 = null;
    target.btnDel = null;
    target.rvAfterPic = null;
    target.rlyInsideType = null;
    target.llyBottom = null;

    // Removing each listener breaks the path from the view back to the activity through the
    // anonymous listener, which captured target.
    ivLeftIconView.setOnClickListener(null);
    ivLeftIconView = null;
    cbAutoVisibleView.setOnClickListener(null);
    cbAutoVisibleView = null;
    tvContentTypeView.setOnClickListener(null);
    tvContentTypeView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    btnSubmit2View.setOnClickListener(null);
    btnSubmit2View = null;
    btnDelView.setOnClickListener(null);
    btnDelView = null;
    ivNextIconView.setOnClickListener(null);
    ivNextIconView = null;
  }
}
