/*
 * Provides one presenter for the map search mode and car search activities. A builder collects an
 * AppComponent and a MapSearchContract.MapSearchView, and build() checks that both are present.
 * The constructor then wires them into providers. Four uncached wrappers read the repository
 * manager, error handler, app manager and application from the AppComponent on each get(). The
 * model and presenter are created lazily through DoubleCheck and kept for the life of the
 * component. The two inject methods both pass the same cached presenter to
 * BaseActivity_MembersInjector.a.
 */
package com.quarero.app.mobje.work.di.component;

import android.app.Application;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.quarero.app.mobje.work.mvp.contract.MapSearchContract;
import com.quarero.app.mobje.work.mvp.model.MapSearchModellmpl;
import com.quarero.app.mobje.work.mvp.model.MapSearchModellmpl_Factory;
import com.quarero.app.mobje.work.mvp.presenter.MapSearchPresenter;
import com.quarero.app.mobje.work.mvp.presenter.MapSearchPresenter_Factory;
import com.quarero.app.mobje.work.mvp.ui.activity.CarSearchActivity;
import com.quarero.app.mobje.work.mvp.ui.activity.MapSearchModeActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Created only via builder().build(), because the constructor is private. Each instance owns its
 * own cached model and presenter.
 */
public final class DaggerMapSearchComponent implements MapSearchComponent {
   private com_jess_arms_di_component_AppComponent_repositoryManager repositoryManager;
   private Provider<MapSearchModellmpl> mapSearchModel;
   /**
    * Always returns the view passed to the builder, which setView and build() have already checked
    * for null.
    */
   private Provider<MapSearchContract.MapSearchView> mapSearchView;
   private com_jess_arms_di_component_AppComponent_rxErrorHandler rxErrorHandler;
   private com_jess_arms_di_component_AppComponent_appManager appManager;
   private com_jess_arms_di_component_AppComponent_application application;
   /**
    * DoubleCheck stores the first presenter it creates. So if one component injects both
    * activities, they share this single MapSearchPresenter.
    */
   private Provider<MapSearchPresenter> mapSearchPresenter;

   private DaggerMapSearchComponent(Builder builder) {
      this.initialize(builder);
   }

   public static MapSearchComponent.Builder builder() {
      return new Builder();
   }

   /**
    * Each factory captures the provider object it receives. That is why repositoryManager is
    * assigned before the model factory, and every presenter input before the presenter factory.
    * Swapping these lines would hand a null field to a factory.
    */
   private void initialize(final Builder builder) {
      this.repositoryManager = new com_jess_arms_di_component_AppComponent_repositoryManager(builder.appComponent);
      this.mapSearchModel = DoubleCheck.provider(MapSearchModellmpl_Factory.create(this.repositoryManager));
      this.mapSearchView = InstanceFactory.create(builder.view);
      this.rxErrorHandler = new com_jess_arms_di_component_AppComponent_rxErrorHandler(builder.appComponent);
      this.appManager = new com_jess_arms_di_component_AppComponent_appManager(builder.appComponent);
      this.application = new com_jess_arms_di_component_AppComponent_application(builder.appComponent);
      // The presenter factory receives the cached model provider, so any presenter built here sits
      // on the one MapSearchModellmpl of this component.
      this.mapSearchPresenter = DoubleCheck.provider(MapSearchPresenter_Factory.create((Provider) this.mapSearchModel, this.mapSearchView, this.rxErrorHandler, this.appManager, this.application));
   }

   /**
    * Forwards to the injectMembers overload for MapSearchModeActivity, chosen by the parameter's
    * declared type.
    */
   @Override
   public void injectMapSearchMode(MapSearchModeActivity activity) {
      this.injectMembers(activity);
   }

   @Override
   public void injectCarSearch(CarSearchActivity activity) {
      this.injectMembers(activity);
   }

   /**
    * The first call to mapSearchPresenter.get() builds the presenter and its model, and later
    * calls return the stored instance. The returned activity is ignored by the public inject
    * methods.
    */
   @CanIgnoreReturnValue
   private MapSearchModeActivity injectMembers(MapSearchModeActivity instance) {
      BaseActivity_MembersInjector.a(instance, this.mapSearchPresenter.get());
      return instance;
   }

   @CanIgnoreReturnValue
   private CarSearchActivity injectMembers(CarSearchActivity instance) {
      BaseActivity_MembersInjector.a(instance, this.mapSearchPresenter.get());
      return instance;
   }

   /**
    * Wraps AppComponent.application() without caching, so the AppComponent is queried again on
    * every get().
    */
   private static class com_jess_arms_di_component_AppComponent_application implements Provider {
      private final AppComponent component;

      com_jess_arms_di_component_AppComponent_application(AppComponent component) {
         this.component = component;
      }

      @Override
      public Application get() {
         // Throws NullPointerException with this message if the AppComponent returns null, so the
         // presenter never receives a null Application.
         return Preconditions.checkNotNull(this.component.application(), "Cannot return null from a non-@Nullable component method");
      }
   }

   /**
    * Uses the same uncached wrapper pattern, here for the AppManager.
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
    * Uses the same uncached wrapper pattern, here for the RxErrorHandler.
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
    * Uses the same uncached wrapper pattern, here for the IRepositoryManager used by the model
    * factory.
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
    * Both setter styles end in the same field assignment, and a repeated call overwrites the
    * earlier value.
    */
   private static final class Builder implements MapSearchComponent.Builder {
      private AppComponent appComponent;
      private MapSearchContract.MapSearchView view;

      @Override
      public MapSearchComponent.Builder appComponent(AppComponent appComponent) {
         return this.setAppComponent(appComponent);
      }

      @Override
      public MapSearchComponent.Builder view(MapSearchContract.MapSearchView view) {
         return this.setView(view);
      }

      /**
       * The AppComponent check comes first, so it is the one reported when nothing was set. The
       * IllegalStateException stops construction before any provider wraps a missing value.
       */
      @Override
      public MapSearchComponent build() {
         if (this.appComponent == null) {
            throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
         } else if (this.view == null) {
            throw new IllegalStateException(MapSearchContract.MapSearchView.class.getCanonicalName() + " must be set");
         } else {
            return new DaggerMapSearchComponent(this);
         }
      }

      /**
       * A null view fails here with NullPointerException, so build() only sees a null view when
       * setView was never called.
       */
      public Builder setView(MapSearchContract.MapSearchView view) {
         this.view = Preconditions.checkNotNull(view);
         return this;
      }

      public Builder setAppComponent(AppComponent appComponent) {
         this.appComponent = Preconditions.checkNotNull(appComponent);
         return this;
      }
   }
}
