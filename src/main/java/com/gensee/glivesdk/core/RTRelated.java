/*
 * Adapts the holders' listener interfaces to the room: one shared instance, made when the class
 * loads and reached through rtRelated, answers each query by reading RTLive.getIns() or
 * RTSharedPref and passes each request on to RTLive or its RtSdk. It keeps no state of its own, so
 * every answer reflects the room as it is at the moment of the call.
 */
package com.gensee.glivesdk.core;

import com.gensee.common.RTSharedPref;
import com.gensee.glivesdk.holder.medalpraise.medal.OnRtMedalSendListener;
import com.gensee.glivesdk.holder.medalpraise.praise.OnRtMedalPraiseCountListener;
import com.gensee.glivesdk.holder.medalpraise.praise.PraiseSendHolder;
import com.gensee.glivesdk.smallclass.LocalVideoMediator;
import com.gensee.glivesdk.smallclass.OnSmallClassMultiListener;
import com.gensee.routine.UserInfo;

/**
 * Answers the holders' questions about the room (medals, applause, the rostrum, the own mic and
 * camera) from RTLive, and carries out their requests through it.
 */
public class RTRelated implements OnRtMedalSendListener, OnRtMedalPraiseCountListener,
        PraiseSendHolder.OnRtPraiseSendListener, OnSmallClassMultiListener,
        LocalVideoMediator.OnLocalVideoSceneListener {

    public static final RTRelated rtRelated = new RTRelated();

    private RTRelated() {
    }

    /**
     * Fetched on every call rather than held in a field, so the listener always follows whatever
     * instance RTLive.getIns() returns at that time.
     */
    private RTLive live() {
        return RTLive.getIns();
    }

    @Override
    public boolean onRtGetMedalEnable() {
        // The site flag is stored as an int; only 1 enables medals, and a missing key reads as 0,
        // which means disabled.
        return RTSharedPref.getIns().getInt("medal.enable", 0) == 1;
    }

    @Override
    public boolean onRtGetPraiseSiteEnable() {
        return RTSharedPref.getIns().getInt("praise.enable", 0) == 1;
    }

    @Override
    public void onRtGetMedalList() {
        live().getPraiseRecvList("medal");
    }

    @Override
    public long onRTGetRostrumId() {
        return live().getRostrumId();
    }

    @Override
    public boolean onRTGetTeacherOrAssistantOnRostumOnEnable() {
        return live().isTeacherOrAssistantOnRostrum();
    }

    @Override
    public void onRTGetMedalInfo(long userId) {
        live().getRtSdk().getPraiseInfo("medal", userId, null);
    }

    @Override
    public void onRTSendMedal(long userId) {
        live().getRtSdk().sendPraise("medal", userId, null);
    }

    @Override
    public void onRTSendPraise() {
        // Applause goes to whoever is on the rostrum; an id of 0 or below means nobody is there,
        // and then nothing is sent.
        long rostrumId = live().getRostrumId();
        if (rostrumId > 0) {
            live().getRtSdk().sendPraise("praise", rostrumId, null);
        }
    }

    @Override
    public UserInfo onRTGetUserInfoById(long userId) {
        return live().getUserById(userId);
    }

    @Override
    public UserInfo getSelf() {
        return live().getSelf();
    }

    @Override
    public boolean isSiteTraining() {
        return live().isSiteTraining();
    }

    @Override
    public void openMic() {
        live().audioOpenMic();
    }

    @Override
    public void closeMic() {
        live().audioCloseMic();
    }

    @Override
    public void openVideo() {
        live().videoOpenCamera();
    }

    @Override
    public void closeVideo() {
        live().videoCloseCamera();
    }

    @Override
    public boolean isMicOpen() {
        return live().isMicOpen();
    }

    @Override
    public boolean isCameraOpen() {
        return live().isVideoCameraOpen();
    }
}
