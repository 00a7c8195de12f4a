package com.weldemex.cloud.manager;

/**
 * Progress of one download: how far it is (segments for HLS, percent for plain files) out of how
 * much, and its state.
 */
public class DownloadInfo {
    public long currentOffset;
    public long totalLength;
    public Status status;

    public DownloadInfo(long currentOffset, long totalLength, Status status) {
        this.currentOffset = currentOffset;
        this.totalLength = totalLength;
        this.status = status;
    }

    public long getCurrentOffset() {
        return currentOffset;
    }

    public long getTotalLength() {
        return totalLength;
    }

    public Status getStatus() {
        return status;
    }

    public enum Status {
        NONE, IDLE, PENDING, RUNNING, COMPLETED
    }
}
