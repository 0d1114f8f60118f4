/*
 * Supplies ChargingPresenter to VehicleChargingActivity, ChargingProcessingFragment and
 * ChargingDetailFragment. A caller fills the Builder with the AppComponent and the view, build()
 * checks both, and initialize wires the provider graph once. Nothing is created until the first
 * inject call, which builds the presenter from the model (itself made from the repository
 * manager), the view, the error handler, the app manager and the application. Later injects
 * through the same component get that same presenter, while each new build() starts a fresh one.
 */
package com.quarero.app.mobje.work.di.component;

import android.app.Application;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.base.BaseFragment_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.quarero.app.mobje.work.mvp.contract.ChargingContract;
import com.quarero.app.mobje.work.mvp.model.ChargingModelImpl;
import com.quarero.app.mobje.work.mvp.model.ChargingModelImpl_Factory;
import com.quarero.app.mobje.work.mvp.presenter.ChargingPresenter;
import com.quarero.app.mobje.work.mvp.presenter.ChargingPresenter_Factory;
import com.quarero.app.mobje.work.mvp.ui.activity.VehicleChargingActivity;
import com.quarero.app.mobje.work.mvp.ui.fragment.ChargingProcessingFragment;
import com.quarero.app.mobje.work.mvp.ui.fragment.ChargingDetailFragment;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Dagger implementation of ChargingComponent. It serves the charging activity and its two
 * fragments from one scoped model and one scoped presenter, bound to the view set in the builder.
 */
public final class DaggerChargingComponent implements ChargingComponent {
    /**
     * Adapter over the AppComponent; it is read only by the model factory, when the model is first
     * built.
     */
    private com_jess_arms_di_component_AppComponent_repositoryManager repositoryManager;

    /**
     * DoubleCheck caches the first ChargingModelImpl, so later requests from this component reuse
     * it.
     */
    private Provider<ChargingModelImpl> modelProvider;

    /**
     * Returns the exact view object handed to the builder, never a copy or a new instance.
     */
    private Provider<ChargingContract.View> viewProvider;

    /**
     * Not cached here; each get() asks the AppComponent again.
     */
    private com_jess_arms_di_component_AppComponent_rxErrorHandler rxErrorHandler;

    private com_jess_arms_di_component_AppComponent_appManager appManager;

    private com_jess_arms_di_component_AppComponent_application application;

    /**
     * The first get() builds the presenter and every later get() returns that object, so all three
     * injected screens of one component share it.
     */
    private Provider<ChargingPresenter> presenterProvider;

    /**
     * Private, so instances come only from Builder.build(), which has already rejected missing
     * inputs.
     */
    private DaggerChargingComponent(Builder builder) {
        initialize(builder);
    }

    /**
     * Each call returns a new, empty builder; nothing is shared between components built from
     * different builders.
     */
    public static ChargingComponent.Builder builder() {
        return new Builder();
    }

    /**
     * Assignment order matters: the presenter factory takes these field values when it is created,
     * so every provider above it must already be set, or the factory would hold nulls.
     */
    private void initialize(final Builder builder) {
        this.repositoryManager = new com_jess_arms_di_component_AppComponent_repositoryManager(builder.appComponent);
        this.modelProvider =
                DoubleCheck.provider(ChargingModelImpl_Factory.create(repositoryManager));
        this.viewProvider = InstanceFactory.create(builder.chargingView);
        this.rxErrorHandler = new com_jess_arms_di_component_AppComponent_rxErrorHandler(builder.appComponent);
        this.appManager = new com_jess_arms_di_component_AppComponent_appManager(builder.appComponent);
        this.application = new com_jess_arms_di_component_AppComponent_application(builder.appComponent);
        // The raw Provider cast lets the concrete model provider fill the factory's model
        // parameter, whose declared type differs.
        this.presenterProvider =
                DoubleCheck.provider(
                        ChargingPresenter_Factory.create(
                                (Provider) modelProvider,
                                viewProvider,
                                rxErrorHandler,
                                appManager,
                                application));
    }

    /**
     * Fills the activity's mPresenter; on the first inject of this component this is where model
     * and presenter get created.
     */
    @Override
    public void inject(VehicleChargingActivity activity) {
        injectChargingActivity(activity);
    }

    /**
     * Same presenter as the activity's when both are injected by one component.
     */
    @Override
    public void inject(ChargingProcessingFragment fragment) {
        injectProcessingFragment(fragment);
    }

    @Override
    public void inject(ChargingDetailFragment fragment) {
        injectDetailFragment(fragment);
    }

    /**
     * The returned instance only allows chaining; the public inject methods discard it.
     */
    @CanIgnoreReturnValue
    private VehicleChargingActivity injectChargingActivity(VehicleChargingActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
        return instance;
    }

    @CanIgnoreReturnValue
    private ChargingProcessingFragment injectProcessingFragment(ChargingProcessingFragment instance) {
        BaseFragment_MembersInjector.injectMPresenter(instance, presenterProvider.get());
        return instance;
    }

    @CanIgnoreReturnValue
    private ChargingDetailFragment injectDetailFragment(ChargingDetailFragment instance) {
        BaseFragment_MembersInjector.injectMPresenter(instance, presenterProvider.get());
        return instance;
    }

    /**
     * Setters reject null at once with a NullPointerException, build() rejects a value never set
     * with IllegalStateException, and calling a setter twice keeps the last value.
     */
    private static final class Builder implements ChargingComponent.Builder {
        private AppComponent appComponent;

        private ChargingContract.View chargingView;

        @Override
        public ChargingComponent.Builder appComponent(AppComponent appComponent) {
            return setAppComponent(appComponent);
        }

        @Override
        public ChargingComponent.Builder view(ChargingContract.View view) {
            return setView(view);
        }

        @Override
        public ChargingComponent build() {
            // Checks happen before construction, so a half-configured component never exists.
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            if (chargingView == null) {
                throw new IllegalStateException(
                        ChargingContract.View.class.getCanonicalName() + " must be set");
            }
            return new DaggerChargingComponent(this);
        }

        public Builder setView(ChargingContract.View view) {
            this.chargingView = Preconditions.checkNotNull(view);
            return this;
        }

        public Builder setAppComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }

    /**
     * get() and getRepositoryManager() give the same result; a null from the AppComponent throws a
     * NullPointerException with this message when the model is first built, not during build().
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
     * Asked for the error handler only when the presenter is created.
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
     * Like the other adapters, it fails with a NullPointerException if the AppComponent returns
     * null.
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
     * Passes the AppComponent's Application through to the presenter factory.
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
