/*
 * Shows a list of recent tasks for a vehicle by adding a TaskRecentListFragment to the container
 * view, with the vehicle from the launching Intent passed as its argument. No Dagger component is
 * built and no presenter type is bound, so the activity does only fragment hosting, result
 * forwarding and back-key handling. Activity results go to the topmost fragment that is not
 * Glide's request manager fragment. The back key pops the back stack while it holds more than one
 * entry and otherwise finishes.
 */
package com.quarero.app.mobje.work.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;

import com.bumptech.glide.manager.SupportRequestManagerFragment;
import com.jess.arms.di.component.AppComponent;
import com.quarero.app.mobje.work.R;
import com.quarero.app.mobje.work.mvp.model.entity.response.VehicleVo;
import com.quarero.app.mobje.work.mvp.ui.fragment.TaskRecentListFragment;

import java.util.List;

public class WorkOrderRecentListActivity extends BaseCommonActivity {

    /**
     * Boxed Long that gets -1 when the Intent has no order id extra.
     */
    Long orderId;
    private FragmentManager fragmentManager;
    private Fragment currentFragment;
    private VehicleVo vehicle;

    @Override
    public int getLayoutId(@Nullable Bundle bundle) {
        return R.layout.mobje_work_activity_order_recent_list;
    }

    @Override
    public void injectComponent(@NonNull AppComponent appComponent) {
    }

    private void initFragmentManager() {
        fragmentManager = getSupportFragmentManager();
    }

    @Override
    public void initData(@Nullable Bundle bundle) {
        // Must run first because the transaction below uses fragmentManager.
        initFragmentManager();
        orderId = getIntent().getLongExtra("INTENT_STR_ORDER_ID", -1);
        vehicle = (VehicleVo) getIntent().getSerializableExtra("INTENT_STR_MAP_CAR_DATA");
        currentFragment = new TaskRecentListFragment();
        Bundle bundle2 = new Bundle();
        // The vehicle goes into the fragment's arguments under INTENT_STR_VEHICLE_VO, whatever
        // value the Intent held.
        bundle2.putSerializable("INTENT_STR_VEHICLE_VO", vehicle);
        currentFragment.setArguments(bundle2);
        FragmentTransaction transaction2 = fragmentManager.beginTransaction();
        transaction2.add(R.id.container, currentFragment, currentFragment.getClass().getSimpleName());
        // This transaction is not added to the back stack, so the entry count starts at 0 and the
        // back key finishes the activity until the count grows beyond 1.
        transaction2.commitAllowingStateLoss();
        getFragmentManager().executePendingTransactions();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forward the result to the topmost fragment, skipping Glide's request manager fragment
        List<Fragment> declaredFields = getSupportFragmentManager().getFragments();
        // With no fragments the result is dropped; otherwise it goes to the last fragment, or to
        // the one before it when the last is Glide's.
        if (declaredFields.size() > 0) {
            if (declaredFields.get(declaredFields.size() - 1) instanceof SupportRequestManagerFragment) {
                declaredFields.get(declaredFields.size() - 2).onActivityResult(requestCode, resultCode, data);
            } else {
                declaredFields.get(declaredFields.size() - 1).onActivityResult(requestCode, resultCode, data);
            }
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // For example, with a count of 2 the top entry is popped; with 0 or 1 the activity
            // finishes, and the key is consumed either way.
            if (1 < getSupportFragmentManager().getBackStackEntryCount()) {
                getSupportFragmentManager().popBackStack();
                return true;
            } else {
                finish();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
