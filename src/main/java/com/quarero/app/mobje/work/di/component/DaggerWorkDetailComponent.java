/*
 * Provides the work order detail screens with one shared presenter. builder() returns a Builder
 * that needs an AppComponent and a WorkDetailContract.View, and build() validates them. The
 * constructor then runs initialize, which chains providers from the AppComponent's repository
 * manager through WorkDetailImpl to WorkDetailPresenter. Each public inject method forwards to a
 * private helper that sets mPresenter through the base activity or base fragment injector. All
 * helpers read the same cached provider, so every screen injected through one component instance
 * holds the same presenter, bound to the builder's single view.
 */
package com.quarero.app.mobje.work.di.component;

import android.app.Application;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.base.BaseFragment_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.quarero.app.mobje.work.mvp.contract.WorkDetailContract;
import com.quarero.app.mobje.work.mvp.model.WorkDetailImpl;
import com.quarero.app.mobje.work.mvp.model.WorkDetailImpl_Factory;
import com.quarero.app.mobje.work.mvp.presenter.WorkDetailPresenter;
import com.quarero.app.mobje.work.mvp.presenter.WorkDetailPresenter_Factory;
import com.quarero.app.mobje.work.mvp.ui.activity.VehicleCheckingActivity;
import com.quarero.app.mobje.work.mvp.ui.activity.WorkDetailActivity;
import com.quarero.app.mobje.work.mvp.ui.activity.WorkOrderIsHandlingDetailActivity;
import com.quarero.app.mobje.work.mvp.ui.activity.WorkOrderWaitHandleListActivity;
import com.quarero.app.mobje.work.mvp.ui.activity.WorkUnusualEndActivity;
import com.quarero.app.mobje.work.mvp.ui.fragment.OrderCommonFragment;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Dagger implementation of WorkDetailComponent. It takes the repository manager, error handler,
 * app manager and application from the AppComponent, binds WorkDetailContract.Model to
 * WorkDetailImpl (WorkDetailModule) and scopes the model and presenter to this instance. The five
 * activities and OrderCommonFragment all get a WorkDetailPresenter.
 */
public final class DaggerWorkDetailComponent implements WorkDetailComponent {
    /**
     * Adapter over AppComponent.repositoryManager(), passed to the model factory as its single
     * dependency.
     */
    private com_jess_arms_di_component_AppComponent_repositoryManager repositoryManager;

    /**
     * Holds one WorkDetailImpl after the first get(); later calls return the same object.
     */
    private Provider<WorkDetailImpl> modelProvider;

    /**
     * Returns the view given to the builder on every get(); the presenter's view comes only from
     * here, not from the screen passed to an inject method.
     */
    private Provider<WorkDetailContract.View> viewProvider;

    private com_jess_arms_di_component_AppComponent_rxErrorHandler rxErrorHandler;

    private com_jess_arms_di_component_AppComponent_appManager appManager;

    private com_jess_arms_di_component_AppComponent_application application;

    /**
     * Cached provider shared by all six inject helpers.
     */
    private Provider<WorkDetailPresenter> presenterProvider;

    /**
     * Private; only Builder.build() calls it, after both inputs are checked.
     */
    private DaggerWorkDetailComponent(Builder builder) {
        initialize(builder);
    }

    public static WorkDetailComponent.Builder builder() {
        return new Builder();
    }

    /**
     * The model and view providers must exist before the presenter factory is created, because
     * that factory holds references to them.
     */
    private void initialize(final Builder builder) {
        // None of the four adapters caches; each get() calls the AppComponent again.
        this.repositoryManager = new com_jess_arms_di_component_AppComponent_repositoryManager(builder.appComponent);
        this.modelProvider =
                DoubleCheck.provider(WorkDetailImpl_Factory.create(repositoryManager));
        // build() has already rejected a missing view, so this never wraps null.
        this.viewProvider = InstanceFactory.create(builder.workDetailView);
        this.rxErrorHandler = new com_jess_arms_di_component_AppComponent_rxErrorHandler(builder.appComponent);
        this.appManager = new com_jess_arms_di_component_AppComponent_appManager(builder.appComponent);
        this.application = new com_jess_arms_di_component_AppComponent_application(builder.appComponent);
        // The raw Provider cast lets the concrete model provider fit the presenter factory's
        // parameter type (the module's @Binds). The presenter is cached, so it is created only on
        // the first get().
        this.presenterProvider =
                DoubleCheck.provider(
                        WorkDetailPresenter_Factory.create(
                                (Provider) modelProvider,
                                viewProvider,
                                rxErrorHandler,
                                appManager,
                                application));
    }

