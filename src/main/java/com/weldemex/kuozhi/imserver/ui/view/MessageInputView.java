/*
 * Builds the chat input bar and routes its actions: text goes to the MessageSendListener after a
 * trim and the IM check, and photo, camera, question and discussion taps go to the
 * InputViewControllerListener. Voice input takes two steps: tapping the voice button asks the host
 * to show recording, and the host's later call to showSpeakButton swaps the text field for the
 * press-to-talk button. A press there starts one MediaRecorderTask, a move sets its cancel flag,
 * and a release stops it. The task's listener then resets the button text and hands a finished
 * file to onSendAudio. Either listener may be null, and every call to one checks for that.
 */
package com.weldemex.kuozhi.imserver.ui.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.weldemex.kuozhi.imserver.R;
import com.weldemex.kuozhi.imserver.listener.IMAudioRecordListener;
import com.weldemex.kuozhi.imserver.ui.listener.InputViewControllerListener;
import com.weldemex.kuozhi.imserver.ui.util.MediaRecorderTask;
import com.weldemex.kuozhi.imserver.util.SystemUtil;

import java.io.File;

/**
 * The input bar of a chat screen: a text field with a send button, a voice button that switches
 * to press-to-talk once the host allows recording, and a "more" panel with photo, camera,
 * question and discussion entries. What the user sends goes to the MessageSendListener; the rest
 * goes to the host's InputViewControllerListener.
 */
public class MessageInputView extends FrameLayout implements IMAudioRecordListener {

    /**
     * Passed as maxSeconds, so a recording stops on its own after 59 seconds and the countdown
     * shows 9 down to 1.
     */
    private static final int MAX_AUDIO_SECONDS = 59;

    public interface MessageSendListener {

        void onSendText(String text);

        void onSendAudio(File audioFile, long audioLength);
    }

    private EditText mInputEdit;
    private TextView mVoiceView;
    private TextView mSpeakView;
    private TextView mSendView;
    private View mMorePanel;
    private View mQuestionView;
    private View mDiscussView;

    private InputViewControllerListener mControllerListener;
    private MessageSendListener mMessageSendListener;
    /**
     * The recording of the current press: created on ACTION_DOWN and dropped on release, after
     * which the task finishes by itself.
     */
    private MediaRecorderTask mMediaRecorderTask;
    /**
     * Y of the press in view pixels; the upward slide that cancels is measured from here.
     */
    private float mPressDownY;
    /**
     * True while the press-to-talk button replaces the text field; it decides what a tap on the
     * voice button does.
     */
    private boolean mSpeakMode;

    public MessageInputView(Context context) {
        this(context, null);
    }

