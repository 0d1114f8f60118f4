/*
 * Binds the fragment's list and refresh views by id into its fields, and clears them again on
 * unbind. unbind must run at most once.
 */
package com.quarero.app.mobje.work.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.quarero.app.mobje.work.R;

public class TaskHandledFragment_ViewBinding implements Unbinder {
  private TaskHandledFragment target;

  @UiThread
  public TaskHandledFragment_ViewBinding(TaskHandledFragment target, View source) {
    this.target = target;

    // Looks up each id in source and casts it to the field type. The quoted field name appears in
    // the exception thrown when an id is missing.
    target.rvSearchList = Utils.findRequiredViewAsType(source, R.id.rv_search_list, "field 'rvSearchList'", RecyclerView.class);
    target.srlSearchRefresh = Utils.findRequiredViewAsType(source, R.id.srl_search_refresh, "field 'srlSearchRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskHandledFragment target = this.target;
    // The target is nulled before the fields are cleared, so a second call throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvSearchList = null;
    target.srlSearchRefresh = null;
  }
}
