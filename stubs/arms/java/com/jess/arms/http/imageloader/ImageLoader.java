// Replacement for MVPArms (me.jessyan:arms, not served): hands image requests to the configured
// BaseImageLoaderStrategy.
package com.jess.arms.http.imageloader;

import android.content.Context;

public final class ImageLoader {
    @SuppressWarnings("rawtypes")
    private final BaseImageLoaderStrategy strategy;

    @SuppressWarnings("rawtypes")
    public ImageLoader(BaseImageLoaderStrategy strategy) {
        this.strategy = strategy;
    }

    @SuppressWarnings("unchecked")
    public <T extends ImageConfig> void loadImage(Context context, T config) {
        strategy.loadImage(context, config);
    }

    /** loadImage */
    public void a(Context context, ImageConfig config) {
        loadImage(context, config);
    }
}
