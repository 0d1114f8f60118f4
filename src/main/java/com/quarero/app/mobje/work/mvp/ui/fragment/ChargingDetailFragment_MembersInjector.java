/*
 * Dagger members injector for ChargingDetailFragment. injectMembers gets a ChargingPresenter from
 * the provider and passes it, with the fragment, to BaseFragment_MembersInjector.injectMPresenter.
 * create and the constructor only store the provider, so nothing is resolved until injection.
 */
package com.quarero.app.mobje.work.mvp.ui.fragment;

import com.jess.arms.base.BaseFragment_MembersInjector;
import com.quarero.app.mobje.work.mvp.presenter.ChargingPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChargingDetailFragment_MembersInjector implements MembersInjector<ChargingDetailFragment> {
    private final Provider<ChargingPresenter> provider;

    public ChargingDetailFragment_MembersInjector(Provider<ChargingPresenter> provider) {
        this.provider = provider;
    }

    public static MembersInjector<ChargingDetailFragment> create(Provider<ChargingPresenter> provider) {
        return new ChargingDetailFragment_MembersInjector(provider);
    }

    @Override
    public void injectMembers(ChargingDetailFragment instance) {
        BaseFragment_MembersInjector.injectMPresenter(instance, this.provider.get());
    }
}
