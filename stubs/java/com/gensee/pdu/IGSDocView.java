package com.gensee.pdu;

/**
 * Stand-in for the Gensee SDK document view as its gesture listener sees it.
 */
public interface IGSDocView {
    boolean isDragScale();

    void showAdaptViewWidthAlignTop();

    void showAdaptViewHeightAlignLeft();
}
