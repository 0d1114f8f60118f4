package me.jessyan.armscomponent.commonsdk.utils;

import com.quarero.app.mobje.work.mvp.model.entity.BaseResponseModel;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Runs a request on the io scheduler and delivers its answer on the main thread.
 */
public class RxUtil {

    /**
     * The cast is unchecked but only changes the type argument. Generics are erased, so map passes
     * the same response object through.
     */
    @SuppressWarnings("unchecked")
    public static <T> ObservableTransformer<BaseResponseModel<? extends T>, BaseResponseModel<T>> ioToMainThread() {
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(response -> (BaseResponseModel<T>) response);
    }
}
