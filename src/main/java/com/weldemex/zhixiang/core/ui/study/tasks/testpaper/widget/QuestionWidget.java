/*
 * Picks a layout by question type and inflates it with no parent. It casts the root to
 * BaseQuestionWidget and binds the item and index at construction, so getView returns an already
 * filled view. choice and uncertain_choice share one layout.
 */
package com.weldemex.zhixiang.core.ui.study.tasks.testpaper.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.study.tasks.testpaper.QuestionItem;

public class QuestionWidget {

    private int mIndex;
    private Context mContext;
    private QuestionItem mQuestionItem;
    private BaseQuestionWidget  mWidget;

    public QuestionWidget(Context context, QuestionItem item, int index) {
        mIndex = index;
        mContext = context;
        mQuestionItem = item;
        init();
    }

    private void init(){
        // Stays 0 for any type the switch does not list.
        int resId = 0;
        switch (mQuestionItem.type) {
            case choice:
            case uncertain_choice:
                resId = R.layout.choice_viewpager_item;
                break;
            case single_choice:
                resId = R.layout.singlechoice_viewpager_item;
                break;
            case essay:
                resId = R.layout.essay_viewpager_item;
                break;
            case determine:
                resId = R.layout.determine_list_item;
                break;
            case fill:
                resId = R.layout.fill_list_item;
                break;
        }

        // The cast requires each listed layout's root to be a BaseQuestionWidget subclass.
        mWidget = (BaseQuestionWidget)LayoutInflater
                .from(mContext)
                .inflate(resId, null);

        mWidget.setData(mQuestionItem,mIndex);
    }

    public View getView(){
        return mWidget;
    }
}
