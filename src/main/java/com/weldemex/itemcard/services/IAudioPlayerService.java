/*
 * Audio player abstraction that clients drive after binding: load a source from a PlayerParam
 * builder, then control playback, position, speed and release, with getPlayer exposing the
 * underlying ResourcePlayer.
 */
package com.weldemex.itemcard.services;

import com.weldemex.cloud.player.entity.PlayerParam;
import com.weldemex.cloud.player.view.ResourcePlayer;

public interface IAudioPlayerService {

    void loadPlayer(PlayerParam.Builder builder);

    long getTime();

    long getLength();

    boolean isPlaying();

    void pause();

    void play();

    void seek(int pos);

    void setRate(float rate);

    ResourcePlayer getPlayer();

    void release();
}
