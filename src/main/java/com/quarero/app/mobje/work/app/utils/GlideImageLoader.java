/*
 * Adapts the image picker's ImageLoader interface to Glide, loading local files by path into image
 * views for thumbnails and previews. The width and height given are not passed on, so Glide sizes
 * to the view.
 */
package com.quarero.app.mobje.work.app.utils;

import android.app.Activity;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lzy.imagepicker.loader.ImageLoader;

import java.io.File;

/**
 * selectPhotoUtil 图片加载的图片空间，使用Glide的实现
 */
public class GlideImageLoader implements ImageLoader {


    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        // The path is wrapped as a file Uri, so it must be a local file path, not a URL;
        // Glide.with(activity) ties the load to the activity's lifecycle.
        Glide.with(activity)
                .load(Uri.fromFile(new File(path)))
                .into(imageView);
    }

    /**
     * 仅提供Path给大图显示控间，不需要宽高
     */
    @Override
    public void displayImagePreview(Activity activity, String path, ImageView imageView, int width, int height) {
        Glide.with(activity)
                .load(Uri.fromFile(new File(path)))
                .into(imageView);
    }

    /**
     * 清理图片控件的缓存
     */
    @Override
    public void clearMemoryCache() {

    }
}
