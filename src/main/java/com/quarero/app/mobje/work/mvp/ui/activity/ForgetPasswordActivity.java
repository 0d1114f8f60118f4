/*
 * Password-reset screen: the user enters an account name, an SMS code and a new password twice,
 * then submits. Each field has a text watcher that shows or hides that field's clear icon. The
 * clear icons' visibility is the only record of which fields are filled, and updateConfirmButton
 * reads it to enable the confirm button only when all four are non-blank. Clicks are routed to the
 * presenter: send-code passes the account name, and confirm passes all four trimmed values. The
 * presenter calls back onCodeSent, which starts the resend countdown, and onResetSuccess, which
 * closes the screen.
 */
package com.quarero.app.mobje.work.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ObjectUtils;
import com.jess.arms.di.component.AppComponent;
import com.quarero.app.mobje.work.R;
import com.quarero.app.mobje.work.R2;
import com.quarero.app.mobje.work.app.utils.CountDownButtonHelper;
import com.quarero.app.mobje.work.di.component.DaggerForgetPasswordComponent;
import com.quarero.app.mobje.work.mvp.contract.ForgetPasswordContract;
import com.quarero.app.mobje.work.mvp.presenter.ForgetPasswordPresenter;

import me.jessyan.armscomponent.commonsdk.utils.ClickUtils;

/**
 * 忘记密码
 */
@Route(path = "/work/ForgetPasswordActivity")
public class ForgetPasswordActivity extends BaseCommonActivity<ForgetPasswordPresenter> implements ForgetPasswordContract.ForgetPasswordView {


  /**
   * These fields are filled by ForgetPasswordActivity_ViewBinding. The annotations use R2 ids,
   * while the code below compares against R.id.
   */
  @BindView(R2.id.iv_left_icon)
  ImageView ivLeftIcon;
  @BindView(R2.id.rl_root)
  RelativeLayout rlRoot;
  @BindView(R2.id.tv_title)
  TextView tvTitle;
  @BindView(R2.id.iv_right_icon)
  ImageView ivRightIcon;
  @BindView(R2.id.username_login_et)
  EditText usernameLoginEt;
  @BindView(R2.id.delete_username_icon)
  ImageView deleteUsernameIcon;
  @BindView(R2.id.message_icon)
  ImageView messageIcon;
  @BindView(R2.id.message_et)
  EditText messageEt;
  @BindView(R2.id.delete_message_icon)
  ImageView deleteMessageIcon;
  @BindView(R2.id.message_info)
  Button messageInfo;
  @BindView(R2.id.password_icon)
  ImageView passwordIcon;
  @BindView(R2.id.password_et)
  EditText passwordEt;
  @BindView(R2.id.delete_password_icon)
  ImageView deletePasswordIcon;
  @BindView(R2.id.show_password)
  CheckBox showPassword;
  @BindView(R2.id.password_icon_icon)
  ImageView passwordIconIcon;
  @BindView(R2.id.password_again_et)
  EditText passwordAgainEt;
  @BindView(R2.id.delete_password_again_icon)
  ImageView deletePasswordAgainIcon;
  @BindView(R2.id.show_password_again)
  CheckBox showPasswordAgain;
  @BindView(R2.id.confirm_change_password_btn)
  TextView confirmChangePasswordBtn;
  @BindView(R2.id.message_error)
  TextView messageError;

  /**
   * 倒计时管理类
   */
  private CountDownButtonHelper countDownHelper;
  /**
   * 设置倒计时时间
   */
  private int countDownSeconds = 60;
  /**
   * 设置倒计时时间间隔
   */
  private int countDownInterval = 1;

  @Override
  public void setupComponent(@NonNull AppComponent appComponent) {
    // Builds the Dagger component from the app-wide component, binds this activity as the
    // contract's view, and injects into this instance.
    DaggerForgetPasswordComponent
        .builder()
        .appComponent(appComponent)
        .view(this)
        .build()
        .injectForgetPassword(this);
  }

  @Override
  public int getLayoutId(@Nullable Bundle savedInstanceState) {
    return R.layout.mobje_work_activity_forget_password;
  }

  @Override
  public void initData(@Nullable Bundle savedInstanceState) {
    // The title bar is set up before the listeners. Neither step depends on the other's output.
    initTitleBar ();
    initInputListeners ();
  }

