/*
 * Declares the injector for WorkPunchActivity alone, built from AppComponent and a
 * WorkPunchContract.WorkPunchView, with bindings from WorkPunchModule.
 */
package com.quarero.app.mobje.work.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.quarero.app.mobje.work.di.module.WorkPunchModule;
import com.quarero.app.mobje.work.mvp.contract.WorkPunchContract;
import com.quarero.app.mobje.work.mvp.ui.activity.WorkPunchActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = WorkPunchModule.class)
public interface WorkPunchComponent {

    void injectWorkPunch(WorkPunchActivity activity);

    @Component.Builder
    interface Builder {

        /**
         * Must be set before build, which otherwise throws IllegalStateException.
         */
        Builder appComponent(AppComponent appComponent);

        @BindsInstance
        Builder view(WorkPunchContract.WorkPunchView view);

        WorkPunchComponent build();

    }
}
