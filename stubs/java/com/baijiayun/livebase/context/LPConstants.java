package com.baijiayun.livebase.context;

/**
 * Stand-in for the Baijiayun live constants the app uses.
 */
public class LPConstants {

    /** Role in a room, by its numeric code. */
    public enum LPUserType {
        Student(0), Teacher(1), Assistant(2), Visitor(3);

        private final int mType;

        LPUserType(int type) {
            mType = type;
        }

        public int getType() {
            return mType;
        }

        /** The role with this code; unknown codes are students. */
        public static LPUserType from(int type) {
            for (LPUserType userType : values()) {
                if (userType.mType == type) {
                    return userType;
                }
            }
            return Student;
        }
    }
}
