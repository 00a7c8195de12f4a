/*
 * Plays a resource in a FrameLayout, choosing how from a PlayerParam. A local URI is played
 * directly, a fully downloaded playlist is served by a local HTTP server, and anything else is
 * fetched and shown as a video, an audio track or a web page document. Video and audio run in an
 * ExoPlayerView, while documents run in a ScriptWebView that is driven by JavaScript calls and a
 * JsBridge. A PlayerEventForwarder sits between the player and the caller's listener: it adds the
 * watermark and the fingerprint at the first ready state, saves the position when playback ends
 * and reloads once with the other API version after error code 1025. release() undoes everything
 * load() set up, including the reference count shared with DownloadManager that decides when the
 * local server stops.
 */
package com.weldemex.cloud.player.view;

import app.contract.MediaPlayerView;
import app.contract.PagePlayerView;
import app.download.DownloadManager;
import app.download.LocalHttpServer;
import app.download.M3u8RequestHandler;
import app.player.resource.Presenter;
import app.player.resource.ResourceLoader;
import app.player.view.ExoPlayerView;
import app.player.view.PlayUrlSubscriber;
import app.player.view.ScriptWebView;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.weldemex.cloud.core.biz.ResourceService;
import com.weldemex.cloud.core.biz.ResourceServiceImpl;
import com.weldemex.cloud.core.entity.M3U8Item;
import com.weldemex.cloud.core.entity.M3U8Resource;
import com.weldemex.cloud.core.entity.PlayResource;
import com.weldemex.cloud.core.entity.ResourceDefinition;
import com.weldemex.cloud.core.entity.ResourceError;
import com.weldemex.cloud.core.http.SubscriberProcessor;
import com.weldemex.cloud.core.utils.Utils;
import com.weldemex.cloud.player.R;
import com.weldemex.cloud.player.entity.PlayerParam;
import com.weldemex.cloud.player.entity.WatermarkLocation;
import com.weldemex.cloud.player.js.JsBridge;
import com.weldemex.cloud.player.js.action.JsPageChangeAction;
import com.weldemex.cloud.player.js.action.JsReadyAction;
import com.weldemex.cloud.player.listener.PlayerEventListener;
import com.weldemex.cloud.player.utils.Const;
import com.weldemex.cloud.player.utils.VideoCache;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.gson.Gson;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ResourcePlayer extends FrameLayout {
    /**
     * Every method here that uses it casts it to ResourceLoader, so it must hold a ResourceLoader
     * once load() has run; release() and the forwarder dereference it whenever a media view
     * exists.
     */
    public Presenter mPresenter;
    public Context mContext;
    public MediaPlayerView mMediaPlayerView;
    public PagePlayerView mPagePlayerView;
    public ImageView ivWatermark;
    public PlayerParam mParam;
    public Subscription mSubscription;
    public TextView tvFingerprint;
    public ResourceService mResourceService;
    /**
     * Set only after a retry caused by error 1025; it blocks a second retry and keeps load() from
     * overwriting the flipped API version. release() clears it.
     */
    public boolean isTryLoadResource;
    /**
     * While true, initVideoView keeps the current ExoPlayer instead of initialising a new one;
     * load() and initLocalResourceView reset it to false.
     */
    public boolean isSwitchPlaylist = false;
    /**
     * True between a playOffline call and the next release(), so that release() decrements
     * DownloadManager.refCount at most once per offline play.
     */
    private boolean isOfflinePlaying;
    /**
     * Holds the last posted hide callback, so release() can remove it from the fingerprint view's
     * queue.
     */
    private Runnable fingerprintHideTask;

    public ResourcePlayer(Context context) {
        this(context, null);
    }

    public ResourcePlayer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every new instance saves API version 2, so a version flipped by an earlier instance's retry
     * does not carry over to a fresh player.
     */
    public ResourcePlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        mResourceService = new ResourceServiceImpl();
        mContext = context;
        mParam = null;
        mResourceService.saveApiVersion(getContext(), 2);
    }

    /**
     * Returns the buffered position in whole seconds, truncated by the integer division; for
     * example 12750 ms gives 12. Without a player view or a player the result is 0.
     */
    public long getBufferedPosition() {
        long position = 0;
        if (mMediaPlayerView != null) {
            SimpleExoPlayer player = ((ExoPlayerView) mMediaPlayerView).player;
            if (player != null)
                position = player.getBufferedPosition();
            position /= 1000;
        }
        return position;
    }

    public long getCurrentPosition() {
        if (mMediaPlayerView != null)
            return ((ExoPlayerView) mMediaPlayerView).getPosition() / 1000;
        return 0;
    }

    /**
     * Also stores the raw millisecond duration on the player view before converting the returned
     * value to whole seconds.
     */
    public long getDuration() {
        long duration = 0;
        if (mMediaPlayerView != null) {
            ExoPlayerView playerView = (ExoPlayerView) mMediaPlayerView;
            SimpleExoPlayer player = playerView.player;
            if (player != null) {
                duration = player.getDuration();
                playerView.duration = duration;
            }
            duration /= 1000;
        }
        return duration;
    }

    public boolean isPlaying() {
        if (mMediaPlayerView != null) {
            SimpleExoPlayer player = ((ExoPlayerView) mMediaPlayerView).player;
            if (player != null)
                return player.isPlaying();
        }
        return false;
    }

    /**
     * Checks in order: a non-empty local URI wins over a resource number, a complete download wins
     * over a network fetch, and a null param or one without either shows a toast and does nothing.
     */
    public void load(PlayerParam param) {
        this.mParam = param;
        if (param != null && !TextUtils.isEmpty(param.getLocalUri())) {
            playLocalResourceOnline(param);
            return;
        }
        if (param != null && !TextUtils.isEmpty(param.getResNo())) {
            mPresenter = new ResourceLoader(mContext, param);
            isSwitchPlaylist = false;
            // The downloaded playlist is looked up by resource number; an incomplete download is
            // treated like a missing one, so it is fetched online instead.
            M3U8Resource resource = ((ResourceLoader) mPresenter).m3u8FileService.getM3U8Resource(param.getResNo());
            // only a completely downloaded resource is played offline
            if (!((ResourceLoader) mPresenter).m3u8FileService.isComplete(resource)) {
                resource = null;
            }
            // The listener receives the JSON of the downloaded resource as its prepared event
            // before offline playback begins.
            if (resource != null) {
                ((ResourceLoader) mPresenter).playerParam.getPlayerEventListener()
                        .onPrepared(new Gson().toJson(resource));
                playOffline(resource, param);
                return;
            }
            ((ResourceLoader) mPresenter).fetchPlayResource().subscribe(new SubscriberProcessor<PlayResource>() {
                @Override
                public void onNext(PlayResource resource) {
                    ((ResourceLoader) mPresenter).playerParam.getPlayerEventListener().onPrepared(new Gson().toJson(resource));
                    ResourceLoader loader = (ResourceLoader) mPresenter;
                    // The version must be saved before playback starts, because playPlaylist reads
                    // it through getApiVersion(). A retry keeps the flipped version instead.
                    if (!isTryLoadResource) {
                        loader.resourceService.saveApiVersion(loader.context, resource.getVersion());
                    }
                    // Only these four types are handled; any other type is reported as prepared
                    // but nothing is shown.
                    switch (resource.getType()) {
                        case VIDEO:
                            playOnline(resource, param);
                            break;
                        case PPT:
                        case DOCUMENT:
                            initDocument(resource, param);
                            break;
                        case AUDIO:
                            initAudio(resource, param);
                            break;
                    }
                }

                @Override
                public void onError(ResourceError error) {
                    ((ResourceLoader) mPresenter).playerParam.getPlayerEventListener().onError(error);
                }
            });
        } else {
            // Reached when the param is null or has neither a local URI nor a resource number.
            Toast.makeText(mContext, "播放器参数不能为空", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Asks the page in the web view to turn forward; it does nothing while no document is loaded.
     */
    public void nextPage() {
        if (mPagePlayerView != null)
            ((ScriptWebView) mPagePlayerView).runScript("javascript:(sendToPlayer({action: 'nextPage'}))");
    }

    /**
     * Pauses only a player that is actually playing, then tells the view it was paused.
     */
    public void pause() {
        if (mMediaPlayerView != null) {
            ExoPlayerView playerView = (ExoPlayerView) mMediaPlayerView;
            SimpleExoPlayer player = playerView.player;
            if (player != null && player.isPlaying()) {
                playerView.player.setPlayWhenReady(false);
                playerView.onPause();
            }
        }

        // The shared local server is flagged as paused even when no media view exists, so a
        // document player also sets it.
        LocalHttpServer server = DownloadManager.getInstance().server;
        if (server != null)
            server.paused = true;
    }

    /**
     * Resumes playback, first recovering a player that is idle or has ended, and clears the local
     * server's paused flag.
     */
    public void play() {
        if (mMediaPlayerView != null) {
            ExoPlayerView playerView = (ExoPlayerView) mMediaPlayerView;
            SimpleExoPlayer player = playerView.player;
            if (player != null) {
                // An idle player, for example after an error, is asked to prepare again before it
                // is set to play.
                if (player.getPlaybackState() == Player.STATE_IDLE) {
                    playerView.player.retry();
                } else if (playerView.player.getPlaybackState() == Player.STATE_ENDED) {
                    // playback has ended: start again from the beginning
                    SimpleExoPlayer endedPlayer = playerView.player;
                    int currentWindowIndex = endedPlayer.getCurrentWindowIndex();
                    long duration = endedPlayer.getDuration();
                    // C.TIME_UNSET is a negative constant, so both branches give a negative value
                    // and Math.max clamps it to 0; the player therefore restarts at the beginning
                    // of the current window.
                    endedPlayer.seekTo(currentWindowIndex,
                            Math.max(duration != C.TIME_UNSET ? Math.min(C.TIME_UNSET, duration) : C.TIME_UNSET, 0L));
                }
                playerView.player.setPlayWhenReady(true);
                playerView.onResume();
            }
        }

        LocalHttpServer server = DownloadManager.getInstance().server;
        if (server != null)
            server.paused = false;
    }

    public void prevPage() {
        if (mPagePlayerView != null)
            ((ScriptWebView) mPagePlayerView).runScript("javascript:(sendToPlayer({action: 'prevPage'}))");
    }

    /**
     * Undoes the state set up by load(): it saves the position, tears down the views, stops the
     * fingerprint timer, balances the offline reference count and empties the video cache. Calling
     * it twice is harmless, because each step checks for null or resets its flag.
     */
    public void release() {
        if (mMediaPlayerView != null) {
            // The position is saved in whole seconds under the current resource number, and it
            // must be read before the player is released below.
            int position = (int) (((ExoPlayerView) mMediaPlayerView).getPosition() / 1000);
            ResourceLoader loader = (ResourceLoader) mPresenter;
            loader.resourceService.savePosition(loader.context, loader.playerParam.getResNo(), position);
            removeView((View) mMediaPlayerView);
            SimpleExoPlayer player = ((ExoPlayerView) mMediaPlayerView).player;
            if (player != null)
                player.release();
            mMediaPlayerView = null;
        }

        if (mPagePlayerView != null) {
            removeView((View) mPagePlayerView);
            // The JsBridge singleton was initialised with this web view in initDocument, so it is
            // destroyed together with the view.
            JsBridge.getInstance().destroy();
            mPagePlayerView = null;
        }

        if (ivWatermark != null) {
            ivWatermark.setVisibility(View.GONE);
        }

        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }

        if (tvFingerprint != null) {
            tvFingerprint.removeCallbacks(fingerprintHideTask);
            tvFingerprint.setVisibility(View.GONE);
        }

        isTryLoadResource = false;
        // stop the local playlist server once no player uses it any more
        DownloadManager downloadManager = DownloadManager.getInstance();
        // Only a release after playOffline decrements the count.
        // The reset to 0 below keeps the count from going negative, so one playOffline call
        // followed by several releases still stops the server.
        if (isOfflinePlaying) {
            downloadManager.refCount.decrementAndGet();
            isOfflinePlaying = false;
        }
        // The server is stopped only when no offline play is still counted; a release after online
        // playback stops a leftover server once the count has reached zero.
        if (downloadManager.refCount.get() <= 0) {
            LocalHttpServer server = downloadManager.server;
            if (server != null) {
                server.running = false;
                try {
                    for (Thread thread : server.workers) {
                        thread.interrupt();
                    }
                    server.workers.clear();
                    server.serverSocket.close();
                } catch (Exception ignored) {
                }
            }
            downloadManager.refCount.set(0);
        }
        // Runs on every release, whatever kind of resource was playing.
        VideoCache.clear(mContext);
    }

    /**
     * The argument is multiplied by 1000 before it reaches ExoPlayer, so it is taken in the same
     * second units the getters return. With a known duration of 60000 ms, an argument of 90 gives
     * 90000 ms, which is clamped to 60000; a negative argument is clamped to 0.
     */
    public void seekTo(int msec) {
        if (mMediaPlayerView != null) {
            int position = msec * 1000;
            SimpleExoPlayer player = ((ExoPlayerView) mMediaPlayerView).player;
            if (player != null) {
                int currentWindowIndex = player.getCurrentWindowIndex();
                long positionMs = position;
                long duration = player.getDuration();
                player.seekTo(currentWindowIndex,
                        Math.max(duration != C.TIME_UNSET ? Math.min(positionMs, duration) : positionMs, 0L));
            }
        }
    }

    /**
     * The page number is 1-based here and 0-based for the page script, so page 3 is sent as data:
     * 2.
     */
    public void setCurrentPage(int page) {
        if (mPagePlayerView != null) {
            ((ScriptWebView) mPagePlayerView).runScript(
                    String.format("sendToPlayer({action: 'setCurrentPage', data: %d})", Integer.valueOf(page - 1)));
        }
    }

    /**
     * Uses the single-argument PlaybackParameters, which leaves the pitch at its default; nothing
     * happens before the player exists.
     */
    public void setSpeed(float speed) {
        if (mMediaPlayerView != null) {
            SimpleExoPlayer player = ((ExoPlayerView) mMediaPlayerView).player;
            if (player != null) {
                player.setPlaybackParameters(new PlaybackParameters(speed));
            }
        }
    }

    /**
     * Looks up the URL for the chosen definition and replays the current view with it. A
     * definition with no URL, or an empty one, leaves playback unchanged.
     */
    public void switchDefinition(ResourceDefinition definition) {
        String definitionUrl = ((ResourceLoader) mPresenter).definitionUrls.get(definition);
        if (!TextUtils.isEmpty(definitionUrl)) {
            ((ExoPlayerView) mMediaPlayerView).playPlaylist(getApiVersion(), new String[]{definitionUrl});
        }
    }

    /**
     * Switches between the audio and video playlists of the current resource. Resources without an
     * alternative playlist only get a toast.
     */
    public void switchPlaylist() {
        if (((ResourceLoader) mPresenter).playResource.getArgs().getAlternativePlaylist() == null) {
            Toast.makeText(mContext, "不支持音视频切换", Toast.LENGTH_SHORT).show();
            return;
        }

        // Set before the refresh, so the initVideoView call in onNext keeps the existing player
        // instead of initialising it again, and it stays true until the next load.
        isSwitchPlaylist = true;
        ((ResourceLoader) mPresenter).refreshPlayResource().subscribe(new SubscriberProcessor<PlayResource>() {
            @Override
            public void onNext(PlayResource playResource) {
                initVideoView(playResource, ((ResourceLoader) mPresenter).playerParam);
                ((ResourceLoader) mPresenter).playerParam.getPlayerEventListener()
                        .onSwitchPlaylistPrepared(playResource.getArgs().getPlaylistType());
            }

            @Override
            public void onError(ResourceError error) {
                ((ResourceLoader) mPresenter).playerParam.getPlayerEventListener().onError(error);
            }
        });
    }

    /**
     * Creates the fingerprint label once and reuses it on later calls. It starts hidden at the
     * bottom-left, and showFingerprint later moves it to random coordinates.
     */
    private void addFingerprint(PlayerParam param) {
        if (tvFingerprint == null) {
            tvFingerprint = new TextView(mContext);
            tvFingerprint.setText(param.getFingerprintName());
            tvFingerprint.setTextColor(getResources().getColor(android.R.color.white));
            tvFingerprint.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.es_finger_print));

            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.LEFT | Gravity.BOTTOM;
            tvFingerprint.setLayoutParams(layoutParams);
            tvFingerprint.setBackgroundColor(mContext.getResources().getColor(R.color.es_fingerprint_bg));
            tvFingerprint.setVisibility(GONE);
            addView(tvFingerprint);
        }

        // Without a fingerprint name the label is still added but never shown.
        if (param.getFingerprintName() != null) {
            showFingerprint(tvFingerprint, param.getFingerprintShowUpTime());
        }
    }

    /**
     * Creates the watermark image once and on every call updates its size, gravity and image from
     * the param.
     */
    private void addWatermark(PlayerParam param, PlayResource resource) {
        if (ivWatermark == null) {
            ivWatermark = new ImageView(mContext);
            ivWatermark.setScaleType(ImageView.ScaleType.FIT_XY);
            addView(ivWatermark);
        }

        ivWatermark.setVisibility(VISIBLE);
        // Keeps the watermark above the player view, which may have been added after it.
        ivWatermark.bringToFront();
        FrameLayout.LayoutParams layoutParams = (LayoutParams) ivWatermark.getLayoutParams();
        int watermarkWidth;
        int watermarkHeight;
        // Custom dimensions apply only when both are positive; for example a width of 200 with a
        // height of 0 falls back to both Const defaults.
        if (param.getWatermarkWidth() > 0 && param.getWatermarkHeight() > 0) {
            watermarkWidth = param.getWatermarkWidth();
            watermarkHeight = param.getWatermarkHeight();
        } else {
            watermarkWidth = Const.WATERMARK_WIDTH;
            watermarkHeight = Const.WATERMARK_HEIGHT;
        }

        layoutParams.width = watermarkWidth;
        layoutParams.height = watermarkHeight;
        layoutParams.gravity = getLocation(param.getLocation());

        if (!TextUtils.isEmpty(param.getWatermarkUrl())) {
            Glide.with(mContext)
                    .load(param.getWatermarkUrl())
                    .into(ivWatermark);
        } else {
            ivWatermark.setImageDrawable(param.getWatermarkDrawable());
        }
        ivWatermark.setLayoutParams(layoutParams);
    }

    public final int getApiVersion() {
        return mResourceService.getApiVersion(mContext);
    }

    /**
     * Maps the location to FrameLayout gravity; null, and any value without its own case, gives
     * the top-right corner.
     */
    private int getLocation(WatermarkLocation watermarkLocation) {
        if (watermarkLocation != null) {
            switch (watermarkLocation) {
                case TOP_LEFT:
                    return Gravity.START | Gravity.TOP;
                case BOTTOM_LEFT:
                    return Gravity.START | Gravity.BOTTOM;
                case BOTTOM_RIGHT:
                    return Gravity.END | Gravity.BOTTOM;
            }
        }

        return Gravity.END | Gravity.TOP;
    }

    /**
     * Reuses an existing media view and adds it only if it is not already a child, so repeated
     * audio loads do not add it twice.
     */
    private void initAudio(PlayResource resource, PlayerParam param) {
        if (mMediaPlayerView == null) {
            mMediaPlayerView = new ExoPlayerView(mContext);
        }

        if (!isContainView((View) mMediaPlayerView)) {
            addView((View) mMediaPlayerView);
        }

        ((ExoPlayerView) mMediaPlayerView).eventListener = param.getPlayerEventListener();
        ((ExoPlayerView) mMediaPlayerView).initPlayer(param.getInitPos());
        ((ExoPlayerView) mMediaPlayerView).playPlaylist(getApiVersion(), new String[]{resource.getArgs().getPlaylist()});
    }

    /**
     * The page URL comes from the resource, and the JsBridge forwards the page's pagechanged and
     * ready messages to the caller's listener.
     */
    private void initDocument(PlayResource resource, PlayerParam param) {
        // A new web view is created on every document load and replaces any existing one.
        if (mPagePlayerView != null) {
            removeView((View) mPagePlayerView);
        }
        mPagePlayerView = new ScriptWebView(mContext);
        ScriptWebView webView = (ScriptWebView) mPagePlayerView;
        webView.playerListener = param.getPlayerEventListener();
        // The extra parameters start with an ampersand, so the resource URL is expected to carry a
        // query string already.
        webView.url = resource.getArgs().getWebViewUrl()
                + String.format("&sdkVersion=%s&sdkType=android&userId=%s&userName=%s", "1.0.5", param.getUserId(), param.getUserName());
        JsBridge.getInstance().init(webView.context, webView, webView.playerListener)
                .addJsAction("pagechanged", JsPageChangeAction.class).addJsAction("ready", JsReadyAction.class);
        webView.loadUrl(webView.url);
        addView((View) mPagePlayerView);
    }

    /**
     * Prepares the media view for a local URI and builds the loader that later calls read from
     * mPresenter.
     */
    private PlayerEventListener initLocalResourceView(PlayerParam param) {
        mPresenter = new ResourceLoader(mContext, param);
        isSwitchPlaylist = false;
        if (mMediaPlayerView == null) {
            mMediaPlayerView = new ExoPlayerView(mContext);
            addView((View) mMediaPlayerView);
        }
        // A forwarder built with a null resource never shows the watermark or fingerprint, because
        // onPlayerStateChanged only adds them when a resource is present.
        PlayerEventForwarder eventForwarder = new PlayerEventForwarder(param, null);
        ExoPlayerView playerView = (ExoPlayerView) mMediaPlayerView;
        playerView.eventListener = eventForwarder;

        if (!isSwitchPlaylist) {
            playerView.initPlayer(((ResourceLoader) mPresenter).getStartPosition());
            isSwitchPlaylist = false;
        }

        ((ResourceLoader) mPresenter).playerParam.getPlayerEventListener()
                .onPrepared(new Gson().toJson(param));
        return eventForwarder;
    }

    /**
     * Creates and adds the media view on first use and installs a new forwarder for this resource.
     * It initialises the player only when no playlist switch is in progress, and it returns the
     * forwarder so the caller can report the video as prepared.
     */
    private PlayerEventListener initVideoView(PlayResource resource, PlayerParam param) {
        if (mMediaPlayerView == null) {
            mMediaPlayerView = new ExoPlayerView(mContext);
            addView((View) mMediaPlayerView);
        }
        PlayerEventForwarder eventForwarder = new PlayerEventForwarder(param, resource);
        ExoPlayerView playerView = (ExoPlayerView) mMediaPlayerView;
        playerView.eventListener = eventForwarder;

        if (!isSwitchPlaylist) {
            playerView.initPlayer(((ResourceLoader) mPresenter).getStartPosition());
            isSwitchPlaylist = false;
        }
        return eventForwarder;
    }

    /**
     * Compares by identity, so only this exact view instance counts as contained.
     */
    private boolean isContainView(View view) {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) == view)
                return true;
        }

        return false;
    }

    private void playLocalResourceOnline(PlayerParam param) {
        // The local URI is played with API version 0 instead of the stored version.
        initLocalResourceView(param);
        ((ExoPlayerView) mMediaPlayerView).playPlaylist(0, new String[]{param.getLocalUri()});
    }

    /**
     * Serves a complete download through a new local HTTP server and points the player at it. A
     * subtitle file from the download folder is attached when one exists.
     */
    private void playOffline(M3U8Resource resource, PlayerParam param) {
        // serve the downloaded playlist through a local http server
        DownloadManager downloadManager = DownloadManager.getInstance();
        String resNo = resource.getNo();
        // The increment is paired with the decrement in release(). Each offline play starts a new
        // server and replaces the reference held in DownloadManager, closing the one it held first
        // so that the port is free for the new one.
        downloadManager.refCount.incrementAndGet();
        isOfflinePlaying = true;
        LocalHttpServer previous = downloadManager.server;
        if (previous != null) {
            previous.running = false;
            try {
                for (Thread thread : previous.workers) {
                    thread.interrupt();
                }
                previous.workers.clear();
                previous.serverSocket.close();
                // the port is only free once the server's thread has left accept()
                previous.join();
            } catch (Exception ignored) {
            }
        }
        // The wildcard route sends every request to a handler bound to this resource number.
        LocalHttpServer.Route config = new LocalHttpServer.Route();
        config.pattern = "*";
        config.handler = new M3u8RequestHandler(resNo);
        (downloadManager.server = new LocalHttpServer(config)).start();
        // An empty PlayResource is passed so that the forwarder still adds the watermark and
        // fingerprint once playback is ready.
        initVideoView(new PlayResource(), param);
        // The URL must match the port the new server listens on and the playlist path the handler
        // answers.
        String url = "http://localhost:8800/playlist/" + resource.getNo() + ".m3u8";
        File subtitleFileDir = new File(Utils.getDownloadDirectory(1) + "/" + resource.getNo() + "/subtitles");
        File subtitle = null;
        if (subtitleFileDir.exists()) {
            File subtitleFiles[] = subtitleFileDir.listFiles();
            // If several subtitle files exist, the loop keeps overwriting its choice, so the last
            // non-null entry in listing order is used.
            for (File file : subtitleFiles) {
                if (file == null)
                    continue;
                subtitle = file;
            }
        }
        if (subtitle != null) {
            ((ExoPlayerView) mMediaPlayerView).playWithSubtitle(getApiVersion(), url, subtitle.getAbsolutePath(), 0L);
        } else {
            ((ExoPlayerView) mMediaPlayerView).playPlaylist(getApiVersion(), new String[]{url});
        }
    }

    /**
     * Initialises the video view, then waits for the loader's playlist item before choosing how to
     * start playback.
     */
    private void playOnline(PlayResource resource, PlayerParam param) {
        PlayerEventListener eventForwarder = initVideoView(resource, param);
        ((ResourceLoader) mPresenter).loadPlaylist().subscribe(new PlaylistSubscriber() {
            @Override
            public void onNext(M3U8Item m3u8Item) {
                List<ResourceDefinition> definitions = ((ResourceLoader) mPresenter).definitions;
                ResourceLoader loader = (ResourceLoader) mPresenter;
                Map<String, String> videoParams = new HashMap<>();
                // The preview flag is passed to the listener as a string, for example "true".
                videoParams.put("isPreview", "" + loader.playResource.getArgs().isPreview());
                eventForwarder.onVideoPrepared(definitions, videoParams);
                List<PlayResource.Subtitle> subtitles = resource.getArgs().getSubtitles();
                // The offset given to the subtitle paths is the resource's head length plus its
                // length.
                long headLength = resource.getArgs().getHeadLength() + resource.getArgs().getLength();
                // With subtitles and a positive head length, the subtitle is downloaded first and
                // PlayUrlSubscriber starts playback on the main thread. With subtitles only, the
                // first subtitle URL is used as it stands; with none, the playlist plays alone.
                if (subtitles != null && subtitles.size() > 0 && resource.getArgs().getHeadLength() > 0) {
                    ResourceLoader subtitleLoader = (ResourceLoader) mPresenter;
                    subtitleLoader.downloadSubtitle(subtitleLoader.playResource)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new PlayUrlSubscriber(this, m3u8Item, headLength));
                } else if (subtitles != null && subtitles.size() > 0) {
                    ((ExoPlayerView) mMediaPlayerView).playWithSubtitle(getApiVersion(), m3u8Item.getUrl(), subtitles.get(0).getUrl(), headLength);
                } else {
                    ((ExoPlayerView) mMediaPlayerView).playPlaylist(getApiVersion(), new String[]{m3u8Item.getUrl()});
                }
            }
        });
    }

    // shows the fingerprint at a random spot after 10 to 20 seconds and hides it again after fingerprintShowUpTime ms
    private void showFingerprint(TextView tvFingerprint, int fingerprintShowUpTime) {
        // mSubscription is replaced on every cycle; release() cancels the pending delay and
        // removes a hide callback that is already posted.
        mSubscription = Observable.just(true)
                .subscribeOn(Schedulers.io())
                .delay((long) (10 + Math.random() * 10), TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SubscriberProcessor<Boolean>() {
                    // Runs on the main thread after the random delay of 10 to 19 whole seconds;
                    // the cast truncates the delay, so 20 is never reached.
                    @Override
                    public void onNext(Boolean aBoolean) {
                        showAtRandomPosition();
                    }

                    public void showAtRandomPosition() {
                        int maxX = ((FrameLayout) tvFingerprint.getParent()).getWidth();
                        int maxY = ((FrameLayout) tvFingerprint.getParent()).getHeight();
                        // The offsets stay within the parent so that the label fits; for a
                        // 1080-wide parent and a 300-wide label, x falls in [0, 780).
                        float randomX = (float) (Math.random() * (maxX - tvFingerprint.getWidth()));
                        float randomY = (float) (Math.random() * (maxY - tvFingerprint.getHeight()));
                        tvFingerprint.setX(randomX);
                        tvFingerprint.setY(randomY);
                        tvFingerprint.setVisibility(VISIBLE);
                        // The hide callback restarts the cycle, so showing, hiding and delaying
                        // repeat until release() unsubscribes and removes the callback.
                        fingerprintHideTask = () -> hideAndShowAgain(tvFingerprint, fingerprintShowUpTime);
                        tvFingerprint.postDelayed(fingerprintHideTask, fingerprintShowUpTime);
                    }

                    // Hiding first and then scheduling the next delay keeps the label invisible
                    // for the whole waiting time.
                    private void hideAndShowAgain(TextView tvFingerprint, int fingerprintShowUpTime) {
                        tvFingerprint.setVisibility(GONE);
                        showFingerprint(tvFingerprint, fingerprintShowUpTime);
                    }
                });
    }

    /**
     * Flips the stored API version between 1 and 2; any value other than 2 becomes 2.
     */
    private void switchEncryptionMode() {
        int version = mResourceService.getApiVersion(getContext());
        mResourceService.saveApiVersion(getContext(), version == 2 ? 1 : 2);
    }

    /**
     * Receives the playlist item to play; PlayUrlSubscriber reaches the player through it.
     */
    public abstract class PlaylistSubscriber extends SubscriberProcessor<M3U8Item> {
        /**
         * Exposes the enclosing player to code holding only the subscriber.
         */
        public final ResourcePlayer resourcePlayer = ResourcePlayer.this;
    }

    /**
     * Wraps the caller's listener: it adds the retry on error 1025, the one-time watermark and
     * fingerprint, and saving the position at the end of playback.
     */
    public final class PlayerEventForwarder implements PlayerEventListener {
        public PlayerEventListener eventListener;
        public boolean watermarkShown;
        public PlayerParam param;
        public PlayResource resource;

        /**
         * Fails at construction when the param has no listener, because every callback forwards to
         * it without a null check.
         */
        public PlayerEventForwarder(PlayerParam playerParam, PlayResource resource) {
            if (playerParam.getPlayerEventListener() == null) {
                throw new RuntimeException("PlayerEventListener cannot null ！");
            }
            
            this.eventListener = playerParam.getPlayerEventListener();
            this.param = playerParam;
            this.resource = resource;
        }

        @Override
        public void onError(ResourceError error) {
            eventListener.onError(error);
            // retry once with the other encryption mode when decoding fails
            if (!isTryLoadResource && error != null && error.getCode() == 1025) {
                Log.e("ENCRYPT_DATA_ERROR", "解码失败");
                // release() resets isTryLoadResource to false, so the flag can only be set after
                // release(). If it were set before release(), the retry guard would be cleared again
                // and every later 1025 error would trigger another reload.
                release();
                // The flipped version must be stored before load() runs, since the retried fetch
                // and the playback read it.
                switchEncryptionMode();
                isTryLoadResource = true;
                // Reloads with the param from the last load() call, so the retry follows the same
                // local, offline or online path as the first attempt.
                load(mParam);
            }
        }

        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            // The watermark and fingerprint are added only on the first ready state seen by this
            // forwarder, and never when it has no resource.
            if (playbackState == Player.STATE_READY && !watermarkShown) {
                if (resource != null) {
                    addWatermark(param, resource);
                    addFingerprint(param);
                }
                watermarkShown = true;
            }

            if (playbackState == Player.STATE_ENDED) {
                // At the end of playback the position is saved in whole seconds, just as in
                // release().
                int position = (int) (((ExoPlayerView) mMediaPlayerView).getPosition() / 1000);
                ResourceLoader loader = (ResourceLoader) mPresenter;
                loader.resourceService.savePosition(loader.context, loader.playerParam.getResNo(), position);
            }
            // The caller is notified after the watermark and the saved position are handled.
            eventListener.onPlayerStateChanged(playWhenReady, playbackState);
        }

        @Override
        public void onVideoPrepared(List<ResourceDefinition> definitions, Map<String, String> ex) {
            eventListener.onVideoPrepared(definitions, ex);
        }

        @Override
        public void onVideoPropertyReady(Map<String, String> ex) {
            eventListener.onVideoPropertyReady(ex);
        }
    }
}
