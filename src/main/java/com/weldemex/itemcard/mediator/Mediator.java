/*
 * Declares the calls that pass between an item card's parts: components register with it, it takes
 * the item and its position, builds and hands out the card view, moves between question pages,
 * shows a question's analysis and reports to an ItemCardListener.
 */
package com.weldemex.itemcard.mediator;

import android.view.View;

import com.weldemex.itemcard.bean.Item;
import com.weldemex.itemcard.bean.ItemQuestion;
import com.weldemex.itemcard.components.Component;
import com.weldemex.itemcard.listener.ItemCardListener;

/**
 * Joins the components of one item card (material, response) and the card's listener.
 */
public interface Mediator {
    void registerComponent(Component component);

    void createItemCardView();

    void setItemData(Item item, int position);

    Item getItem();

    int getItemPosition();

    int getQuestionWidgetIndex();

    boolean nextPage();

    boolean prevPage();

    void setItemCardListener(ItemCardListener itemCardListener);

    void setQuestionIndex(ItemQuestion question);

    void redirectToQuestionPage(int position);

    void showItemQuestionAnalysis(ItemQuestion itemQuestion);

    View getItemCardView();
}
