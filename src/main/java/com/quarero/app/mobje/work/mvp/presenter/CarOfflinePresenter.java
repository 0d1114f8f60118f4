/*
 * Drives a vehicle offline-reporting screen: it queries nearby stations and past offline records,
 * submits a work order or an offline report, and runs a photo flow from permission request through
 * the image picker, watermarking, compression and cloud upload. Every network method follows one
 * pattern: show loading, build a map of string parameters, subscribe to the model call bound to
 * the view's lifecycle, then hide loading and pass the data or the server message to the view. The
 * photo flow spans several calls: showPhotoDialog stores requestCode and opens the picker, the
 * activity must forward its result to onActivityResult, and the upload callback later reports the
 * photo with the stored code. Uploaded URLs collect in imageNos for the presenter's lifetime.
 */
package com.quarero.app.mobje.work.mvp.presenter;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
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
import com.quarero.app.mobje.work.app.utils.BitmapWatermarkUtil;
import com.quarero.app.mobje.work.app.utils.GlideImageLoader;
import com.quarero.app.mobje.work.app.utils.SettingUtils;
import com.quarero.app.mobje.work.mvp.contract.CarOfflineContract;
import com.quarero.app.mobje.work.mvp.model.callback.IDataCallBack;
import com.quarero.app.mobje.work.mvp.model.entity.BaseResponseModel;
import com.quarero.app.mobje.work.mvp.model.entity.ImageEntity;
import com.quarero.app.mobje.work.mvp.model.entity.StationNearly;
import com.quarero.app.mobje.work.mvp.model.entity.response.OfflineRecording;
import com.quarero.app.mobje.work.mvp.ui.view.ActionSheetDialog;
import com.quarero.app.mobje.work.mvp.ui.view.PictureSelecting;
import com.quarero.app.mobje.work.mvp.ui.view.dialog.MaterialDialog;
import com.quarero.app.mobje.work.mvp.ui.view.dialog.listener.OnBtnClickListener;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import me.jessyan.armscomponent.commonsdk.utils.RxUtil;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import timber.log.Timber;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

@ActivityScope
public class CarOfflinePresenter extends BasePresenter<CarOfflineContract.CarOfflineModel, CarOfflineContract.CarOfflineView> {

    /**
     * These are cleared in onDestroy. errorHandler goes into every network observer, appManager
     * feeds the permission dialog and the settings screen, and application is passed to
     * watermarking, compression and the upload client.
     */
    @Inject
    RxErrorHandler errorHandler;
    @Inject
    AppManager appManager;
    @Inject
    Application application;

    /**
     * The dialog is built on the first permission prompt and then reused, so its title, content
     * and buttons are set again on every showing.
     */
    private MaterialDialog materialDialog;
    private PictureSelecting pictureSelecting;

    /**
     * Holds the request code of the pending photo pick, which is 2004 unless showPhotoDialog was
     * given another. The upload success callback hands this value to the view along with the
     * photo.
     */
    private int requestCode = 2004;
    private List<String> picturePaths = new ArrayList<>(6);
    /**
     * Holds the online URLs of successful uploads, appended in completion order; nothing in this
     * class removes entries.
     */
    private List<String> imageNos = new ArrayList<>(6);

    @Inject
    public CarOfflinePresenter(CarOfflineContract.CarOfflineModel model, CarOfflineContract.CarOfflineView rootView) {
        super(model, rootView);
    }

    @Override
    public void onDestroy() {
        // The network and photo methods read these fields, so none of them should be started after
        // this point.
        super.onDestroy();
        //释放资源
        this.errorHandler = null;
        this.appManager = null;
        this.application = null;
    }

    public void loadNearbyStations(double latitude, double longitude) {
        mRootView.showLoading();
        Map<String, String> params = new HashMap<>(3);
        // Coordinates go out as decimal strings, so 31.2 becomes "31.2", and the map holds only
        // strings.
        params.put("latitude", latitude + "");
        params.put("longitude", longitude + "");
        mModel.queryNearbyStations(params).compose(RxUtil.ioToMainThread()).compose(RxLifecycleUtils.bindToLifecycle(mRootView)).subscribe(new ResponseObserverHandleImpl<List<StationNearly>>(errorHandler) {
            @Override
            protected void handleData(List<StationNearly> stationNearlies) {
                // Returning early when the view is gone also skips hideLoading.
                if (mRootView == null) return;
                mRootView.hideLoading();
                mRootView.showNearbyStations(stationNearlies, true);
            }

            @Override
            protected void handleErrorMessage(BaseResponseModel.ModeErrorMessage errorMessage) {
                if (mRootView == null) return;
                mRootView.hideLoading();
                mRootView.showMessage(errorMessage.getErrmsg());
                // On error the view still gets showNearbyStations, after the message, with null as
                // the list. The flag is true on both paths.
                mRootView.showNearbyStations(null, true);
            }
        });
    }

