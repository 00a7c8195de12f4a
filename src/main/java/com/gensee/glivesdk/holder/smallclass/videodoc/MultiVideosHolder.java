/*
 * Keeps a horizontal strip of the video cells that VideoGroupManager reports, sized at four cells
 * across the shorter screen side. The manager calls update with its group list. update keeps the
 * groups that have a video view, and layoutVideos moves each view into the strip and shows the
 * strip only when it holds a cell. showMultiVideoAtFullscreen and multiVideoAtNormalScreen move
 * the strip between rootView and a full-screen container, and fullScreenParent records which one
 * holds it.
 */
package com.gensee.glivesdk.holder.smallclass.videodoc;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gensee.glivesdk.holder.BaseHolder;
import com.gensee.glivesdk.holder.medalpraise.MedalPraiseCountHolder;
import com.gensee.glivesdk.holder.users.UsersHolder;
import com.gensee.glivesdk.smallclass.VideoGroup;
import com.gensee.glivesdk.smallclass.VideoGroupManager;
import com.gensee.glivesdk.smallclass.VideoViewGroup;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * The strip of members' videos under the live room's top area (the small-class "on stage"
 * members). It follows VideoGroupManager; while the top area is full screen the strip can move
 * into the full-screen view.
 */
public class MultiVideosHolder extends BaseHolder implements Observer {

    private static final int CELLS_PER_ROW = 4;
    /**
     * Static, so every instance shares it; initVideoParam and getVideoHeight read the count left
     * by the last layout of any instance.
     */
    private static int visibleCount;

    private LinearLayout strip;
    private final List<VideoGroup> videoGroups = new ArrayList<>();
    private UsersHolder usersHolder;
    private MedalPraiseCountHolder praiseHolder;
    private ViewGroup fullScreenParent;

    public MultiVideosHolder(View rootView, Object value) {
        super(rootView, value);
    }

    /**
     * The size of one video cell (first) and the height the strip takes (second, 0 while no
     * member is on stage).
     */
    public static Pair<Integer, Integer> initVideoParam(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // The shorter side keeps the size the same after rotation: on a 1080 x 1920 screen a cell
        // is 270 wide and 202 high (270 * 3 / 4 in integer math).
        int width = Math.min(dm.widthPixels, dm.heightPixels) / CELLS_PER_ROW;
        int height = width * 3 / 4;
        return new Pair<>(width, visibleCount > 0 ? height : 0);
    }

    @Override
    protected void initComp(Object value) {
        strip = new LinearLayout(getContext());
        strip.setOrientation(LinearLayout.HORIZONTAL);
        if (rootView instanceof ViewGroup) {
            ((ViewGroup) rootView).addView(strip, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // From here on, the holder gets update calls whenever the manager notifies its observers.
        VideoGroupManager.getInstance().registerObserver(this);
    }

    @Override
    protected void initData(Object value) {
    }

    public void setUsersHolder(UsersHolder usersHolder) {
        this.usersHolder = usersHolder;
    }

    public void setPraiseHolder(MedalPraiseCountHolder praiseHolder) {
        this.praiseHolder = praiseHolder;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void update(Observable o, final Object arg) {
        // The rebuild is posted, so the strip is changed through the holder's handler whatever
        // thread the manager notifies on.
        post(new Runnable() {
            @Override
            public void run() {
                videoGroups.clear();
                // The argument must be a List of VideoGroup; any other type throws
                // ClassCastException.
                for (VideoGroup group : (List<VideoGroup>) arg) {
                    if (group.getVideoViewGroup() != null) {
                        videoGroups.add(group);
                    }
                }
                layoutVideos();
            }
        });
    }

    private void layoutVideos() {
        // The strip is rebuilt from scratch on each update, so members who left drop out.
        strip.removeAllViews();
        Pair<Integer, Integer> size = initVideoParam(getContext());
        int cellHeight = size.first * 3 / 4;
        for (VideoGroup group : videoGroups) {
            VideoViewGroup cell = group.getVideoViewGroup();
            View view = cell.getView();
            // A view can have only one parent, and adding it while it is still attached elsewhere
            // throws IllegalStateException.
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            if (!group.isShowVideo()) {
                // A group whose video is off still gets a cell, drawn in its default state.
                cell.renderDefault();
            }
            strip.addView(view, new LinearLayout.LayoutParams(size.first, cellHeight));
        }
        // Set after the loop, so the initVideoParam call above still saw the previous count; only
        // its width is used here.
        visibleCount = videoGroups.size();
        show(visibleCount > 0);
    }

    /**
     * Height of the strip as shown now.
     */
    public int getVideoHeight() {
        // Equals the cell height: 202 on a 1080 x 1920 screen, or 0 when the strip has no cells.
        return visibleCount > 0 ? initVideoParam(getContext()).first * 3 / 4 : 0;
    }

    /**
     * Moves the strip into the full-screen view (the count of members shown on its button), or
     * back.
     */
    public void showMultiVideoAtFullscreen(LinearLayout parentVideoDoc, View btnShowMultivideos,
                                           ViewGroup rllMultiVideos, TextView tvMultiVideoCount, boolean isShow) {
        if (tvMultiVideoCount != null) {
            tvMultiVideoCount.setText(String.valueOf(visibleCount));
        }
        // With no full-screen container, the call falls back to the normal-screen path even when
        // isShow is true.
        if (isShow && rllMultiVideos != null) {
            moveStripTo(rllMultiVideos);
            fullScreenParent = rllMultiVideos;
            rllMultiVideos.setVisibility(View.VISIBLE);
            if (btnShowMultivideos != null) {
                btnShowMultivideos.setVisibility(View.GONE);
            }
        } else {
            multiVideoAtNormalScreen();
            if (rllMultiVideos != null) {
                rllMultiVideos.setVisibility(View.GONE);
            }
            if (btnShowMultivideos != null) {
                // The button that opens the strip in full screen shows only while there is at
                // least one cell.
                btnShowMultivideos.setVisibility(visibleCount > 0 ? View.VISIBLE : View.GONE);
            }
        }
    }

    /**
     * Puts the strip back under the top area.
     */
    public void multiVideoAtNormalScreen() {
        // Does nothing unless the strip was moved into a full-screen container.
        if (fullScreenParent != null && rootView instanceof ViewGroup) {
            moveStripTo((ViewGroup) rootView);
            fullScreenParent = null;
        }
    }

    private void moveStripTo(ViewGroup parent) {
        // The strip is already there, and adding it again would throw because it already has a
        // parent.
        if (strip.getParent() == parent) {
            return;
        }
        if (strip.getParent() instanceof ViewGroup) {
            ((ViewGroup) strip.getParent()).removeView(strip);
        }
        parent.addView(strip, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void onResume() {
        // Called on resume; any list the manager then passes to update rebuilds the strip.
        VideoGroupManager.getInstance().notifyData();
    }

    public void onStop() {
    }
}
