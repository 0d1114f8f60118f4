/*
 * Dagger factory for ForgetPasswordModelImpl that holds a provider of IRepositoryManager and
 * builds a model from it on request. get() forwards to the static provide(), which resolves the
 * provider at call time, so each get() returns a new instance; this class caches nothing itself.
 */
package com.quarero.app.mobje.work.mvp.model;

import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ForgetPasswordModelImpl_Factory implements Factory<ForgetPasswordModelImpl> {
    private final Provider<IRepositoryManager> managerProvider;

    public ForgetPasswordModelImpl_Factory(Provider<IRepositoryManager> managerProvider) {
        this.managerProvider = managerProvider;
    }

    @Override
    public ForgetPasswordModelImpl get() {
        return provide(managerProvider);
    }

    public static ForgetPasswordModelImpl provide(Provider<IRepositoryManager> managerProvider){
        return new ForgetPasswordModelImpl(managerProvider.get());
    }

    public static ForgetPasswordModelImpl_Factory create(Provider<IRepositoryManager> managerProvider){
        return new ForgetPasswordModelImpl_Factory(managerProvider);
    }

    /**
     * Skips the provider and uses a manager that has already been resolved.
     */
    public static ForgetPasswordModelImpl newInstance(IRepositoryManager repositoryManager){
        return new ForgetPasswordModelImpl(repositoryManager);
    }
}
