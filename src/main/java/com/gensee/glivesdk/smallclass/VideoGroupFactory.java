package com.gensee.glivesdk.smallclass;

import android.content.Context;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Makes the video wall's groups, reusing the cells of groups given back.
 */
public class VideoGroupFactory {

    private final List<VideoViewGroup> recycled = new ArrayList<>();

    public synchronized VideoGroup getVideoGroup(Context context) {
        VideoViewGroup cell = recycled.isEmpty() ? new VideoViewGroup(context) : recycled.remove(recycled.size() - 1);
        return new VideoGroup(cell);
    }

    /**
     * Takes the group's cell back, off the screen.
     */
    public synchronized void recycleVideoGroup(VideoGroup videoGroup) {
        VideoViewGroup cell = videoGroup.getVideoViewGroup();
        if (cell == null) {
            return;
        }
        if (cell.getView().getParent() instanceof ViewGroup) {
            ((ViewGroup) cell.getView().getParent()).removeView(cell.getView());
        }
        cell.getRlLocal().removeAllViews();
        cell.setMedalAskHolder(null);
        recycled.add(cell);
    }
}
