/*
 * Shows the cached user's work order types in a two-column grid. initData sets up the title bar,
 * splits the user's comma-separated type ids into a list and hands it to UserOrderTypeAdapter.
 * With no cached user, it shows a toast and closes. No presenter is used, and
 * setupActivityComponent builds nothing.
 */
package com.quarero.app.mobje.work.mvp.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ObjectUtils;
import com.jess.arms.di.component.AppComponent;
import com.quarero.app.mobje.work.R;
import com.quarero.app.mobje.work.R2;
import com.quarero.app.mobje.work.app.UserInfoManager;
import com.quarero.app.mobje.work.mvp.ui.adapter.UserOrderTypeAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.jessyan.armscomponent.commonservice.work.bean.User;

public class UserOrderTypeActivity extends BaseCommonActivity {

    @BindView(R2.id.iv_left_icon)
    ImageView ivLeftIcon;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.iv_right_icon)
    ImageView ivRightIcon;
    @BindView(R2.id.gv_work_type)
    RecyclerView gvWorkType;

    private UserOrderTypeAdapter adapter;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.mobje_work_activity_user_order_type_info;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        initWorkTypeList();
    }

    private void initWorkTypeList() {
        ivLeftIcon.setImageResource(R.mipmap.mobje_work_top_back_btn);
        tvTitle.setText("工单处理类型");
        tvTitle.setBackgroundResource(0);
        ivRightIcon.setVisibility(View.GONE);
        User user = UserInfoManager.getInstance(this).getUser();
        // finish does not stop this method, so the return keeps the code below from reading the
        // missing user.
        if (ObjectUtils.isEmpty(user)) {
            showToast("用户信息异常，请重新登录");
            finish();
            return;
        }

        // work type ids are stored as a comma-separated string
        String workTypeId = user.getUser().getWorkTypeId();
        List<String> workTypeList = new ArrayList<>(0);
        String[] workTypes = new String[]{};
        if (workTypeId != null && workTypeId.contains(",")) {
            workTypes = workTypeId.split(",");
        } else if (!ObjectUtils.isEmpty(workTypeId)) {
            workTypes = new String[]{workTypeId};
        }
        workTypeList.addAll(Arrays.asList(workTypes));

        adapter = new UserOrderTypeAdapter(this);
        // Two spans per row; setHasFixedSize tells the RecyclerView that changes to its content do
        // not change its own size.
        gvWorkType.setLayoutManager(new GridLayoutManager(this, 2));
        gvWorkType.setHasFixedSize(true);
        gvWorkType.setItemAnimator(new DefaultItemAnimator());
        gvWorkType.setAdapter(adapter);
        // The list is handed over after the adapter is attached, so the grid fills from this call.
        adapter.setOrderTypes(workTypeList);
    }

    @OnClick({R2.id.iv_left_icon, R2.id.tv_login_out, R2.id.iv_push_message})
    public void onViewClicked(View view) {
        // Only the back icon has an action here: it closes the screen.
        if (view.getId() == R.id.iv_left_icon) {
            finish();
        }
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
    }
}
