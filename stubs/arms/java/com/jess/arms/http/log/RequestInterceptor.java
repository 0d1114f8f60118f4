// Replacement for MVPArms (me.jessyan:arms, not served): the network interceptor that hands each
// response, with its body decoded to text, to GlobalHttpHandler's onHttpResultResponse. Only
// Level.NONE is used, at which MVPArms logs nothing, so there is no logging.
package com.jess.arms.http.log;

import com.jess.arms.http.GlobalHttpHandler;
import com.jess.arms.utils.ZipHelper;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.BufferedSource;

public final class RequestInterceptor implements Interceptor {
    private static final Charset UTF8 = Charset.forName("UTF-8");

    public enum Level {
        NONE
    }

    private final GlobalHttpHandler handler;

    public RequestInterceptor(GlobalHttpHandler handler) {
        this.handler = handler;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        return handler.a(bodyText(response), chain, response);
    }

    /** The body as text, read from a copy so the caller can still read it; null if it is not text. */
    private static String bodyText(Response response) throws IOException {
        ResponseBody body = response.body();
        MediaType type = body == null ? null : body.contentType();
        // A form-urlencoded body gives null here; MVPArms also reads it as text.
        if (type == null || !("text".equals(type.type()) || type.subtype().contains("json") || type.subtype().contains("xml"))) {
            return null;
        }
        BufferedSource source = body.source();
        source.request(Long.MAX_VALUE);
        byte[] bytes = source.buffer().clone().readByteArray();
        String encoding = response.header("Content-Encoding");
        if ("gzip".equalsIgnoreCase(encoding)) {
            return ZipHelper.d(bytes);
        }
        if ("zlib".equalsIgnoreCase(encoding)) {
            return ZipHelper.a(bytes);
        }
        return new String(bytes, type.charset(UTF8));
    }
}
