/*
 * Dagger factory for UserModelImpl. get() calls provide(), which resolves the manager provider on
 * every use, so each call returns a new UserModelImpl; create() wraps a provider, and
 * newInstance() takes a manager that is already resolved.
 */
package com.quarero.app.mobje.work.mvp.model;

import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserModelImpl_Factory implements Factory<UserModelImpl> {
    private final Provider<IRepositoryManager> managerProvider;

    public UserModelImpl_Factory(Provider<IRepositoryManager> managerProvider) {
        this.managerProvider = managerProvider;
    }

    @Override
    public UserModelImpl get() {
        return provide(managerProvider);
    }

    public static UserModelImpl provide(Provider<IRepositoryManager> managerProvider){
        return new UserModelImpl(managerProvider.get());
    }

    public static UserModelImpl_Factory create(Provider<IRepositoryManager> managerProvider){
        return new UserModelImpl_Factory(managerProvider);
    }

    public static UserModelImpl newInstance(IRepositoryManager repositoryManager){
        return new UserModelImpl(repositoryManager);
    }
}
