/*
 * Declares one injector for five work-order activities and OrderCommonFragment, all resolved from
 * WorkDetailModule and AppComponent. Each instance is built around a single
 * WorkDetailContract.View, so the screen or fragment that builds it supplies that view and then
 * calls its own inject method.
 */
package com.quarero.app.mobje.work.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.quarero.app.mobje.work.di.module.WorkDetailModule;
import com.quarero.app.mobje.work.mvp.contract.WorkDetailContract;
import com.quarero.app.mobje.work.mvp.ui.activity.VehicleCheckingActivity;
import com.quarero.app.mobje.work.mvp.ui.activity.WorkDetailActivity;
import com.quarero.app.mobje.work.mvp.ui.activity.WorkOrderIsHandlingDetailActivity;
import com.quarero.app.mobje.work.mvp.ui.activity.WorkOrderWaitHandleListActivity;
import com.quarero.app.mobje.work.mvp.ui.activity.WorkUnusualEndActivity;
import com.quarero.app.mobje.work.mvp.ui.fragment.OrderCommonFragment;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = WorkDetailModule.class)
public interface WorkDetailComponent {

    void injectWorkOrderIsHandlingDetail(WorkOrderIsHandlingDetailActivity activity);

    void injectWorkUnusualEnd(WorkUnusualEndActivity activity);

    void injectWorkDetail(WorkDetailActivity activity);

    void injectVehicleChecking(VehicleCheckingActivity activity);

    void injectWorkOrderWaitHandleList(WorkOrderWaitHandleListActivity activity);

    void injectOrderCommon(OrderCommonFragment fragment);

    @Component.Builder
    interface Builder {

        Builder appComponent(AppComponent appComponent);

        @BindsInstance
        Builder view(WorkDetailContract.View view);

        WorkDetailComponent build();

    }
}
