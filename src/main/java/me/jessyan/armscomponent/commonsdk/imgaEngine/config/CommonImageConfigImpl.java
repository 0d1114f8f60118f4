/*
 * Built only through builder(). The Builder gathers four values, and build() copies them into the
 * fields inherited from ImageConfig, which CommonGlideImageLoaderStrategy reads.
 */
package me.jessyan.armscomponent.commonsdk.imgaEngine.config;

import android.widget.ImageView;

import com.jess.arms.http.imageloader.ImageConfig;

/**
 * What to load into which ImageView, with its placeholder and error images.
 */
public class CommonImageConfigImpl extends ImageConfig {

    /**
     * Private, so the Builder is the only way to create a config.
     */
    private CommonImageConfigImpl(Builder builder) {
        this.url = builder.url;
        this.imageView = builder.imageView;
        this.placeholder = builder.placeholder;
        this.errorPic = builder.errorPic;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private String url;
        private ImageView imageView;
        /**
         * Defaults to 0, which CommonGlideImageLoaderStrategy treats as no placeholder; errorPic
         * works the same way.
         */
        private int placeholder;
        private int errorPic;

        private Builder() {
        }

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder placeholder(int placeholder) {
            this.placeholder = placeholder;
            return this;
        }

        public Builder errorPic(int errorPic) {
            this.errorPic = errorPic;
            return this;
        }

        public Builder imageView(ImageView imageView) {
            this.imageView = imageView;
            return this;
        }

        /**
         * Each build() makes a new config from the Builder's current values, so one Builder can
         * produce several configs.
         */
        public CommonImageConfigImpl build() {
            return new CommonImageConfigImpl(this);
        }
    }
}
