/*
 * Gives the two task list fragments their presenter. A Builder collects an AppComponent and a
 * WorkListContract.View, build() fails if either is missing, and initialize chains providers from
 * the AppComponent's repository manager through WorkListImpl to WorkListPresenter.
 * injectTaskCommon and injectTaskRecentList pass each fragment to a helper that fills its
 * mPresenter through the base fragment injector. The presenter provider caches, so both fragments
 * injected through one component instance share one presenter, whose view is the single object
 * given to the builder.
 */
package com.quarero.app.mobje.work.di.component;

import android.app.Application;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.jess.arms.base.BaseFragment_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.quarero.app.mobje.work.mvp.contract.WorkListContract;
import com.quarero.app.mobje.work.mvp.model.WorkListImpl;
import com.quarero.app.mobje.work.mvp.model.WorkListImpl_Factory;
import com.quarero.app.mobje.work.mvp.presenter.WorkListPresenter;
import com.quarero.app.mobje.work.mvp.presenter.WorkListPresenter_Factory;
import com.quarero.app.mobje.work.mvp.ui.fragment.TaskCommonFragment;
import com.quarero.app.mobje.work.mvp.ui.fragment.TaskRecentListFragment;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Dagger implementation of WorkListComponent. It takes the repository manager, error handler, app
 * manager and application from the AppComponent, binds WorkListContract.Model to WorkListImpl
 * (WorkListModule) and scopes the model and presenter to this instance. TaskCommonFragment and
 * TaskRecentListFragment both get a WorkListPresenter.
 */
public final class DaggerWorkListComponent implements WorkListComponent {
    /**
     * Adapter over AppComponent.repositoryManager(); the model factory's only input.
     */
    private com_jess_arms_di_component_AppComponent_repositoryManager repositoryManager;

    /**
     * The first get() builds one WorkListImpl and keeps it for later calls.
     */
    private Provider<WorkListImpl> modelProvider;

    /**
     * Returns the builder's view on every get(); the injected fragments do not replace it.
     */
    private Provider<WorkListContract.View> viewProvider;

    private com_jess_arms_di_component_AppComponent_rxErrorHandler rxErrorHandler;

    private com_jess_arms_di_component_AppComponent_appManager appManager;

    private com_jess_arms_di_component_AppComponent_application application;

    /**
     * Cached: the first get() builds the presenter and each later get() returns it.
     */
    private Provider<WorkListPresenter> presenterProvider;

    /**
     * Only Builder.build() calls this, after checking both inputs.
     */
    private DaggerWorkListComponent(Builder builder) {
        initialize(builder);
    }

    public static WorkListComponent.Builder builder() {
        return new Builder();
    }

    /**
     * The model and view providers must exist before the presenter factory is created, because
     * that factory holds references to them.
     */
    private void initialize(final Builder builder) {
        // The adapters keep the AppComponent and query it on each get() instead of once here.
        this.repositoryManager = new com_jess_arms_di_component_AppComponent_repositoryManager(builder.appComponent);
        this.modelProvider =
                DoubleCheck.provider(WorkListImpl_Factory.create(repositoryManager));
        // Never wraps null, because build() rejects a missing view.
        this.viewProvider = InstanceFactory.create(builder.workListView);
        this.rxErrorHandler = new com_jess_arms_di_component_AppComponent_rxErrorHandler(builder.appComponent);
        this.appManager = new com_jess_arms_di_component_AppComponent_appManager(builder.appComponent);
        this.application = new com_jess_arms_di_component_AppComponent_application(builder.appComponent);
        // The raw Provider cast lets the concrete model provider fit the presenter factory's
        // parameter type (the module's @Binds). The presenter is cached, so it is created only on
        // the first get().
        this.presenterProvider =
                DoubleCheck.provider(
                        WorkListPresenter_Factory.create(
                                (Provider) modelProvider,
                                viewProvider,
                                rxErrorHandler,
                                appManager,
                                application));
    }

