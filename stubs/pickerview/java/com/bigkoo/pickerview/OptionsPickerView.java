// Replacement for Android-PickerView 3.x (not served): a single-column option picker (a NumberPicker) in a
// dialog; the code passes only a first list (setNPicker(list, null, null)), the other columns stay 0.
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.view.BasePickerView;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private final OnOptionsSelectListener listener;
    private final NumberPicker picker;

    OptionsPickerView(Builder builder) {
        super(builder.context, builder.cancelText, builder.submitText, builder.title, builder.outSideCancelable);
        listener = builder.listener;
        picker = new NumberPicker(context);
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        content.addView(picker);
    }

    /** setNPicker(options1, options2, options3): the items of the first column (their toString()). */
    public void b(List<T> options1Items, List<T> options2Items, List<T> options3Items) {
        String[] texts = new String[options1Items.size()];
        for (int i = 0; i < texts.length; i++) {
            // Items are shown only by toString(), where the library shows an IPickerViewData item
            // by getPickerViewText(). options2Items and options3Items are ignored; the library
            // shows them as the second and third columns.
            texts[i] = String.valueOf(options1Items.get(i));
        }
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(Math.max(0, texts.length - 1));
        if (texts.length > 0) {
            picker.setDisplayedValues(texts);
        }
        picker.setWrapSelectorWheel(false);
        picker.setValue(0);
    }

    /** setSelectOptions(int option1). */
    public void a(int option1) {
        picker.setValue(option1);
    }

    @Override
    public void returnData() {
        if (listener != null) {
            listener.onOptionsSelect(picker.getValue(), 0, 0, clickView);
        }
    }

    /** Implemented as onOptionsSelect and as the obfuscated a(int, int, int, View): one calls the other. */
    public interface OnOptionsSelectListener {
        default void onOptionsSelect(int options1, int options2, int options3, View v) {
            a(options1, options2, options3, v);
        }

        default void a(int options1, int options2, int options3, View v) {
            onOptionsSelect(options1, options2, options3, v);
        }
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;
        private String cancelText = "取消";
        private String submitText = "确定";
        private String title = "";
        private boolean outSideCancelable = true;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        /** setSubmitText(String). */
        public Builder a(String text) {
            submitText = text;
            return this;
        }

        /** setCancelText(String). */
        public Builder b(String text) {
            cancelText = text;
            return this;
        }

        /** setTitleText(String). */
        public Builder c(String text) {
            title = text;
            return this;
        }

        /** setOutSideCancelable(boolean): whether a tap outside closes the picker. */
        public Builder b(boolean cancelable) {
            outSideCancelable = cancelable;
            return this;
        }

        /** setLineSpacingMultiplier(float): a NumberPicker's rows have a fixed spacing, so nothing to set. */
        public Builder a(float lineSpacingMultiplier) {
            return this;
        }

        /** build(). */
        public OptionsPickerView a() {
            return new OptionsPickerView(this);
        }
    }
}
