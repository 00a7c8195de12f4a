/*
 * A mutable holder of two URL lists, both empty at first; the setters copy the given collection
 * into a new ArrayList, while the getters return the live list.
 */
package com.weldemex.cloud.core.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * The key URLs and segment URLs read from an M3U8 playlist.
 */
public class M3U8Elements {
    public List<String> keyUrls = new ArrayList<>();
    public List<String> segmentUrls = new ArrayList<>();

    public List<String> getKeyUrls() {
        return keyUrls;
    }

    public void setKeyUrls(Collection<String> keyUrls) {
        // Copying means later changes to the caller's collection don't show up here.
        this.keyUrls = new ArrayList<>(keyUrls);
    }

    public List<String> getSegmentUrls() {
        return segmentUrls;
    }

    public void setSegmentUrls(Collection<String> segmentUrls) {
        this.segmentUrls = new ArrayList<>(segmentUrls);
    }
}
