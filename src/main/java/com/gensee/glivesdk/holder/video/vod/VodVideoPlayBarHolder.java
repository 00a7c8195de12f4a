/*
 * Drives the VOD playback bar: pause, full-screen and speed buttons, a seek bar and two time
 * labels. The VodPlayerImp passed in as the constructor object gets this holder as its bar
 * listener, and each player callback is posted to update the bar. A seek can come from a drag on
 * the SeekBar or from the touch overlay through onVodSeekTouchBegin, onVodSeekTouchRate and
 * onVodSeekTouchEnd. While isTouch is set, position callbacks are dropped so the bar stays under
 * the finger. The pause and speed buttons do nothing until onVodPlayInit has run. Speed indices 0,
 * 1 and 2 stand for normal, 1.5x and 2x, and both the popup and the player callback keep the same
 * index.
 */
package com.gensee.glivesdk.holder.video.vod;

import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.gensee.glivesdk.core.VodPlayerImp;
import com.gensee.glivesdk.glive.BaseActivity;
import com.gensee.glivesdk.glive.vod.VodActivity;
import com.gensee.glivesdk.glivesdk.R;
import com.gensee.glivesdk.holder.BaseHolder;
import com.gensee.glivesdk.holder.IVDClickListener;
import com.gensee.glivesdk.util.AnimationUtils;
import com.gensee.glivesdk.view.popwindow.VodSpeedPopMore;
import com.gensee.media.PlaySpeed;

public class VodVideoPlayBarHolder extends BaseHolder implements SeekBar.OnSeekBarChangeListener, VodPlayerImp.OnVodPlayerBarListener, VodSpeedPopMore.OnMoreItemClick {

    /**
     * Receives full-screen requests; while it is null the full-screen button does nothing.
     */
    private IVDClickListener listener;
    /**
     * Asked to keep the controls visible while the speed popup is open or a seek bar drag is under
     * way, and to hide them after a delay once that ends.
     */
    private OnVodVideoPlayBarListener mOnVodVideoPlayBarListener;
    /**
     * Mirrors seek progress to an overlay: the time texts, the drag direction, and the start and
     * end of a seek bar drag.
     */
    private OnVodVideoPlayTouchListener mOnVodVideoPlayTouchListener;
    /**
     * A new popup is created on every speed click; dismissSpeedPopMore only closes the latest one.
     */
    private VodSpeedPopMore mPopMore;
    private VodPlayerImp mVodPlayerImp;

    public void setOnVodVideoPlayBarListener(OnVodVideoPlayBarListener mOnVodVideoPlayBarListener) {
        this.mOnVodVideoPlayBarListener = mOnVodVideoPlayBarListener;
    }

    public void setOnVodVideoPlayTouchListener(OnVodVideoPlayTouchListener mOnVodVideoPlayTouchListener) {
        this.mOnVodVideoPlayTouchListener = mOnVodVideoPlayTouchListener;
    }

    public void setVDListener(IVDClickListener listener) {
        this.listener = listener;
    }

    public VodVideoPlayBarHolder(View rootView, Object object) {
        super(rootView, object);
        // Throws ClassCastException if the object is not a VodPlayerImp. Registering this holder
        // routes every player callback below into it.
        mVodPlayerImp = (VodPlayerImp) object;
        mVodPlayerImp.setOnVodPlayerBarListener(this);
    }

    public interface OnVodVideoPlayTouchListener {
        void onVodVideoPlayTime(String haveTime,String allTime);

        void onStartTrackingTouch();

        void onStartTrackingDirection(boolean right);

        void onStopTrackingTouch();
    }

    public interface OnVodVideoPlayBarListener {
        void onContinueShowBtns();

        void onDelayDismissShowBtns();
    }

    @Override
    protected void initData(Object object) {

    }

    private ImageView ivPause;
    private SeekBar mSeekBarPlayViedo;
    private TextView tvPlayerAllTime;
    private TextView tvPlayerHaveTime;
    private ImageView ivFullScreen;
    private ImageView ivSpeedRateSelect;
    private ImageView ivSullScreenTmp;//全屏按钮隐藏时显示

    /**
     * 是否按下（进度条）
     */
    private boolean isTouch = false;

    /**
     * 记录SeekBar是否touch
     */
    private boolean isSeekBarTouch = false;
    /**
     * Index of the current speed: 0 is normal, 1 is 1.5x, 2 is 2x. It is passed to the popup so
     * that the popup marks the current choice.
     */
    private int nCurSelectSpeedRate = 0;//current speed rate
    /**
     * Seek bar progress when a drag began. It is the base for the gesture offset in
     * onVodSeekTouchRate and the reference point for the direction in onProgressChanged.
     */
    private int nBeginSeekTouchProgress = 0;

