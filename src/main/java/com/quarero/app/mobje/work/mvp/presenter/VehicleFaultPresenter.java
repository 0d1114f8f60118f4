/*
 * Presents the vehicle fault screen: it fetches the fault records for a VIN, phone number and
 * date, fetches the fault item dictionary, submits faults, and drives a photo flow whose results
 * go to the view. The three network methods share one pattern: show loading, run the model's
 * observable on an IO thread with results on the main thread, bind it to the view's lifecycle,
 * then hide loading and pass data or the error text to the view. The photo flow runs from an
 * action sheet through permission checks to the picker activity; onActivityResult then watermarks,
 * compresses and uploads the first picked image. The requestCode field links the start of that
 * flow to the view callback at its end.
 */
package com.quarero.app.mobje.work.mvp.presenter;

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
import com.quarero.app.mobje.work.mvp.contract.VehicleFaultContract;
import com.quarero.app.mobje.work.mvp.model.callback.IDataCallBack;
import com.quarero.app.mobje.work.mvp.model.entity.BaseResponseModel;
import com.quarero.app.mobje.work.mvp.model.entity.ImageEntity;
import com.quarero.app.mobje.work.mvp.model.entity.request.FaultCommitRequest;
import com.quarero.app.mobje.work.mvp.model.entity.response.FaultInsideItem;
import com.quarero.app.mobje.work.mvp.model.entity.response.FaultsResponse;
import com.quarero.app.mobje.work.mvp.ui.view.ActionSheetDialog;
import com.quarero.app.mobje.work.mvp.ui.view.dialog.MaterialDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.jessyan.armscomponent.commonsdk.utils.RxUtil;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import timber.log.Timber;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 车辆故障信息
 */
@ActivityScope
public class VehicleFaultPresenter extends BasePresenter<VehicleFaultContract.VehicleFaultModel, VehicleFaultContract.VehicleFaultView> {

    /**
     * Set by field injection after the constructor runs, so they are null inside the constructor,
     * and cleared again in onDestroy.
     */
    @Inject
    RxErrorHandler rxErrorHandler;
    @Inject
    AppManager appManager;
    @Inject
    Application application;

    /**
     * Created on the first tip and reused afterwards, so repeated permission refusals update one
     * dialog instead of opening several.
     */
    private MaterialDialog materialDialog;

    /**
     * Tag handed to the view with each uploaded image; written by showImageSourceDialog and read
     * only when an upload succeeds, so a newer pick started before an older upload finishes also
     * changes the tag the older image gets.
     */
    private int requestCode = 2004;
    private List<String> imagePaths = new ArrayList<>(6);
    /**
     * Collects the online URL of each successful upload in completion order; this presenter never
     * removes entries from it.
     */
    private List<String> imageNos = new ArrayList<>(6);


    @Inject
    public VehicleFaultPresenter(VehicleFaultContract.VehicleFaultModel model, VehicleFaultContract.VehicleFaultView rootView) {
        super(model, rootView);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the injected references after the base teardown means showTipDialog,
        // compression and uploads must not start after destroy, since they read appManager or
        // application.
        this.rxErrorHandler = null;
        this.appManager = null;
        this.application = null;
    }

    /**
     * 获取故障信息
     *
     * @param vin   vin号
     * @param phone 来电号码
     * @param date  来电日期
     */
    public void loadFaults(String vin, String phone, String date) {
        // Loading is shown before subscribing and both observer callbacks hide it again; the casts
        // of mModel and mRootView rely on the contract types this presenter was built with.
        mRootView.showLoading();
        ((VehicleFaultContract.VehicleFaultModel) mModel).queryFaults(vin, phone, date)
                .compose(RxUtil.ioToMainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ResponseObserverHandleImpl<List<FaultsResponse>>(rxErrorHandler) {
                    @Override
                    protected void handleData(List<FaultsResponse> faultsResponses) {
                        // If the view reference is already null when the response arrives, the
                        // result is dropped without touching the view.
                        if (mRootView == null) {
                            return;
                        }
                        ((VehicleFaultContract.VehicleFaultView) mRootView).hideLoading();
                        ((VehicleFaultContract.VehicleFaultView) mRootView).showFaults(faultsResponses);
                    }

                    // Errors reported in the response arrive here as a message object; its errmsg
                    // text is shown to the user as is.
                    @Override
                    protected void handleErrorMessage(BaseResponseModel.ModeErrorMessage errorMessage) {
                        if (mRootView == null) {
                            return;
                        }
                        ((VehicleFaultContract.VehicleFaultView) mRootView).hideLoading();
                        ((VehicleFaultContract.VehicleFaultView) mRootView).showMessage(errorMessage.getErrmsg());
                    }
                });

    }


