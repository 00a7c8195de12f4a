package com.gensee.offline;

/**
 * Stand-in for the Gensee SDK replay history error listener.
 */
public interface OnHistoryErrCodeListener {
    void onErrCode(int errCode);
}