    /**
     * Stays false until the posted body of onVodPlayInit runs. Until then pause and speed clicks
     * are ignored and releasing the SeekBar does not seek.
     */
    private boolean bInitPlayer = false;

    /**
     * True when the duration is at least 3600000 ms (one hour), which makes getTime show HH:MM:SS.
     */
    private boolean bThreeSelection = false;

    /**
     * Cleared by onVodPlayBarShow(false), so the speed popup cannot open while the bar slides
     * away.
     */
    private boolean bPlayBarClick = true;

    @Override
    protected void initComp(Object object) {
        ivPause = (ImageView) findViewById(R.id.pause_play_iv);
        ivPause.setOnClickListener(this);
        mSeekBarPlayViedo = (SeekBar) findViewById(R.id.player_seekbar_sk);
        mSeekBarPlayViedo.setOnSeekBarChangeListener(this);
        tvPlayerAllTime = (TextView) findViewById(R.id.player_all_time_tv);
        tvPlayerHaveTime = (TextView) findViewById(R.id.player_have_time_tv);
        ivFullScreen = (ImageView) findViewById(R.id.full_screen_play_iv);
        ivFullScreen.setOnClickListener(this);
        ivSpeedRateSelect = (ImageView) findViewById(R.id.speed_rate_iv);
        ivSpeedRateSelect.setOnClickListener(this);
        ivSullScreenTmp = (ImageView) findViewById(R.id.full_screen_tmp_iv);
    }

