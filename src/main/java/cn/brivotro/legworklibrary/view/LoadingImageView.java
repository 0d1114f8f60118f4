/*
 * Check-item status icon that switches between a rotating spinner image and a coloured dot drawn
 * in code. setState is its only way to change, and the constructor starts it at state 0.
 */
package cn.brivotro.legworklibrary.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import cn.brivotro.legworklibrary.R;

/**
 * Status icon of one check item: 0 not checked (grey), 1 checking (turning spinner), 2 passed
 * (green), 3 failed (red).
 */
public class LoadingImageView extends ImageView {

    public LoadingImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setState(0);
    }

    public void setState(int state) {
        // Clears any running spin first, so leaving state 1 stops the rotation.
        clearAnimation();
        if (state == 1) {
            setImageResource(R.mipmap.car_loading);
            // Pivots at the view's centre (0.5 relative on each axis) and makes one full turn per
            // 1000 ms, repeating endlessly. The linear interpolator keeps the speed even.
            RotateAnimation rotate = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            rotate.setDuration(1000);
            rotate.setRepeatCount(Animation.INFINITE);
            rotate.setInterpolator(new LinearInterpolator());
            startAnimation(rotate);
        } else {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            // Any value other than 1, 2 or 3, such as 0 or 7, shows the grey dot.
            dot.setColor(state == 2 ? Color.parseColor("#43A047") : state == 3 ? Color.parseColor("#E53935") : Color.LTGRAY);
            setImageDrawable(dot);
        }
    }
}