    /**
     * 提交故障信息
     *
     * @param vin   vin号
     * @param phone 来电号码
     */
    public void commitFaults(String vin, String phone, List<FaultCommitRequest> faults) {
        // Same request pattern as loadFaults; on success the returned message string is ignored
        // and the view only hears completeSubmit.
        mRootView.showLoading();
        ((VehicleFaultContract.VehicleFaultModel) mModel).commitFaults(vin, phone, faults)
                .compose(RxUtil.ioToMainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ResponseObserverHandleImpl<String>(rxErrorHandler) {
                    @Override
                    protected void handleData(String msg) {
                        if (mRootView == null) {
                            return;
                        }
                        ((VehicleFaultContract.VehicleFaultView) mRootView).hideLoading();
                        ((VehicleFaultContract.VehicleFaultView) mRootView).completeSubmit();
                    }

                    @Override
                    protected void handleErrorMessage(BaseResponseModel.ModeErrorMessage errorMessage) {
                        if (mRootView == null) {
                            return;
                        }
                        ((VehicleFaultContract.VehicleFaultView) mRootView).hideLoading();
                        ((VehicleFaultContract.VehicleFaultView) mRootView).showMessage(errorMessage.getErrmsg());
                    }
                });

    }

    /**
     * 获取故障信息字典
     */
    public void loadFaultItems() {
        // Takes no filter arguments; the whole item list is passed to showFaultItems unchanged.
        mRootView.showLoading();
        ((VehicleFaultContract.VehicleFaultModel) mModel).queryFaultItems()
                .compose(RxUtil.ioToMainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ResponseObserverHandleImpl<List<FaultInsideItem>>(rxErrorHandler) {
                    @Override
                    protected void handleData(List<FaultInsideItem> faultItems) {
                        if (mRootView == null) {
                            return;
                        }
                        ((VehicleFaultContract.VehicleFaultView) mRootView).hideLoading();
                        ((VehicleFaultContract.VehicleFaultView) mRootView).showFaultItems(faultItems);
                    }

                    @Override
                    protected void handleErrorMessage(BaseResponseModel.ModeErrorMessage errorMessage) {
                        if (mRootView == null) {
                            return;
                        }
                        ((VehicleFaultContract.VehicleFaultView) mRootView).hideLoading();
                        ((VehicleFaultContract.VehicleFaultView) mRootView).showMessage(errorMessage.getErrmsg());
                    }
                });
    }

    /**
     * 显示图片选择dialog
     */
    public void showImageSourceDialog(Activity activity) {
        // Resetting to 2004 keeps a code set earlier by the two-argument overload from carrying
        // over into this pick.
        requestCode = 2004;
        showActionSheet(activity);
    }

    /**
     * 显示图片选择dialog
     */
    public void showImageSourceDialog(int code, Activity activity) {
        // The code is not used for the picker activity; it only tags the image the view later
        // receives through showImage, so callers can tell several photo slots apart.
        this.requestCode = code;
        showActionSheet(activity);
    }

    private void showActionSheet(Activity activity) {

        // The sheet lists a single camera entry, so a tap on it reaches onSourceSelected with
        // position 0; the setters after it make a full-width, square-cornered, undivided white
        // list.
        final ActionSheetDialog dialog = new ActionSheetDialog(activity, new String[]{"相机"}, null);
        dialog.setTitleVisible(false);
        dialog.setWidthScale(1f);
        dialog.setCornerRadius(0f);
        dialog.setDividerHeight(0f);
        dialog.setListBackgroundColor(Color.WHITE);
        dialog.setItemPressColor(Color.parseColor("#EDF3FB"));
        dialog.setCancelTextColor(Color.parseColor("#e33030"));
        dialog.setOnItemClickListener((adapterView,view, position, id) -> {
            onSourceSelected(dialog, activity, adapterView,view, position, id);
        });

        dialog.show();
    }


    private void onSourceSelected(ActionSheetDialog dialog, Activity activity, AdapterView adapterView,View view, int position, long id) {
        // The sheet is dismissed first so it is gone before any permission prompt or picker
        // appears. Position 0 asks for camera and storage, any other position for storage alone.
        dialog.dismiss();
        if (position == 0) {
            requestCameraPermission(activity);
        } else {
            requestStoragePermission(activity);
        }
    }

