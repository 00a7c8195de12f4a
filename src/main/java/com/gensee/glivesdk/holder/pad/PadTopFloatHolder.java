/*
 * Keeps the pad receiver's top title bar in step with a video holder and a document holder, moving
 * them between normal and full-screen layouts according to the bit flags in uimode. Numbered
 * events reach onMessage and fan out to both holders: mic open, close and level, reconnect, title,
 * cast status, hand raise and lower, video start and end, active state, and join result.
 * setVideoHolder and setDocHolder must be called before events arrive, because most branches use
 * the holders without null checks. Mic level updates run on a single-thread executor that exists
 * only between a mic-open event and a mic-close event or onDestroy.
 */
package com.gensee.glivesdk.holder.pad;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gensee.glivesdk.app.GLiveSharePreferences;
import com.gensee.glivesdk.core.RTLive;
import com.gensee.glivesdk.glive.live.BaseLiveActivity;
import com.gensee.glivesdk.glive.pad.PadReceiverActivity;
import com.gensee.glivesdk.glivesdk.R;
import com.gensee.glivesdk.holder.HandHolder;
import com.gensee.glivesdk.holder.IPadVDClickListener;
import com.gensee.glivesdk.holder.hongbao.impl.HongbaoImpl;
import com.gensee.glivesdk.holder.more.OnSettingHardDecoderListener;
import com.gensee.glivesdk.holder.topfloat.AbstractViewTopFloatHolder;
import com.gensee.glivesdk.smallclass.VideosManager;
import com.gensee.glivesdk.util.AnimationUtils;
import com.gensee.glivesdk.util.GenseeToast;
import com.gensee.glivesdk.util.GenseeUtils;
import com.gensee.routine.UserInfo;
import com.gensee.utils.GenseeLog;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Listens to the hand holder, both content holders, RTLive barrage and doc-label switches, the
 * hard-decoder setting and the fix-orientation toggle.
 */
public class PadTopFloatHolder extends AbstractViewTopFloatHolder implements HandHolder.OnHandHolderListener, IPadVDClickListener, RTLive.OnBarrageEnableListener, OnSettingHardDecoderListener, RTLive.OnDocLabelEnableListener, OnFixOrientationListener {

    private PadReceiverLiveVideoHolder mVideoHolder;
    private PadReceiverLiveDocHolder mdDocHolder;

    private HandHolder mHandHolder;

    private TextView txtStatus;
    private View relTmpTitleBar;
    private View relTmpTitleBottomBar;

    private PadMoreHolder mPadMoreHolder;

    private boolean isHaveNewHongbao;
    private boolean fixOrientation;

    public PadTopFloatHolder(View root, Object obj2) {
        super(root, obj2);
        // 0 makes onSwitchToFull ask the activity for full screen; any other value makes it
        // request portrait orientation.
        mCurrentOrient = 0;
        // Defaults to true when nothing is stored; it decides whether processSmallOrientation and
        // processBigOrientation swap their meaning.
        fixOrientation = GLiveSharePreferences.getIns().getBoolean("FIXORIENTATION", true);
    }

    @Override
    public void switchFixOrientation() {
        // Persisted at once, so the next holder built reads back the toggled value.
        fixOrientation = !fixOrientation;
        GLiveSharePreferences.getIns().putBoolean("FIXORIENTATION", fixOrientation);
    }

    public void setHongbaoImpl(HongbaoImpl hongbaoImpl) {
        if (mPadMoreHolder != null) {
            mPadMoreHolder.setHongbaoImpl(hongbaoImpl);
        }
    }

    /**
     * Non-null and live only after a 3000 event and until a 3001 event or onDestroy; level events
     * that arrive outside that window are dropped.
     */
    private ExecutorService threadPool;
    /**
     * Created once and reused for every level event, so a task reads whatever level was stored
     * last when it runs.
     */
    private MyRunnable micVlolumeRun;

    /**
     * shutdownNow drops queued level updates, and clearing the field lets showMicLevel build a
     * fresh executor next time.
     */
    private void closeMicLevel() {
        if (threadPool != null && !threadPool.isShutdown()) {
            threadPool.shutdownNow();
            threadPool = null;
        }
    }

