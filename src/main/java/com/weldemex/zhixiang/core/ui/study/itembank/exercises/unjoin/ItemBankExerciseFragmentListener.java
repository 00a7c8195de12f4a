/*
 * Lets the pager ask each page fragment for its argument key.
 */
package com.weldemex.zhixiang.core.ui.study.itembank.exercises.unjoin;

public interface ItemBankExerciseFragmentListener {
    String getBundleKey();
}
