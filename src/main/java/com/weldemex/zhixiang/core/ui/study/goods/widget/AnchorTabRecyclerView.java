/*
 * Links a TabLayout to a RecyclerView so that each tab index scrolls to the adapter item at the
 * same position, and user scrolling moves the tab indicator to the first visible item. Although it
 * extends View, it is not drawn; it only holds the two widgets, so buildConfigure must run first
 * to install a LinearLayoutManager, the adapter and the listeners. Two flags coordinate the
 * listeners: mIsRecyclerScroll tells a finger-driven scroll from a tab-driven one, while
 * mCanScroll with mScrollToPosition finishes a jump to an item below the screen in a second step.
 */
package com.weldemex.zhixiang.core.ui.study.goods.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.weldemex.zhixiang.commonlib.utils.ConvertUtils;
import com.weldemex.zhixiang.core.R;
import com.google.android.material.tabs.TabLayout;

import java.util.List;

/**
 * Description:     锚点定位Tab
 */
public class AnchorTabRecyclerView extends View {

    private final Context mContext;
    private TabLayout mTabLayout;
    private List<String> mTabTxt;
    private RecyclerView mRecyclerView;
    private RecyclerView.Adapter mAdapter;
    /**
     * This flag is set on touch-down and cleared on tab selection, so the indicator follows only
     * scrolls the user starts.
     */
    private boolean mIsRecyclerScroll;
    private LinearLayoutManager mLinearLayoutManager;
    private int mLastH;
    /**
     * This flag is set when moveToPosition targets an item below the visible range; the next
     * scroll-state change consumes it and repeats the move to mScrollToPosition.
     */
    private boolean mCanScroll;
    private int mScrollToPosition;


    public AnchorTabRecyclerView(Context context) {
        this(context, null);
    }

    public AnchorTabRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public AnchorTabRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
    }

    public void buildConfigure(List<String> tabTxt, TabLayout tabLayout, RecyclerView recyclerView, RecyclerView.Adapter adapter) {
        this.mTabLayout = tabLayout;
        this.mTabTxt = tabTxt;
        this.mRecyclerView = recyclerView;
        this.mAdapter = adapter;
        init();
    }

    /**
     * Computes the height left after the status bar, two 50dp bars, the action bar and an 8dp gap.
     * For example, at density 3 with a 2000px screen, a 60px status bar and a 168px action bar:
     * 2000-60-150-150-168-24 = 1448.
     */
    public int getLastHeight() {
        int screenHeight = getScreenHeight();
        int statusHeight = getStatusBarHeight(mContext);

        float actionBarHeight = getActionBarHeight(mContext);

        mLastH = screenHeight - statusHeight - ConvertUtils.dp2px(50) - ConvertUtils.dp2px(50) - (int) actionBarHeight - ConvertUtils.dp2px(8);
        return mLastH;
    }

    private void init() {
        initRecyclerView();
        initTabLayout();
    }

    private void initTabLayout() {

        mTabLayout.removeAllTabs();

        for (int i = 0; i < mTabTxt.size(); i++) {
            mTabLayout.addTab(mTabLayout.newTab().setText(mTabTxt.get(i)));
        }

        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                // Clearing the flag stops onScrolled from re-selecting whichever item passes the
                // top during the animation.
                mIsRecyclerScroll = false;
                moveToPosition(mLinearLayoutManager, mRecyclerView, position);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Drops any custom view, such as the one setSelectedTabStyle installs, so the tab
                // falls back to plain text.
                tab.setCustomView(null);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void initRecyclerView() {

        mLinearLayoutManager = new LinearLayoutManager(mContext);

        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);

        mRecyclerView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    mIsRecyclerScroll = true;
                }
                return false;
            }
        });

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                if (mCanScroll) {
                    mCanScroll = false;
                    moveToPosition(mLinearLayoutManager, recyclerView, mScrollToPosition);
                }

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                if (mIsRecyclerScroll) {

                    int firstVisibleItemPosition = mLinearLayoutManager.findFirstVisibleItemPosition();
                    int lastVisibleItemPosition = mLinearLayoutManager.findLastVisibleItemPosition();

                    // This is skipped when one item fills the screen or the list is empty (both
                    // positions -1), so the tab changes only while at least two items are visible.
                    if (lastVisibleItemPosition != firstVisibleItemPosition) {
                        mTabLayout.setScrollPosition(firstVisibleItemPosition, 0, true);
                    }
                }
            }
        });
    }

    /**
     * Picks one of three cases by where the target sits. For example, with items 2 to 5 visible:
     * position 1 scrolls up to the top; position 4 is child index 2, and scrolling by its top
     * offset aligns it to the top; position 8 only scrolls until it appears, so it is stored and
     * the scroll listener calls this method again, which then hits the middle case.
     */
    public void moveToPosition(LinearLayoutManager mLinearLayoutManager, RecyclerView recyclerView, int position) {

        int firstVisibleItemPosition = mLinearLayoutManager.findFirstVisibleItemPosition();
        int lastVisibleItemPosition = mLinearLayoutManager.findLastVisibleItemPosition();

        if (position <= firstVisibleItemPosition) {
            recyclerView.smoothScrollToPosition(position);
        } else if (position <= lastVisibleItemPosition) {
            int top = recyclerView.getChildAt(position - firstVisibleItemPosition).getTop();
            recyclerView.smoothScrollBy(0, top);
        } else {
            recyclerView.smoothScrollToPosition(position);
            mScrollToPosition = position;
            mCanScroll = true;
        }
    }

    private void setSelectedTabStyle(TabLayout.Tab tab) {

        TextView textView = new TextView(mContext);
        // applyDimension with pixel units returns 16 unchanged, so the text is 16sp.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 16, getResources().getDisplayMetrics()));
        textView.setTextColor(getResources().getColor(R.color.font_333333));
        textView.setGravity(Gravity.CENTER);
        textView.setTextAppearance(mContext, Typeface.BOLD);
        textView.setText(tab.getText());

        tab.setCustomView(textView);
    }


    /**
     * 获取屏幕的高度
     */
    private int getScreenHeight() {
        DisplayMetrics dm = this.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    /**
     * 获取状态栏的高度
     */
    public int getStatusBarHeight(Context context) {
        int result = 0;

        // Casts the view's own context, not the argument, to Activity, so the view must be created
        // with an Activity context; full-screen windows report 0.
        int flagFullScreen = ((Activity) mContext).getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN;
        final boolean isFullScreen = (flagFullScreen == WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if(isFullScreen){
            return result;
        }

        // Looks up the platform status_bar_height dimen by name and returns 0 when it is missing.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    public float getActionBarHeight(Context context) {
        // Calculate ActionBar height
        TypedArray typedArray = context.obtainStyledAttributes(new int[]{android.R.attr.actionBarSize});
        float height = typedArray.getDimension(0, 0);
        typedArray.recycle();
        return height;
    }
}
