package org.jaltavia.webrtc.sdk;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Vloud WebRTC room client: keeps the local streams added to the room (no
 * media is sent).
 */
public class VloudClient {

    private final List<VloudStream> mStreams = new ArrayList<>();

    public void addStream(VloudStream stream) {
        if (!mStreams.contains(stream)) {
            mStreams.add(stream);
        }
    }
}
