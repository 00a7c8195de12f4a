package com.weldemex.cloud.core.entity;

import java.util.List;

/**
 * Answer of the play API for one resource: its type, the API version the player decodes with, and
 * the arguments that say where and how to play it.
 */
public class PlayResource {
    public int version;
    public ResourceType type;
    public Args args;

    public int getVersion() {
        return version;
    }

    public ResourceType getType() {
        return type;
    }

    public Args getArgs() {
        return args;
    }

    public static class Args {
        /** Playlist of the video or audio streams. */
        public String playlist;
        /** The playlist of the other media (audio for a video and back), when there is one. */
        public String alternativePlaylist;
        public String playlistType;
        /** Token for the next play request, replacing the first one. */
        public String followToken;
        /** Length of the head (intro) in seconds that the subtitles are shifted by. */
        public int headLength;
        public int length;
        public boolean preview;
        public List<Subtitle> subtitles;
        /** Page of the PPT or document viewer. */
        public String webViewUrl;
        public List<String> images;

        public String getPlaylist() {
            return playlist;
        }

        public String getAlternativePlaylist() {
            return alternativePlaylist;
        }

        public String getPlaylistType() {
            return playlistType;
        }

        public String getFollowToken() {
            return followToken;
        }

        public int getHeadLength() {
            return headLength;
        }

        public int getLength() {
            return length;
        }

        public boolean isPreview() {
            return preview;
        }

        public List<Subtitle> getSubtitles() {
            return subtitles;
        }

        public String getWebViewUrl() {
            return webViewUrl;
        }

        public List<String> getImages() {
            return images;
        }
    }

    public static class Subtitle {
        public String name;
        public String url;

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }
    }
}
