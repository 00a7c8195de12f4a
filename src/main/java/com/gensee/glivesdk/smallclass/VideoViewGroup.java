/*
 * Builds one video-wall cell in code: a black FrameLayout that stacks the member's GSVideoView,
 * the rlLocal layer and a medal strip, all held by the view that getView returns.
 * VideoGroupFactory hands these cells out and takes them back, clearing rlLocal and the medal
 * holder, so one cell can serve several members in turn.
 */
package com.gensee.glivesdk.smallclass;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.gensee.glivesdk.glivesdk.R;
import com.gensee.glivesdk.holder.smallclass.MedalAskCountHolder;
import com.gensee.media.IVideoIndication;
import com.gensee.view.GSVideoView;

/**
 * One cell of the small-class video wall: the member's video, a place for the own camera picture
 * (rlLocal) and the member's medal count (medalRl).
 */
public class VideoViewGroup {

    private final FrameLayout view;
    private final GSVideoView videoView;
    private final RelativeLayout rlLocal;
    private MedalAskCountHolder medalAskHolder;

    public VideoViewGroup(Context context) {
        view = new FrameLayout(context);
        view.setBackgroundColor(Color.BLACK);
        videoView = new GSVideoView(context);
        // Later children draw over earlier ones, so rlLocal and the medal strip sit on top of the
        // video.
        view.addView(videoView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        rlLocal = new RelativeLayout(context);
        view.addView(rlLocal, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        RelativeLayout medalRl = new RelativeLayout(context);
        // The strip is kept in no field, so only this id reaches it through the cell's view.
        medalRl.setId(R.id.medalRl);
        view.addView(medalRl, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public View getView() {
        return view;
    }

    public RelativeLayout getRlLocal() {
        return rlLocal;
    }

    /**
     * Where the member's video frames are drawn.
     */
    public IVideoIndication getVideoIndication() {
        // Null when the GSVideoView does not implement IVideoIndication, so callers must check the
        // result.
        return videoView instanceof IVideoIndication ? (IVideoIndication) videoView : null;
    }

    /**
     * Shows the empty cell (no video from the member yet).
     */
    public void renderDefault() {
        // Only hides the video surface, which lets the frame's black background show. Nothing in
        // this class makes the surface visible again.
        videoView.setVisibility(View.INVISIBLE);
    }

    public MedalAskCountHolder getMedalAskHolder() {
        return medalAskHolder;
    }

    public void setMedalAskHolder(MedalAskCountHolder medalAskHolder) {
        this.medalAskHolder = medalAskHolder;
    }
}
