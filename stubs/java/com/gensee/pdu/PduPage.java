package com.gensee.pdu;

/**
 * Stand-in for the Gensee SDK document page.
 */
public class PduPage {
    private final int pageId;
    private final String title;

    public PduPage(int pageId, String title) {
        this.pageId = pageId;
        this.title = title;
    }

    public int getPageId() {
        return pageId;
    }

    public String getTitle() {
        return title;
    }
}
