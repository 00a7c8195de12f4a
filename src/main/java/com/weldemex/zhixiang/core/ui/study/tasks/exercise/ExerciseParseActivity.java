/*
 * Reopens the exercise screen to review a submitted attempt. It reads the exercise id and the
 * result id from the intent and reports parse mode as true.
 */
package com.weldemex.zhixiang.core.ui.study.tasks.exercise;

import android.content.Intent;

public class ExerciseParseActivity extends ExerciseActivity {
    public static final String EXERCISE_RESULT_ID = "exericseResultId";

    @Override
    protected void initIntentData(Intent intent) {
        // Runs after super, so these two assignments take precedence over whatever the base class
        // set.
        super.initIntentData(intent);
        mExerciseId = intent.getIntExtra("mediaId", 0);
        mExerciseResultId = intent.getStringExtra(EXERCISE_RESULT_ID);
    }

    @Override
    protected boolean isParse() {
        return true;
    }
}
