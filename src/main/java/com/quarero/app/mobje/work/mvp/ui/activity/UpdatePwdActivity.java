/*
 * Screen for changing a password. It shows the stored user's phone number masked, watches three
 * password fields, and sends them to UserPresenter.changePassword when confirm is tapped. Setup
 * runs in b(Bundle): the title and phone are filled in from UserInfoManager, each field gets a
 * text watcher and a show-password toggle, and the loading indicator opened in prepareInit is
 * hidden. The watchers share state through the clear icons' visibility, and the confirm button is
 * enabled only when all three icons are visible. Presenter callbacks show messages, hide loading
 * or finish the screen.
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
import com.quarero.app.mobje.work.di.component.DaggerUserComponent;
import com.quarero.app.mobje.work.mvp.contract.UserContract;
import com.quarero.app.mobje.work.mvp.model.entity.ImageEntity;
import com.quarero.app.mobje.work.mvp.presenter.UserPresenter;

import me.jessyan.armscomponent.commonsdk.utils.ClickUtils;
import me.jessyan.armscomponent.commonservice.work.bean.User;
import me.jessyan.armscomponent.commonservice.work.bean.UserInfo;

public class UpdatePwdActivity extends BaseCommonActivity<UserPresenter> implements UserContract.UserView {

    /********************************** Others **********************************/
    private User.UserBean userBean;

    /********************************** Views **********************************/
    @BindView(R2.id.iv_left_icon)
    ImageView ivLeftIcon;
    @BindView(R2.id.rl_root)
    RelativeLayout rlRoot;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.iv_right_icon)
    ImageView ivRightIcon;
    @BindView(R2.id.tv_phone)
    TextView tvPhone;
    @BindView(R2.id.iv_icon_pwd)
    ImageView ivIconPwd;
    @BindView(R2.id.et_pwd)
    EditText etPwd;
    /**
     * The visibility of this clear icon and of the two new-password icons also serves as the
     * "field is non-blank" flag that updateConfirmButtonState reads.
     */
    @BindView(R2.id.et_pwd_icon)
    ImageView etPwdIcon;
    @BindView(R2.id.show_et_pwd)
    CheckBox showEtPwd;
    @BindView(R2.id.password_icon)
    ImageView passwordIcon;
    @BindView(R2.id.et_pwd_new)
    EditText etPwdNew;
    @BindView(R2.id.et_pwd_new_icon)
    ImageView etPwdNewIcon;
    @BindView(R2.id.show_et_pwd_new)
    CheckBox showEtPwdNew;
    @BindView(R2.id.password_icon_icon)
    ImageView passwordIconIcon;
    @BindView(R2.id.et_pwd_new_again)
    EditText etPwdNewAgain;
    @BindView(R2.id.et_pwd_new_again_icon)
    ImageView etPwdNewAgainIcon;
    @BindView(R2.id.show_et_pwd_new_again)
    CheckBox showEtPwdNewAgain;
    @BindView(R2.id.confirm_change_password_btn)
    TextView confirmChangePasswordBtn;


    /**
     * Dagger2 注入
     *
     * @param appComponent
     */
    @Override
    public void a(@NonNull AppComponent appComponent) {
        // Builds the user component around this view and injects this activity. Injection supplies
        // mPresenter, which the confirm branch of onClick calls.
        DaggerUserComponent .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .injectUpdatePwd(this);
    }

    /********************************** 初始化 override **********************************/
    @Override
    public int a(@Nullable Bundle savedInstanceState) {
        // The layout that provides every id UpdatePwdActivity_ViewBinding looks up; a missing id
        // makes binding throw.
        return R.layout.mobje_work_activity_update_password;
    }

    @Override
    public void prepareInit() {
        // A loading indicator is shown before init. It is hidden again once init completes, or by
        // the b() view callback.
        showLoading();
    }

    @Override
    public void b(@Nullable Bundle savedInstanceState) {
        // hideLoading is reached even when initViewsAndPhone returns early because no user is
        // stored.
        initViewsAndPhone();
        initInputListeners();
        hideLoading();
    }

    @Override
    public void a(@NonNull Intent intent) {
    }

    //============================================= 初始化 ===============================================

    private void initViewsAndPhone() {
        //初始化ViewStyle
        ivLeftIcon.setImageResource(R.mipmap.mobje_work_top_back_btn);
        tvTitle.setText("修改密码");
        // A resource id of 0 removes any background from the title.
        tvTitle.setBackgroundResource(0);
        ivRightIcon.setVisibility(View.GONE);
        rlRoot.setBackgroundColor(ContextCompat.getColor(UpdatePwdActivity.this, R.color.mobje_work_f7f7f7));

        //获取用户手机号
        User user = UserInfoManager.getInstance(this).getUser();
        // With no stored user, userBean stays null and the phone text is left unset. A later tap
        // on confirm then sends nothing.
        if (ObjectUtils.isEmpty(user)) {
            return;
        }
        userBean = user.getUser();
        String phone = userBean.getPhone();
        // Only 11-character numbers are masked. For example, "12345678901" keeps characters 0–2
        // and 7–10, giving "123****8901". A number of any other length is shown unchanged.
        phone = phone.length() == 11 ?
                phone.substring(0, 3) + "****" + phone.substring(7, 11) :
                phone;

        //显示手机号
        tvPhone.setText(phone);
    }

    /**
     * Only adds the input watchers and show-password toggles for the three
     * password fields.
     */
    private void initInputListeners() {
        //输入监听
        bindInputWatcher(etPwd, etPwdIcon, showEtPwd);
        bindInputWatcher(etPwdNew, etPwdNewIcon, showEtPwdNew);
        bindInputWatcher(etPwdNewAgain, etPwdNewAgainIcon, showEtPwdNewAgain);

        //密码设置，显示以及光标移位到最后
        bindShowPasswordToggle(showEtPwd, etPwd);
        bindShowPasswordToggle(showEtPwdNew, etPwdNew);
        bindShowPasswordToggle(showEtPwdNewAgain, etPwdNewAgain);

    }
    private void bindShowPasswordToggle(CheckBox box, EditText text){
        // The lambda captures text, so each checkbox toggles only its own field.
        box.setOnCheckedChangeListener((bean, isChecked) -> UpdatePwdActivity.updatePasswordVisibility(text, bean, isChecked));
    }
    private static void updatePasswordVisibility(EditText password, CompoundButton bean, boolean isChecked){
        if (isChecked) {
            //如果密码是明文显示
            password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            //如果密码是密码显示
            password.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        // Puts the cursor after the last character, so typing continues at the end in either
        // display mode.
        password.setSelection(password.getText().length());
    }

    private void bindInputWatcher(EditText text, ImageView imageView, CheckBox checkBox){
        text.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Whitespace-only input counts as empty after trim: "   " hides the icon and
                // checkbox and disables confirm.
                if (!ObjectUtils.isEmpty(s.toString().trim())) {
                    imageView.setVisibility(View.VISIBLE);
                    checkBox.setVisibility(View.VISIBLE);

                    // A non-blank field can only enable confirm once all three icons show. For
                    // example, typing in the current-password field while both new fields are
                    // blank leaves confirm disabled.
                    updateConfirmButtonState();
                } else {
                    imageView.setVisibility(View.GONE);
                    checkBox.setVisibility(View.GONE);

                    // Any one field turning blank disables confirm at once, without checking the
                    // other two.
                    disableConfirmButton();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }
    private void updateConfirmButtonState() {
        // The icon visibilities are kept in step with the field contents by bindInputWatcher;
        // setting an icon's visibility anywhere else would change this result.
        boolean checkBoth = etPwdIcon.getVisibility() == View.VISIBLE &&
                etPwdNewIcon.getVisibility() == View.VISIBLE && etPwdNewAgainIcon.getVisibility() == View.VISIBLE;
        if (checkBoth) {
            // Selected and enabled are set together so the button's look and its clickability
            // agree.
            confirmChangePasswordBtn.setSelected(true);
            confirmChangePasswordBtn.setEnabled(true);
        } else {
            disableConfirmButton();
        }
    }
    private void disableConfirmButton() {
        confirmChangePasswordBtn.setSelected(false);
        confirmChangePasswordBtn.setEnabled(false);
    }

    //============================================= 相关回调 ===============================================


    @Override
    public void a(@NonNull String message) {
        // Messages from the presenter go straight to showMessage.
        showMessage(message);
    }

    @Override
    public void onRefreshComplete() {
    }

    @Override
    public void showImage(ImageEntity imageEntity) {
    }

    @Override
    public void showUserInfo(UserInfo userInfo) {
    }

    @Override
    public void b() {
        // Hides the loading indicator, including the one shown in prepareInit.
        hideLoading();
    }

    @Override
    public void c() {
        // Closes the screen; the back icon in onClick reaches it too.
        finish();
    }

    //=============================================== 按钮点击 =================================================

    @OnClick({R2.id.iv_left_icon, R2.id.et_pwd_icon, R2.id.et_pwd_new_icon, R2.id.et_pwd_new_again_icon, R2.id.confirm_change_password_btn})
    public void onClick(View v){
        int id = v.getId();
        // One handler serves all five bound ids. Each clear icon empties its field, which fires
        // that field's watcher and so disables confirm.
        if (id == R.id.iv_left_icon) {
            c();
        } else if (id == R.id.et_pwd_icon) {
            etPwd.setText("");
        } else if (id == R.id.et_pwd_new_icon) {
            etPwdNew.setText("");
        } else if (id == R.id.et_pwd_new_again_icon) {
            etPwdNewAgain.setText("");
        } else if (id == R.id.confirm_change_password_btn) {
            // Nothing is sent while ClickUtils.isFastClick reports true or when no user was
            // loaded.
            if (ClickUtils.isFastClick() || userBean == null) {
                return;
            }
            // Sends the unmasked phone from userBean, not the masked text on screen, with all
            // three passwords trimmed. This method does not compare the two new passwords itself.
            mPresenter.changePassword(userBean.getPhone(), etPwd.getText().toString().trim(),
                    etPwdNew.getText().toString().trim(), etPwdNewAgain.getText().toString().trim());
        }
    }


}
