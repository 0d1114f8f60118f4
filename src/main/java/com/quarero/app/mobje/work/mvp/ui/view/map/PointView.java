/*
 * Marker view for one cluster, inflated from mobje_work_point_view, with an icon, a count label
 * and a work-count label. The setters only change those three child views. ClusterOverlay builds
 * one for each icon and renders it into a bitmap descriptor.
 */
package com.quarero.app.mobje.work.mvp.ui.view.map;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.quarero.app.mobje.work.R;

/**
 * <pre>
 *  @describe
 *          聚合点标记视图
 * </pre>
 */
public class PointView extends FrameLayout {

    private Context mContext;
    private View mView;
    private TextView mCount;
    private ImageView mIcon;
    private TextView mWorkCount;

    public PointView(Context context) {
        super(context);
        // All three constructors call initView, so the child views exist once construction
        // completes.
        initView(context);
    }

    public PointView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PointView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    /**
     * 加载布局
     */
    private void initView(Context context) {
        mContext = context;
        LayoutInflater mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With attachToRoot true, the layout is added as a child of this FrameLayout and
        // findViewById searches it. The layout must define icon, tv_count and tv_work_count, or
        // the setters fail on null fields.
        mView = mInflater.inflate(R.layout.mobje_work_point_view, this, true);
        mIcon = findViewById(R.id.icon);
        mCount = findViewById(R.id.tv_count);
        mWorkCount = findViewById(R.id.tv_work_count);
    }

    /**
     * Exposes the count label for changes that no setter covers, such as the padding
     * ClusterOverlay sets for stations.
     */
    public TextView getCountView() {
        return mCount;
    }

    /**************************************************************************
     *
     * 图片
     *
     */
    public void setImageResource(int resource) {
        mIcon.setImageResource(resource);
    }

    public void setDrawableIcon(Drawable pDrawable) {
        mIcon.setImageDrawable(pDrawable);
    }

    public void setCount(String pCount) {
        mCount.setText(pCount);
    }

    public void setCountTextColor(int color) {
        mCount.setTextColor(color);
    }

    public void setCountGone() {
        // GONE removes the label from the layout, so the rendered bitmap leaves no space for it.
        mCount.setVisibility(View.GONE);
    }

    public void setCountVisibility() {
        mCount.setVisibility(View.VISIBLE);
    }

    public void setWorkCount(String w) {
        mWorkCount.setText(w);
    }

    public void setWorkCountGone() {
        mWorkCount.setVisibility(View.GONE);
    }

    public void setWorkCountVisibility() {
        mWorkCount.setVisibility(View.VISIBLE);
    }
}
