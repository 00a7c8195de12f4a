package com.weldemex.videoplayer.media;

import android.net.Uri;

/**
 * A media item the player service plays, by its location.
 */
public class MediaWrapper {
    public final Uri uri;

    public MediaWrapper(Uri uri) {
        this.uri = uri;
    }

    public Uri getUri() {
        return uri;
    }
}
