/*
 * Adds horizontal-drag seeking to the generic video touch holder. A sideways drag shows a seek
 * popup with the time and direction, and the drag start, fraction and end go to the listener,
 * which is cast to OnVodVideoViewTouchListener. The play bar's own SeekBar drags reuse the same
 * popup through the four public methods.
 */
package com.gensee.glivesdk.holder.video.vod;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gensee.glivesdk.glivesdk.R;
import com.gensee.glivesdk.holder.video.VideoViewTouchHolder;

public class VodVideoViewTouchHolder extends VideoViewTouchHolder {

    private TextView haveTimeTv;
    private TextView allTimeTv;
    private ImageView seekDirectionIv;
    private LinearLayout seekTouchLy;

    public VodVideoViewTouchHolder(View rootView, Object object) {
        super(rootView, object);
    }

    @Override
    protected void initComp(Object object) {
        super.initComp(object);
        seekTouchLy = (LinearLayout) findViewById(R.id.seek_pop_ly);
        seekDirectionIv = (ImageView) findViewById(R.id.seek_pop_iv);
        haveTimeTv = (TextView) findViewById(R.id.seek_have_time_pop_tv);
        allTimeTv = (TextView) findViewById(R.id.seek_all_time_pop_tv);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        final int action = event.getAction() & MotionEvent.ACTION_MASK;
        // Ends a horizontal drag (state 2) before super.onTouch handles the event: it hides the
        // popup and has the listener seek.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // 2: 水平滑动状态
            if (nScrollState == 2) {
                seekTouchLy.setVisibility(View.GONE);
                if (mOnVideoViewTouchListener != null) {
                    ((OnVodVideoViewTouchListener) mOnVideoViewTouchListener).onVodSeekTouchEnd();
                }
            }
        }
        super.onTouch(v, event);

        // The event is consumed only when a listener exists and reports isTouch.
        return mOnVideoViewTouchListener == null ? false : mOnVideoViewTouchListener.isTouch();
    }

    //水平滑动
    @Override
    protected void horizonralScroll(MotionEvent e2) {
        if (mOnVideoViewTouchListener != null && mOnVideoViewTouchListener.isTouch()) {
            // The popup's visibility serves as the drag-started flag, so onVodSeekTouchBegin fires
            // once per drag. Setting it to GONE on up or cancel resets the flag.
            if (seekTouchLy.getVisibility() != View.VISIBLE) {
                seekTouchLy.setVisibility(View.VISIBLE);
                if (mOnVideoViewTouchListener != null) {
                    ((OnVodVideoViewTouchListener) mOnVideoViewTouchListener).onVodSeekTouchBegin();
                }
            }

            if (mOnVideoViewTouchListener != null) {
                // The rate is the offset from the down point divided by the view width. For
                // example, 270 px to the right on a 1080 px view gives 0.25, so a full-width drag
                // spans the whole seek bar.
                seekDirectionIv.setSelected(e2.getRawX() > downEvent.getRawX());
                ((OnVodVideoViewTouchListener) mOnVideoViewTouchListener).onVodSeekTouchRate((double) (e2.getRawX() - downEvent
                        .getRawX()) / rootView.getWidth());
            }


        }
    }

    public void onVodVideoPlayTime(String haveTime, String allTime) {
        haveTimeTv.setText(haveTime);
        allTimeTv.setText(allTime);
    }

    public void onStartTrackingTouch() {
        if (seekTouchLy.getVisibility() != View.VISIBLE) {
            seekTouchLy.setVisibility(View.VISIBLE);
        }
    }

    public void onStopTrackingTouch() {
        seekTouchLy.setVisibility(View.GONE);
    }

    public void onStartTrackingDirection(boolean right) {
        seekDirectionIv.setSelected(right);
    }

    public interface OnVodVideoViewTouchListener extends VideoViewTouchHolder.OnVideoViewTouchListener {
        void onVodSeekTouchBegin();

        void onVodSeekTouchEnd();

        void onVodSeekTouchRate(double rate);
    }
}
