/*
 * Activity-scoped Dagger component that injects CarDetailActivity from CarDetailModule and the
 * AppComponent dependency. Its builder must receive both the AppComponent and the CarDetailView
 * instance before build; the view is bound so that anything in the graph needing that view gets
 * this object.
 */
package com.quarero.app.mobje.work.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.quarero.app.mobje.work.di.module.CarDetailModule;
import com.quarero.app.mobje.work.mvp.contract.CarDetailContract;
import com.quarero.app.mobje.work.mvp.ui.activity.CarDetailActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(modules = CarDetailModule.class, dependencies = AppComponent.class)
public interface CarDetailComponent {
    void inject(CarDetailActivity activity);
    @Component.Builder
    interface Builder {

        @BindsInstance
        Builder view(CarDetailContract.CarDetailView view);

        Builder appComponent(AppComponent appComponent);
        CarDetailComponent build();
    }
}
