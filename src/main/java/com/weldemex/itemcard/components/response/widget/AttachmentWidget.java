/*
 * Shows one attachment in one of three layouts, picked by item type: a video with an inline player
 * and controller, an audio row with a play button and seek bar, or a plain file row with an icon
 * and conversion status. Playback is set up on the first play tap. The widget dispatches a
 * "resource" event through Bridge with the global id and file name, reads "resNo" and "token" from
 * the callback map into a PlayerParam, then releases and loads the player. For fullscreen video,
 * the controller's screen option stores this attachment's global id in MMKV and requests a
 * rotation. onConfigurationChanged in the matching widget then moves the video container between
 * its original slot and the activity content view. The bindings exist only after setData has run.
 */
package com.weldemex.itemcard.components.response.widget;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.ContentFrameLayout;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.android.exoplayer2.Player;
import com.weldemex.cloud.core.entity.ResourceDefinition;
import com.weldemex.cloud.player.entity.PlayerParam;
import com.weldemex.cloud.player.listener.PlayerEventListener;
import com.weldemex.cloud.player.view.ResourcePlayer;
import com.weldemex.itemcard.R;
import com.weldemex.itemcard.bean.Attachment;
import com.weldemex.itemcard.databinding.ItemAttachmentAudioLayoutBinding;
import com.weldemex.itemcard.databinding.ItemAttachmentNormalLayoutBinding;
import com.weldemex.itemcard.databinding.ItemAttachmentVideoLayoutBinding;
import com.weldemex.itemcard.listener.PlayerControlListener;
import com.weldemex.itemcard.rxbus.Bridge;
import com.weldemex.itemcard.rxbus.listener.CallBackListener;
import com.weldemex.itemcard.services.AttachmentAudioPlayerService;
import com.weldemex.zhixiang.core.ui.cloud.player.util.ControllerOptions;
import com.weldemex.itemcard.view.PlayerControlView;
import com.gyf.immersionbar.ImmersionBar;
import com.tencent.mmkv.MMKV;

import java.util.List;
import java.util.Map;

public class AttachmentWidget extends LinearLayout {
    /**
     * Set true only by the audio player's onPrepared. Until then, taps take the load branch,
     * seeking is ignored and stopAttachmentPlay does not pause audio.
     */
    boolean isAudioLoaded;
    /**
     * The last playback state the audio player reported. updateAudioProgress reads it to decide
     * whether to poll again.
     */
    int mCurrentAudioPlayerState;
    ItemAttachmentVideoLayoutBinding mVideoViewBinding;
    /**
     * root, parent and playerLayoutParams are captured together on the first setOrientation call;
     * a null playerLayoutParams means that capture has not happened yet. A null parent makes
     * onConfigurationChanged ignore rotations.
     */
    private ContentFrameLayout root;
    private ViewGroup parent;
    /**
     * Slot of the video container inside parent, recorded just before each portrait-to-landscape
     * request so the container can go back to the same position.
     */
    private int playerViewIndex;
    private ViewGroup.LayoutParams playerLayoutParams;
    private ItemAttachmentAudioLayoutBinding mAudioViewBinding;
    private ItemAttachmentNormalLayoutBinding mNormalViewBinding;
    private RelativeLayout mCurrentPlayer;
    private Context mContext;
    private Attachment mAttachment;
    private WidgetPlayerListener mWidgetPlayerListener;
    private AttachmentAudioPlayerService mAudioService;
    /**
     * The progress-polling task, posted on this view. updateAudioProgress removes it before
     * posting it again, so at most one copy is pending.
     */
    private Runnable mAudioRunnable;

    public AttachmentWidget(Context context) {
        super(context);
        mContext = context;
    }

