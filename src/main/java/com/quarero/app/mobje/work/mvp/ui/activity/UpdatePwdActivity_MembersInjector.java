/*
 * Fills in an UpdatePwdActivity's presenter. create wraps a UserPresenter provider. Each
 * injectMembers call takes one presenter from the provider and stores it through
 * BaseActivity_MembersInjector.injectMPresenter.
 */
package com.quarero.app.mobje.work.mvp.ui.activity;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.quarero.app.mobje.work.mvp.presenter.UserPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UpdatePwdActivity_MembersInjector implements MembersInjector<UpdatePwdActivity> {
  private final Provider<UserPresenter> presenterProvider;

  public UpdatePwdActivity_MembersInjector(Provider<UserPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<UpdatePwdActivity> create(Provider<UserPresenter> presenterProvider) {
    return new UpdatePwdActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(UpdatePwdActivity instance) {
    // Calls get() again on every injection.
    BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
  }
}
