/*
 * Answer-card grid for one question type, drawn as a list adapter. Each cell is a TextView showing
 * the question's 1-based number. Its background depends on the answers list entry at the same
 * position, so the questions and answers lists must stay in the same order.
 */
package com.weldemex.zhixiang.core.ui.study.tasks.testpaper.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.study.tasks.testpaper.QuestionItem;

import java.util.List;

/**
 * Answer-card grid of one question type: numbered cells, marked when the parallel answers entry
 * (collect) holds a non-empty answer.
 */
public class TestpaperCardAdapter extends BaseAdapter {
    private final Context mContext;
    private final List<QuestionItem> mQuestions;
    /**
     * Read by position and never changed here; a missing or short list just leaves the later cells
     * unanswered.
     */
    private final List<List<String>> mAnswers;
    private final int mLayoutId;

    public TestpaperCardAdapter(Context context, List<QuestionItem> questions, List<List<String>> answers, int layoutId) {
        mContext = context;
        mQuestions = questions;
        mAnswers = answers;
        mLayoutId = layoutId;
    }

    @Override
    public int getCount() {
        return mQuestions == null ? 0 : mQuestions.size();
    }

    @Override
    public QuestionItem getItem(int position) {
        return mQuestions.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled cell when there is one; the layout's root must be a TextView or this
        // cast fails.
        TextView cell = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(mContext).inflate(mLayoutId, parent, false));
        cell.setGravity(Gravity.CENTER);
        cell.setText(String.valueOf(position + 1));
        boolean answered = false;
        // Out-of-range or null entries count as unanswered.
        List<String> answer = mAnswers != null && position < mAnswers.size() ? mAnswers.get(position) : null;
        if (answer != null) {
            // One non-empty item is enough to mark the cell, e.g. ["", "B"] is answered but ["",
            // null] is not.
            for (String item : answer) {
                if (item != null && !item.isEmpty()) {
                    answered = true;
                    break;
                }
            }
        }
        cell.setBackgroundResource(answered ? R.drawable.assessment_card_item_true_bg_sel
                : R.drawable.assessment_card_item_un_bg_sel);
        return cell;
    }
}
