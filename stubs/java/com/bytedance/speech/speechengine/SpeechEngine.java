package com.bytedance.speech.speechengine;

/**
 * Stand-in for the Volcano speech (ASR) engine. There is no recognition service here: the engine
 * starts and stops when told, and reports no recognised text.
 */
public class SpeechEngine {

    /** Engine messages: type, payload and its length. */
    public interface SpeechListener {
        void onSpeechMessage(int type, byte[] data, int len);
    }

    private static final int DIRECTIVE_START_ENGINE = 1000;
    private static final int DIRECTIVE_FINISH_TALKING = 1100;
    private static final int DIRECTIVE_SYNC_STOP_ENGINE = 2001;
    private static final int MESSAGE_ENGINE_START = 1001;
    private static final int MESSAGE_ENGINE_STOP = 1002;

    private SpeechListener mListener;
    private boolean mStarted;

    public void setListener(SpeechListener listener) {
        mListener = listener;
    }

    public void setOptionBoolean(String key, boolean value) {
    }

    /** Runs a directive; 0 means it was accepted. */
    public int sendDirective(int directive, String data) {
        switch (directive) {
            case DIRECTIVE_START_ENGINE:
                mStarted = true;
                notify(MESSAGE_ENGINE_START, "{}");
                return 0;
            case DIRECTIVE_FINISH_TALKING:
            case DIRECTIVE_SYNC_STOP_ENGINE:
                if (mStarted) {
                    mStarted = false;
                    notify(MESSAGE_ENGINE_STOP, "{}");
                }
                return 0;
            default:
                return 0;
        }
    }

    private void notify(int type, String payload) {
        if (mListener != null) {
            byte[] data = payload.getBytes();
            mListener.onSpeechMessage(type, data, data.length);
        }
    }
}
