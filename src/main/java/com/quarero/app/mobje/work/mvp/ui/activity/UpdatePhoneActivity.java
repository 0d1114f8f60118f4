/*
 * Phone-number change screen with three inputs: usernameLoginEt, messageEt and passwordEt. Each
 * input's text watcher shows its clear icon while the trimmed text is non-empty, and the confirm
 * button is enabled only while all three clear icons are visible. The messageInfo button sends the
 * raw usernameLoginEt text to mPresenter.sendVerifyCode, and the presenter's onCodeSent callback
 * starts a countdown on that button. Confirm passes the three trimmed values to changePhone. On
 * onResetSuccess the new number is written into the stored user and returned to the caller with
 * RESULT_OK.
 */
package com.quarero.app.mobje.work.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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

import com.blankj.utilcode.util.ObjectUtils;
import com.jess.arms.di.component.AppComponent;
import com.quarero.app.mobje.work.R;
import com.quarero.app.mobje.work.R2;
import com.quarero.app.mobje.work.app.UserInfoManager;
import com.quarero.app.mobje.work.app.utils.CountDownButtonHelper;
import com.quarero.app.mobje.work.di.component.DaggerForgetPasswordComponent;
import com.quarero.app.mobje.work.mvp.contract.ForgetPasswordContract;
import com.quarero.app.mobje.work.mvp.presenter.ForgetPasswordPresenter;

import me.jessyan.armscomponent.commonsdk.utils.ClickUtils;
import me.jessyan.armscomponent.commonservice.work.bean.User;

public class UpdatePhoneActivity extends BaseCommonActivity<ForgetPasswordPresenter> implements ForgetPasswordContract.ForgetPasswordView {

