/*
 * Drives a screen's image capture and its spare-part data calls. Picking an image runs from an
 * action sheet through a runtime permission check to ImageGridActivity; when a result arrives with
 * code 1004, handleActivityResult sends the chosen file through watermarking, Luban compression
 * and a QCloudManager upload, and reports the stored name through d.showImageUploaded. The three
 * load and submit methods each call c, subscribe on the io scheduler, observe on the main thread,
 * bind to d's lifecycle and route data or errors back to d. Uploaded names collect in imageNos,
 * and one lazily built message dialog serves every permission prompt.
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

import com.amap.api.location.AMapLocationClient;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.google.gson.Gson;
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
import com.quarero.app.mobje.work.mvp.contract.WorkSpareContract;
import com.quarero.app.mobje.work.mvp.model.callback.IDataCallBack;
import com.quarero.app.mobje.work.mvp.model.entity.BaseResponseModel;
import com.quarero.app.mobje.work.mvp.model.entity.ImageEntity;
import com.quarero.app.mobje.work.mvp.model.entity.SpareLakeVo;
import com.quarero.app.mobje.work.mvp.model.entity.SpareUploadVo;
import com.quarero.app.mobje.work.mvp.model.entity.SpareVo;
import com.quarero.app.mobje.work.mvp.model.entity.request.CommRequest;
import com.quarero.app.mobje.work.mvp.model.entity.request.CommSourceOrderIdRequest;
import com.quarero.app.mobje.work.mvp.ui.view.ActionSheetDialog;
import com.quarero.app.mobje.work.mvp.ui.view.PictureSelecting;
import com.quarero.app.mobje.work.mvp.ui.view.dialog.MaterialDialog;
import com.quarero.app.mobje.work.mvp.ui.view.dialog.listener.OnBtnClickListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import timber.log.Timber;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

@ActivityScope
public class WorkSparePresenter extends BasePresenter<WorkSpareContract.Model, WorkSpareContract.View> {

    /**
     * Filled after construction by WorkSparePresenter_MembersInjector, and set back to null in
     * b().
     */
    @Inject
    RxErrorHandler errorHandler;
    @Inject
    AppManager appManager;
    @Inject
    Application application;

    /**
     * Built on the first showMessageDialog call and reused after that, so its content and
     * listeners are reapplied on every call rather than only at creation.
     */
    private MaterialDialog messageDialog;
    private PictureSelecting pictureSelecting;
    private int requestCode = 2004;
    private List<String> imagePaths = new ArrayList<>(6);
    /**
     * Holds every name returned by a successful upload, in the order the callbacks arrive; no
     * method here clears it, so it keeps growing across picks for the presenter's lifetime.
     */
    private List<String> imageNos = new ArrayList<>(6);
    private AMapLocationClient locationClient;

    @Inject
    public WorkSparePresenter(WorkSpareContract.Model model, WorkSpareContract.View rootView) {
        super(model, rootView);
    }

    /**
     * Runs the base class's b() first and then clears the three injected fields, so any later read
     * of errorHandler, appManager or application returns null.
     */
    @Override
    public void b() {
        super.b();
        this.errorHandler = null;
        this.appManager = null;
        this.application = null;
    }

    /**
     * Resets requestCode to 2004 before showing the sheet, so a code left by an earlier
     * showImageSheetForRequest call does not carry over.
     */
    public void showImageSheet(Activity activity) {
        this.requestCode = 2004;
        this.showSourceSheet(activity);
    }

    /**
     * Same as showImageSheet, but it keeps the caller's code in the requestCode field, which
     * uploadImage later passes to showImageUploaded.
     */
    public void showImageSheetForRequest(int requestCode, Activity activity) {
        this.requestCode = requestCode;
        this.showSourceSheet(activity);
    }

    /**
     * Builds a full-width, square-cornered sheet with one source entry. The item listener forwards
     * the clicked position to onSourceSelected, which also dismisses the sheet.
     */
    private void showSourceSheet(Activity activity) {
        final String[] sources = new String[]{"相机"};
        ActionSheetDialog sheetDialog = new ActionSheetDialog(activity, sources, null);
        sheetDialog.setTitleVisible(false);
        sheetDialog.setWidthScale(1.0F);
        sheetDialog.setCornerRadius(0.0F);
        sheetDialog.setDividerHeight(0.0F);
        sheetDialog.setListBackgroundColor(Color.WHITE);
        sheetDialog.setItemPressColor(Color.parseColor("#EDF3FB"));
        sheetDialog.setCancelTextColor(Color.parseColor("#e33030"));
        sheetDialog.setOnItemClickListener((parent, view, position, id) -> onSourceSelected(sheetDialog, activity, parent, view, position, id));
        sheetDialog.show();
    }

    private void onSourceSelected(ActionSheetDialog actionSheetDialog, Activity activity, AdapterView parent, View view, int position, long id1) {
        actionSheetDialog.dismiss();
        // Position 0 is the camera entry and leads to the camera permission path; any other
        // position leads to the storage path and the gallery.
        if (position == 0) {
            requestCameraPermission(activity);
        } else {
            requestStoragePermission(activity);
        }
    }

    /**
     * Asks for the storage permission group. The rationale lambda and the two-list denial override
     * both show the same settings prompt, and only the one-list override opens the gallery.
     */
    private void requestStoragePermission(Activity activity) {
        // The request code 2003 is used only for the gallery; the camera uses 2002.
        PermissionUtils.b("android.permission-group.STORAGE")
                .a(shouldRequest -> showMessageDialog("检测到您未开启读取存储权限，是否前往开启？"))
                .a(new PermissionUtils.FullCallback() {
                    @Override
                    public void a(List<String> granted) {
                        openGallery(activity, 2003);
                    }

                    @Override
                    public void a(List<String> deniedForever, List<String> denied) {
                        showMessageDialog("检测到您未开启读取存储权限，是否前往开启？");
                    }
                })
                .e();
    }

    /**
     * Asks for the camera and storage groups together. The one-list override opens the camera with
     * 2002, and the rationale lambda and the two-list override both show the combined prompt.
     */
    private void requestCameraPermission(Activity activity) {
        PermissionUtils.b("android.permission-group.CAMERA", "android.permission-group.STORAGE")
                .a(shouldRequest -> showMessageDialog("检测到您未开启相机权限或存储权限，是否前往开启？"))
                .a(new PermissionUtils.FullCallback() {
                    @Override
                    public void a(List<String> granted) {
                        openCamera(activity, 2002);
                    }

                    @Override
                    public void a(List<String> deniedForever, List<String> denied) {
                        showMessageDialog("检测到您未开启相机权限或存储权限，是否前往开启？");
                    }
                }).e();
    }

    /**
     * Because the dialog instance is kept, the title, content, button texts and both listeners are
     * set again on each call. show() is skipped when the dialog is already visible, so a second
     * prompt only swaps the text of the one on screen.
     */
    public void showMessageDialog(String message) {
        if (this.messageDialog == null) {
            this.messageDialog = new MaterialDialog(appManager.d());
        }
        this.messageDialog.setTitle("温馨提示");
        this.messageDialog.setCanceledOnTouchOutside(false);
        ((MaterialDialog) this.messageDialog.setContent(message)).setButtonTexts(new String[]{"取消", "确定"});
        // Buttons match by index: the first one closes the dialog, and the second calls
        // SettingUtils.openAppSettings and then closes it.
        this.messageDialog.setOnButtonClickListeners(new OnBtnClickListener[]{
                () -> dismissMessageDialog(),
                () -> openPermissionSettings()});
        if (!this.messageDialog.isShowing()) {
            this.messageDialog.show();
        }
    }

    private void dismissMessageDialog() {
        messageDialog.dismiss();
    }

    private void openPermissionSettings() {
        SettingUtils.openAppSettings(appManager.d());
        messageDialog.dismiss();
    }

    /**
     * Puts a GlideImageLoader on the shared ImagePicker when the check on its current loader
     * passes. It then starts ImageGridActivity with the TAKE extra set to true, which the gallery
     * launch leaves out, and the result comes back under requestCode.
     */
    private void openCamera(Activity activity, int requestCode) {
        ImagePicker.a().b(false);
        if (ObjectUtils.a(ImagePicker.a().l())) {
            ImagePicker.a().a(new GlideImageLoader());
        }
        Intent intent = new Intent(activity, ImageGridActivity.class);
        intent.putExtra("TAKE", true);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Same setup as openCamera, except the TAKE extra is not added.
     */
    private void openGallery(Activity activity, int requestCode) {
        ImagePicker.a().b(false);
        if (ObjectUtils.a(ImagePicker.a().l())) {
            ImagePicker.a().a(new GlideImageLoader());
        }
        Intent intent = new Intent(activity, ImageGridActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Requires an existing file. The single path is wrapped in a list for compressImages, and on
     * success only the first entry is uploaded. d.showLoading() is balanced by hideLoading here
     * when compression fails, and otherwise by hideLoading in uploadImage's callbacks.
     */
    private void uploadPickedFile(final File file, final Integer requestCode) {
        if (!file.exists()) {
            d.showMessage("图片格式有问题");
            return;
        }
        d.showLoading();

        List<String> imagePathList = new ArrayList<>(1);
        imagePathList.add(file.getPath());

        compressImages(imagePathList, new IDataCallBack<List<ImageEntity>>() {
            @Override
            public void onSuccess(List<ImageEntity> fileList) {
                uploadImage(fileList.get(0));
            }

            @Override
            public void onFailure(String message) {
                d.hideLoading();
                d.showMessage(message);
            }
        });
    }

    /**
     * Each path is watermarked and then given to Luban. Every compressed result is added to a
     * shared list, and onSuccess fires once that list is as long as paths. For example, with two
     * paths the first result leaves the size at 1, and the second brings it to 2 and triggers
     * onSuccess. With an empty paths list, neither callback is ever called.
     */
    private void compressImages(final List<String> paths, final IDataCallBack<List<ImageEntity>> callBack) {
        final List<ImageEntity> imageEntities = new ArrayList<>(2);
        for (String path : paths) {
            File originFile = BitmapWatermarkUtil.addWatermark(application, path);
            // When the watermark result fails this check, onFailure is called and the method
            // returns, so later paths are never processed.
            if (ObjectUtils.a(originFile)) {
                callBack.onFailure("图片处理失败，请重新操作！");
                return;
            }
            Timber.d("原图File name: %s size:%s", originFile.getName(), FileUtils.q(originFile));
            Luban.a(application).b(1000).a(originFile).a(new OnCompressListener() {
                @Override
                public void a() {

                }

                @Override
                public void a(File file) {
                    Timber.d("压缩图File name: %s size:%s", file.getName(), FileUtils.q(file));
                    // Entities start with type 1; uploadImage switches a successful one to type 0
                    // and sets its online URL. Results are added in the order the callbacks run,
                    // which need not match the order of paths.
                    imageEntities.add(new ImageEntity(1, file.getPath()));
                    if (imageEntities.size() == paths.size()) {
                        callBack.onSuccess(imageEntities);
                    }
                }

                @Override
                public void a(Throwable throwable) {
                    throwable.printStackTrace();
                    callBack.onFailure("图片处理失败，请重新操作！");
                }
            }).a();
        }
    }

    /**
     * Uploads the compressed file through the QCloudManager singleton. On success, the returned
     * name is stored both in imageNos and on the entity. The d callbacks are then posted through a
     * Handler on the main Looper, so they run on the main thread.
     */
    private void uploadImage(final ImageEntity image) {
        QCloudManager qCloudManager = QCloudManager.getInstance(application);
        qCloudManager.upload(FileUtils.a(image.getPath()), new QCloudManager.UploadListener() {
            @Override
            public void onSuccess2(String object) {
                // The view may have been detached while the upload was running; without this
                // check, d.hideLoading() would throw.
                if (d == null) {
                    return;
                }
                d.hideLoading();
                imageNos.add(object);
                image.setOnlineUrl(object);
                image.setType(0);
                Timber.d("mImageNos:%s", imageNos.toString());
                new Handler(Looper.getMainLooper()).post(() -> notifyImageUploaded(image));
            }

            private void notifyImageUploaded(ImageEntity image) {
                // requestCode here is the presenter field set by showImageSheet or
                // showImageSheetForRequest, read when the posted task runs. It is not the activity
                // result's request code.
                d.showImageUploaded(requestCode, image);
            }

            @Override
            public void onFailure(String message) {
                if (d == null) {
                    return;
                }
                d.hideLoading();
                new Handler(Looper.getMainLooper()).post(() -> notifyUploadFailed(message));
            }

            private void notifyUploadFailed(String message) {
                d.showMessage(message);
            }
        });
    }

    /**
     * Acts only on result code 1004 and takes the path from the first ImageItem in
     * extra_result_items. Null data takes the else branch. A missing list, an empty list or a
     * wrong cast throws inside the try, and the catch shows the same retry message.
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == 1004) {
            try {
                if (data != null) {
                    File file = FileUtils.a(((ImageItem) ((ArrayList) data.getSerializableExtra("extra_result_items")).get(0)).path);
                    uploadPickedFile(file, requestCode);
                } else {
                    d.showMessage("图片数据异常，请重试");
                }
            } catch (Exception e) {
                d.showMessage("图片数据异常，请重试");
            }
        }
    }

    /**
     * Shows loading only when d is set, then queries with a new CommRequest. Both callbacks check
     * d again before touching it, because the response arrives after this method has returned.
     */
    public void loadSpareList() {
        if (d != null) {
            d.showLoading();
        }
        CommRequest request = new CommRequest();
        // The request runs on the io scheduler and results arrive on the main thread;
        // bindToLifecycle(d) ties the subscription to d's lifecycle so that it ends with it.
        c.querySpareList(request).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).compose(RxLifecycleUtils.bindToLifecycle(d))
                .subscribe(new ResponseObserverHandleImpl<List<SpareVo>>(errorHandler) {
                    @Override
                    protected void handleData(List<SpareVo> data) {
                        if (WorkSparePresenter.this.d != null) {
                            WorkSparePresenter.this.d.hideLoading();
                            WorkSparePresenter.this.d.showSpareList(data, true);
                        }
                    }

                    @Override
                    protected void handleErrorMessage(BaseResponseModel.ModeErrorMessage errorMessage) {
                        if (WorkSparePresenter.this.d != null) {
                            WorkSparePresenter.this.d.hideLoading();
                            WorkSparePresenter.this.d.showSpareListError(errorMessage);
                        }
                    }
                });
    }

    /**
     * Same flow as loadSpareList, but it sends a CommSourceOrderIdRequest with the carplate set
     * and delivers to showSpareUploadList or showUploadError.
     */
    public void loadSpareUploadList(String sourceOrderId, String carplate) {
        if (d != null) {
            d.showLoading();
        }
        CommSourceOrderIdRequest request = new CommSourceOrderIdRequest();
        request.carplate = carplate;
        c.querySpareUploadList(request).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).compose(RxLifecycleUtils.bindToLifecycle(d))
                .subscribe(new ResponseObserverHandleImpl<List<SpareUploadVo>>(errorHandler) {
                    @Override
                    protected void handleData(List<SpareUploadVo> data) {
                        if (WorkSparePresenter.this.d != null) {
                            WorkSparePresenter.this.d.hideLoading();
                            WorkSparePresenter.this.d.showSpareUploadList(data, true);
                        }
                    }

                    @Override
                    protected void handleErrorMessage(BaseResponseModel.ModeErrorMessage errorMessage) {
                        if (WorkSparePresenter.this.d != null) {
                            WorkSparePresenter.this.d.hideLoading();
                            WorkSparePresenter.this.d.showUploadError(errorMessage);
                        }
                    }
                });
    }

    /**
     * Sends both ids as a two-entry map and the lakes as one JSON array string built with Gson. On
     * success it calls setSpareLoading(true) instead of passing any data to d.
     */
    public void submitSpareLakes(String sourceOrderId, String carplate, List<SpareLakeVo> lakeVos) {
        if (d != null) {
            d.showLoading();
        }
        Map<String, String> keyMap = new HashMap<>(2);
        keyMap.put("sourceOrderId", sourceOrderId);
        keyMap.put("carplate", carplate);
        // Build the JSON array of lakes by hand, then drop the trailing comma
        StringBuilder builder = new StringBuilder();
        builder.append("[");
        Gson gson = new Gson();
        for (SpareLakeVo lakeVo : lakeVos) {
            builder.append(gson.toJson(lakeVo, SpareLakeVo.class)).append(",");
        }
        // For example, two lakes give "[{...},{...}," and cutting one character removes the last
        // comma before "]" is appended.
        builder.setLength(builder.length() - 1);
        builder.append("]");
        c.uploadSpareImage(keyMap, builder.toString()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).compose(RxLifecycleUtils.bindToLifecycle(d))
                .subscribe(new ResponseObserverHandleImpl<String>(errorHandler) {

                    @Override
                    protected void handleData(String msg) {
                        if (WorkSparePresenter.this.d != null) {
                            WorkSparePresenter.this.d.hideLoading();
                            WorkSparePresenter.this.d.setSpareLoading(true);
                        }
                    }

                    @Override
                    protected void handleErrorMessage(BaseResponseModel.ModeErrorMessage errorMessage) {
                        if (WorkSparePresenter.this.d != null) {
                            WorkSparePresenter.this.d.hideLoading();
                            WorkSparePresenter.this.d.showSpareUploadError(errorMessage);
                        }
                    }
                });
    }
}
