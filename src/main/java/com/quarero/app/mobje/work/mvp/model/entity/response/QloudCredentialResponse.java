/*
 * Holds a set of temporary storage credentials with their start and expiry times. All values are
 * read-only, and the three credential strings sit in a nested Serializable class.
 */
package com.quarero.app.mobje.work.mvp.model.entity.response;

import java.io.Serializable;

/**
 * 腾讯云 COS 临时密钥
 */
public class QloudCredentialResponse extends BaseResponse {
    private Credentials credentials; //临时密钥
    /**
     * Both times are longs in seconds. The validity window is expiredTime minus startTime; for
     * example, 2800 minus 1000 gives 1800 seconds.
     */
    private long startTime;          //生效时间(秒)
    private long expiredTime;        //过期时间(秒)

    public Credentials getCredentials() {
        return credentials;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getExpiredTime() {
        return expiredTime;
    }

    public static class Credentials implements Serializable {
        private String tmpSecretId;
        private String tmpSecretKey;
        private String sessionToken;

        public String getTmpSecretId() {
            return tmpSecretId;
        }

        public String getTmpSecretKey() {
            return tmpSecretKey;
        }

        public String getSessionToken() {
            return sessionToken;
        }
    }
}
