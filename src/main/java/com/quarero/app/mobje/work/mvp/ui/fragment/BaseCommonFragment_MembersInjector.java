/*
 * Dagger members injector for any BaseCommonFragment. injectMembers takes one presenter from the
 * provider and hands it, with the fragment, to BaseFragment_MembersInjector.injectMPresenter.
 */
package com.quarero.app.mobje.work.mvp.ui.fragment;

import com.jess.arms.base.BaseFragment_MembersInjector;
import com.jess.arms.mvp.IPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseCommonFragment_MembersInjector<P extends IPresenter> implements MembersInjector<BaseCommonFragment<P>> {
    private final Provider<P> provider;

    public BaseCommonFragment_MembersInjector(Provider<P> provider) {
        this.provider = provider;
    }

    public static <P extends IPresenter> MembersInjector<BaseCommonFragment<P>> create(Provider<P> provider) {
        return new BaseCommonFragment_MembersInjector<>(provider);
    }

    @Override
    public void injectMembers(BaseCommonFragment<P> instance) {
        // get() is called on every injection, so whether presenters are shared depends on the
        // provider's scope.
        BaseFragment_MembersInjector.injectMPresenter(instance, this.provider.get());
    }
}
