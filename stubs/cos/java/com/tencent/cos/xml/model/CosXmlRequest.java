// Replacement for Tencent COS (not served): one request on an object of a bucket.
package com.tencent.cos.xml.model;

public class CosXmlRequest {
    public final String method;
    public final String bucket;
    public final String cosPath;

    public CosXmlRequest(String method, String bucket, String cosPath) {
        this.method = method;
        this.bucket = bucket;
        this.cosPath = cosPath;
    }
}
