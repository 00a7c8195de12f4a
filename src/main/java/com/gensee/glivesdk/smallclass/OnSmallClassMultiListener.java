package com.gensee.glivesdk.smallclass;

import com.gensee.routine.UserInfo;

/**
 * What the small-class videos need to know about the room.
 */
public interface OnSmallClassMultiListener {
    UserInfo getSelf();
}
