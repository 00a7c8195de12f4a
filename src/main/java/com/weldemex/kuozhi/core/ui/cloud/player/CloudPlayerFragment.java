/*
 * Hosts a player that lives in a bound service, wiring its view and state to a player control
 * view. initView starts a Helper whose connection callback, onConnected, stores the service;
 * loadPlayer stores the parameter builder, and startPlayback runs only once both exist, so
 * whichever arrives second triggers playback. Player callbacks update the control bar and loading
 * indicator, while control-bar callbacks are forwarded to the service. In audio mode the player
 * view is not attached, and lifecycle handling leaves playback running instead of pausing or
 * releasing it.
 */
package com.weldemex.kuozhi.core.ui.cloud.player;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.LogUtils;
import com.weldemex.cloud.core.entity.ResourceDefinition;
import com.weldemex.cloud.core.entity.ResourceError;
import com.weldemex.cloud.core.entity.ResourceType;
import com.weldemex.cloud.player.entity.PlayerParam;
import com.weldemex.kuozhi.core.databinding.FragmentCloudPlayerBinding;
import com.weldemex.kuozhi.core.ui.app.WeldemexApp;
import com.weldemex.kuozhi.core.ui.base.IBasePresenter;
import com.weldemex.kuozhi.core.ui.base.standard.BaseFragment;
import com.weldemex.kuozhi.core.ui.cloud.player.helper.ControllerViewTouchHelper;
import com.weldemex.kuozhi.core.ui.cloud.player.listener.IPlayerControlListener;
import com.weldemex.kuozhi.core.ui.cloud.player.listener.IPlayerStateListener;
import com.weldemex.kuozhi.core.ui.cloud.player.service.Client;
import com.weldemex.kuozhi.core.ui.cloud.player.service.CloudPlayerService;
import com.weldemex.kuozhi.core.ui.cloud.player.service.Helper;
import com.weldemex.kuozhi.core.ui.cloud.player.service.ICloudPlayCallback;
import com.weldemex.kuozhi.core.ui.cloud.player.service.ICloudPlayerService;
import com.weldemex.kuozhi.core.ui.cloud.player.util.ControllerOptions;
import com.weldemex.videoplayer.util.MediaEvent;

import java.util.List;
import java.util.Map;

