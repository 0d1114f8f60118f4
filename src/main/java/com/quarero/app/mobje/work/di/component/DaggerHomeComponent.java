/*
 * Wires the home screen's dependencies. builder() hands out a Builder that must receive an
 * AppComponent and a HomeView, build() checks both, and initialize links providers into a chain
 * from the AppComponent through HomeModelImpl to HomePresenter. injectMain and injectHome then
 * write that presenter into MainActivity and HomeFragment. The model and presenter providers keep
 * their first result, so every injection made through one component instance shares a single
 * HomePresenter, while a new component built for another view gets its own.
 */
package com.quarero.app.mobje.work.di.component;

import android.app.Application;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.base.BaseFragment_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.quarero.app.mobje.work.mvp.contract.HomeContract;
import com.quarero.app.mobje.work.mvp.model.HomeModelImpl;
import com.quarero.app.mobje.work.mvp.model.HomeModelImpl_Factory;
import com.quarero.app.mobje.work.mvp.presenter.HomePresenter;
import com.quarero.app.mobje.work.mvp.presenter.HomePresenter_Factory;
import com.quarero.app.mobje.work.mvp.ui.activity.MainActivity;
import com.quarero.app.mobje.work.mvp.ui.fragment.HomeFragment;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Dagger implementation of HomeComponent. It takes the repository manager, error handler, app
 * manager and application from the AppComponent, and it scopes the model and presenter to this
 * instance.
 */
public final class DaggerHomeComponent implements HomeComponent {
    /**
     * Reads IRepositoryManager from the AppComponent on every get(); it is the only input of the
     * model factory.
     */
    private com_jess_arms_di_component_AppComponent_repositoryManager repositoryManager;

    private Provider<HomeModelImpl> modelProvider;

    /**
     * Returns the exact view object passed to the builder on each get(); it is never null because
     * the builder rejects null.
     */
    private Provider<HomeContract.HomeView> viewProvider;

    private com_jess_arms_di_component_AppComponent_rxErrorHandler rxErrorHandler;

    private com_jess_arms_di_component_AppComponent_appManager appManager;

    private com_jess_arms_di_component_AppComponent_application application;

    /**
     * Built on its first get() and returned unchanged afterwards, so MainActivity and HomeFragment
     * injected through this component hold the same presenter.
     */
    private Provider<HomePresenter> presenterProvider;

    /**
     * Private, so the only way in is Builder.build(), which has already checked that both inputs
     * are present.
     */
    private DaggerHomeComponent(Builder builder) {
        initialize(builder);
    }

    public static HomeComponent.Builder builder() {
        return new Builder();
    }

    private void initialize(final Builder builder) {
        // The adapters below keep the AppComponent and ask it again on every get(); only the two
        // DoubleCheck providers cache anything.
        this.repositoryManager = new com_jess_arms_di_component_AppComponent_repositoryManager(builder.appComponent);
        this.modelProvider =
                DoubleCheck.provider(HomeModelImpl_Factory.create(repositoryManager));
        this.viewProvider = InstanceFactory.create(builder.homeView);
        this.rxErrorHandler = new com_jess_arms_di_component_AppComponent_rxErrorHandler(builder.appComponent);
        this.appManager = new com_jess_arms_di_component_AppComponent_appManager(builder.appComponent);
        this.application = new com_jess_arms_di_component_AppComponent_application(builder.appComponent);
        // The presenter factory is given the providers created above, so they must be assigned
        // first. The raw Provider cast drops the generic type so the HomeModelImpl provider fits
        // the factory's first parameter. Example: injectMain then injectHome makes two get() calls
        // on this provider but builds one HomePresenter.
        this.presenterProvider =
                DoubleCheck.provider(
                        HomePresenter_Factory.create(
                                (Provider) modelProvider,
                                viewProvider,
                                rxErrorHandler,
                                appManager,
                                application));
    }

    @Override
    public void injectMain(MainActivity activity) {
        injectActivity(activity);
    }

    @Override
    public void injectHome(HomeFragment fragment) {
        injectFragment(fragment);
    }

    @CanIgnoreReturnValue
    private MainActivity injectActivity(MainActivity instance) {
        // Sets the activity's mPresenter field; a second call on the same activity sets the same
        // cached presenter again.
        BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
        return instance;
    }

    @CanIgnoreReturnValue
    private HomeFragment injectFragment(HomeFragment instance) {
        // Same as for the activity, but through the fragment base class's injector.
        BaseFragment_MembersInjector.injectMPresenter(instance, presenterProvider.get());
        return instance;
    }

    /**
     * Private, so callers see only the HomeComponent.Builder methods returned by builder(); the
     * public set methods are reached through appComponent() and view().
     */
    private static final class Builder implements HomeComponent.Builder {
        private AppComponent appComponent;

        private HomeContract.HomeView homeView;

        @Override
        public HomeComponent.Builder appComponent(AppComponent appComponent) {
            // A null argument fails here with NullPointerException, not later in build().
            return setAppComponent(appComponent);
        }

        @Override
        public HomeComponent.Builder view(HomeContract.HomeView view) {
            return setView(view);
        }

        @Override
        public HomeComponent build() {
            // The AppComponent is checked before the view, so when both are missing the message
            // names AppComponent.
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            if (homeView == null) {
                throw new IllegalStateException(
                        HomeContract.HomeView.class.getCanonicalName() + " must be set");
            }
            return new DaggerHomeComponent(this);
        }

        public Builder setView(HomeContract.HomeView view) {
            // checkNotNull throws NullPointerException on null; calling it twice keeps only the
            // last view.
            this.homeView = Preconditions.checkNotNull(view);
            return this;
        }

        public Builder setAppComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }

    /**
     * Turns AppComponent.repositoryManager() into a Provider; implementing the raw Provider lets
     * get() declare IRepositoryManager as its return type.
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
            // A null from the AppComponent throws NullPointerException with this message instead
            // of reaching the model factory.
            return Preconditions.checkNotNull(
                    appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Same adapter shape for the RxErrorHandler passed to the presenter factory.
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
     * Same adapter shape for the AppManager passed to the presenter factory.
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
     * Same adapter shape for the Application passed to the presenter factory.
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
            // Checked on each call, because the result is not stored.
            return Preconditions.checkNotNull(
                    appComponent.application(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
