// Replacement for MVPArms (me.jessyan:arms, not served): the app's image loading implementation
// (CommonGlideImageLoaderStrategy), set with GlobalConfigModule.Builder.
package com.jess.arms.http.imageloader;

import android.content.Context;

/**
 * Lacks the clear(Context, T) method that MVPArms declares.
 */
public interface BaseImageLoaderStrategy<T extends ImageConfig> {
    void loadImage(Context context, T config);
}
