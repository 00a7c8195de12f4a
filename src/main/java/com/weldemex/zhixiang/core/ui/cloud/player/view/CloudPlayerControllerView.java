/*
 * Sits as an overlay on a ResourcePlayer: it draws play state, elapsed and total time, buffer and
 * progress, and turns taps, drags and gestures into calls on an IPlayerControlListener. A
 * self-reposting Runnable refreshes the progress bar while the player is meant to play, and a
 * main-looper Handler hides the controls after a timeout. Player state is not read from the
 * player; it is pushed in through setPlayWhenReady, setPlaybackState, setFullScreen and the option
 * setters. Most of these only store values, so setMediaType, which re-renders every control,
 * should come after options and full-screen state are set. A trial limit clamps seeking and shows
 * a one-shot dialog, and a drop-forward mode keeps forward seeks at or below the furthest position
 * reached by normal playback.
 */
package com.weldemex.zhixiang.core.ui.cloud.player.view;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import com.blankj.utilcode.util.ActivityUtils;
import com.weldemex.cloud.core.entity.ResourceDefinition;
import com.weldemex.cloud.core.entity.ResourceType;
import com.weldemex.cloud.player.view.ResourcePlayer;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.ui.cloud.player.gesture.SimpleGestureListener;
import com.weldemex.zhixiang.core.ui.cloud.player.helper.ControllerViewTouchHelper;
import com.weldemex.zhixiang.core.ui.cloud.player.listener.IPlayerControlListener;
import com.weldemex.zhixiang.core.ui.cloud.player.listener.SimplePlayerControlListener;
import com.weldemex.zhixiang.core.ui.cloud.player.util.ControllerOptions;
import com.weldemex.zhixiang.core.ui.widget.dialog.ESAlertDialog;
import com.weldemex.zhixiang.core.util.AppUtil;
import com.weldemex.zhixiang.core.util.StringUtilsEx;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CloudPlayerControllerView extends FrameLayout {

    private         Context                          mContext;
    private         ResourcePlayer                   mPlayerView;
    private         ResourceType                     mMediaType;
    private         LinkedHashMap<String, ResourceDefinition> mResourceDefinitionMap;
    private static final String                      TAG                = "PlayerControlView";
    /**
     * Delay in milliseconds for auto-hiding the overlay; also the default timeout when the overlay
     * is shown.
     */
    private static final int                         DEFAULT_TIMEOUT_COUNT = 5000;
    // playback states as reported by the player
    private static final int                         STATE_IDLE         = 1;
    private static final int                         STATE_ENDED        = 4;
    private boolean isAttachedToWindow;
    /**
     * The progress tick delay is divided by this, so a faster rate refreshes more often.
     */
    private float                   mCurrentRate       = 1.0f;
    private String                  mCurrentDefinitionName;
    private boolean                 mPlayWhenReady;
    private int                     mPlaybackState;
    private int                     mCurrentPositionTime;
    private int                     mSecProcess;
    /**
     * Furthest progress reached by playback rather than by the user; it only grows, and
     * drop-forward seeking cannot pass it.
     */
    private int                     mNaturalSeekProgress;
    // 是否锁定屏幕变量
    protected boolean               mLockCurScreen;
    private boolean mIsFullScreen;
    private LinearLayout            mToolsView;
    private RelativeLayout          mToolbarView;
    private LinearLayout            mToolbarBack;
    private TextView                mToolbarTitle;
    private ImageView               mPlayBtn;
    private TextView                mTimeView;
    private SeekBar                 mProgressView;
    private TextView                mDefinitionListView;
    private TextView                mRateView;
    private ImageView               ivPictureInPicture;
    private ImageView               mScreenChangeView;
    private ImageView               ivLock;
    private CloudSeekChangeBarView  mSeekChangeBarView;
    private IPlayerControlListener   mPlayerControllerListener;
    private Handler                  mHandler;
    private ControllerOptions        mControllerOptions;
    private ControllerViewTouchHelper mControllerViewTouchHelper;
    /**
     * When false, seeks started from the seek info bar are ignored unless drop-forward mode
     * handles them.
     */
    private boolean                  mProgressViewSeekEnable = true;
    private boolean                  mSeekToDropForwardEnable;

    //试看时长
    private int mLimitTime;
    /**
     * Stays true from when the limit dialog is shown until its confirm button is pressed, so
     * repeated triggers show it only once.
     */
    private boolean isLimitDialogShowed;
    private ESAlertDialog mLimitDialog;


    /**
     * True while the user drags the seek bar; updateProgress skips updates during this time so
     * playback ticks do not move the thumb under the finger.
     */
    private boolean isSeekByUser;
    private boolean isShowOverlay;
    private boolean isPictureInPictureMode;
    private boolean isCached;

    public CloudPlayerControllerView(Context context) {
        this(context, null);
    }

    public CloudPlayerControllerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CloudPlayerControllerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        // A final field must be assigned in the constructor, and this runs before the views exist
        // because it only captures a reference to the method.
        updateProgressAction = this::updateMediaProgress;
        initView();
        initData();
        initEvent();
    }

    private void initView() {
        setDescendantFocusability(FOCUS_BEFORE_DESCENDANTS);
        LayoutInflater.from(mContext).inflate(R.layout.cloud_video_controller_layout, this);
        mToolsView = findViewById(R.id.ll_controller_tools);
        mToolbarView = findViewById(R.id.tl_toolbar_layout);
        mToolbarBack = findViewById(R.id.iv_back);
        mToolbarTitle = findViewById(R.id.tv_title);
        mPlayBtn = findViewById(R.id.tv_controller_play);
        mTimeView = findViewById(R.id.tv_controller_time);
        mProgressView = findViewById(R.id.sb_controller_progress);
        mDefinitionListView = findViewById(R.id.tv_controller_definition_list);
        mRateView = findViewById(R.id.tv_controller_rate);
        ivPictureInPicture = findViewById(R.id.ivPictureInPicture);
        mScreenChangeView = findViewById(R.id.cb_controller_screen);
        ivLock = findViewById(R.id.ivLock);
        mSeekChangeBarView = findViewById(R.id.sbview_controller_seekinfo);
        // The Handler is bound to the main looper, so the delayed FADE_OUT hides views on the UI
        // thread; destroy sets it to null, which is why every caller checks it first.
        mHandler = new Handler(Looper.getMainLooper()){
            @Override
            public void handleMessage(@NonNull Message msg) {
                super.handleMessage(msg);
                if (msg.what == FADE_OUT) {
                    hideOverlay();
                }
            }
        };
    }

    private void initData() {
        setControllerOptions(ControllerOptions.getDefault());
    }

    private void initEvent() {
        bindControllerListener();
    }

    private void bindControllerListener() {
        ((View) mPlayBtn.getParent()).setOnClickListener(getPlayClickListener());
        ((View) mRateView.getParent()).setOnClickListener(getRateClickListener());
        ((View) ivPictureInPicture.getParent()).
                setOnClickListener(v -> {
                    hideOverlay();
                    getControllerListener().onControlPictureInPicture(true);
                });
        ((View) mDefinitionListView.getParent()).setOnClickListener(getDefinitionListClickListener());
        ((View) mScreenChangeView.getParent()).
                setOnClickListener(v -> this.changeScreen(!mIsFullScreen));
        mProgressView.setOnSeekBarChangeListener(getOnProgressChangeListener());
        // Each touch on the tool strip restarts the hide countdown, and returning true consumes
        // the event so it does not reach views below.
        mToolsView.setOnTouchListener((v, event) -> {
            hideOverlayDelayed(DEFAULT_TIMEOUT_COUNT);
            return true;
        });
        // Back only leaves full screen; changeScreen does nothing when the view is already in
        // portrait.
        mToolbarBack.setOnClickListener(v -> changeScreen(false));
        ivLock.setOnClickListener(v -> lockTouchLogic());
    }

    /*
    锁定屏幕触摸事件监听
     */
    protected void lockTouchLogic() {
        // Unlocking shows the controls again with the usual timeout. Locking hides everything, the
        // lock icon included; a single tap from the touch helper goes through showOverlay, which
        // shows only the lock icon while locked, so the user can reach it to unlock.
        if (mLockCurScreen) {
            ivLock.setImageResource(R.drawable.ic_player_controller_unlock);
            mLockCurScreen = false;

            // 弹出播放器View
            showOverlay(DEFAULT_TIMEOUT_COUNT);
        } else {
            ivLock.setImageResource(R.drawable.ic_player_controller_lock);
            mLockCurScreen = true;
            // 关闭播放器View
            hideOverlay();
        }

        // Passes the new lock state to the touch helper.
        if (mControllerViewTouchHelper != null) {
            mControllerViewTouchHelper.setLockControl(mLockCurScreen);
        }
    }

    protected OnClickListener getPlayClickListener() {
        return v -> {
            // The button is toggled first, so isSelected() below reads the new state. Because of
            // the STATE_ENDED check, a press after playback ends always asks the listener to play,
            // even if the button ended up deselected.
            updatePlayStatus(!mPlayBtn.isSelected());
            // resume or pausing
            setProgressByPlayStatus(mPlayBtn.isSelected());
            getControllerListener().onControlPlayStatusChange(
                    getPlaybackState() == STATE_ENDED || mPlayBtn.isSelected());
        };
    }

    protected OnClickListener getDefinitionListClickListener() {
        return v -> getControllerListener().onControlChangePlaySource(ResourceDefinition.valueOf(mCurrentDefinitionName));
    }

    protected OnClickListener getRateClickListener() {
        // Always asks for rate 1.0; displayed changes come back through updateRateView.
        return v -> getControllerListener().onControlChangeRate(1.0f);
    }

    private void changeScreen(boolean isFullScreen) {
        // Returns early for an unchanged state, so the listener is never told about an orientation
        // it already has.
        if (mIsFullScreen == isFullScreen) {
            return;
        }
        mIsFullScreen = isFullScreen;
        mScreenChangeView.setSelected(isFullScreen);
        // The lock icon is only offered in full screen.
        ivLock.setVisibility(mIsFullScreen ? VISIBLE : GONE);
        setToolbarViewVisibility();
        setRateViewVisibility();
        setDefinitionViewVisibility();
        getControllerListener().onControlChangeScreen(isFullScreen ?
                            Configuration.ORIENTATION_LANDSCAPE :
                            Configuration.ORIENTATION_PORTRAIT);
    }

    public void updateChangeBarView(final int progress) {
        //都超过试看时长了，还拖动干嘛
        if (mLimitTime > 0 && mLimitTime <= progress) {
            getSeekChangeBarView().showInfo(mLimitTime, getPlayerDuration(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mLimitDialog != null && !mLimitDialog.isVisible() && !isLimitDialogShowed) {
                        isLimitDialogShowed = true;
                        // The dialog is hosted by the top activity's fragment manager, so that
                        // activity has to be an AppCompatActivity.
                        mLimitDialog.show(((AppCompatActivity)ActivityUtils.getTopActivity()).getSupportFragmentManager(), "dialog");
                    }
                }
            });
        } else {
            getSeekChangeBarView().showInfo(progress,
                    getPlayerDuration(), v -> onSeek(progress, true));
        }
    }

    protected SeekBar.OnSeekBarChangeListener getOnProgressChangeListener() {
        return new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                //都超过试看时长了，还拖动干嘛
                if (mLimitTime > 0 && mLimitTime <= progress) {
                    seekBar.setProgress(mLimitTime);
                    updateTime(mLimitTime, seekBar.getMax());
                    getControllerListener().onControlPlayStatusChange(false);
                    if (mLimitDialog != null && !mLimitDialog.isVisible() && !isLimitDialogShowed) {
                        isLimitDialogShowed = true;
                        mLimitDialog.show(((AppCompatActivity)ActivityUtils.getTopActivity()).getSupportFragmentManager(), "dialog");
                    }
                    return;
                }
                isSeekByUser = fromUser;
                mCurrentPositionTime = progress;
                // Only progress set by playback, not by the finger, raises the natural-progress
                // high-water mark.
                if (!isSeekByUser) {
                    setNaturalMediaPosition(progress);
                }
                updateTime(progress, seekBar.getMax());
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                isSeekByUser = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                isSeekByUser = false;
                if (getSeekToDropForwardEnable(seekBar.getProgress())) {
                    seekBar.setProgress(seekBar.getProgress());
                }
                // Releasing the thumb always reaches onSeek with isSeekCall false, so the seek is
                // not blocked by mProgressViewSeekEnable.
                CloudPlayerControllerView.this.onSeek(seekBar.getProgress(), false);
            }
        };
    }

    private void setToolbarViewVisibility() {
        // The toolbar only shows in full screen. When options are set, the show_head_status_bar
        // option must also be on.
        boolean isEnable = mControllerOptions == null ? mIsFullScreen :
                (mControllerOptions.getOption("show_head_status_bar") && mIsFullScreen);
        mToolbarView.setVisibility(isEnable ? VISIBLE : GONE);
    }

    public void setControllerViewTouchHelper(ControllerViewTouchHelper touchHelper) {
        this.mControllerViewTouchHelper = touchHelper;
        if (mControllerViewTouchHelper == null) {
            return;
        }
        // The helper is given this view and the current lock state so gestures respect a lock set
        // earlier.
        touchHelper.setControllerView(this);
        mControllerViewTouchHelper.setLockControl(mLockCurScreen);
        mControllerViewTouchHelper.setOnGestureControlListener(new SimpleGestureListener() {
            @Override
            public void onSingleTap() {
                showHideOverlay();
            }

            @Override
            public void onDoubleTap() {
                // Toggles playback the same way as the play button, except that it has no special
                // case for the ended state.
                updatePlayStatus(!mPlayBtn.isSelected());
                // resume or pausing
                setProgressByPlayStatus(mPlayBtn.isSelected());
                getControllerListener().onControlPlayStatusChange(mPlayBtn.isSelected());
            }
        });

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        isAttachedToWindow = true;
    }

    @Override
    public void onDetachedFromWindow() {
        isAttachedToWindow = false;
        super.onDetachedFromWindow();
        // Stops the progress loop so it does not keep posting after the view leaves the window;
        // FADE_OUT messages on mHandler are left pending.
        removeCallbacks(updateProgressAction);
    }

    public void showControllerBar(boolean isShow) {
        if (isShow) {
            showOverlay(DEFAULT_TIMEOUT_COUNT);
        } else {
            // Hiding is not immediate: the controls stay visible until the timeout runs out.
            hideOverlayDelayed(DEFAULT_TIMEOUT_COUNT);
        }
    }

    private void setScreenChangeViewVisibility() {
        boolean isEnable = mControllerOptions.getOption("screen");
        ((View) mScreenChangeView.getParent()).setVisibility(isEnable ? VISIBLE : GONE);
    }

    private void setDefinitionViewVisibility() {
        // Only video offers a definition switch; any other media type hides the switch whatever
        // the options say.
        if (mMediaType != ResourceType.VIDEO) {
            ((View) mDefinitionListView.getParent()).setVisibility(GONE);
            return;
        }
        // Visible only when the definition option is on, at least one definition is known and the
        // view is in full screen.
        boolean isEnable = mControllerOptions.getOption("definition") &&
                        mResourceDefinitionMap != null &&
                        !mResourceDefinitionMap.isEmpty() &&
                        mIsFullScreen;
        ((View) mDefinitionListView.getParent()).setVisibility(isEnable ? VISIBLE : GONE);
        //视频播放器针对视频已缓存的优化
        if(isCached){
            mDefinitionListView.setText(R.string.label_player_is_cahed);
            ((View) mDefinitionListView.getParent()).setEnabled(false);
        } else {
            ((View) mDefinitionListView.getParent()).setEnabled(true);
        }
    }

    private void setRateViewVisibility() {
        boolean isEnable = mControllerOptions.getOption("rate") && mIsFullScreen;
        ((View) mRateView.getParent()).setVisibility(isEnable ? VISIBLE : GONE);
    }

    public void updatePlayStatus(boolean isSelected) {
        // Skips redundant setSelected calls when the state is unchanged.
        if (mPlayBtn.isSelected() == isSelected) {
            return;
        }
        mPlayBtn.setSelected(isSelected);
    }

    public void updateRateView(float rate) {
        mCurrentRate = rate;
        // Displays the float as is, so 1.0 reads "1.0x" and 1.5 reads "1.5x".
        mRateView.setText(rate + "x");
    }

    public void updateDefinitionListView(String currentDefinitionName) {
        if (mResourceDefinitionMap != null && !mResourceDefinitionMap.isEmpty()) {
            // An empty or unknown name falls back to the first map entry; since sortMap orders
            // entries from VIDEO_4K down to SD, that is the highest definition available.
            if (!TextUtils.isEmpty(currentDefinitionName) && mResourceDefinitionMap.containsKey(currentDefinitionName)) {
                mCurrentDefinitionName = currentDefinitionName;
            } else {
                Map.Entry<String, ResourceDefinition> next = mResourceDefinitionMap.entrySet().iterator().next();
                mCurrentDefinitionName = next.getValue().name();
            }
            // Does nothing when no definitions are known, so mCurrentDefinitionName keeps whatever
            // was set before.
            mDefinitionListView.setText(
                    StringUtilsEx.getDefinitionStringName(
                            mContext, mResourceDefinitionMap.get(mCurrentDefinitionName).name()));
        }
    }

    private void updateTime(int progress, int sum) {
        mTimeView.setText(String.format("%s/%s", StringUtilsEx.secondToString(progress), StringUtilsEx.secondToString(sum)));
    }

    public void updateMediaBufferState() {
        // With no player attached, the buffered bar drops to 0.
        mSecProcess = (int) (getPlayer() == null ? 0 : getPlayer().getBufferedPosition());
        mProgressView.setSecondaryProgress(mSecProcess);
    }

    public void pauseMediaProgress() {
        updatePlayStatus(false);
        removeCallbacks(updateProgressAction);
    }

    private final Runnable updateProgressAction;

    public void updateMediaProgress() {
        // The loop stops while the view is hidden or detached, has no player, or is not meant to
        // play; nothing reposts it until updateMediaProgress is called again.
        if (!isUpdateUI()) {
            return;
        }
        updateMediaBufferState();
        updateProgress(getCurrentPositionTime(), (int) getPlayerDuration());
        // The button is first cleared and is only set again by
        // postDelayedProgressByCurrentRateIndex. Because isUpdateUI required play-when-ready, the
        // button ends selected while the state is neither idle nor ended, and cleared when it is
        // idle or ended.
        updatePlayStatus(false);
        // Drops any queued tick so that calling this from outside the loop never leaves two loops
        // running.
        removeCallbacks(updateProgressAction);
        int playbackState = getPlayer() == null ? STATE_IDLE : getPlaybackState();
        if ((playbackState != STATE_IDLE && playbackState != STATE_ENDED)) {
            postDelayedProgressByCurrentRateIndex();
        }
    }

    private boolean isUpdateUI() {
        return getVisibility() == VISIBLE &&
                isAttachedToWindow &&
                getPlayer() != null &&
                getPlayWhenReady();
    }

    public void resetCurrentPositionTime() {
        mCurrentPositionTime = 0;
    }

    public void updateProgress(int currentPosition, int duration) {
        if (isSeekByUser) {
            return;
        }
        // The max is reset on every tick, so a duration that changes after loading still scales
        // the bar correctly.
        mProgressView.setMax(duration);
        mProgressView.setProgress(currentPosition);
        // The secondary progress is the buffered position mSecProcess.
        mProgressView.setSecondaryProgress(mSecProcess);
        updateTime(currentPosition, duration);
        // Each accepted tick also reaches the listener.
        getControllerListener().onControlPlayerProgressChanging(currentPosition);
    }

    public void setMediaType(ResourceType mediaType) {
        this.mMediaType = mediaType;
        renderViewByOptions();
    }

    public void setResourceDefinition(List<ResourceDefinition> resourceList) {
        LinkedHashMap<String, ResourceDefinition> sourceDefMap = new LinkedHashMap<>();
        for (ResourceDefinition source : resourceList) {
            // Entries are keyed by enum name, and a repeated name keeps the last entry.
            sourceDefMap.put(source.name(), source);
        }
        this.mResourceDefinitionMap = sortMap(sourceDefMap);
        updateDefinitionListView(mCurrentDefinitionName);
    }

    private LinkedHashMap<String, ResourceDefinition> sortMap(LinkedHashMap<String, ResourceDefinition> sourceDefMap) {
        // Sets the display order from highest to lowest; any definition whose name is not in this
        // list is left out of the result.
        List<String> names=  Arrays.asList("VIDEO_4K","VIDEO_2K","SHD", "HD", "SD");
        LinkedHashMap<String, ResourceDefinition> tempMap = new LinkedHashMap<>(sourceDefMap.size());
        for(String key : names) {
            if(sourceDefMap.containsKey(key)) {
                tempMap.put(key, sourceDefMap.get(key));
            }
        }
        return tempMap;
    }

    public LinkedHashMap<String, ResourceDefinition> getResourceDefinitionMap() {
        return mResourceDefinitionMap;
    }

    public void setDefaultCurrentDefinitionName(String name) {
        this.mCurrentDefinitionName = name;
    }

    /**
     * Any value above zero enables the trial limit; it is compared directly with seek bar
     * progress.
     */
    public void setLimitTime(int times) {
        mLimitTime = times;
        //弹窗
        mLimitDialog = ESAlertDialog
                .newInstance("提醒", String.format("试看%d分钟已结束！", times / 60), "确定", null)
                .setConfirmListener(new ESAlertDialog.DialogButtonClickListener() {
                    @Override
                    public void onClick(DialogFragment fragment) {
                        fragment.dismiss();
                        // Clearing the flag lets the dialog appear again the next time the limit
                        // is reached.
                        isLimitDialogShowed = false;
                    }
                })
                ;
    }

    public void setControllerOptions(ControllerOptions options) {
        // Only stores the options; visible controls change on the next renderViewByOptions or
        // visibility update.
        this.mControllerOptions = options;
    }

    public void setFullScreen(boolean fullScreen) {
        // Unlike changeScreen, this only stores the flag without touching views or the listener;
        // setMediaType then renders it.
        this.mIsFullScreen = fullScreen;
    }

    private void renderViewByOptions() {
        setToolbarViewVisibility();
        setScreenChangeViewVisibility();
        mScreenChangeView.setSelected(mIsFullScreen);
        ivLock.setVisibility(mIsFullScreen ? VISIBLE : GONE);
        setRateViewVisibility();
        setDefinitionViewVisibility();
        // Passing true lets platform support and the show_pip option (default false) alone decide
        // whether the button shows.
        setPictureInPictureViewVisibility(true);
        // Seeking is on unless the seek option turns it off.
        mProgressView.setEnabled(mControllerOptions.getOption("seek", true));
    }

    public void setPictureInPictureMode(boolean pictureInPictureMode) {
        isPictureInPictureMode = pictureInPictureMode;
    }

    public void setPictureInPictureViewVisibility(boolean pictureInPictureMode) {
        boolean isEnable = pictureInPictureMode &&
                AppUtil.isSupportPictureInPicture(getContext()) &&
                mControllerOptions.getOption("show_pip", false);
        ((View) ivPictureInPicture.getParent()).setVisibility(isEnable ? VISIBLE : GONE);
    }

    public void setProgressByPlayStatus(boolean isSelected) {
        if (isSelected) {
            int playbackState = getPlaybackState();
            if (playbackState == STATE_ENDED) {
                // Resuming after the end sets the cached position to 0 before the progress loop
                // starts.
                resetCurrentPositionTime();
            }
            updateMediaProgress();
        } else {
            pauseMediaProgress();
        }
    }

    public IPlayerControlListener getControllerListener() {
        // Creates a do-nothing listener on first use, so callers never need to check for null
        // before invoking callbacks.
        if (mPlayerControllerListener == null) {
            mPlayerControllerListener = new SimplePlayerControlListener() {
            };
        }
        return mPlayerControllerListener;
    }

    public void setControllerListener(IPlayerControlListener controllerListener) {
        this.mPlayerControllerListener = controllerListener;
    }

    public void setPlayerView(ResourcePlayer playerView) {
        mPlayerView = playerView;
    }

    public ResourcePlayer getPlayer() {
        return mPlayerView;
    }

    public long getPlayerDuration() {
        // Calls the player directly, so it needs setPlayerView to have been called and destroy not
        // to have run.
        return getPlayer().getDuration();
    }

    public boolean getPlayWhenReady() {
        return mPlayWhenReady;
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        mPlayWhenReady = playWhenReady;
        // Keeps the play button in step with the flag pushed in from outside.
        updatePlayStatus(playWhenReady);
    }

    public int getPlaybackState() {
        return mPlaybackState;
    }

    public void setPlaybackState(int playbackState) {
        mPlaybackState = playbackState;
    }

    public void setToolbarTitle(String toolbarTitle) {
        if (mToolbarTitle != null) {
            mToolbarTitle.setText(toolbarTitle);
        }
    }

    private void showHideOverlay() {
        if (isShowOverlay) {
            hideOverlay();
        } else {
            showOverlay(DEFAULT_TIMEOUT_COUNT);
        }
    }

    private void showOverlay(int timeOutCount) {
        isShowOverlay = true;
        // The lock icon shows only in full screen and outside picture-in-picture.
        ivLock.setVisibility((mIsFullScreen && !isPictureInPictureMode) ? VISIBLE : GONE);
        // In picture-in-picture or while locked, the tools stay hidden and the listener is not
        // told that the overlay is showing.
        if (!isPictureInPictureMode && !mLockCurScreen) {
            mToolsView.setVisibility(VISIBLE);
            setToolbarViewVisibility();
            getControllerListener().onControlChangeOverlay(true);
        }

        if (mHandler != null) {
            mHandler.removeMessages(FADE_OUT);
        }

        // A timeout of zero or less leaves the controls up until something hides them.
        if (timeOutCount > 0) {
            hideOverlayDelayed(timeOutCount);
        }

    }

    private static final int FADE_OUT = 1;

    private void hideOverlayDelayed(int timeOutCount) {
        if (mHandler != null) {
            // Only one hide can be pending at a time; a new request replaces the earlier
            // countdown.
            mHandler.removeMessages(FADE_OUT);
            Message msg = mHandler.obtainMessage(FADE_OUT);
            mHandler.sendMessageDelayed(msg, timeOutCount);
        }
    }

    private void hideOverlay() {
        isShowOverlay = false;
        // INVISIBLE keeps the layout space, so the surrounding views do not shift when the
        // controls hide.
        mToolsView.setVisibility(INVISIBLE);
        mToolbarView.setVisibility(INVISIBLE);
        ivLock.setVisibility(INVISIBLE);

        if (mHandler != null) {
            mHandler.removeMessages(FADE_OUT);
        }
        // The listener is told on every hide, even when the controls were already hidden.
        getControllerListener().onControlChangeOverlay(false);
    }

    private void postDelayedProgressByCurrentRateIndex() {
        mCurrentPositionTime++;
        // The tick delay shrinks as the rate grows: rate 2.0 gives 500 ms and rate 0.5 gives 2000
        // ms.
        long delayMillis = (long) (1000 / mCurrentRate);
        updatePlayStatus(mPlayWhenReady);
        postDelayed(updateProgressAction, delayMillis);
    }

    public int getCurrentPositionTime() {
        mCurrentPositionTime = (int) getPlayer().getCurrentPosition();
        // Reports 0 when the duration is not yet known (zero or negative) or the player returns a
        // negative position.
        if (getPlayerDuration() <= 0 || mCurrentPositionTime < 0) {
            mCurrentPositionTime = 0;
        }
        return mCurrentPositionTime;
    }

    public void onSeek(int progress, boolean isSeekCall) {
        // In drop-forward mode a forward seek past the natural mark goes only to that mark: with
        // the mark at 120, a drag to 300 sends onControlSeekToDropForward(120), while a drag to 60
        // sends onControlSeek(60).
        if (getSeekToDropForwardEnable(progress)) {
            if (progress > mNaturalSeekProgress) {
                getControllerListener().onControlSeekToDropForward(mNaturalSeekProgress);
            } else {
                getControllerListener().onControlSeek(progress);
            }
        } else if (mProgressViewSeekEnable || !isSeekCall) {
            // progress bar operation callback
            getControllerListener().onControlSeek(progress);
        }
    }

    public CloudSeekChangeBarView getSeekChangeBarView() {
        return mSeekChangeBarView;
    }

    private boolean getSeekToDropForwardEnable(int progress) {
        return mSeekToDropForwardEnable;
    }

    public int getNaturalSeekProgress() {
        return mNaturalSeekProgress;
    }

    public void setSeekToDropForwardEnable(boolean seekEnable) {
        // This flag alone decides drop-forward mode; getSeekToDropForwardEnable returns it
        // whatever progress is passed in.
        mSeekToDropForwardEnable = seekEnable;
    }

    public void setSeekEnable(boolean seekEnable) {
        mProgressViewSeekEnable = seekEnable;
        // Disables both dragging the bar and seeks started from the seek info bar.
        mProgressView.setEnabled(seekEnable);
    }

    public void setNaturalMediaPosition(long positionTime) {
        // Raises the mark only when the new position is higher. A value outside int range makes
        // Integer.parseInt throw NumberFormatException.
        if (Integer.parseInt(String.valueOf(positionTime)) > mNaturalSeekProgress) {
            mNaturalSeekProgress = Integer.parseInt(String.valueOf(positionTime));
        }
    }

    public void setCached(boolean isCached) {
        // Read by setDefinitionViewVisibility, so it takes effect on the next render.
        this.isCached = isCached;
    }

    public void destroy() {
        // Cancels any pending hide; after the handler is set to null, the overlay methods skip all
        // timing work.
        if (mHandler != null) {
            mHandler.removeMessages(FADE_OUT);
            mHandler = null;
        }

        if (mPlayerView != null) {
            // Releases the player owned by this view, so it must not be used after destroy.
            mPlayerView.release();
            mPlayerView = null;
        }
    }

}
