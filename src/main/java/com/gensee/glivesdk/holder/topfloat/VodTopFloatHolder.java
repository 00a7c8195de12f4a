/*
 * Runs the top floating layer of on-demand playback: the title bar (back, more, battery, title)
 * and a play bar holder, and it coordinates the video holder and document holder that are handed
 * in after construction. The uimode bits drive everything: bit 1 marks full screen, bit 2 picks
 * the video as the view shown in full screen, and bit 4 puts the video on top in normal mode.
 * isTop reads these bits to decide which holder's float buttons to show, animate or keep alive.
 * Switching into or out of full screen changes the orientation or asks VodActivity to relayout,
 * and layoutRestore then places the two holders. setVodVideoHolder and setVodDocHolder must both
 * be called before switching screens, touching the float buttons or opening the menu, since those
 * paths use both holders without null checks.
 */
package com.gensee.glivesdk.holder.topfloat;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gensee.glivesdk.glive.vod.VodActivity;
import com.gensee.glivesdk.glivesdk.R;
import com.gensee.glivesdk.holder.IVDClickListener;
import com.gensee.glivesdk.holder.doc.VodDocHolder;
import com.gensee.glivesdk.holder.video.vod.VodVideoHolder;
import com.gensee.glivesdk.holder.video.vod.VodVideoPlayBarHolder;
import com.gensee.glivesdk.util.AnimationUtils;
import com.gensee.glivesdk.util.GenseeUtils;
import com.gensee.glivesdk.view.popwindow.PopShare;
import com.gensee.glivesdk.view.popwindow.VodPopMore;

/**
 * 点播顶部悬浮窗holder
 */
public class VodTopFloatHolder extends AbstractViewTopFloatHolder implements VodVideoPlayBarHolder.OnVodVideoPlayBarListener,VodPopMore.OnMoreItemClick,IVDClickListener {
    /**
     * Created again on each showMoreWindow call and used later to close the menu on a screen
     * switch.
     */
    private VodPopMore popMore;
    /**
     * Created on the first share click and reused after that.
     */
    private PopShare popShare;
    private VodVideoPlayBarHolder mVodVideoPlayBarHolder;
    private VodVideoHolder mVodVideoHolder;
    private VodDocHolder mVodDocHolder;
    public VodTopFloatHolder(View parent, Object viewInfo) {
        super(parent, viewInfo);
    }
    @Override
    protected void initComp(Object viewInfo) {
        titleBar = findViewById(R.id.titleLayout);
        imgBack = (ImageView) titleBar.findViewById(R.id.imgBack);
        imgMore = (ImageView) titleBar.findViewById(R.id.imgMore);
        linPower = titleBar.findViewById(R.id.linPower);
        imgPower = (ImageView) linPower.findViewById(R.id.imgPower);
        txtPower = (TextView) linPower.findViewById(R.id.txtPowerPercent);
        txtTitle = (TextView) titleBar.findViewById(R.id.txtTitle);

        imgBack.setOnClickListener(this);
        imgMore.setOnClickListener(this);

        // The play bar holder is built here, so setVodVideoHolder only works after initComp has
        // run. This holder is registered both as its click listener and as its play bar listener.
        mVodVideoPlayBarHolder = new VodVideoPlayBarHolder(findViewById(R.id.vod_video_playe_bar_ly),viewInfo);
        mVodVideoPlayBarHolder.setVDListener(this);
        mVodVideoPlayBarHolder.setOnVodVideoPlayBarListener(this);
    }

    public void setVodVideoHolder(VodVideoHolder videoHolder){
        this.mVodVideoHolder = videoHolder;
        // The video holder gets this as its click listener, shares the same play bar holder, and
        // attaches its touch handling to this holder's root view.
        mVodVideoHolder.setVDListener(this);
        mVodVideoHolder.setVodVideoPlayBarHolder(mVodVideoPlayBarHolder);
        mVodVideoHolder.initVodVideoTouchHolder(rootView);
    }

    public void setVodDocHolder(VodDocHolder docHolder){
        this.mVodDocHolder = docHolder;
        mVodDocHolder.setVDLisener(this);
    }