    private void showMicLevel() {
        // Reuses a running executor, so repeated mic-open events never create a second one.
        if (threadPool == null || threadPool.isShutdown()) {
            threadPool = Executors.newSingleThreadExecutor();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Shuts the executor down so no level task still reaches the video holder after teardown.
        closeMicLevel();
    }

    /**
     * Seconds left on the hand-raise countdown; 0 means no hand is raised.
     */
    private int handCount = 0;

    @Override
    public void onMessage(int evt, Object obj, Bundle buddle) {
        switch (evt) {
            // Mic closed: the toast appears when obj is null or true, and false suppresses it; a
            // non-null obj must be a Boolean.
            case 3001:
                closeMicLevel();
                if (obj == null || (boolean) obj) {
                    GenseeToast.showToast(getContext(), getString(R.string.gl_audio_closed), true, R.drawable.warming_bg, 0);
                }
                mVideoHolder.onMicClose();
                break;
            case 3000:
                // Same null-or-true rule as the close toast, and the toast is also skipped while
                // this user is on the rostrum.
                if (obj == null || (boolean) obj) {
                    if (!VideosManager.getInstance().isSelfOnRostrum()) {
                        GenseeToast.showToast(getContext(), getString(R.string.gl_audio_opened), true, R.drawable.warming_bg, 0);
                    }
                }
                mVideoHolder.onMicOpen();
                showMicLevel();
                break;
            // obj is the Integer level; it is handed to the video holder on the executor thread,
            // not on the caller's thread.
            case 3002: {
                if (micVlolumeRun == null) {
                    micVlolumeRun = new MyRunnable() {
                        @Override
                        public void run() {
                            mVideoHolder.onLevel(intTmp);
                        }
                    };
                }
                micVlolumeRun.intTmp = (Integer) obj;
                if (threadPool != null && !threadPool.isShutdown()) {
                    threadPool.submit(micVlolumeRun);
                }
                break;
            }
            // Reconnect: a running countdown is saved so the next 1004 resumes it; for example, 42
            // seconds left is stored and the following hand-up continues from 42.
            case 1009:
                if (handCount > 0) {
                    GLiveSharePreferences.getIns().putInt("HAND_STATUS", handCount);
                }
                titleBar.setVisibility(View.VISIBLE);
                layoutRestore();
                mVideoHolder.onRoomReconnect();
                mdDocHolder.onRoomReconnect();
                break;

            case 1006:
                // Passes 0 as the status argument.
                updateTitle((String) obj, 0);
                break;

            // Hand lowered: stops the ticking runnable and clears the badge on the video, doc and
            // title-bar hand views.
            case 1005:
                removeCallbacks(handUpdateRunnable);
                handCount = 0;
                mVideoHolder.updateHand("", false);
                mdDocHolder.updateHand("", false);
                mHandHolder.updateHand("", false);
                break;

            case 1004:
                // A stored value of 0 or less means nothing was saved, so the countdown starts at
                // 60; a saved value is used and then overwritten with -1 so it is consumed once.
                if ((handCount = GLiveSharePreferences.getIns().getInt("HAND_STATUS")) <= 0) {
                    handCount = 60;
                } else {
                    GLiveSharePreferences.getIns().putInt("HAND_STATUS", -1);
                }
                // Removing the pending tick first keeps a second raise from running two countdown
                // chains at once.
                removeCallbacks(handUpdateRunnable);
                updateHandTime(0);
                break;

            // obj may be any Number; its int value selects the cast status.
            case 1007:
                updateStatus(((Number) obj).intValue());
                break;

            case 2000:
                mVideoHolder.onVideoStart();
                break;
            case 2001:
                mVideoHolder.switchVideoSomeStatus();
                mVideoHolder.onVideoEnd();
                break;
            // obj must be a Boolean. On activation in full screen with the doc as the full content
            // (bit 1 set, bit 2 clear), the video is opened as the small overlay.
            case 2005:
                if (mVideoHolder != null) {
                    mVideoHolder.activedSelf((Boolean) obj);
                    if ((Boolean) obj && (uimode & 1) == 1 && (uimode & 2) != 2) {
                        onFullScreenVDClick(1, true);
                    }
                }
                break;
            case 2004:
                mVideoHolder.videoUnDisplay();
                break;
            // obj is the join result, where 0 means success; the crash-log upload runs whatever
            // the result.
            case 1000:
                this.mVideoHolder.delayDismissFloatBtns();
                this.mdDocHolder.delayDismissFloatBtns();
                if ((int) obj == 0) {
                    this.mVideoHolder.onRoomJoinSuccess();
                    this.mdDocHolder.onRoomJoinSuccess();
                    if (RTLive.getIns().isInitHostJoin()) {
                        txtStatus.setVisibility(View.GONE);
                    }
                    // Bit 1 means full screen, so a room joined in that mode is put straight into
                    // the activity's full-screen layout.
                    if ((uimode & 1) == 1) {
                        ((PadReceiverActivity) getContext()).showFullScreen(uimode);
                    }
                }
                GenseeUtils.autoSendCrashLog(getContext());
                break;
        }
    }

    /**
     * Built lazily on first use and reposts itself every second while the countdown runs.
     */
    private Runnable handUpdateRunnable;

    /**
     * dm is the delay before the first tick; 1004 passes 0 so the first value shows at once.
     */
    private void updateHandTime(long dm) {
        if (handUpdateRunnable == null) {
            handUpdateRunnable = new Runnable() {
                @Override
                public void run() {
                    // When the count reaches 0, every badge is cleared, the hand is lowered
                    // through the SDK, and the chain ends because nothing is reposted. Starting
                    // from 60, ticks show 60 down to 1 and the 61st tick lowers the hand.
                    if (handCount <= 0) {
                        handCount = 0;
                        mVideoHolder.updateHand("", false);
                        mdDocHolder.updateHand("", false);
                        mHandHolder.updateHand("", false);
                        RTLive.getIns().getRtSdk().roomHanddown(false, null);
                        return;
                    }
                    // The count badge goes on whichever content holder is on top, and the
                    // title-bar hand view always shows it as well.
                    if (isTop(1)) {
                        mVideoHolder.updateHand(String.valueOf(handCount), true);
                    } else {
                        mdDocHolder.updateHand(String.valueOf(handCount), true);
                    }
                    mHandHolder.updateHand(String.valueOf(handCount), true);
                    // The value shown is decremented after display, so the next tick shows one
                    // less.
                    handCount--;
                    postDelayed(this, 1000);
                }
            };
        }

        postDelayed(handUpdateRunnable, dm);
    }

    /**
     * Registers this holder as the video holder's listener; this call must come before any event
     * that uses mVideoHolder.
     */
    public void setVideoHolder(PadReceiverLiveVideoHolder vHolder) {
        mVideoHolder = vHolder;
        mVideoHolder.setVDListener(this);
    }

    /**
     * Registers this holder as the doc holder's listener; onMessage and layoutRestore need it set.
     */
    public void setDocHolder(PadReceiverLiveDocHolder dHolder) {
        mdDocHolder = dHolder;
        mdDocHolder.setVDLisener(this);
    }

    @Override
    public boolean isTop(int id) {
        int mode = getUIMode();
        boolean flag = false;
        if (id == 2) {
            if ((mode & 1) == 1) {
                flag = (mode & 2) != 2;
            } else {
                flag = (mode & 4) != 4;
            }
        } else if (id == 1) {
            if ((mode & 1) == 1) {
                flag = (mode & 2) == 2;
            } else {
                flag = (mode & 4) == 4;
            }
        }

        return flag;
    }

    @Override
    public void onFloatBtnShow(int _id, int show) {
        if ((uimode & 1) != 1) {
            return;
        }
        if (!isTop(_id)) {
            return;
        }

        // show 0 brings the title bar in and re-evaluates the label bar; any other value runs the
        // bottom-to-up animation, taking the label bar along when the doc fills the screen.
        if (show == 0) {
            onTitleBarShow();
            processDocLabelSep();
        } else {
            if (titleBar.getVisibility() != View.GONE) {
                if ((uimode & 1) == 1 && (uimode & 2) != 2) {
                    AnimationUtils.enterBottom2Up(titleBar, relTmpTitleBar);
                } else {
                    AnimationUtils.enterBottom2Up(titleBar);
                }
            }
        }
    }

    private void onTitleBarShow() {
        // The visibility check keeps the entry animation from replaying on a bar that is already
        // shown.
        if (titleBar.getVisibility() != View.VISIBLE) {
            titleBar.setVisibility(View.VISIBLE);
            AnimationUtils.enterUp2Bottom(titleBar);
        }
    }

    @Override
    public void onFullContentSwitch(int lastFullSrcId) {
        int mode = getUIMode();
        if ((mode & 2) == 2) {
            processFullScreenVDSmallView(2, false);
            mVideoHolder.show(false);
            mdDocHolder.updateHand("" + handCount, handCount != 0);
            mdDocHolder.showFullScreen();
            mdDocHolder.show(true);
            updateUIMode(2, false);
            mdDocHolder.continueShowBtn();
            mdDocHolder.delayDismissFloatBtns();

            // The new small view is repositioned only when full screen (bit 1) and the small
            // overlay (bit 8) were both on.
            if ((mode & 1) == 1 && (mode & 8) == 8) {
                mVideoHolder.initSmallPosition();
            }
            processFullScreenVDSmallViewByUIMode(1);
        } else {
            processFullScreenVDSmallView(1, false);

            mdDocHolder.show(false);

            mVideoHolder.updateHand("" + handCount, handCount != 0);
            mVideoHolder.showFullScreen();
            mVideoHolder.show(true);
            updateUIMode(2, true);
            mVideoHolder.continueShowBtn();
            mVideoHolder.delayDismissFloatBtns();
            processVideoFullScreenLabelTip();
            if ((mode & 1) == 1 && (mode & 8) == 8) {
                mdDocHolder.initSmallPosition();
            }
            processFullScreenVDSmallViewByUIMode(2);
            // The label bar belongs to the doc-full layout, so it is hidden once the video fills
            // the screen.
            relTmpTitleBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSwitchToFull(int fullSrcId) {
        // When already full screen the call works as a toggle back to normal layout.
        if ((uimode & 1) == 1) {
            onBackNorScreen();
            return;
        }
        // Sets full screen, and sets bit 2 only when the source is the video (1).
        updateUIMode(1, true);
        boolean isFull = fullSrcId == 1;
        updateUIMode(2, isFull);
        if (fullSrcId == 1) {
            mVideoHolder.updateHand("" + handCount, handCount != 0);
        } else {
            mdDocHolder.updateHand("" + handCount, handCount != 0);
        }
        // For example, with mCurrentOrient 0 and the video as source, the activity gets mode 1|2
        // plus any other bits already set.
        if (mCurrentOrient == 0) {
            ((PadReceiverActivity) getContext()).showFullScreen(getUIMode());
        } else {
            ((Activity) getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        if (fullSrcId == 1) {
            processVideoFullScreenLabelTip();
        }

        // The more button is hidden in full screen; onBackNorScreen shows it again.
        imgMore.setVisibility(View.GONE);
    }

    /**
     * The hand icon appears either on both content holders or on the title-bar hand holder, never
     * on both places at once.
     */
    private void setLinHandVisible(boolean visible) {
        mVideoHolder.setImageHandVisible(visible);
        mdDocHolder.setImageHandVisible(visible);
        mHandHolder.setImageHandVisible(!visible);
    }

    @Override
    public void layout(Bundle buddle) {
        // Without saved state, bit 4 is added and the other bits are kept; with saved state,
        // uimode is replaced by the stored value, which defaults to 0.
        if (buddle == null) {
            uimode = (uimode | 4);
        } else {
            uimode = buddle.getInt("ui.mode.key", 0);
        }
        GenseeLog.i("TopFloatHolder layout uimode = " + uimode);
    }

    @Override
    public void layoutRestore() {
        if (mdDocHolder == null) {
            return;
        }

        // In full screen, bit 2 picks which holder is shown, and the hidden one becomes the small
        // overlay if bit 8 is set.
        if ((uimode & 1) == 1) {
            mVideoHolder.showFullScreen();
            mVideoHolder.showVideoFloatBtn(3);
            mdDocHolder.showDocFloatBtn(3);
            mdDocHolder.showFullScreen();
            if ((uimode & 2) == 2) {
                mVideoHolder.show(true);
                mdDocHolder.show(false);
                processFullScreenVDSmallViewByUIMode(2);
            } else {
                mVideoHolder.show(false);
                mdDocHolder.show(true);
                processFullScreenVDSmallViewByUIMode(1);
            }
            setLinHandVisible(true);
        } else {
            // In normal layout, bit 4 picks the float-button arrangement: video 1 with doc 2, or
            // video 2 with doc 1, with the doc also made visible.
            if ((uimode & 4) == 4) {
                mVideoHolder.showNormalScreen();
                mVideoHolder.showVideoFloatBtn(1);
                mdDocHolder.showNormalScreen();
                mdDocHolder.showDocFloatBtn(2);
            } else {
                mVideoHolder.showNormalScreen();
                mVideoHolder.showVideoFloatBtn(2);

                mdDocHolder.show(true);
                mdDocHolder.showDocFloatBtn(1);
                mdDocHolder.showNormalScreen();
            }
            mVideoHolder.switchVideoSomeStatus();
            setLinHandVisible(false);
        }
    }

    @Override
    protected void initComp(Object obj2) {
        relTmpTitleBar = findViewById(R.id.relTmpTitle);
        relTmpTitleBottomBar = findViewById(R.id.relTempBottomTitle);

        titleBar = findViewById(R.id.titleLayout);

        imgBack = (ImageView) titleBar.findViewById(R.id.imgBack);
        imgMore = (ImageView) titleBar.findViewById(R.id.imgMore);
        linPower = titleBar.findViewById(R.id.linPower);
        imgPower = (ImageView) linPower.findViewById(R.id.imgPower);
        txtPower = (TextView) linPower.findViewById(R.id.txtPowerPercent);

        txtTitle = (TextView) titleBar.findViewById(R.id.txtTitle);
        txtStatus = (TextView) titleBar.findViewById(R.id.txtStatus);

        imgBack.setOnClickListener(this);
        imgMore.setOnClickListener(this);
        updateStatus(0);

        mHandHolder = new HandHolder(titleBar, this);
        mHandHolder.setIsBg(false);

        mPadMoreHolder = new PadMoreHolder(findViewById(R.id.pad_more_ly), null);
        mPadMoreHolder.setImgMore(imgMore);
        mPadMoreHolder.setOnSettingHardDecoderListener(this);
        mPadMoreHolder.setOnFixOrientationListener(this);

        // The RTLive callbacks post their work to the view queue before touching any holder.
        RTLive.getIns().setOnBarrageEnableListener(PadTopFloatHolder.this);
        RTLive.getIns().setOnDocLabelEnableListener(this);
    }

    @Override
    public void showHongbaoRecordRed() {
        if (mPadMoreHolder != null) {
            mPadMoreHolder.setHaveNewHongbao(true);
            isHaveNewHongbao = true;
            mPadMoreHolder.showHongbaoRecordRed(isHaveNewHongbao);
        }
    }

    @Override
    public void onClick(View v) {
        // The superclass handles the other clicks first; the more button then opens the more
        // panel.
        super.onClick(v);
        if (v.getId() == R.id.imgMore) {
            mPadMoreHolder.show(true);
        }
    }

    @Override
    public void onImageHandSelect() {
    }

    public void updateTitle(String title, int status) {
        // Non-empty titles are shortened with GenseeUtils.formatText using a limit of 8; an empty
        // or null title is set as it is.
        if (!TextUtils.isEmpty(title)) {
            title = GenseeUtils.formatText(title, 8);
        }

        txtTitle.setText(title);
    }


    /**
     * 0 means not started, 1 in progress and 3 paused. Any other value only reaches the video
     * holder, which may still be null here.
     */
    public void updateStatus(int status) {
        if (status == 0) {
            txtStatus.setBackgroundResource(R.drawable.icon_uncast);
            txtStatus.setTextColor(getContext().getResources().getColor(R.color.gl_white));
            txtStatus.setText(R.string.gl_cast_status_unstart);
        } else if (status == 1) {
            txtStatus.setBackgroundResource(R.drawable.icon_casting);
            txtStatus.setTextColor(getContext().getResources().getColor(R.color.gl_status_ing));
            txtStatus.setText(R.string.gl_cast_status_ing);
            showHand();

            // Only when RTLive reports status 3 and host-join initialisation has not happened does
            // the video holder switch its status display.
            if (RTLive.getIns().getStatus() == 3 && !RTLive.getIns().isInitHostJoin()) {
                mVideoHolder.switchVideoSomeStatus();
            }
        } else if (status == 3) {
            txtStatus.setBackgroundResource(R.drawable.icon_uncast);
            txtStatus.setTextColor(getContext().getResources().getColor(R.color.gl_white));
            txtStatus.setText(R.string.gl_cast_status_pause);
            showHand();
        }

        if (mVideoHolder != null) {
            mVideoHolder.updateStatus(status);
        }
    }

    private void showHand() {
        UserInfo info = RTLive.getIns().getSelf();
        // Hosts and presenters never get the hand icon placed.
        if (info != null && (info.IsHost() || info.IsPresentor())) {
            return;
        }

        // Full screen puts the hand icon on the content holders; normal layout puts it on the
        // title bar.
        if ((getUIMode() & 1) == 1) {
            setLinHandVisible(true);
        } else {
            setLinHandVisible(false);
        }
    }


    @Override
    public void onSettingHardDecoder(boolean isCheck) {
        mVideoHolder.setHardwareDecode(isCheck);
    }

    /**
     * Carries one int into the reused mic-level task.
     */
    abstract class MyRunnable implements Runnable {
        protected int intTmp;
    }

    /**
     * Returns true when it left full screen by clearing bit 1; false means nothing was changed and
     * the caller may act on its own. A forced-portrait activity is turned back to landscape,
     * otherwise the activity restores the normal layout.
     */
    public boolean onBackNorScreen() {
        Activity activity = (Activity) getContext();
        if ((uimode & 1) == 1) {
            uimode = uimode & (~1);
            if (activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            } else {
                ((PadReceiverActivity) getContext()).showNorScreen(uimode);
            }
            mVideoHolder.continueShowBtn();
            mVideoHolder.delayDismissFloatBtns();

            mdDocHolder.continueShowBtn();
            mdDocHolder.delayDismissFloatBtns();
            imgMore.setVisibility(View.VISIBLE);
            return true;
        }

        return false;
    }

    @Override
    public void showFullScreen(boolean isFull) {
        if (isFull) {
            relTmpTitleBar.setVisibility(View.GONE);
            setLinHandVisible(true);
            titleBar.setBackgroundColor(getContext().getResources().getColor(R.color.gl_pad_title_bar_bg_full));
        } else {
            uimode = uimode & (~8);
            relTmpTitleBar.setVisibility(View.VISIBLE);
            relTmpTitleBottomBar.setVisibility(View.VISIBLE);
            titleBar.setVisibility(View.VISIBLE);
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    relTmpTitleBar.setVisibility(View.VISIBLE);
                    relTmpTitleBottomBar.setVisibility(View.VISIBLE);
                    titleBar.setVisibility(View.VISIBLE);
                }
            }, 300);
            setLinHandVisible(false);
            titleBar.setBackgroundColor(getContext().getResources().getColor(R.color.gl_pad_title_bar_bg));
        }
        // The superclass call runs last, after this holder's own view changes.
        super.showFullScreen(isFull);
    }

    @Override
    public void onFullScreenVDClick(int id, boolean isClick) {

        if (isClick) {
            uimode = uimode | 8;
        } else {
            uimode = uimode & (~8);
        }


        if (id == 2) {
            if (isClick) {
                mdDocHolder.initSmallPosition();
            }
            mVideoHolder.setImgOpenDocVisible(!isClick);
        } else if (id == 1) {
            mdDocHolder.setImgOpenVideoVisible(!isClick);

            if (isClick) {
                mVideoHolder.initSmallPosition();
            }
        }

        processFullScreenVDSmallView(id, isClick);
    }

    private void processFullScreenVDSmallViewByUIMode(int id) {
        // Applies the overlay only when both full screen (bit 1) and overlay (bit 8) are set.
        if ((uimode & 1) == 1 && (uimode & 8) == 8) {
            if (id == 2) {
                processFullScreenVDSmallView(2, true);
            } else if (id == 1) {
                processFullScreenVDSmallView(1, true);
            }
        }
    }

    private void processFullScreenVDSmallView(int id, boolean isClick) {
        // id 2 routes to the doc holder and id 1 to the video holder; any other id is ignored.
        if (id == 2) {
            mdDocHolder.onFullScreenSmallView(isClick);
        } else if (id == 1) {
            mVideoHolder.onFullScreenSmallView(isClick);
        }
    }

    @Override
    protected void processSmallOrientation() {
        if (GenseeUtils.isPad82(GenseeUtils.getActivityFromView(rootView))) {
            if (fixOrientation) {
                super.processBigOrientation();
            } else {
                super.processSmallOrientation();
            }
        } else {
            if (fixOrientation) {
                super.processSmallOrientation();
            } else {
                super.processBigOrientation();
            }
        }

    }

    @Override
    protected void processBigOrientation() {
        if (GenseeUtils.isPad82(GenseeUtils.getActivityFromView(rootView))) {
            if (fixOrientation) {
                super.processSmallOrientation();
            } else {
                super.processBigOrientation();
            }
        } else {
            if (fixOrientation) {
                super.processBigOrientation();
            } else {
                super.processSmallOrientation();
            }
        }
    }

    @Override
    public void onBarrageEnabel(final boolean bEnable) {
        // Posted so both holders are updated on the view's thread.
        post(new Runnable() {
            @Override
            public void run() {
                mdDocHolder.onBarrageEnabel(bEnable);
                mVideoHolder.onBarrageEnabel(bEnable);
            }
        });
    }

    /**
     * Only in full screen with the doc as the full content: the label bar shows when doc labels
     * are enabled and the title bar is visible, and the bottom bar is always hidden.
     */
    private void processDocLabelSep() {
        boolean isDocLabelEnable = RTLive.getIns().isDocLabelEnable();
        if ((uimode & 1) == 1 && (uimode & 2) != 2) {
            relTmpTitleBar.setVisibility(isDocLabelEnable && titleBar.getVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);
            relTmpTitleBottomBar.setVisibility(View.GONE);
        }
    }

    private void processVideoFullScreenLabelTip() {
        // Shown once only: the stored flag is cleared after the first display, and the tip needs
        // labels enabled with the video full screen.
        if (GLiveSharePreferences.getIns().getBoolean("FIRST_SHOW_LABEL_TIP", true)
                && RTLive.getIns().isDocLabelEnable()
                && (uimode & 1) == 1
                && (uimode & 2) == 2) {
            ((BaseLiveActivity) getContext()).showCancelErrMsg(getString(R.string.gl_doc_lable_tip), getString(R.string.gl_i_known));
            GLiveSharePreferences.getIns().putBoolean("FIRST_SHOW_LABEL_TIP", false);
        }
    }

    @Override
    public void onDocLabelEnable(final boolean bEnable) {
        // The label bar is re-evaluated first, and the tip is offered only when labels are
        // switched on.
        post(new Runnable() {
            @Override
            public void run() {
                processDocLabelSep();
                if (bEnable) {
                    processVideoFullScreenLabelTip();
                }
                mdDocHolder.onDocLabelEnable(bEnable);
            }
        });
    }
}
