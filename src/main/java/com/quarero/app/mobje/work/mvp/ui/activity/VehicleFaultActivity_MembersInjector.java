/*
 * Supplies VehicleFaultActivity with its presenter: create wraps a presenter provider, and
 * injectMembers takes a presenter from it and passes it, with the activity, to
 * BaseActivity_MembersInjector.a.
 */
package com.quarero.app.mobje.work.mvp.ui.activity;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.quarero.app.mobje.work.mvp.presenter.VehicleFaultPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VehicleFaultActivity_MembersInjector implements MembersInjector<VehicleFaultActivity>
{
    private final Provider<VehicleFaultPresenter> presenterProvider;

    public VehicleFaultActivity_MembersInjector(Provider<VehicleFaultPresenter> presenterProvider)
    {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<VehicleFaultActivity> create(Provider<VehicleFaultPresenter> presenterProvider)
    {
        return new VehicleFaultActivity_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(VehicleFaultActivity instance)
    {
        // get() is called once for each injectMembers call.
        BaseActivity_MembersInjector.a(instance, presenterProvider.get());
    }
}