    public void submitWorkOrder(String title, String commitId, String carplate, String image1, String backupImage) {
        mRootView.showLoading();
        Map<String, String> params = new HashMap<>(3);
        // The server keys differ from the argument names: commitId is sent as aid and title as
        // workorderNumbers.
        params.put("aid", commitId);
        params.put("workorderNumbers", title);
        params.put("carplate", carplate);
        // dot and dotNo are added together or not at all, decided by the same check applied to
        // both image arguments.
        if (!ObjectUtils.a(image1) && !ObjectUtils.a(backupImage)) {
            params.put("dot", image1);
            params.put("dotNo", backupImage);
        }
        mModel.submitOffline(params).compose(RxUtil.ioToMainThread()).compose(RxLifecycleUtils.bindToLifecycle(mRootView)).subscribe(new ResponseObserverHandleImpl<String>(errorHandler) {
            @Override
            protected void handleData(String message) {
                if (mRootView == null) return;
                mRootView.hideLoading();
                // The response text is not used; success only tells the view that the submit
                // finished.
                mRootView.completeSubmit();
            }

            @Override
            protected void handleErrorMessage(BaseResponseModel.ModeErrorMessage errorMessage) {
                if (mRootView == null) return;
                mRootView.hideLoading();
                mRootView.showMessage(errorMessage.getErrmsg());
            }
        });
    }

    public void submitOfflineReport(String userId, String carplate, String reason, List<String> images) {
        mRootView.showLoading();
        Map<String, String> params = new HashMap<>(3);
        params.put("userId", userId);
        params.put("carplate", carplate);
        // This method always reports status "0".
        params.put("status", "0");
        params.put("reason", reason);
        // Paths are joined with commas: ["a.jpg", "b.jpg"] builds "a.jpg,b.jpg," and setLength
        // drops the last comma to give "a.jpg,b.jpg". The size check matters because an empty
        // builder would make setLength(-1) throw.
        if (images != null && images.size() > 0) {
            StringBuilder image = new StringBuilder();
            for (String path : images) {
                image.append(path);
                image.append(",");
            }
            image.setLength(image.length() - 1);
            params.put("picture", image.toString());
        } else {
            // A null or empty list still sends the picture key, with an empty value.
            params.put("picture", "");
        }
        mModel.updateOfflineStatus(params).compose(RxUtil.ioToMainThread()).compose(RxLifecycleUtils.bindToLifecycle(mRootView)).subscribe(new ResponseObserverHandleImpl<String>(errorHandler) {
            @Override
            protected void handleData(String message) {
                if (mRootView == null) return;
                mRootView.hideLoading();
                mRootView.completeSubmit();
            }

            @Override
            protected void handleErrorMessage(BaseResponseModel.ModeErrorMessage errorMessage) {
                if (mRootView == null) return;
                mRootView.hideLoading();
                mRootView.showMessage(errorMessage.getErrmsg());
            }
        });
    }

    public void loadOfflineRecordings(String userId, String carplate) {
        mRootView.showLoading();
        Map<String, String> params = new HashMap<>(3);
        params.put("userId", userId);
        params.put("carplate", carplate);
        mModel.queryOfflineRecords(params).compose(RxUtil.ioToMainThread()).compose(RxLifecycleUtils.bindToLifecycle(mRootView)).subscribe(new ResponseObserverHandleImpl<List<OfflineRecording>>(errorHandler) {
            @Override
            protected void handleData(List<OfflineRecording> offlineRecordings) {
                if (mRootView == null) return;
                mRootView.hideLoading();
                mRootView.showRecordings(offlineRecordings);
            }

            @Override
            protected void handleErrorMessage(BaseResponseModel.ModeErrorMessage errorMessage) {
                if (mRootView == null) return;
                mRootView.hideLoading();
                mRootView.showMessage(errorMessage.getErrmsg());
            }
        });
    }

    /**
     * 打开相机或是相册
     */
    public void showPhotoDialog(Activity activity) {
        // Resets the code so that a custom code from an earlier call does not carry over.
        this.requestCode = 2004;
        showActionSheet(activity);
    }

    public void showPhotoDialog(int requestCode, Activity activity) {
        // The code stays in the field until the next showPhotoDialog call and is the value the
        // view receives with the uploaded photo.
        this.requestCode = requestCode;
        showActionSheet(activity);
    }

