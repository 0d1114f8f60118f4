package com.quarero.app.mobje.work.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jess.arms.di.component.AppComponent;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.quarero.app.mobje.work.R;
import com.quarero.app.mobje.work.app.UserInfoManager;
import com.quarero.app.mobje.work.di.component.DaggerCreateOrderComponent;
import com.quarero.app.mobje.work.mvp.contract.CreateOrderContract;
import com.quarero.app.mobje.work.mvp.model.entity.response.CreateOrderTypeItem;
import com.quarero.app.mobje.work.mvp.model.entity.response.EmployeesResponse;
import com.quarero.app.mobje.work.mvp.presenter.CreateOrderPresenter;
import com.quarero.app.mobje.work.mvp.ui.adapter.TaskResponsibleAdapter;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.armscomponent.commonservice.work.bean.User;

/**
 * 选择任务责任人: lists the employees who can handle the order types in
 * "INTENT_STR_ORDER_TYPE_LIST", of the user's own group or of all groups, searchable by name.
 * A tap returns the employee's id, orgId, name and roleId with RESULT_OK.
 */
public class CreateTaskResponsibleActivity extends BaseCommonActivity<CreateOrderPresenter>
        implements CreateOrderContract.CreateOrderView {

    ImageView ivLeftIcon;
    TextView tvTitle;
    ImageView ivRightIcon;
    EditText etPlateSearch;
    RecyclerView rlvTaskResponsible;
    SmartRefreshLayout srlSearchRefresh;
    LinearLayout llyContentRoot;
    LinearLayout llyNav;

    private static final int PAGE_SIZE = 10;

    private TaskResponsibleAdapter adapter;
    private List<EmployeesResponse> employees = new ArrayList<>();
    private ArrayList<Integer> orderTypes; //可处理的工单类型
    private boolean sameGroup = true;      //只看本组
    private int pageIndex = 1;             //已加载的页码

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerCreateOrderComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.mobje_work_activity_create_task_responsible;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        ivLeftIcon.setImageResource(R.mipmap.mobje_work_top_back_btn);
        tvTitle.setText("选择责任人");
        tvTitle.setBackgroundResource(0);
        ivRightIcon.setVisibility(View.GONE);
        orderTypes = getIntent().getIntegerArrayListExtra("INTENT_STR_ORDER_TYPE_LIST");

        adapter = new TaskResponsibleAdapter(this);
        adapter.setOnItemListener(new TaskResponsibleAdapter.onItemListener() {
            @Override
            public void onEmployeeClick(EmployeesResponse employee) {
                Intent data = new Intent();
                data.putExtra("id", employee.getId());
                data.putExtra("orgId", employee.getOrgId());
                data.putExtra("name", employee.getName());
                data.putExtra("roleId", employee.getRoleId());
                setResult(RESULT_OK, data);
                finish();
            }
        });
        rlvTaskResponsible.setLayoutManager(new LinearLayoutManager(this));
        rlvTaskResponsible.setAdapter(adapter);

        srlSearchRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadEmployees(false, 1);
            }
        });
        srlSearchRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadEmployees(false, pageIndex + 1);
            }
        });
        etPlateSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    loadEmployees(true, 1);
                    return true;
                }
                return false;
            }
        });

        loadEmployees(true, 1);
    }

    /**
     * Loads one page; in the own group only, when sameGroup is set.
     */
    private void loadEmployees(boolean isRefresh, int page) {
        Integer orgId = null;
        User user = UserInfoManager.getInstance(this).getUser();
        if (sameGroup && user != null && user.getUser() != null) {
            orgId = user.getUser().getOrgId();
        }
        String name = etPlateSearch.getText().toString().trim();
        mPresenter.loadEmployees(isRefresh, page, PAGE_SIZE, name, orgId, orderTypes);
    }

    public void onClick(View view) {
        if (view.getId() == R.id.iv_left_icon) {
            finish();
        }
    }

    /**
     * Called for both radio buttons when either changes; only the one turned on reloads.
     */
    public void onCheckedChanged(CompoundButton buttonView) {
        if (!buttonView.isChecked()) {
            return;
        }
        sameGroup = buttonView.getId() == R.id.rb_same_group;
        loadEmployees(true, 1);
    }

    @Override
    public void showEmployees(boolean success, int page, List<EmployeesResponse> list) {
        if (page == 1) {
            srlSearchRefresh.u(success);
        } else {
            srlSearchRefresh.v(success);
        }
        if (!success) {
            return;
        }
        pageIndex = page;
        if (page == 1) {
            employees.clear();
        }
        employees.addAll(list);
        // A page shorter than PAGE_SIZE is the last one.
        if (list.size() < PAGE_SIZE) {
            srlSearchRefresh.f();
        }
        adapter.setEmployees(employees);
    }

    @Override
    public void showOrderTypes(int request, List<CreateOrderTypeItem> data) {
    }

    @Override
    public void completeSubmit() {
    }
}
