/*
 * Same numbered cells as HWCardAdapter, but the background follows the reviewed result instead of
 * whether an answer was entered.
 */
package com.weldemex.zhixiang.core.ui.study.tasks.homework.common.adapter;

import android.content.Context;
import android.widget.TextView;

import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.study.tasks.homework.HWQuestionBean;

import java.util.List;

/**
 * Answer-card cells in review mode: marked by the question's result status (right, wrong or
 * part right, not reviewed yet).
 */
public class HWParseCardAdapter extends HWCardAdapter {

    public HWParseCardAdapter(Context context, List<HWQuestionBean> list, int layoutId) {
        super(context, list, layoutId);
    }

    @Override
    protected void bindState(TextView cell, HWQuestionBean question) {
        // A question without a result gets a null status and falls through to the unanswered
        // background.
        String status = question.getResult() == null ? null : question.getResult().getStatus();
        int bg;
        if ("right".equals(status)) {
            bg = R.drawable.assessment_card_item_true_bg_sel;
        } else if ("wrong".equals(status) || "noAnswer".equals(status) || "partRight".equals(status)) {
            bg = R.drawable.assessment_card_item_false_bg_sel;
        } else if ("none".equals(status)) {
            bg = R.drawable.assessment_card_item_reviewing_bg_sel;
        } else {
            // Any other status, including null, gets the plain background.
            bg = R.drawable.assessment_card_item_un_bg_sel;
        }
        cell.setBackgroundResource(bg);
    }
}
