package com.weldemex.itemcard.listener;

import com.weldemex.itemcard.bean.ItemQuestion;

/**
 * Paging and question events of an item card. The page methods return whether there was a page to
 * go to.
 */
public interface ItemCardListener {
    boolean onPrevPage(int itemPosition);

    boolean onNextPage(int itemPosition);

    void setQuestionIndex(ItemQuestion itemQuestion);
}
