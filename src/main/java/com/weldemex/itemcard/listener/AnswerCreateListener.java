/*
 * Declares one callback with no arguments and no result for implementers.
 */
package com.weldemex.itemcard.listener;

public interface AnswerCreateListener {

    void onFinished();
}