    /**
     * Forwards to a helper whose return value the interface method discards.
     */
    @Override
    public void injectTaskCommon(TaskCommonFragment fragment) {
        injectTaskCommonFragment(fragment);
    }

    @Override
    public void injectTaskRecentList(TaskRecentListFragment fragment) {
        injectTaskRecentListFragment(fragment);
    }

    @CanIgnoreReturnValue
    private TaskCommonFragment injectTaskCommonFragment(TaskCommonFragment instance) {
        // Writes the cached presenter into the fragment's mPresenter; the first inject call
        // through this component builds it.
        BaseFragment_MembersInjector.injectMPresenter(instance, presenterProvider.get());
        return instance;
    }

    @CanIgnoreReturnValue
    private TaskRecentListFragment injectTaskRecentListFragment(TaskRecentListFragment instance) {
        // Example: injecting TaskCommonFragment and then TaskRecentListFragment makes two get()
        // calls, but only one WorkListPresenter is built and both fragments hold it.
        BaseFragment_MembersInjector.injectMPresenter(instance, presenterProvider.get());
        return instance;
    }

    /**
     * Private class reached through WorkListComponent.Builder from builder(); appComponent() and
     * view() forward to the public setters.
     */
    private static final class Builder implements WorkListComponent.Builder {
        private AppComponent appComponent;

        private WorkListContract.View workListView;

        @Override
        public WorkListComponent.Builder appComponent(AppComponent appComponent) {
            // A null argument throws NullPointerException here rather than in build().
            return setAppComponent(appComponent);
        }

        @Override
        public WorkListComponent.Builder view(WorkListContract.View view) {
            return setView(view);
        }

        @Override
        public WorkListComponent build() {
            // The AppComponent check comes first, so with both missing only AppComponent is named.
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            if (workListView == null) {
                throw new IllegalStateException(
                        WorkListContract.View.class.getCanonicalName() + " must be set");
            }
            // initialize reads both fields from this builder.
            return new DaggerWorkListComponent(this);
        }

        public Builder setView(WorkListContract.View view) {
            // Rejects null with NullPointerException; the last view set is the one used.
            this.workListView = Preconditions.checkNotNull(view);
            return this;
        }

        public Builder setAppComponent(AppComponent appComponent) {
            // Same rule for the AppComponent.
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }

    /**
     * Exposes AppComponent.repositoryManager() as a raw Provider so get() can return
     * IRepositoryManager.
     */
    private static class com_jess_arms_di_component_AppComponent_repositoryManager implements Provider {
        private final AppComponent appComponent;

        com_jess_arms_di_component_AppComponent_repositoryManager(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public IRepositoryManager get() {
            // A null result throws NullPointerException with this message before it reaches the
            // model factory.
            return Preconditions.checkNotNull(
                    appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Same pattern for the RxErrorHandler passed to the presenter factory.
     */
    private static class com_jess_arms_di_component_AppComponent_rxErrorHandler implements Provider {
        private final AppComponent appComponent;

        com_jess_arms_di_component_AppComponent_rxErrorHandler(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public RxErrorHandler get() {
            return Preconditions.checkNotNull(
                    appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Same pattern for the AppManager passed to the presenter factory.
     */
    private static class com_jess_arms_di_component_AppComponent_appManager implements Provider {
        private final AppComponent appComponent;

        com_jess_arms_di_component_AppComponent_appManager(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public AppManager get() {
            return Preconditions.checkNotNull(
                    appComponent.appManager(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Same pattern for the Application passed to the presenter factory.
     */
    private static class com_jess_arms_di_component_AppComponent_application implements Provider {
        private final AppComponent appComponent;

        com_jess_arms_di_component_AppComponent_application(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public Application get() {
            // Not cached, so the AppComponent is asked and checked on each call.
            return Preconditions.checkNotNull(
                    appComponent.application(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
