/*
 * Activity-scoped Dagger component that injects CreateSendWorkOrderActivity and
 * CreateTaskResponsibleActivity from CreateOrderModule and AppComponent. The builder takes a
 * CreateOrderContract.CreateOrderView and the AppComponent before build, and that one view
 * instance is the view binding for whichever of the two activities this component injects.
 */
package com.quarero.app.mobje.work.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.quarero.app.mobje.work.di.module.CreateOrderModule;
import com.quarero.app.mobje.work.mvp.contract.CreateOrderContract;
import com.quarero.app.mobje.work.mvp.ui.activity.CreateSendWorkOrderActivity;
import com.quarero.app.mobje.work.mvp.ui.activity.CreateTaskResponsibleActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(modules = CreateOrderModule.class, dependencies = AppComponent.class)
public interface CreateOrderComponent {
    void inject(CreateSendWorkOrderActivity activity);
    void inject(CreateTaskResponsibleActivity activity);

    @Component.Builder
    interface Builder {

        @BindsInstance
        Builder view(CreateOrderContract.CreateOrderView view);

        Builder appComponent(AppComponent appComponent);

        CreateOrderComponent build();
    }
}
