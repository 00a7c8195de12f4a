/*
 * Serves a fixed list of prepared views to a ViewPager. Each page is added to the container when
 * the pager asks for it and removed when dropped, and the view itself is the page key.
 */
package com.gensee.glivesdk.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * Pages of the emotion panel, one prepared view each.
 */
public class ChatViewPageAdapter extends PagerAdapter {

    private final List<View> views;

    public ChatViewPageAdapter(List<View> views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity works because instantiateItem returns the view as the key.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = views.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only detaches the view; it stays in the list for reuse.
        container.removeView((View) object);
    }
}
