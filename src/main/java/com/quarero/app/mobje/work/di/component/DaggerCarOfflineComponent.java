/*
 * Builds the object graph behind CarOfflineComponent and sets the presenter on both
 * CarOfflineActivity and CarOnlineActivity. The builder gathers the AppComponent and a
 * CarOfflineView, build refuses to go on if either is missing, and initialize then creates all
 * providers once. Adapter classes pull the repository manager, error handler, app manager and
 * application from AppComponent on each get. The model and presenter are each created once per
 * component instance through DoubleCheck, and both inject methods take their presenter from the
 * same presenterProvider.
 */
package com.quarero.app.mobje.work.di.component;

import android.app.Application;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.quarero.app.mobje.work.mvp.contract.CarOfflineContract;
import com.quarero.app.mobje.work.mvp.model.CarOfflineModellmpl;
import com.quarero.app.mobje.work.mvp.model.CarOfflineModellmpl_Factory;
import com.quarero.app.mobje.work.mvp.presenter.CarOfflinePresenter;
import com.quarero.app.mobje.work.mvp.presenter.CarOfflinePresenter_Factory;
import com.quarero.app.mobje.work.mvp.ui.activity.CarOfflineActivity;
import com.quarero.app.mobje.work.mvp.ui.activity.CarOnlineActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerCarOfflineComponent implements CarOfflineComponent {
    /**
     * Reads AppComponent.repositoryManager anew on each get; this adapter stores nothing besides
     * the AppComponent.
     */
    private com_jess_arms_di_component_AppComponent_repositoryManager repositoryManager;

    /**
     * Created on the first get and reused after that, so the one presenter and any other caller
     * share a single model object.
     */
    private Provider<CarOfflineModellmpl> modelProvider;

    /**
     * Returns the exact view passed to the builder, for either activity.
     */
    private Provider<CarOfflineContract.CarOfflineView> viewProvider;

    private com_jess_arms_di_component_AppComponent_rxErrorHandler rxErrorHandler;

    private com_jess_arms_di_component_AppComponent_appManager appManager;

    private com_jess_arms_di_component_AppComponent_application application;

    /**
     * One presenter per component instance; both injectOfflineActivity and injectOnlineActivity
     * read it from here.
     */
    private Provider<CarOfflinePresenter> presenterProvider;

    private DaggerCarOfflineComponent(Builder builder) {
        initialize(builder);
    }

    public static CarOfflineComponent.Builder builder() {
        return new Builder();
    }

    /**
     * Steps run in dependency order: repositoryManager before modelProvider, and the model, view
     * and three AppComponent adapters before presenterProvider, since each factory captures the
     * providers it is given.
     */
    private void initialize(final Builder builder) {
        this.repositoryManager = new com_jess_arms_di_component_AppComponent_repositoryManager(builder.appComponent);
        this.modelProvider =
                DoubleCheck.provider(CarOfflineModellmpl_Factory.create(repositoryManager));
        this.viewProvider = InstanceFactory.create(builder.carOfflineView);
        this.rxErrorHandler = new com_jess_arms_di_component_AppComponent_rxErrorHandler(builder.appComponent);
        this.appManager = new com_jess_arms_di_component_AppComponent_appManager(builder.appComponent);
        this.application = new com_jess_arms_di_component_AppComponent_application(builder.appComponent);
        this.presenterProvider =
                DoubleCheck.provider(
                        CarOfflinePresenter_Factory.create(
                                (Provider) modelProvider,
                                viewProvider,
                                rxErrorHandler,
                                appManager,
                                application));
    }

    @Override
    public void inject(CarOfflineActivity activity) {
        injectOfflineActivity(activity);
    }

    @Override
    public void inject(CarOnlineActivity activity) {
        // CarOnlineActivity is filled from the same graph, so it also receives a
        // CarOfflinePresenter built around the CarOfflineView.
        injectOnlineActivity(activity);
    }

    @CanIgnoreReturnValue
    private CarOfflineActivity injectOfflineActivity(CarOfflineActivity instance) {
        // The first get builds the presenter, and the model with it; later gets return that object
        // unchanged.
        BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
        return instance;
    }

    @CanIgnoreReturnValue
    private CarOnlineActivity injectOnlineActivity(CarOnlineActivity instance) {
        // Same provider as for the offline activity: if one component instance injects both
        // activities, they hold the same presenter object.
        BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
        return instance;
    }

    private static final class Builder implements CarOfflineComponent.Builder {
        private AppComponent appComponent;

        private CarOfflineContract.CarOfflineView carOfflineView;

        @Override
        public CarOfflineComponent.Builder appComponent(AppComponent appComponent) {
            return setAppComponent(appComponent);
        }

        @Override
        public CarOfflineComponent.Builder view(CarOfflineContract.CarOfflineView view) {
            return setView(view);
        }

        @Override
        public CarOfflineComponent build() {
            // A missing value fails here with IllegalStateException naming the type; null values
            // were already refused by the setters.
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            if (carOfflineView == null) {
                throw new IllegalStateException(
                        CarOfflineContract.CarOfflineView.class.getCanonicalName() + " must be set");
            }
            return new DaggerCarOfflineComponent(this);
        }

        public Builder setView(CarOfflineContract.CarOfflineView view) {
            // checkNotNull throws NullPointerException on null, so this field is either unset or
            // non-null.
            this.carOfflineView = Preconditions.checkNotNull(view);
            return this;
        }

        public Builder setAppComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }

    /**
     * Wraps AppComponent.repositoryManager as a Provider for the model factory; the next three
     * classes do the same for rxErrorHandler, appManager and application.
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
            // A null from AppComponent throws NullPointerException with this message rather than
            // reaching the model.
            return Preconditions.checkNotNull(
                    appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
        }
    }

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
            // Same null check for the error handler handed to the presenter factory.
            return Preconditions.checkNotNull(
                    appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
        }
    }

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
            // AppManager goes through the same check before the presenter factory can use it.
            return Preconditions.checkNotNull(
                    appComponent.appManager(), "Cannot return null from a non-@Nullable component method");
        }
    }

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
            // A null Application fails here with the same message as the other three adapters.
            return Preconditions.checkNotNull(
                    appComponent.application(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
