/*
 * Drives a local-camera overlay: camera and mic toggle icons, a camera-switch icon, a collapsible
 * control panel, a default image shown while the camera is off, and a mic-level progress bar.
 * Clicks are routed through onClick to an OnCameraMicListener set by the host. The host pushes
 * state back through setCameraStatus, setMicStatus, showMicPb and updateMicLevel. Opening the
 * panel schedules dismissRunnable to hide it after 2000 ms, and closing it cancels that pending
 * hide. initComp must run before any other method, since every view field is bound there.
 */
package com.gensee.glivesdk.holder.smallclass;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.gensee.glivesdk.glivesdk.R;
import com.gensee.glivesdk.holder.BaseHolder;

public class LocalVideoSceneHolder extends BaseHolder {

    public void setOnCameraMicListener(OnCameraMicListener onCameraMicListener) {
        this.onCameraMicListener = onCameraMicListener;
    }

    public LocalVideoSceneHolder(View rootView, Object tag) {
        super(rootView, tag);
    }

    private ImageView ivCamera;
    private ImageView ivMic;
    private ProgressBar progressBar;
    /**
     * Receives the camera, mic and switch clicks; while it is null, camera and mic clicks do
     * nothing and do not collapse the panel either.
     */
    private OnCameraMicListener onCameraMicListener;

    private RelativeLayout lyCameraMic;
    private ImageView ivDefault;
    private ImageView ivCameraChange;
    private LinearLayout lyCameraMicContent;

    @Override
    protected void initData(Object data) {

    }

    @Override
    protected void initComp(Object data) {
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        lyCameraMic = (RelativeLayout) findViewById(R.id.micCameraLy);
        lyCameraMicContent = (LinearLayout) findViewById(R.id.micCameraContentLy);

        lyCameraMic.setOnClickListener(this);
        ivCamera = (ImageView) findViewById(R.id.imgCameraSwitch);
        ivCamera.setOnClickListener(this);
        ivMic = (ImageView) findViewById(R.id.imgMicSwitch);
        ivMic.setOnClickListener(this);
        ivCameraChange = (ImageView) findViewById(R.id.imgCameraChange);
        ivCameraChange.setOnClickListener(this);

        ivDefault = (ImageView) findViewById(R.id.localvideoiv);

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.imgCameraSwitch) {
            if (onCameraMicListener != null) {
                // Reports the icon's selected state as it stands at click time, which only
                // setCameraStatus changes; the panel is then closed.
                onCameraMicListener.onCamera(ivCamera.isSelected());
                processCameraMicContent(false);
            }

        } else if (id == R.id.imgMicSwitch) {
            if (onCameraMicListener != null) {
                // Same as the camera branch: the selected flag comes only from setMicStatus.
                onCameraMicListener.onMic(ivMic.isSelected());
                processCameraMicContent(false);
            }
        } else if (id == R.id.micCameraLy) {
            // Toggles the panel: a GONE panel opens, and any other visibility closes it.
            boolean visible = lyCameraMicContent.getVisibility() == View.GONE ? true : false;
            processCameraMicContent(visible);
        } else if (id == R.id.imgCameraChange) {
            if (onCameraMicListener != null) {
                onCameraMicListener.onCameraSwitch();
            }

        }


    }


    public void processCameraMicContent(boolean visible) {
        lyCameraMicContent.setVisibility(visible ? View.VISIBLE : View.GONE);

        if (visible) {
            delayDismissRunnable();
        } else {
            removeCallbacks(dismissRunnable);
        }
    }

    private Runnable dismissRunnable = new Runnable() {
        @Override
        public void run() {
            lyCameraMicContent.setVisibility(View.GONE);
        }
    };

    private void delayDismissRunnable() {
        postDelayed(dismissRunnable, 2000);
    }


    public void updateMicLevel(int level) {
        // Levels that arrive while the bar is hidden, or before initComp, are dropped.
        if (progressBar != null && progressBar.getVisibility() == View.VISIBLE) {
            progressBar.setProgress(level);
        }
    }

    public void showMicPb(boolean show) {
        progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
        if (!show) {
            // Resetting to 0 makes the bar start empty the next time it is shown.
            progressBar.setProgress(0);
        }
    }

    public void showCameraMicView(boolean show) {
        lyCameraMic.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setMicStatus(boolean status) {
        ivMic.setSelected(status);
    }

    public void setCameraStatus(boolean status) {
        ivCamera.setSelected(status);
        // The default image covers the tile whenever the camera status is off.
        ivDefault.setVisibility(status ? View.GONE : View.VISIBLE);
    }

    /**
     * Implemented by the host; onCamera and onMic receive the icon's selected state at click time,
     * and onCameraSwitch takes no argument.
     */
    public interface OnCameraMicListener {
        void onCamera(boolean isSelected);

        void onMic(boolean isSelected);
        void onCameraSwitch();
    }
}
