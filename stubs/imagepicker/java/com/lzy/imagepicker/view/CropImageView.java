// Replacement for lzy ImagePicker (not served): only the crop frame's shape is used by the code.
package com.lzy.imagepicker.view;

public class CropImageView {
    public enum Style {
        RECTANGLE, CIRCLE
    }
}
