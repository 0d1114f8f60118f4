/*
 * Declares the spare-parts screen's view callbacks and the model calls that list spares, upload a
 * spare image, fetch a QloudCredentialResponse and list spare uploads. The two lists map onto
 * showSpareList and showSpareUploadList, and their failures onto showSpareListError and
 * showSpareUploadError.
 */
package com.quarero.app.mobje.work.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.quarero.app.mobje.work.mvp.model.entity.BaseResponseModel;
import com.quarero.app.mobje.work.mvp.model.entity.ImageEntity;
import com.quarero.app.mobje.work.mvp.model.entity.SpareUploadVo;
import com.quarero.app.mobje.work.mvp.model.entity.SpareVo;
import com.quarero.app.mobje.work.mvp.model.entity.request.BaseRequestBody;
import com.quarero.app.mobje.work.mvp.model.entity.response.QloudCredentialResponse;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface WorkSpareContract {

    interface View extends IView {

        void showSpareListError(BaseResponseModel.ModeErrorMessage error);

        void showSpareList(List<SpareVo> spareVos,boolean isFromNet);

        void setSpareLoading(boolean isRefreshing);

        void showUploadError(BaseResponseModel.ModeErrorMessage modeErrorMessage);

        void showImageUploaded(int position, ImageEntity imageEntity);

        void showSpareUploadList(List<SpareUploadVo> spareUploadVos,boolean isFromNet);

        void showSpareUploadError(BaseResponseModel.ModeErrorMessage errorMessage);
    }

    interface Model extends IModel {

        Observable<BaseResponseModel<List<SpareVo>>> querySpareList(BaseRequestBody requestBody);

        /**
         * The image is given as a path String next to a map of string parameters, and the reply
         * payload is a String. On the View side, showImageUploaded takes an ImageEntity together
         * with an int position.
         */
        Observable<BaseResponseModel<String>> uploadSpareImage(Map<String, String> request, String imagePath);

        /**
         * 获取鉴权
         */
        Observable<BaseResponseModel<QloudCredentialResponse>> queryQloudCredential();


        /**
         * 查询备件工单信息
         */
        Observable<BaseResponseModel<List<SpareUploadVo>>> querySpareUploadList(BaseRequestBody baseRequestBody);
    }
}
