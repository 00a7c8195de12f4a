/*
 * Builds one equal-width TextView tab per adapter page and keeps the tabs in step with a
 * ViewPager. setViewPager must be called first: it registers a page listener and builds the tabs.
 * The listener's scroll callback stores the page position and swipe fraction, which onDraw reads
 * to slide the indicator between two tabs. The selection callback recolours the titles and scrolls
 * the strip to centre the chosen tab.
 */
package com.weldemex.zhixiang.commonlib.extensions;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A row of tabs for a ViewPager, one per page title, with an indicator line under the current
 * page. Tapping a tab selects its page, except for the frozen tab: tapping that one only reports
 * the tap to the OnTabClickListener, which every tap reaches.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    /**
     * Called for each tab tap, with the tab view and its position.
     */
    public interface OnTabClickListener {
        void onTabClick(View v, int position);
    }

    private final LinearLayout mTabsContainer;
    private final Paint mIndicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The 2 dp line thickness, converted to pixels once in the constructor.
     */
    private final int mIndicatorHeight;

    private ViewPager mPager;
    /**
     * Left-hand page of the current swipe; together with mCurrentOffset (0 to 1 toward the next
     * page) it places the indicator.
     */
    private int mCurrentPosition;
    private float mCurrentOffset;
    /**
     * -1 matches no tab position, so by default every tap switches pages.
     */
    private int mFreezePosition = -1;
    private int mIndicatorColor = Color.parseColor("#3DCD7F");
    private int mTextColor = Color.parseColor("#666666");
    private OnTabClickListener mOnTabClickListener;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Stretches the tab container to the strip's width, so weighted tabs share the full width
        // even when their titles are short.
        setFillViewport(true);
        // A ViewGroup skips onDraw by default; without this the indicator is never drawn.
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        mTabsContainer = new LinearLayout(context);
        mTabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        mTabsContainer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(mTabsContainer);
        mIndicatorHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2,
                getResources().getDisplayMetrics());
    }

    /**
     * Builds the tabs from the pager's adapter titles and follows the pager from now on.
     */
    public void setViewPager(ViewPager pager) {
        mPager = pager;
        PagerAdapter adapter = pager.getAdapter();
        if (adapter == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // The pager reports the left page of a swipe, so moving from page 1 to 2 gives
                // position 1 with an offset rising from 0 toward 1.
                mCurrentPosition = position;
                mCurrentOffset = positionOffset;
                invalidate();
            }

            @Override
            public void onPageSelected(int position) {
                updateTabStyles(position);
                scrollToTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        notifyDataSetChanged();
    }

    private void notifyDataSetChanged() {
        // Clears any earlier tabs so rebuilding does not append a second row.
        mTabsContainer.removeAllViews();
        PagerAdapter adapter = mPager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                getResources().getDisplayMetrics());
        for (int i = 0; i < count; i++) {
            TextView tab = new TextView(getContext());
            CharSequence title = adapter.getPageTitle(i);
            tab.setText(title == null ? "" : title);
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tab.setPadding(padding, 0, padding, 0);
            final int position = i;
            tab.setOnClickListener(v -> {
                // A tap on the frozen tab keeps the current page but still reaches the listener
                // below.
                if (position != mFreezePosition) {
                    mPager.setCurrentItem(position);
                }
                if (mOnTabClickListener != null) {
                    mOnTabClickListener.onTabClick(v, position);
                }
            });
            // A width of 0 with weight 1 gives each tab an equal share of the container.
            mTabsContainer.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f));
        }
        // Starts the indicator fully under the pager's current page, with no swipe in progress.
        mCurrentPosition = mPager.getCurrentItem();
        mCurrentOffset = 0;
        updateTabStyles(mCurrentPosition);
        invalidate();
    }

    private void updateTabStyles(int selected) {
        for (int i = 0; i < mTabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) mTabsContainer.getChildAt(i);
            tab.setTextColor(i == selected ? mIndicatorColor : mTextColor);
            tab.setSelected(i == selected);
        }
    }

    private void scrollToTab(int position) {
        View tab = mTabsContainer.getChildAt(position);
        if (tab != null) {
            // Scrolls so the tab sits in the middle: a tab at left 600 and 200 wide in a 400-wide
            // strip gives 600 - (400 - 200) / 2 = 500; the result is clamped at 0 for the first
            // tabs.
            smoothScrollTo(Math.max(0, tab.getLeft() - (getWidth() - tab.getWidth()) / 2), 0);
        }
    }

    /**
     * Colour of the indicator and of the current tab's title, as a colour resource.
     */
    public void setIndicatorColor(@ColorRes int colorRes) {
        mIndicatorColor = ContextCompat.getColor(getContext(), colorRes);
        if (mPager != null) {
            updateTabStyles(mPager.getCurrentItem());
        }
        invalidate();
    }

    /**
     * The tab at this position no longer switches the page when tapped; -1 freezes none.
     */
    public void setFreezePosition(int position) {
        // Read only when a tab is tapped; it does not restyle any tab.
        mFreezePosition = position;
    }

    public void setOnTabClickListener(OnTabClickListener listener) {
        mOnTabClickListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn without tabs, or in the layout editor preview.
        if (mTabsContainer.getChildCount() == 0 || isInEditMode()) {
            return;
        }
        View current = mTabsContainer.getChildAt(mCurrentPosition);
        if (current == null) {
            return;
        }
        float left = current.getLeft();
        float right = current.getRight();
        View next = mTabsContainer.getChildAt(mCurrentPosition + 1);
        // Blends the edges of the two tabs linearly: a left edge of 0, a next left edge of 100 and
        // an offset of 0.25 give 25. With no next tab, the indicator stays under the current one.
        if (mCurrentOffset > 0f && next != null) {
            left = mCurrentOffset * next.getLeft() + (1f - mCurrentOffset) * left;
            right = mCurrentOffset * next.getRight() + (1f - mCurrentOffset) * right;
        }
        mIndicatorPaint.setColor(mIndicatorColor);
        int height = getHeight();
        // The indicator runs along the bottom edge of the strip, mIndicatorHeight pixels tall.
        canvas.drawRect(left, height - mIndicatorHeight, right, height, mIndicatorPaint);
    }
}
