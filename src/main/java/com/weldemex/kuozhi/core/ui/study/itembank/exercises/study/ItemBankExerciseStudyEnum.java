/*
 * Lists the pages the study screen can show. Each constant links a fragment class name, which the
 * pager adapter instantiates by reflection, with a tab title and a fixed position of 0, 1 or 2.
 */
package com.weldemex.kuozhi.core.ui.study.itembank.exercises.study;

import com.blankj.utilcode.util.StringUtils;
import com.weldemex.kuozhi.core.R;
import com.weldemex.kuozhi.core.ui.study.itembank.exercises.study.catalog.ItemBankExerciseStudyGammaFragment;
import com.weldemex.kuozhi.core.ui.study.itembank.exercises.study.info.ItemBankExerciseStudyInfoFragment;
import com.weldemex.kuozhi.core.ui.study.itembank.exercises.study.review.ItemBankExerciseStudyReviewFragment;

public enum ItemBankExerciseStudyEnum {

    /**
     * Titles are read from string resources once, when the enum class is first loaded, not each
     * time a tab is drawn.
     */
    INFO(ItemBankExerciseStudyInfoFragment.class.getName(), StringUtils.getString(R.string.label_introduction), 0),
    TASKS_GAMMA(ItemBankExerciseStudyGammaFragment.class.getName(), StringUtils.getString(R.string.table_of_contents), 1),
    RATE(ItemBankExerciseStudyReviewFragment.class.getName(), StringUtils.getString(R.string.label_comment), 2);

    private String mModuleName;
    private String mModuleTitle;
    private int mPosition;

    ItemBankExerciseStudyEnum(String name, String title, int position) {
        mModuleName = name;
        mModuleTitle = title;
        mPosition = position;
    }

    public int getPosition() {
        return mPosition;
    }

    public String getModuleTitle() {
        return mModuleTitle;
    }

    public String getModuleName() {
        return mModuleName;
    }
}
