package com.gensee.room;

import com.gensee.as.AsEventImpl;

/**
 * Stand-in for the Gensee SDK room singleton: the screen-share module and routine of the client
 * that joined last, and the diagnosis report (there is no diagnosis server on this machine).
 */
public class RTRoom {
    private static final RTRoom INS = new RTRoom();
    private volatile RtSdk current;

    public static RTRoom getIns() {
        return INS;
    }

    void attach(RtSdk sdk) {
        current = sdk;
    }

    RtSdk current() {
        return current;
    }

    public AsEventImpl getAsEvent() {
        RtSdk sdk = current;
        return sdk == null ? new AsEventImpl(null) : sdk.getAsEvent();
    }

    public Routine getRoutine() {
        return new Routine(current);
    }

    /** No logs are kept, so there is never a file to report. */
    public String reportDiagonse(String desc, boolean isAuto, boolean isManual) {
        return "REPORT_NO_FILE";
    }

    /**
     * The routine of the room client.
     */
    public static class Routine {
        private final RtSdk sdk;

        Routine(RtSdk sdk) {
            this.sdk = sdk;
        }

        /** 2 while a live-on-demand recording plays in the room, else 0. */
        public int roomDetectToken() {
            return sdk != null && sdk.owner.isLodPlaying() ? 2 : 0;
        }
    }
}
