/*
 * Supplies a WorkSpareLakeActivity with its presenter. The constructor stores the provider, and
 * each injectMembers call gets a presenter from it and passes that, together with the activity, to
 * BaseActivity_MembersInjector.a. The static create method only wraps the constructor.
 */
package com.quarero.app.mobje.work.mvp.ui.activity;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.quarero.app.mobje.work.mvp.presenter.WorkSparePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WorkSpareLakeActivity_MembersInjector implements MembersInjector<WorkSpareLakeActivity> {
    private final Provider<WorkSparePresenter> presenterProvider;

    public WorkSpareLakeActivity_MembersInjector(Provider<WorkSparePresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<WorkSpareLakeActivity> create(
            Provider<WorkSparePresenter> presenterProvider) {
        return new WorkSpareLakeActivity_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(WorkSpareLakeActivity instance) {
        BaseActivity_MembersInjector.a(instance, presenterProvider.get());
    }
}
