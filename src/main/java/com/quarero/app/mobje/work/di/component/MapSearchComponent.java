/*
 * Declares the injector for CarSearchActivity and MapSearchModeActivity over MapSearchModule and
 * AppComponent, built from the AppComponent and a MapSearchContract.MapSearchView.
 */
package com.quarero.app.mobje.work.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.quarero.app.mobje.work.di.module.MapSearchModule;
import com.quarero.app.mobje.work.mvp.contract.MapSearchContract;
import com.quarero.app.mobje.work.mvp.ui.activity.CarSearchActivity;
import com.quarero.app.mobje.work.mvp.ui.activity.MapSearchModeActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = MapSearchModule.class)
public interface MapSearchComponent {

    void injectCarSearch(CarSearchActivity activity);

    void injectMapSearchMode(MapSearchModeActivity activity);

    @Component.Builder
    interface Builder {

        Builder appComponent(AppComponent appComponent);

        @BindsInstance
        Builder view(MapSearchContract.MapSearchView view);

        MapSearchComponent build();

    }
}
