package com.gensee.glivesdk.holder.pad;

/**
 * Types of the pad screen's input.
 */
public class PadInputHolder {

    /** Receives the text entered on the pad. */
    public interface InputListener {
        void onInput(String text);
    }
}