    /**
     * 是否处于顶层
     */
    @Override
    public boolean isTop(int viewType) {
        // View type 1 is the video holder and 2 the document holder, as onContinueShowBtns and
        // layoutRestore show. For example, mode 3 (full screen, bit 2 set) makes isTop(1) true and
        // isTop(2) false, and mode 0 makes isTop(2) true. Any other view type is never on top.
        int mode = getUIMode();
        if (viewType == 2) {
            return (mode & 1) == 1 ? (mode & 2) != 2 : (mode & 4) != 4;
        } else if (viewType == 1) {
            return (mode & 1) == 1 ? (mode & 2) == 2 : (mode & 4) == 4;
        }
        return false;
    }
    @Override
    public void onFloatBtnShow(int viewType, int easeLevel) {
        if (isTop(viewType)) {
            // Level 0 brings the title bar in. Any other level plays the exit animation and tells
            // the play bar to hide, but only if the bar is not already gone.
            if (easeLevel == 0) {
                onTitleBarShow();
            } else {
                if (titleBar.getVisibility() != View.GONE) {
                    AnimationUtils.enterBottom2Up(titleBar);
                    mVodVideoPlayBarHolder.onVodPlayBarShow(false);
                }
            }
        }
    }

    /**
     * 显示全屏
     *
     * @param flag 是否全屏
     */
    @Override
    public void showFullScreen(boolean flag) {
        if (flag){
             // The root view fills the screen in full mode and goes back to the top area
             // otherwise, before the parent class updates its own state.
             rootView.setLayoutParams(getFullParam());
        }else {
            rootView.setLayoutParams(getTopLayoutParam());
        }
        super.showFullScreen(flag);
        // In full screen the play bar's full screen button is hidden but marked selected.
        mVodVideoPlayBarHolder.setIvFullScreenVisibility(!flag);
        mVodVideoPlayBarHolder.setIvFullScreenSelected(flag);

        // An open more menu or speed menu would be left over the old layout, so both are closed on
        // every switch.
        dismissPopMore();
    }

    /**
     * 关闭更多
     */
    private void dismissPopMore(){
        if (popMore != null && popMore.isShowing()) {
            popMore.dismiss();
        }
        // The speed menu of the play bar is closed even when the more menu is null or already
        // closed.
        mVodVideoPlayBarHolder.dismissSpeedPopMore();
    }

