/*
 * Logs every failure under the tag Catch-Error at warn level, then picks one user message by
 * exception type and passes it to ToastUtils.a.
 */
package me.jessyan.armscomponent.commonsdk.core;

import android.content.Context;

import com.blankj.utilcode.util.ToastUtils;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;
import retrofit2.HttpException;
import timber.log.Timber;

/**
 * Tells the user why a request failed.
 */
public class ResponseErrorListenerImpl implements ResponseErrorListener {

    @Override
    public void handleResponseError(Context context, Throwable t) {
        Timber.tag("Catch-Error").w(t);
        String msg = "未知错误";
        // Checked in order and the first match wins; any other Throwable keeps the default text.
        // An HttpException with code 500 gives the server-error text followed by 500.
        if (t instanceof UnknownHostException) {
            msg = "网络不可用";
        } else if (t instanceof SocketTimeoutException) {
            msg = "请求网络超时";
        } else if (t instanceof HttpException) {
            msg = "服务器错误 " + ((HttpException) t).code();
        }
        ToastUtils.a(msg);
    }
}
