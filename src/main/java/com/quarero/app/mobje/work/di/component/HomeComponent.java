/*
 * Declares the injector shared by MainActivity and HomeFragment, which draws on HomeModule and
 * AppComponent and is built from the AppComponent and a HomeContract.HomeView.
 */
package com.quarero.app.mobje.work.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.quarero.app.mobje.work.di.module.HomeModule;
import com.quarero.app.mobje.work.mvp.contract.HomeContract;
import com.quarero.app.mobje.work.mvp.ui.activity.MainActivity;
import com.quarero.app.mobje.work.mvp.ui.fragment.HomeFragment;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = HomeModule.class)
public interface HomeComponent {

    void injectMain(MainActivity activity);

    void injectHome(HomeFragment fragment);

    @Component.Builder
    interface Builder {

        Builder appComponent(AppComponent appComponent);

        @BindsInstance
        Builder view(HomeContract.HomeView view);

        HomeComponent build();

    }
}
