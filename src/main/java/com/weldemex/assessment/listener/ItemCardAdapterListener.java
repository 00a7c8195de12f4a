package com.weldemex.assessment.listener;

import com.weldemex.itemcard.listener.ItemCardListener;

/**
 * Paging and question events of the item cards of one section.
 */
public interface ItemCardAdapterListener extends ItemCardListener {
}