    /**
     * 添加图片，拍照或从相册选择
     */
    private void showActionSheet(Activity activity) {
        // The sheet lists one item, at position 0, which the click handler maps to the camera
        // path; any other position leads to the gallery.
        final ActionSheetDialog actionSheetDialog = new ActionSheetDialog(activity, new String[]{
                "相机"}, null);
        actionSheetDialog.setTitleVisible(false);
        actionSheetDialog.setWidthScale(1f);
        actionSheetDialog.setCornerRadius(0f);
        actionSheetDialog.setDividerHeight(0f);
        actionSheetDialog.setListBackgroundColor(Color.WHITE);
        actionSheetDialog.setItemPressColor(Color.parseColor("#EDF3FB"));
        actionSheetDialog.setCancelTextColor(Color.parseColor("#e33030"));
        // The lambda captures the dialog so the handler can dismiss it before asking for
        // permissions.
        actionSheetDialog.setOnItemClickListener((parent, view, position, id) -> onActionSheetItemClick(actionSheetDialog, activity, parent, view, position, id));
        actionSheetDialog.show();
    }

    /**
     * 拍照和相册点击事件
     */
    private void onActionSheetItemClick(ActionSheetDialog actionSheetDialog, Activity activity, AdapterView parent, View view, int position, long id) {
        // Dismissing first keeps the sheet from staying open behind the permission prompt or the
        // picker.
        actionSheetDialog.dismiss();
        if (position == 0) {
            takePhoto(activity);
        } else {
            pickFromGallery(activity);
        }
    }

    /**
     * 从相册选择
     */
    private void pickFromGallery(final Activity activity) {
        // Once the permissions are granted, the gallery opens with request code 2003. The
        // rationale listener and the denied callback both show the same settings prompt.
        PermissionUtils.b(Manifest.permission_group.STORAGE)
                .a((PermissionUtils.OnRationaleListener) shouldRequest -> {
                    showPermissionDialog("检测到您未开启读取存储权限，是否前往开启？");
                })
                .a(new PermissionUtils.FullCallback() {
                    @Override
                    public void a(List<String> granted) {
                        openGallery(activity, 2003);
                    }

                    @Override
                    public void a(List<String> deniedForever, List<String> denied) {
                        showPermissionDialog("检测到您未开启读取存储权限，是否前往开启？");
                    }
                }).e();
    }

    /**
     * 拍照
     */
    private void takePhoto(Activity activity) {
        // The camera path asks for both the camera and the storage groups. If either is refused,
        // the combined message is shown; on success, openCamera starts the picker with code 2002.
        PermissionUtils.b(
                Manifest.permission_group.CAMERA,
                Manifest.permission_group.STORAGE)
                .a((PermissionUtils.OnRationaleListener) shouldRequest -> {
                    showPermissionDialog("检测到您未开启相机权限或存储权限，是否前往开启？");
                })
                .a(new PermissionUtils.FullCallback() {
                    @Override
                    public void a(List<String> granted) {
                        openCamera(activity, 2002);
                    }

                    @Override
                    public void a(List<String> deniedForever, List<String> denied) {
                        showPermissionDialog("检测到您未开启相机权限或存储权限，是否前往开启？");
                    }
                }).e();
    }

    /**
     * 显示权限被拒绝的弹框
     */
    private void showPermissionDialog(String content) {
        // Content and listeners are replaced on each call, so the most recent message is the one
        // shown even when the dialog is reused.
        if (materialDialog == null) {
            materialDialog = new MaterialDialog(appManager.d());
        }
        materialDialog.setTitle("温馨提示");
        materialDialog.setCanceledOnTouchOutside(false);
        ((MaterialDialog) materialDialog.setContent(content)).setButtonTexts(new String[]{"取消", "确定"});
        // The listeners line up with the button texts: the first cancels, and the second opens the
        // app settings and then dismisses.
        materialDialog.setOnButtonClickListeners(new OnBtnClickListener[]{() -> dismissPermissionDialog(), () -> openAppSettings()});
        // The rationale and denial callbacks can both reach this method, and the isShowing check
        // avoids calling show on a dialog that is already visible.
        if (!materialDialog.isShowing()) {
            materialDialog.show();
        }
    }

    private void dismissPermissionDialog() {
        materialDialog.dismiss();
    }

    private void openAppSettings() {
        SettingUtils.openAppSettings(appManager.d());
        materialDialog.dismiss();
    }

    /**
     * 打开相机
     */
    private void openCamera(Activity activity, int REQUEST_CAMERA) {
        // openCamera and openGallery share the same picker setup and differ only in the TAKE extra
        // and the request code.
        ImagePicker.a().b(false);
        if (ObjectUtils.a(ImagePicker.a().l())) {
            ImagePicker.a().a(new GlideImageLoader());
        }
        Intent intent = new Intent(activity, ImageGridActivity.class);
        intent.putExtra("TAKE", true); // 是否是直接打开相机
        // The picker's result comes back to the activity, which has to pass it to onActivityResult
        // for the upload to start.
        activity.startActivityForResult(intent, REQUEST_CAMERA);
    }