    /**
     * Public entry points only forward to private helpers that return the instance, which the
     * interface methods discard.
     */
    @Override
    public void injectWorkOrderIsHandlingDetail(WorkOrderIsHandlingDetailActivity activity) {
        injectWorkOrderIsHandlingDetailActivity(activity);
    }

    @Override
    public void injectWorkUnusualEnd(WorkUnusualEndActivity activity) {
        injectWorkUnusualEndActivity(activity);
    }

    @Override
    public void injectWorkDetail(WorkDetailActivity activity) {
        injectWorkDetailActivity(activity);
    }

    @Override
    public void injectVehicleChecking(VehicleCheckingActivity activity) {
        injectVehicleCheckingActivity(activity);
    }

    @Override
    public void injectWorkOrderWaitHandleList(WorkOrderWaitHandleListActivity activity) {
        injectWorkOrderWaitHandleListActivity(activity);
    }

    @Override
    public void injectOrderCommon(OrderCommonFragment fragment) {
        injectOrderCommonFragment(fragment);
    }

    @CanIgnoreReturnValue
    private WorkOrderIsHandlingDetailActivity injectWorkOrderIsHandlingDetailActivity(
            WorkOrderIsHandlingDetailActivity instance) {
        // Sets the base activity's mPresenter to the cached presenter; the first inject call on
        // this component is the one that builds it.
        BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
        return instance;
    }

    @CanIgnoreReturnValue
    private WorkUnusualEndActivity injectWorkUnusualEndActivity(WorkUnusualEndActivity instance) {
        // Same presenter object as every other screen injected here.
        BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
        return instance;
    }

    @CanIgnoreReturnValue
    private WorkDetailActivity injectWorkDetailActivity(WorkDetailActivity instance) {
        // Example: injecting WorkDetailActivity after WorkOrderIsHandlingDetailActivity gives both
        // the presenter built on the first call.
        BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
        return instance;
    }

    @CanIgnoreReturnValue
    private VehicleCheckingActivity injectVehicleCheckingActivity(VehicleCheckingActivity instance) {
        // Shares the presenter with the work order screens, since all use one provider.
        BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
        return instance;
    }

    @CanIgnoreReturnValue
    private WorkOrderWaitHandleListActivity injectWorkOrderWaitHandleListActivity(
            WorkOrderWaitHandleListActivity instance) {
        // Another activity path through the base activity injector with the same presenter.
        BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
        return instance;
    }

    @CanIgnoreReturnValue
    private OrderCommonFragment injectOrderCommonFragment(OrderCommonFragment instance) {
        // The fragment goes through the base fragment injector but still gets the presenter the
        // activities received.
        BaseFragment_MembersInjector.injectMPresenter(instance, presenterProvider.get());
        return instance;
    }

    /**
     * Private, so outside code sees only the WorkDetailComponent.Builder returned by builder();
     * appComponent() and view() forward to the setters.
     */
    private static final class Builder implements WorkDetailComponent.Builder {
        private AppComponent appComponent;

        private WorkDetailContract.View workDetailView;

        @Override
        public WorkDetailComponent.Builder appComponent(AppComponent appComponent) {
            // A null AppComponent fails immediately with NullPointerException.
            return setAppComponent(appComponent);
        }

        @Override
        public WorkDetailComponent.Builder view(WorkDetailContract.View view) {
            return setView(view);
        }

        @Override
        public WorkDetailComponent build() {
            // Checked before the view, so with neither set the message names AppComponent.
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            if (workDetailView == null) {
                throw new IllegalStateException(
                        WorkDetailContract.View.class.getCanonicalName() + " must be set");
            }
            // The builder itself is passed in; initialize reads its two fields.
            return new DaggerWorkDetailComponent(this);
        }

        public Builder setView(WorkDetailContract.View view) {
            // checkNotNull rejects null with NullPointerException; a repeat call replaces the
            // stored view.
            this.workDetailView = Preconditions.checkNotNull(view);
            return this;
        }

        public Builder setAppComponent(AppComponent appComponent) {
            // Same rule for the AppComponent: null throws, and the last value set wins.
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }

    /**
     * Wraps AppComponent.repositoryManager() as a raw Provider, which lets get() declare
     * IRepositoryManager.
     */
    private static class com_jess_arms_di_component_AppComponent_repositoryManager implements Provider {
        private final AppComponent appComponent;

        com_jess_arms_di_component_AppComponent_repositoryManager(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public IRepositoryManager get() {
            // Checks the AppComponent's result on each call and throws NullPointerException with
            // this message if it is null.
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
            // A null Application from the AppComponent stops here with NullPointerException.
            return Preconditions.checkNotNull(
                    appComponent.application(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
