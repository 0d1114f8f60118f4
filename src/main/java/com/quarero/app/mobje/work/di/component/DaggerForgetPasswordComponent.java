/*
 * The caller must give the Builder both the AppComponent and the ForgetPasswordView before
 * build(); a missing one stops construction. initialize only links providers, so no model,
 * presenter or AppComponent lookup happens until the first injectForgetPassword or
 * injectUpdatePhone call. That call creates the presenter, and later injects through the same
 * component reuse it, so the two activities injected by one instance share it and the view given
 * to the builder. Building another component yields another presenter and model.
 */
package com.quarero.app.mobje.work.di.component;

import android.app.Application;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.quarero.app.mobje.work.mvp.contract.ForgetPasswordContract;
import com.quarero.app.mobje.work.mvp.model.ForgetPasswordModelImpl;
import com.quarero.app.mobje.work.mvp.model.ForgetPasswordModelImpl_Factory;
import com.quarero.app.mobje.work.mvp.presenter.ForgetPasswordPresenter;
import com.quarero.app.mobje.work.mvp.presenter.ForgetPasswordPresenter_Factory;
import com.quarero.app.mobje.work.mvp.ui.activity.ForgetPasswordActivity;
import com.quarero.app.mobje.work.mvp.ui.activity.UpdatePhoneActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Dagger implementation of ForgetPasswordComponent. It takes the repository manager, error
 * handler, app manager and application from the AppComponent, binds ForgetPasswordModel to
 * ForgetPasswordModelImpl (ForgetPasswordModule) and scopes the model and presenter to this
 * instance. ForgetPasswordActivity and UpdatePhoneActivity both get a ForgetPasswordPresenter.
 */
public final class DaggerForgetPasswordComponent implements ForgetPasswordComponent {
    /**
     * Asks the AppComponent for the repository manager on each get(); used only to build the
     * model.
     */
    private com_jess_arms_di_component_AppComponent_repositoryManager repositoryManager;

    /**
     * DoubleCheck keeps the first ForgetPasswordModelImpl and returns it on every later request.
     */
    private Provider<ForgetPasswordModelImpl> modelProvider;

    /**
     * get() always returns the view object passed to the builder.
     */
    private Provider<ForgetPasswordContract.ForgetPasswordView> viewProvider;

    /**
     * Uncached adapter; each get() calls the AppComponent again.
     */
    private com_jess_arms_di_component_AppComponent_rxErrorHandler rxErrorHandler;

    private com_jess_arms_di_component_AppComponent_appManager appManager;

    private com_jess_arms_di_component_AppComponent_application application;

    /**
     * After the first get() this always returns the same ForgetPasswordPresenter.
     */
    private Provider<ForgetPasswordPresenter> presenterProvider;

    /**
     * Private, so only Builder.build() constructs it, after checking both inputs.
     */
    private DaggerForgetPasswordComponent(Builder builder) {
        initialize(builder);
    }

    /**
     * A fresh builder per call; components built from different builders share no presenter.
     */
    public static ForgetPasswordComponent.Builder builder() {
        return new Builder();
    }

    /**
     * The model and view providers must exist before the presenter factory is created, because
     * that factory holds references to them.
     */
    private void initialize(final Builder builder) {
        this.repositoryManager = new com_jess_arms_di_component_AppComponent_repositoryManager(builder.appComponent);
        // Because the model provider caches, the repository manager is requested only once per
        // component.
        this.modelProvider =
                DoubleCheck.provider(ForgetPasswordModelImpl_Factory.create(repositoryManager));
        // InstanceFactory adds no caching of its own; it just hands back the wrapped view.
        this.viewProvider = InstanceFactory.create(builder.forgetPasswordView);
        this.rxErrorHandler = new com_jess_arms_di_component_AppComponent_rxErrorHandler(builder.appComponent);
        this.appManager = new com_jess_arms_di_component_AppComponent_appManager(builder.appComponent);
        this.application = new com_jess_arms_di_component_AppComponent_application(builder.appComponent);
        // The raw Provider cast lets the concrete model provider fit the presenter factory's
        // parameter type (the module's @Binds). The presenter is cached, so it is created only on
        // the first get().
        this.presenterProvider =
                DoubleCheck.provider(
                        ForgetPasswordPresenter_Factory.create(
                                (Provider) modelProvider,
                                viewProvider,
                                rxErrorHandler,
                                appManager,
                                application));
    }

    /**
     * Fills mPresenter; on this component's first inject the presenter and model are created here.
     */
    @Override
    public void injectForgetPassword(ForgetPasswordActivity activity) {
        injectForgetPasswordActivity(activity);
    }

    /**
     * Receives the same presenter as ForgetPasswordActivity when both go through one component.
     */
    @Override
    public void injectUpdatePhone(UpdatePhoneActivity activity) {
        injectUpdatePhoneActivity(activity);
    }

    /**
     * The returned instance supports chaining only and is ignored by the public inject method.
     */
    @CanIgnoreReturnValue
    private ForgetPasswordActivity injectForgetPasswordActivity(ForgetPasswordActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
        return instance;
    }

    @CanIgnoreReturnValue
    private UpdatePhoneActivity injectUpdatePhoneActivity(UpdatePhoneActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
        return instance;
    }

    /**
     * Setters throw a NullPointerException on null at once, build() throws IllegalStateException
     * for an unset value, and setting twice keeps the later value.
     */
    private static final class Builder implements ForgetPasswordComponent.Builder {
        private AppComponent appComponent;

        private ForgetPasswordContract.ForgetPasswordView forgetPasswordView;

        @Override
        public ForgetPasswordComponent.Builder appComponent(AppComponent appComponent) {
            return setAppComponent(appComponent);
        }

        @Override
        public ForgetPasswordComponent.Builder view(ForgetPasswordContract.ForgetPasswordView view) {
            return setView(view);
        }

        @Override
        public ForgetPasswordComponent build() {
            // Checked before construction, so initialize never sees a null input.
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            if (forgetPasswordView == null) {
                throw new IllegalStateException(
                        ForgetPasswordContract.ForgetPasswordView.class.getCanonicalName() + " must be set");
            }
            return new DaggerForgetPasswordComponent(this);
        }

        public Builder setView(ForgetPasswordContract.ForgetPasswordView view) {
            this.forgetPasswordView = Preconditions.checkNotNull(view);
            return this;
        }

        public Builder setAppComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }

    /**
     * A null from appComponent.repositoryManager() throws a NullPointerException with this message
     * when the model is first built, not during build().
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
     * Consulted only when the presenter is first created.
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
     * Throws a NullPointerException if the AppComponent returns null.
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
     * Hands the AppComponent's Application to the presenter factory unchanged.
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
