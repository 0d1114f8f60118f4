/*
 * A View that plays a GIF decoded into an android.graphics.Movie, shrunk to fit the measure spec
 * and centered. onMeasure computes the scale and scaled size, and onLayout turns them into
 * centering offsets. While playing and visible, onDraw picks the frame from elapsed uptime and
 * asks for the next frame, so drawing keeps itself going. pause and resume stop and restart that
 * loop and keep the position within the current loop; the visibility and screen callbacks gate the
 * loop through the visible flag.
 */
package me.jessyan.armscomponent.commonres.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.Build;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import me.jessyan.armscomponent.commonres.R;

/**
 * 定义GIF动画显示视图
 */
public class GifView extends View {
    /**
     * -1 means no GIF was given; movie then stays null and the view measures to its suggested
     * minimum size.
     */
    private int gifResourceId;
    private Movie movie;
    /**
     * Uptime in ms at which the current loop started; 0 marks playback not yet started.
     */
    private long movieStart;
    /**
     * Position in ms within one loop, kept so that a paused view redraws the same frame.
     */
    private int movieTime;

    private float drawOffsetX;

    private float drawOffsetY;

    private int scaledWidth;
    private int scaledHeight;
    /**
     * Never above 1, because the view only shrinks the movie and never enlarges it.
     */
    private float scale;
    private boolean visible = true;

    /**
     * volatile, so a write made on another thread is seen by the next onDraw.
     */
    private volatile boolean paused;

    private static final int DEFAULT_DURATION = 1000;

