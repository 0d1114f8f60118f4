package me.jessyan.armscomponent.commonsdk.core;

import android.content.Context;

import com.jess.arms.http.GlobalHttpHandler;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * @desc : 全局 Http 请求与响应的处理
 */
public class GlobalHttpHandlerImpl implements GlobalHttpHandler {
    private Context mContext;

    /**
     * The context is held for this object's lifetime; an Application context avoids keeping an
     * Activity alive.
     */
    public GlobalHttpHandlerImpl(Context context) {
        this.mContext = context;
    }

    /**
     * 全局处理Http响应结果,当前原样返回
     *
     * @param chain    {@link Interceptor.Chain}
     * @param response 响应结果
     * @return 新的响应结果
     */
    @Override
    public Response a(String tipMsg, Interceptor.Chain chain, Response response) {

        // Responses pass through unchanged, so tipMsg and chain are not read.
        return response;
    }


    /**
     * 在请求服务器之前拿到request,当前原样返回
     *
     * @param chain   {@link Interceptor.Chain}
     * @param request {@link Request}
     * @return 新的请求
     */
    @Override
    public Request a(Interceptor.Chain chain, Request request) {
        // Requests are sent unchanged; headers or parameters would be added here.
        return request;
    }
}
