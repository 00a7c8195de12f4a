package com.gensee.taskret;

/**
 * Stand-in for the Gensee SDK task result callback.
 */
public interface OnTaskRet {
    void onTaskRet(boolean isSuc, int id, String desc);
}