  /**
   * 初始化标题栏
   */
  private void initTitleBar () {
    ivLeftIcon.setImageResource (R.mipmap.mobje_work_top_back_btn);
    // The title is left empty and its background removed, so the bar shows only the back icon.
    tvTitle.setText ("");
    tvTitle.setBackgroundResource (0);
    ivRightIcon.setVisibility (View.GONE);
    rlRoot.setBackgroundColor (ContextCompat.getColor (ForgetPasswordActivity.this, R.color.mobje_work_f7f7f7));
  }

  /**
   * 初始化输入框监听
   */
  private void initInputListeners () {
//     输入框输入内容监听事件
//    判断用户名是否输入触发确定按钮是否可用
    usernameLoginEt.addTextChangedListener (new TextWatcher () {

      @Override
      public void beforeTextChanged (CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged (CharSequence s, int start, int before, int count) {
        // The text is trimmed, so whitespace-only input counts as empty: the clear icon is hidden
        // and the confirm button is disabled.
        if (!ObjectUtils.isEmpty (s.toString ().trim ())) {
          deleteUsernameIcon.setVisibility (View.VISIBLE);
          // The icon's visibility must be set before this call, because updateConfirmButton
          // decides from the icons' visibility rather than from the text.
          updateConfirmButton ();
        } else {
          deleteUsernameIcon.setVisibility (View.GONE);
          disableConfirmButton ();
        }
      }

      @Override
      public void afterTextChanged (Editable s) {

      }
    });
//    判断验证码是否输入触发确定按钮是否可用
    messageEt.addTextChangedListener (new TextWatcher () {

      @Override
      public void beforeTextChanged (CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged (CharSequence s, int start, int before, int count) {
        if (!ObjectUtils.isEmpty (s.toString ().trim ())) {
          deleteMessageIcon.setVisibility (View.VISIBLE);
          updateConfirmButton ();
        } else {
          deleteMessageIcon.setVisibility (View.GONE);
          disableConfirmButton ();
        }
      }

      @Override
      public void afterTextChanged (Editable s) {

      }
    });
//    判断密码是否输入触发确定按钮是否可用
    watchInputField (passwordEt, deletePasswordIcon, showPassword);

//    判断确认密码是否输入触发确定按钮是否可用
    watchInputField (passwordAgainEt, deletePasswordAgainIcon, showPasswordAgain);

//    密码框明文密文切换
    bindPasswordToggle (showPassword, passwordEt);
    // Each checkbox toggles only the field it is paired with, so the two password fields switch
    // between plain and masked text independently.
    bindPasswordToggle (showPasswordAgain, passwordAgainEt);

  }

  /**
   * Shared watcher for the two password fields. It works like the username and code watchers, but
   * also shows or hides the given checkbox.
   */
  private void watchInputField (EditText target, ImageView clearBtn, CheckBox checkBox) {
    target.addTextChangedListener (new TextWatcher () {

      @Override
      public void beforeTextChanged (CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged (CharSequence s, int start, int before, int count) {
        if (!ObjectUtils.isEmpty (s.toString ().trim ())) {
          clearBtn.setVisibility (View.VISIBLE);
          checkBox.setVisibility (View.VISIBLE);
          updateConfirmButton ();
        } else {
          clearBtn.setVisibility (View.GONE);
          checkBox.setVisibility (View.GONE);
          disableConfirmButton ();
        }
      }

      @Override
      public void afterTextChanged (Editable s) {

      }
    });
  }

  private void bindPasswordToggle (CheckBox checkBox, EditText target) {

    // The lambda captures target, so each checkbox always affects the EditText it was bound with.
    checkBox.setOnCheckedChangeListener ((buttonView, isChecked) -> togglePasswordVisibility (target, buttonView, isChecked));
  }

  /**
   * 切换密码明文/密文显示
   */
  private static void togglePasswordVisibility(EditText editText, CompoundButton buttonView, boolean isChecked) {
    // Checked means plain text through HideReturnsTransformationMethod, and unchecked means masked
    // text. The cursor is then placed after the last character.
    if (isChecked) {
//      显示密码
      editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
    } else {
//      隐藏密码
      editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
    }
//                光标移到末尾
    editText.setSelection(editText.getText().length());
  }

  /**
   * 所有输入框都有内容时启用确定按钮
   */
  private void updateConfirmButton () {
    // For example, with the account name "a", the code "1234", the password "x" and an empty
    // confirmation, deletePasswordAgainIcon is GONE, so the result is false and the button is
    // disabled.
    boolean allFieldsFilled = deleteUsernameIcon.getVisibility () == View.VISIBLE
        && deleteMessageIcon.getVisibility () == View.VISIBLE
        && deletePasswordIcon.getVisibility () == View.VISIBLE
        && deletePasswordAgainIcon.getVisibility () == View.VISIBLE;

    if (allFieldsFilled) {
      // Selected changes the button's drawable state for styling, and enabled lets clicks through.
      // The two are always set together.
      confirmChangePasswordBtn.setSelected (true);
      confirmChangePasswordBtn.setEnabled (true);
    } else {
      disableConfirmButton ();
    }
  }

  private void disableConfirmButton () {
    // Called directly whenever any field becomes blank, so one empty field turns the button off
    // without checking the others.
    confirmChangePasswordBtn.setSelected (false);
    confirmChangePasswordBtn.setEnabled (false);
  }

  /**
   * Delegates to the inherited showLoading. hideLoading7 and showMessage7 below forward in the
   * same way.
   */
  public void showLoading7() {
    showLoading ();
  }

  public void hideLoading7() {
    hideLoading ();
  }

  public void showMessage7(@NonNull String message) {
    showMessage (message);
  }

  @Override
  public void launchActivity(@NonNull Intent intent) {

  }

  @Override
  public void killMyself() {
    // Closing the screen is the same as finishing the activity, and onResetSuccess relies on this.
    finish ();
  }

  /**
   * The binding class attaches a debounced listener for each of these seven ids, and all of them
   * call this method.
   */
  @OnClick({R2.id.iv_left_icon,
      R2.id.delete_message_icon,
      R2.id.message_info,
      R2.id.delete_password_icon,
      R2.id.delete_password_again_icon,
      R2.id.delete_username_icon,
      R2.id.confirm_change_password_btn})
  public void onClick(View v) {
    int id = v.getId ();
    // Dispatches with an if/else chain on R.id values instead of a switch.
    if (id == R.id.iv_left_icon) {
      killMyself ();
    }
    else if (id == R.id.delete_message_icon) {
      // Setting empty text fires the field's watcher, which hides the clear icon and disables the
      // confirm button.
      messageEt.setText ("");
    }
    else if (id == R.id.message_info) {
      // When ClickUtils.isFastClick reports a rapid repeat, the click is ignored and no request is
      // sent.
      if (ClickUtils.isFastClick ()) {
        return;
      }
      // The account name is passed as typed, without the trim used for reset.
      mPresenter.sendVerifyCode (usernameLoginEt.getText ().toString ());
    }
    else if (id == R.id.delete_password_icon) {
      passwordEt.setText ("");
    }
    else if (id == R.id.delete_password_again_icon) {
      passwordAgainEt.setText ("");
    }
    else if (id == R.id.delete_username_icon) {
      usernameLoginEt.setText ("");
    }
    else if (id == R.id.confirm_change_password_btn) {
      // Confirm applies the same fast-click guard as send-code before calling the presenter.
      if (ClickUtils.isFastClick()) {
        return;
      }
      // All four values are trimmed before sending. This class does not check that the two
      // passwords match.
      mPresenter.resetPassword(usernameLoginEt.getText ().toString ().trim (),
          messageEt.getText ().toString ().trim (),
          passwordEt.getText ().toString ().trim (),
          passwordAgainEt.getText ().toString ().trim ());
    }
  }

  @Override
  public void onCodeSent () {
//    调用倒计时类设置倒计时时间和间隔,并启动倒计时
    countDownHelper = new CountDownButtonHelper (messageInfo, "发送验证码", countDownSeconds, countDownInterval);
    countDownHelper.start ();
  }

  @Override
  public void onResetSuccess () {
    // Closing after success relies on killMyself calling finish.
    ForgetPasswordActivity.this.killMyself ();
  }
}
