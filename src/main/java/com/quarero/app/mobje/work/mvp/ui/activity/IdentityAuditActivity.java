/*
 * Static identity-review screen with a title bar whose back icon closes it. It injects nothing.
 * initData only sets the back icon, the fixed title text, and hides the right icon. The views are
 * bound by IdentityAuditActivity_ViewBinding.
 */
package com.quarero.app.mobje.work.mvp.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jess.arms.di.component.AppComponent;
import com.quarero.app.mobje.work.R;
import com.quarero.app.mobje.work.R2;

/**
 * 身份审核
 */
public class IdentityAuditActivity extends BaseCommonActivity {


  @BindView(R2.id.iv_left_icon)
  ImageView ivLeftIcon;
  @BindView(R2.id.tv_title)
  TextView tvTitle;
  @BindView(R2.id.iv_right_icon)
  ImageView ivRightIcon;

  /**
   * Left empty: no Dagger component is built for this screen.
   */
  @Override
  public void setupComponent(@NonNull AppComponent appComponent) {

  }

  @Override
  public int getLayoutId(@Nullable Bundle savedInstanceState) {
    return R.layout.mobje_work_activity_identity_audit;
  }

  @Override
  public void initData(@Nullable Bundle savedInstanceState) {
    initTitleView ();
  }

  /**
   * 初始化标题栏
   */
  private void initTitleView(){
    ivLeftIcon.setImageResource (R.mipmap.mobje_work_top_back_btn);
    // The title is a fixed literal rather than a string resource.
    tvTitle.setText ("身份审核");
    tvTitle.setBackgroundResource (0);
    ivRightIcon.setVisibility (View.GONE);
  }

  @OnClick(R2.id.iv_left_icon)
  public void onClick(View v) {
    int id = v.getId ();
    // Only the back icon is bound to this method, so this is the only branch.
    if (id == R.id.iv_left_icon) {
      IdentityAuditActivity.this.finish ();
    }
  }
}
