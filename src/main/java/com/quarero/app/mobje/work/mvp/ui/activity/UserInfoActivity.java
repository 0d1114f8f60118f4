/*
 * Shows the profile of the user cached in UserInfoManager and opens the screens that edit it.
 * initData gets the image loader, wires the click handlers in setupViews, and then fills the
 * phone, city, organization and avatar from the cache in loadUserInfo. A changed phone comes back
 * through onActivityResult with request code 1001; it is masked, shown at once, and the presenter
 * is asked to refresh. When the presenter reports completion through onRefreshComplete, the fields
 * are reloaded from the cache. Tapping the avatar opens the presenter's picker. showImage previews
 * the picked image and passes its online URL to the presenter as the new avatar, keyed by the
 * phone in userBean.
 */
package com.quarero.app.mobje.work.mvp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ObjectUtils;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.utils.ArmsUtils;
import com.quarero.app.mobje.work.R;
import com.quarero.app.mobje.work.R2;
import com.quarero.app.mobje.work.app.UserInfoManager;
import com.quarero.app.mobje.work.di.component.DaggerUserComponent;
import com.quarero.app.mobje.work.mvp.contract.UserContract;
import com.quarero.app.mobje.work.mvp.model.entity.ImageEntity;
import com.quarero.app.mobje.work.mvp.presenter.UserPresenter;
import com.quarero.app.mobje.work.mvp.ui.view.CircleImageView;
import com.quarero.app.mobje.work.mvp.ui.view.CommonClickableItemView;

import me.jessyan.armscomponent.commonsdk.imgaEngine.config.CommonImageConfigImpl;
import me.jessyan.armscomponent.commonsdk.utils.ClickUtils;
import me.jessyan.armscomponent.commonservice.work.bean.User;
import me.jessyan.armscomponent.commonservice.work.bean.UserInfo;

/**
 * Profile screen showing the signed-in user's phone, city, organization and avatar; also hosts
 * entry points to change phone, password and work order types, and to the settings.
 */
