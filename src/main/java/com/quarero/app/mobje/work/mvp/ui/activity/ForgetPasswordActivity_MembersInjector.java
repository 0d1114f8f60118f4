/*
 * Supplies ForgetPasswordActivity's members from a presenter provider. create and the constructor
 * keep the provider. On each injectMembers call, a presenter is taken from the provider and passed
 * with the instance to BaseActivity_MembersInjector.a.
 */
package com.quarero.app.mobje.work.mvp.ui.activity;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.quarero.app.mobje.work.mvp.presenter.ForgetPasswordPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ForgetPasswordActivity_MembersInjector
    implements MembersInjector<ForgetPasswordActivity> {

    private final Provider<ForgetPasswordPresenter> presenterProvider;

  public ForgetPasswordActivity_MembersInjector(
      Provider<ForgetPasswordPresenter> presenterProvider) {

    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ForgetPasswordActivity> create(
      Provider<ForgetPasswordPresenter> presenterProvider) {
    return new ForgetPasswordActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ForgetPasswordActivity instance) {

    // Takes a presenter from the provider on every injection rather than storing one in this
    // injector.
    BaseActivity_MembersInjector.a(instance, presenterProvider.get());
  }
}
