package com.quarero.app.mobje.work.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jess.arms.di.component.AppComponent;
import com.quarero.app.mobje.work.R;
import com.quarero.app.mobje.work.mvp.presenter.HomePresenter;
import com.quarero.app.mobje.work.mvp.ui.fragment.HomeFragment;
import com.quarero.app.mobje.work.mvp.ui.fragment.TaskAllFragment;
import com.quarero.app.mobje.work.mvp.ui.fragment.TaskHandledFragment;
import com.quarero.app.mobje.work.mvp.ui.fragment.TaskIsHandlingFragment;
import com.quarero.app.mobje.work.mvp.ui.fragment.TaskWaiDistributeFragment;

/**
 * The main screen: the home page and the work-order lists by state, one tab each; a tab's
 * fragment is created on first use and hidden, not destroyed, when another tab is chosen.
 */
@Route(path = "/work/MainActivity")
public class MainActivity extends BaseCommonActivity<HomePresenter> {

    private static final int[] TABS = {R.id.rb_main_home, R.id.rb_main_all, R.id.rb_main_wait_distribute,
            R.id.rb_main_is_handling, R.id.rb_main_handled};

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
        tabs.setOnCheckedChangeListener((group, checkedId) -> showTab(checkedId));
        tabs.check(R.id.rb_main_home);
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
                    transaction.add(R.id.fl_main_container, newTab(id), String.valueOf(id));
                } else {
                    transaction.show(fragment);
                }
            } else if (fragment != null) {
                transaction.hide(fragment);
            }
        }
        transaction.commitNowAllowingStateLoss();
    }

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
