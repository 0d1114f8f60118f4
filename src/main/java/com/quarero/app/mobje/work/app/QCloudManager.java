/*
 * Uploads local files to a COS bucket, and downloads objects from it, using temporary credentials
 * fetched from the backend. upload and download first check for cached credentials. If none are
 * held, they call requestCredentialsAndUpload, which fetches credentials, stores them in the
 * singleton's shared field and then calls download when a url was given or upload otherwise. Each
 * transfer builds a new service and TransferManager from those credentials and reports through
 * UploadListener. A RequestIsExpired service error triggers a new credential request and a retry.
 */
package com.quarero.app.mobje.work.app;

import android.content.Context;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.jess.arms.utils.ArmsUtils;
import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.CosXmlServiceConfig;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlProgressListener;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.transfer.COSXMLDownloadTask;
import com.tencent.cos.xml.transfer.COSXMLUploadTask;
import com.tencent.cos.xml.transfer.TransferConfig;
import com.tencent.cos.xml.transfer.TransferManager;
import com.tencent.cos.xml.transfer.TransferState;
import com.tencent.cos.xml.transfer.TransferStateListener;
import com.tencent.qcloud.core.auth.BasicLifecycleCredentialProvider;
import com.tencent.qcloud.core.auth.QCloudLifecycleCredentials;
import com.tencent.qcloud.core.auth.SessionQCloudCredentials;
import com.tencent.qcloud.core.common.QCloudClientException;
import com.quarero.app.mobje.work.mvp.model.api.service.WorkIpiService;
import com.quarero.app.mobje.work.mvp.model.entity.BaseResponseModel;
import com.quarero.app.mobje.work.mvp.model.entity.response.QloudCredentialResponse;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.List;
import java.util.UUID;

import me.jessyan.armscomponent.commonsdk.utils.RxUtil;
import me.jessyan.armscomponent.commonservice.work.bean.User;

import timber.log.Timber;

/**
 * Kept as a singleton so that fetched credentials are reused across calls.
 */
public class QCloudManager {

    /**
     * 接口返回状态 - 成功
     */
    private static final String successStatus = "SUCCESS";

    private Context context;
    /**
     * Null until the first successful credential fetch. After that it serves every transfer and is
     * replaced only by a new fetch after an expiry error.
     */
    private QloudCredentialResponse credentialResponse;

    private static QCloudManager instance;

    /**
     * Double-checked creation: the context from the first call decides the instance, and later
     * context arguments are ignored.
     */
    public static QCloudManager getInstance(Context context) {
        if (instance == null) {
            synchronized (QCloudManager.class) {
                if (instance == null) {
                    instance = new QCloudManager(context);
                }
            }
        }
        return instance;
    }

    private QCloudManager(Context context) {
        // Keeps the application context, so the long-lived singleton does not hold on to an
        // activity.
        this.context = context.getApplicationContext();
    }

