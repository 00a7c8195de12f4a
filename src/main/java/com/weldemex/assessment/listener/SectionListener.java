/*
 * Callbacks a section view uses to request page moves, load more items and report the question now
 * shown.
 */
package com.weldemex.assessment.listener;

import com.weldemex.itemcard.bean.Item;
import com.weldemex.itemcard.bean.ItemQuestion;

import java.util.List;

public interface SectionListener {

    boolean onNextPage(int toPosition);

    boolean onPrevPage(int toPosition);

    /**
     * The default does nothing and never calls back.
     */
    default void onLoadMoreItemData(NormalCallback<List<Item>> normalCallback) {
    }

    void setCurrentItemQuestion(ItemQuestion itemQuestion);
}
