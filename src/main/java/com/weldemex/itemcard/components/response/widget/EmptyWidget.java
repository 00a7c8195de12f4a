/*
 * A question widget that inflates an empty-state layout and looks up its text view; loading data
 * and restoring results both do nothing.
 */
package com.weldemex.itemcard.components.response.widget;

import android.content.Context;
import android.widget.TextView;

import com.weldemex.itemcard.R;
import com.weldemex.itemcard.bean.ItemQuestion;

import java.util.List;

public class EmptyWidget extends BaseWidget {

    private TextView mTvEmpty;

    public EmptyWidget(Context context) {
        super(context);
    }

    /**
     * Stores the question in the inherited mItemQuestion and passes the interaction id to
     * BaseWidget.
     */
    public EmptyWidget(Context context, ItemQuestion question, int interactionId) {
        super(context, interactionId);
        this.mItemQuestion = question;
    }

    @Override
    public int getWidgetLayoutId() {
        return R.layout.item_card_widget_empty;
    }

    @Override
    public void initView() {
        mTvEmpty = findViewById(R.id.question_empty);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void restoreResult(List<String> result) {

    }
}