public class UserInfoActivity extends BaseCommonActivity<UserPresenter> implements UserContract.UserView {
    @BindView(R2.id.iv_left_icon)
    ImageView ivLeftIcon;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.iv_right_icon)
    ImageView ivRightIcon;
    @BindView(R2.id.iv_me_person_info_head)
    CircleImageView ivMePersonInfoHead;
    @BindView(R2.id.civ_phone_item)
    CommonClickableItemView civPhoneItem;
    @BindView(R2.id.civ_change_pwd)
    CommonClickableItemView civChangePwd;
    @BindView(R2.id.civ_authentication)
    CommonClickableItemView civAuthentication;
    @BindView(R2.id.civ_work_order_type)
    CommonClickableItemView civWorkOrderType;
    @BindView(R2.id.civ_be_city)
    CommonClickableItemView civBeCity;
    @BindView(R2.id.civ_be_organization)
    CommonClickableItemView civBeOrganization;

    /**
     * Both avatar paths read this loader, so initData sets it before loadUserInfo can run.
     */
    private ImageLoader imageLoader;

    /**
     * Set only by loadUserInfo, and only when a cached user exists; showImage reads its phone.
     */
    User.UserBean userBean;

    /**
     * Builds the user component around the app component with this activity as its view, then
     * injects this activity through it; the presenter calls below depend on this injection.
     */
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerUserComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .injectUserInfo(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.mobje_work_activity_user_detail_info;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The loader must be fetched first, because loadUserInfo may use it straight away for the
        // avatar.
        imageLoader = ArmsUtils.obtainAppComponentFromContext(this).imageLoader();
        setupViews();
        loadUserInfo();
    }

    /**
     * If the cache holds no user, this returns early and leaves the fields and userBean as they
     * were. Otherwise it shows the phone, masked only when it is exactly 11 characters long. For
     * example, 13812345678 keeps substring(0,3)="138" and substring(7)="5678" and becomes
     * 138****5678, while a 10-digit number is shown unchanged.
     */
    private void loadUserInfo() {
        User user = UserInfoManager.getInstance(this).getUser();
        if (ObjectUtils.isEmpty(user)) {
            return;
        }
        userBean = user.getUser();
        String phone = userBean.getPhone();
        // mask the middle digits of an 11-digit phone number
        if (phone.length() == 11) {
            phone = phone.substring(0, 3) + "****" + phone.substring(7, phone.length());
        }
        civPhoneItem.setValue(phone);
        civBeCity.setValue(userBean.getCityName());
        civBeOrganization.setValue(userBean.getOrgName());
        // The avatar is loaded only for a non-empty header URL; the default head icon serves as
        // both the placeholder and the error image.
        if (!ObjectUtils.isEmpty(userBean.getHeaderUrl())) {
            imageLoader.loadImage(this,
                    CommonImageConfigImpl
                            .builder()
                            .url(userBean.getHeaderUrl())
                            .placeholder(R.mipmap.mobje_work_default_head_icon)
                            .errorPic(R.mipmap.mobje_work_default_head_icon)
                            .imageView(ivMePersonInfoHead)
                            .build());
        }
    }

    /**
     * Left empty; this screen refreshes from the cache in onRefreshComplete instead.
     */
    @Override
    public void showUserInfo(UserInfo userInfo) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to the presenter before the phone change is checked.
        mPresenter.onActivityResult(requestCode, resultCode, data);
        // Request code 1001 is used only by the phone item in setupViews. The new phone is taken
        // from the "phone" extra and masked with the same 11-character rule as loadUserInfo.
        if (resultCode == Activity.RESULT_OK && requestCode == 1001 && null != data) {
            String phone = data.getStringExtra("phone");
            if (phone.length() == 11) {
                phone = phone.substring(0, 3) + "****" + phone.substring(7, phone.length());
            }
            civPhoneItem.setValue(phone);
            // This asks the server for fresh data; the cached fields are reloaded later, in
            // onRefreshComplete.
            mPresenter.refreshUserInfo();
        }
    }

    /**
     * Sets up the title bar: back icon, title without a background, and the right icon hidden. It
     * then gives each item a handler that ignores a tap reported by ClickUtils.isFastClick before
     * starting its screen.
     */
    private void setupViews() {
        ivLeftIcon.setImageResource(R.mipmap.mobje_work_top_back_btn);
        tvTitle.setText("个人资料");
        tvTitle.setBackgroundResource(0);
        ivRightIcon.setVisibility(View.GONE);
        civPhoneItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastClick()) {
                    return;
                }
                Intent intent = new Intent(UserInfoActivity.this, UpdatePhoneActivity.class);
                // Only this screen is started for a result, so that the new phone comes back to
                // onActivityResult; the other items use launchActivity.
                startActivityForResult(intent, 1001);
            }
        });
        civChangePwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastClick()) {
                    return;
                }
                Intent intent = new Intent(UserInfoActivity.this, UpdatePwdActivity.class);
                launchActivity(intent);
            }
        });
        // The bound identity item opens IdentityAuditActivity, which nothing else starts.
        civAuthentication.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastClick()) {
                    return;
                }
                launchActivity(new Intent(UserInfoActivity.this, IdentityAuditActivity.class));
            }
        });
        civWorkOrderType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastClick()) {
                    return;
                }
                Intent intent = new Intent(UserInfoActivity.this, UserOrderTypeActivity.class);
                launchActivity(intent);
            }
        });
        // The settings item has no bound field, so it is looked up by id here.
        findViewById(R.id.civ_setting).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastClick()) {
                    return;
                }
                launchActivity(new Intent(UserInfoActivity.this, SettingActivity.class));
            }
        });
    }

    /**
     * The back icon finishes the screen. The avatar opens the presenter's image picker, also
     * guarded against fast repeat taps.
     */
    @OnClick({R2.id.iv_left_icon, R2.id.iv_me_person_info_head})
    public void onViewClicked(View view) {
        int i = view.getId();
        if (i == R.id.iv_left_icon) {
            finish();
        } else if (i == R.id.iv_me_person_info_head) {
            if (ClickUtils.isFastClick()) {
                return;
            }
            mPresenter.showImagePickerDialog(this);
        }
    }

    @Override
    public void showLoading() {
        showLoadingDialog();
    }


    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    public void showMessage(@NonNull String message) {
        showToast(message);
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        // Starts the screen through ArmsUtils rather than this activity's own startActivity.
        ArmsUtils.startActivity(intent);
    }

    @Override
    public void killMyself() {
        this.finish();
    }


    /**
     * An entity with an empty path is ignored. Otherwise the local path is previewed at once, and
     * the presenter is given the online URL together with the user's phone.
     */
    @Override
    public void showImage(ImageEntity entity) {
        if (!ObjectUtils.isEmpty(entity.getPath())) {
            imageLoader.loadImage(this,
                    CommonImageConfigImpl
                            .builder()
                            .url(entity.getPath())
                            .placeholder(R.mipmap.mobje_work_default_head_icon)
                            .errorPic(R.mipmap.mobje_work_default_head_icon)
                            .imageView(ivMePersonInfoHead)
                            .build());
            mPresenter.updateAvatar(userBean.getPhone(), entity.getOnlineUrl());
        }
    }

    @Override
    public void onRefreshComplete() {
        // Re-reads the cache so that the fields reflect the refreshed user.
        loadUserInfo();
    }
}
