// Replacement for Tencent COS (not served): credentials valid for a key time ("start;end" in seconds).
package com.tencent.qcloud.core.auth;

public interface QCloudLifecycleCredentials {
    String getSecretId();

    /** "start;end", epoch seconds. */
    String getKeyTime();

    /** HMAC-SHA1 of the key time with the secret key, hex (COS request signing). */
    String getSignKey();

    boolean isValid();
}
