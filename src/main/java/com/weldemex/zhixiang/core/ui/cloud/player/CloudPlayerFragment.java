/*
 * Hosts the cloud player inside a fragment. initView starts a Helper that binds
 * CloudPlayerService. Playback needs both the connected service (onConnected) and a
 * PlayerParam.Builder from loadPlayer, and whichever arrives second calls startPlayback. The
 * fragment then serves as the control view's listener, turning user actions into service calls. It
 * is also the service callback, pushing playback state, definitions and video size into the
 * control view and on to an optional ICloudPlayCallback. Audio mode shows a cover view in place of
 * the video surface and keeps the service running through stop and destroy.
 */
package com.weldemex.zhixiang.core.ui.cloud.player;

import android.content.Intent;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.LogUtils;
import com.weldemex.cloud.core.entity.ResourceDefinition;
import com.weldemex.cloud.core.entity.ResourceError;
import com.weldemex.cloud.core.entity.ResourceType;
import com.weldemex.cloud.player.entity.PlayerParam;
import com.weldemex.videoplayer.util.MediaEvent;
import com.weldemex.zhixiang.core.bean.event.MessageEvent;
import com.weldemex.zhixiang.core.databinding.FragmentCloudPlayerBinding;
import com.weldemex.zhixiang.core.module.app.service.AppServiceImpl;
import com.weldemex.zhixiang.core.module.app.service.IAppService;
import com.weldemex.zhixiang.core.ui.app.WeldemexApp;
import com.weldemex.zhixiang.core.ui.base.IBasePresenter;
import com.weldemex.zhixiang.core.ui.base.standard.BaseFragment;
import com.weldemex.zhixiang.core.ui.cloud.player.helper.ControllerViewTouchHelper;
import com.weldemex.zhixiang.core.ui.cloud.player.listener.IPlayerControlListener;
import com.weldemex.zhixiang.core.ui.cloud.player.listener.IPlayerStateListener;
import com.weldemex.zhixiang.core.ui.cloud.player.service.Client;
import com.weldemex.zhixiang.core.ui.cloud.player.service.CloudPlayerService;
import com.weldemex.zhixiang.core.ui.cloud.player.service.Helper;
import com.weldemex.zhixiang.core.ui.cloud.player.service.ICloudPlayCallback;
import com.weldemex.zhixiang.core.ui.cloud.player.service.ICloudPlayerService;
import com.weldemex.zhixiang.core.ui.cloud.player.util.ControllerOptions;
import com.weldemex.zhixiang.core.ui.study.course.v2.dialog.PlayerRateChooseDialogFragment;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class CloudPlayerFragment<P extends IBasePresenter> extends BaseFragment<FragmentCloudPlayerBinding, P> implements IPlayerStateListener,
        Client.Callback, IPlayerControlListener, ICloudPlayCallback {
    /**
     * Optional outside listener that gets state changes and definition lists after this fragment
     * has handled them.
     */
    private ICloudPlayCallback mPlayCallback;
    protected IAppService mAppService = new AppServiceImpl();
    protected ICloudPlayerService mService;
    /**
     * Video size from onPlayerPropertyReady, compared in changeScreenLayout; both stay 0 until
     * that metadata arrives.
     */
    private int mVideoHeight;
    private int mVideoWidth;
    private Helper mHelper;
    private View mAudioCover;
    /**
     * In audio mode the player view is not attached, and the service is neither released on
     * destroy nor paused or resumed in onStop/onStart.
     */
    private boolean isAudioOn;
    /**
     * Limit in seconds for the control view; it must be set before startPlayback runs
     * initControlView to take effect.
     */
    private int mLimitTime;
    protected boolean autoPlay = true;
    /**
     * Makes the ready state call onPlayerVideoPrepare at most once per fragment;
     * onPlayerVideoPrepared calls it regardless of this flag.
     */
    private boolean mViewPlayerPrepared;

    /**
     * Kept so a builder given before the service binds is used once onConnected fires.
     */
    private PlayerParam.Builder paramsBuilder;

    @Override
    protected void initView() {
        // Helper binds the service with the application context; the connection arrives later
        // through onConnected.
        mHelper = new Helper(WeldemexApp.app, this, getServiceIntent());
        mHelper.onStart();
    }

    private Intent getServiceIntent() {
        return new Intent(getContext(), CloudPlayerService.class);
    }

    @Override
    public void onConnected(ICloudPlayerService service) {
        mService = service;
        // Does nothing if loadPlayer has not supplied parameters yet; loadPlayer then starts
        // playback itself.
        startPlayback();
    }

    @Override
    public void onDisconnected() {

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // The title shows in landscape only; portrait clears it.
            getBinding().playerControlView.setToolbarTitle(getTaskTitle());
        }else {
            getBinding().playerControlView.setToolbarTitle("");
        }
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // The rate option is offered only when the app service reports speed playback support; the
        // screen option is always on.
        setControlViewOptions(new ControllerOptions.Builder()
                .addOption("rate", mAppService.isSupportMediaSpeedPlayback())
                .addOption("screen", true));
    }

    protected void setContainerView(View view) {
        // The container is emptied first, so a null view just clears it. Otherwise the view is
        // detached from any previous parent, since Android throws when adding a child that already
        // has a parent.
        getBinding().flPlayerContainer.removeAllViews();
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
            getBinding().flPlayerContainer.addView(view);
            getBinding().flPlayerContainer.setVisibility(View.VISIBLE);
        }
    }

    protected void setAudioCoverView(View view) {
        // The cover replaces whatever the audio container held and makes the container visible.
        getBinding().flAudioContainer.removeAllViews();
        getBinding().flAudioContainer.addView(view);
        getBinding().flAudioContainer.setVisibility(View.VISIBLE);
    }

    private void initControlView() {
        // Needs mService; startPlayback calls this only after checking it is bound.
        getBinding().playerControlView.setPlayerView(mService.getPlayer());
        getBinding().playerControlView.setVisibility(View.VISIBLE);
        getBinding().playerControlView.setLimitTime(mLimitTime);
        getBinding().playerControlView.setDefaultCurrentDefinitionName(ResourceDefinition.VIDEO_4K.name());
        getBinding().playerControlView.showControllerBar(true);
        // In audio mode the player view stays out of the container; setAudioOn(false) attaches it
        // later.
        if (!isAudioOn) {
            setContainerView(mService.getPlayer());
        }
    }

    public void setControlViewOptions(ControllerOptions.Builder options) {
        getBinding().playerControlView.setControllerOptions(options.build());
        getBinding().playerControlView.setControllerListener(this);
    }

    public void loadPlayer(PlayerParam.Builder paramsBuilder) {
        this.paramsBuilder = paramsBuilder;
        // If the service is not bound yet, onConnected starts playback with this builder.
        if (mService != null) {
            startPlayback();
        }
    }

    public void setMediaType(ResourceType type) {
        getBinding().playerControlView.setMediaType(type);
    }

    @Override
    public void onDestroyView() {
        getBinding().playerControlView.destroy();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The service is released only outside audio mode, so audio can go on after the fragment
        // is gone. The callback is removed in both cases so this fragment stops receiving events.
        if (mService != null && !isAudioOn) {
            mService.release();
        }
        if (mService != null) {
            mService.removeCallback(this);
        }
    }

    public void destoryService() {
        if (mService != null) {
            mService.release();
        }
        // Unbinds through the helper and then stops the service, which ends playback even in audio
        // mode.
        mHelper.onStop();
        this.getContext().stopService(this.getServiceIntent());
    }

    // Playback states: 1 idle, 2 buffering, 3 ready, 4 ended
    @Override
    public void onStart() {
        super.onStart();
        if (mService != null && !isAudioOn) {
            // On return to the foreground, a ready player resumes and an idle or ended one is kept
            // paused; buffering is left alone.
            if (getBinding().playerControlView.getPlaybackState() == 3) {
                play();
            } else if (getBinding().playerControlView.getPlaybackState() == 4 ||
                    getBinding().playerControlView.getPlaybackState() == 1) {
                pause();
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mService != null && !isAudioOn) {
            // Only a ready player is paused on leaving the foreground, and only outside audio
            // mode.
            if (getBinding().playerControlView.getPlaybackState() == 3) {
                pause();
            }
        }
    }

    protected void setAudioOn(boolean audioOn) {
        isAudioOn = audioOn;
        if (mAudioCover != null) {
            // Nothing changes when no cover is set. Turning audio off reattaches the player view
            // only if the container is empty and the service is bound.
            if (isAudioOn) {
                setAudioCoverView(mAudioCover);
            } else if (getBinding().flPlayerContainer.getChildCount() == 0 && mService != null) {
                setContainerView(mService.getPlayer());
            }
        }
    }

    protected void setAudioCover(View view) {
        mAudioCover = view;
    }

    public long getCurrentPosition() {
        // These getters return 0 or false until the service is bound.
        return mService != null ? mService.getTime() : 0;
    }

    public boolean isPlaying() {
        return mService != null && mService.isPlaying();
    }

    public long getVideoLength() {
        return mService != null ? mService.getLength() : 0;
    }

    public void setSeekPosition(long position) {
        if (mService != null) {
            // The position is cast to int for the service; values above Integer.MAX_VALUE wrap.
            mService.seek((int) position);
        }
    }

    public void setSeekDuration(long duration){
        if (mService != null) {
            // Relative seek: at 30000 with duration -10000 the target is 20000, and the sum is
            // passed on as computed.
            mService.seek((int) (getCurrentPosition() + duration));
        }
    }

    public void setRate(float rate) {
        if (mService != null) {
            mService.setRate(rate);
        }
    }

    public void setRateView(float rate) {
        // Updates the rate label and then applies the rate; setRate alone leaves the label
        // unchanged.
        getBinding().playerControlView.updateRateView(rate);
        setRate(rate);
    }

    public void setPictureInPictureViewVisibility(boolean show){
        getBinding().playerControlView.setPictureInPictureViewVisibility(show);
    }

    public void stop() {
        if (mService != null) {
            // Pauses rather than stopping or releasing the player.
            pause();
        }
    }

    public void pause() {
        if (mService != null) {
            mService.pause();
        }
    }

    public void setAutoPlay(boolean auto) {
        autoPlay = auto;
        // Turning auto-play off pauses current playback; turning it on does not start it.
        if (!auto && isPlaying()) {
            pause();
        }
    }

    public void play() {
        if (mService != null) {
            mService.play();
        }
    }

    @Override
    public void onControlPlayerProgressChanging(int progress) {
    }

    @Override
    public void onPlayerPrepare() {
        // A new touch helper is attached each time the player reports it is prepared.
        ControllerViewTouchHelper helper = new ControllerViewTouchHelper(getActivity());
        getBinding().playerControlView.setControllerViewTouchHelper(helper);
    }

    public int getPlayLastPosition() {
        return getBinding().playerControlView.getNaturalSeekProgress();
    }

    public void setPlayLastPosition(int time) {
        // The time is divided by 1000 before it reaches the control view, e.g. 65000 becomes 65,
        // with the remainder dropped.
        getBinding().playerControlView.setNaturalMediaPosition(time / 1000);
    }

    public void setSeekToDropForwardEnable(boolean enable){
        getBinding().playerControlView.setSeekToDropForwardEnable(enable);
    }

    public void setSeekEnable(boolean enable){
        getBinding().playerControlView.setSeekEnable(enable);
    }

    protected void setCached(boolean cached) {
        getBinding().playerControlView.setCached(cached);
    }

    @Override
    public void onControlSeek(int position) {
        if (mService != null){
            mService.seek(position);
        }
    }

    @Override
    public void onControlSeekToDropForward(int time) {

    }

    @Override
    public void onControlChangeScreen(int screen) {
        changeScreenLayout(screen);
    }

    @Override
    public void onControlChangeOverlay(boolean show) {

    }

    @Override
    public void onControlPictureInPicture(boolean open) {

    }

    protected void changeScreenLayout(int screen) {
        // Skipped when the fragment's view is detached. Otherwise it posts an event with code 5
        // whose payload is true when the height exceeds the width; for example, 720 wide by 1280
        // high gives true.
        if (getView().getParent() == null) {
            return;
        }
        EventBus.getDefault().post(new MessageEvent<>(mVideoHeight > mVideoWidth, 5));
    }

    @Override
    public void onControlPlayStatusChange(boolean status) {
        // Pause is called even without a service; pause checks for it itself.
        if (status && mService != null) {
            play();
        } else {
            pause();
        }
    }

    @Override
    public void onControlChangeRate(float rate) {
        // Opens a rate picker, and the picked value goes through setRateView so the label and the
        // player stay in step.
        new PlayerRateChooseDialogFragment()
                .setOnEventListener(rate1 -> setRateView(rate1))
                .show(getChildFragmentManager());
    }

    @Override
    public void onControlChangePlaySource(ResourceDefinition definition) {
        switchDefinition(definition);
    }

    public void switchDefinition(ResourceDefinition definition) {
        if (mService != null) {
            mService.switchDefinition(definition);
        }
    }

    public void switchDefinitionView(ResourceDefinition definition) {
        // Updates the definition list label first, then asks the service to switch.
        getBinding().playerControlView.updateDefinitionListView(definition.name());
        switchDefinition(definition);
    }

    @Override
    public void onControlChangePage(boolean isPre) {
        // True moves to the previous page and false to the next; both need a bound service.
        if (isPre && mService != null) {
            mService.prevPage();
        } else if (mService != null) {
            mService.nextPage();
        }
    }

    protected void startPlayback() {
        // Needs parameters, a bound service and a live binding; it is called from onConnected and
        // loadPlayer, whichever supplies the last piece.
        if (paramsBuilder == null || mService == null || getBinding() == null) {
            return;
        }
        initControlView();
        mService.addCallback(this);
        // The callback is registered before loading, so state changes from the load reach this
        // fragment.
        mService.loadPlayer(paramsBuilder);
    }

    public void setPlayerCallback(ICloudPlayCallback playerCallback) {
        mPlayCallback = playerCallback;
    }

    public void setLimitTime(int second) {
        mLimitTime = second;
    }

    @Override
    public void onPlayerPrepared(String address) {
        onPlayerPrepare();
        // Resets the shown position time for the newly prepared source.
        getBinding().playerControlView.resetCurrentPositionTime();
    }

    @Override
    public void onPlayerVideoPrepare() {

    }

    @Override
    public void onPlayerError(ResourceError error) {
        // Errors are only logged with code, message and trace id; nothing is shown to the user
        // here.
        LogUtils.e("qiqiuyun-player", "Error Code: " + error.getCode());
        LogUtils.e("qiqiuyun-player", "Error Message: " + error.getMessage());
        LogUtils.e("qiqiuyun-player", "Error TraceId: " + error.getTraceId());
    }

    @Override
    public void onPlayerPlaying() {

    }

    @Override
    public void onPlayerFinish() {

    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        LogUtils.d("playWhenReady:" + playWhenReady + ",playbackState:" + playbackState);
        // The control view gets every state first; the switch then adjusts the loading indicator
        // and progress.
        getBinding().playerControlView.setPlayWhenReady(playWhenReady);
        getBinding().playerControlView.setPlaybackState(playbackState);
        switch (playbackState) {
            // Ended: the loading indicator is hidden, the controls are shown, the shown time is
            // reset and onPlayerFinish runs.
            case 4:
                getBinding().playerControlView.setVisibility(View.VISIBLE);
                getBinding().pdLoading.setVisibility(View.GONE);
                getBinding().playerControlView.resetCurrentPositionTime();
                onPlayerFinish();
                break;
            // Buffering: progress freezes and the loading indicator shows.
            case 2:
                getBinding().playerControlView.updateMediaBufferState();
                getBinding().playerControlView.pauseMediaProgress();
                getBinding().pdLoading.setVisibility(View.VISIBLE);
                break;
            // Ready: progress updates resume and the loading indicator hides.
            case 3:
                getBinding().pdLoading.setVisibility(View.GONE);
                getBinding().playerControlView.updateMediaProgress();
                onPlayerPlaying();
                if (!mViewPlayerPrepared) {
                    onPlayerVideoPrepare();
                    mViewPlayerPrepared = true;
                }
                break;
            // Idle and any other state only update the control view's state fields.
            default:
        }
        // The outside callback gets every state after the local handling.
        if (mPlayCallback != null) {
            mPlayCallback.onPlayerStateChanged(playWhenReady, playbackState);
        }
    }

    @Override
    public void onPlayerVideoPrepared(List<ResourceDefinition> definitionList, Map<String, String> parameters) {
        // Skipped when the control view binding is gone.
        if (getBinding().playerControlView == null) {
            return;
        }
        onPlayerVideoPrepare();
        getBinding().playerControlView.setResourceDefinition(definitionList);
        if (mPlayCallback != null) {
            mPlayCallback.onPlayerVideoPrepared(definitionList, parameters);
        }
    }

    @Override
    public void onMediaEvent(MediaEvent mediaEvent) {

    }

    @Override
    public void onMediaPlayerEvent(MediaEvent mediaEvent) {

    }

    @Override
    public void onPlayerPropertyReady(Map<String, String> meta) {
        try {
            // Height and width come as strings. A missing or non-numeric value throws, gets logged
            // and leaves the earlier value, so the height can update while the width does not.
            mVideoHeight = Integer.parseInt(meta.get("height"));
            mVideoWidth = Integer.parseInt(meta.get("width"));
        } catch (Exception e) {
            LogUtils.d(TAG, "onPlayerPropertyReady: " + e.getMessage());
        }
    }

    protected void setVideoSize(int width, int height) {
        // Sets the fragment root's size in pixels; the view and its layout params must already
        // exist.
        ViewGroup.LayoutParams layoutParams = getView().getLayoutParams();
        layoutParams.height = height;
        layoutParams.width = width;
        getView().setLayoutParams(layoutParams);
    }

    protected String getTaskTitle() {
        // Empty by default, so the landscape toolbar title is blank unless a subclass overrides
        // this.
        return "";
    }
}