    public AttachmentWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public AttachmentWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
    }

    public AttachmentWidget(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mContext = context;
    }


    /**
     * Inflation happens here, so every binding field stays null until this runs.
     */
    public void setData(Attachment attachment, WidgetPlayerListener widgetPlayerListener) {
        mAttachment = attachment;
        mWidgetPlayerListener = widgetPlayerListener;
        initView();
    }

    /**
     * Any item type other than video or audio falls through to the plain file row. Inflating with
     * attachToParent true adds the chosen layout as a child of this LinearLayout.
     */
    private void initView() {
        if (mAttachment.getItemType() == Attachment.ATTACHMENT_VIDEO) {
            mVideoViewBinding = ItemAttachmentVideoLayoutBinding.inflate(LayoutInflater.from(mContext), this, true);
            initVideoAttachment();
        } else if (mAttachment.getItemType() == Attachment.ATTACHMENT_AUDIO) {
            mAudioViewBinding = ItemAttachmentAudioLayoutBinding.inflate(LayoutInflater.from(mContext), this, true);
            initAudioAttachment();
        } else {
            mNormalViewBinding = ItemAttachmentNormalLayoutBinding.inflate(LayoutInflater.from(mContext), this, true);
            initNormalAttachment();
        }
    }

    private void initAudioAttachment() {
        // Audio is playable when the status is "success" or "none". Any other status hides the
        // player row and shows the file name with the text from getConvertStatus.
        if (!StringUtils.equals(mAttachment.getConvertStatus(), "success")&&!StringUtils.equals(mAttachment.getConvertStatus(), "none")) {
            mAudioViewBinding.rlAudioView.setVisibility(GONE);
            mAudioViewBinding.rlAudioStatus.setVisibility(VISIBLE);
            mAudioViewBinding.tvAttachmentFileName.setText(mAttachment.getFileName());
            mAudioViewBinding.tvAttachmentsFileStatus.setText(getConvertStatus(mAttachment));
        } else {
            mAudioViewBinding.rlAudioView.setVisibility(VISIBLE);
            mAudioViewBinding.rlAudioStatus.setVisibility(GONE);
            // Calls updateAudioProgress, which posts this same runnable again, forming a
            // one-second loop.
            mAudioRunnable = () -> {
                updateAudioProgress();
            };
            mAudioViewBinding.tvAudioFileName.setText(mAttachment.getFileName());
            // Total length as minutes and seconds. For example, a length of 125 gives "2:05".
            mAudioViewBinding.tvAudioTime.setText(String.format("%d:%02d", mAttachment.getLength() / 60, (mAttachment.getLength() % 60)));
            // onBeforePlay runs on every tap, including pause taps. After that: if audio is
            // prepared and not playing, it resumes. If the button is not selected, it fetches the
            // resource and loads the player. Otherwise it deselects the button and pauses if
            // playing. For example, the first tap selects the button and loads; a second tap
            // before onPrepared takes the pause branch.
            mAudioViewBinding.ivAudioPlay.setOnClickListener(v -> {
                mWidgetPlayerListener.onBeforePlay(this);
                if (isAudioLoaded && !mAudioViewBinding.resourcePlayer.isPlaying()) {
                    mAudioViewBinding.ivAudioPlay.setSelected(true);
                    mAudioViewBinding.resourcePlayer.play();
                } else {
                    if (!mAudioViewBinding.ivAudioPlay.isSelected()) {
                        mAudioViewBinding.ivAudioPlay.setSelected(true);
                        Bundle bundle = new Bundle();
                        bundle.putString("resource_no", mAttachment.getGlobalId());
                        bundle.putString("file_name", mAttachment.getFileName());
                        // The callback's map must carry the String values "resNo" and "token"; the
                        // casts fail on any other value type.
                        Bridge.getInstance().dispatchEvent("resource", bundle, (CallBackListener<Map>) response -> {
                            PlayerParam playerParam = new PlayerParam.Builder()
                                    .setResNo((String) response.get("resNo"))
                                    .setToken((String) response.get("token"))
                                    .setUserId("1")
                                    .setUserName("yourName")
                                    .setDefinition(ResourceDefinition.HD)
                                    .addPlayerEventListener(new PlayerEventListener() {
                                        @Override
                                        public void onPrepared(String resType) {
                                            // From here on, taps resume the loaded player instead
                                            // of fetching the resource again.
                                            isAudioLoaded = true;
                                            LogUtils.d("audio", "onPlayerStateChanged: onPrepared");
                                        }

                                        @Override
                                        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                                            // Stored before the switch, so updateAudioProgress
                                            // sees the new state, including STATE_READY when
                                            // called just below.
                                            mCurrentAudioPlayerState = playbackState;
                                            switch (playbackState) {
                                                case Player.STATE_IDLE:
                                                    LogUtils.d("audio", "onPlayerStateChanged: STATE_IDLE");
                                                    break;
                                                case Player.STATE_BUFFERING:
                                                    LogUtils.d("audio", "onPlayerStateChanged: STATE_BUFFERING");
                                                    break;
                                                case Player.STATE_READY:
                                                    LogUtils.d("audio", "onPlayerStateChanged: STATE_READY");
                                                    // Reaching READY starts the polling loop. Later
                                                    // READY events restart it, and the removeCallbacks
                                                    // inside keeps them from piling up.
                                                    updateAudioProgress();
                                                    break;
                                                default:
                                                    break;
                                            }
                                        }
                                    })
                                    .build();
                            // Releasing first drops any earlier session on this player before the
                            // new parameters are loaded.
                            mAudioViewBinding.resourcePlayer.release();
                            mAudioViewBinding.resourcePlayer.load(playerParam);

                        });
                    } else {
                        mAudioViewBinding.ivAudioPlay.setSelected(false);
                        if (mAudioViewBinding.resourcePlayer.isPlaying()) {
                            mAudioViewBinding.resourcePlayer.pause();
                        }
                    }


                }
            });
            // The bar's max and position come from the player, but the label counts down from the
            // attachment length. With a length of 125 and a progress of 5, second is 120, which
            // shows "2:00".
            mAudioViewBinding.sbControllerProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    mAudioViewBinding.sbControllerProgress.setProgress(progress);
                    int second = mAttachment.getLength() - progress;
                    mAudioViewBinding.tvAudioTime.setText(String.format("%d:%s", second / 60, (second % 60) >= 10 ? (second % 60) + "" : "0" + (second % 60)));
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    // Before the audio is prepared, dragging only moves the bar and label; the
                    // player is not asked to seek.
                    if (isAudioLoaded) {
                        mAudioViewBinding.resourcePlayer.seekTo(seekBar.getProgress());
                    }
                }
            });
        }

    }

    /**
     * Sets max, position and buffered position from the player, casting each long to int. Called
     * both from STATE_READY and from mAudioRunnable. Removing the pending runnable first means
     * that a READY event arriving mid-loop does not add a second loop.
     */
    final void updateAudioProgress() {
        mAudioViewBinding.sbControllerProgress.setMax((int) mAudioViewBinding.resourcePlayer.getDuration());
        mAudioViewBinding.sbControllerProgress.setProgress((int) mAudioViewBinding.resourcePlayer.getCurrentPosition());
        mAudioViewBinding.sbControllerProgress.setSecondaryProgress((int) mAudioViewBinding.resourcePlayer.getBufferedPosition());
        removeCallbacks(mAudioRunnable);
        // keep polling unless the player is idle (1) or ended (4)
        if (mCurrentAudioPlayerState != Player.STATE_IDLE
                && mCurrentAudioPlayerState != Player.STATE_ENDED) {
            postDelayed(mAudioRunnable, 1000);
        }
    }

    /**
     * For the "other" file type, the check button is hidden and a fixed message is shown.
     * Otherwise the check button shows only for status "success", and the status text shows in
     * every other case.
     */
    private void initNormalAttachment() {
        mNormalViewBinding.ivAttachmentType.setImageResource(getFileICON(mAttachment));
        mNormalViewBinding.tvAttachmentFileName.setText(mAttachment.getFileName());
        if (StringUtils.equals(mAttachment.getFileType(), "other")) {
            mNormalViewBinding.ivAttachmentCheck.setVisibility(GONE);
            mNormalViewBinding.tvAttachmentsFileStatus.setVisibility(VISIBLE);
            mNormalViewBinding.tvAttachmentsFileStatus.setText("请前往PC网校下载!");

            // START_OF ties the name's end edge to whichever right-hand view is visible, so a long
            // name does not run under it.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mNormalViewBinding.tvAttachmentFileName.getLayoutParams();
            layoutParams.addRule(RelativeLayout.START_OF, R.id.tv_attachments_file_status);
            mNormalViewBinding.tvAttachmentFileName.setLayoutParams(layoutParams);
        } else {
            if (StringUtils.equals(mAttachment.getConvertStatus(), "success")) {
                mNormalViewBinding.ivAttachmentCheck.setVisibility(VISIBLE);
                mNormalViewBinding.tvAttachmentsFileStatus.setVisibility(GONE);

                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mNormalViewBinding.tvAttachmentFileName.getLayoutParams();
                layoutParams.addRule(RelativeLayout.START_OF, R.id.iv_attachment_check);
                mNormalViewBinding.tvAttachmentFileName.setLayoutParams(layoutParams);
            } else {
                mNormalViewBinding.ivAttachmentCheck.setVisibility(GONE);
                mNormalViewBinding.tvAttachmentsFileStatus.setVisibility(VISIBLE);
                mNormalViewBinding.tvAttachmentsFileStatus.setText(getConvertStatus(mAttachment));

                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mNormalViewBinding.tvAttachmentFileName.getLayoutParams();
                layoutParams.addRule(RelativeLayout.START_OF, R.id.tv_attachments_file_status);
                mNormalViewBinding.tvAttachmentFileName.setLayoutParams(layoutParams);
            }
        }
        // The click does something only when the status is "success". The dispatched event carries
        // the same keys as playback, and the callback ignores the response.
        mNormalViewBinding.ivAttachmentCheck.setOnClickListener(v -> {
            if (StringUtils.equals(mAttachment.getConvertStatus(), "success")) {
                String globalId = mAttachment.getGlobalId();
                Bundle bundle = new Bundle();
                bundle.putString("resource_no", globalId);
                bundle.putString("file_name", mAttachment.getFileName());
                Bridge.getInstance().dispatchEvent("resource", bundle, response -> {

                });
            }
        });
    }

    /**
     * For the "document" and "ppt" file types, the extension picks the icon, and any unlisted
     * extension gets the pdf icon. For example, "document" with "xlsx" gives the xls icon. Other
     * file types map directly, with the cloud-file icon as the fallback.
     */
    private int getFileICON(Attachment attachment) {
        if (StringUtils.equals(attachment.getFileType(), "document") || StringUtils.equals(attachment.getFileType(), "ppt")) {
            if (StringUtils.equals(attachment.getExt(), "ppt") || StringUtils.equals(attachment.getExt(), "pptx")) {
                return R.drawable.ic_attachment_type_ppt;
            } else if (StringUtils.equals(attachment.getExt(), "xls") || StringUtils.equals(attachment.getExt(), "xlsx")) {
                return R.drawable.ic_attachment_type_xls;
            } else if (StringUtils.equals(attachment.getExt(), "doc") || StringUtils.equals(attachment.getExt(), "docx")) {
                return R.drawable.ic_attachment_type_doc;
            } else {
                return R.drawable.ic_attachment_type_pdf;
            }
        } else if (StringUtils.equals(attachment.getFileType(), "audio")) {
            return R.drawable.ic_attachment_type_audio;
        } else if (StringUtils.equals(attachment.getFileType(), "video")) {
            return R.drawable.ic_attachment_type_video;
        } else {
            return R.drawable.ic_attachment_type_cloud_file;
        }
    }

    /**
     * Maps "doing", "waiting" and "error" to string resources; any other status yields an empty
     * string.
     */
    private String getConvertStatus(Attachment attachment) {
        switch (attachment.getConvertStatus()) {
            case "doing":
                return StringUtils.getString(R.string.item_card_attachment_convert_status_doing);
            case "waiting":
                return StringUtils.getString(R.string.item_card_attachment_convert_status_waiting);
            case "error":
                return StringUtils.getString(R.string.item_card_attachment_convert_status_error);
            default:
                return "";
        }
    }

    private void initVideoAttachment() {
        // Unlike audio, only "success" counts as playable here.
        if (!StringUtils.equals(mAttachment.getConvertStatus(), "success")) {
            mVideoViewBinding.rlVideoView.setVisibility(GONE);
            mVideoViewBinding.rlVideoStatus.setVisibility(VISIBLE);
            mVideoViewBinding.tvAttachmentFileName.setText(mAttachment.getFileName());
            mVideoViewBinding.tvAttachmentsFileStatus.setText(getConvertStatus(mAttachment));
        } else {
            mVideoViewBinding.tvAttachmentVideoFileName.setText(mAttachment.getFileName());
            mVideoViewBinding.rlVideoView.setVisibility(VISIBLE);
            mVideoViewBinding.rlVideoStatus.setVisibility(GONE);
            // The overlay and file name are hidden first. If the controller already holds a
            // player, the controller listener resumes playback; otherwise the first-time setup
            // below runs.
            mVideoViewBinding.ivAttachmentVideoPlay.setOnClickListener(v -> {
                mVideoViewBinding.ivAttachmentVideoPlay.setVisibility(GONE);
                mVideoViewBinding.tvAttachmentVideoFileName.setVisibility(GONE);
                mWidgetPlayerListener.onBeforePlay(this);
                if (mVideoViewBinding.esPlayerControlView.getPlayer() != null) {
                    mVideoViewBinding.esPlayerControlView.getControllerListener().onPlayStatusChange(true);
                } else {
                    // initPlayer installs the controller listener before the resource is fetched.
                    // Later resume taps and stopAttachmentPlay call through that listener.
                    mVideoViewBinding.esPlayerControlView.setPlayerView(mVideoViewBinding.resourcePlayer);
                    initPlayer(mVideoViewBinding.esPlayerControlView, mVideoViewBinding.resourcePlayer);
                    Bundle bundle = new Bundle();
                    bundle.putString("resource_no", mAttachment.getGlobalId());
                    bundle.putString("file_name", mAttachment.getFileName());
                    Bridge.getInstance().dispatchEvent("resource", bundle, (CallBackListener<Map>) response -> {
                        PlayerParam playerParam = new PlayerParam.Builder()
                                .setResNo((String) response.get("resNo"))
                                .setToken((String) response.get("token"))
                                .setUserId("1")
                                .setUserName("yourName")
                                .setDefinition(ResourceDefinition.HD)
                                .addPlayerEventListener(new PlayerEventListener() {
                                    @Override
                                    public void onPrepared(String resType) {
                                        mVideoViewBinding.esPlayerControlView.resetCurrentPositionTime();
                                    }

                                    @Override
                                    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                                        // The controller receives every state change. Buffering
                                        // freezes its progress and shows the spinner, ready hides
                                        // the spinner and resumes progress, and ended shows the
                                        // controller and resets the time.
                                        mVideoViewBinding.esPlayerControlView.setPlayWhenReady(playWhenReady);
                                        mVideoViewBinding.esPlayerControlView.setPlaybackState(playbackState);
                                        switch (playbackState) {
                                            case Player.STATE_BUFFERING:
                                                // buffering
                                                mVideoViewBinding.esPlayerControlView.updateMediaBufferState();
                                                mVideoViewBinding.esPlayerControlView.pauseMediaProgress();
                                                mVideoViewBinding.pdLoading.setVisibility(VISIBLE);
                                                break;
                                            case Player.STATE_READY:
                                                // ready
                                                mVideoViewBinding.pdLoading.setVisibility(GONE);
                                                mVideoViewBinding.esPlayerControlView.updateMediaProgress();
                                                break;
                                            case Player.STATE_ENDED:
                                                // ended
                                                mVideoViewBinding.esPlayerControlView.setVisibility(View.VISIBLE);
                                                mVideoViewBinding.pdLoading.setVisibility(View.GONE);
                                                mVideoViewBinding.esPlayerControlView.resetCurrentPositionTime();
                                                break;
                                            default:
                                                break;
                                        }
                                    }

                                    @Override
                                    public void onVideoPrepared(List<ResourceDefinition> definitions, Map<String, String> captions) {
                                        // The definitions offered here are what the controller can
                                        // switch between; a switch comes back through
                                        // onChangePlaySource.
                                        mVideoViewBinding.esPlayerControlView.setResourceDefinition(definitions);
                                    }
                                })
                                .build();
                        mVideoViewBinding.resourcePlayer.release();
                        mVideoViewBinding.resourcePlayer.load(playerParam);

                    });
                }


            });
        }
    }

    /**
     * Does nothing if setData never ran. Video is paused through the controller listener, which
     * also brings back the play overlay and file name. Audio is paused only once it is prepared.
     */
    public void stopAttachmentPlay() {
        if (mAttachment == null) {
            return;
        }
        if (mAttachment.getItemType() == Attachment.ATTACHMENT_VIDEO) {
            mVideoViewBinding.esPlayerControlView.getControllerListener().onPlayStatusChange(false);
            mVideoViewBinding.ivAttachmentVideoPlay.setVisibility(VISIBLE);
            mVideoViewBinding.tvAttachmentVideoFileName.setVisibility(VISIBLE);
        } else if (mAttachment.getItemType() == Attachment.ATTACHMENT_AUDIO) {
            if (isAudioLoaded) {
                mAudioViewBinding.ivAudioPlay.setSelected(false);
                mAudioViewBinding.resourcePlayer.pause();
            }
        }
    }

    private void initPlayer(PlayerControlView playerControlView, ResourcePlayer resourcePlayer) {
        // Enables the rate and screen options. The screen option leads to onChangeScreen below.
        playerControlView.setControllerOptions(new ControllerOptions.Builder()
                .addOption("rate", true)
                .addOption("screen", true)
                .build());
        playerControlView.setControllerListener(new PlayerControlListener() {
            @Override
            public void onSeek(int currentPosition) {
                resourcePlayer.seekTo(currentPosition);
            }

            @Override
            public void onPlayStatusChange(boolean playStatus) {
                if (playStatus) {
                    mVideoViewBinding.ivAttachmentVideoPlay.setVisibility(GONE);
                    mVideoViewBinding.tvAttachmentVideoFileName.setVisibility(GONE);
                    resourcePlayer.play();
                    playerControlView.updatePlayStatus(true);
                } else {
                    mVideoViewBinding.ivAttachmentVideoPlay.setVisibility(VISIBLE);
                    mVideoViewBinding.tvAttachmentVideoFileName.setVisibility(VISIBLE);
                    resourcePlayer.pause();
                    playerControlView.updatePlayStatus(false);
                }
            }

            @Override
            public void onChangePlaySource(ResourceDefinition definition) {
                resourcePlayer.switchDefinition(definition);
            }

            @Override
            public void onChangeRate(float rate) {
                resourcePlayer.setSpeed(rate);
            }

            @Override
            public void onChangeScreen(int type) {
                //设置横竖屏
                MMKV.mmkvWithID("item_bank").putString("attachment_res_no", mAttachment.getGlobalId());
                setOrientation();
            }
        });
    }

    /**
     * The first call captures the content root, the video container, its parent and its layout
     * params. Each portrait call records the container's index before requesting landscape,
     * because in landscape the container is moved under root.
     */
    private void setOrientation() {
        if (playerLayoutParams == null) {
            root = ActivityUtils.getTopActivity().findViewById(android.R.id.content);
            mCurrentPlayer = mVideoViewBinding.rlVideoView;
            parent = (ViewGroup) mVideoViewBinding.rlVideoView.getParent();
            playerLayoutParams = mCurrentPlayer.getLayoutParams();
        }
        //获取当前屏幕方向
        if (ScreenUtils.isPortrait()) {
            playerViewIndex = parent.indexOfChild(mCurrentPlayer);
            ActivityUtils.getTopActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            ActivityUtils.getTopActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        //根据globalId判断来切换当前
        boolean display = StringUtils.equals(
                MMKV.mmkvWithID("item_bank").getString("attachment_res_no", "0"),
                getGlobalId());
        // Widgets whose globalId differs from the stored key, or that never captured the player,
        // ignore the change.
        if (display && parent != null) {
            // The controller gets the new orientation right away; the container move happens 200
            // ms later through the parent's queue.
            mVideoViewBinding.esPlayerControlView.updateControllerConfiguration(newConfig.orientation);
            if (ScreenUtils.isPortrait()) {
                // Back in portrait, the container leaves root and returns to its recorded index
                // with its saved params, and the system bars are restored.
                parent.postDelayed(() -> {
                    detachFromParent(mCurrentPlayer);
                    attachAndLayout(parent, mCurrentPlayer, playerViewIndex, playerLayoutParams);
                    exitImmersiveMode();
                }, 200);
            } else {
                // In landscape, the container leaves its parent, fills the content root and the
                // bars are hidden.
                parent.postDelayed(() -> {
                    detachFromParent(mCurrentPlayer);
                    attachAndFill(root, mCurrentPlayer);
                    immersiveMode();

                }, 200);
            }
        }
    }

    private String getGlobalId() {
        // Returns an empty string before setData, which still compares safely with the stored key.
        return mAttachment == null ? "" : mAttachment.getGlobalId();
    }

    /**
     * A view can have only one parent, so it must be removed before it is added elsewhere. The
     * returned params are those the child had at removal.
     */
    private ViewGroup.LayoutParams detachFromParent(View child) {
        ViewGroup.LayoutParams layoutParams = child.getLayoutParams();
        ((ViewGroup) child.getParent()).removeView(child);
        return layoutParams;
    }

    /**
     * 将播放器添加到根布局，并填充全屏
     *
     * @param root  布局
     * @param child player
     */
    private void attachAndFill(ViewGroup root, View child) {
        root.addView(child, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * 将Player添加到特定的位置
     *
     * @param parent player的父布局
     * @param child  player
     * @param index  player的位置
     * @param params player的样式
     */
    private void attachAndLayout(ViewGroup parent, View child, int index, ViewGroup.LayoutParams params) {
        // While filling root, the child was given MATCH_PARENT params. Setting the saved params
        // after adding restores its original size.
        parent.addView(child, index);
        child.setLayoutParams(params);
    }

    /**
     * 设置全屏
     */
    private void immersiveMode() {
        // Resets ImmersionBar to its defaults for the top activity.
        ImmersionBar.with(ActivityUtils.getTopActivity())
                .reset()
                .init();
    }

    /**
     * 退出全屏
     */
    private void exitImmersiveMode() {
        // Restores the portrait bar look: fits system windows, a white status bar with dark text,
        // and keyboard handling enabled.
        ImmersionBar.with(ActivityUtils.getTopActivity())
                .reset()
                .fitsSystemWindows(true)
                .statusBarColor(android.R.color.white)
                .statusBarDarkFont(true)
                .keyboardEnable(true)
                .init();
    }

    /**
     * Called with this widget at the start of every audio play-button tap and every video
     * play-overlay tap, before anything is loaded or played.
     */
    public interface WidgetPlayerListener {
        void onBeforePlay(AttachmentWidget widget);
    }
}
