/*
 * Gives the activity its presenter. The provider is stored when the injector is built, and each
 * injectMembers call takes a presenter from it and sets it as mPresenter through
 * BaseActivity_MembersInjector, for use by the activity's listeners and submit handler.
 */
package com.quarero.app.mobje.work.mvp.ui.activity;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.quarero.app.mobje.work.mvp.presenter.CreateOrderPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CreateSendWorkOrderActivity_MembersInjector implements
    MembersInjector<CreateSendWorkOrderActivity> {
  private final Provider<CreateOrderPresenter> presenterProvider;

  public CreateSendWorkOrderActivity_MembersInjector(
      Provider<CreateOrderPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CreateSendWorkOrderActivity> create(
      Provider<CreateOrderPresenter> presenterProvider) {
    return new CreateSendWorkOrderActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CreateSendWorkOrderActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
  }

}
