/*
 * Builds the object graph for WorkSpareLakeActivity. Builder collects an AppComponent and a
 * WorkSpareContract.View, build checks that both are set, and the constructor wires every provider
 * once in initialize. The four nested Provider classes forward each get to the matching
 * AppComponent method and reject null results. The WorkSpareImpl and WorkSparePresenter providers
 * are wrapped in DoubleCheck, so one component instance hands out a single model and a single
 * presenter. After construction, inject is the only entry point: it pulls the presenter and hands
 * it to BaseActivity_MembersInjector for the given activity.
 */
package com.quarero.app.mobje.work.di.component;

import android.app.Application;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.quarero.app.mobje.work.mvp.contract.WorkSpareContract;
import com.quarero.app.mobje.work.mvp.model.WorkSpareImpl;
import com.quarero.app.mobje.work.mvp.model.WorkSpareImpl_Factory;
import com.quarero.app.mobje.work.mvp.presenter.WorkSparePresenter;
import com.quarero.app.mobje.work.mvp.presenter.WorkSparePresenter_Factory;
import com.quarero.app.mobje.work.mvp.ui.activity.WorkSpareLakeActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerWorkSpareComponent implements WorkSpareComponent {
  // Wraps the exact view object given to the Builder, so every presenter built here receives that
  // same object.
  private Provider<WorkSpareContract.View> view;

  private com_jess_arms_di_component_AppComponent_rxErrorHandler rxErrorHandler;

  private com_jess_arms_di_component_AppComponent_application application;

  private com_jess_arms_di_component_AppComponent_appManager appManager;

  private com_jess_arms_di_component_AppComponent_repositoryManager repositoryManager;

  private Provider<WorkSpareImpl> workSpareImpl;

  private Provider<WorkSparePresenter> presenter;

  // Private so that instances come only from Builder.build, which has already checked that both
  // inputs are set.
  private DaggerWorkSpareComponent(Builder builder) {
    initialize(builder);
  }

  public static WorkSpareComponent.Builder builder() {
    return new Builder();
  }

  // Order matters here because each factory keeps the provider reference it is given.
  // repositoryManager must be assigned before workSpareImpl, and the view and the three
  // AppComponent providers must be assigned before presenter.
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.repositoryManager = new com_jess_arms_di_component_AppComponent_repositoryManager(builder.appComponent);
    // DoubleCheck memoizes the first result, so every later get on this component returns the same
    // WorkSpareImpl instead of asking the factory again.
    this.workSpareImpl = DoubleCheck.provider(WorkSpareImpl_Factory.create(repositoryManager));
    this.view = InstanceFactory.create(builder.view);
    this.rxErrorHandler = new com_jess_arms_di_component_AppComponent_rxErrorHandler(builder.appComponent);
    this.appManager = new com_jess_arms_di_component_AppComponent_appManager(builder.appComponent);
    this.application = new com_jess_arms_di_component_AppComponent_application(builder.appComponent);
    // Also memoized, so injecting two activities with one component instance gives them the same
    // presenter.
    this.presenter = DoubleCheck.provider(WorkSparePresenter_Factory.create((Provider) workSpareImpl, view, rxErrorHandler, appManager, application));
  }

  @Override
  public void inject(WorkSpareLakeActivity activity) {
    injectMembers(activity);
  }

  @CanIgnoreReturnValue
  private WorkSpareLakeActivity injectMembers(WorkSpareLakeActivity instance) {
    // The presenter, and with it the model and the AppComponent lookups, is created on the first
    // injection rather than when the component is built.
    BaseActivity_MembersInjector.injectMPresenter(instance, presenter.get());
    return instance;
  }

  // Setters reject null at once with checkNotNull, and build rejects any value that was never set,
  // so both kinds of failure appear before anything is wired. Setters may be called in any order,
  // and a later call replaces the earlier value.
  private static final class Builder implements WorkSpareComponent.Builder {
    private AppComponent appComponent;

    private WorkSpareContract.View view;

    @Override
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public Builder view(WorkSpareContract.View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public WorkSpareComponent build() {
      // For example, builder().view(v).build() with no appComponent throws IllegalStateException
      // with the message "com.jess.arms.di.component.AppComponent must be set".
      if(appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      if(view == null) {
        throw new IllegalStateException(WorkSpareContract.View.class.getCanonicalName() + " must be set");
      }
      return new DaggerWorkSpareComponent(this);
    }
  }

  // Holds no cached value: each get calls appComponent.rxErrorHandler again and throws
  // NullPointerException with the given message if that returns null. The three providers below
  // follow the same pattern for application, appManager and repositoryManager.
  private static class com_jess_arms_di_component_AppComponent_rxErrorHandler implements Provider<RxErrorHandler> {
    private final AppComponent appComponent;

    com_jess_arms_di_component_AppComponent_rxErrorHandler(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxErrorHandler get() {
      return Preconditions.checkNotNull(appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_jess_arms_di_component_AppComponent_application implements Provider<Application> {
    private final AppComponent appComponent;

    com_jess_arms_di_component_AppComponent_application(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Application get() {
      return Preconditions.checkNotNull(appComponent.application(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_jess_arms_di_component_AppComponent_appManager implements Provider<AppManager> {
    private final AppComponent appComponent;

    com_jess_arms_di_component_AppComponent_appManager(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppManager get() {
      return Preconditions.checkNotNull(appComponent.appManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_jess_arms_di_component_AppComponent_repositoryManager implements Provider<IRepositoryManager> {
    private final AppComponent appComponent;

    com_jess_arms_di_component_AppComponent_repositoryManager(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public IRepositoryManager get() {
      return Preconditions.checkNotNull(appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