    public GifView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs, defStyleAttr);
    }

    public GifView(Context context) {
        this(context, null);
    }

    public GifView(Context context, AttributeSet attrs) {
        this(context, attrs, R.styleable.public_gif_theme_public_gif_view_style);
    }

    @SuppressLint("NewApi")
    private void initAttributes(Context context, AttributeSet attrs, int defStyle) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // Movie frames are drawn through a software layer rather than a hardware-accelerated
            // one.
            setLayerType(LAYER_TYPE_SOFTWARE, null);
        }
        final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.public_gif_view,
                defStyle, R.style.public_widget_gifView);

        gifResourceId = typedArray.getResourceId(R.styleable.public_gif_view_public_gif, -1);
        paused = typedArray.getBoolean(R.styleable.public_gif_view_public_paused, false);

        typedArray.recycle();

        if (gifResourceId != -1) {
            movie = Movie.decodeStream(getResources().openRawResource(gifResourceId));
        }
    }

    public void setGifResource(int gifResourceId) {
        this.gifResourceId = gifResourceId;
        movie = Movie.decodeStream(getResources().openRawResource(this.gifResourceId));
        // requestLayout reruns onMeasure and onLayout, so scale and offsets match the new GIF's
        // size; movieStart is not reset, so the new GIF begins at the current elapsed position.
        requestLayout();
    }

    public int getGifResource() {
        return this.gifResourceId;
    }

    public void resume() {
        if (paused) {
            paused = false;
            // Backdating the start by movieTime resumes from the frame shown at pause: paused at
            // 300 ms and resumed at uptime 10000 gives movieStart 9700, so the next update yields
            // 300 again.
            movieStart = SystemClock.uptimeMillis() - movieTime;
            invalidate();
        }
    }

    public void pause() {
        if (!paused) {
            paused = true;
            // This redraw goes through the paused branch of onDraw, which draws without scheduling
            // another frame, so the loop ends.
            invalidate();
        }
    }

    public boolean isPaused() {
        return this.paused;
    }

    public boolean isPlaying() {
        return !this.paused;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (movie != null) {
            int movieWidth = movie.width();
            int movieHeight = movie.height();

            float scaleH = 1f;
            float scaleW = 1f;
            if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
                int maximumWidth = MeasureSpec.getSize(widthMeasureSpec);
                // A movie smaller than the limit keeps factor 1; only shrinking is computed.
                if (movieWidth > maximumWidth) {
                    scaleW = (float) movieWidth / (float) maximumWidth;
                }
            }

            if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED) {
                int maximumHeight = MeasureSpec.getSize(heightMeasureSpec);
                if (movieHeight > maximumHeight) {
                    scaleH = (float) movieHeight / (float) maximumHeight;
                }
            }
            // The scale will be the inverse of the
            // major scale value told by the movie.
            // Imagine that the movie gets scaled by 0.5f
            // Then the method will return 2.0f so you know
            // that you need to divide by 2.0f to restore
            // the image to the right scale.
            scale = 1f / Math.max(scaleW, scaleH);
            // Example: a 400x200 movie with limits of 200 wide and 300 high gives scaleW 2, scaleH
            // 1, scale 0.5 and a 200x100 measured size, even under an EXACTLY spec.
            scaledWidth = (int) (movieWidth * scale);
            scaledHeight = (int) (movieHeight * scale);
            setMeasuredDimension(scaledWidth, scaledHeight);
        } else {
            setMeasuredDimension(getSuggestedMinimumWidth(), getSuggestedMinimumHeight());
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // A 300-pixel-wide view around a 200-pixel image gets an offset of 50 on each side.
        drawOffsetX = (getWidth() - scaledWidth) / 2.0f;
        drawOffsetY = (getHeight() - scaledHeight) / 2.0f;
        visible = getVisibility() == VISIBLE;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (movie != null) {
            if (!paused) {
                //update movie time
                updateMovieTime();
                drawFrame(canvas);
                //schedule the next frame
                scheduleRedraw();
            } else {
                drawFrame(canvas);
            }
        }
    }

    @SuppressLint("NewApi")
    private void scheduleRedraw() {
        // Returning here breaks the redraw loop; a later visibility or screen-on callback restarts
        // it.
        if (!visible) {
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            postInvalidateOnAnimation();
        } else {
            invalidate();
        }
    }

    private void updateMovieTime() {
        long now = SystemClock.uptimeMillis();
        //如果movieStart=0，说明是gif第一帧开始播放,记录起始开始时间
        if (movieStart == 0) {
            movieStart = now;
        }
        // With a duration of 800 ms and 1900 ms elapsed, movieTime becomes 1900 % 800 = 300, so
        // playback loops; a zero duration falls back to 1000 ms, so the modulo never divides by 0.
        int dur = movie.duration();
        if (dur == 0) {
            //给定一个以毫秒为单位的默认持续时间
            dur = DEFAULT_DURATION;
        }
        //每次循环播放当前逐帧动画后，记录下时间的变换量
        movieTime = (int) ((now - movieStart) % dur);
    }

    /**
     * 显示帧动画的一帧
     *
     * @param canvas 画布
     */
    @SuppressLint("WrongConstant")
	private void drawFrame(Canvas canvas) {
        movie.setTime(movieTime);
        canvas.save();
        canvas.scale(scale, scale);
        // Offsets are divided by scale because the canvas is already scaled: an offset of 50 at
        // scale 0.5 is drawn at 100 scaled units, which lands at 50 pixels; restore keeps the
        // scale out of later drawing.
        movie.draw(canvas, drawOffsetX / scale, drawOffsetY / scale);
        canvas.restore();
    }

    @SuppressLint("NewApi")
    @Override
    public void onScreenStateChanged(int screenState) {
        super.onScreenStateChanged(screenState);
        // Frames stay scheduled only while the screen state is SCREEN_STATE_ON.
        visible = screenState == SCREEN_STATE_ON;
        scheduleRedraw();
    }

    /**
     * 当逐帧动画中的视图控件的可视性改变时调用
     */
    @SuppressLint("NewApi")
    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        /*
         * 设置是否可以进行View的绘制
         *  View.INVISIBLE表示不可见，但是View还是存在父视图中，占据着原来的空间
         *  View.GONE 视图隐藏，并且不占用任何的布局空间。
         */
        visible = visibility == VISIBLE;
        // INVISIBLE and GONE both clear visible, so scheduleRedraw returns without posting a
        // frame.
        scheduleRedraw();
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        visible = visibility == VISIBLE;
        scheduleRedraw();
    }

}
