package com.quarero.app.mobje.work.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ResourceUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.jess.arms.di.component.AppComponent;
import com.quarero.app.mobje.work.R;
import com.quarero.app.mobje.work.mvp.model.entity.WorkOrderData;
import com.quarero.app.mobje.work.mvp.model.entity.WorkOrderTip;
import com.quarero.app.mobje.work.mvp.model.entity.WorkOrderTipList;
import com.quarero.app.mobje.work.mvp.presenter.HomePresenter;
import com.quarero.app.mobje.work.mvp.ui.adapter.WorkListSelectTypeAdapter;
import com.quarero.app.mobje.work.mvp.ui.fragment.HomeFragment;
import com.quarero.app.mobje.work.mvp.ui.fragment.TaskAllFragment;
import com.quarero.app.mobje.work.mvp.ui.fragment.TaskHandledFragment;
import com.quarero.app.mobje.work.mvp.ui.fragment.TaskIsHandlingFragment;
import com.quarero.app.mobje.work.mvp.ui.fragment.TaskWaiDistributeFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The main screen: the home page and the work-order lists by state, one tab each; a tab's
 * fragment is created on first use and hidden, not destroyed, when another tab is chosen. Over the
 * task tabs a plate search and a drawer of order types post the filters the tabs listen for.
 */
@Route(path = "/work/MainActivity")
public class MainActivity extends BaseCommonActivity<HomePresenter> {

    /**
     * Tab order; each id also serves as its fragment's tag (String.valueOf(id)), so fragments the
     * FragmentManager restores are found again by tag rather than added a second time.
     */
    private static final int[] TABS = {R.id.rb_main_home, R.id.rb_main_all, R.id.rb_main_wait_distribute,
            R.id.rb_main_is_handling, R.id.rb_main_handled};

    /**
     * The last plate posted from the search box; null until the first search. A tab created later
     * receives it in its arguments.
     */
    private String plate;
    /**
     * Loaded once from the asset in initTypeSelector; reset hands this list back to the chips
     * unchecked.
     */
    private final List<WorkOrderTip> allTips = new ArrayList<>(0);
    /**
     * Copies of the chips checked at the last submit; an empty list means every type.
     */
    private final List<WorkOrderTip> checkedTips = new ArrayList<>(0);
    private WorkListSelectTypeAdapter typeAdapter;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.mobje_work_activity_main;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        RadioGroup tabs = findViewById(R.id.rg_main_tabs);
        // The listener is set before check() so that checking the home button runs showTab and
        // creates the home fragment.
        tabs.setOnCheckedChangeListener((group, checkedId) -> showTab(checkedId));
        tabs.check(R.id.rb_main_home);
        EditText plateSearch = findViewById(R.id.et_plate_search);
        // Any editor action posts, an empty box included, which posts an empty string rather than
        // null.
        plateSearch.setOnEditorActionListener((v, actionId, event) -> {
            plate = v.getText().toString().trim();
            LiveEventBus.get("LIVE_EVENT_KEY_SELECT_PLATE", String.class).post(plate);
            return true;
        });
        DrawerLayout drawer = findViewById(R.id.layout_drawer);
        // This only opens while the drawer is unlocked; showTab locks it closed on the home tab.
        findViewById(R.id.iv_right_icon).setOnClickListener(v -> drawer.openDrawer(findViewById(R.id.layout_filter)));
        initTypeSelector();
        // Reset only unchecks the chips; the tabs keep the last submitted types until submit is
        // pressed.
        findViewById(R.id.btn_reset).setOnClickListener(v -> typeAdapter.setTips(allTips, false));
        findViewById(R.id.btn_submit).setOnClickListener(v -> {
            // The tabs keep what is posted, so they get the checked tips, not the chips' own ones
            // that later taps change; none checked lists every type.
            checkedTips.clear();
            for (WorkOrderTip tip : typeAdapter.getCheckedTips()) {
                WorkOrderTip copy = new WorkOrderTip();
                copy.setType(tip.getType());
                copy.setName(tip.getName());
                copy.setChecked(true);
                checkedTips.add(copy);
            }
            drawer.closeDrawers();
            LiveEventBus.get("LIVE_EVENT_KEY_SELECT_TYPE", WorkOrderTipList.class).post(checkedTypes());
        });
    }

    /** The order types come from the bundled asset, as on the recent list, three chips a row. */
    private void initTypeSelector() {
        // Runs once from initData; a second call would append every type again.
        allTips.addAll(GsonUtils.fromJson(ResourceUtils.readAssets2String("workOrderType.json"), WorkOrderData.class).getData());
        typeAdapter = new WorkListSelectTypeAdapter(this);
        typeAdapter.setTips(allTips, false);
        RecyclerView types = findViewById(R.id.gv_work_type);
        types.setLayoutManager(new GridLayoutManager(this, 3));
        types.setAdapter(typeAdapter);
    }

    /** A new list each time: a tab refills the list it was given when the next one is posted. */
    private WorkOrderTipList checkedTypes() {
        WorkOrderTipList list = new WorkOrderTipList();
        list.workOrderTipList.addAll(checkedTips);
        return list;
    }

    /**
     * The tabs start screens through the activity (getActivity().startActivityForResult), so, as
     * in the other hosts, their results are passed on to the tab in front.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (!fragment.isHidden()) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    private void showTab(int tabId) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        for (int id : TABS) {
            Fragment fragment = manager.findFragmentByTag(String.valueOf(id));
            if (id == tabId) {
                if (fragment == null) {
                    // Filters go into arguments only when a tab is first created; a tab that
                    // already exists gets later filters from the event bus.
                    transaction.add(R.id.fl_main_container, withFilters(newTab(id)), String.valueOf(id));
                } else {
                    transaction.show(fragment);
                }
            } else if (fragment != null) {
                transaction.hide(fragment);
            }
        }
        // Committed at once so the next switch, which looks tabs up by tag, finds the one added
        // here. Because state loss is allowed, a switch made after state is saved is lost if the
        // activity is rebuilt.
        transaction.commitNowAllowingStateLoss();
        boolean home = tabId == R.id.rb_main_home;
        // The home tab has neither the plate search nor the type drawer.
        findViewById(R.id.layout_search).setVisibility(home ? View.GONE : View.VISIBLE);
        ((DrawerLayout) findViewById(R.id.layout_drawer)).setDrawerLockMode(home
                ? DrawerLayout.LOCK_MODE_LOCKED_CLOSED : DrawerLayout.LOCK_MODE_UNLOCKED);
    }

    /** A tab opened after a search starts with the plate and types already chosen. */
    private Fragment withFilters(Fragment tab) {
        Bundle args = new Bundle();
        args.putString("INTENT_STR_PLATE", plate);
        args.putSerializable("INTENT_STR_ORDER_TIP_LIST", checkedTypes());
        tab.setArguments(args);
        return tab;
    }

    /**
     * Any unmatched id, rb_main_home included, yields the home fragment.
     */
    private static Fragment newTab(int tabId) {
        if (tabId == R.id.rb_main_all) {
            return new TaskAllFragment();
        } else if (tabId == R.id.rb_main_wait_distribute) {
            return new TaskWaiDistributeFragment();
        } else if (tabId == R.id.rb_main_is_handling) {
            return new TaskIsHandlingFragment();
        } else if (tabId == R.id.rb_main_handled) {
            return new TaskHandledFragment();
        }
        return new HomeFragment();
    }
}
