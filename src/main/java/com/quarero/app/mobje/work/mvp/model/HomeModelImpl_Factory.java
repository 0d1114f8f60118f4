/*
 * Dagger factory for HomeModelImpl. get() delegates to provide(), which calls
 * managerProvider.get() on every use, so each request yields a fresh HomeModelImpl; create() wraps
 * a provider, and newInstance() takes a manager that is already resolved.
 */
package com.quarero.app.mobje.work.mvp.model;

import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeModelImpl_Factory implements Factory<HomeModelImpl> {
    private final Provider<IRepositoryManager> managerProvider;

    public HomeModelImpl_Factory(Provider<IRepositoryManager> managerProvider) {
        this.managerProvider = managerProvider;
    }

    @Override
    public HomeModelImpl get() {
        return provide(managerProvider);
    }

    public static HomeModelImpl provide(Provider<IRepositoryManager> managerProvider) {
        return new HomeModelImpl(managerProvider.get());
    }

    public static HomeModelImpl_Factory create(Provider<IRepositoryManager> managerProvider) {
        return new HomeModelImpl_Factory(managerProvider);
    }

    public static HomeModelImpl newInstance(IRepositoryManager repositoryManager) {
        return new HomeModelImpl(repositoryManager);
    }
}
