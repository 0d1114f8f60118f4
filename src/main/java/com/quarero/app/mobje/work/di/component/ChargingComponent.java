/*
 * Activity-scoped Dagger component that injects VehicleChargingActivity and the two charging
 * fragments from ChargingModule and AppComponent. The builder needs a ChargingContract.View and
 * the AppComponent before build.
 */
package com.quarero.app.mobje.work.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.quarero.app.mobje.work.di.module.ChargingModule;
import com.quarero.app.mobje.work.mvp.contract.ChargingContract;
import com.quarero.app.mobje.work.mvp.ui.activity.VehicleChargingActivity;
import com.quarero.app.mobje.work.mvp.ui.fragment.ChargingDetailFragment;
import com.quarero.app.mobje.work.mvp.ui.fragment.ChargingProcessingFragment;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(modules = ChargingModule.class, dependencies = AppComponent.class)
public interface ChargingComponent {
    void inject(VehicleChargingActivity activity);
    void inject(ChargingProcessingFragment fragment);
    void inject(ChargingDetailFragment fragment);

    @Component.Builder
    interface Builder {

        /**
         * The instance passed here is what this graph supplies wherever ChargingContract.View is
         * needed, for the activity and both fragments alike.
         */
        @BindsInstance
        Builder view(ChargingContract.View view);

        Builder appComponent(AppComponent appComponent);

        ChargingComponent build();
    }
}
