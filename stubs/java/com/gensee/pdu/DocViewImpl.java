package com.gensee.pdu;

/**
 * Stand-in for the Gensee SDK document view's annotation listener type.
 */
public class DocViewImpl {

    public interface OnDocLabelListener {
        void onDocLabelStart();

        void onDocLabelStop();

        void onDocLabelSingleClick();
    }
}
