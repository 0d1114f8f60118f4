package com.quarero.app.mobje.work.mvp.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quarero.app.mobje.work.R;

/**
 * The right part of a settings row: a value text and an arrow. The row's label is a separate
 * TextView in the layouts. The value starts as the layout's android:text (a placeholder such as
 * "请选择"), or empty.
 */
public class CommonClickableItemView extends LinearLayout {

    private final TextView valueView;
    private final ImageView arrowView;

    public CommonClickableItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // 32dp as pixels, truncated; at density 2.0 this is 64px, and the arrow margin below
        // becomes 16px (8dp).
        int minHeight = (int) (32 * getResources().getDisplayMetrics().density);
        setMinimumHeight(minHeight);
        valueView = new TextView(context);
        valueView.setTextSize(14);
        valueView.setTextColor(ContextCompat.getColor(context, R.color.mobje_work_text_primary));
        valueView.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        // LinearLayout does not use android:text, so it is read here by hand. Index 0 is the only
        // attribute asked for, and it is null when the layout gives none.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        valueView.setText(a.getText(0));
        a.recycle();
        // Width 0 with weight 1 lets the value take all the room left of the arrow. Its end
        // gravity keeps the text against the arrow.
        addView(valueView, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        arrowView = new ImageView(context);
        arrowView.setImageResource(R.drawable.mobje_work_ic_arrow);
        LayoutParams arrowParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A quarter of the minimum height, so 8dp at any density.
        arrowParams.leftMargin = minHeight / 4;
        addView(arrowView, arrowParams);
    }

    public void setValue(String value) {
        valueView.setText(value);
    }

    public String getValue() {
        // Never null: this is the placeholder until setValue is called, and an empty string after
        // setValue(null).
        return valueView.getText().toString();
    }

    /** View.VISIBLE, INVISIBLE or GONE for the arrow. */
    public void setIvArrowVisiblity(int visibility) {
        arrowView.setVisibility(visibility);
    }

    /**
     * false makes taps do nothing, even with a click listener set later (a disabled view does
     * not perform clicks; setOnClickListener leaves that as it is).
     */
    public void setViewClickable(boolean clickable) {
        setEnabled(clickable);
    }
}
