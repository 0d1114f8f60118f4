/*
 * The constructor reserves one line of text height on top, and every draw writes the progress
 * number centred over the thumb inside that strip. Only the XML constructor (Context,
 * AttributeSet) exists.
 */
package com.quarero.app.mobje.work.mvp.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.AppCompatSeekBar;
import android.util.AttributeSet;
import android.util.TypedValue;

/**
 * A SeekBar that writes its current progress above the thumb. The room for the text is added to
 * the top padding.
 */
public class TextSeekBar extends AppCompatSeekBar {

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public TextSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        // Line height is descent minus ascent, rounded up: ascent -11.2 and descent 2.9 add 15px
        // to the existing top padding.
        setPadding(getPaddingLeft(), getPaddingTop() + (int) Math.ceil(metrics.descent - metrics.ascent),
                getPaddingRight(), getPaddingBottom());
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Rect thumb = getThumb().getBounds();
        // Thumb bounds are measured in the thumb's own drawing space, so adding the left padding
        // less the thumb offset gives x in view coordinates.
        float x = getPaddingLeft() - getThumbOffset() + thumb.centerX();
        // The baseline sits one descent above the thumb's top, so no glyph overlaps the thumb.
        float y = getPaddingTop() + thumb.top - textPaint.getFontMetrics().descent;
        canvas.drawText(String.valueOf(getProgress()), x, y, textPaint);
    }
}
