/*
 * Lists the tabs the detail screen can show, each tied to a fragment class name that the pager
 * instantiates and to a tab title.
 */
package com.weldemex.zhixiang.core.ui.study.itembank.exercises.unjoin;

import com.blankj.utilcode.util.StringUtils;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.ui.study.itembank.exercises.unjoin.catalog.ItemBankExerciseGammaFragment;
import com.weldemex.zhixiang.core.ui.study.itembank.exercises.unjoin.info.ItemBankExerciseInfoFragment;
import com.weldemex.zhixiang.core.ui.study.itembank.exercises.unjoin.review.ItemBankExerciseReviewFragment;

public enum ItemBankExerciseEnum {

    /**
     * Titles are resolved from string resources once, when the enum class is first loaded, so they
     * keep the locale of that moment.
     */
    INFO(ItemBankExerciseInfoFragment.class.getName(), StringUtils.getString(R.string.label_introduction), 0),

    TASKS_GAMMA(ItemBankExerciseGammaFragment.class.getName(), StringUtils.getString(R.string.table_of_contents), 1),

    /**
     * The presenter adds constants in this declaration order, so the order also fixes the tab
     * order.
     */
    RATE(ItemBankExerciseReviewFragment.class.getName(), StringUtils.getString(R.string.label_comment), 2);

    private String mModuleName;
    private String mModuleTitle;
    private int mPosition;

    ItemBankExerciseEnum(String moduleName, String moduleTitle, int moduleOrder) {
        this.mModuleName = moduleName;
        this.mModuleTitle = moduleTitle;
        this.mPosition = moduleOrder;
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
