/*
 * Runs a hold-to-talk voice recording and keeps the on-screen hints in step with the finger
 * position. startRecord saves the press-down Y and starts a new MediaRecorderTask, passing it a
 * VolumeHandler that redraws the state image. Each finger move then goes to checkContinueRecord,
 * which compares the Y to the saved point and pushes a cancel flag into the task. stopRecord ends
 * the task. startRecord must run first, because every other method uses the task it creates.
 */
package com.weldemex.zhixiang.core.util.audio;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.weldemex.kuozhi.imserver.R;
import com.weldemex.kuozhi.imserver.ui.util.MediaRecorderTask;
import com.weldemex.kuozhi.imserver.util.SystemUtil;

public class AudioRecordHelper {
    private Context mContext;

    private ImageView ivAudioStateAnim;
    private TextView tvSpeakHint;
    private TextView tvSpeak;
    private float mPressDownY;
    private boolean mHandUpAndCancel;
    private long mAudioLength;

    private MediaRecorderTask mMediaRecorderTask;

    private MediaRecorderTask.MediaRecorderTackListener mMediaRecorderTackListener;

    public AudioRecordHelper(Context context, ImageView ivAudioStateAnim, TextView tvSpeakHint, TextView tvSpeak, MediaRecorderTask.MediaRecorderTackListener mediaRecorderTackListener) {
        this.mContext = context;
        this.ivAudioStateAnim = ivAudioStateAnim;
        this.tvSpeakHint = tvSpeakHint;
        this.tvSpeak = tvSpeak;
        this.mMediaRecorderTackListener = mediaRecorderTackListener;
    }

    public boolean startRecord(float pressDownY) {
        try {
            mPressDownY = pressDownY;
            // A new task is built and started for each recording, so the volume handler and
            // listener are bound to this one recording only.
            mMediaRecorderTask = new MediaRecorderTask(mContext, new VolumeHandler(ivAudioStateAnim), mMediaRecorderTackListener, 59);
            mMediaRecorderTask.execute();
            return true;
        } catch (Exception e) {
            mMediaRecorderTask.getAudioRecord().clear();
        }
        return false;
    }

    public boolean checkContinueRecord(float pressDownY) {
        // Once the task reports it has stopped, moves are ignored and no hint text or image is
        // touched.
        if (mMediaRecorderTask.getStopRecord()) {
            return true;
        }
        // The threshold is a tenth of the screen height, measured in either direction. For
        // example, on a 1920 px screen a move of more than 192 px from the press-down point
        // switches to cancel mode.
        if (Math.abs(mPressDownY - pressDownY) > SystemUtil.getScreenHeight(mContext) * 0.1) {
            tvSpeakHint.setText(mContext.getString(R.string.hand_up_and_exit));
            if (tvSpeak != null) {
                tvSpeak.setText(R.string.hand_up_and_exit);
            }
            tvSpeakHint.setBackgroundResource(R.drawable.speak_hint_bg);
            ivAudioStateAnim.setImageResource(R.drawable.record_cancel);
            mHandUpAndCancel = true;
        } else {
            // While the task is counting down, the image shows the countdown bitmap, so the
            // animation frame is not written over it.
            if (!mMediaRecorderTask.isCountDown()) {
                ivAudioStateAnim.setImageResource(R.drawable.record_animate_1);
            }
            tvSpeakHint.setText(mContext.getString(R.string.hand_move_up_and_send_cancel));
            if (tvSpeak != null) {
                tvSpeak.setText(R.string.hand_up_and_end);
            }
            tvSpeakHint.setBackgroundResource(R.drawable.speak_hint_transparent_bg);
            mHandUpAndCancel = false;
        }
        // The flag is pushed on every move, so sliding back inside the threshold clears a cancel
        // that was set earlier.
        mMediaRecorderTask.setCancel(mHandUpAndCancel);
        return true;
    }

    public void stopRecord() {
        mMediaRecorderTask.setAudioStop(true);
    }

    /**
     * The length comes from the task's recorder rather than from a field of this class.
     */
    public long getAudioLength() {
        return mMediaRecorderTask.getAudioRecord().getAudioLength();
    }
}
