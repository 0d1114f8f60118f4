/*
 * Declares the injector for VehicleFaultActivity and VehicleFaultEditActivity, using
 * VehicleFaultModule plus AppComponent; both screens take the
 * VehicleFaultContract.VehicleFaultView supplied to the Builder.
 */
package com.quarero.app.mobje.work.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.quarero.app.mobje.work.di.module.VehicleFaultModule;
import com.quarero.app.mobje.work.mvp.contract.VehicleFaultContract;
import com.quarero.app.mobje.work.mvp.ui.activity.VehicleFaultActivity;
import com.quarero.app.mobje.work.mvp.ui.activity.VehicleFaultEditActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = VehicleFaultModule.class)
public interface VehicleFaultComponent {

    void injectVehicleFault(VehicleFaultActivity activity);

    void injectVehicleFaultEdit(VehicleFaultEditActivity activity);

    @Component.Builder
    interface Builder {

        Builder appComponent(AppComponent appComponent);

        /**
         * Binds the given view by its type for the lifetime of this component; passing null fails
         * at once.
         */
        @BindsInstance
        Builder view(VehicleFaultContract.VehicleFaultView view);

        VehicleFaultComponent build();

    }
}