    private void requestStoragePermission(Activity activity) {
        // The storage route ends in the gallery picker with activity request code 2003; both the
        // rationale and a refusal show the same tip that offers to open settings.
        PermissionUtils
                .permission("android.permission-group.STORAGE")
                .rationale(new PermissionUtils.OnRationaleListener() {
                    @Override
                    public void rationale(PermissionUtils.OnRationaleListener.ShouldRequest shouldRequest) {
                        showTipDialog("检测到您未开启读取存储权限，是否前往开启？");
                    }
                })
                .callback(new PermissionUtils.FullCallback() {

                    @Override
                    public void onGranted(List<String> list) {
                        openGallery(activity, 2003);
                    }

                    @Override
                    public void onDenied(List<String> list, List<String> list1) {
                        showTipDialog("检测到您未开启读取存储权限，是否前往开启？");
                    }
                })
                .request();

    }

    private void requestCameraPermission(Activity activity) {
        // Both permission groups are requested together; a grant opens the camera picker with
        // activity request code 2002, while a refusal or the rationale shows the settings tip.
        PermissionUtils
                .permission("android.permission-group.CAMERA", "android.permission-group.STORAGE")
                .rationale(new PermissionUtils.OnRationaleListener() {
                    @Override
                    public void rationale(PermissionUtils.OnRationaleListener.ShouldRequest shouldRequest) {
                        showTipDialog("检测到您未开启相机权限或存储权限，是否前往开启？");
                    }
                })
                .callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(List<String> list) {
                        openCamera(activity, 2002);
                    }

                    @Override
                    public void onDenied(List<String> list, List<String> list1) {
                        showTipDialog("检测到您未开启相机权限或存储权限，是否前往开启？");
                    }
                })
                .request();
    }

    /**
     * The dialog is built once from appManager.d() and then only updated: title, texts and both
     * button listeners are set again on each call, and show() is skipped when it is already
     * visible, so a second refusal just replaces the content.
     */
    public void showTipDialog(String tip) {
        if (materialDialog == null) {
            materialDialog = new MaterialDialog(appManager.d());
        }
        materialDialog.setTitle("温馨提示");
        materialDialog.setCanceledOnTouchOutside(false);
        materialDialog.setContent(tip);
        materialDialog.setButtonTexts(new String[]{"取消", "确定"});
        materialDialog.setOnButtonClickListeners(()->{
                    onCancelClicked();
                },
                ()->{
                    onConfirmClicked();
                });
        if (!materialDialog.isShowing())
            materialDialog.show();
    }

    private void onCancelClicked() {
        materialDialog.dismiss();
    }

    /**
     * Opens the app's system settings page before closing the tip, so the user can grant the
     * refused permission there.
     */
    private void onConfirmClicked() {
        SettingUtils.openAppSettings(appManager.d());
        materialDialog.dismiss();
    }


    private void openCamera(Activity activity, int requestCode) {

        ImagePicker.getInstance().b(false);
        // The image loader is installed on the shared ImagePicker singleton only when none is set,
        // so an existing loader is kept. The picker's result comes back through the activity's
        // onActivityResult with the given request code.
        if (ObjectUtils.isEmpty(ImagePicker.getInstance().getImageLoader())) {
            ImagePicker.getInstance().setImageLoader(new GlideImageLoader());
        }
        Intent intent = new Intent(activity, ImageGridActivity.class);
        intent.putExtra("TAKE", true); // 是否是直接打开相机
        activity.startActivityForResult(intent, requestCode);
    }


    private void openGallery(Activity activity, int requestCode) {
        ImagePicker.getInstance().b(false);
        if (ObjectUtils.isEmpty(ImagePicker.getInstance().getImageLoader())) {
            ImagePicker.getInstance().setImageLoader(new GlideImageLoader());
        }
        // Unlike openCamera, no TAKE extra is set, so the picker opens without the direct-camera
        // flag.
        Intent intent = new Intent(activity, ImageGridActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }


    private void compressAndUpload(File file, Integer requestCode) {
        // A missing file stops here before loading is shown, so there is nothing to hide.
        if (!file.exists()) {
            mRootView.showMessage("图片格式有问题");
            return;
        }
        mRootView.showLoading();
        // The single file is wrapped in a one-element list so compressImages reports once and only
        // result.get(0) is uploaded. Loading stays up until the upload listener or the failure
        // branch below hides it.
        List<String> paths = new ArrayList<>(1);
        paths.add(file.getPath());
        compressImages(paths, new IDataCallBack<List<ImageEntity>>() {
            @Override
            public void onSuccess(List<ImageEntity> result) {
                uploadImage(result.get(0));
            }

            @Override
            public void onFailure(String errorMessage) {
                ((VehicleFaultContract.VehicleFaultView) mRootView).hideLoading();
                ((VehicleFaultContract.VehicleFaultView) mRootView).showMessage(errorMessage);
            }
        });

    }


    private void compressImages(List<String> paths, final IDataCallBack<List<ImageEntity>> callback) {
        List<ImageEntity> images = new ArrayList<>(2);
        // Each path is first watermarked into a new file; an empty result reports failure and
        // returns at once, so later paths are skipped.
        for (String path : paths) {
            File old = BitmapWatermarkUtil.addWatermark(application, path);
            if (ObjectUtils.isEmpty(old)) {
                callback.onFailure("图片处理失败，请重新操作！");
                return;
            }
            Timber.d("原图File name: %s size:%s", old.getName(), FileUtils.q(old));
            // Luban compresses asynchronously; the loop only starts each job, and results come
            // back through the listener below.
            Luban.with(application)
                    .b(1000)
                    .load(old)
                    .setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onSuccess(File file) {
                            Timber.d("压缩图File name: %s size:%s", file.getName(), FileUtils.q(file));
                            // Compressed images are tagged with type 1; uploadImage changes the
                            // type to 0 once an online URL exists.
                            images.add(new ImageEntity(1, file.getPath()));
                            // 全部压缩完成后再回调
                            if (images.size() == paths.size()) {
                                // Example: compressAndUpload passes one path, so the first success
                                // makes the size 1 equal 1 and the callback runs; with two paths
                                // it would wait for the second.
                                callback.onSuccess(images);
                            }

                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            // Any compression error reports the same failure text as a failed
                            // watermark.
                            callback.onFailure("图片处理失败，请重新操作！");
                        }
                    }).launch();
        }
    }

    private void uploadImage(ImageEntity imageEntity) {

        QCloudManager.getInstance(application).upload(FileUtils.getFileByPath(imageEntity.getPath()), new QCloudManager.UploadListener() {
            @Override
            public void onSuccess2(String url) {
                if (mRootView == null) {
                    return;
                }
                ((VehicleFaultContract.VehicleFaultView) mRootView).hideLoading();
                // The URL is recorded and stored on the entity, and the type is switched from 1 to
                // 0 before the entity goes to the view.
                imageNos.add(url);
                imageEntity.setOnlineUrl(url);
                imageEntity.setType(0);
                Timber.d("mImageNos:%s", imageNos.toString());
                // View updates are posted to the main looper so showImage runs on the UI thread
                // whatever thread the listener is called on.
                new Handler(Looper.getMainLooper()).post(() -> showUploadedImage(imageEntity));
            }

            // Reads the requestCode field when the posted runnable runs, not when the upload
            // started.
            private void showUploadedImage(ImageEntity imageEntity) {
                ((VehicleFaultContract.VehicleFaultView) mRootView).showImage(requestCode, imageEntity);
            }

            @Override
            public void onFailure(String msg) {
                if (mRootView == null) {
                    return;
                }
                ((VehicleFaultContract.VehicleFaultView) mRootView).hideLoading();
                // The upload's failure text reaches the view on the main thread through the same
                // posting as a success.
                new Handler(Looper.getMainLooper()).post(() -> showUploadError(msg));
            }

            private void showUploadError(String msg) {
                ((VehicleFaultContract.VehicleFaultView) mRootView).showMessage(msg);
            }
        });
    }

    /**
     * Only resultCode 1004 is handled; any other result code is ignored.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 1004: 图片选择器返回了选中的图片
        if (resultCode == 1004) {
            try {
                if (data != null) {
                    // The picker returns its selection under extra_result_items and only the first
                    // item's path is used. A null or empty list or a wrong element type throws and
                    // lands in the catch below, which shows the same message as a null intent.
                    ArrayList images = (ArrayList) data.getSerializableExtra("extra_result_items");
                    File file = FileUtils.getFileByPath(((ImageItem) images.get(0)).path);
                    // The activity request code is passed on; the tag the view receives still
                    // comes from the requestCode field set in showImageSourceDialog.
                    compressAndUpload(file, requestCode);
                } else {
                    mRootView.showMessage("图片数据异常，请重试");
                }
            } catch (Exception e) {
                mRootView.showMessage("图片数据异常，请重试");
            }
        }
    }
}
