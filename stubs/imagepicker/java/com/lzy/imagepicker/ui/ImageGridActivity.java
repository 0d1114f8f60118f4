// Replacement for lzy ImagePicker's ImageGridActivity (not served). The gallery and the camera are a device:
// this stand-in shows nothing and at once returns, as the picker does after the user's choice, the
// ImageItems handed to it in its Intent under EXTRAS_IMAGES (a test puts image files there): result code
// ImagePicker.RESULT_CODE_ITEMS with the list under ImagePicker.EXTRA_RESULT_ITEMS, or RESULT_CANCELED when
// none were handed in. The "TAKE" extra (open the camera) leads to the same.
package com.lzy.imagepicker.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;

public class ImageGridActivity extends Activity {
    /** The images the picker starts with (the library's pre-selected images): ArrayList of ImageItem. */
    public static final String EXTRAS_IMAGES = "IMAGES";

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<ImageItem> images = (ArrayList<ImageItem>) getIntent().getSerializableExtra(EXTRAS_IMAGES);
        if (images == null || images.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            Intent data = new Intent();
            data.putExtra(ImagePicker.EXTRA_RESULT_ITEMS, images);
            setResult(ImagePicker.RESULT_CODE_ITEMS, data);
        }
        finish();
    }
}
