// Replacement for Tencent COS (com.tencent.cos, not served): sends object requests with OkHttp, signed with
// COS's HMAC-SHA1 request signature from the credential provider (plus the session token). The object's URL
// is <scheme>://<bucket>.cos.<region>.myqcloud.com/<key>, or, when the Java system property "cos.endpoint"
// is set (e.g. http://127.0.0.1:PORT/cos/, the local stand-in server), <cos.endpoint><bucket>/<key>.
package com.tencent.cos.xml;

import android.content.Context;

import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.qcloud.core.auth.QCloudCredentialProvider;
import com.tencent.qcloud.core.auth.QCloudLifecycleCredentials;
import com.tencent.qcloud.core.auth.SessionQCloudCredentials;
import com.tencent.qcloud.core.common.QCloudClientException;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class CosXmlService {
    private final CosXmlServiceConfig config;
    private final QCloudCredentialProvider credentialProvider;
    private final OkHttpClient client;

    public CosXmlService(Context context, CosXmlServiceConfig config, QCloudCredentialProvider credentialProvider) {
        this.config = config;
        this.credentialProvider = credentialProvider;
        client = new OkHttpClient.Builder()
                .connectTimeout(config.connectionTimeout, TimeUnit.MILLISECONDS)
                .readTimeout(config.socketTimeout, TimeUnit.MILLISECONDS)
                .writeTimeout(config.socketTimeout, TimeUnit.MILLISECONDS)
                .build();
    }

    /** The object's URL. */
    public String getObjectUrl(String bucket, String cosPath) {
        String key = cosPath.startsWith("/") ? cosPath.substring(1) : cosPath;
        String endpoint = System.getProperty("cos.endpoint");
        if (endpoint != null && !endpoint.isEmpty()) {
            return endpoint + (endpoint.endsWith("/") ? "" : "/") + bucket + "/" + key;
        }
        return (config.https ? "https" : "http") + "://" + bucket + ".cos." + config.region + ".myqcloud.com/" + key;
    }

    /** Sends a signed request; a 2xx response is returned open, any other becomes a CosXmlServiceException. */
    public Response execute(String method, String bucket, String cosPath, RequestBody body)
            throws CosXmlClientException, CosXmlServiceException {
        // Unlike the COS SDK, whose CosXmlService sends typed requests such as PutObjectRequest
        // through its own methods, this stub builds one generic signed call and hands back the raw
        // OkHttp Response.
        HttpUrl url = HttpUrl.get(getObjectUrl(bucket, cosPath));
        Request.Builder request = new Request.Builder().url(url).method(method, body);
        try {
            QCloudLifecycleCredentials credentials = credentialProvider.getCredentials();
            String keyTime = credentials.getKeyTime();
            String httpString = method.toLowerCase() + "\n" + url.encodedPath() + "\n\n\n";
            String stringToSign = "sha1\n" + keyTime + "\n" + sha1Hex(httpString) + "\n";
            request.header("Authorization", "q-sign-algorithm=sha1&q-ak=" + credentials.getSecretId()
                    + "&q-sign-time=" + keyTime + "&q-key-time=" + keyTime + "&q-header-list=&q-url-param-list="
                    + "&q-signature=" + SessionQCloudCredentials.hmacSha1Hex(credentials.getSignKey(), stringToSign));
            if (credentials instanceof SessionQCloudCredentials) {
                request.header("x-cos-security-token", ((SessionQCloudCredentials) credentials).getToken());
            }
        } catch (QCloudClientException e) {
            throw new CosXmlClientException("no credentials: " + e.getMessage());
        }
        Response response;
        try {
            response = client.newCall(request.build()).execute();
        } catch (IOException e) {
            throw new CosXmlClientException(e.toString());
        }
        if (response.isSuccessful()) {
            return response;
        }
        String xml;
        try {
            xml = response.body() == null ? "" : response.body().string();
        } catch (IOException e) {
            xml = "";
        } finally {
            response.close();
        }
        throw new CosXmlServiceException(response.code(), xmlValue(xml, "Code", String.valueOf(response.code())),
                xmlValue(xml, "Message", response.message()));
    }

    private static String xmlValue(String xml, String tag, String fallback) {
        Matcher m = Pattern.compile("<" + tag + ">(.*?)</" + tag + ">", Pattern.DOTALL).matcher(xml);
        return m.find() ? m.group(1) : fallback;
    }

    private static String sha1Hex(String data) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(data.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
