/*
 * Holds the service that created it, so a client bound in the same process gets that
 * IPlayerService back directly.
 */
package com.weldemex.videoplayer.service;

import android.os.Binder;

/**
 * The binder AudioPlayerService hands to its clients.
 */
public class PlayServiceBinder extends Binder {
    public final IPlayerService service;

    public PlayServiceBinder(IPlayerService service) {
        this.service = service;
    }

    public IPlayerService getService() {
        return service;
    }
}
