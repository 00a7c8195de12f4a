/*
 * Builds and fills the rows of the Q&A list from the RtQaMsg items held by BaseQaAdapter.
 * createView inflates a row, and createViewHolder wraps it in a QaViewHolder that looks up its
 * four text views once. initValue then fills them for each position the row is bound to. The
 * cancel action shows only for the user's own unanswered questions, and it passes the question id
 * to onQaAdapterListener.
 */
package com.gensee.glivesdk.holder.qa.impl;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.gensee.adapter.AbstractViewHolder;
import com.gensee.entity.qa.RtQaMsg;
import com.gensee.glivesdk.glivesdk.R;

/**
 * Rows of the Q&A list: who asked, the question and, once given, the answer. The asker may
 * withdraw an unanswered question.
 */
public class QaAdapter extends BaseQaAdapter {

    @Override
    protected View createView(Context context) {
        // Inflated with no parent, so the layout params written on the row's root in the layout
        // file are not applied.
        return LayoutInflater.from(context).inflate(R.layout.gl_h_qa_item, null);
    }

    @Override
    protected AbstractViewHolder createViewHolder(View view) {
        return new QaViewHolder(view);
    }

    private class QaViewHolder extends AbstractViewHolder {
        private TextView tvOwner;
        private TextView tvQuestion;
        private TextView tvAnswer;
        private TextView tvCancel;

        QaViewHolder(View view) {
            super(view);
        }

        @Override
        public void initView(View view) {
            tvOwner = (TextView) view.findViewById(R.id.gl_qa_item_owner);
            tvQuestion = (TextView) view.findViewById(R.id.qa_only_question_content_tv);
            tvAnswer = (TextView) view.findViewById(R.id.qa_answer_content_tv);
            tvCancel = (TextView) view.findViewById(R.id.gl_qa_item_cancel);
        }

        @Override
        public void initValue(int position) {
            final RtQaMsg msg = (RtQaMsg) getItem(position);
            tvOwner.setText(msg.getQuestionOwner());
            // A null question is shown as empty text instead of being passed to Html.fromHtml.
            tvQuestion.setText(Html.fromHtml(msg.getQuestion() == null ? "" : msg.getQuestion()));
            if (TextUtils.isEmpty(msg.getAnswer())) {
                tvAnswer.setVisibility(View.GONE);
            } else {
                tvAnswer.setVisibility(View.VISIBLE);
                tvAnswer.setText(tvAnswer.getContext().getString(R.string.gl_qa_answer_by,
                        msg.getAnswerOwner(), Html.fromHtml(msg.getAnswer())));
            }
            // With no listener the user's id can't be known, so no row counts as the user's own
            // and cancel stays hidden.
            boolean mine = onQaAdapterListener != null
                    && onQaAdapterListener.getSelfUserId() == msg.getQuestionOwnerId();
            tvCancel.setVisibility(mine && TextUtils.isEmpty(msg.getAnswer()) ? View.VISIBLE : View.GONE);
            // Set again on each bind because a row may be reused for another message; the click
            // uses the msg captured by this bind.
            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onQaAdapterListener != null) {
                        onQaAdapterListener.cancelQuestion(msg.getQuestionId(), true);
                    }
                }
            });
        }
    }
}
