/*
 * Plays media in a PlayerView backed by ExoPlayer. initPlayer builds the player, wires video-size
 * and state callbacks to eventListener and seeks to the start position; playPlaylist or
 * playWithSubtitle then build sources and prepare that player. createMediaSource2 picks a DASH,
 * HLS, SmoothStreaming or progressive source from the URI's last path segment, reads through a
 * caching HTTP data source factory, and attaches loadErrorListener. The player field is shared by
 * all of these and is null until initPlayer runs.
 */
package app.player.view;

import app.contract.MediaPlayerView;
import app.contract.NoOpMediaSourceListener;
import app.datasource.CachingDataSourceFactory;
import app.datasource.HttpDataSourceFactory;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;

import com.weldemex.cloud.core.entity.ResourceError;
import com.weldemex.cloud.player.listener.PlayerEventListener;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ConcatenatingMediaSource;
import com.google.android.exoplayer2.source.LoadEventInfo;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.google.android.exoplayer2.source.MergingMediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.SingleSampleMediaSource;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.video.VideoListener;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.util.HashMap;

public class ExoPlayerView extends PlayerView implements MediaPlayerView {


    /**
     * Created in initPlayer; playPlaylist and playWithSubtitle dereference it without a check, so
     * they must run afterwards.
     */
    public SimpleExoPlayer player;

    public long position;

    public long duration;

    public PlayerEventListener eventListener;

    /**
     * Only two kinds of failure are reported: HTTP response-code errors and errors whose cause's
     * cause is an InvalidKeyException. Each is passed on as ResourceError code 1025; every other
     * load error is ignored here.
     */
    public MediaSourceEventListener loadErrorListener = new NoOpMediaSourceListener(){
        @Override
        public void onLoadError(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, IOException error, boolean wasCanceled) {
            boolean isInvalidResponseCode = error instanceof HttpDataSource.InvalidResponseCodeException;
            boolean isBase64InvalidKeyError = false;
            if(error != null && error.getCause() != null && error.getCause().getCause() instanceof InvalidKeyException){
                isBase64InvalidKeyError = true;
            }
            if(isInvalidResponseCode || isBase64InvalidKeyError){
                if(eventListener != null){
                    // error cannot be null at this point, since both flags above are false for a
                    // null error.
                    ResourceError resourceError = new ResourceError(1025,error.getMessage(),"0");
                    eventListener.onError(resourceError);
                }
            }
        }
    };


    /* 媒体加载出错时调用 MediaSourceEventListener.onLoadError 方法，
     * 若 error 为 HttpDataSource.InvalidResponseCodeException，
     * 或由 InvalidKeyException 引起，则回调 eventListener.onError */

    public ExoPlayerView(Context context) {
        super(context);
    }

    /**
     * Video and subtitle tracks are merged so they play as one timeline. prepare keeps the current
     * position (resetPosition false), so a seek done in initPlayer still applies, and it resets
     * state (resetState true).
     */
    public void playWithSubtitle(int version, String url, String subtitlePath, long position) {
        MediaSource videoSource = createMediaSource2(Uri.parse(url),version);
        Format format = Format.createTextSampleFormat(null, "text/vtt", 1, "");
        SingleSampleMediaSource subtitleSource = new SingleSampleMediaSource.Factory(
                new DefaultDataSourceFactory(getContext(),
                        Util.getUserAgent(getContext(), "Qiqiuyun-Player-1.0.5"))).
                createMediaSource(Uri.parse(subtitlePath), format, C.TIME_UNSET);

        MergingMediaSource mergedSource = new MergingMediaSource(videoSource, subtitleSource);
        player.prepare(mergedSource,false,true);
    }

    /**
     * Example: ".../index.m3u8" infers TYPE_HLS, ".mpd" infers DASH, and a plain ".mp4" falls to
     * TYPE_OTHER, which uses a progressive source.
     */
    public final MediaSource createMediaSource2(Uri uri, int version){
        DataSource.Factory dataSourceFactory;
        DataSource.Factory
                dataSourceF =
                new HttpDataSourceFactory(getContext(), Util.getUserAgent(getContext(), "Qiqiuyun-Player-1.0.5"),new DefaultBandwidthMeter(),version, 8*1000,8*1000,false);
        dataSourceFactory = new CachingDataSourceFactory(getContext(),dataSourceF);
        @C.ContentType int contentType = Util.inferContentType(uri.getLastPathSegment());
        MediaSource mediaSource ;
        switch (contentType){
            case C.TYPE_DASH:
                mediaSource = new DashMediaSource.Factory(dataSourceFactory)
                        .createMediaSource(uri);
                break;
            case C.TYPE_HLS:
                mediaSource = new HlsMediaSource.Factory(dataSourceFactory)
                        .createMediaSource(uri);
                break;
            case C.TYPE_OTHER:
                mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory)
                        .createMediaSource(uri);
                break;
            case C.TYPE_SS:
                mediaSource = new SsMediaSource.Factory(dataSourceFactory)
                        .createMediaSource(uri);
                break;
            default:{
                throw new IllegalStateException("Unsupported type: " + contentType);
            }
        }
        // new Handler() binds to the calling thread's Looper, so this must be called on a Looper
        // thread, such as the main thread, or the Handler constructor throws.
        mediaSource.addEventListener(new Handler(),loadErrorListener);
        return mediaSource;
    }

    /**
     * Returns 0 until initPlayer has created the player.
     */
    public long getPosition(){
        if(player != null){
            return player.getCurrentPosition();
        }
        return 0;
    }

    /**
     * position is in seconds and is turned into milliseconds for seekTo; for example, 90 seeks to
     * 90000 ms, and 0 or less keeps the start.
     */
    @Override
    public void initPlayer(int position) {
        player = new SimpleExoPlayer.Builder(getContext()).build();
        setPlayer(player);
        if(player != null){
            player.addVideoListener(new VideoListener() {
                @Override
                public void onVideoSizeChanged(int inWidth, int inHeight, int rotate, float pixelRatio) {
                    HashMap<String, String> propertyMap = new HashMap<>();
                    propertyMap.put("width", "" + inWidth);
                    propertyMap.put("height", "" + inHeight);

                    // eventListener is called here without a check, so it must be set before the
                    // first video size is reported.
                    eventListener.onVideoPropertyReady(propertyMap);
                }
            });
            player.addListener(new Player.EventListener() {
                @Override
                public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                    if (eventListener == null) {
                        // The state callback refuses to run without a listener and throws instead
                        // of dropping the event.
                        throw new RuntimeException("PlayerEventListener can not be null!");
                    }
                    eventListener.onPlayerStateChanged(playWhenReady, playbackState);
                }
            });
        }
        // Built-in controls are hidden, and playback starts on its own once prepared.
        setUseController(false);
        player.setPlayWhenReady(true);
        if (position > 0) {
            player.seekTo(position * 1000);
        }
    }

    /**
     * Each URL becomes its own source built with the same version, and the sources play back to
     * back in argument order.
     */
    public void playPlaylist(int version,String... urls){
        ConcatenatingMediaSource concatenatingMediaSource = new ConcatenatingMediaSource();
        for (int i = 0; i < urls.length; i++) {
            concatenatingMediaSource.addMediaSource(createMediaSource2(Uri.parse(urls[i]),version));
        }
        player.prepare(concatenatingMediaSource, false, true);
    }
}
