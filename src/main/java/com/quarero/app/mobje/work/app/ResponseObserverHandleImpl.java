package com.quarero.app.mobje.work.app;

import com.quarero.app.mobje.work.mvp.model.entity.BaseResponseModel;

import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import timber.log.Timber;

/**
 * Unwraps the server's envelope: a SUCCESS status hands its data to handleData, anything else
 * hands the first error (or a generic one) to handleErrorMessage; a failed request goes to the
 * RxErrorHandler and then to handleErrorMessage too, so screens can end their loading state.
 */
public abstract class ResponseObserverHandleImpl<T> extends ErrorHandleSubscriber<BaseResponseModel<T>> {

    private static final String SUCCESS = "SUCCESS";

    public ResponseObserverHandleImpl(RxErrorHandler rxErrorHandler) {
        super(rxErrorHandler);
    }

    @Override
    public void onNext(BaseResponseModel<T> response) {
        // The constant comes first, so a null status counts as a failure instead of throwing.
        if (SUCCESS.equals(response.getStatus())) {
            handleData(response.getData());
            return;
        }
        List<BaseResponseModel.ModeErrorMessage> errors = response.getErrors();
        // Only the first error is reported; an empty or null list counts as none.
        BaseResponseModel.ModeErrorMessage error = errors != null && !errors.isEmpty() ? errors.get(0) : null;
        if (error == null) {
            error = new BaseResponseModel.ModeErrorMessage();
            // Gives a generic message when the server sends a failure with no errors.
            error.setErrmsg("无数据");
        }
        handleErrorCode(error.getErrcode(), error.getErrmsg());
        handleErrorMessage(error);
    }

    @Override
    public void onError(Throwable t) {
        // Passes the failure to RxErrorHandler first; handleErrorMessage is then called with its
        // message, which may be null.
        super.onError(t);
        BaseResponseModel.ModeErrorMessage error = new BaseResponseModel.ModeErrorMessage();
        error.setErrmsg(t.getMessage());
        handleErrorMessage(error);
    }

    public static void handleErrorCode(String errcode, String errmsg) {
        Timber.w("errcode %s: %s", errcode, errmsg);
    }

    protected abstract void handleData(T data);

    protected abstract void handleErrorMessage(BaseResponseModel.ModeErrorMessage errorMessage);
}
