/*
 * Runs the timed subjective (photo) answer panel for a published vote. The vote callbacks keep
 * mVote current and start or hide the panel on the view's UI thread. subjectiveStart resets the
 * panel and runs a once-per-second countdown that hides the panel at zero. subjectiveCommit sends
 * either a photo answer or an empty "cannot answer" reply through eventbuSDK. Its result decides
 * whether the panel closes, and it is reported to the commit holder and shown as a toast. The two
 * child picture holders share the panel, and the panel's position depends on whether the picture
 * selector is open.
 */
package com.gensee.glivesdk.holder.subjective;

import android.content.res.Configuration;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gensee.common.GenseeConfig;
import com.gensee.event.EventSubmitter;
import com.gensee.event.EventTask;
import com.gensee.eventbu.EventbuSDK;
import com.gensee.glivesdk.glive.BaseActivity;
import com.gensee.glivesdk.glive.pad.PadReceiverActivity;
import com.gensee.glivesdk.glivesdk.R;
import com.gensee.glivesdk.holder.BaseHolder;
import com.gensee.glivesdk.util.DisplayUtils;
import com.gensee.glivesdk.util.GenseeToast;
import com.gensee.glivesdk.util.GenseeUtils;
import com.gensee.utils.GenseeLog;
import com.gensee.vote.Answer;
import com.gensee.vote.Question;
import com.gensee.vote.Vote;

import java.util.Timer;
import java.util.TimerTask;

