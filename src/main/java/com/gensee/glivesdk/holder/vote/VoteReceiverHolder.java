/*
 * Builds a white panel in code, keeps it hidden, and registers with VoteImpl. VoteImpl's
 * onPopVoteGroup hands over a group, which is drawn into question views, with answerViews linking
 * each VoteAnswer to its button. voteGroup holds the group only while it can still be submitted
 * and stays null for a finished one shown as a result. On submit the ticks are checked and copied
 * into the answers, then sent through the SDK. Success, or the close button, hides the panel and
 * asks VoteImpl for the next group.
 */
package com.gensee.glivesdk.holder.vote;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.gensee.glivesdk.core.RTLive;
import com.gensee.glivesdk.glivesdk.R;
import com.gensee.glivesdk.holder.BaseHolder;
import com.gensee.glivesdk.holder.vote.impl.VoteImpl;
import com.gensee.taskret.OnTaskRet;
import com.gensee.vote.VoteAnswer;
import com.gensee.vote.VoteGroup;
import com.gensee.vote.VoteQuestion;

import java.util.HashMap;
import java.util.Map;

/**
 * The vote panel: shows the vote VoteImpl hands over (a published vote, or the result of a
 * finished one), one at a time. A published vote lists its questions with their answers (one
 * choice or several) and is submitted once every question has a choice; submitting or closing
 * brings the next queued vote.
 */
public class VoteReceiverHolder extends BaseHolder implements VoteImpl.OnVoteReceiverHolderListener {

    private VoteImpl voteImpl;
    private TextView tvTitle;
    private TextView tvContent;
    private LinearLayout lyQuestions;
    private TextView tvSubmit;
    private VoteGroup voteGroup;
    /**
     * Filled by addQuestion and cleared for each new group; allAnswered and submit read the ticks
     * from it.
     */
    private final Map<VoteAnswer, CompoundButton> answerViews = new HashMap<>();
    /** The panel is white: its words and choice marks take the light theme, not the room's dark one. */
    private Context panelContext;

    public VoteReceiverHolder(View rootView, Object value) {
        super(rootView, value);
    }

    @Override
    protected void initData(Object value) {
        // The value must be a VoteImpl or null; without one the panel never receives a vote.
        voteImpl = (VoteImpl) value;
    }

