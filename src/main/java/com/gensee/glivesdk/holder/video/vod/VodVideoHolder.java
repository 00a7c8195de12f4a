/*
 * Hosts the video view for on-demand playback and connects it to three helper holders: a
 * right-side floating button bar, a touch layer over the video, and a bottom play bar. Seek-touch
 * callbacks go to the play bar, and playback time and tracking events go to the touch layer.
 * Single taps show the floating buttons and double taps ask the listener to switch to full screen.
 * Player callbacks show a placeholder after the player is set up and hide it once video starts.
 * setVodVideoPlayBarHolder and initVodVideoTouchHolder must run before the callbacks that use the
 * holders they create.
 */
package com.gensee.glivesdk.holder.video.vod;

import android.view.View;
import android.widget.RelativeLayout;

import com.gensee.glivesdk.core.VodPlayerImp;
import com.gensee.glivesdk.glive.vod.VodActivity;
import com.gensee.glivesdk.glivesdk.R;
import com.gensee.glivesdk.holder.IVDClickListener;
import com.gensee.glivesdk.holder.vdbar.vod.VodVideoVdBarHolder;
import com.gensee.glivesdk.holder.video.AbstractVideoHolder;
import com.gensee.utils.GenseeLog;
import com.gensee.view.GSVideoView;

import java.util.Calendar;

/**
 * 点播视频
 */
