/*
 * Lets an implementer supply a bundle key string.
 */
package com.weldemex.zhixiang.core.ui.study.itembank.exercises.study;

public interface ItemBankExerciseStudyFragmentListener {

    String getBundleKey();
}
