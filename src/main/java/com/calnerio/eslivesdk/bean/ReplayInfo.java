package com.calnerio.eslivesdk.bean;

/**
 * State of a replay download. The app stores the ordinals, so the order is fixed.
 */
public class ReplayInfo {

    public enum Status {
        NONE, PENDING, DOWNLOADING, PAUSE, ERROR, COMPLETED
    }
}
