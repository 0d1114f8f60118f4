// Replacement for Tencent COS (not served): transfer options; the code uses the defaults (one simple request per object).
package com.tencent.cos.xml.transfer;

public class TransferConfig {
    public static class Builder {
        public TransferConfig build() {
            return new TransferConfig();
        }
    }
}
