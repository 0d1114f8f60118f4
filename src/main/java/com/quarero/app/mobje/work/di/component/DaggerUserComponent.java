/*
 * Provides the presenters for the login and user account activities. A builder collects an
 * AppComponent and a UserContract.UserView, and build() insists both are set. Four uncached
 * wrappers read app-wide services from the AppComponent whenever get() runs. One model, cached
 * through DoubleCheck, feeds two separately cached presenters, LoginPresenter and UserPresenter,
 * and both use the same view. LoginActivity receives the LoginPresenter, while the user info,
 * password update and settings activities all receive the single cached UserPresenter.
 */
package com.quarero.app.mobje.work.di.component;

import android.app.Application;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.quarero.app.mobje.work.mvp.contract.UserContract;
import com.quarero.app.mobje.work.mvp.model.UserModelImpl;
import com.quarero.app.mobje.work.mvp.model.UserModelImpl_Factory;
import com.quarero.app.mobje.work.mvp.presenter.LoginPresenter;
import com.quarero.app.mobje.work.mvp.presenter.LoginPresenter_Factory;
import com.quarero.app.mobje.work.mvp.presenter.UserPresenter;
import com.quarero.app.mobje.work.mvp.presenter.UserPresenter_Factory;
import com.quarero.app.mobje.work.mvp.ui.activity.LoginActivity;
import com.quarero.app.mobje.work.mvp.ui.activity.SettingActivity;
import com.quarero.app.mobje.work.mvp.ui.activity.UpdatePwdActivity;
import com.quarero.app.mobje.work.mvp.ui.activity.UserInfoActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Construction goes only through builder().build(). The model and both presenters are cached per
 * instance of this class.
 */
public final class DaggerUserComponent implements UserComponent {
   private com_jess_arms_di_component_AppComponent_repositoryManager repositoryManager;
   /**
    * Shared by both presenter factories, so the login and user presenters work on the same
    * UserModelImpl once either has been created.
    */
   private Provider<UserModelImpl> userModel;
   /**
    * The same view instance is handed to both presenters, because the builder accepts only one
    * UserView.
    */
   private Provider<UserContract.UserView> userView;
   private com_jess_arms_di_component_AppComponent_rxErrorHandler rxErrorHandler;
   private com_jess_arms_di_component_AppComponent_appManager appManager;
   private com_jess_arms_di_component_AppComponent_application application;
   /**
    * Created on the first LoginActivity injection and reused for any later login injection through
    * this component.
    */
   private Provider<LoginPresenter> loginPresenter;
   /**
    * One UserPresenter serves three activity types. Injecting all three through one component
    * gives each of them the same object.
    */
   private Provider<UserPresenter> userPresenter;

   private DaggerUserComponent(Builder builder) {
      this.initialize(builder);
   }

   public static UserComponent.Builder builder() {
      return new Builder();
   }

   /**
    * Fields are assigned in dependency order because each factory stores the provider reference it
    * receives. userModel needs repositoryManager, and both presenters need all five inputs, so
    * moving a line earlier would pass a null field to a factory.
    */
   private void initialize(final Builder builder) {
      this.repositoryManager = new com_jess_arms_di_component_AppComponent_repositoryManager(builder.appComponent);
      this.userModel = DoubleCheck.provider(UserModelImpl_Factory.create(this.repositoryManager));
      this.userView = InstanceFactory.create(builder.view);
      this.rxErrorHandler = new com_jess_arms_di_component_AppComponent_rxErrorHandler(builder.appComponent);
      this.appManager = new com_jess_arms_di_component_AppComponent_appManager(builder.appComponent);
      this.application = new com_jess_arms_di_component_AppComponent_application(builder.appComponent);
      // LoginPresenter and UserPresenter get identical inputs, including the same cached model
      // provider.
      this.loginPresenter = DoubleCheck.provider(LoginPresenter_Factory.create((Provider) this.userModel, this.userView, this.rxErrorHandler, this.appManager, this.application));
      this.userPresenter = DoubleCheck.provider(UserPresenter_Factory.create((Provider) this.userModel, this.userView, this.rxErrorHandler, this.appManager, this.application));
   }

   /**
    * The four public inject methods each forward to the injectMembers overload that matches their
    * parameter type.
    */
   @Override
   public void injectLogin(LoginActivity activity) {
      this.injectMembers(activity);
   }

   @Override
   public void injectUserInfo(UserInfoActivity activity) {
      this.injectMembers(activity);
   }

