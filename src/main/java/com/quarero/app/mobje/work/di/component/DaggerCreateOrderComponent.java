/*
 * A caller sets the AppComponent and the CreateOrderView on the Builder and calls build(), which
 * refuses either one missing; the constructor then wires providers through initialize. Each inject
 * call asks presenterProvider for its presenter, and only the first such call actually builds the
 * presenter and, through it, the model, which triggers the AppComponent lookups. Both activities
 * injected by one component instance thus hold one presenter and one view reference, and a second
 * build() gives a separate pair.
 */
package com.quarero.app.mobje.work.di.component;

import android.app.Application;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.quarero.app.mobje.work.mvp.contract.CreateOrderContract;
import com.quarero.app.mobje.work.mvp.model.CreateOrderModelImpl;
import com.quarero.app.mobje.work.mvp.model.CreateOrderModelImpl_Factory;
import com.quarero.app.mobje.work.mvp.presenter.CreateOrderPresenter;
import com.quarero.app.mobje.work.mvp.presenter.CreateOrderPresenter_Factory;
import com.quarero.app.mobje.work.mvp.ui.activity.CreateSendWorkOrderActivity;
import com.quarero.app.mobje.work.mvp.ui.activity.CreateTaskResponsibleActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Dagger implementation of CreateOrderComponent. It takes the repository manager, error handler,
 * app manager and application from the AppComponent, binds CreateOrderModel to
 * CreateOrderModelImpl (CreateOrderModule) and scopes the model and presenter to this instance.
 * CreateSendWorkOrderActivity and CreateTaskResponsibleActivity both get a CreateOrderPresenter.
 */
public final class DaggerCreateOrderComponent implements CreateOrderComponent {
    /**
     * Adapter that asks the AppComponent for the repository manager on every get(); the only
     * consumer is the model factory.
     */
    private com_jess_arms_di_component_AppComponent_repositoryManager repositoryManager;

    /**
     * Cached: the first request builds CreateOrderModelImpl and later ones return it.
     */
    private Provider<CreateOrderModelImpl> modelProvider;

    /**
     * Wraps the builder's view object; get() hands back that same instance.
     */
    private Provider<CreateOrderContract.CreateOrderView> viewProvider;

    /**
     * These three adapters cache nothing; caching happens only in the DoubleCheck providers.
     */
    private com_jess_arms_di_component_AppComponent_rxErrorHandler rxErrorHandler;

    private com_jess_arms_di_component_AppComponent_appManager appManager;

    private com_jess_arms_di_component_AppComponent_application application;

    /**
     * Holds the single CreateOrderPresenter of this component once it has been created.
     */
    private Provider<CreateOrderPresenter> presenterProvider;

    /**
     * Reachable only from Builder.build(), after both inputs are known to be set.
     */
    private DaggerCreateOrderComponent(Builder builder) {
        initialize(builder);
    }

    /**
     * Each call yields a new builder and, after build(), an independent component.
     */
    public static CreateOrderComponent.Builder builder() {
        return new Builder();
    }

    /**
     * The model and view providers must exist before the presenter factory is created, because
     * that factory holds references to them.
     */
    private void initialize(final Builder builder) {
        this.repositoryManager = new com_jess_arms_di_component_AppComponent_repositoryManager(builder.appComponent);
        // The repository manager is fetched once, when the model is first built, because the model
        // itself is cached.
        this.modelProvider =
                DoubleCheck.provider(CreateOrderModelImpl_Factory.create(repositoryManager));
        // The view is not scoped or cached by DoubleCheck; it is the same object because
        // InstanceFactory just returns what it wraps.
        this.viewProvider = InstanceFactory.create(builder.createOrderView);
        this.rxErrorHandler = new com_jess_arms_di_component_AppComponent_rxErrorHandler(builder.appComponent);
        this.appManager = new com_jess_arms_di_component_AppComponent_appManager(builder.appComponent);
        this.application = new com_jess_arms_di_component_AppComponent_application(builder.appComponent);
        // The raw Provider cast lets the concrete model provider fit the presenter factory's
        // parameter type (the module's @Binds). The presenter is cached, so it is created only on
        // the first get().
        this.presenterProvider =
                DoubleCheck.provider(
                        CreateOrderPresenter_Factory.create(
                                (Provider) modelProvider,
                                viewProvider,
                                rxErrorHandler,
                                appManager,
                                application));
    }

    /**
     * Sets mPresenter through the framework's member injector; on this component's first inject
     * this builds the presenter.
     */
    @Override
    public void inject(CreateSendWorkOrderActivity activity) {
        injectCreateSendWorkOrderActivity(activity);
    }

    /**
     * Gets the same presenter object as CreateSendWorkOrderActivity if injected by the same
     * component.
     */
    @Override
    public void inject(CreateTaskResponsibleActivity activity) {
        injectCreateTaskResponsibleActivity(activity);
    }

    /**
     * Returns the instance for chaining only; inject ignores it.
     */
    @CanIgnoreReturnValue
    private CreateSendWorkOrderActivity injectCreateSendWorkOrderActivity(
            CreateSendWorkOrderActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
        return instance;
    }

    @CanIgnoreReturnValue
    private CreateTaskResponsibleActivity injectCreateTaskResponsibleActivity(
            CreateTaskResponsibleActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
        return instance;
    }

    /**
     * A null argument to a setter fails immediately with a NullPointerException; a setter never
     * called makes build() throw IllegalStateException; a repeated call replaces the value.
     */
    private static final class Builder implements CreateOrderComponent.Builder {
        private AppComponent appComponent;

        private CreateOrderContract.CreateOrderView createOrderView;

        @Override
        public CreateOrderComponent.Builder appComponent(AppComponent appComponent) {
            return setAppComponent(appComponent);
        }

        @Override
        public CreateOrderComponent.Builder view(CreateOrderContract.CreateOrderView view) {
            return setView(view);
        }

        @Override
        public CreateOrderComponent build() {
            // Both checks run before the component is constructed, so initialize can rely on
            // non-null inputs.
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            if (createOrderView == null) {
                throw new IllegalStateException(
                        CreateOrderContract.CreateOrderView.class.getCanonicalName() + " must be set");
            }
            return new DaggerCreateOrderComponent(this);
        }

        public Builder setView(CreateOrderContract.CreateOrderView view) {
            this.createOrderView = Preconditions.checkNotNull(view);
            return this;
        }

        public Builder setAppComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }

    /**
     * A null from appComponent.repositoryManager() throws a NullPointerException with this
     * message, at first model creation rather than at build().
     */
    private static class com_jess_arms_di_component_AppComponent_repositoryManager implements Provider {
        private final AppComponent appComponent;

        com_jess_arms_di_component_AppComponent_repositoryManager(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public IRepositoryManager get() {
            return Preconditions.checkNotNull(
                    appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Read once, when the presenter factory first builds the presenter.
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
     * Fails with a NullPointerException if the AppComponent yields null.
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
     * Passes the AppComponent's Application to the presenter factory unchanged.
     */
    private static class com_jess_arms_di_component_AppComponent_application implements Provider {
        private final AppComponent appComponent;

        com_jess_arms_di_component_AppComponent_application(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public Application get() {
            return Preconditions.checkNotNull(
                    appComponent.application(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
