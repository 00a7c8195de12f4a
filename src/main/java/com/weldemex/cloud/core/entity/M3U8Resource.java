/*
 * A Room row of the m3u8_resource table plus three in-memory URL lists. The stored fields are read
 * and written through plain getters and setters, and isComplete derives the finished state from
 * the two segment counters.
 */
package com.weldemex.cloud.core.entity;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import java.util.List;

/**
 * A downloaded (or downloading) HLS resource: the original playlist, the playlist rewritten for the
 * local server, and the download progress counted in segments. Status 5 means paused, 6 running.
 */
@Entity(tableName = "m3u8_resource")
public class M3U8Resource {
    /**
     * The resource number that M3U8FileDao looks up. Room requires a non-null primary key, so it
     * starts empty.
     */
    @PrimaryKey
    @NonNull
    public String no = "";
    /**
     * The non-null columns start as empty strings, so a fresh row can be saved before its
     * playlists are known.
     */
    @NonNull
    public String content = "";
    @ColumnInfo(name = "offline_content")
    @NonNull
    public String offlineContent = "";
    /**
     * Total number of segments, stored in column "length".
     */
    @ColumnInfo(name = "length")
    public int downloadLength;
    /**
     * Number of segments already downloaded, stored in column "offset".
     */
    @ColumnInfo(name = "offset")
    public int downloadOffset;
    public int subtitleOffset;
    public int status;
    /**
     * Ignored fields are not stored, so a row read from the database has these three lists null
     * until they are set again.
     */
    @Ignore
    public List<String> keyUrls;
    @Ignore
    public List<String> segmentUrls;
    @Ignore
    public List<PlayResource.Subtitle> subtitleUrls;

    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getOfflineContent() {
        return offlineContent;
    }

    public void setOfflineContent(String offlineContent) {
        this.offlineContent = offlineContent;
    }

    public int getDownloadLength() {
        return downloadLength;
    }

    public void setDownloadLength(int downloadLength) {
        this.downloadLength = downloadLength;
    }

    public int getDownloadOffset() {
        return downloadOffset;
    }

    public void setDownloadOffset(int downloadOffset) {
        this.downloadOffset = downloadOffset;
    }

    public int getSubtitleOffset() {
        return subtitleOffset;
    }

    public void setSubtitleOffset(int subtitleOffset) {
        this.subtitleOffset = subtitleOffset;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<String> getKeyUrls() {
        return keyUrls;
    }

    /**
     * Keeps the caller's list itself, without copying, unlike M3U8Elements.
     */
    public void setKeyUrls(List<String> keyUrls) {
        this.keyUrls = keyUrls;
    }

    public List<String> getSegmentUrls() {
        return segmentUrls;
    }

    public void setSegmentUrls(List<String> segmentUrls) {
        this.segmentUrls = segmentUrls;
    }

    public List<PlayResource.Subtitle> getSubtitleUrls() {
        return subtitleUrls;
    }

    public void setSubtitleUrls(List<PlayResource.Subtitle> subtitleUrls) {
        this.subtitleUrls = subtitleUrls;
    }

    /**
     * Complete once every segment is on disk.
     */
    public boolean isComplete() {
        // With 10 segments, an offset of 9 gives false and 10 gives true; a length of 0 is never
        // complete, even when the offset is also 0.
        return downloadLength > 0 && downloadOffset >= downloadLength;
    }
}