   @Override
   public void injectUpdatePwd(UpdatePwdActivity activity) {
      this.injectMembers(activity);
   }

   @Override
   public void injectSetting(SettingActivity activity) {
      this.injectMembers(activity);
   }

   /**
    * This is the only injection that uses loginPresenter. Its get() builds the presenter once and
    * returns that same instance afterwards.
    */
   @CanIgnoreReturnValue
   private LoginActivity injectMembers(LoginActivity instance) {
      BaseActivity_MembersInjector.a(instance, this.loginPresenter.get());
      return instance;
   }

   /**
    * Uses userPresenter, as do the password update and settings overloads, so all three share one
    * instance per component.
    */
   @CanIgnoreReturnValue
   private UserInfoActivity injectMembers(UserInfoActivity instance) {
      BaseActivity_MembersInjector.a(instance, this.userPresenter.get());
      return instance;
   }

   @CanIgnoreReturnValue
   private UpdatePwdActivity injectMembers(UpdatePwdActivity instance) {
      BaseActivity_MembersInjector.a(instance, this.userPresenter.get());
      return instance;
   }

   @CanIgnoreReturnValue
   private SettingActivity injectMembers(SettingActivity instance) {
      BaseActivity_MembersInjector.a(instance, this.userPresenter.get());
      return instance;
   }

   /**
    * Wraps AppComponent.application() with no cache, so each get() queries the AppComponent again.
    */
   private static class com_jess_arms_di_component_AppComponent_application implements Provider {
      private final AppComponent component;

      com_jess_arms_di_component_AppComponent_application(AppComponent component) {
         this.component = component;
      }

      @Override
      public Application get() {
         // Throws NullPointerException with this message if the AppComponent returns null, before
         // the value reaches either presenter.
         return Preconditions.checkNotNull(this.component.application(), "Cannot return null from a non-@Nullable component method");
      }
   }

   /**
    * Uses the same uncached pattern, here for the AppManager.
    */
   private static class com_jess_arms_di_component_AppComponent_appManager implements Provider {
      private final AppComponent component;

      com_jess_arms_di_component_AppComponent_appManager(AppComponent component) {
         this.component = component;
      }

      @Override
      public AppManager get() {
         return Preconditions.checkNotNull(this.component.appManager(), "Cannot return null from a non-@Nullable component method");
      }
   }

   /**
    * Uses the same uncached pattern, here for the RxErrorHandler given to both presenters.
    */
   private static class com_jess_arms_di_component_AppComponent_rxErrorHandler implements Provider {
      private final AppComponent component;

      com_jess_arms_di_component_AppComponent_rxErrorHandler(AppComponent component) {
         this.component = component;
      }

      @Override
      public RxErrorHandler get() {
         return Preconditions.checkNotNull(this.component.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
      }
   }

   /**
    * Uses the same uncached pattern, here for the IRepositoryManager used by the shared model.
    */
   private static class com_jess_arms_di_component_AppComponent_repositoryManager implements Provider {
      private final AppComponent component;

      com_jess_arms_di_component_AppComponent_repositoryManager(AppComponent component) {
         this.component = component;
      }

      @Override
      public IRepositoryManager get() {
         return Preconditions.checkNotNull(this.component.repositoryManager(), "Cannot return null from a non-@Nullable component method");
      }
   }

   /**
    * Both setter styles end in the same assignment, and a second call replaces the earlier value.
    */
   private static final class Builder implements UserComponent.Builder {
      private AppComponent appComponent;
      private UserContract.UserView view;

      @Override
      public UserComponent.Builder appComponent(AppComponent appComponent) {
         return this.setAppComponent(appComponent);
      }

      @Override
      public UserComponent.Builder view(UserContract.UserView view) {
         return this.setView(view);
      }

      /**
       * The AppComponent is checked before the view, so it is named first when both are missing.
       * Failing here prevents providers that wrap null.
       */
      @Override
      public UserComponent build() {
         if (this.appComponent == null) {
            throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
         } else if (this.view == null) {
            throw new IllegalStateException(UserContract.UserView.class.getCanonicalName() + " must be set");
         } else {
            return new DaggerUserComponent(this);
         }
      }

      /**
       * Rejects null at once with NullPointerException, so build() reaches its view check only
       * when no view was ever set.
       */
      public Builder setView(UserContract.UserView view) {
         this.view = Preconditions.checkNotNull(view);
         return this;
      }

      public Builder setAppComponent(AppComponent appComponent) {
         this.appComponent = Preconditions.checkNotNull(appComponent);
         return this;
      }
   }
}
