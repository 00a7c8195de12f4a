package com.weldemex.aiassistant.speech;

import android.annotation.SuppressLint;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import com.bytedance.speech.speechengine.SpeechEngine;

/**
 * The speech recognition (ASR) engine of the chat input and the microphone recorder that feeds it:
 * create the recorder and engine, configure, init with the listener that takes the results, and
 * release when the screen goes.
 */
public class AsrUtil {
    private static SpeechEngine sSpeechEngine;
    private static StreamRecorder sStreamRecorder;

    private AsrUtil() {
    }

    public static void createStreamRecorder() {
        sStreamRecorder = new StreamRecorder();
    }

    public static void createSpeechEngine() {
        sSpeechEngine = new SpeechEngine();
    }

    /**
     * Options that hold for the engine's whole life.
     */
    public static void configInitParams() {
        sSpeechEngine.setOptionBoolean("enable_get_volume", true);
    }

    /**
     * Options set before each recognition, which starts the recorder.
     */
    public static void configOptionalParams() {
        sSpeechEngine.setOptionBoolean("enable_punc", true);
        sSpeechEngine.setOptionBoolean("show_utterances", false);
        sStreamRecorder.Start();
    }

    public static void initEngine(SpeechEngine.SpeechListener listener) {
        sSpeechEngine.setListener(listener);
    }

    public static SpeechEngine getSpeechEngine() {
        return sSpeechEngine;
    }

    public static StreamRecorder getStreamRecorder() {
        return sStreamRecorder;
    }

    public static void releaseEngine() {
        if (sSpeechEngine != null) {
            sSpeechEngine.sendDirective(2001, "");
            sSpeechEngine.setListener(null);
            sSpeechEngine = null;
        }
        if (sStreamRecorder != null) {
            sStreamRecorder.Stop();
            sStreamRecorder = null;
        }
    }

    /**
     * Records 16 kHz mono PCM from the microphone while started.
     */
    public static class StreamRecorder {
        public static final int SAMPLE_RATE = 16000;
        private AudioRecord audioRecord;

        @SuppressLint("MissingPermission")
        public boolean Start() {
            if (audioRecord != null) {
                return true;
            }
            int size = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
            try {
                audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE,
                        AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, Math.max(size, 3200));
                audioRecord.startRecording();
                return true;
            } catch (RuntimeException e) {
                if (audioRecord != null) {
                    audioRecord.release();
                }
                audioRecord = null;
                return false;
            }
        }

        public void Stop() {
            if (audioRecord != null) {
                try {
                    audioRecord.stop();
                } catch (RuntimeException ignored) {
                }
                audioRecord.release();
                audioRecord = null;
            }
        }
    }
}
