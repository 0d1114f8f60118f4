/*
 * Declares the injector for TaskCommonFragment and TaskRecentListFragment, built from AppComponent
 * plus a WorkListContract.View, with bindings from WorkListModule.
 */
package com.quarero.app.mobje.work.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.quarero.app.mobje.work.di.module.WorkListModule;
import com.quarero.app.mobje.work.mvp.contract.WorkListContract;
import com.quarero.app.mobje.work.mvp.ui.fragment.TaskCommonFragment;
import com.quarero.app.mobje.work.mvp.ui.fragment.TaskRecentListFragment;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = WorkListModule.class)
public interface WorkListComponent {

    void injectTaskCommon(TaskCommonFragment fragment);
    void injectTaskRecentList(TaskRecentListFragment fragment);

    @Component.Builder
    interface Builder {

        Builder appComponent(AppComponent appComponent);

        /**
         * Each fragment that builds its own component gets its own scoped instances, because a
         * scope lasts only as long as the component object.
         */
        @BindsInstance
        Builder view(WorkListContract.View view);

        WorkListComponent build();

    }
}
