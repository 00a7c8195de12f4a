/*
 * Keeps its own banner list as the adapter's data and a main-thread Handler that reposts the mTurn
 * runnable. setData swaps the list and the adapter, then restart clears any pending turn. A new
 * turn is scheduled only while the view is attached and has at least two banners. Attaching and
 * detaching start and stop the same cycle, and each turn moves one page forward, wrapping at the
 * end.
 */
package com.weldemex.zhixiang.core.ui.app.find.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.weldemex.zhixiang.commonlib.utils.GlideApp;
import com.weldemex.zhixiang.core.bean.school.SchoolBanner;

import java.util.ArrayList;
import java.util.List;

/**
 * School banner carousel: one image per SchoolBanner (url), turning every setDelay milliseconds
 * while attached and there is more than one. A tap calls the ImageCycleViewListener with the
 * banner and its position.
 */
public class ESBannerViewPager extends ViewPager {
    private final List<SchoolBanner> mBanners = new ArrayList<>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private ImageCycleViewListener mListener;
    /**
     * The delay between turns, in milliseconds. setDelay maps zero or negative values to this 3000
     * default. A new value applies from the next post, while a turn already pending keeps its old
     * delay.
     */
    private int mDelay = 3000;

    public interface ImageCycleViewListener {
        void onImageClick(SchoolBanner banner, int position, View imageView);
    }

    private final Runnable mTurn = new Runnable() {
        @Override
        public void run() {
            if (mBanners.size() > 1) {
                // With 3 banners on page 2, (2 + 1) % 3 = 0 wraps back to the first page, with
                // smooth scrolling.
                setCurrentItem((getCurrentItem() + 1) % mBanners.size(), true);
            }
            // The runnable reposts itself even with one banner or none; only restart and detaching
            // remove it.
            mHandler.postDelayed(this, mDelay);
        }
    };

    public ESBannerViewPager(@NonNull Context context) {
        super(context);
        setAdapter(new BannerAdapter());
    }

    public ESBannerViewPager(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        setAdapter(new BannerAdapter());
    }

    public void setDelay(int delay) {
        mDelay = delay > 0 ? delay : 3000;
    }

    public void setData(List<SchoolBanner> banners, ImageCycleViewListener listener) {
        mListener = listener;
        mBanners.clear();
        if (banners != null) {
            mBanners.addAll(banners);
        }
        // A fresh adapter makes the pager rebuild every page from the new list instead of keeping
        // pages built for the old one.
        setAdapter(new BannerAdapter());
        setVisibility(mBanners.isEmpty() ? GONE : VISIBLE);
        restart();
    }

    private void restart() {
        // Removing the pending turn first keeps at most one turn in the queue, so repeated setData
        // or attach calls do not speed up the cycle.
        mHandler.removeCallbacks(mTurn);
        if (isAttachedToWindow() && mBanners.size() > 1) {
            mHandler.postDelayed(mTurn, mDelay);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        restart();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the cycle so the handler does not keep turning a pager that is off screen.
        mHandler.removeCallbacks(mTurn);
        super.onDetachedFromWindow();
    }

    private class BannerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return mBanners.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            SchoolBanner banner = mBanners.get(position);
            GlideApp.with(container.getContext()).load(banner.url).into(imageView);
            imageView.setOnClickListener(v -> {
                if (mListener != null) {
                    // The banner and its position are captured when the page is built, but the
                    // listener is read at click time.
                    mListener.onImageClick(banner, position, v);
                }
            });
            container.addView(imageView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
