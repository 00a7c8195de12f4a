package com.weldemex.zhixiang.core.ui.study.itembank.exercises.study.review;

import android.content.Context;

import com.weldemex.zhixiang.core.ui.study.review.ReviewAdapter;

/**
 * Review rows of an item bank exercise (the common review rows).
 */
public class ItemBankExerciseStudyReviewAdapter extends ReviewAdapter {

    public ItemBankExerciseStudyReviewAdapter(Context context) {
        super(context);
    }
}
