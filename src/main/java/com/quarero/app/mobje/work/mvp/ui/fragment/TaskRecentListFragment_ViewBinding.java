/*
 * Connects the fragment's layout views to its fields and sends their clicks to onViewClicked. The
 * constructor looks up each view by id in source and casts it where the field has a narrower type.
 * It attaches a debouncing listener to each of the seven clickable views and keeps its own
 * reference to each one. unbind may run only once; afterwards the fragment's view fields are null
 * and the listeners are detached.
 */
package com.quarero.app.mobje.work.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.quarero.app.mobje.work.R;

public class TaskRecentListFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second call is detected.
   */
  private TaskRecentListFragment target;

  /**
   * Private references to the clicked views, kept so unbind can remove their listeners. For
   * btn_reset and btn_submit they are the only references held, since the fragment has no fields
   * for those buttons.
   */
  private View viewLayoutFilter;

  private View viewIvLeftIcon;

  private View viewIvRightIcon;

  private View viewEtSearchStart;

  private View viewEtSearchEnd;

  private View viewBtnReset;

  private View viewBtnSubmit;

  @UiThread
  public TaskRecentListFragment_ViewBinding(final TaskRecentListFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description when the id is missing from the layout,
    // so every id bound here must exist in the inflated view.
    view = Utils.findRequiredView(source, R.id.layout_filter, "field 'layoutFilter' and method 'onViewClicked'");
    target.layoutFilter = view;
    viewLayoutFilter = view;
    // The debouncing listener filters out repeated taps before calling doClick; onViewClicked adds
    // its own fast-click check on top.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.gvWorkType = Utils.findRequiredViewAsType(source, R.id.gv_work_type, "field 'gvWorkType'", RecyclerView.class);
    target.layoutDrawer = Utils.findRequiredViewAsType(source, R.id.layout_drawer, "field 'layoutDrawer'", DrawerLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_left_icon, "field 'ivLeftIcon' and method 'onViewClicked'");
    // A view that is both a field and a click target is looked up untyped and kept for the
    // listener, then cast separately for the field.
    target.ivLeftIcon = Utils.castView(view, R.id.iv_left_icon, "field 'ivLeftIcon'", ImageView.class);
    viewIvLeftIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_right_icon, "field 'ivRightIcon' and method 'onViewClicked'");
    target.ivRightIcon = Utils.castView(view, R.id.iv_right_icon, "field 'ivRightIcon'", ImageView.class);
    viewIvRightIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rvSearchList = Utils.findRequiredViewAsType(source, R.id.rv_search_list, "field 'rvSearchList'", RecyclerView.class);
    target.srlSearchRefresh = Utils.findRequiredViewAsType(source, R.id.srl_search_refresh, "field 'srlSearchRefresh'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.et_search_start, "field 'etSearchStart' and method 'onViewClicked'");
    target.etSearchStart = Utils.castView(view, R.id.et_search_start, "field 'etSearchStart'", TextView.class);
    viewEtSearchStart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_search_end, "field 'etSearchEnd' and method 'onViewClicked'");
    target.etSearchEnd = Utils.castView(view, R.id.et_search_end, "field 'etSearchEnd'", TextView.class);
    viewEtSearchEnd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The reset and submit buttons only get listeners.
    view = Utils.findRequiredView(source, R.id.btn_reset, "method 'onViewClicked'");
    viewBtnReset = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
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
    TaskRecentListFragment target = this.target;
    // A second call throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's fields are cleared first and the listeners detached after, which drops the
    // references held on both sides; after this the fragment must not use any bound field.
    target.layoutFilter = null;
    target.gvWorkType = null;
    target.layoutDrawer = null;
    target.ivLeftIcon = null;
    target.tvTitle = null;
    target.ivRightIcon = null;
    target.rvSearchList = null;
    target.srlSearchRefresh = null;
    target.etSearchStart = null;
    target.etSearchEnd = null;

    viewLayoutFilter.setOnClickListener(null);
    viewLayoutFilter = null;
    viewIvLeftIcon.setOnClickListener(null);
    viewIvLeftIcon = null;
    viewIvRightIcon.setOnClickListener(null);
    viewIvRightIcon = null;
    viewEtSearchStart.setOnClickListener(null);
    viewEtSearchStart = null;
    viewEtSearchEnd.setOnClickListener(null);
    viewEtSearchEnd = null;
    viewBtnReset.setOnClickListener(null);
    viewBtnReset = null;
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
  }
}