    public static final int REQUEST_CODE = 1001;
    @BindView(R2.id.iv_left_icon)
    ImageView ivLeftIcon;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.iv_right_icon)
    ImageView ivRightIcon;
    @BindView(R2.id.rl_root)
    RelativeLayout rlRoot;
    @BindView(R2.id.message_et)
    EditText messageEt;
    @BindView(R2.id.message_icon)
    ImageView messageIcon;
    @BindView(R2.id.delete_message_icon)
    ImageView deleteMessageIcon;
    @BindView(R2.id.message_info)
    Button messageInfo;
    @BindView(R2.id.password_icon)
    ImageView passwordIcon;
    @BindView(R2.id.password_et)
    EditText passwordEt;
    @BindView(R2.id.password_icon_icon)
    ImageView passwordIconIcon;
    @BindView(R2.id.show_password)
    CheckBox showPassword;
    @BindView(R2.id.username_login_et)
    EditText usernameLoginEt;
    @BindView(R2.id.delete_username_icon)
    ImageView deleteUsernameIcon;
    @BindView(R2.id.delete_password_icon)
    ImageView deletePasswordIcon;
    @BindView(R2.id.tv_confirm_change_btn)
    TextView confirmChangeBtn;
    /**
     * Total and step values handed to CountDownButtonHelper every time onCodeSent runs.
     */
    private int countDownSeconds = 60;
    private int countDownInterval = 1;
    /**
     * Replaced with a new helper on every onCodeSent call.
     */
    private CountDownButtonHelper countDownHelper;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

        // injectUpdatePhone is what gives mPresenter its value, through
        // UpdatePhoneActivity_MembersInjector.
        DaggerForgetPasswordComponent.builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .injectUpdatePhone(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.mobje_work_activity_update_phone;
    }

    public void showLoadingView() {
        showLoading();
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        initViews();
        // Watchers are added after initViews, and the confirm button starts in whatever state the
        // layout gives it until the first text change.
        setupTextWatchers();
    }

    private void initViews() {
        ivLeftIcon.setImageResource(R.mipmap.mobje_work_top_back_btn);
        tvTitle.setText("修改手机号");
        tvTitle.setBackgroundResource(0);
        ivRightIcon.setVisibility(View.GONE);
        confirmChangeBtn = findViewById(R.id.tv_confirm_change_btn);
    }

    private void setupTextWatchers() {
        usernameLoginEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Trimming makes whitespace-only input count as empty. For example, "  " hides the
                // clear icon and disables confirm.
                if (!ObjectUtils.isEmpty(s.toString().trim())) {
                    deleteUsernameIcon.setVisibility(View.VISIBLE);
                    // enableConfirm rechecks all three fields, so filling this field alone does
                    // not enable confirm.
                    enableConfirm();
                } else {
                    deleteUsernameIcon.setVisibility(View.GONE);
                    disableConfirm();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        messageEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!ObjectUtils.isEmpty(s.toString().trim())) {
                    deleteMessageIcon.setVisibility(View.VISIBLE);
                    enableConfirm();
                } else {
                    deleteMessageIcon.setVisibility(View.GONE);
                    disableConfirm();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The password watcher also shows or hides the showPassword checkbox together with the
        // clear icon.
        bindPasswordWatcher(passwordEt, deletePasswordIcon, showPassword);
        bindPasswordToggle(showPassword, passwordEt);

    }

    private void bindPasswordWatcher(final EditText passwordLoginEt, final ImageView deletePasswordIcon, final CheckBox showPassword) {
        passwordLoginEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!ObjectUtils.isEmpty(s.toString().trim())) {
                    deletePasswordIcon.setVisibility(View.VISIBLE);
                    showPassword.setVisibility(View.VISIBLE);
                    enableConfirm();
                } else {
                    deletePasswordIcon.setVisibility(View.GONE);
                    showPassword.setVisibility(View.GONE);
                    disableConfirm();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }


    private void bindPasswordToggle(CheckBox ckPassword, EditText etPassword) {
        // The lambda captures the given EditText, so the checkbox controls only that field.
        ckPassword.setOnCheckedChangeListener((btn, isChecked) -> togglePasswordVisibility(etPassword, btn, isChecked));
    }

    /**
     * Static because it uses only its parameters. When checked the text is shown plainly, and when
     * unchecked it is masked again.
     */
    private static void togglePasswordVisibility(EditText editText, CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        // Puts the cursor back at the end of the text after the display mode changes.
        editText.setSelection(editText.getText().length());
    }

    /**
     * The clear icons' visibility stands in for "field is non-empty", because only the watchers
     * change it. For example, with the phone and code filled but the password empty,
     * deletePasswordIcon is GONE, so allVisible is false and confirm is disabled.
     */
    private void enableConfirm() {
        boolean isUsernameVisible = deleteUsernameIcon.getVisibility() == View.VISIBLE;
        boolean isMessageVisible = deleteMessageIcon.getVisibility() == View.VISIBLE;
        boolean isPasswordVisible = deletePasswordIcon.getVisibility() == View.VISIBLE;
        boolean allVisible = isUsernameVisible && isMessageVisible && isPasswordVisible;
        if (allVisible) {
            confirmChangeBtn.setSelected(true);
            confirmChangeBtn.setEnabled(true);
        } else {
            disableConfirm();
        }
    }

    private void disableConfirm() {
        // Selected drives the button's state-based look, and disabled stops it from receiving
        // clicks.
        confirmChangeBtn.setSelected(false);
        confirmChangeBtn.setEnabled(false);
    }

    public void hideLoadingView() {
        hideLoading();
    }

    public void showViewMessage(@NonNull String message) {
        showMessage(message);
    }

    public void closeActivity() {
        finish();
    }

    @OnClick({R2.id.iv_left_icon, R2.id.delete_message_icon, R2.id.message_info,
            R2.id.delete_password_icon, R2.id.delete_username_icon,
            R2.id.tv_confirm_change_btn
    })
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.iv_left_icon) {
            closeActivity();
        } else if (i == R.id.delete_message_icon) {
            // Clearing the text fires the watcher, which hides this icon and disables confirm.
            messageEt.setText("");
        } else if (i == R.id.message_info) {
            if (ClickUtils.isFastClick()) {
                return;
            }
            // Sends the untrimmed text without an empty check, and a rapid repeat tap is dropped
            // first.
            mPresenter.sendVerifyCode(usernameLoginEt.getText().toString());
        } else if (i == R.id.delete_password_icon) {
            passwordEt.setText("");
        } else if (i == R.id.delete_username_icon) {
            usernameLoginEt.setText("");
        } else if (i == R.id.tv_confirm_change_btn) {
            if (ClickUtils.isFastClick()) {
                return;
            }
            // The three inputs are sent trimmed, matching how the watchers judged them non-empty.
            mPresenter.changePhone(usernameLoginEt.getText().toString().trim(), messageEt.getText().toString().trim(), passwordEt.getText().toString().trim());
        }
    }


    @Override
    public void onCodeSent() {
        // Uses the button text given here together with the two count values set in the fields
        // above.
        countDownHelper = new CountDownButtonHelper(messageInfo, "发送验证码", countDownSeconds, countDownInterval);
        countDownHelper.start();
    }

    @Override
    public void onResetSuccess() {

        // Reads the stored user, updates the nested phone, then saves the same object back so
        // later reads see the new number.
        User user = UserInfoManager.getInstance(this).getUser();
        user.getUser().setPhone(usernameLoginEt.getText().toString().trim());
        UserInfoManager.getInstance(this).setUser(user);


        // The result intent carries the same trimmed number that was saved above.
        Intent intent = new Intent();
        intent.putExtra("phone", usernameLoginEt.getText().toString().trim());
        // The caller reads the new number from the "phone" extra.
        setResult(RESULT_OK, intent);
        finish();
    }

    public void startActivityFromPresenter(@NonNull Intent intent) {

    }
}
