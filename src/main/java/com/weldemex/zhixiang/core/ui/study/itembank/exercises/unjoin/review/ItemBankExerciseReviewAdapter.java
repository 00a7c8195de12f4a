package com.weldemex.zhixiang.core.ui.study.itembank.exercises.unjoin.review;

import android.content.Context;

import com.weldemex.zhixiang.core.ui.study.review.ReviewAdapter;

/**
 * Review rows of an item bank exercise (the common review rows).
 */
public class ItemBankExerciseReviewAdapter extends ReviewAdapter {

    public ItemBankExerciseReviewAdapter(Context context) {
        super(context);
    }
}
