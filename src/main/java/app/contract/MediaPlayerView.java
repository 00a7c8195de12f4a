package app.contract;

/**
 * A view that plays audio or video (ExoPlayerView).
 */
public interface MediaPlayerView {

    /**
     * Creates the player; a position above 0 (seconds) is where playback starts.
     */
    void initPlayer(int position);
}
