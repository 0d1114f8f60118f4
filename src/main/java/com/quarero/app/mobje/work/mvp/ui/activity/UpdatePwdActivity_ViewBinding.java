/*
 * Attaches an UpdatePwdActivity to its layout. The constructor finds each required view by id,
 * casts it into the activity's field, and sends clicks on five views (back icon, three clear icons
 * and confirm) to the activity's onClick(View). Those five views are also kept here so unbind()
 * can remove their listeners. unbind() nulls all eighteen activity fields and the five listeners,
 * and throws if called twice.
 */
package com.quarero.app.mobje.work.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarero.app.mobje.work.R;

public class UpdatePwdActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind(); null afterwards means the bindings are already cleared.
   */
  private UpdatePwdActivity target;

  /**
   * This field and the four View fields below are kept only for removing click listeners in
   * unbind().
   */
  private View ivLeftIconView;

  private View etPwdIconView;

  private View etPwdNewIconView;

  private View etPwdNewAgainIconView;

  private View confirmChangePasswordBtnView;

  @UiThread
  public UpdatePwdActivity_ViewBinding(UpdatePwdActivity target) {
    // Searches the whole window from its decor view, so the content layout must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdatePwdActivity_ViewBinding(final UpdatePwdActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the quoted description when the id is missing, and castView
    // throws when the view is not the expected type.
    view = Utils.findRequiredView(source, R.id.iv_left_icon, "field 'ivLeftIcon' and method 'onClick'");
    target.ivLeftIcon = Utils.castView(view, R.id.iv_left_icon, "field 'ivLeftIcon'", ImageView.class);
    ivLeftIconView = view;
    // Every listener calls the same onClick, which tells the views apart by getId().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'ivRightIcon'", ImageView.class);
    // tvPhone receives the masked phone number during the activity's setup, so it must be bound
    // before b(Bundle) runs.
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.ivIconPwd = Utils.findRequiredViewAsType(source, R.id.iv_icon_pwd, "field 'ivIconPwd'", ImageView.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.et_pwd_icon, "field 'etPwdIcon' and method 'onClick'");
    target.etPwdIcon = Utils.castView(view, R.id.et_pwd_icon, "field 'etPwdIcon'", ImageView.class);
    etPwdIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.showEtPwd = Utils.findRequiredViewAsType(source, R.id.show_et_pwd, "field 'showEtPwd'", CheckBox.class);
    target.passwordIcon = Utils.findRequiredViewAsType(source, R.id.password_icon, "field 'passwordIcon'", ImageView.class);
    target.etPwdNew = Utils.findRequiredViewAsType(source, R.id.et_pwd_new, "field 'etPwdNew'", EditText.class);
    view = Utils.findRequiredView(source, R.id.et_pwd_new_icon, "field 'etPwdNewIcon' and method 'onClick'");
    target.etPwdNewIcon = Utils.castView(view, R.id.et_pwd_new_icon, "field 'etPwdNewIcon'", ImageView.class);
    etPwdNewIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.showEtPwdNew = Utils.findRequiredViewAsType(source, R.id.show_et_pwd_new, "field 'showEtPwdNew'", CheckBox.class);
    target.passwordIconIcon = Utils.findRequiredViewAsType(source, R.id.password_icon_icon, "field 'passwordIconIcon'", ImageView.class);
    target.etPwdNewAgain = Utils.findRequiredViewAsType(source, R.id.et_pwd_new_again, "field 'etPwdNewAgain'", EditText.class);
    view = Utils.findRequiredView(source, R.id.et_pwd_new_again_icon, "field 'etPwdNewAgainIcon' and method 'onClick'");
    target.etPwdNewAgainIcon = Utils.castView(view, R.id.et_pwd_new_again_icon, "field 'etPwdNewAgainIcon'", ImageView.class);
    etPwdNewAgainIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.showEtPwdNewAgain = Utils.findRequiredViewAsType(source, R.id.show_et_pwd_new_again, "field 'showEtPwdNewAgain'", CheckBox.class);
    // Confirm is bound like the other clickable views. Whether it accepts clicks depends on
    // setEnabled, which the activity's text watchers drive.
    view = Utils.findRequiredView(source, R.id.confirm_change_password_btn, "field 'confirmChangePasswordBtn' and method 'onClick'");
    target.confirmChangePasswordBtn = Utils.castView(view, R.id.confirm_change_password_btn, "field 'confirmChangePasswordBtn'", TextView.class);
    confirmChangePasswordBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local and nulling this.target first makes a second unbind() reach the null
    // check and throw.
    UpdatePwdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this block the activity's view fields read as null, so any watcher or callback that
    // runs after unbind must not use them.
    target.ivLeftIcon = null;
    target.rlRoot = null;
    target.tvTitle = null;
    target.ivRightIcon = null;
    target.tvPhone = null;
    target.ivIconPwd = null;
    target.etPwd = null;
    target.etPwdIcon = null;
    target.showEtPwd = null;
    target.passwordIcon = null;
    target.etPwdNew = null;
    target.etPwdNewIcon = null;
    target.showEtPwdNew = null;
    target.passwordIconIcon = null;
    target.etPwdNewAgain = null;
    target.etPwdNewAgainIcon = null;
    target.showEtPwdNewAgain = null;
    target.confirmChangePasswordBtn = null;

    // Clearing each listener drops the anonymous listener that captures target, so these views
    // stop referencing the activity.
    ivLeftIconView.setOnClickListener(null);
    ivLeftIconView = null;
    etPwdIconView.setOnClickListener(null);
    etPwdIconView = null;
    etPwdNewIconView.setOnClickListener(null);
    etPwdNewIconView = null;
    etPwdNewAgainIconView.setOnClickListener(null);
    etPwdNewAgainIconView = null;
    confirmChangePasswordBtnView.setOnClickListener(null);
    confirmChangePasswordBtnView = null;
  }
}
