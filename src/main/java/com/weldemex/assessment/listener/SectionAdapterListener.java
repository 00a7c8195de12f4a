package com.weldemex.assessment.listener;

/**
 * Paging and question events of the section pages, passed on to the screen's SectionListener.
 */
public interface SectionAdapterListener extends SectionListener {
}
