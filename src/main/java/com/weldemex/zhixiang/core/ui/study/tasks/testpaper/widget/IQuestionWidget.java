/*
 * Contract for binding a question item and its position to a view.
 */
package com.weldemex.zhixiang.core.ui.study.tasks.testpaper.widget;

import com.weldemex.zhixiang.core.bean.study.tasks.testpaper.QuestionItem;

public interface IQuestionWidget {
    void setData(QuestionItem questionItem, int index);
}