    public void onResume() {

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.pause_play_iv) {
            if (!bInitPlayer) {
                return;
            }
            // Called on every click. The icon's selected state changes only through the player's
            // pause and resume callbacks.
            mVodPlayerImp.pause();
        } else if (id == R.id.full_screen_play_iv) {
            if (listener != null) {
                listener.onSwitchToFull(1);
            }

        } else if (id == R.id.speed_rate_iv) {
            if (!bInitPlayer) {
                return;
            }

            if (!bPlayBarClick) {
                return;
            }
            speedRate();

        }
    }

    public void dismissSpeedPopMore() {
        if (mPopMore != null && mPopMore.isShowing()) {
            mPopMore.dismiss();
        }
    }

    /**
     * Requests keep-showing while the popup is open, and the dismiss listener asks for a delayed
     * hide, so the bar cannot vanish beneath the popup.
     */
    private void speedRate() {
        mPopMore = new VodSpeedPopMore(getContext(), this);
        mPopMore.showWindow(rootView, ivSpeedRateSelect, nCurSelectSpeedRate);
        mPopMore.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (mOnVodVideoPlayBarListener != null) {
                    mOnVodVideoPlayBarListener.onDelayDismissShowBtns();
                }
            }
        });
        if (mOnVodVideoPlayBarListener != null) {
            mOnVodVideoPlayBarListener.onContinueShowBtns();
        }
    }

    /**
     * 倍速选择 （速率选择）
     *
     * @param nSelect
     */
    @Override
    public void onVodSpeedSelect(int nSelect) {
        // Choosing the speed that is already current returns at once, so neither the icon nor the
        // player is touched.
        if (nSelect == nCurSelectSpeedRate) {
            return;
        } else {
            //速率变换
            if (nSelect == 0) {
                ivSpeedRateSelect.setBackgroundResource(R.drawable.play_bar_speed_rate_10);
                mVodPlayerImp.setSpeedRate(PlaySpeed.SPEED_NORMAL);
            } else if (nSelect == 1) {
                ivSpeedRateSelect.setBackgroundResource(R.drawable.play_bar_speed_rate_15);
                mVodPlayerImp.setSpeedRate(PlaySpeed.SPEED_150);
            } else if (nSelect == 2) {
                ivSpeedRateSelect.setBackgroundResource(R.drawable.play_bar_speed_rate_20);
                mVodPlayerImp.setSpeedRate(PlaySpeed.SPEED_200);
            }
        }

        nCurSelectSpeedRate = nSelect;
    }

    /**
     * Called by the touch overlay when a horizontal drag starts. Setting isTouch stops
     * onVodPlayPosition from moving the bar during the gesture.
     */
    public void onVodSeekTouchBegin() {
        nBeginSeekTouchProgress = mSeekBarPlayViedo.getProgress();
        isTouch = true;
    }

    public void onVodSeekTouchEnd() {
        isTouch = false;
        // Seeks to whatever progress onVodSeekTouchRate left on the bar.
        mVodPlayerImp.seekTo(mSeekBarPlayViedo.getProgress());
    }

    public void onVodSeekTouchRate(double lastRate) {
        // The gesture fraction scales the whole bar. For example, with max 600000, start 120000
        // and lastRate 0.25 the result is 120000 + 150000 = 270000. A negative rate moves back,
        // and SeekBar clamps the value to the range 0 to max.
        mSeekBarPlayViedo.setProgress(nBeginSeekTouchProgress + (int) (lastRate * mSeekBarPlayViedo.getMax()));
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // This also fires for programmatic setProgress calls. Only during a drag does it refresh
        // the time, and only SeekBar drags report direction, because gesture drags set the arrow
        // themselves.
        if (isTouch) {
            onTime(progress);
            if (isSeekBarTouch) {
                if (mOnVodVideoPlayTouchListener != null) {
                    mOnVodVideoPlayTouchListener.onStartTrackingDirection(progress > nBeginSeekTouchProgress);
                }
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        nBeginSeekTouchProgress = seekBar.getProgress();
        isTouch = true;
        // Marks the drag as coming from the SeekBar, which is what lets onProgressChanged report
        // the direction.
        isSeekBarTouch = true;
        //保持显示操作栏
        if (mOnVodVideoPlayBarListener != null) {
            mOnVodVideoPlayBarListener.onContinueShowBtns();
        }

        if (mOnVodVideoPlayTouchListener != null) {
            mOnVodVideoPlayTouchListener.onStartTrackingTouch();
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        isTouch = false;
        isSeekBarTouch = false;
        //end的时候
        if (bInitPlayer) {
            mVodPlayerImp.seekTo(seekBar.getProgress());
        }

        if (mOnVodVideoPlayBarListener != null) {
            mOnVodVideoPlayBarListener.onDelayDismissShowBtns();
        }

        if (mOnVodVideoPlayTouchListener != null) {
            mOnVodVideoPlayTouchListener.onStopTrackingTouch();
        }
    }

    //APP端点播初始化回调
    @Override
    public void onVodPlayInit(final int nDuration) {
        post(new Runnable() {
            @Override
            public void run() {
                // 3600000 ms is one hour. This flag is set before getTime is used below, so the
                // total-time label gets the right format.
                bThreeSelection = nDuration >= 3600000;

                ivPause.setSelected(false);
                // The duration is in milliseconds: the bar's max is in ms and the label uses whole
                // seconds. For example, 5400000 becomes 5400 s, which is shown as "01:30:00".
                int nSeconds = nDuration;
                mSeekBarPlayViedo.setMax(nSeconds);
                nSeconds /= 1000;
                tvPlayerAllTime.setText(getTime(nSeconds));

                ivPause.setSelected(false);

                // Set last, so the buttons respond only after the bar's range is known.
                bInitPlayer = true;
            }
        });
    }

    //APP端点播停止回调
    @Override
    public void onVodPlayStop() {
        post(new Runnable() {
            @Override
            public void run() {
                ivPause.setSelected(true);
                // Shows the full duration and fills the bar once playback stops.
                onTime(mSeekBarPlayViedo.getMax());
                mSeekBarPlayViedo.setProgress(mSeekBarPlayViedo.getMax());
            }
        });
    }

    //APP端点播暂停回调
    @Override
    public void onVodPlayPause() {
        post(new Runnable() {
            @Override
            public void run() {
                ivPause.setSelected(true);
            }
        });
    }

    //APP端点播恢复回调
    @Override
    public void onVodPlayResume() {
        post(new Runnable() {
            @Override
            public void run() {
                ivPause.setSelected(false);
            }
        });
    }

    //APP端点播播放位置回调
    @Override
    public void onVodPlayPosition(final int nPosition) {
        post(new Runnable() {
            @Override
            public void run() {
                // While a drag is in progress, position updates are discarded so that they don't
                // pull the thumb away from the finger.
                if (isTouch) {
                    return;
                }
                mVodPlayerImp.setPrePosition(nPosition);
                mSeekBarPlayViedo.setProgress(nPosition);
                onTime(nPosition);
                isTouch = false;
            }
        });
    }

    //速率回调
    @Override
    public void onVodPlayerSpeedRate(final PlaySpeed ePlaySpeed) {
        post(new Runnable() {
            @Override
            public void run() {
                // A speed other than the three known ones falls back to index 0 and the normal
                // icon.
                int nSpeedSelect = 0;
                ivSpeedRateSelect.setBackgroundResource(R.drawable.play_bar_speed_rate_10);
                if (ePlaySpeed == PlaySpeed.SPEED_NORMAL) {
                    ivSpeedRateSelect.setBackgroundResource(R.drawable.play_bar_speed_rate_10);
                    nSpeedSelect = 0;
                } else if (ePlaySpeed == PlaySpeed.SPEED_150) {
                    ivSpeedRateSelect.setBackgroundResource(R.drawable.play_bar_speed_rate_15);
                    nSpeedSelect = 1;
                } else if (ePlaySpeed == PlaySpeed.SPEED_200) {
                    ivSpeedRateSelect.setBackgroundResource(R.drawable.play_bar_speed_rate_20);
                    nSpeedSelect = 2;
                }
                nCurSelectSpeedRate = nSpeedSelect;
            }
        });

    }

    @Override
    public void onVodPlayerSeek(final int nPosition) {
        //目的：点播进度条跟随接口回调变化
        post(new Runnable() {
            @Override
            public void run() {
                mSeekBarPlayViedo.setProgress(nPosition);
                onTime(nPosition);
                // Clearing isTouch here lets onVodPlayPosition move the bar again after a seek.
                isTouch = false;
            }
        });
    }

    //异常时的回调
    @Override
    public void onVodPlayerError(final int nError) {
        post(new Runnable() {
            @Override
            public void run() {
                msgOnError(nError);
            }
        });
    }


    //显示时间
    private void onTime(int nProgress) {
        int nSeconds = nProgress;
        // Integer division truncates milliseconds to whole seconds: 65999 becomes 65, shown as
        // "01:05" in the short format.
        nSeconds /= 1000;
        tvPlayerHaveTime.setText(getTime(nSeconds));

        if (mOnVodVideoPlayTouchListener != null) {
            // Passes the label texts, so the overlay shows exactly what the bar shows.
            mOnVodVideoPlayTouchListener.onVodVideoPlayTime(tvPlayerHaveTime.getText().toString(),
                    tvPlayerAllTime.getText().toString());
        }
    }

    private String getTime(int nSeconds) {
        if (bThreeSelection) {
            int nHour = (nSeconds) / 3600;
            int nMinute = (nSeconds % 3600) / 60;
            int nSecond = (nSeconds % 3600) % 60;
            return String.format("%02d", nHour) + ":" + String.format("%02d", nMinute)
                    + ":" + String.format("%02d", nSecond);
        } else {
            // The short format drops hours through % 3600, so it is only right for durations under
            // an hour. For example, 125 s becomes "02:05".
            int nMinute = ((nSeconds) % 3600) / 60;
            int nSecond = ((nSeconds) % 3600) % 60;
            return String.format("%02d", nMinute) + ":" + String.format("%02d", nSecond);
        }
    }

    //点播错误的提示
    private void msgOnError(int nError) {
        // Codes 1 to 4 show a short toast. Codes 7 and 12 show a dialog whose button dismisses it
        // and exits the activity. Any other code is ignored. The casts require the context to be a
        // BaseActivity and, for the exit, a VodActivity.
        switch (nError) {
            case 1:
                Toast.makeText(getContext(), R.string.gl_vod_play_failure, Toast.LENGTH_SHORT)
                        .show();
                break;
            case 2:
                Toast.makeText(getContext(), R.string.gl_vod_pause_failure, Toast.LENGTH_SHORT)
                        .show();
                break;
            case 3:
                Toast.makeText(getContext(), R.string.gl_vod_resume_failure, Toast.LENGTH_SHORT)
                        .show();

                break;
            case 4:
                Toast.makeText(getContext(), R.string.gl_vod_stop_failure, Toast.LENGTH_SHORT)
                        .show();

                break;
            case 7:
                ((BaseActivity) getContext()).showErrMsg("", getString(R.string.gl_vod_play_init_failure), getString(R.string.gl_i_known), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        ((VodActivity) getContext()).exit();
                    }
                });

                break;
            case 12:
                ((BaseActivity) getContext()).showErrMsg("", getString(R.string.gl_vod_err_lisence), getString(R.string.gl_i_known), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        ((VodActivity) getContext()).exit();
                    }
                });

                break;
            default:
                break;
        }
    }

    //横竖屏切换控制
    public void setIvFullScreenVisibility(boolean bVisi) {
        ivFullScreen.setVisibility(bVisi ? View.VISIBLE : View.GONE);
        // Exactly one of the two full-screen icons is visible at a time.
        ivSullScreenTmp.setVisibility(bVisi ? View.GONE : View.VISIBLE);
    }

    public void setIvFullScreenSelected(boolean bSelect) {
        ivFullScreen.setSelected(bSelect);
    }


    public void onVodPlayBarShow(boolean bShow) {
        if (bShow) {
            bPlayBarClick = true;
            // Showing makes the root visible before it animates up. Hiding only starts the
            // downward animation and does not set visibility here.
            rootView.setVisibility(View.VISIBLE);
            AnimationUtils.fromBottomToUp(rootView);
        } else {
            bPlayBarClick = false;
            AnimationUtils.fromUpToBottom(rootView);
        }
    }
}
