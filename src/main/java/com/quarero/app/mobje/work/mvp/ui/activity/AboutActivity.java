package com.quarero.app.mobje.work.mvp.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.blankj.utilcode.util.AppUtils;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.mvp.IPresenter;
import com.quarero.app.mobje.work.R;

/**
 * About screen, opened from SettingActivity: the app name and its version. It has no presenter.
 */
public class AboutActivity extends BaseCommonActivity<IPresenter> {

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.mobje_work_activity_about;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tv_title)).setText("关于我们");
        findViewById(R.id.iv_left_icon).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_about_version)).setText("版本 " + AppUtils.l());
    }
}
