package org.jaltavia.sdk;

/**
 * Definitions of the BRTC adapter.
 */
public class BRTCDef {

    /**
     * The local streams a user sends: the big (camera) stream, its small copy and the sub stream
     * (screen sharing).
     */
    public enum BRTCVideoStreamType {
        BRTCVideoStreamTypeBig, BRTCVideoStreamTypeSmall, BRTCVideoStreamTypeSub
    }
}