public class SubjectiveQuestionHolder extends BaseHolder implements
        SubjectiveImpl.OnSubjectiveListener {

    private String TAG = SubjectiveQuestionHolder.class.getSimpleName();
    private View gl_subjective_rl;
    TextView gl_subjective_timter;
    private View gl_subjective_root;
    Button gl_btn_no_answer;
    Button gl_btn_selector_picture;
    private Timer subjectiveTimer;
    /**
     * Cancelled and dropped together with subjectiveTimer by subjectiveStop; a new task is created
     * on every start.
     */
    private TimerTask subjectiveTask;// 答题倒计时
    /**
     * Seconds left in the countdown; it is only changed on the UI thread, inside the posted
     * runnable.
     */
    private int nTotalTime;
    private SelectorPictureHolder selectorPictureHolder;
    private SubjectivePictureCommitHolder subjectivePictureCommitHolder;
    /**
     * Latest vote from the publish, answer or deadline callback; subjectiveCommit needs it and
     * rewrites its questions.
     */
    private Vote mVote;
    private EventbuSDK eventbuSDK;

    /**
     * mgr must be a SubjectiveImpl and objects[0] an EventbuSDK, otherwise the casts or the index
     * throw; the holder registers itself for that manager's vote events.
     */
    public SubjectiveQuestionHolder(View para, Object mgr, Object... objects) {
        super(para, mgr, objects);
        ((SubjectiveImpl) mgr).setOnSubjectiveListener(this);
        eventbuSDK = (EventbuSDK) objects[0];
    }

    @Override
    protected void initComp(Object mgr) {
        gl_subjective_root = findViewById(R.id.gl_subjective_root);
        gl_subjective_rl = findViewById(R.id.gl_subjective_rl);
        gl_subjective_timter = (TextView) findViewById(R.id.gl_subjective_timter);

        gl_btn_no_answer = (Button) findViewById(R.id.gl_btn_no_answer);
        gl_btn_selector_picture = (Button) findViewById(R.id.gl_btn_selector_picture);

        gl_btn_no_answer.setOnClickListener(this);
        gl_btn_selector_picture.setOnClickListener(this);

        selectorPictureHolder = new SelectorPictureHolder(findViewById(R.id.gl_subjective_photo_rl), this);
        subjectivePictureCommitHolder = new SubjectivePictureCommitHolder(findViewById(R.id.gl_subjective_photo_commit), this);
        // The commit holder gets the selector so it can work with the picture chosen there.
        subjectivePictureCommitHolder.setSelectorPictureHolder(selectorPictureHolder);
    }

    @Override
    protected void initData(Object mgr) {
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.gl_btn_selector_picture) {///上传照片
            if (!selectorPictureHolder.isShow()) {
                selectorPictureHolder.show(true);
                // The layout depends on selectorPictureHolder.isShow(), so it is recomputed after
                // the selector opens.
                setSubjectivePramas();
            }

        } else if (id == R.id.gl_btn_no_answer) {///不能回答
            canotCommit();
        }
    }

    public void subjectiveStart(int nTotalTimer) {
        // Cancels any earlier countdown first, so two timers never decrement nTotalTime at once.
        subjectiveStop();
        gl_subjective_rl.setVisibility(View.VISIBLE);
        subjectivePictureCommitHolder.show(false);
        gl_btn_no_answer.setEnabled(true);
        // show(true) must come before setSubjectivePramas, which does nothing while the holder is
        // hidden.
        show(true);
        setSubjectivePramas();
        selectorPictureHolder.show(false);
        nTotalTime = nTotalTimer;
        // Shows the full time at once; ticks start after one second. With nTotalTimer 3 the text
        // reads 3, then 2, 1 and 0 at one-second steps, and the panel hides at the third tick.
        setTimerText();
        subjectiveTimer = new Timer();
        subjectiveTask = new TimerTask() {
            @Override
            public void run() {
                // Timer runs on a background thread, so each tick is posted to the view's thread
                // before it touches nTotalTime or the views.
                post(new Runnable() {
                    @Override
                    public void run() {
                        nTotalTime--;
                        setTimerText();
                        if (nTotalTime == 0) {
                            show(false);
                            subjectiveStop();
                        }
                    }
                });
            }
        };
        subjectiveTimer.schedule(subjectiveTask, 1000, 1000);
    }

    private void setTimerText() {
        // The highlight relies on the formatted resource containing the full-width comma and then
        // the other marker character. The span colors the text between them, which is where the
        // remaining time appears.
        String content = String.format(getString(R.string.gl_subjective_content), GenseeUtils.getTimerStr(nTotalTime));
        SpannableString ss = new SpannableString(content);
        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#ff2f9aff")), content.indexOf("，") + 1, content.indexOf("后"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        gl_subjective_timter.setText(ss);
    }

    public void subjectiveStop() {
        if (subjectiveTimer != null) {
            subjectiveTimer.cancel();
            subjectiveTimer = null;
        }
    }


    public SubjectivePictureCommitHolder getSubjectivePictureCommitHolder() {
        return subjectivePictureCommitHolder;
    }

    private void canotCommit() {
        gl_btn_no_answer.setEnabled(false);
        subjectiveCommit("", "");

    }

    /**
     * Fixes the panel at 270dp wide with content height. It is centered in the parent except in
     * landscape with the picture selector open, where it is only centered horizontally. In that
     * case it gets an extra 90dp top margin inside PadReceiverActivity.
     */
    public void setSubjectivePramas() {
        if (isShow()) {
            RelativeLayout.LayoutParams subjectiveRLParams = new RelativeLayout.LayoutParams(GenseeUtils.dp2px(getContext(), 270), RelativeLayout.LayoutParams.WRAP_CONTENT);
            int screenOritation = DisplayUtils.getScreenOrientation(getContext());
            GenseeLog.i(TAG, "selectorPictureHolder.isShow()=[" + selectorPictureHolder.isShow() + "],screenOrientation=[" + screenOritation + "]");
            if (screenOritation == Configuration.ORIENTATION_LANDSCAPE && selectorPictureHolder.isShow()) {
                subjectiveRLParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

                if (getContext() instanceof PadReceiverActivity) {
                    subjectiveRLParams.topMargin = GenseeUtils.dp2px(getContext(), 90);
                }
            } else {
                subjectiveRLParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            }
            gl_subjective_rl.setLayoutParams(subjectiveRLParams);
        }
    }

    @Override
    public void show(boolean show) {
        // Hiding also closes both picture holders and cancels the countdown, so a panel closed by
        // deadline, timeout or successful commit leaves no timer running.
        super.show(show);
        if (!show) {
            selectorPictureHolder.show(false);
            subjectivePictureCommitHolder.show(false);
            subjectiveStop();
        }
    }

    @Override
    public void onVotePublish(final Vote vote) {
        this.mVote = vote;
        // Stores the vote at once, but restarts the panel through post so the view work runs on
        // the UI thread.
        gl_subjective_rl.post(new Runnable() {
            @Override
            public void run() {
                subjectiveStart(vote.getTimelimit());
            }
        });
    }

    @Override
    public void onVoteAnswer(Vote vote) {
        this.mVote = vote;
    }

    @Override
    public void onVoteDeadline(Vote vote) {
        // Ignores deadlines for any vote other than the current one, or when no vote has been set
        // yet by a publish or answer callback.
        if (mVote != null && mVote.getVoteId().equals(vote.getVoteId())) {
            this.mVote = vote;
            gl_subjective_rl.post(new Runnable() {
                @Override
                public void run() {
                    show(false);
                }
            });
        }
    }


    /**
     * Empty thumbnail or source, as sent by canotCommit, appends a null answer and so sends a
     * "cannot answer" reply. Does nothing but log when the SDK or the current vote is missing.
     */
    public void subjectiveCommit(String imgThumbnail, String imgSrc) {
        if (eventbuSDK != null && mVote != null) {
            ((BaseActivity) getActivity()).showProgressDialog("");
            Question question = new Question();
            if (!TextUtils.isEmpty(imgThumbnail) && !TextUtils.isEmpty(imgSrc)) {
                Answer answer = new Answer();
                answer.setThumbnail(imgThumbnail);
                answer.setImgsrc(imgSrc);
                question.appendAnswer(answer);
            } else {
                question.appendAnswer(null);
            }
            // A retry or a second answer replaces the vote's earlier question instead of adding to it.
            mVote.getQuestions().clear();
            mVote.appendQuestion(question);
            // The listener's result is posted back to the UI thread. Code 200 counts as success
            // and hides the panel. Any other code keeps it open for another try and re-enables the
            // "cannot answer" button. Only the success toast gets the check icon.
            eventbuSDK.answerVote(mVote, new EventSubmitter.OnSubmitListener() {
                @Override
                public void onSubmit(final EventTask eventTask) {
                    gl_btn_no_answer.post(new Runnable() {
                        @Override
                        public void run() {
                            gl_btn_no_answer.setEnabled(true);
                            ((BaseActivity) getActivity()).dismissProgressDialog();
                            boolean success = (eventTask.getCode() == 200);
                            show(!success);
                            subjectivePictureCommitHolder.subjectCommitResult(success);
                            GenseeToast.showToast(getContext(), getContext().getString(success ? R.string.gl_subjective_commit_sucess : R.string.gl_subjective_commit_error), true, R.drawable.warming_bg, success ? R.drawable.diagnose_ok : 0);

                        }
                    });

                }
            });
        } else {
            ((BaseActivity) getActivity()).dismissProgressDialog();
            GenseeLog.w(TAG, "subjectiveCommit eventbuSDK != null=[" + (eventbuSDK != null) + "]," + "mVote != null=[" + (mVote != null) + "]");
        }
    }
}
