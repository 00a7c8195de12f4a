/*
 * Lists the tabs of the study screen. Each constant pairs a fragment class name with a tab title
 * and a fixed position from 0 to 2.
 */
package com.weldemex.zhixiang.core.ui.study.itembank.exercises.study;

import com.blankj.utilcode.util.StringUtils;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.ui.study.itembank.exercises.study.catalog.ItemBankExerciseStudyGammaFragment;
import com.weldemex.zhixiang.core.ui.study.itembank.exercises.study.info.ItemBankExerciseStudyInfoFragment;
import com.weldemex.zhixiang.core.ui.study.itembank.exercises.study.review.ItemBankExerciseStudyReviewFragment;

public enum ItemBankExerciseStudyEnum {

    /**
     * Titles are read from string resources once, when the enum class is first loaded, and stay
     * fixed after that.
     */
    INFO(ItemBankExerciseStudyInfoFragment.class.getName(), StringUtils.getString(R.string.label_introduction), 0),
    TASKS_GAMMA(ItemBankExerciseStudyGammaFragment.class.getName(), StringUtils.getString(R.string.table_of_contents), 1),
    RATE(ItemBankExerciseStudyReviewFragment.class.getName(), StringUtils.getString(R.string.label_comment), 2);

    private String mModuleName;
    private String mModuleTitle;
    private int mPosition;

    ItemBankExerciseStudyEnum(String moduleName, String moduleTitle, int position) {
        this.mModuleName = moduleName;
        this.mModuleTitle = moduleTitle;
        this.mPosition = position;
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
