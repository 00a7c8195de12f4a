package com.gensee.glivesdk.holder.medalpraise.medal;

import com.gensee.routine.UserInfo;

/**
 * The room state the medal views read, and the medal requests they make.
 */
public interface OnRtMedalSendListener {
    boolean onRtGetMedalEnable();

    void onRtGetMedalList();

    long onRTGetRostrumId();

    boolean onRTGetTeacherOrAssistantOnRostumOnEnable();

    void onRTGetMedalInfo(long userId);

    UserInfo onRTGetUserInfoById(long userId);

    UserInfo getSelf();

    boolean isSiteTraining();

    void onRTSendMedal(long userId);
}
