/*
 * Declares the injector for WorkSpareLakeActivity. DaggerWorkSpareComponent implements it, turning
 * the AppComponent and WorkSpareContract.View from Builder into one shared presenter.
 */
package com.quarero.app.mobje.work.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.quarero.app.mobje.work.di.module.WorkSpareModule;
import com.quarero.app.mobje.work.mvp.contract.WorkSpareContract;
import com.quarero.app.mobje.work.mvp.ui.activity.WorkSpareLakeActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = WorkSpareModule.class)
public interface WorkSpareComponent {

    /**
     * Sets the activity's presenter; calling it twice on one component gives the same presenter
     * both times.
     */
    void inject(WorkSpareLakeActivity activity);

    @Component.Builder
    interface Builder {

        Builder appComponent(AppComponent appComponent);

        @BindsInstance
        Builder view(WorkSpareContract.View view);

        WorkSpareComponent build();
    }
}
