/*
 * Supplies TaskCommonFragment's presenter. injectMembers asks the provider for a WorkListPresenter
 * on each call and passes it to BaseFragment_MembersInjector.injectMPresenter to set on the
 * instance.
 */
package com.quarero.app.mobje.work.mvp.ui.fragment;

import com.jess.arms.base.BaseFragment_MembersInjector;
import com.quarero.app.mobje.work.mvp.presenter.WorkListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TaskCommonFragment_MembersInjector implements MembersInjector<TaskCommonFragment> {
  private final Provider<WorkListPresenter> presenterProvider;

  public TaskCommonFragment_MembersInjector(Provider<WorkListPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<TaskCommonFragment> create(Provider<WorkListPresenter> presenterProvider) {
    return new TaskCommonFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(TaskCommonFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, presenterProvider.get());
  }
}