    private void onTitleBarShow() {
        // Only a hidden bar is animated, so repeated calls do not restart the enter animation.
        if (titleBar.getVisibility() != View.VISIBLE) {
            titleBar.setVisibility(View.VISIBLE);
            AnimationUtils.enterUp2Bottom(titleBar);
            mVodVideoPlayBarHolder.onVodPlayBarShow(true);
        }
    }
    @Override
    public void onSwitchToFull(int viewType) {
        // A second full screen request while already in full screen acts as a toggle back to
        // normal.
        if ((uimode & 1) == 1) {
            onBackNorScreen();
        } else {
            updateUIMode(2, viewType == 1);
            // In portrait the activity relayouts at once with the new mode. In landscape the
            // orientation request triggers the relayout instead.
            if (mCurrentOrient == Configuration.ORIENTATION_PORTRAIT)// 竖屏切 全屏模式
            {
                ((VodActivity) getContext()).showFullScreen(getUIMode());
                ((VodActivity) getContext()).showNorScreen(getUIMode());
            } else
                ((Activity) getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            // Full screen shows the battery indicator in place of the more button. onBackNorScreen
            // reverses this.
            linPower.setVisibility(View.VISIBLE);
            imgMore.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFullContentSwitch(int switchMode) {

    }

    /**
     * 全屏返回普通
     */
    public boolean onBackNorScreen() {
        Activity activity = (Activity) getContext();
        // The return value tells the caller whether full screen was left, so a caller handling
        // back can fall through when it was not.
        boolean onBackNor = (uimode & 1) == 1;
        if (onBackNor) {
            uimode &= ~1;
            // If portrait is already requested or shown (the device turned back), no orientation
            // change follows, so the activity relayouts directly.
            if (activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    || activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
                ((VodActivity) getContext()).showNorScreen(uimode);
            else
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

            // After leaving full screen, both holders show their float buttons again and schedule
            // them to hide.
            mVodVideoHolder.continueShowBtn();
            mVodVideoHolder.delayDismissFloatBtns();
            mVodDocHolder.continueShowBtn();
            mVodDocHolder.delayDismissFloatBtns();
            linPower.setVisibility(View.GONE);
            imgMore.setVisibility(View.VISIBLE);
        }

        return onBackNor;
    }

    @Override
    public void onFullScreenVDClick(int viewType, boolean isPlayView) {

    }

    public void onResume() {
        if (mVodVideoPlayBarHolder != null) {
            mVodVideoPlayBarHolder.onResume();
        }

    }

    @Override
    public void layoutRestore() {
        // Does nothing until the document holder is set. If neither bit 1 nor bit 4 is set, no
        // layout is applied.
        if (mVodDocHolder != null) {
            RelativeLayout.LayoutParams docLayoutParams = mVodDocHolder.getLayoutParam();
            if ((uimode & 1) == 1) {
                mVodVideoHolder.showFullScreen();
                // In full screen both holders use float button level 3, and bit 2 decides which
                // one is visible.
                mVodVideoHolder.showVideoFloatBtn(3);
                mVodDocHolder.showDocFloatBtn(3);
                mVodDocHolder.showFullScreen();
                if ((uimode & 2) == 2) {
                    mVodVideoHolder.show(true);
                    mVodDocHolder.show(false);
                } else {
                    mVodVideoHolder.show(false);
                    mVodDocHolder.show(true);
                }
            } else if ((uimode & 4) == 4) {
                // In normal mode with bit 4 set, the video holder takes the top area and the
                // document holder keeps its own layout parameters.
                mVodVideoHolder.layout(getTopLayoutParam());
                mVodVideoHolder.showVideoFloatBtn(1);
                mVodDocHolder.layout(docLayoutParams);
                mVodDocHolder.showDocFloatBtn(2);
            }
        }
    }

    @Override
    public void onContinueShowBtns() {
        // Only the holder on top is kept showing its buttons, but onDelayDismissShowBtns schedules
        // both to hide.
        if (isTop(1)) {
            mVodVideoHolder.continueShowBtn();
        } else {
            mVodDocHolder.continueShowBtn();
        }
    }
    @Override
    public void onDelayDismissShowBtns() {
        mVodDocHolder.delayDismissFloatBtns();
        mVodVideoHolder.delayDismissFloatBtns();
    }

    /**
     * 点播标题
     */
    public void setTitle(String title){
        txtTitle.setText(title);
    }
    //更多点击
    @Override
    public void onClick(View view) {
        // The parent class handles the other clicks; only the more button opens the menu here.
        super.onClick(view);
        if (view.getId() == R.id.imgMore){
            showMoreWindow(view);
        }
    }
    //显示弹出菜单
    public void showMoreWindow(View parent) {
        boolean isShowTop = parent.getId() == R.id.imgMore;//判断是不是imgmore点击过来
        // A new menu is built on each call, so isShowing below is checked on the new instance.
        popMore = new VodPopMore(getContext(),this);
        popMore.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // When the menu closes, both holders go back to hiding their float buttons after a
                // delay.
                mVodVideoHolder.delayDismissFloatBtns();
                mVodDocHolder.delayDismissFloatBtns();
            }
        });
        if (!popMore.isShowing()) {
            popMore.showWindow(imgMore,true);
            // While the menu is open from the more button, the top holder's buttons are kept
            // visible so the bar does not fade under it.
            if (isShowTop) {
                if (isTop(1)) {
                    mVodVideoHolder.continueShowBtn();
                } else {
                    mVodDocHolder.continueShowBtn();
                }
            }
        }
    }


    @Override
    public void onItemShare() {
        //分享
        if (popShare == null){
            popShare = new PopShare(getContext());
        }
        popShare.showAtLocation(rootView,this);
    }

    @Override
    public void onItemSendErrorMsg() {
        //错误日志发送
        GenseeUtils.directSendLog(getContext(),false);
    }

}
