/*
 * Builds the numbered cells for one section's answer-card grid, one cell per question. Cell
 * numbers continue across sections through positionPrefix. In normal mode a cell counts as
 * answered when its entry in the parallel answer list is non-empty. In result mode the question's
 * report status picks the background drawable, and any report that exists and is not no_answer
 * counts as answered. Answered cells are then disabled and drawn in the hint color.
 */
package com.weldemex.assessment.ui.assessment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import com.weldemex.assessment.R;
import com.weldemex.itemcard.bean.ItemQuestion;
import com.weldemex.itemcard.bean.QuestionReport;
import com.weldemex.itemcard.bean.QuestionReportStatus;

import java.util.List;

public class AssessmentCardCardAdapter extends BaseAdapter {

    private List<ItemQuestion> mList;
    /**
     * Runs parallel to mList, so index i holds the responses for question i; it is only read when
     * result mode is off.
     */
    private List<List<String>> mAnswers; // 存放答案
    private int mResource;
    private LayoutInflater inflater;
    /**
     * This is the number of questions in earlier sections, and it is added so numbering runs on
     * across grids; with a prefix of 10, position 0 shows "11".
     */
    private int mPositionPrefix;
    private boolean mIsShowResultMode;//是否显示答题详情模式
    private Context mContext;

    public AssessmentCardCardAdapter(Context ctx, List<ItemQuestion> list, List<List<String>> answer,
                                     int positionPrefix, boolean isShowResultMode, int resource) {
        mList = list;
        mContext = ctx;
        mAnswers = answer;
        mResource = resource;
        mPositionPrefix = positionPrefix;
        mIsShowResultMode = isShowResultMode;
        inflater = LayoutInflater.from(ctx);
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The inflated root is cast to TextView below, so the cell layout's root must be a
            // TextView.
            convertView = inflater.inflate(mResource, null);
        }
        TextView container = (TextView) convertView;
        boolean isAnswer;
        if (!mIsShowResultMode){//非答题详情模式
            // A null or empty response list both mean the question is unanswered.
            isAnswer = mAnswers.get(position) != null && mAnswers.get(position).size() > 0;
        }else {//答题详情模式
            QuestionReport itemQuestionReport = mList.get(position).getItemQuestionReport();
            // A question with no report at all is treated the same as an explicit no_answer
            // status.
            if (itemQuestionReport == null || itemQuestionReport.getStatus().equals(QuestionReportStatus.no_answer)){//未作答
                container.setBackground(mContext.getResources().getDrawable(R.drawable.assessment_card_item_un_bg_sel));
                isAnswer = false;
            }else {
                // If the status matches none of these branches, the background is left as it was
                // and the cell still counts as answered.
                if (itemQuestionReport.getStatus().equals(QuestionReportStatus.reviewing)){//未判
                    container.setBackground(mContext.getResources().getDrawable(R.drawable.assessment_card_item_reviewing_bg_sel));
                }else if (itemQuestionReport.getStatus().equals(QuestionReportStatus.reviewing)){//未判
                    container.setBackground(mContext.getResources().getDrawable(R.drawable.assessment_card_item_true_bg_sel));
                }else if (itemQuestionReport.getStatus().equals(QuestionReportStatus.right)){//对
                    container.setBackground(mContext.getResources().getDrawable(R.drawable.assessment_card_item_true_bg_sel));
                }else if (itemQuestionReport.getStatus().equals(QuestionReportStatus.wrong)||
                        itemQuestionReport.getStatus().equals(QuestionReportStatus.part_right)){//错、部分对
                    container.setBackground(mContext.getResources().getDrawable(R.drawable.assessment_card_item_false_bg_sel));
                }
                isAnswer = true;
            }
        }
        // Answered cells get the hint color and are disabled, while unanswered ones stay enabled
        // in the secondary font color.
        @ColorRes int colorId = isAnswer ?
                R.color.item_card_disabled2_hint_color : R.color.item_card_secondary_font_color;
        container.setEnabled(!isAnswer);
        container.setTextColor(ContextCompat.getColor(mContext, colorId));
        container.setText(String.valueOf(mPositionPrefix + position + 1));
        return convertView;
    }

}
