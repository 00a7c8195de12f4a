package com.weldemex.itemcard.listener;

/**
 * Paging between the question widgets of one item; returns whether there was a page to go to.
 */
public interface ResponseListener {
    boolean onPrevPage(int widgetIndex);

    boolean onNextPage(int widgetIndex);
}