    /**
     * 打开相册
     */
    private void openGallery(Activity activity, int REQUEST_LOCAL) {
        ImagePicker.a().b(false);
        if (ObjectUtils.a(ImagePicker.a().l())) {
            ImagePicker.a().a(new GlideImageLoader());
        }
        Intent intent = new Intent(activity, ImageGridActivity.class);
        activity.startActivityForResult(intent, REQUEST_LOCAL);
    }

    private void uploadPhoto(File file, Integer id) {
        // A missing file returns before showLoading, so no loading state is left open.
        if (!file.exists()) {
            mRootView.showMessage("图片格式有问题");
            return;
        }
        mRootView.showLoading();
        // compressImages takes a list; wrapping the one path makes its completion count equal one.
        List<String> paths = new ArrayList<>(1);
        paths.add(file.getPath());
        // 压缩图片
        compressImages(paths, new IDataCallBack<List<ImageEntity>>() {

            // Only the first entry exists because one path was passed in, and loading stays on
            // until uploadImage's callback hides it.
            @Override
            public void onSuccess(List<ImageEntity> data) {
                // 压缩成功后上传到腾讯云
                uploadImage(data.get(0));
            }

            @Override
            public void onFailure(String errorMsg) {
                mRootView.hideLoading();
                mRootView.showMessage(errorMsg);
            }
        });
    }

    private void compressImages(List<String> paths, IDataCallBack<List<ImageEntity>> callBack) {
        final List<ImageEntity> imgs = new ArrayList<>(2);
        for (String path : paths) {
            // The watermarked file is obtained before compression starts. When the check on it
            // fails, failure is reported and the loop returns, so later paths in this call are not
            // processed.
            File source = BitmapWatermarkUtil.addWatermark(application, path);
            if (ObjectUtils.a(source)) {
                callBack.onFailure("图片处理失败，请重新操作！");
                return;
            }
            Timber.d("原图File name: %s size:%s", source.getName(), FileUtils.q(source));
            Luban.a(application)
                    .b(1000)
                    .a(source)
                    .a(new OnCompressListener() {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onSuccess(File file) {

                            Timber.d("压缩后File name: %s size:%s", file.getName(), FileUtils.q(file));
                            // Each entry starts with type 1 and the local compressed path;
                            // uploadImage later sets type 0 and the online URL.
                            ImageEntity imageEntity = new ImageEntity(1, file.getPath());
                            imgs.add(imageEntity);
                            // Success fires once the count of compressed files reaches the number
                            // of inputs. With two paths, the first callback only adds and the
                            // second delivers both. imgs grows only on success, so after any error
                            // onSuccess is not called.
                            if (imgs.size() == paths.size()) {
                                callBack.onSuccess(imgs);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            callBack.onFailure("图片处理失败，请重新操作！");
                        }
                    }).a();
        }
    }

    private void uploadImage(final ImageEntity image) {
        QCloudManager.getInstance(application).upload(FileUtils.a(image.getPath()), new QCloudManager.UploadListener() {

            @Override
            public void onSuccess2(String photo) {
                // hideLoading and the imageNos update run on the callback's own thread; only the
                // view update for the photo is posted to the main looper.
                if (mRootView == null) return;
                mRootView.hideLoading();
                imageNos.add(photo);
                image.setOnlineUrl(photo);
                image.setType(0);
                Timber.d("mImageNos:%s", imageNos.toString());
                new Handler(Looper.getMainLooper())
                        .post(() -> displayPhoto(image));
            }

            private void displayPhoto(ImageEntity image) {
                // requestCode is read when the posted task runs, so a showPhotoDialog call before
                // the upload finishes changes the code the view receives.
                mRootView.showPhoto(requestCode, image);
            }

            @Override
            public void onFailure(String errorMsg) {
                if (mRootView == null) return;
                mRootView.hideLoading();
                new Handler(Looper.getMainLooper()).post(() ->
                        showFailure(errorMsg));
            }

            private void showFailure(String errorMsg) {
                mRootView.showMessage(errorMsg);
            }
        });
    }

    /**
     * Only result code 1004 is handled, whatever the request code; any other result, including a
     * cancelled pick, does nothing.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 添加图片返回
        if (resultCode == 1004) {
            // The catch also covers a missing extra (a null list), a wrongly typed extra, an empty
            // list and any exception thrown synchronously by uploadPhoto. All of them get the same
            // message as a null intent.
            try {
                if (data != null) {
                    // Only the first picked item is uploaded.
                    ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                    uploadPhoto(FileUtils.a(images.get(0).path), requestCode);
                } else {
                    mRootView.showMessage("图片数据异常，请重试");
                }
            } catch (Exception e) {
                mRootView.showMessage("图片数据异常，请重试");
            }
        }
    }
}
