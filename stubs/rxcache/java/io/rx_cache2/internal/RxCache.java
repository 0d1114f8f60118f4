// Replacement for RxCache (com.github.VictorAlbertos.RxCache:runtime, not served): only the types the
// app's ClientModule.RxCacheConfiguration lambdas name. MVPArms builds an RxCache only when a cache
// service is requested, which this app never does, so no cache is built here.
package io.rx_cache2.internal;

public final class RxCache {

    private RxCache() {
    }

    public static final class Builder {
        private boolean useExpiredDataIfLoaderNotAvailable;

        /** useExpiredDataIfLoaderNotAvailable(boolean) */
        public Builder a(boolean useExpiredData) {
            // Only stored here; RxCache uses it to serve expired data.
            this.useExpiredDataIfLoaderNotAvailable = useExpiredData;
            return this;
        }
    }
}
