/*
 * Turns touches on a video view into gestures: a vertical drag on the left third changes window
 * brightness, a vertical drag on the right third changes music-stream volume, horizontal drags go
 * to an overridable hook, and taps go to a listener. onTouch waits until the finger has moved at
 * least 10 pixels from the down point, then locks the drag direction until the finger lifts.
 * Vertical moves add up in scrolY, and every 50 pixels GSListener.compute picks brightness or
 * volume from the raw X of the down point and of the current point, then updates the overlay text.
 * Every event is also passed to a GestureDetector, which reports single and double taps.
 * Brightness and volume change only when a listener is set and its isTouch returns true.
 */
package com.gensee.glivesdk.holder.video;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.media.AudioManager;
import android.provider.Settings;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gensee.glivesdk.glivesdk.R;
import com.gensee.glivesdk.holder.BaseHolder;
import com.gensee.utils.GenseeLog;

/**
 * 音量 亮度 单击 双击
 */
public class VideoViewTouchHolder extends BaseHolder implements
        View.OnTouchListener {

    private GestureDetector detector;

    protected int nScrollState = UNKNOWN_SCROLL;
    private final int VOLUME_SCROLL_PER = 50;   //声音，每滑动50个像素调节1
    /**
     * compute divides by this, so one 50-pixel step changes brightness by about 50/600 ≈ 0.083 of
     * the 0–1 range.
     */
    private final int BRIGHT_SCROLL_PER = 600;  //亮度，每滑动600个像素调节1

    private float lastMotionX = 0;
    private float lastMotinoY = 0;

    private final int MIN_SCROLL_LENGTH = 10;  //最小移动位置，滑动大于这个值才算移动
    // 横向滑动
    public static final int HORIZONTAL_SCROLL = 2;
    // 竖向滑动
    public static final int VERTRICAL_SCROLL = 1;
    // 未知
    public static final int UNKNOWN_SCROLL = 0;
    // 滑动的值
    private float scrolY = 0;
    // 亮度/声音
    private LinearLayout lyBrightVolume;
    // 声音
    private LinearLayout lyVolume;
    private ImageView ivVolume;
    private TextView tvVolume;
    // 亮度
    private LinearLayout lyBright;
    private TextView tvBright;


    protected OnVideoViewTouchListener mOnVideoViewTouchListener;


    private GSListener gsListener;

    /**
     * Horizontal offset from the down point at which horizonralScroll last fired; it is reset to 0
     * on up or cancel, so each gesture measures from its own down point.
     */
    private int nLastHorizontalDis = 0;

    /**
     * Copy of the latest ACTION_DOWN; its raw X anchors the horizontal distance, and compute
     * receives it as the gesture start, so the brightness or volume zone depends on where the
     * finger went down.
     */
    protected MotionEvent downEvent;

    public VideoViewTouchHolder(View rootView, Object extra) {
        super(rootView, extra);
    }

    public void setOnVideoViewTouchListener(OnVideoViewTouchListener onVideoViewTouchListener) {
        mOnVideoViewTouchListener = onVideoViewTouchListener;
    }

    @Override
    protected void initComp(Object extra) {
        lyBrightVolume = (LinearLayout) findViewById(R.id.volume_bright_ly);
        lyVolume = (LinearLayout) findViewById(R.id.volume_ly);
        ivVolume = (ImageView) findViewById(R.id.volume_iv);
        tvVolume = (TextView) findViewById(R.id.volume_tv);

        lyBright = (LinearLayout) findViewById(R.id.bright_ly);
        tvBright = (TextView) findViewById(R.id.bright_tv);

        // The detector and its listener are built only once, so a repeated initComp keeps the
        // existing GSListener and its cached AudioManager.
        if (null == detector) {
            gsListener = new GSListener();
            detector = new GestureDetector(getContext(), gsListener);
        }
    }

    @Override
    protected void initData(Object extra) {

    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {

        int action = event.getAction();
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // A copy is taken with obtain because the framework may reuse the passed event
                // object after dispatch.
                downEvent = MotionEvent.obtain(event);
                lastMotionX = event.getX();
                lastMotinoY = event.getY();
                nScrollState = UNKNOWN_SCROLL;
                break;
            case MotionEvent.ACTION_MOVE:
                if (nScrollState == UNKNOWN_SCROLL) {// 每次都要移动到一个最小的距离，才开始判断方向，避免误差
                    float x = event.getX();
                    float y = event.getY();
                    double moveY = Math.abs(y - lastMotinoY);
                    double moveX = Math.abs(x - lastMotionX);
                    // Direction uses straight-line distance: 6 px across and 8 px down gives 10
                    // px, which locks the direction, and since 8 > 6 the drag counts as vertical;
                    // a tie counts as horizontal.
                    if (Math.sqrt(Math.pow(moveY, 2) + Math.pow(moveX, 2)) >= MIN_SCROLL_LENGTH) {
                        if (moveY > moveX) {// Y轴的位移大于X的位移，纵向滑动
                            nScrollState = VERTRICAL_SCROLL;
                        } else {// 横向滑动
                            nScrollState = HORIZONTAL_SCROLL;
                        }
                    }
                } else {
                    if (nScrollState == VERTRICAL_SCROLL) {
                        // lastMotionX/Y are not updated while the direction is unknown, so the
                        // first vertical step includes all travel since the down point.
                        vertricalScroll(event);
                    } else {
                        if (null != downEvent) {
                            int nHorizontalDis = (int) (event.getRawX() - downEvent.getRawX());
                            // The hook fires each time the offset from the down point changes by
                            // 60 px: down at raw X 100, move to 170 gives 70, which fires and
                            // stores 70; a move to 150 gives a change of only 20, so nothing
                            // fires.
                            if (Math.abs(nHorizontalDis - nLastHorizontalDis) >= 60) {
                                horizonralScroll(event);
                                nLastHorizontalDis = nHorizontalDis;
                            }

                        }
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // 抬起，重置，清除声音和亮度的图层
                lastMotionX = 0;
                if (null != lyBrightVolume) {
                    lyBrightVolume.setVisibility(View.GONE);
                }
                if (null != lyBright) {
                    lyBright.setVisibility(View.GONE);
                }
                if (null != lyVolume) {
                    lyVolume.setVisibility(View.GONE);
                }
                // Resetting the state here means the next gesture has to pass the 10-pixel test
                // again before any scrolling happens.
                nScrollState = UNKNOWN_SCROLL;
                nLastHorizontalDis = 0;
                scrolY = 0;
                break;
            default:
                break;
        }
        // Every event, including those that drove a scroll, also goes to the detector, which
        // reports taps through GSListener.
        detector.onTouchEvent(event);

        // Returning true claims the whole gesture, so the later move and up events keep arriving
        // here.
        return true;
    }

    /**
     * 上下拖动
     *
     * @param event 事件
     */
    private void vertricalScroll(MotionEvent event) {
        // 当前点的位置
        float x = event.getX();
        float y = event.getY();

        // When the finger moves up, lastMotinoY - y is positive, so upward drags add up to
        // positive values that raise brightness or volume.
        scrolY += (lastMotinoY - y);

        // 滑动距离达到后，响应一次事件
        if (null != gsListener) {
            // The test uses the running total, so slow drags of a few pixels per event still add
            // up; zeroing after each call means compute gets roughly one 50-pixel step at a time.
            if (Math.abs(scrolY) >= VOLUME_SCROLL_PER) {
                if (null != downEvent) {
                    gsListener.compute(downEvent, event, x - lastMotionX, scrolY);
                }
                scrolY = 0;
            }
        }
        // The reference point moves on every event, so scrolY sums the per-event deltas, not the
        // distance from the down point.
        lastMotionX = x;
        lastMotinoY = y;
    }

    /**
     * 水平滚动
     *
     * @param event 事件
     */
    protected void horizonralScroll(MotionEvent event) {
    }

    /**
     * Holds the tap callbacks and the brightness and volume logic; the AudioManager and maxVolume
     * are fetched on first use and then cached.
     */
    private class GSListener extends GestureDetector.SimpleOnGestureListener {
        private ContentResolver resolver;

        //声音管理
        private AudioManager mAudioManager = null;
        //最大声音
        private int maxVolume = -1;

        /** 得到AudioManager */
        private AudioManager getAuidoManager() {
            if (mAudioManager == null) {
                mAudioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
                // maxVolume stays -1 until this runs; setVolume calls getCurVolume before it
                // divides by maxVolume, which makes sure this has run.
                maxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            }
            return mAudioManager;
        }

        /**
         * 获得当前手机的音量
         * @return 音量
         */
        private int getCurVolume() {
            AudioManager audioManager = getAuidoManager();
            return audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        }

        /**
         * 展示亮度调节的view
         */
        private void showBrightView() {
            lyBrightVolume.setVisibility(View.VISIBLE);
            lyVolume.setVisibility(View.GONE);
            lyBright.setVisibility(View.VISIBLE);
        }

        /**
         * 展示声音调节的view
         */
        private void showVolumeView() {
            lyBrightVolume.setVisibility(View.VISIBLE);
            lyVolume.setVisibility(View.VISIBLE);
            lyBright.setVisibility(View.GONE);
        }

        /**
         * 静音
         */
        private void muteVolume() {
            tvVolume.setText(R.string.gl_mute_volume);
            ivVolume.setSelected(true);
        }

        /**
         * 变更声音的百分比
         *
         * @param per 百分比
         */
        private void onVolume(int per) {
            tvVolume.setText(per + "%");
            ivVolume.setSelected(false);
        }

        /**
         * 变更亮度的百分比
         *
         * @param per 百分比
         */
        private void onBright(int per) {
            tvBright.setText(per + "%");
        }

        /**
         * 设置音量
         *
         * @param cha 音量变化值
         */
        private void setVolume(int cha) {
            int curVolume = getCurVolume();
            // Percentages round down: with max 15 and current 7, 7*100/15 shows 46%. The value
            // before the change is shown first, so the overlay has text even when the method
            // returns early at a limit.
            int per = curVolume * 100 / maxVolume;
            if (per <= 0) {
                muteVolume();
            } else {
                onVolume(per);
            }
            // cha is ±1 for a 50 to 99 pixel step: from 14 of 15, +1 sets 15, and a further +1 at
            // 15 returns without setting anything.
            int newVolume = curVolume + cha;
            if (newVolume < 0) {
                if (curVolume == 0) {
                    return;
                }
                newVolume = 0;
            } else if (newVolume > maxVolume) {
                if (curVolume == maxVolume) {
                    return;
                }
                newVolume = maxVolume;
            }

            AudioManager audioManager = getAuidoManager();
            // Flag 0 changes the stream volume without showing the system volume UI; the overlay
            // here is the only feedback.
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, newVolume, 0);

            // The volume is read back after it is set, so the percentage shows what the system
            // actually applied.
            per = getCurVolume() * 100 / maxVolume;
            if (per <= 0) {
                muteVolume();
            } else {
                onVolume(per);
            }
        }

        /**
         * 计算是否是音量调节还是亮度调节
         * @param e1 down事件
         * @param e2 当前事件
         * @param dx 相对于上一个点的x轴位移
         * @param dy 累计的y轴滑动距离
         */
        public void compute(MotionEvent e1, MotionEvent e2, float dx, float dy) {

            GenseeLog.i("compute distanceY = " + dy);
            // Without a listener, or while isTouch is false, vertical drags still reset scrolY but
            // nothing changes.
            if (null == mOnVideoViewTouchListener) {
                return;
            }

            if (!mOnVideoViewTouchListener.isTouch()) {
                return;
            }

            float x1 = e1.getRawX();
            float x2 = e2.getRawX();

            // The zones are thirds of the root view's width compared with raw screen X, and the
            // down point and the current point must both lie in the same outer third; with width
            // 900, x below 300 means brightness, above 600 means volume, and a step with either
            // point in between does nothing.
            int width = rootView.getWidth();

            if (x1 < (width / 3f) && x2 < (width / 3f)) {// 亮度
                showBrightView();
                // Float division: a 55-pixel step changes brightness by about 0.092.
                setBrightness(dy / BRIGHT_SCROLL_PER);
            } else if (x1 > (width - width / 3f) && x2 > (width - width / 3f)) {// 声音
                showVolumeView();
                // Integer division: a step of 55 gives +1 and one of -120 gives -2.
                setVolume(((int) dy) / VOLUME_SCROLL_PER);
            }
        }


        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            // 单击空白区域
            if (null != mOnVideoViewTouchListener) {
                mOnVideoViewTouchListener.onVideoViewSingleClick();
            }
            return true;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            if (null != mOnVideoViewTouchListener) {
                mOnVideoViewTouchListener.onVideoViewDoubleClick();
            }
            return true;
        }

        /**
         * 设置屏幕亮度
         *
         * @param cha 亮度变化值
         */
        private void setBrightness(float cha) {

            float curB = getAppScreenBrightness();
            // -1 is the window's no-override value, and getAppScreenBrightness also returns it
            // when the lookup throws; either way the system setting, 0 to 255, is scaled to 0–1,
            // so 128 becomes about 0.50.
            if (curB == -1) {
                curB = getScreenBrightness() / 255f;
            }
            // The current level is shown before the change, as in setVolume, so the overlay has
            // text even when the method returns at a limit.
            onBright((int) (curB * 100));
            float newB = curB + cha;
            if (newB < 0) {
                // The result is clamped to 0–1, and a step that pushes past a limit the value
                // already sits at returns without touching the window.
                if (curB == 0) {
                    return;
                }
                newB = 0;
            } else if (newB > 1) {
                if (curB == 1) {
                    return;
                }
                newB = 1;
            }
            setScreenBrightness(newB);
        }

        /**
         * 读取当前窗口的屏幕亮度
         *
         * @return 窗口亮度，读取失败返回-1
         */
        private float getAppScreenBrightness() {
            float b = -1;
            try {
                // A context that is not an Activity throws here; the exception is caught and -1 is
                // returned.
                b = ((Activity) getContext()).getWindow().getAttributes().screenBrightness;
            } catch (Exception e) {
                e.printStackTrace();
            }

            return b;
        }

        private int getScreenBrightness() {
            int b = Settings.System.getInt(
                    getContext().getContentResolver(),
                    Settings.System.SCREEN_BRIGHTNESS, -1);

            return b;
        }

        private void saveScreenBrightness(float brightness) {
            try {
                ((Activity) getContext()).getWindow().getAttributes().screenBrightness = brightness;
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        private void setScreenBrightness(float value) {
            Window mWindow = ((Activity) getContext()).getWindow();
            WindowManager.LayoutParams mParams = mWindow.getAttributes();
            mParams.screenBrightness = (float) value;
            // Changing the fetched LayoutParams alone does not reach the window; setAttributes
            // applies the brightness to this window only and leaves the system setting as it was.
            mWindow.setAttributes(mParams);
        }
    }

    /**
     * isTouch is checked before each brightness or volume step, but the two tap callbacks are
     * delivered regardless of it.
     */
    public interface OnVideoViewTouchListener {
        void onVideoViewSingleClick();

        void onVideoViewDoubleClick();

        boolean isTouch();
    }

    @Override
    public void onClick(View v) {

    }
}
