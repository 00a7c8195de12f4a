/*
 * Finds the clip's video view in the layout by id, or builds one when the layout has none.
 * getVideoView hands it out as an IVideoIndication.
 */
package com.gensee.glivesdk.holder.lod;

import android.view.View;
import android.view.ViewGroup;

import com.gensee.glivesdk.glivesdk.R;
import com.gensee.glivesdk.holder.BaseHolder;
import com.gensee.media.IVideoIndication;
import com.gensee.view.GSVideoView;

/**
 * The video of a recorded clip (LOD) the host plays into the live.
 */
public class PublishLodHolder extends BaseHolder {

    private GSVideoView videoView;

    public PublishLodHolder(View rootView, Object value) {
        super(rootView, value);
    }

    @Override
    protected void initComp(Object value) {
        View found = findViewById(R.id.gl_lod_video_view);
        if (found instanceof GSVideoView) {
            videoView = (GSVideoView) found;
        } else {
            videoView = new GSVideoView(getContext());
            // Given the same id, so a later findViewById finds the built view too.
            videoView.setId(R.id.gl_lod_video_view);
            // Inserted at index 0, so it is drawn beneath the root's other children.
            if (rootView instanceof ViewGroup) {
                ((ViewGroup) rootView).addView(videoView, 0, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
        }
    }

    @Override
    protected void initData(Object value) {
    }

    public IVideoIndication getVideoView() {
        // Returns null when there is no view or it is not an IVideoIndication.
        return videoView instanceof IVideoIndication ? (IVideoIndication) videoView : null;
    }
}