    @Override
    protected void initComp(Object value) {
        panelContext = new ContextThemeWrapper(getContext(), android.R.style.Theme_Light);
        LinearLayout content = new LinearLayout(panelContext);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(0xFFFFFFFF);
        // Converts 12 dp to pixels; at density 3 this gives 36 px.
        int padding = (int) (12 * getContext().getResources().getDisplayMetrics().density);
        content.setPadding(padding, padding, padding, padding);
        tvTitle = new TextView(panelContext);
        tvTitle.setTextSize(16);
        content.addView(tvTitle);
        tvContent = new TextView(panelContext);
        content.addView(tvContent);
        lyQuestions = new LinearLayout(panelContext);
        lyQuestions.setOrientation(LinearLayout.VERTICAL);
        content.addView(lyQuestions);
        tvSubmit = new TextView(panelContext);
        tvSubmit.setId(R.id.gl_vote_submit);
        tvSubmit.setText(R.string.gl_vote_submit);
        tvSubmit.setPadding(0, padding, 0, 0);
        tvSubmit.setOnClickListener(this);
        content.addView(tvSubmit);
        TextView close = new TextView(panelContext);
        close.setId(R.id.gl_vote_close);
        close.setText(R.string.gl_close);
        close.setPadding(0, padding, 0, 0);
        close.setOnClickListener(this);
        content.addView(close);
        if (rootView instanceof ViewGroup) {
            ((ViewGroup) rootView).addView(content, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // Stays hidden until the first group arrives.
        show(false);
        if (voteImpl != null) {
            voteImpl.setOnVoteReceiverHolderListener(this);
        }
    }

    @Override
    public void onPopVoteGroup(final VoteGroup voteGroup) {
        // The views are changed inside a posted Runnable rather than directly in the callback.
        post(new Runnable() {
            @Override
            public void run() {
                // A finished vote is shown as its result: voteGroup stays null so submit does
                // nothing, the answers are disabled, and the submit text is hidden.
                boolean finished = voteImpl != null && voteImpl.isVoteFinish(voteGroup.getM_strId());
                VoteReceiverHolder.this.voteGroup = finished ? null : voteGroup;
                tvTitle.setText(finished ? R.string.gl_vote_result : R.string.gl_vote_title);
                tvContent.setText(voteGroup.getM_strText());
                lyQuestions.removeAllViews();
                answerViews.clear();
                for (VoteQuestion question : voteGroup.getM_questions()) {
                    addQuestion(question, !finished);
                }
                tvSubmit.setVisibility(finished ? View.GONE : View.VISIBLE);
                show(true);
            }
        });
    }

    /** The question's text and its answers: radio buttons for one choice, check boxes for several. */
    private void addQuestion(VoteQuestion question, boolean enabled) {
        TextView tvQuestion = new TextView(panelContext);
        tvQuestion.setText(question.getM_strText());
        lyQuestions.addView(tvQuestion);
        // Check boxes go straight into lyQuestions. Radio buttons share a new RadioGroup, so
        // checking one unchecks the others, and that group is added after its buttons.
        ViewGroup group = question.isM_bMulti() ? lyQuestions : new RadioGroup(panelContext);
        for (VoteAnswer answer : question.getM_answers()) {
            CompoundButton button = question.isM_bMulti() ? new CheckBox(panelContext) : new RadioButton(panelContext);
            button.setText(answer.getM_strText());
            // Shows the answers already chosen, which is also how a result displays its choices.
            button.setChecked(answer.isM_bChoose());
            button.setEnabled(enabled);
            group.addView(button);
            answerViews.put(answer, button);
        }
        if (group != lyQuestions) {
            lyQuestions.addView(group);
        }
    }

    /** True when every question of the vote has at least one answer ticked. */
    private boolean allAnswered() {
        // Looks each answer's button up in answerViews. For example, with two questions where only
        // the first has a tick, it returns false at the second.
        for (VoteQuestion question : voteGroup.getM_questions()) {
            boolean answered = false;
            for (VoteAnswer answer : question.getM_answers()) {
                CompoundButton button = answerViews.get(answer);
                answered |= button != null && button.isChecked();
            }
            if (!answered) {
                return false;
            }
        }
        return true;
    }

    private void submit() {
        if (voteGroup == null) {
            return;
        }
        if (!allAnswered()) {
            // The description line is reused for the warning, so the vote's own text stays
            // replaced until the next group arrives.
            tvContent.setText(R.string.gl_vote_answer_all);
            return;
        }
        // Writes every button's state into its answer, unticked ones included, before the group is
        // sent.
        for (Map.Entry<VoteAnswer, CompoundButton> e : answerViews.entrySet()) {
            e.getKey().setM_bChoose(e.getValue().isChecked());
        }
        // On success the panel closes and the next vote comes; on failure it stays open with a
        // message, so the user can submit again.
        RTLive.getIns().getRtSdk().voteSubmit(voteGroup, new OnTaskRet() {
            @Override
            public void onTaskRet(boolean isSuc, int id, String desc) {
                if (isSuc) {
                    closeAndPopNext();
                } else {
                    tvContent.setText(R.string.gl_vote_submit_failed);
                }
            }
        });
    }

    private void closeAndPopNext() {
        // Clearing voteGroup first makes a later submit tap do nothing.
        voteGroup = null;
        show(false);
        if (voteImpl != null) {
            voteImpl.popNextVoteGroup(true);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.gl_vote_submit) {
            submit();
        } else if (v.getId() == R.id.gl_vote_close) {
            closeAndPopNext();
        }
    }
}
