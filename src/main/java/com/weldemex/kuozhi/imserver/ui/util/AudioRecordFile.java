package com.weldemex.kuozhi.imserver.ui.util;

import android.media.MediaRecorder;

import java.io.File;
import java.io.IOException;

/**
 * One voice recording: an AMR file in the given folder written by a MediaRecorder.
 */
public class AudioRecordFile {

    private final File mFile;
    private MediaRecorder mMediaRecorder;
    private long mStartTime;
    private long mAudioLength;

    public AudioRecordFile(File dir) {
        if (!dir.exists()) {
            dir.mkdirs();
        }
        mFile = new File(dir, "im_audio_" + System.currentTimeMillis() + ".amr");
    }

    public void start() throws IOException {
        mMediaRecorder = new MediaRecorder();
        mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
        mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        mMediaRecorder.setOutputFile(mFile.getAbsolutePath());
        mMediaRecorder.prepare();
        mMediaRecorder.start();
        mStartTime = System.currentTimeMillis();
    }

    /**
     * A volume level from 0 to 3 for the record animation.
     */
    public int getVolumeLevel() {
        if (mMediaRecorder == null) {
            return 0;
        }
        int amplitude = mMediaRecorder.getMaxAmplitude();
        return Math.min(3, amplitude * 4 / 32768);
    }

    public void stop() {
        if (mMediaRecorder == null) {
            return;
        }
        mAudioLength = Math.round((System.currentTimeMillis() - mStartTime) / 1000.0);
        try {
            mMediaRecorder.stop();
        } catch (RuntimeException e) {
            // Stopping right after starting throws; the file is then unusable.
            mAudioLength = 0;
        }
        mMediaRecorder.release();
        mMediaRecorder = null;
    }

    /**
     * Stops the recorder and deletes the file.
     */
    public void clear() {
        if (mMediaRecorder != null) {
            try {
                mMediaRecorder.release();
            } catch (RuntimeException e) {
                // nothing left to release
            }
            mMediaRecorder = null;
        }
        mAudioLength = 0;
        if (mFile.exists()) {
            mFile.delete();
        }
    }

    public File getFile() {
        return mFile;
    }

    /**
     * The recorded length in seconds.
     */
    public long getAudioLength() {
        return mAudioLength;
    }
}
