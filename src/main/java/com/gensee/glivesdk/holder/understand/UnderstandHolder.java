/*
 * Shows a timed "understand / don't understand" prompt for an event that arrives through the
 * SubjectiveImpl listener, and submits the chosen answer through EventbuSDK. onUnderstands moves
 * the event onto the view's queue, stores it and calls understandStart, which resets the buttons,
 * shows the panel and starts a one-second countdown that hides the panel at zero. A button click
 * records understandConfirm, and underCommit then disables both buttons, shows the progress bar
 * and submits. The submit callback posts back to the view to re-enable the buttons, hide the panel
 * on success and show a toast. show(false) is the shared teardown: it clears the timer text,
 * cancels the timer and drops the stored event, so an answer is submitted only while an event is
 * held.
 */
package com.gensee.glivesdk.holder.understand;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.gensee.common.GenseeConfig;
import com.gensee.event.EventSubmitter;
import com.gensee.event.EventTask;
import com.gensee.eventbu.EventbuSDK;
import com.gensee.glivesdk.glivesdk.R;
import com.gensee.glivesdk.holder.BaseHolder;
import com.gensee.glivesdk.holder.subjective.SubjectiveImpl;
import com.gensee.glivesdk.util.GenseeToast;
import com.gensee.glivesdk.util.GenseeUtils;
import com.gensee.understands.UnderStandEvent;
import com.gensee.utils.GenseeLog;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 互动课堂
 */

public class UnderstandHolder extends BaseHolder implements SubjectiveImpl.OnUnderstandListener{
    private View gl_understand_rl;
    private TextView gl_understand_timter;
    private Button gl_btn_understand,gl_btn_un_understand;
    private ProgressBar gl_under_progress;

    private EventbuSDK eventbuSDK;
    /**
     * Answer value sent to the SDK: 1 after the understand button, 0 after the don't-understand
     * button.
     */
    private int understandConfirm;
    /**
     * Layout states for underShowType: states 0 and 3 show the panel with both buttons, state 1
     * shows the panel with only the progress bar, and state 2 hides the panel.
     */
    private int underNomal = 0, underProgress = 1, underSucess = 2, underError = 3;
    private boolean isCommitResult = false;// 回答结果[默认失败]
    /**
     * When true, the failure toast uses the timeout text and the failure icon instead of the
     * generic error text with no icon.
     */
    private boolean isCommitTime = false;// 回答是否超时
    private Timer understandTimer;
    private TimerTask understandTask;
    /**
     * Remaining seconds of the countdown, decremented once per tick on the posted runnable.
     */
    private int nTotalTime ;
    /**
     * Event being answered; null when none, which makes understandStart return early and
     * underCommit skip submission.
     */
    private UnderStandEvent mUnderStandEvent;


    public UnderstandHolder(View rootView, Object subjectiveImpl, Object... args) {
        super(rootView, subjectiveImpl, args);
        ((SubjectiveImpl)subjectiveImpl).setOnUnderstandListener(this);
        // args[0] must be the EventbuSDK; any other type fails this cast.
        eventbuSDK = (EventbuSDK)args[0];
    }

    @Override
    protected void initData(Object arg) {

    }

