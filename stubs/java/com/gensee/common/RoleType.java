package com.gensee.common;

/**
 * Stand-in for the Gensee SDK role bits: 1 host, 2 presenter, 4 panelist, 8 attendee.
 */
public class RoleType {
    public static final int HOST = 1;
    public static final int PRESENTOR = 2;
    public static final int PANELIST = 4;
    public static final int ATTENDEE = 8;

    public static boolean isHost(int role) {
        return (role & HOST) == HOST;
    }

    public static boolean isPanelist(int role) {
        return (role & PANELIST) == PANELIST;
    }

    public static boolean isAttendee(int role) {
        return (role & ATTENDEE) == ATTENDEE;
    }
}
