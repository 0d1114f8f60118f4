/*
 * Declares one injector for six map activities, combining MapModule with AppComponent. All six
 * share the MapContract.MapView binding, so each component instance serves one view, and the
 * screen that builds it calls its own inject method.
 */
package com.quarero.app.mobje.work.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.quarero.app.mobje.work.di.module.MapModule;
import com.quarero.app.mobje.work.mvp.contract.MapContract;
import com.quarero.app.mobje.work.mvp.ui.activity.MapDealerActivity;
import com.quarero.app.mobje.work.mvp.ui.activity.MapElectricActivity;
import com.quarero.app.mobje.work.mvp.ui.activity.MapGasStationActivity;
import com.quarero.app.mobje.work.mvp.ui.activity.MapStationActivity;
import com.quarero.app.mobje.work.mvp.ui.activity.MapVehicleActivity;
import com.quarero.app.mobje.work.mvp.ui.activity.MapWashStationActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = MapModule.class)
public interface MapComponent {

    void injectMapGasStation(MapGasStationActivity activity);

    void injectMapElectric(MapElectricActivity activity);

    void injectMapWashStation(MapWashStationActivity activity);

    void injectMapStation(MapStationActivity activity);

    void injectMapVehicle(MapVehicleActivity activity);

    void injectMapDealer(MapDealerActivity activity);

    @Component.Builder
    interface Builder {

        Builder appComponent(AppComponent appComponent);

        /**
         * Also required before build, and null is rejected when it is passed.
         */
        @BindsInstance
        Builder view(MapContract.MapView view);

        MapComponent build();

    }
}
