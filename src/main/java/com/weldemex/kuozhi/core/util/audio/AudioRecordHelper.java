/*
 * Drives a hold-to-talk voice recording. startRecord remembers where the finger went down and
 * launches a MediaRecorderTask, whose volume updates go to a VolumeHandler bound to the state
 * image. As the finger moves, checkContinueRecord compares its vertical travel with that starting
 * point, switches the hint texts and image between the cancel and send states, and passes the
 * cancel flag to the task. stopRecord and getAudioLength act on that same task, so startRecord
 * must have run first.
 */
package com.weldemex.kuozhi.core.util.audio;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.weldemex.kuozhi.imserver.R;
import com.weldemex.kuozhi.imserver.ui.util.MediaRecorderTask;
import com.weldemex.kuozhi.imserver.util.SystemUtil;

public class AudioRecordHelper {
    private MediaRecorderTask mMediaRecorderTask;
    private boolean mHandUpAndCancel;//标识上推取消
    private Context mContext;
    private TextView tvSpeak;
    private ImageView ivAudioStateAnim;
    private TextView tvSpeakHint;
    private MediaRecorderTask.MediaRecorderTackListener mMediaRecorderTackListener;
    /**
     * Y position of the initial press, used as the reference for the swipe-up cancel distance.
     */
    private float mPressDownY;
    private long mAudioLength;

    public AudioRecordHelper(Context context,
                             ImageView ivAudioStateAnim,
                             TextView tvSpeakHint,
                             TextView tvSpeak,
                             MediaRecorderTask.MediaRecorderTackListener mMediaRecorderTackListener) {
        this.mContext = context;
        this.ivAudioStateAnim = ivAudioStateAnim;
        this.tvSpeakHint = tvSpeakHint;
        this.tvSpeak = tvSpeak;
        this.mMediaRecorderTackListener = mMediaRecorderTackListener;
    }

    /**
     * Returns false when creating or starting the task throws; each call replaces the previous
     * task reference.
     */
    public boolean startRecord(float posY) {
        try {
            mPressDownY = posY;
            mMediaRecorderTask = new MediaRecorderTask(mContext,
                    new VolumeHandler(ivAudioStateAnim),
                    mMediaRecorderTackListener,
                    59
            );
            mMediaRecorderTask.execute();
        } catch (Exception e) {
            mMediaRecorderTask.getAudioRecord().clear();
            return false;
        }
        return true;
    }

    public boolean checkContinueRecord(float posY) {
        // Once the task reports it has stopped, the hint texts and image are left as they are.
        if (mMediaRecorderTask.getStopRecord()) {
            return true;
        }
        // Cancel is chosen when the finger has moved more than a tenth of the screen height in
        // either direction; e.g. on a 2000 px screen, moving from y 1500 to 1250 (250 px > 200 px)
        // selects the cancel state.
        if (Math.abs(mPressDownY - posY) > SystemUtil.getScreenHeight(mContext) * 0.1) {
            tvSpeakHint.setText(mContext.getString(R.string.hand_up_and_exit));
            if (tvSpeak != null) {
                tvSpeak.setText(R.string.hand_up_and_exit);
            }
            tvSpeakHint.setBackgroundResource(R.drawable.speak_hint_bg);
            ivAudioStateAnim.setImageResource(R.drawable.record_cancel);
            mHandUpAndCancel = true;
        } else {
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
        mMediaRecorderTask.setCancel(mHandUpAndCancel);
        return true;
    }

    /**
     * 停止录音
     */
    public void stopRecord() {
        mMediaRecorderTask.setAudioStop(true);
    }

    public long getAudioLength() {
        return mMediaRecorderTask.getAudioRecord().getAudioLength();

    }
}
