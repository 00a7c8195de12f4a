/*
 * Reuses the homework screen to review a submitted attempt. It takes the result id from the intent
 * and turns on parse mode, so loading fetches that result instead of a new homework.
 */
package com.weldemex.zhixiang.core.ui.study.tasks.homework;

import android.content.Intent;

public class HomeworkParseActivity extends HomeworkActivity {
    public static final String HOMEWORK_RESULTID = "homeworkResultId";

    @Override
    protected void initIntentData(Intent intent) {
        super.initIntentData(intent);
        mHomeWorkId = intent.getIntExtra("mediaId", 0);
        mResultId = intent.getIntExtra(HOMEWORK_RESULTID, 0);
    }

    @Override
    protected boolean isParse() {
        return true;
    }
}
