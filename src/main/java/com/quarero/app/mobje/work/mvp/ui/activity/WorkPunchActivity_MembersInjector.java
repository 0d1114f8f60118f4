/*
 * Supplies a WorkPunchActivity with its presenter. The constructor keeps the provider, and each
 * injectMembers call takes a presenter from it and passes that, together with the activity, to
 * BaseActivity_MembersInjector.a. The static create method only wraps the constructor.
 */
package com.quarero.app.mobje.work.mvp.ui.activity;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.quarero.app.mobje.work.mvp.presenter.WorkPunchPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WorkPunchActivity_MembersInjector implements MembersInjector<WorkPunchActivity> {
    private final Provider<WorkPunchPresenter> presenterProvider;

    public WorkPunchActivity_MembersInjector(Provider<WorkPunchPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<WorkPunchActivity> create(
            Provider<WorkPunchPresenter> presenterProvider) {
        return new WorkPunchActivity_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(WorkPunchActivity instance) {
        BaseActivity_MembersInjector.a(instance, presenterProvider.get());
    }
}
