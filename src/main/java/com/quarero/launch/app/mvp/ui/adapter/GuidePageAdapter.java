/*
 * Pages a fixed list of prebuilt views and uses each view itself as the page key, so adding,
 * removing and matching pages all work by identity on the same list entries.
 */
package com.quarero.launch.app.mvp.ui.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class GuidePageAdapter extends PagerAdapter {

    private List<View> views;

    public GuidePageAdapter(List<View> views) {
        this.views = views;

    }

    /**
     * A null list gives zero pages rather than an exception.
     */
    public int getCount() {
        if (views != null) {
            return views.size();
        }
        return 0;
    }

    public Object instantiateItem(ViewGroup container,
                                  int position) {
        container.addView(views.get(position));
        return views.get(position);
    }

    public void destroyItem(ViewGroup container, int position,
                            Object object) {
        container.removeView(views.get(position));
    }

    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

}
