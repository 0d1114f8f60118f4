// Replacement for MVPArms (me.jessyan:arms, not served): hooks around every HTTP call of the
// AppComponent's OkHttpClient (see AppComponent and RequestInterceptor).
package com.jess.arms.http;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public interface GlobalHttpHandler {
    /** onHttpResultResponse: gets the decoded body text (null if not text) and may replace the response. */
    Response a(String httpResult, Interceptor.Chain chain, Response response);

    /** onHttpRequestBefore: may replace the request before it is sent. */
    Request a(Interceptor.Chain chain, Request request);
}
