/*
 * Grid adapter for the answer card. Each cell shows its 1-based position and gets its background
 * from bindState, which HWParseCardAdapter overrides for review mode. The list is held by
 * reference, so changes to it appear after notifyDataSetChanged.
 */
package com.weldemex.zhixiang.core.ui.study.tasks.homework.common.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.study.tasks.homework.HWQuestionBean;

import java.util.List;

/**
 * Answer-card cells while answering: one numbered cell per question of the flattened list,
 * marked when the question has an answer.
 */
public class HWCardAdapter extends BaseAdapter {
    protected Context mContext;
    protected List<HWQuestionBean> mList;
    protected int mLayoutId;

    public HWCardAdapter(Context context, List<HWQuestionBean> list, int layoutId) {
        mContext = context;
        mList = list;
        mLayoutId = layoutId;
    }

    @Override
    public int getCount() {
        // A null list gives zero cells, so getItem is never reached on null.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public HWQuestionBean getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cell layout's root must be a TextView, because both new and recycled views are cast
        // to it.
        TextView cell = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(mContext).inflate(mLayoutId, parent, false));
        cell.setGravity(Gravity.CENTER);
        cell.setText(String.valueOf(position + 1));
        bindState(cell, getItem(position));
        return cell;
    }

    protected void bindState(TextView cell, HWQuestionBean question) {
        // A question counts as answered when any entry is non-null and non-empty. ["", "B"] is
        // answered, while [""] and [] are not.
        boolean answered = false;
        if (question.getAnswer() != null) {
            for (String item : question.getAnswer()) {
                if (item != null && !item.isEmpty()) {
                    answered = true;
                    break;
                }
            }
        }
        cell.setBackgroundResource(answered ? R.drawable.assessment_card_item_true_bg_sel
                : R.drawable.assessment_card_item_un_bg_sel);
    }
}