    /**
     * The url argument picks the follow-up step: a non-empty url leads to download, otherwise the
     * file is uploaded. upload passes a null url, and download passes a null file.
     */
    private void requestCredentialsAndUpload(File file, String url, UploadListener uploadCallback) {
        ArmsUtils.d(context).c().a(WorkIpiService.class).getQloudCredential()
                .compose(RxUtil.ioToMainThread())
                .subscribe(new Observer<BaseResponseModel<QloudCredentialResponse>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseResponseModel<QloudCredentialResponse> baseResponseModel) {
                handleResponse(baseResponseModel);
            }

            // Credentials are stored before the retry, so the second upload or download call finds
            // them and transfers instead of fetching again.
            public void handleResponse(BaseResponseModel<QloudCredentialResponse> baseResponseModel) {
                if (successStatus.equals(baseResponseModel.getStatus())) {
                    credentialResponse = baseResponseModel.getData();
                    if (!ObjectUtils.isEmpty(url)) {
                        download(url, uploadCallback);
                    } else {
                        upload(file, uploadCallback);
                    }
                } else {
                    // On failure, the first error entry, if present and non-null, goes to the
                    // shared error-code handler and its message goes to the callback. Otherwise
                    // the callback gets a generic no-data message.
                    List<BaseResponseModel.ModeErrorMessage> errors = baseResponseModel.getErrors();
                    if (errors != null && errors.size() > 0) {
                        BaseResponseModel.ModeErrorMessage errorMessage = errors.get(0);

                        if (errorMessage != null) {
                            ResponseObserverHandleImpl.handleErrorCode(errorMessage.getErrcode(), errorMessage.getErrmsg());
                            Timber.e("Http error onNext: errmsg:%s", errorMessage.getErrmsg());
                            uploadCallback.onFailure(errorMessage.getErrmsg());
                            return;
                        }
                    }
                    BaseResponseModel.ModeErrorMessage errorMessage = new BaseResponseModel.ModeErrorMessage();
                    errorMessage.setErrmsg("无数据");
                    uploadCallback.onFailure(errorMessage.getErrmsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                // Network or parsing errors reach the callback with the exception message.
                uploadCallback.onFailure(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Uploads the file under a generated key and reports the object's access URL; without cached
     * credentials it fetches them first and is called again afterwards.
     */
    public void upload(File file, UploadListener uploadCallback) {
        if (ObjectUtils.isEmpty(credentialResponse)) {
            requestCredentialsAndUpload(file, null, uploadCallback);
            return;
        }

        /* 1. 初始化 cosXmlService */
        CosXmlServiceConfig serviceConfig = new CosXmlServiceConfig.Builder()
                .setRegion("ap-beijing")
                .setDebuggable(false)
                .setConnectionTimeout(60 * 1000)
                .setSocketTimeout(60 * 1000)
                .isHttps(true)
                .builder();
        // A new service and manager are built on each call; the provider reads the cached
        // credential response.
        MyCredentialProvider credentialProvider = new MyCredentialProvider(credentialResponse);
        CosXmlService cosXmlService = new CosXmlService(context, serviceConfig, credentialProvider);

        /* 2. 初始化上文件上传管理器 TransferManager */
        TransferConfig transferConfig = new TransferConfig.Builder().build();
        TransferManager transferManager = new TransferManager(cosXmlService, transferConfig);
        UserInfoManager userInfo = UserInfoManager.getInstance(context);
        // The key is "mobje-ffs/<user id or 0>_<current millis>_<random>.jpg". The random part
        // (Math.random()*9+1)*100000 runs from 100000 to 999999; for example, 0.5 gives 5.5*100000
        // = 550000. The id 0 is used when no user is stored.
        User user = userInfo.getUser();
        /* 存储桶名称，格式为 bucketName-APPID */
        String bucket = "YOUR_BUCKET-YOUR_APPID";
        /* 对象键（Key）是对象在存储桶中的唯一标识 */
        String cosPath = "mobje-ffs/" + (ObjectUtils.isEmpty(user) ? 0 : user.getUser().getId())
                + "_" + System.currentTimeMillis() + "_" + ((int) ((Math.random() * 9 + 1) * 100000)) + ".jpg";
        Timber.d("File name: %s size:%s", file.getName(), FileUtils.q(file));
        String srcPath = file.getPath();//本地文件地址
        /* 上传过程中的可选参数 */
        String uploadId = null;
        /* 初始化 COSXMLUploadTask */
        COSXMLUploadTask cosxmlUploadTask = transferManager.upload(bucket, cosPath, srcPath, uploadId);
        /* 设置进度监听 */
        cosxmlUploadTask.setCosXmlProgressListener(new CosXmlProgressListener() {
            @Override
            public void onProgress(long complete, long target) {
            }
        });
        /* 设置返回结果回调 */
        cosxmlUploadTask.setCosXmlResultListener(new CosXmlResultListener() {
            @Override
            public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                // On success the result's accessUrl is handed to the callback.
                COSXMLUploadTask.COSXMLUploadTaskResult cOSXMLUploadTaskResult = (COSXMLUploadTask.COSXMLUploadTaskResult) result;
                Timber.d("cOSXMLUploadTaskResult:%s", cOSXMLUploadTaskResult);
                uploadCallback.onSuccess2(cOSXMLUploadTaskResult.accessUrl);
            }

            @Override
            public void onFail(CosXmlRequest request, CosXmlClientException clientException, CosXmlServiceException serviceException) {
                // Either exception may be null, so each message falls back to an empty string; the
                // client message is sent to the callback when it is non-empty, otherwise the
                // service message.
                String clientExceptionMessage = ObjectUtils.isEmpty(clientException) ? "" : clientException.errorMessage;
                String serviceExceptionMessage = ObjectUtils.isEmpty(serviceException) ? "" : serviceException.getErrorMessage();
                Timber.d("CosXmlClientException :" + clientExceptionMessage
                        + "  -CosXmlServiceException :" + serviceExceptionMessage);

                if (!ObjectUtils.isEmpty(serviceException)) {
                    // An expired request triggers a new credential fetch and repeats the upload
                    // with the same file and callback, without calling onFailure.
                    if (ObjectUtils.equals(serviceException.getErrorCode(), "RequestIsExpired")) {
                        requestCredentialsAndUpload(file, null, uploadCallback);
                        return;
                    }
                }
                uploadCallback.onFailure(ObjectUtils.isEmpty(clientExceptionMessage) ? serviceExceptionMessage : clientExceptionMessage);
            }
        });

        /* 设置任务状态回调 */
        cosxmlUploadTask.setTransferStateListener(new TransferStateListener() {
            @Override
            public void onStateChanged(TransferState state) {
            }
        });
    }


    public void download(String url, UploadListener uploadCallback) {
        if (ObjectUtils.isEmpty(credentialResponse)) {
            requestCredentialsAndUpload(null, url, uploadCallback);
            return;
        }

        /* 1. 初始化 cosXmlService */
        CosXmlServiceConfig serviceConfig = new CosXmlServiceConfig.Builder()
                .setRegion("ap-beijing")
                .setDebuggable(false)
                .setConnectionTimeout(60 * 1000)
                .setSocketTimeout(60 * 1000)
                .isHttps(true)
                .builder();
        MyCredentialProvider credentialProvider = new MyCredentialProvider(credentialResponse);
        CosXmlService cosXmlService = new CosXmlService(context, serviceConfig, credentialProvider);

        /* 2. 初始化上文件上传管理器 TransferManager */
        TransferConfig transferConfig = new TransferConfig.Builder().build();
        TransferManager transferManager = new TransferManager(cosXmlService, transferConfig);
        /* 存储桶名称，格式为 bucketName-APPID */
        String bucket = "YOUR_BUCKET-YOUR_APPID";
        /* 对象键（Key）取自 url 的最后两段路径 */
        String cosPath = url.substring(url.lastIndexOf("/", url.lastIndexOf("/") - 1));
        /* 本地缓存文件名 */
        String fileName = "mobje-ffs/" + UUID.randomUUID().toString();

        // The file sits at <external cache>/mobje-ffs/<uuid>; its parent directory and its name
        // are passed to the download task separately.
        File cacheFile = new File(context.getExternalCacheDir(), fileName);

        /* 初始化 COSXMLDownloadTask */
        COSXMLDownloadTask cosxmlDownloadTask = transferManager.download(context, bucket, cosPath, cacheFile.getParent(), cacheFile.getName());
        /* 设置进度监听 */
        cosxmlDownloadTask.setCosXmlProgressListener(new CosXmlProgressListener() {
            @Override
            public void onProgress(long complete, long target) {
            }
        });
        /* 设置返回结果回调 */
        cosxmlDownloadTask.setCosXmlResultListener(new CosXmlResultListener() {
            @Override
            public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                COSXMLDownloadTask.COSXMLDownloadTaskResult downloadTask = (COSXMLDownloadTask.COSXMLDownloadTaskResult) result;
                Timber.d("downloadTaskResult:%s", downloadTask.printResult());
                // On success the callback gets the local cache path, not a remote URL.
                uploadCallback.onSuccess2(cacheFile.getPath());
            }

            @Override
            public void onFail(CosXmlRequest request, CosXmlClientException clientException, CosXmlServiceException serviceException) {
                String clientExceptionMessage = ObjectUtils.isEmpty(clientException) ? "" : clientException.errorMessage;
                String serviceExceptionMessage = ObjectUtils.isEmpty(serviceException) ? "" : serviceException.getErrorMessage();
                Timber.d("CosXmlClientException :" + clientExceptionMessage
                        + "  -CosXmlServiceException :" + serviceExceptionMessage);

                if (!ObjectUtils.isEmpty(serviceException)) {
                    if (ObjectUtils.equals(serviceException.getErrorCode(), "RequestIsExpired")) {
                        // The retry passes cosPath as the url; working out the key again from
                        // "/b/c.jpg" gives "/b/c.jpg" once more.
                        requestCredentialsAndUpload(null, cosPath, uploadCallback);
                        return;
                    }
                }
                uploadCallback.onFailure(ObjectUtils.isEmpty(clientExceptionMessage) ? serviceExceptionMessage : clientExceptionMessage);
            }
        });
    }

    /**
     * 回调函数
     */
    public interface UploadListener {
        /**
         * Receives the uploaded object's access URL, or the downloaded file's local path.
         */
        void onSuccess2(String accessUrl);

        /**
         * Receives a message when a request or transfer fails; it is empty when both exceptions
         * carry no message.
         */
        void onFailure(String msg);
    }

    /**
     * Gives the COS SDK the cached temporary id, key, session token and validity window. Each
     * fetch builds credentials from the same response object and does not call the backend itself.
     */
    public static class MyCredentialProvider extends BasicLifecycleCredentialProvider {
        private QloudCredentialResponse credentials;

        public MyCredentialProvider(QloudCredentialResponse credentials) {
            this.credentials = credentials;
        }

        @Override
        protected QCloudLifecycleCredentials fetchNewCredentials() throws QCloudClientException {
            return new SessionQCloudCredentials(credentials.getCredentials().getTmpSecretId(),
                    credentials.getCredentials().getTmpSecretKey(),
                    credentials.getCredentials().getSessionToken(),
                    credentials.getStartTime(),
                    credentials.getExpiredTime());
        }
    }
}