    @Override
    protected void initComp(Object arg) {
        gl_understand_rl = (View)findViewById(R.id.gl_understand_rl);
        gl_understand_timter = (TextView)findViewById(R.id.gl_understand_timter);
        gl_btn_understand = (Button)findViewById(R.id.gl_btn_understand);
        gl_btn_un_understand = (Button)findViewById(R.id.gl_btn_un_understand);
        gl_under_progress = (ProgressBar) findViewById(R.id.gl_under_progress);
        gl_btn_understand.setOnClickListener(this);
        gl_btn_un_understand.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.gl_btn_understand) {//懂
            understandConfirm = 1;
        } else if (id == R.id.gl_btn_un_understand) {//不懂
            understandConfirm = 0;
        }
        underCommit();
    }
    private void underCommit() {
        // Both buttons stay disabled while the request is pending so a second tap cannot send a
        // duplicate answer; the submit callback re-enables them.
        gl_btn_un_understand.setEnabled(false);
        gl_btn_understand.setEnabled(false);
        underShowType(underProgress);
        // Submission happens only when both the SDK and an event are present.
        if (eventbuSDK != null && mUnderStandEvent != null) {
            eventbuSDK.answerUnderstand(mUnderStandEvent.getUnderstandId(), understandConfirm, new EventSubmitter.OnSubmitListener() {//课堂理解
                @Override
                public void onSubmit(final EventTask eventTask) {
                    GenseeLog.i(TAG, "answerUnderstand onSubmit eventTask=[" + eventTask + "]");
                    // View changes are posted to gl_understand_rl so they run on its UI thread
                    // whatever thread delivers onSubmit.
                    gl_understand_rl.post(new Runnable() {
                        @Override
                        public void run() {
                            gl_btn_un_understand.setEnabled(true);
                            gl_btn_understand.setEnabled(true);
                            // Only code 200 counts as success: 200 calls show(false), which hides
                            // the panel and stops the timer; any other code calls show(true),
                            // which keeps the prompt open so the user can answer again.
                            isCommitResult = eventTask.getCode() == 200;
                            show(!isCommitResult);
                            GenseeToast.showToast(getContext(),
                                    getContext().getString(isCommitResult ? R.string.gl_subjective_commit_sucess
                                            : (isCommitTime ? R.string.gl_subjective_commit_error_time : R.string.gl_subjective_commit_error)),
                                    true,R.drawable.warming_bg, isCommitResult ? R.drawable.diagnose_ok : (isCommitTime ? R.drawable.diagnose_failure : 0));
                            // Leaves the progress state and restores the two-button layout.
                            underShowType(underNomal);
                        }
                    });
                }
            });
        }
    }

    /**
     * understand is the countdown length in seconds.
     */
    public void understandStart(int understand) {
        // Cancels any running countdown first, so a new event does not leave two timers
        // decrementing nTotalTime.
        understandStop();
        if (mUnderStandEvent == null) {
            GenseeLog.w(TAG, "mUnderStandEvent == null");
            return;
        }
        gl_btn_un_understand.setEnabled(true);
        gl_btn_understand.setEnabled(true);
        show(true);
        underShowType(underNomal);
        nTotalTime = understand;

        // Shows the starting value immediately; the first tick comes only after one second.
        setTimerText();

        understandTimer = new Timer();
        understandTask = new TimerTask() {
            @Override
            public void run() {
                // The Timer runs this on its own background thread, so the decrement and view
                // updates are passed to post.
                post(new Runnable() {
                    @Override
                    public void run() {
                        nTotalTime--;
                        setTimerText();
                        // At zero, show(false) also cancels the timer through understandStop. For
                        // example, a start value of 600 hides the panel after the 600th tick.
                        if (nTotalTime == 0) {
                            show(false);
                        }
                    }
                });
            }
        };
        understandTimer.schedule(understandTask, 1000, 1000);
    }

    private void setTimerText(){

        String timer = String.format(getString(R.string.gl_understand_content), GenseeUtils.getTimerStr(nTotalTime));
        SpannableString spanTime = new SpannableString(timer);
        // The formatted text must contain "后"; the span colours everything before its first
        // occurrence, and a missing character would make indexOf return -1, which setSpan rejects
        // as a range.
        spanTime.setSpan(new ForegroundColorSpan(Color.parseColor("#ff2f9aff")), 0, timer.indexOf("后"), Spannable
                .SPAN_EXCLUSIVE_EXCLUSIVE);

        gl_understand_timter.setText(spanTime);
    }

    public void understandStop() {
        if (understandTimer != null) {
            // Cancelling stops all future ticks, and clearing the field makes repeated calls do
            // nothing.
            understandTimer.cancel();
            understandTimer = null;
        }
    }
    private void underShowType(int when) {
        gl_understand_rl.setVisibility((underNomal == when || underError == when || underProgress == when) ? View.VISIBLE : View.GONE);
        gl_btn_understand.setVisibility((underNomal == when || underError == when) ? View.VISIBLE : View.GONE);
        gl_btn_un_understand.setVisibility((underNomal == when || underError == when) ? View.VISIBLE : View.GONE);
        gl_under_progress.setVisibility(underProgress == when ? View.VISIBLE : View.GONE);
    }


    @Override
    public void show(boolean toDo) {
        super.show(toDo);
        // Hiding drops the event, so later button taps cannot submit for it.
        if(!toDo){
            gl_understand_timter.setText("");
            understandStop();
            mUnderStandEvent = null;
        }

    }

    @Override
    public void onUnderstands(final UnderStandEvent underStandEvent) {
        gl_understand_rl.post(new Runnable() {
            @Override
            public void run() {
                mUnderStandEvent = underStandEvent;
                // The event's confirm value is used as the countdown in seconds; 0 falls back to
                // 600.
                understandStart(mUnderStandEvent.getConfirm() != 0 ? mUnderStandEvent.getConfirm() : 600);
            }
        });

    }
}
