/*
 * Handles the user profile screen: refreshing the stored user from the server, changing the
 * password, updating the avatar, logging out, and choosing, compressing and uploading a profile
 * image. The image flow runs from showImagePickerDialog to a permission request and then to the
 * picker activity. The result returns through onActivityResult, and the chosen file is compressed
 * with Luban, uploaded with QCloudManager and shown by the view. Server calls use
 * ResponseObserverHandleImpl with the injected RxErrorHandler, and all except logout are bound to
 * the view lifecycle. Permission problems share one lazily built MaterialDialog that offers to
 * open the app settings.
 */
package com.quarero.app.mobje.work.mvp.presenter;

import android.app.Activity;
import android.app.Application;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.OnLifecycleEvent;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.RxLifecycleUtils;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.quarero.app.mobje.work.app.QCloudManager;
import com.quarero.app.mobje.work.app.ResponseObserverHandleImpl;
import com.quarero.app.mobje.work.app.UserInfoManager;
import com.quarero.app.mobje.work.app.utils.GlideImageLoader;
import com.quarero.app.mobje.work.app.utils.RegexUtil;
import com.quarero.app.mobje.work.app.utils.SettingUtils;
import com.quarero.app.mobje.work.mvp.contract.UserContract;
import com.quarero.app.mobje.work.mvp.model.callback.IDataCallBack;
import com.quarero.app.mobje.work.mvp.model.entity.BaseResponseModel;
import com.quarero.app.mobje.work.mvp.model.entity.ImageEntity;
import com.quarero.app.mobje.work.mvp.model.entity.request.LoginRequest;
import com.quarero.app.mobje.work.mvp.ui.activity.UpdatePwdActivity;
import com.quarero.app.mobje.work.mvp.ui.view.ActionSheetDialog;
import com.quarero.app.mobje.work.mvp.ui.view.dialog.MaterialDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.jessyan.armscomponent.commonsdk.utils.RxUtil;
import me.jessyan.armscomponent.commonservice.work.bean.User;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import timber.log.Timber;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

@ActivityScope
public class UserPresenter extends BasePresenter<UserContract.UserModel, UserContract.UserView> {

    @Inject
    RxErrorHandler errorHandler;
    @Inject
    AppManager appManager;
    @Inject
    Application application;

    /**
     * Created on first use by showTipDialog and reused afterwards, so repeated permission tips
     * update one dialog instead of stacking new ones.
     */
    private MaterialDialog materialDialog;

    /**
     * Collects the URL of every successful cloud upload; apart from logging, nothing in this class
     * reads or clears it, so it grows for the presenter's lifetime.
     */
    private List<String> imageNos = new ArrayList<>(6);

    @Inject
    public UserPresenter(UserContract.UserModel model, UserContract.UserView rootView) {
        super(model, rootView);
    }


    /**
     * Nulls the injected fields after the base teardown; the dialog, compression and upload code
     * below dereferences appManager and application, so those paths must not run after this.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.application = null;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    void onCreate() {
    }

    /**
     * 重新请求个人信息，刷新UI
     */
    public void refreshUserInfo() {
        // With no stored user there is no id to send, so the method returns without making a
        // request.
        User user = UserInfoManager.getInstance(application).getUser();
        if (ObjectUtils.isEmpty(user)) {
            return;
        }
        LoginRequest loginRequest = new LoginRequest();
        // Only the id is set on the request; concatenating with an empty string converts the id to
        // a String whatever its type, e.g. an id of 42 becomes "42".
        loginRequest.setId("" + user.getUser().getId());
        mModel.loginWithVerifyCode(loginRequest)
                .compose(RxUtil.ioToMainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ResponseObserverHandleImpl<User>(errorHandler) {
                    @Override
                    protected void handleData(User u) {
                        // The server's user replaces the stored one before the view is told, so a
                        // view that reads UserInfoManager in onRefreshComplete sees the new data;
                        // on an error response the stored user is left unchanged.
                        UserInfoManager.getInstance(application).setUser(u);
                        if (mRootView != null) {
                            mRootView.onRefreshComplete();
                        }
                    }

                    @Override
                    protected void handleErrorMessage(BaseResponseModel.ModeErrorMessage errorMessage) {

                    }
                });
    }

