// Replacement for Tencent COS (com.tencent.cos, not served): region, scheme and timeouts of the service.
package com.tencent.cos.xml;

public class CosXmlServiceConfig {
    final String region;
    final boolean https;
    final int connectionTimeout;
    final int socketTimeout;

    CosXmlServiceConfig(Builder builder) {
        region = builder.region;
        https = builder.https;
        connectionTimeout = builder.connectionTimeout;
        socketTimeout = builder.socketTimeout;
    }

    public static class Builder {
        private String region;
        private boolean https = true;
        private int connectionTimeout = 15000;
        private int socketTimeout = 30000;

        public Builder setRegion(String region) {
            this.region = region;
            return this;
        }

        /** SDK log output; this replacement logs nothing. */
        public Builder setDebuggable(boolean debuggable) {
            return this;
        }

        public Builder setConnectionTimeout(int millis) {
            connectionTimeout = millis;
            return this;
        }

        public Builder setSocketTimeout(int millis) {
            socketTimeout = millis;
            return this;
        }

        public Builder isHttps(boolean https) {
            this.https = https;
            return this;
        }

        /** build(): the SDK names it builder(). */
        public CosXmlServiceConfig builder() {
            return new CosXmlServiceConfig(this);
        }
    }
}
