/*
 * Provides the presenter for the six map activities. A builder collects an AppComponent and a
 * MapContract.MapView, and build() refuses to continue until both are set. The constructor then
 * turns those two values into a chain of providers. The AppComponent is wrapped in four small
 * providers that fetch the repository manager, error handler, app manager and application each
 * time get() runs. The model and presenter providers are wrapped in DoubleCheck, so each is
 * created once per component instance and then reused. Every inject method passes its activity and
 * the cached presenter to BaseActivity_MembersInjector.a, so all activities injected through one
 * component get the same presenter object.
 */
package com.quarero.app.mobje.work.di.component;

import android.app.Application;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.quarero.app.mobje.work.mvp.contract.MapContract;
import com.quarero.app.mobje.work.mvp.model.MapModellmpl;
import com.quarero.app.mobje.work.mvp.model.MapModellmpl_Factory;
import com.quarero.app.mobje.work.mvp.presenter.MapPresenter;
import com.quarero.app.mobje.work.mvp.presenter.MapPresenter_Factory;
import com.quarero.app.mobje.work.mvp.ui.activity.MapDealerActivity;
import com.quarero.app.mobje.work.mvp.ui.activity.MapElectricActivity;
import com.quarero.app.mobje.work.mvp.ui.activity.MapGasStationActivity;
import com.quarero.app.mobje.work.mvp.ui.activity.MapStationActivity;
import com.quarero.app.mobje.work.mvp.ui.activity.MapVehicleActivity;
import com.quarero.app.mobje.work.mvp.ui.activity.MapWashStationActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * The constructor is private, so instances come only from builder().build(). The fields are
 * assigned once in initialize and are not reassigned afterwards.
 */
public final class DaggerMapComponent implements MapComponent {
   private com_jess_arms_di_component_AppComponent_repositoryManager repositoryManager;
   /**
    * DoubleCheck keeps the result of the first get(), so every later request on this component
    * receives the same MapModellmpl.
    */
   private Provider<MapModellmpl> mapModel;
   /**
    * Returns the builder's view on every get(). It cannot be null, because setView and build()
    * both reject a null view.
    */
   private Provider<MapContract.MapView> mapView;
   private com_jess_arms_di_component_AppComponent_rxErrorHandler rxErrorHandler;
   private com_jess_arms_di_component_AppComponent_appManager appManager;
   private com_jess_arms_di_component_AppComponent_application application;
   /**
    * Cached like the model: the first injection creates the presenter, and later injections on
    * this component reuse it.
    */
   private Provider<MapPresenter> mapPresenter;

   private DaggerMapComponent(Builder builder) {
      this.initialize(builder);
   }

   public static MapComponent.Builder builder() {
      return new Builder();
   }

   /**
    * Order matters here. Each factory keeps the provider reference it is given at creation. The
    * repository manager must therefore be assigned before the model factory, and all five inputs
    * before the presenter factory. Otherwise the factory would hold null in that slot. No
    * AppComponent method is called in this method; the wrappers call it only when their get()
    * runs.
    */
   private void initialize(final Builder builder) {
      this.repositoryManager = new com_jess_arms_di_component_AppComponent_repositoryManager(builder.appComponent);
      this.mapModel = DoubleCheck.provider(MapModellmpl_Factory.create(this.repositoryManager));
      this.mapView = InstanceFactory.create(builder.view);
      this.rxErrorHandler = new com_jess_arms_di_component_AppComponent_rxErrorHandler(builder.appComponent);
      this.appManager = new com_jess_arms_di_component_AppComponent_appManager(builder.appComponent);
      this.application = new com_jess_arms_di_component_AppComponent_application(builder.appComponent);
      // The same cached mapModel provider goes into the presenter factory, so the presenter is
      // built on the single model instance this component holds.
      this.mapPresenter = DoubleCheck.provider(MapPresenter_Factory.create((Provider) this.mapModel, this.mapView, this.rxErrorHandler, this.appManager, this.application));
   }

   /**
    * Each public inject method forwards to the injectMembers overload for its own activity type.
    * Java picks that overload from the static parameter type, so adding an activity needs both a
    * new overload and a new forwarding method.
    */
   @Override
   public void injectMapVehicle(MapVehicleActivity activity) {
      this.injectMembers(activity);
   }

