/*
 * Supplies the fragment's presenter. Each injectMembers call asks the provider for a presenter and
 * passes it to the base fragment's presenter setter.
 */
package com.quarero.app.mobje.work.mvp.ui.fragment;

import com.jess.arms.base.BaseFragment_MembersInjector;
import com.quarero.app.mobje.work.mvp.presenter.ChargingPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChargingProcessingFragment_MembersInjector implements MembersInjector<ChargingProcessingFragment> {
  private final Provider<ChargingPresenter> mPresenterProvider;

  public ChargingProcessingFragment_MembersInjector(Provider<ChargingPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ChargingProcessingFragment> createInjector(Provider<ChargingPresenter> mPresenterProvider) {
      return new ChargingProcessingFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ChargingProcessingFragment instance) {
    // Depends on the provider being ready when the fragment is injected, before its data setup
    // calls the presenter.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }

}
