/*
 * onPageScrolled does all the work. From the change in scroll offset since the last call, it
 * decides which card is leaving focus and which is arriving, then sets their scale and elevation
 * in proportion. transformPage and the other pager callbacks do nothing. mLastOffset is the only
 * state carried between calls. enableScaling animates the current card when scaling is switched on
 * or off.
 */
package com.weldemex.zhixiang.core.ui.vip.main;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

/**
 * Page transformer of the VIP card pager: the card in focus is lifted (its elevation raised to
 * MAX_ELEVATION_FACTOR times the base) and, with scaling on, slightly enlarged; its neighbours
 * sink back as they move away.
 */
public class ShadowTransformer implements ViewPager.OnPageChangeListener, ViewPager.PageTransformer {

    /**
     * Extra scale of the focused card: 0.1 gives a scale of 1.1 at full focus.
     */
    private static final float SCALE_FACTOR = 0.1f;

    private final ViewPager mViewPager;
    private final CardAdapter mAdapter;
    private float mLastOffset;
    private boolean mScalingEnabled;

    public ShadowTransformer(ViewPager viewPager, CardAdapter adapter) {
        mViewPager = viewPager;
        mAdapter = adapter;
        viewPager.addOnPageChangeListener(this);
    }

    /**
     * Only a change of state animates; calling with the current value just stores it.
     */
    public void enableScaling(boolean enable) {
        if (mScalingEnabled && !enable) {
            CardView currentCard = mAdapter.getCardViewAt(mViewPager.getCurrentItem());
            if (currentCard != null) {
                currentCard.animate().scaleY(1).scaleX(1);
            }
        } else if (!mScalingEnabled && enable) {
            CardView currentCard = mAdapter.getCardViewAt(mViewPager.getCurrentItem());
            if (currentCard != null) {
                currentCard.animate().scaleY(1 + SCALE_FACTOR).scaleX(1 + SCALE_FACTOR);
            }
        }
        mScalingEnabled = enable;
    }

    @Override
    public void transformPage(View page, float position) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        int realCurrentPosition;
        int nextPosition;
        float baseElevation = mAdapter.getBaseElevation();
        float realOffset;
        // A falling offset means the drag runs back toward position, so the card at position + 1
        // is the one losing focus and realOffset is mirrored to 1 - positionOffset.
        boolean goingLeft = mLastOffset > positionOffset;
        if (goingLeft) {
            realCurrentPosition = position + 1;
            nextPosition = position;
            realOffset = 1 - positionOffset;
        } else {
            nextPosition = position + 1;
            realCurrentPosition = position;
            realOffset = positionOffset;
        }
        // Near the last page the pair would run past the adapter. The offset is still recorded so
        // the next direction test compares against it.
        if (nextPosition > mAdapter.getCount() - 1 || realCurrentPosition > mAdapter.getCount() - 1) {
            mLastOffset = positionOffset;
            return;
        }
        CardView currentCard = mAdapter.getCardViewAt(realCurrentPosition);
        if (currentCard != null) {
            if (mScalingEnabled) {
                // Example going right from position 2 at offset 0.3: card 2 gets 1 + 0.1 × 0.7 =
                // 1.07 and card 3 gets 1 + 0.1 × 0.3 = 1.03. The two scales always add up to 2.1.
                currentCard.setScaleX(1 + SCALE_FACTOR * (1 - realOffset));
                currentCard.setScaleY(1 + SCALE_FACTOR * (1 - realOffset));
            }
            // Elevation runs from base at realOffset 1 up to base × MAX_ELEVATION_FACTOR at
            // realOffset 0. The next card gets the mirror of this, so focus hands over smoothly.
            currentCard.setCardElevation(baseElevation + baseElevation
                    * (CardAdapter.MAX_ELEVATION_FACTOR - 1) * (1 - realOffset));
        }
        CardView nextCard = mAdapter.getCardViewAt(nextPosition);
        if (nextCard != null) {
            if (mScalingEnabled) {
                nextCard.setScaleX(1 + SCALE_FACTOR * realOffset);
                nextCard.setScaleY(1 + SCALE_FACTOR * realOffset);
            }
            nextCard.setCardElevation(baseElevation + baseElevation
                    * (CardAdapter.MAX_ELEVATION_FACTOR - 1) * realOffset);
        }
        mLastOffset = positionOffset;
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
