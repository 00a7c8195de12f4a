package com.weldemex.kuozhi.imserver.ui.util;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;

import java.io.File;

/**
 * Records one voice message of at most maxSeconds seconds. While recording it sends the volume
 * handler a volume level (what 0 to 3) every 100 ms, and in the last ten seconds COUNT_DOWN with
 * the seconds left in arg1. It ends when setAudioStop(true) is called or the time is up; the
 * listener then gets the file, or onRecordCancel when setCancel(true) was the last word or the
 * recorder failed.
 */
public class MediaRecorderTask extends AsyncTask<Void, Void, Boolean> {

    public static final int COUNT_DOWN = 4;
    private static final int COUNT_DOWN_SECONDS = 10;
    private static final long FRAME_MS = 100;

    public interface MediaRecorderTackListener {

        void onRecordFinish(File audioFile, long audioLength);

        void onRecordCancel();
    }

    private final Handler mVolumeHandler;
    private final MediaRecorderTackListener mListener;
    private final int mMaxSeconds;
    private final AudioRecordFile mAudioRecord;

    private volatile boolean mAudioStop;
    private volatile boolean mCancel;
    private volatile boolean mStopRecord;
    private volatile boolean mCountDown;

    public MediaRecorderTask(Context context, Handler volumeHandler, MediaRecorderTackListener listener, int maxSeconds) {
        mVolumeHandler = volumeHandler;
        mListener = listener;
        mMaxSeconds = maxSeconds;
        mAudioRecord = new AudioRecordFile(new File(context.getCacheDir(), "im_audio"));
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        try {
            mAudioRecord.start();
        } catch (Exception e) {
            mStopRecord = true;
            return false;
        }
        long start = System.currentTimeMillis();
        while (!mAudioStop) {
            try {
                Thread.sleep(FRAME_MS);
            } catch (InterruptedException e) {
                break;
            }
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed >= mMaxSeconds * 1000L) {
                break;
            }
            int left = (int) (mMaxSeconds - elapsed / 1000);
            if (left < COUNT_DOWN_SECONDS) {
                mCountDown = true;
                mVolumeHandler.sendMessage(mVolumeHandler.obtainMessage(COUNT_DOWN, left, 0));
            } else {
                mVolumeHandler.sendEmptyMessage(mAudioRecord.getVolumeLevel());
            }
        }
        mStopRecord = true;
        mAudioRecord.stop();
        return true;
    }

    @Override
    protected void onPostExecute(Boolean recorded) {
        if (!recorded || mCancel || mAudioRecord.getAudioLength() <= 0) {
            mAudioRecord.clear();
            mListener.onRecordCancel();
        } else {
            mListener.onRecordFinish(mAudioRecord.getFile(), mAudioRecord.getAudioLength());
        }
    }

    public AudioRecordFile getAudioRecord() {
        return mAudioRecord;
    }

    /**
     * True once recording has ended (stopped, time up or failed).
     */
    public boolean getStopRecord() {
        return mStopRecord;
    }

    /**
     * True once the last ten seconds have begun.
     */
    public boolean isCountDown() {
        return mCountDown;
    }

    public void setCancel(boolean cancel) {
        mCancel = cancel;
    }

    public void setAudioStop(boolean audioStop) {
        mAudioStop = audioStop;
    }
}
