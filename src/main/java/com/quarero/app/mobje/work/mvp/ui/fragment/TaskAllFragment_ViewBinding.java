/*
 * Binds TaskAllFragment's RecyclerView and SmartRefreshLayout from its view tree, throwing if
 * either id is missing, and clears both on unbind.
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

public class TaskAllFragment_ViewBinding implements Unbinder {
  private TaskAllFragment target;

  @UiThread
  public TaskAllFragment_ViewBinding(TaskAllFragment target, View source) {
    this.target = target;

    target.rvSearchList = Utils.findRequiredViewAsType(source, R.id.rv_search_list, "field 'rvSearchList'", RecyclerView.class);
    target.srlSearchRefresh = Utils.findRequiredViewAsType(source, R.id.srl_search_refresh, "field 'srlSearchRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskAllFragment target = this.target;
    // A second unbind throws, because the first one has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvSearchList = null;
    target.srlSearchRefresh = null;
  }
}
