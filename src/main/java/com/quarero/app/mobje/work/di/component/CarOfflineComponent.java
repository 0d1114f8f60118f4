/*
 * Activity-scoped Dagger component, built from CarOfflineModule and AppComponent, that injects
 * both CarOfflineActivity and CarOnlineActivity. Both targets draw on one graph whose view binding
 * is a CarOfflineView, so the object passed to view must have that type whichever activity is
 * injected.
 */
package com.quarero.app.mobje.work.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.quarero.app.mobje.work.di.module.CarOfflineModule;
import com.quarero.app.mobje.work.mvp.contract.CarOfflineContract;
import com.quarero.app.mobje.work.mvp.ui.activity.CarOfflineActivity;
import com.quarero.app.mobje.work.mvp.ui.activity.CarOnlineActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(modules = CarOfflineModule.class, dependencies = AppComponent.class)
public interface CarOfflineComponent {
    void inject(CarOfflineActivity activity);

    void inject(CarOnlineActivity activity);

    @Component.Builder
    interface Builder {

        @BindsInstance
        Builder view(CarOfflineContract.CarOfflineView view);

        Builder appComponent(AppComponent appComponent);

        CarOfflineComponent build();
    }
}
