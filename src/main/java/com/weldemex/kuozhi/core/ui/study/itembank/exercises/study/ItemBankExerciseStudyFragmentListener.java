/*
 * Lets each page fragment name the argument key under which the adapter stores the project.
 */
package com.weldemex.kuozhi.core.ui.study.itembank.exercises.study;

public interface ItemBankExerciseStudyFragmentListener {

    String getBundleKey();

}
