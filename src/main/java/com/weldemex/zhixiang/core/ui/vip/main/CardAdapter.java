/*
 * Lets callers read a pager's cards, their count and their base elevation.
 */
package com.weldemex.zhixiang.core.ui.vip.main;

import androidx.cardview.widget.CardView;

public interface CardAdapter {

    int MAX_ELEVATION_FACTOR = 4;

    float getBaseElevation();

    CardView getCardViewAt(int position);

    int getCount();
}
