// Replacement for lzy ImagePicker 0.6.x (com.lzy.imagepicker, not served): the shared picker settings. The
// obfuscated setters follow the library's declaration order (the int ones match the README's values:
// select limit 1, focus 800x800, output 1000x1000). The gallery itself is ui.ImageGridActivity's stand-in.
package com.lzy.imagepicker;

import com.lzy.imagepicker.loader.ImageLoader;
import com.lzy.imagepicker.view.CropImageView;

public class ImagePicker {
    /** Result code of the picker activity when images were picked. */
    public static final int RESULT_CODE_ITEMS = 1004;
    /** Result extra: ArrayList of ImageItem. */
    public static final String EXTRA_RESULT_ITEMS = "extra_result_items";

    private static ImagePicker instance;

    private ImageLoader imageLoader;
    /**
     * Settings are only stored here and nothing reads them back, while the library's gallery
     * follows them.
     */
    private boolean multiMode = true;
    private boolean crop = true;
    private boolean showCamera = true;
    private boolean saveRectangle;
    private int selectLimit = 9;
    private int outPutX = 800;
    private int outPutY = 800;
    private int focusWidth = 280;
    private int focusHeight = 280;
    private CropImageView.Style style = CropImageView.Style.RECTANGLE;

    private ImagePicker() {
    }

    public static synchronized ImagePicker getInstance() {
        if (instance == null) {
            instance = new ImagePicker();
        }
        return instance;
    }

    /** Obfuscated name of {@link #getInstance()}. */
    public static ImagePicker a() {
        return getInstance();
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    /** Obfuscated name of {@link #getImageLoader()}. */
    public ImageLoader l() {
        return getImageLoader();
    }

    public void setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    /** Obfuscated name of {@link #setImageLoader(ImageLoader)}. */
    public void a(ImageLoader imageLoader) {
        setImageLoader(imageLoader);
    }

    /** setMultiMode(boolean). */
    public void a(boolean multiMode) {
        this.multiMode = multiMode;
    }

    /** setCrop(boolean). */
    public void b(boolean crop) {
        this.crop = crop;
    }

    /** setShowCamera(boolean). */
    public void c(boolean showCamera) {
        this.showCamera = showCamera;
    }

    /** setSaveRectangle(boolean). */
    public void d(boolean saveRectangle) {
        this.saveRectangle = saveRectangle;
    }

    /** setSelectLimit(int). */
    public void a(int selectLimit) {
        this.selectLimit = selectLimit;
    }

    /** setOutPutX(int). */
    public void b(int outPutX) {
        this.outPutX = outPutX;
    }

    /** setOutPutY(int). */
    public void c(int outPutY) {
        this.outPutY = outPutY;
    }

    /** setFocusWidth(int). */
    public void d(int focusWidth) {
        this.focusWidth = focusWidth;
    }

    /** setFocusHeight(int). */
    public void e(int focusHeight) {
        this.focusHeight = focusHeight;
    }

    /** setStyle(CropImageView.Style). */
    public void a(CropImageView.Style style) {
        this.style = style;
    }
}