    public MessageInputView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MessageInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.im_message_input_view, this, true);
        mInputEdit = findViewById(R.id.im_input_edit);
        mVoiceView = findViewById(R.id.im_input_voice);
        mSpeakView = findViewById(R.id.im_input_speak);
        mSendView = findViewById(R.id.im_input_send);
        mMorePanel = findViewById(R.id.im_input_more_panel);
        mQuestionView = findViewById(R.id.im_input_question);
        mDiscussView = findViewById(R.id.im_input_discuss);

        mSendView.setOnClickListener(v -> sendText());
        findViewById(R.id.im_input_more).setOnClickListener(v ->
                mMorePanel.setVisibility(mMorePanel.getVisibility() == VISIBLE ? GONE : VISIBLE));
        findViewById(R.id.im_input_photo).setOnClickListener(v -> {
            if (mControllerListener != null) {
                mControllerListener.onSelectPhoto();
            }
        });
        findViewById(R.id.im_input_camera).setOnClickListener(v -> {
            if (mControllerListener != null) {
                mControllerListener.onTakePhoto();
            }
        });
        mQuestionView.setOnClickListener(v -> {
            if (mControllerListener != null) {
                mControllerListener.postQuestion();
            }
        });
        mDiscussView.setOnClickListener(v -> {
            if (mControllerListener != null) {
                mControllerListener.postDiscuss();
            }
        });
        mInputEdit.setOnFocusChangeListener((v, hasFocus) -> {
            if (mControllerListener != null) {
                mControllerListener.onInputViewFocus(hasFocus);
            }
        });
        // In speak mode the voice button returns to the keyboard. Otherwise the host decides, and
        // only its later call to showSpeakButton switches the mode.
        mVoiceView.setOnClickListener(v -> {
            if (mSpeakMode) {
                showInputEdit();
            } else if (mControllerListener != null) {
                mControllerListener.showAudioRecordLayout(this);
            }
        });
        mSpeakView.setOnTouchListener(this::onSpeakTouch);
    }

    public void setInputViewControllerListener(InputViewControllerListener listener) {
        mControllerListener = listener;
    }

    public void setMessageSendListener(MessageSendListener listener) {
        mMessageSendListener = listener;
    }

    public void showQuestionView(boolean show) {
        mQuestionView.setVisibility(show ? VISIBLE : GONE);
    }

    public void showDiscussView(boolean show) {
        mDiscussView.setVisibility(show ? VISIBLE : GONE);
    }

    /**
     * Called back by the host once recording may begin; the voice button then shows the keyboard
     * label, so a second tap undoes the switch.
     */
    @Override
    public void showSpeakButton() {
        mSpeakMode = true;
        mInputEdit.setVisibility(GONE);
        mSpeakView.setVisibility(VISIBLE);
        mVoiceView.setText(R.string.im_input_keyboard);
    }

    private void showInputEdit() {
        mSpeakMode = false;
        mSpeakView.setVisibility(GONE);
        mInputEdit.setVisibility(VISIBLE);
        mVoiceView.setText(R.string.im_input_voice);
    }

    /**
     * Returns true when no controller is set. A false answer from the host also shows a toast, so
     * callers only need to stop.
     */
    private boolean isIMEnable() {
        if (mControllerListener != null && !mControllerListener.isIMEnable()) {
            Toast.makeText(getContext(), R.string.im_disabled, Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    private void sendText() {
        // Trimmed, so input of only spaces sends nothing and the field keeps its text.
        String text = mInputEdit.getText().toString().trim();
        if (TextUtils.isEmpty(text) || !isIMEnable()) {
            return;
        }
        // Cleared before the listener runs, and only once the text has passed both checks.
        mInputEdit.setText("");
        if (mMessageSendListener != null) {
            mMessageSendListener.onSendText(text);
        }
    }

    /**
     * Press to record, release to send; moving the finger up by a tenth of the screen and releasing
     * there cancels.
     */
    private boolean onSpeakTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A refused press creates no task, so this gesture records nothing.
                if (!isIMEnable()) {
                    return false;
                }
                mPressDownY = event.getY();
                mSpeakView.setText(R.string.im_speak_release_send);
                // A fresh handler and task for each press, since an AsyncTask instance can be
                // executed only once.
                mMediaRecorderTask = new MediaRecorderTask(getContext(), new CountDownHandler(mSpeakView),
                        new MediaRecorderTask.MediaRecorderTackListener() {
                            @Override
                            public void onRecordFinish(File audioFile, long audioLength) {
                                mSpeakView.setText(R.string.im_speak_press);
                                if (mMessageSendListener != null) {
                                    mMessageSendListener.onSendAudio(audioFile, audioLength);
                                }
                            }

                            @Override
                            public void onRecordCancel() {
                                mSpeakView.setText(R.string.im_speak_press);
                            }
                        }, MAX_AUDIO_SECONDS);
                mMediaRecorderTask.execute();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mMediaRecorderTask != null && !mMediaRecorderTask.getStopRecord()) {
                    // Cancel means the finger is more than a tenth of the screen height above the
                    // press point: on a 1920 pixel screen, a rise of 200 pixels cancels and one of
                    // 150 does not. Sliding back down clears the flag again, so only the position
                    // at release counts.
                    boolean cancel = mPressDownY - event.getY() > SystemUtil.getScreenHeight(getContext()) * 0.1;
                    mMediaRecorderTask.setCancel(cancel);
                    // Once the countdown runs, its text from CountDownHandler is kept instead of
                    // being replaced by the send or cancel hint.
                    if (!mMediaRecorderTask.isCountDown()) {
                        mSpeakView.setText(cancel ? R.string.im_speak_release_cancel : R.string.im_speak_release_send);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mMediaRecorderTask != null) {
                    // A cancelled gesture discards the recording wherever the finger is.
                    if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                        mMediaRecorderTask.setCancel(true);
                    }
                    // Only signals the background loop. The file reaches onSendAudio later, from
                    // onPostExecute, after the loop's next 100 ms wake-up.
                    mMediaRecorderTask.setAudioStop(true);
                    // Dropped at once, so stray MOVE or UP events before the next press do
                    // nothing.
                    mMediaRecorderTask = null;
                }
                return true;
            default:
                return false;
        }
    }

    /**
     * Shows the seconds left in the last ten seconds of a recording; volume levels are not shown.
     */
    private static class CountDownHandler extends Handler {

        private final TextView mSpeakView;

        CountDownHandler(TextView speakView) {
            super(Looper.getMainLooper());
            mSpeakView = speakView;
        }

        @Override
        public void handleMessage(Message msg) {
            // Volume messages use what 0 to 3 and COUNT_DOWN is 4, so only countdown messages
            // change the text; arg1 holds the seconds left.
            if (msg.what == MediaRecorderTask.COUNT_DOWN) {
                mSpeakView.setText(mSpeakView.getContext().getString(R.string.im_speak_count_down, msg.arg1));
            }
        }
    }
}
