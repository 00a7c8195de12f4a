package org.jaltavia.webrtc.sdk;

/**
 * Stand-in for the Vloud WebRTC stream. There is no media engine here: the stream only keeps
 * whether it is published and reporting its status.
 */
public class VloudStream {

    private boolean mPublished;
    private boolean mReportingStatus;

    /** Stops the local preview; nothing is rendered here. */
    public void unPreview() {
    }

    /** Publishes the stream; a stream can be published once. */
    public void publish() {
        if (mPublished) {
            throw new IllegalStateException("Stream already published");
        }
        mPublished = true;
    }

    public void startReportStatus() {
        mReportingStatus = true;
    }

    public void stopReportStatus() {
        mReportingStatus = false;
    }
}