public class CloudPlayerFragment<P extends IBasePresenter> extends BaseFragment<FragmentCloudPlayerBinding, P>
        implements IPlayerStateListener, Client.Callback, IPlayerControlListener, ICloudPlayCallback {
    /**
     * When true, the player view is not placed in the container, and onStart, onPause and
     * onDestroy leave the service playing.
     */
    private boolean isAudioOn;
    /**
     * Ensures onPlayerVideoPrepare is run from the ready state only the first time it is reached.
     */
    private boolean mViewPlayerPrepared;
    /**
     * Held until the service connects, then handed to the service in startPlayback.
     */
    private PlayerParam.Builder paramsBuilder;
    private View mAudioCover;
    private Helper mHelper;

    /**
     * Null until onConnected; every call into the service checks it first.
     */
    protected ICloudPlayerService mService;

    @Override
    protected void initView() {
        // The Helper is given the application context and this fragment as its connection
        // callback.
        mHelper = new Helper(WeldemexApp.app, this, getServiceIntent());
        mHelper.onStart();
    }

    private Intent getServiceIntent() {
        return new Intent(getContext(), CloudPlayerService.class);
    }

    @Override
    public void onConnected(ICloudPlayerService service) {
        mService = service;
        startPlayback();
    }

    @Override
    public void onDisconnected() {

    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // The rate and screen controls are enabled, and this fragment becomes the controller
        // listener through setControlViewOptions.
        setControlViewOptions(new ControllerOptions.Builder()
                .addOption("rate", true)
                .addOption("screen", true)
        );
    }

    protected void setContainerView(View view) {
        // The container is always cleared; a null view leaves it empty without changing its
        // visibility.
        getBinding().flPlayerContainer.removeAllViews();

        if (view != null) {
            // A View can have only one parent, so adding a view that is still attached elsewhere
            // would throw IllegalStateException.
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
            getBinding().flPlayerContainer.addView(view);
            getBinding().flPlayerContainer.setVisibility(View.VISIBLE);
        }

    }

    protected void setAudioCoverView(View view) {
        // Replaces any existing cover. Unlike setContainerView, there is no null check here.
        getBinding().flAudioContainer.removeAllViews();
        getBinding().flAudioContainer.addView(view);
        getBinding().flAudioContainer.setVisibility(View.VISIBLE);
    }

    private void initControlView() {
        // Requires mService to be set; it is only reached through startPlayback after its guard.
        getBinding().playerControlView.setPlayerView(mService.getPlayer());
        getBinding().playerControlView.setVisibility(View.VISIBLE);
        getBinding().playerControlView.setDefaultCurrentDefinitionName(ResourceDefinition.SD.name());
        getBinding().playerControlView.showControllerBar(true);

        // In audio mode the player view stays detached until setAudioOn(false) reattaches it.
        if (!isAudioOn) {
            setContainerView(mService.getPlayer());
        }
    }

    public void setControlViewOptions(ControllerOptions.Builder builder) {
        getBinding().playerControlView.setControllerOptions(builder.build());
        getBinding().playerControlView.setControllerListener(this);
    }

    @Override
    public void onMediaPlayerEvent(MediaEvent mediaEvent) {

    }

    @Override
    public void onMediaEvent(MediaEvent mediaEvent) {

    }

    public void loadPlayer(PlayerParam.Builder paramsBuilder) {
        this.paramsBuilder = paramsBuilder;
        // If the service is already connected, playback starts now; otherwise onConnected starts
        // it later.
        if (this.mService != null) {
            startPlayback();
        }
    }

    public void setMediaType(ResourceType resourceType) {
        if (getBinding().playerControlView != null) {
            getBinding().playerControlView.setMediaType(resourceType);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        if (getBinding().playerControlView != null) {
            getBinding().playerControlView.updateControllerConfiguration(newConfig.orientation);
        }
    }

    @Override
    public void onDestroyView() {
        if (getBinding().playerControlView != null) {
            getBinding().playerControlView.destroy();
        }

        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // In audio mode the service keeps playing after the fragment dies, but the callback is
        // always removed so the service stops calling into this fragment.
        if (mService != null && !isAudioOn) {
            mService.release();
        }
        if (mService != null) {
            mService.removeCallback(this);
        }
    }

    /**
     * Releases playback regardless of audio mode, stops the helper, then stops the service itself.
     */
    public void destoryService() {
        if (mService != null) {
            mService.release();
        }
        mHelper.onStop();
        getContext().stopService(getServiceIntent());
    }

    @Override
    public void onStart() {
        super.onStart();

        // 播放状态：1 空闲，3 就绪，4 结束
        if (mService != null && !isAudioOn) {
            if (getBinding().playerControlView != null
                    && getBinding().playerControlView.getPlaybackState() == 3) {
                // Coming back to the foreground, a ready player (state 3) resumes, while an ended
                // (4) or idle (1) player is paused.
                play();
            } else if (getBinding().playerControlView != null
                    && getBinding().playerControlView.getPlaybackState() == 4
                    || getBinding().playerControlView.getPlaybackState() == 1) {
                pause();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Only a ready player is paused; in audio mode playback continues in the background.
        if (mService != null && !isAudioOn) {
            if (getBinding().playerControlView != null
                    && getBinding().playerControlView.getPlaybackState() == 3) {
                pause();
            }
        }
    }

    public void newSetRequestedOrientation(int requestedOrientation) {
        // Takes a Configuration orientation constant and maps it to the ActivityInfo request; any
        // value other than landscape becomes portrait.
        if (requestedOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        } else {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        }
        ((Activity) mContext).setRequestedOrientation(requestedOrientation);
    }

    protected void setAudioOn(boolean is) {
        isAudioOn = is;
        // Without a cover view only the flag changes, and neither container is touched.
        if (mAudioCover != null) {
            if (is) {
                setAudioCoverView(mAudioCover);
            } else if (getBinding().flPlayerContainer != null && getBinding().flPlayerContainer.getChildCount() == 0) {

                // Leaving audio mode reattaches the player view only when the player container has
                // no children.
                if (mService != null) {
                    setContainerView(mService.getPlayer());
                }
            }
        }
    }

    protected void setAudioCover(View view) {
        this.mAudioCover = view;
    }

    public long getCurrentPosition() {
        if (mService != null) {
            // Returns 0 when no service is connected; getVideoLength follows the same rule.
            return mService.getTime();
        }
        return 0;
    }

    public boolean isPlaying() {
        return mService != null && mService.isPlaying();
    }

    public long getVideoLength() {
        if (mService != null) {
            return mService.getLength();
        }
        return 0;
    }

    public void setSeekPosition(long seekPosition) {
        if (mService != null) {
            // Narrowed to int, so positions beyond Integer.MAX_VALUE overflow.
            mService.seek((int) seekPosition);
        }
    }

    public void setRate(float rate) {
        if (mService != null) {
            mService.setRate(rate);
        }
    }

    public void stop() {
        if (mService != null) {
            // Stopping only pauses; the player is not released.
            pause();
        }
    }

    public void pause() {
        if (mService != null) {
            mService.pause();
        }
    }

    public void play() {
        if (mService != null) {
            mService.play();
        }
    }

    @Override
    public void onPlayerPrepare() {
        if (getBinding().playerControlView != null) {
            // A new touch helper is attached on every prepare.
            ControllerViewTouchHelper controllerViewTouchHelper = new ControllerViewTouchHelper(getActivity());
            getBinding().playerControlView.setControllerViewTouchHelper(controllerViewTouchHelper);
        }
    }

    public int getPlayLastPosition() {
        if (getBinding().playerControlView != null) {
            return getBinding().playerControlView.getNaturalSeekProgress();
        }
        return 0;
    }

    public void setPlayLastPosition(int seekPosition) {
        if (getBinding().playerControlView != null) {
            // Integer division by 1000, so 65500 is passed on as 65.
            getBinding().playerControlView.setNaturalMediaPosition(seekPosition / 1000);
        }
    }

    public void setSeekToDropForwardEnable(boolean isEnable) {
        if (getBinding().playerControlView != null) {
            getBinding().playerControlView.setSeekToDropForwardEnable(isEnable);
        }
    }

    public void setSeekEnable(boolean isEnable) {
        if (getBinding().playerControlView != null) {
            getBinding().playerControlView.setSeekEnable(isEnable);
        }
    }

    protected void setCached(boolean cached) {
        if (getBinding().playerControlView != null) {
            getBinding().playerControlView.setCached(cached);
        }
    }

    @Override
    public void onControlSeek(int seekPosition) {
        if (mService != null) {
            mService.seek(seekPosition);
        }
    }

    @Override
    public void onControlSeekToDropForward(int seekPosition) {

    }

    @Override
    public void onControlChangeScreen(int type) {
        newSetRequestedOrientation(type);
    }

    @Override
    public void onControlChangeOverlay(boolean isOverlay) {

    }

    @Override
    public void onControlPlayStatusChange(boolean playStatus) {
        // Without a service the else branch calls pause, which is itself guarded and does nothing.
        if (playStatus && mService != null) {
            play();
        } else {
            pause();
        }
    }

    @Override
    public void onControlChangeRate(float rate) {
        if (mService != null) {
            setRate(rate);
        }
    }

    @Override
    public void onControlPlayerProgressChanging(int currentPosition) {

    }

    @Override
    public void onControlChangePlaySource(ResourceDefinition resourceDefinition) {
        if (mService != null) {
            mService.switchDefinition(resourceDefinition);
        }
    }

    @Override
    public void onControlChangePage(boolean isPrevPage) {
        // true moves to the previous page, false to the next; both do nothing without a service.
        if (isPrevPage) {
            if (mService != null) {
                mService.prevPage();
            }
        } else if (mService != null) {
            mService.nextPage();
        }
    }

    protected void startPlayback() {
        // Runs from both onConnected and loadPlayer; it proceeds only once the builder, service
        // and binding all exist.
        if (paramsBuilder == null
                || mService == null
                || getBinding() == null) {
            return;
        }

        initControlView();
        // The control view is bound to the player and this callback is registered before the
        // service is asked to load.
        mService.addCallback(this);
        mService.loadPlayer(paramsBuilder);
    }

    @Override
    public void onPlayerPrepared(String s) {
        if (getBinding().playerControlView == null) {
            return;
        }
        onPlayerPrepare();
        // Resets the displayed position each time the player reports it is prepared.
        getBinding().playerControlView.resetCurrentPositionTime();
    }

    @Override
    public void onPlayerFinish() {

    }

    @Override
    public void onPlayerError(ResourceError resourceError) {
        // Errors are only logged; no UI state changes.
        LogUtils.e("qiqiuyun-player", "Error Code: " + resourceError.getCode());
        LogUtils.e("qiqiuyun-player", "Error Message: " + resourceError.getMessage());
        LogUtils.e("qiqiuyun-player", "Error TraceId: " + resourceError.getTraceId());
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        if (getBinding().playerControlView == null) {
            return;
        }
        // The raw flags are forwarded to the control view before the state-specific handling
        // below.
        getBinding().playerControlView.setPlayWhenReady(playWhenReady);
        getBinding().playerControlView.setPlaybackState(playbackState);
        switch (playbackState) {
            case 2:
                // 缓冲中
                getBinding().playerControlView.updateMediaBufferState();
                getBinding().playerControlView.pauseMediaProgress();
                getBinding().pdLoading.setVisibility(View.VISIBLE);
                break;
            case 3:
                // 就绪
                getBinding().pdLoading.setVisibility(View.GONE);
                getBinding().playerControlView.updateMediaProgress();
                // onPlayerPlaying runs on every ready transition, while onPlayerVideoPrepare runs
                // only on the first.
                onPlayerPlaying();
                if (!mViewPlayerPrepared) {
                    onPlayerVideoPrepare();
                    mViewPlayerPrepared = true;
                }
                break;
            case 4:
                // 播放结束
                getBinding().playerControlView.setVisibility(View.VISIBLE);
                getBinding().pdLoading.setVisibility(View.GONE);
                getBinding().playerControlView.resetCurrentPositionTime();
                onPlayerFinish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onPlayerVideoPrepare() {

    }

    @Override
    public void onPlayerPageChanged(int currentPage, int totalPage) {

    }

    @Override
    public void onPlayerVideoPrepared(List<ResourceDefinition> resourceDefinitions, Map<String, String> map) {
        if (getBinding().playerControlView == null) {
            return;
        }
        // Not gated by mViewPlayerPrepared, so onPlayerVideoPrepare can run both here and on the
        // first ready state.
        onPlayerVideoPrepare();
        getBinding().playerControlView.setResourceDefinition(resourceDefinitions);
    }

    protected void setVideoSize(int width, int height) {
        // Resizes the fragment's root view, so it requires the view to have been created.
        ViewGroup.LayoutParams layoutParams = getView().getLayoutParams();
        layoutParams.height = height;
        layoutParams.width = width;
        getView().setLayoutParams(layoutParams);
    }

    @Override
    public void onPlayerPlaying() {

    }
}