    public void showImagePickerDialog(final Activity activity) {
        // Item order matters: position 0 is the camera entry, and every other position is treated
        // as the album in onPickerItemClick.
        String[] items = new String[]{"相机", "从相册选择"};
        ActionSheetDialog dialog = new ActionSheetDialog(activity, items, null);
        dialog.setTitleVisible(false);
        dialog.setWidthScale(1f);
        dialog.setCornerRadius(0f);
        dialog.setDividerHeight(0f);
        dialog.setListBackgroundColor(Color.WHITE);
        dialog.setItemPressColor(Color.parseColor("#EDF3FB"));
        dialog.setCancelTextColor(Color.parseColor("#e33030"));
        dialog.setOnItemClickListener((parent, view, position, id) ->
                onPickerItemClick(dialog, activity, parent, view, position, id));
        dialog.show();
    }

    /**
     * 选择弹窗中条目的点击事件。
     */
    private void onPickerItemClick(ActionSheetDialog dialog, Activity activity, AdapterView parent, View view, int position, long id) {
        // The sheet is dismissed first, whichever item was tapped.
        dialog.dismiss();
        if (position == 0) {
            /**
             * 此处申请权限，需要CAMERA权限，同时也需要Storage权限,在此一并申请，在申请完权限后再调用相机
             */
            takePhoto(activity);
        } else {
            pickImageFromAlbum(activity);
        }
    }

