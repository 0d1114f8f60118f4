// Replacement for Android-PickerView 3.x (not served): a date/time picker dialog with one NumberPicker per
// field chosen by setType (year, month, day, hour, minute, second), each with its label; it starts at now.
package com.bigkoo.pickerview;

import android.content.Context;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.view.BasePickerView;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private final OnTimeSelectListener listener;
    private final Calendar calendar = Calendar.getInstance();
    private final NumberPicker[] pickers = new NumberPicker[FIELDS.length];

    TimePickerView(Builder builder) {
        super(builder.context, "取消", "确定", "", true);
        listener = builder.listener;
        int[] min = {1900, 1, 1, 0, 0, 0};
        int[] max = {2100, 12, 31, 23, 59, 59};
        for (int i = 0; i < FIELDS.length; i++) {
            if (!builder.type[i]) {
                continue;
            }
            NumberPicker picker = new NumberPicker(context);
            picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            picker.setMinValue(min[i]);
            picker.setMaxValue(max[i]);
            picker.setValue(calendar.get(FIELDS[i]) + (FIELDS[i] == Calendar.MONTH ? 1 : 0));
            // Before Android 10, NumberPicker has no setTextSize, so only the labels follow
            // setContentSize there; the library sizes its wheels on every version.
            if (builder.contentSize > 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                picker.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, builder.contentSize,
                        context.getResources().getDisplayMetrics()));
            }
            pickers[i] = picker;
            content.addView(picker);
            TextView label = new TextView(context);
            label.setText(builder.labels[i]);
            if (builder.contentSize > 0) {
                label.setTextSize(builder.contentSize);
            }
            content.addView(label, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        NumberPicker.OnValueChangeListener clampDay = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateDays();
            }
        };
        if (pickers[0] != null) {
            pickers[0].setOnValueChangedListener(clampDay);
        }
        if (pickers[1] != null) {
            pickers[1].setOnValueChangedListener(clampDay);
        }
        updateDays();
    }

    private void updateDays() {
        if (pickers[2] == null) {
            return;
        }
        Calendar month = Calendar.getInstance();
        month.clear();
        month.set(pickers[0] != null ? pickers[0].getValue() : calendar.get(Calendar.YEAR),
                pickers[1] != null ? pickers[1].getValue() - 1 : calendar.get(Calendar.MONTH), 1);
        pickers[2].setMaxValue(month.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    /** The picked date; fields without a picker keep the values of the moment the picker was built. */
    @Override
    public void returnData() {
        Calendar picked = (Calendar) calendar.clone();
        picked.set(Calendar.DAY_OF_MONTH, 1);
        for (int i = 0; i < FIELDS.length; i++) {
            if (pickers[i] != null && i != 2) {
                picked.set(FIELDS[i], pickers[i].getValue() - (FIELDS[i] == Calendar.MONTH ? 1 : 0));
            }
        }
        picked.set(Calendar.DAY_OF_MONTH, pickers[2] != null ? pickers[2].getValue() : calendar.get(Calendar.DAY_OF_MONTH));
        if (listener != null) {
            listener.onTimeSelect(picked.getTime(), clickView);
        }
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        private boolean[] type = {true, true, true, true, true, true};
        private String[] labels = {"年", "月", "日", "时", "分", "秒"};
        private int contentSize;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        /** Which of year, month, day, hour, minute, second get a picker. */
        public Builder setType(boolean[] type) {
            this.type = type;
            return this;
        }

        public Builder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
            labels = new String[]{year, month, day, hours, mins, seconds};
            return this;
        }

        /** isCenterLabel(boolean): the labels here stand beside the selected row already. */
        public Builder e(boolean isCenterLabel) {
            return this;
        }

        /** setDividerColor(int): a NumberPicker's divider has no public colour setter, so nothing to set. */
        public Builder j(int dividerColor) {
            return this;
        }

        /** setContentSize(int sp): text size of the pickers and labels. */
        public Builder i(int contentSize) {
            this.contentSize = contentSize;
            return this;
        }

        /** The view the library attaches its picker to; this one is a dialog, so nothing to set. */
        public Builder setDecorView(ViewGroup decorView) {
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
