/*
 * Dagger member injector for WorkUnusualEndActivity. It holds a WorkDetailPresenter provider. On
 * each injectMembers call it takes a presenter from that provider and passes it, with the
 * activity, to BaseActivity_MembersInjector.a.
 */
package com.quarero.app.mobje.work.mvp.ui.activity;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.quarero.app.mobje.work.mvp.presenter.WorkDetailPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WorkUnusualEndActivity_MembersInjector implements MembersInjector<WorkUnusualEndActivity> {
    private final Provider<WorkDetailPresenter> presenterProvider;

    public WorkUnusualEndActivity_MembersInjector(
            Provider<WorkDetailPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<WorkUnusualEndActivity> create(
            Provider<WorkDetailPresenter> presenterProvider) {
        return new WorkUnusualEndActivity_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(WorkUnusualEndActivity instance) {
        // Calls presenterProvider.get() on every injection. Whether that yields a new or a shared
        // presenter depends on the provider passed to the constructor.
        BaseActivity_MembersInjector.a(instance, presenterProvider.get());
    }
}