   @Override
   public void injectMapGasStation(MapGasStationActivity activity) {
      this.injectMembers(activity);
   }

   @Override
   public void injectMapWashStation(MapWashStationActivity activity) {
      this.injectMembers(activity);
   }

   @Override
   public void injectMapElectric(MapElectricActivity activity) {
      this.injectMembers(activity);
   }

   @Override
   public void injectMapStation(MapStationActivity activity) {
      this.injectMembers(activity);
   }

   @Override
   public void injectMapDealer(MapDealerActivity activity) {
      this.injectMembers(activity);
   }

   /**
    * Calling mapPresenter.get() here creates the presenter on the first injection. The instance is
    * returned for chaining, but the public inject methods ignore it.
    */
   @CanIgnoreReturnValue
   private MapVehicleActivity injectMembers(MapVehicleActivity instance) {
      BaseActivity_MembersInjector.a(instance, this.mapPresenter.get());
      return instance;
   }

   @CanIgnoreReturnValue
   private MapGasStationActivity injectMembers(MapGasStationActivity instance) {
      BaseActivity_MembersInjector.a(instance, this.mapPresenter.get());
      return instance;
   }

   @CanIgnoreReturnValue
   private MapWashStationActivity injectMembers(MapWashStationActivity instance) {
      BaseActivity_MembersInjector.a(instance, this.mapPresenter.get());
      return instance;
   }

   @CanIgnoreReturnValue
   private MapElectricActivity injectMembers(MapElectricActivity instance) {
      BaseActivity_MembersInjector.a(instance, this.mapPresenter.get());
      return instance;
   }

   @CanIgnoreReturnValue
   private MapStationActivity injectMembers(MapStationActivity instance) {
      BaseActivity_MembersInjector.a(instance, this.mapPresenter.get());
      return instance;
   }

   @CanIgnoreReturnValue
   private MapDealerActivity injectMembers(MapDealerActivity instance) {
      BaseActivity_MembersInjector.a(instance, this.mapPresenter.get());
      return instance;
   }

   /**
    * Adapts AppComponent.application() to a Provider. It keeps no cache, so every get() asks the
    * AppComponent again.
    */
   private static class com_jess_arms_di_component_AppComponent_application implements Provider {
      private final AppComponent component;

      com_jess_arms_di_component_AppComponent_application(AppComponent component) {
         this.component = component;
      }

      @Override
      public Application get() {
         // Preconditions.checkNotNull throws NullPointerException with this message when the
         // AppComponent returns null. This makes the failure show up at the lookup rather than
         // later inside the presenter.
         return Preconditions.checkNotNull(this.component.application(), "Cannot return null from a non-@Nullable component method");
      }
   }

   /**
    * Uses the same uncached pattern as the application wrapper, here for the AppManager.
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
    * Uses the same uncached pattern, here for the RxErrorHandler passed to the presenter.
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
    * Uses the same uncached pattern, here for the IRepositoryManager that the model factory
    * receives.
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
    * Holds the two inputs that build() requires. The interface methods and the public setters both
    * end in the same assignment, so a second call simply replaces the earlier value.
    */
   private static final class Builder implements MapComponent.Builder {
      private AppComponent appComponent;
      private MapContract.MapView view;

      @Override
      public MapComponent.Builder appComponent(AppComponent appComponent) {
         return this.setAppComponent(appComponent);
      }

      @Override
      public MapComponent.Builder view(MapContract.MapView view) {
         return this.setView(view);
      }

      /**
       * The AppComponent is checked first, so when both inputs are missing the message names
       * AppComponent. Throwing IllegalStateException here stops the component from creating
       * providers that wrap null.
       */
      @Override
      public MapComponent build() {
         if (this.appComponent == null) {
            throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
         } else if (this.view == null) {
            throw new IllegalStateException(MapContract.MapView.class.getCanonicalName() + " must be set");
         } else {
            return new DaggerMapComponent(this);
         }
      }

      /**
       * Rejects null immediately with NullPointerException. As a result, build() reaches its view
       * check only when setView was never called.
       */
      public Builder setView(MapContract.MapView view) {
         this.view = Preconditions.checkNotNull(view);
         return this;
      }

      public Builder setAppComponent(AppComponent appComponent) {
         this.appComponent = Preconditions.checkNotNull(appComponent);
         return this;
      }
   }
}