    /**
     * 从相册获取图片
     */
    private void pickImageFromAlbum(Activity activity) {
        // Rationale and denial lead to the same tip dialog; only a grant opens the gallery, with
        // request code 2003, which onActivityResult does not distinguish from the camera's 2002.
        PermissionUtils.permission("android.permission-group.STORAGE")
                .rationale((PermissionUtils.OnRationaleListener) shouldRequest ->
                        showTipDialog("检测到您未开启读取存储权限，是否前往开启？"))
                .callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(List<String> permissionsGranted) {
                        openGallery(activity, 2003);
                    }

                    @Override
                    public void onDenied(List<String> permissionsDenied, List<String> permissionsDeniedForever) {
                        showTipDialog("检测到您未开启读取存储权限，是否前往开启？");
                    }
                }).request();
    }

    private void takePhoto(Activity activity) {
        // Both permission groups are requested together, and openCamera runs only when all are
        // granted; a partial grant goes to onDenied and shows the tip.
        PermissionUtils.permission("android.permission-group.CAMERA", "android.permission-group.STORAGE")
                .rationale((PermissionUtils.OnRationaleListener) shouldRequest ->
                        showTipDialog("检测到您未开启相机权限或存储权限，是否前往开启？"))
                .callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(List<String> permissionsGranted) {
                        openCamera(activity, 2002);
                    }

                    @Override
                    public void onDenied(List<String> permissionsDenied, List<String> permissionsDeniedForever) {
                        showTipDialog("检测到您未开启相机权限或存储权限，是否前往开启？");
                    }
                }).request();

    }

    private void showTipDialog(String message) {
        if (materialDialog == null) {
            materialDialog = new MaterialDialog(appManager.d());
        }
        materialDialog.setTitle("温馨提示");
        materialDialog.setCanceledOnTouchOutside(false);
        materialDialog.setContent(message)
                .setButtonTexts("取消", "确定");
        // The left button only dismisses; the right one opens the app settings screen through
        // SettingUtils and then dismisses.
        materialDialog.setOnButtonClickListeners(() -> dismissDialog(), () -> openAppSettings());
        // The isShowing check lets a rationale and a later denial both call this without showing
        // the dialog twice, while the content is still updated to the latest message.
        if (!materialDialog.isShowing()) {
            materialDialog.show();
        }
    }

    private void dismissDialog() {
        materialDialog.dismiss();
    }


    private void openAppSettings() {
        SettingUtils.openAppSettings(appManager.d());
        materialDialog.dismiss();
    }

    /**
     * 打开相机
     */
    private void openCamera(Activity activity, int requestCode) {
        ImagePicker.getInstance().b(true);
        // A loader already set on the shared ImagePicker is kept; GlideImageLoader is installed
        // only when none is present.
        if (ObjectUtils.isEmpty(ImagePicker.getInstance().getImageLoader())) {
            ImagePicker.getInstance().setImageLoader(new GlideImageLoader());
        }
        Intent intent = new Intent(activity, ImageGridActivity.class);
        // The TAKE extra set to true is the only difference from openGallery.
        intent.putExtra("TAKE", true);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 打开图库
     */
    private void openGallery(Activity activity, int requestCode) {
        ImagePicker.getInstance().b(true);
        if (ObjectUtils.isEmpty(ImagePicker.getInstance().getImageLoader())) {
            ImagePicker.getInstance().setImageLoader(new GlideImageLoader());
        }
        Intent intent = new Intent(activity, ImageGridActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    private void uploadImage(File file, final Integer requestCode) {
        // A missing file is reported before the loading indicator is shown, so this path needs no
        // hideLoading.
        if (!file.exists()) {
            mRootView.showMessage("图片格式有问题");
            return;
        }
        mRootView.showLoading();
        final List<String> images = new ArrayList<>(1);
        images.add(file.getPath());
        // Compression takes a list, so the single path is wrapped; the callback then receives one
        // entry, and only result.get(0) is uploaded.
        compressImages(images, new IDataCallBack<List<ImageEntity>>() {
            @Override
            public void onSuccess(List<ImageEntity> result) {
                uploadToCloud(result.get(0));
            }

            @Override
            public void onFailure(String errorMessage) {
                // The compression failure path clears the indicator here, while the success path
                // leaves that to uploadToCloud's listener.
                mRootView.hideLoading();
                mRootView.showMessage(errorMessage);
            }
        });
    }

    private void compressImages(final List<String> listPics, final IDataCallBack<List<ImageEntity>> callBack) {
        // Results arrive in asynchronous callbacks, and success is reported only when the count
        // reaches the input size, e.g. three paths give three onSuccess calls and a single
        // callBack.onSuccess; the list order follows completion, not input.
        final List<ImageEntity> images = new ArrayList<>(2);
        for (String entry : listPics) {
            Luban.with(application)
                    .ignoreBy(1 * 1000)
                    .load(entry)
                    .setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onSuccess(File file) {
                            images.add(new ImageEntity(1, file.getPath()));
                            if (images.size() == listPics.size()) {
                                callBack.onSuccess(images);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            callBack.onFailure("图片处理失败，请重新操作！");
                        }
                    }).launch();
        }
    }

    private void uploadToCloud(ImageEntity imageEntity) {
        QCloudManager.getInstance(application).upload(FileUtils.getFileByPath(imageEntity.getPath()),
                new QCloudManager.UploadListener() {
                    @Override
                    public void onSuccess2(String url) {
                        // A null view ends the callback here, so the URL is then recorded neither
                        // in imageNos nor on the entity.
                        if (mRootView == null) {
                            return;
                        }
                        mRootView.hideLoading();
                        imageNos.add(url);
                        // The online URL is stored on the same entity passed to the view, so the
                        // view can read both the local path and the uploaded URL from it.
                        imageEntity.setOnlineUrl(url);
                        Timber.d("mImageNos:%s", imageNos.toString());
                        // The view call is posted to the main looper so it runs on the UI thread,
                        // whichever thread the upload listener is called on.
                        new Handler(Looper.getMainLooper()).post(() -> showImage(imageEntity));
                    }

                    private void showImage(ImageEntity entity) {
                        mRootView.showImage(entity);
                    }

                    @Override
                    public void onFailure(String errorInfo) {
                        if (mRootView == null) {
                            return;
                        }
                        mRootView.hideLoading();
                        // The error text is likewise posted to the main looper before it reaches
                        // the view.
                        new Handler(Looper.getMainLooper()).post(() -> showMessage(errorInfo));
                    }

                    private void showMessage(String message) {
                        mRootView.showMessage(message);
                    }
                });
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 1004：图片选择器返回了选中的图片
        if (resultCode == 1004) {
            try {
                if (data != null) {
                    // Any failure here, such as a missing extra, a wrong type or an empty list, is
                    // caught below and shown with the same retry message as a null Intent.
                    ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                    // Only the first selected image is used; requestCode is passed along, but the
                    // upload flow does not branch on it.
                    uploadImage(FileUtils.getFileByPath(images.get(0).path), requestCode);
                } else {
                    mRootView.showMessage("图片数据异常，请重试");
                }
            } catch (Exception e) {
                mRootView.showMessage("图片数据异常，请重试");
            }
        }
    }

    /**
     * 修改密码
     */
    public void changePassword(String phone, String oldPwd, String newPwd, String newPwdAgain) {
        // Checks run in a fixed order and stop at the first failure, e.g. an empty old password
        // together with mismatched new passwords reports only the old password. The match test
        // also precedes the format test, so "abc123" against "abc124" reports the mismatch.
        if (ObjectUtils.isEmpty(phone)) {
            mRootView.showMessage("请检查手机号码");
            return;
        }
        if (ObjectUtils.isEmpty(oldPwd)) {
            mRootView.showMessage("请输入原密码");
            return;
        }
        if (ObjectUtils.isEmpty(newPwd)) {
            mRootView.showMessage("请输入新密码");
            return;
        }
        if (!ObjectUtils.equals(newPwd, newPwdAgain)) {
            mRootView.showMessage("确认密码与新密码不一致！");
            return;
        }
        //6-20位字母与数字组合
        if (!RegexUtil.isValidPassword(newPwd)) {
            mRootView.showMessage("密码必须是6-20位字母与数字组合");
            return;
        }
        mRootView.showLoading();
        mModel.changePassword(phone, oldPwd, newPwd, newPwdAgain)
                .compose(RxUtil.ioToMainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ResponseObserverHandleImpl<String>(errorHandler) {
                    @Override
                    protected void handleData(String o) {
                        if (mRootView == null) {
                            return;
                        }
                        mRootView.hideLoading();
                        mRootView.showMessage("密码修改成功");
                        appManager.b(UpdatePwdActivity.class);
                    }

                    @Override
                    protected void handleErrorMessage(BaseResponseModel.ModeErrorMessage errorMessage) {
                        if (mRootView == null) {
                            return;
                        }
                        mRootView.hideLoading();
                        mRootView.showMessage(errorMessage.getErrmsg());
                    }
                });
    }

    /**
     * 退出登录：告诉服务器结束会话，再清除本地保存的用户和 token
     */
    public void loginOut() {
        // Not bound to the view lifecycle, so the request and the local clear continue after the
        // screen closes; the stored user is cleared on a data or an error-message outcome alike.
        mModel.loginOut()
                .compose(RxUtil.ioToMainThread())
                .subscribe(new ResponseObserverHandleImpl<String>(errorHandler) {
                    @Override
                    protected void handleData(String o) {
                        UserInfoManager.getInstance(application).clear();
                    }

                    @Override
                    protected void handleErrorMessage(BaseResponseModel.ModeErrorMessage errorMessage) {
                        UserInfoManager.getInstance(application).clear();
                    }
                });
    }

    /**
     * 修改头像
     */
    public void updateAvatar(String id, String url) {
        mRootView.showLoading();
        mModel.updatePassword2(id, url)
                .compose(RxUtil.ioToMainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ResponseObserverHandleImpl<String>(errorHandler) {
                    @Override
                    protected void handleData(String o) {
                        if (mRootView == null) {
                            return;
                        }
                        mRootView.hideLoading();
                        mRootView.showMessage("头像修改成功");
                        // A successful change triggers refreshUserInfo, so the stored user is
                        // fetched again and the view later gets onRefreshComplete; that second
                        // request shows no loading indicator of its own.
                        refreshUserInfo();
                    }

                    @Override
                    protected void handleErrorMessage(BaseResponseModel.ModeErrorMessage errorMessage) {
                        if (mRootView == null) {
                            return;
                        }
                        mRootView.hideLoading();
                        mRootView.showMessage(errorMessage.getErrmsg());
                    }
                });
    }
}