public class VodVideoHolder extends AbstractVideoHolder implements
        VodVideoVdBarHolder.OnVodVideoVdBarListener,
        VodPlayerImp.OnVodVideoListener,
        VodVideoViewTouchHolder.OnVodVideoViewTouchListener,
        VodVideoPlayBarHolder.OnVodVideoPlayTouchListener{

    protected final static String TAG = "VodVideoHolder";

    private GSVideoView mGsVideoView;

    private RelativeLayout rlNoVideoTip;    //视频占位图(播放视频才会显示视频)
    private IVDClickListener listener; //视频浮动按钮点击事件
    private VodVideoVdBarHolder mVodVideoVdBarHolder; //视频右侧浮动的view
    private VodVideoViewTouchHolder mVideoViewTouchHolder; //事件相应
    private VodVideoPlayBarHolder mVodVideoPlayBarHolder;   //视频底部播放条

    public VodVideoHolder(View rootView, Object extra) {
        super(rootView, extra);
    }

    @Override
    public void setVDListener(IVDClickListener listener) {
        this.listener = listener;
    }


    @Override
    public void showNormalScreen() {

    }

    @Override
    public void showFullScreen() {
        // New match-parent params make the root fill its RelativeLayout parent; they carry no
        // rules or margins from the previous params.
        rootView.setLayoutParams(new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT));
    }

    public GSVideoView getVideoView() {
        return mGsVideoView;
    }

    public void setVodVideoPlayBarHolder(VodVideoPlayBarHolder vodVideoPlayBarHolder) {
        mVodVideoPlayBarHolder = vodVideoPlayBarHolder;
        mVodVideoPlayBarHolder.setOnVodVideoPlayTouchListener(this);

        // The floating button bar holder is created here, not in initComp, so the float-button
        // methods and the tap callbacks need this call to have run first.
        mVodVideoVdBarHolder = new VodVideoVdBarHolder(findViewById(R.id.rightRl), null);
        mVodVideoVdBarHolder.setOnVodVideoVdBarListener(this);
    }

    @Override
    protected void initComp(Object extra) {
        mGsVideoView = (GSVideoView) findViewById(R.id.videoView);
        rlNoVideoTip = (RelativeLayout) findViewById(R.id.relDef);
    }

    @Override
    protected void initData(Object extra) {
    }

    public void initVodVideoTouchHolder(View view) {
        // The touch handler is attached to touch_rl inside the given view, not to the video view,
        // and this holder registers as its listener, so taps and isTouch come back here.
        mVideoViewTouchHolder = new VodVideoViewTouchHolder(view,  null);
        mVideoViewTouchHolder.setOnVideoViewTouchListener(this);
        view.findViewById(R.id.touch_rl).setOnTouchListener(mVideoViewTouchHolder);
    }
    @Override
    public void onClick(View v) {

    }

    @Override // 视频开始播放回调
    public void onVideoStart() {
        // The placeholder change runs through post instead of being applied directly in the player
        // callback.
        post(new Runnable() {
            @Override
            public void run() {
                GenseeLog.d(TAG, "onVideoStart");
                rlNoVideoTip.setVisibility(View.GONE);
            }
        });
    }

    @Override // 初始化回调
    public void onVodInitPlayer() {
        post(new Runnable() {
            @Override
            public void run() {
                GenseeLog.d(TAG, "onVodInitPlayer");
                rlNoVideoTip.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * 继续显示按钮
     */
    @Override
    public void continueShowBtn() {
        mVodVideoVdBarHolder.continueShowBtn();
    }

    /**
     * 延时消失浮动按钮
     */
    @Override
    public void delayDismissFloatBtns() {
        mVodVideoVdBarHolder.delayDismissFloatBtns();
    }

    @Override
    public void show(boolean b) {
        super.show(b);
        // Hiding the holder also sets the video view itself to GONE, and showing it makes the view
        // visible again.
        mGsVideoView.setVisibility(b ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onShowFloatTitle(int i) {
        if(null != listener){
            listener.onFloatBtnShow(1, i);
        }
    }

    /**
     * 让外部popWindows的词条隐藏
     */
    @Override
    public void dismisssFloatBtns(){
        mVodVideoVdBarHolder.dismisssFloatBtns();
    }

    /**
     * 让自己的popWindow消失
     */
    @Override
    public void dismissOwnBtn() {
        mVodVideoVdBarHolder.dismissOwnBtn();
    }

    @Override
    public boolean isTouch() {
        // Touch adjustment is allowed when bit 1 of the UI mode is clear or bit 2 is set: mode 0
        // or 3 allows it, mode 1 does not.
        int uiMode = ((VodActivity)getContext()).getUIMode();
        //是否响应触摸调节
        return (uiMode & 1) != 1 || (uiMode & 2) == 2;
    }

    @Override
    public void onVideoViewSingleClick() {
        mVodVideoVdBarHolder.showFloatBtns();
        ((VodActivity)getContext()).dismissDocFloatButtons();
    }

    @Override
    public void onVideoViewDoubleClick() {

        long nNow = Calendar.getInstance().getTimeInMillis();
        // A double tap within 500 ms of the time stored on the floating bar holder is ignored,
        // e.g. one 300 ms after the last switch; the time is stored only when a switch happens.
        if (nNow - mVodVideoVdBarHolder.nLastTime < 500L) {
            return;
        }
        listener.onSwitchToFull(1);
        mVodVideoVdBarHolder.nLastTime = nNow;
    }

    @Override
    public void onVodSeekTouchRate(double rate) {
        // The play bar is set only through setVodVideoPlayBarHolder, so seek callbacks are dropped
        // until then.
        if(null != mVodVideoPlayBarHolder){
            mVodVideoPlayBarHolder.onVodSeekTouchRate(rate);
        }
    }

    @Override
    public void onVodSeekTouchBegin() {
        if(null != mVodVideoPlayBarHolder){
            mVodVideoPlayBarHolder.onVodSeekTouchBegin();
        }
    }

    @Override
    public void onVodSeekTouchEnd() {
        if(null != mVodVideoPlayBarHolder){
            mVodVideoPlayBarHolder.onVodSeekTouchEnd();
        }
    }
    @Override
    public void onVodVideoPlayTime(String curTime, String totalTime) {
        // Playback time and tracking events go to the touch layer, which exists only after
        // initVodVideoTouchHolder.
        mVideoViewTouchHolder.onVodVideoPlayTime(curTime, totalTime);
    }

    @Override
    public void onStartTrackingTouch() {
        mVideoViewTouchHolder.onStartTrackingTouch();
    }

    @Override
    public void onStopTrackingTouch() {
        mVideoViewTouchHolder.onStopTrackingTouch();
    }

    @Override
    public void onStartTrackingDirection(boolean direction) {
        mVideoViewTouchHolder.onStartTrackingDirection(direction);
    }

}
