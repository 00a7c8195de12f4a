package com.gensee.glivesdk.holder.medalpraise.praise;

/**
 * The room state that decides whether the medal/applause count shows.
 */
public interface OnRtMedalPraiseCountListener {
    long onRTGetRostrumId();

    boolean onRTGetTeacherOrAssistantOnRostumOnEnable();

    boolean onRtGetPraiseSiteEnable();

    boolean onRtGetMedalEnable();
}
