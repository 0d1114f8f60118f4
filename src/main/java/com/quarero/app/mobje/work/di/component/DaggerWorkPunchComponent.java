/*
 * Builds the object graph for the punch screen from an AppComponent and a view, then injects a
 * presenter into WorkPunchActivity. A caller gets a Builder from builder(), supplies both the
 * AppComponent and the view, and calls build(). The constructor then wires every provider once in
 * initialize. Each injectWorkPunch call asks the cached presenter provider for its instance and
 * stores it in the activity. That presenter is fed the model, view, error handler, app manager and
 * application from the providers set up earlier.
 */
package com.quarero.app.mobje.work.di.component;

import android.app.Application;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.quarero.app.mobje.work.mvp.contract.WorkPunchContract;
import com.quarero.app.mobje.work.mvp.model.WorkPunchModelImpl;
import com.quarero.app.mobje.work.mvp.model.WorkPunchModelImpl_Factory;
import com.quarero.app.mobje.work.mvp.presenter.WorkPunchPresenter;
import com.quarero.app.mobje.work.mvp.presenter.WorkPunchPresenter_Factory;
import com.quarero.app.mobje.work.mvp.ui.activity.WorkPunchActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Dagger implementation of WorkPunchComponent. It takes the repository manager, error handler, app
 * manager and application from the AppComponent, and it scopes the model and presenter to this
 * instance.
 */
public final class DaggerWorkPunchComponent implements WorkPunchComponent {
    /**
     * This and the other AppComponent adapters below keep no instance of their own. Each get()
     * calls the matching AppComponent method again.
     */
    private com_jess_arms_di_component_AppComponent_repositoryManager repositoryManager;

    /**
     * Wrapped in DoubleCheck, so the model is built on the first get(). The same instance is
     * returned afterwards for the life of this component.
     */
    private Provider<WorkPunchModelImpl> modelProvider;

    /**
     * Returns the exact view object passed to the builder on every get().
     */
    private Provider<WorkPunchContract.WorkPunchView> viewProvider;

    private com_jess_arms_di_component_AppComponent_rxErrorHandler rxErrorHandler;

    private com_jess_arms_di_component_AppComponent_appManager appManager;

    private com_jess_arms_di_component_AppComponent_application application;

    /**
     * Also wrapped in DoubleCheck, so every injection through this component receives the same
     * presenter, built with the cached model.
     */
    private Provider<WorkPunchPresenter> presenterProvider;

    /**
     * Private, so instances come only from Builder.build(), which has already checked that both
     * inputs are present.
     */
    private DaggerWorkPunchComponent(Builder builder) {
        initialize(builder);
    }

    /**
     * Returns a fresh Builder, which callers see through the WorkPunchComponent.Builder type.
     */
    public static WorkPunchComponent.Builder builder() {
        return new Builder();
    }

    /**
     * Order matters here. Each factory receives the provider fields as they are at that moment, so
     * repositoryManager must be assigned before modelProvider, and all five presenter inputs
     * before presenterProvider. Reordering would hand a factory a null provider. No AppComponent
     * method runs here, because the adapter constructors only store the reference.
     */
    private void initialize(final Builder builder) {
        this.repositoryManager = new com_jess_arms_di_component_AppComponent_repositoryManager(builder.appComponent);
        this.modelProvider =
                DoubleCheck.provider(WorkPunchModelImpl_Factory.create(repositoryManager));
        this.viewProvider = InstanceFactory.create(builder.workPunchView);
        this.rxErrorHandler = new com_jess_arms_di_component_AppComponent_rxErrorHandler(builder.appComponent);
        this.appManager = new com_jess_arms_di_component_AppComponent_appManager(builder.appComponent);
        this.application = new com_jess_arms_di_component_AppComponent_application(builder.appComponent);
        this.presenterProvider =
                DoubleCheck.provider(
                        WorkPunchPresenter_Factory.create(
                                (Provider) modelProvider,
                                viewProvider,
                                rxErrorHandler,
                                appManager,
                                application));
    }

    @Override
    public void injectWorkPunch(WorkPunchActivity activity) {
        injectActivity(activity);
    }

    @CanIgnoreReturnValue
    private WorkPunchActivity injectActivity(WorkPunchActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
        return instance;
    }

    /**
     * Collects the two required inputs. The setters may be called in any order, and a later call
     * replaces the earlier value.
     */
    private static final class Builder implements WorkPunchComponent.Builder {
        private AppComponent appComponent;

        private WorkPunchContract.WorkPunchView workPunchView;

        @Override
        public WorkPunchComponent.Builder appComponent(AppComponent appComponent) {
            return setAppComponent(appComponent);
        }

        @Override
        public WorkPunchComponent.Builder view(WorkPunchContract.WorkPunchView view) {
            return setView(view);
        }

        @Override
        public WorkPunchComponent build() {
            // The setters already reject null, so these checks fail only when a setter was never
            // called. The message names the missing type by its canonical class name.
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            if (workPunchView == null) {
                throw new IllegalStateException(
                        WorkPunchContract.WorkPunchView.class.getCanonicalName() + " must be set");
            }
            return new DaggerWorkPunchComponent(this);
        }

        /**
         * Preconditions.checkNotNull throws NullPointerException at once for a null view, before
         * build() is ever reached.
         */
        public Builder setView(WorkPunchContract.WorkPunchView view) {
            this.workPunchView = Preconditions.checkNotNull(view);
            return this;
        }

        public Builder setAppComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }

    /**
     * Looks up the repository manager from the AppComponent on each get(). It throws
     * NullPointerException with the given message if the AppComponent returns null.
     */
    private static class com_jess_arms_di_component_AppComponent_repositoryManager implements Provider {
        private final AppComponent appComponent;

        com_jess_arms_di_component_AppComponent_repositoryManager(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public IRepositoryManager get() {
            return getRepositoryManager();
        }

        public IRepositoryManager getRepositoryManager() {
            return Preconditions.checkNotNull(
                    appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Same forwarding pattern as the repository adapter, applied to the error handler.
     */
    private static class com_jess_arms_di_component_AppComponent_rxErrorHandler implements Provider {
        private final AppComponent appComponent;

        com_jess_arms_di_component_AppComponent_rxErrorHandler(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public RxErrorHandler get() {
            return getRxErrorHandler();
        }

        public RxErrorHandler getRxErrorHandler() {
            return Preconditions.checkNotNull(
                    appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Same forwarding pattern, applied to the app manager.
     */
    private static class com_jess_arms_di_component_AppComponent_appManager implements Provider {
        private final AppComponent appComponent;

        com_jess_arms_di_component_AppComponent_appManager(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public AppManager get() {
            return getAppManager();
        }

        public AppManager getAppManager() {
            return Preconditions.checkNotNull(
                    appComponent.appManager(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Same forwarding pattern, applied to the Application instance.
     */
    private static class com_jess_arms_di_component_AppComponent_application implements Provider {
        private final AppComponent appComponent;

        com_jess_arms_di_component_AppComponent_application(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public Application get() {
            return getApplication();
        }

        public Application getApplication() {
            return Preconditions.checkNotNull(
                    appComponent.application(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
