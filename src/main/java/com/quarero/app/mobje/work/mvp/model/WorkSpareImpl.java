/*
 * Serves the spare-item calls of WorkSpareContract.Model: a Qloud credential fetch, two spare-item
 * list queries and an upload, each mapped to one WorkIpiService endpoint. The service instance
 * comes from the repository manager inherited from BaseModel. Request objects and the upload
 * string are wrapped by RequestBodyFactory.create, while the credential call takes no input. Each
 * method returns the service's Observable unsubscribed.
 */
package com.quarero.app.mobje.work.mvp.model;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.quarero.app.mobje.work.mvp.contract.WorkSpareContract;
import com.quarero.app.mobje.work.mvp.model.api.service.WorkIpiService;
import com.quarero.app.mobje.work.mvp.model.entity.BaseResponseModel;
import com.quarero.app.mobje.work.mvp.model.entity.SpareUploadVo;
import com.quarero.app.mobje.work.mvp.model.entity.SpareVo;
import com.quarero.app.mobje.work.mvp.model.entity.request.BaseRequestBody;
import com.quarero.app.mobje.work.mvp.model.entity.request.RequestBodyFactory;
import com.quarero.app.mobje.work.mvp.model.entity.response.QloudCredentialResponse;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

@ActivityScope
public class WorkSpareImpl extends BaseModel implements WorkSpareContract.Model {
    @Inject
    public WorkSpareImpl(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }


    @Override
    public Observable<BaseResponseModel<QloudCredentialResponse>> queryQloudCredential() {
        return mRepositoryManager.obtainRetrofitService(WorkIpiService.class)
                .getQloudCredential();
    }

    /**
     * Both list queries take the same BaseRequestBody type but call different endpoints. They
     * return different element types, SpareVo and SpareUploadVo.
     */
    @Override
    public Observable<BaseResponseModel<List<SpareVo>>> querySpareList(BaseRequestBody body) {
        return mRepositoryManager.obtainRetrofitService(WorkIpiService.class)
                .spareItemList(RequestBodyFactory.create(body));
    }

    @Override
    public Observable<BaseResponseModel<List<SpareUploadVo>>> querySpareUploadList(BaseRequestBody body) {
        return mRepositoryManager.obtainRetrofitService(WorkIpiService.class)
                .spareItemUploadList(RequestBodyFactory.create(body));
    }

    /**
     * The head map is passed to uploadSpareMissing as its own argument, apart from the body. Only
     * the body string is wrapped by RequestBodyFactory.create.
     */
    @Override
    public Observable<BaseResponseModel<String>> uploadSpareImage(Map<String, String> head, String body) {
        return mRepositoryManager.obtainRetrofitService(WorkIpiService.class)
                .uploadSpareMissing(head,RequestBodyFactory.create(body));
    }
}
