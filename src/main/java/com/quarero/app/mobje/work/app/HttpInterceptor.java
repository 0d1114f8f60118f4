/*
 * An OkHttp interceptor that lets a GlobeHttpHandler replace the request before it is sent and
 * replace the response after it arrives, passing it the response body decoded to text. The body is
 * decoded from a clone of the buffered source, so the response that is returned still has its full
 * body. Without a handler, the request and response pass through unchanged.
 */
package com.quarero.app.mobje.work.app;

import com.jess.arms.utils.ZipHelper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HttpInterceptor implements Interceptor {
    /**
     * Null when the no-argument constructor is used; every handler call below checks for this.
     */
    private GlobeHttpHandler handler;

    public HttpInterceptor() {
    }

    public HttpInterceptor(GlobeHttpHandler handler) {
        this.handler = handler;
    }

    /**
     * Whatever beforeRequest returns is the request actually sent, and whatever afterResponse
     * returns is what this interceptor gives back to the chain.
     */
    public interface GlobeHttpHandler {
        Response afterResponse(String httpResult, Chain chain, Response response);

        Request beforeRequest(Chain chain, Request request);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        RequestBody requestBody = request.body();
        Buffer requestBuffer = new Buffer();
        if (requestBody != null)
            requestBody.writeTo(requestBuffer);

        Request finalRequest = (handler != null ? handler.beforeRequest(chain, request) : request);

        System.nanoTime();
        Response originalResponse = chain.proceed(finalRequest);//发起请求
        System.nanoTime();

        String responseContent;

        ResponseBody originalBody = originalResponse.body();
        BufferedSource source = originalBody.source();
        // Asks for up to Long.MAX_VALUE bytes, which pulls the whole body into memory before it is
        // decoded.
        source.request(Long.MAX_VALUE);
        Buffer buffer = source.buffer();
        String encoding = originalResponse.headers().get("Content-Encoding");

        // Reading from the clone leaves the source buffer unread, so later consumers of
        // originalResponse can still read its body.
        Buffer bufferClone = buffer.clone();
        // Gzip and zlib bodies are copied to a byte array and decoded by ZipHelper; any other
        // encoding, or none, is read directly as text.
        if (encoding != null && encoding.equalsIgnoreCase("gzip")) {
            ByteArrayOutputStream outStream = new ByteArrayOutputStream();
            bufferClone.writeTo(outStream);

            responseContent = ZipHelper.d(outStream.toByteArray());//解压
            outStream.close();
        } else if (encoding != null && encoding.equalsIgnoreCase("zlib")) {
            ByteArrayOutputStream outStream = new ByteArrayOutputStream();
            bufferClone.writeTo(outStream);
            responseContent = ZipHelper.a(outStream.toByteArray());//解压
            outStream.close();
        } else {
            Charset UTF8 = Charset.forName("UTF-8");
            MediaType contentType = originalBody.contentType();
            // Uses the charset named in Content-Type and falls back to UTF-8, so "text/plain;
            // charset=GBK" is read as GBK.
            Charset charset = contentType != null ? contentType.charset(UTF8) : UTF8;
            responseContent = bufferClone.readString(charset);
        }

        return handler != null ? handler.afterResponse(responseContent, chain, originalResponse) : originalResponse;


    }

    /**
     * Pretty-prints text that starts with '{' or '[' using a 4-space indent. Any other text, or
     * text that fails to parse, is returned unchanged.
     */
    private static String formatJson(String jsonStr) {
        try {
            if (jsonStr.startsWith("{")) {
                JSONObject jsonObject = new JSONObject(jsonStr);
                return jsonObject.toString(4);
            } else if (jsonStr.startsWith("[")) {
                JSONArray jsonArray = new JSONArray(jsonStr);
                return jsonArray.toString(4);
            }
        } catch (JSONException e) {
        }
        return jsonStr;
    }
}
