/*
 * Lays out small-class video tiles as a vertical stack inside the root FrameLayout whenever
 * VideoGroupManager notifies this Observer with a list of VideoGroup. Each tile is one fifth of
 * the manager's total height, with a 16:9 width. videoMoreView's tag holds the collapsed (HIDE) or
 * expanded (EXPAND) state; tapping the more or hide bar flips that tag and asks the manager to
 * notify again, which re-runs the layout. Each pass moves the local camera preview into the user's
 * own tile and fills medal badges, so setOnRtMedalSendListener and setMedalImpl must be called
 * before the first layout.
 */
package com.gensee.glivesdk.holder.smallclass;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.gensee.glivesdk.app.GLiveSharePreferences;
import com.gensee.glivesdk.glive.pad.PadReceiverActivity;
import com.gensee.glivesdk.glivesdk.R;
import com.gensee.glivesdk.holder.BaseHolder;
import com.gensee.glivesdk.holder.medalpraise.medal.MedalCount;
import com.gensee.glivesdk.holder.medalpraise.medal.MedalImpl;
import com.gensee.glivesdk.holder.medalpraise.medal.OnRtMedalSendListener;
import com.gensee.glivesdk.holder.pad.PadReceiverLocalVideoHolder;
import com.gensee.glivesdk.rx.RxBus;
import com.gensee.glivesdk.rx.RxDisposableManager;
import com.gensee.glivesdk.rx.RxEvent;
import com.gensee.glivesdk.smallclass.OnSmallClassMultiListener;
import com.gensee.glivesdk.smallclass.VideoGroup;
import com.gensee.glivesdk.smallclass.VideoGroupManager;
import com.gensee.glivesdk.smallclass.VideoViewGroup;
import com.gensee.glivesdk.util.GenseeUtils;
import com.gensee.routine.UserInfo;
import com.gensee.utils.GenseeLog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class SmallClassVideosHolder extends BaseHolder implements Observer, OnMedalsAskListener {
    private static final String TAG = "SmallClassVideosHolder";
    public static final String EXPAND = "expand";
    public static final String HIDE = "hide";

    /**
     * Copy of the groups from the last non-empty layout; medal refreshes iterate it, and
     * processEmpty clears it.
     */
    private List<VideoGroup> videoGroups = new ArrayList<>();

    /**
     * Pixel sizes of the more bar, the hide bar and the more bar's vertical margin, all read in
     * initComp.
     */
    private int videoMoreHeight;
    private int videoHideHeight;
    private int videoMoreMargin;

    private View videoMoreView;
    private View videoHideView;


    private MedalImpl medalImpl;

    /**
     * Root size that show(true) restores; it is written by show(false), processEmpty and each
     * layout pass.
     */
    private int saveHeight;
    private int saveWidth;

    public void setMedalImpl(MedalImpl medalImpl) {
        this.medalImpl = medalImpl;
        // Registers this holder so that medal count replies come back through onNotifyMedalCount.
        medalImpl.setOnMedalsAskListener(this);
    }

    public void setOnRtMedalSendListener(OnRtMedalSendListener onRtMedalSendListener) {
        this.onRtMedalSendListener = onRtMedalSendListener;
    }

    private OnRtMedalSendListener onRtMedalSendListener;

    public void setOnSmallClassMultiListener(OnSmallClassMultiListener onSmallClassMultiListener) {
        this.onSmallClassMultiListener = onSmallClassMultiListener;
    }

    private OnSmallClassMultiListener onSmallClassMultiListener;

    /**
     * Holder of the local camera preview, passed in as initComp data; while it is null, the self
     * tile gets no preview.
     */
    private PadReceiverLocalVideoHolder localVideoHolder;

    public SmallClassVideosHolder(View rootView, Object tag) {
        super(rootView, tag);
    }

    @Override
    protected void initData(Object data) {

    }

    @Override
    protected void initComp(Object data) {
        if (data != null && data instanceof PadReceiverLocalVideoHolder) {
            localVideoHolder = (PadReceiverLocalVideoHolder) data;
        }
        // From here on, every notifyData call reaches update, which re-lays out the tiles.
        VideoGroupManager.getInstance().registerObserver(this);

        videoMoreView = LayoutInflater.from(getContext()).inflate(R.layout.gl_smallclass_multi_more_layout, null);
        // Expands the stack: the EXPAND tag makes the next layout show every tile plus the hide
        // bar.
        videoMoreView.setOnClickListener(v -> {
            videoMoreView.setTag(EXPAND);
            ((FrameLayout) rootView).removeView(videoMoreView);
            VideoGroupManager.getInstance().notifyData();
        });
        videoMoreView.setTag(HIDE);

        videoHideView = LayoutInflater.from(getContext()).inflate(R.layout.gl_smallclass_multi_hide_layout, null);
        // Collapses the stack back to one tile; the state tag lives on videoMoreView, not on the
        // hide bar.
        videoHideView.findViewById(R.id.hidely).setOnClickListener(v -> {
            videoMoreView.setTag(HIDE);
            ((FrameLayout) rootView).removeView(videoHideView);
            VideoGroupManager.getInstance().notifyData();
        });

        videoMoreHeight = getContext().getResources().getDimensionPixelSize(R.dimen.gl_smallclass_multi_more);
        videoHideHeight = getContext().getResources().getDimensionPixelSize(R.dimen.gl_smallclass_multi_hide);
        videoMoreMargin = getContext().getResources().getDimensionPixelSize(R.dimen.gl_smallclass_multi_more_margint);
        // Medal-enable changes arrive on the main thread and refresh badge visibility for the
        // current tiles; the disposable is kept in RxDisposableManager.
        Disposable disposable = RxBus.getInstance().toObserverable(RxEvent.OnMedalEnable.class).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<RxEvent.OnMedalEnable>() {
            @Override
            public void accept(RxEvent.OnMedalEnable onMedalEnable) throws Exception {
                processMedalsEnable();
            }
        });
        RxDisposableManager.getIns().addDisposable(disposable);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void show(boolean show) {
        // Hides by shrinking the root to 1x1 px instead of changing its visibility, and saves the
        // old size first. Layout passes that run while the root is hidden update saveHeight but
        // keep saveWidth.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) rootView.getLayoutParams();
        if (!show) {
            saveWidth = lp.width;
            saveHeight = lp.height;
            lp.width = 1;
            lp.height = 1;

        } else {
            lp.width = saveWidth;
            lp.height = saveHeight;
        }
        rootView.setLayoutParams(lp);
    }

    private boolean isVideosViewExpand(String tag) {
        return EXPAND.equals(tag);
    }

    private boolean isVideosViewHide(String tag) {
        return HIDE.equals(tag);
    }

    /**
     * Resets to the empty state. It clears each old tile's local slot, which detaches any moved
     * camera preview, and removes every child view, including the more and hide bars. It also
     * returns to the collapsed state and lets the root wrap its content.
     */
    private void processEmpty() {
        for (VideoGroup videoGroup : videoGroups) {
            videoGroup.getVideoViewGroup().getRlLocal().removeAllViews();
        }
        videoGroups.clear();
        videoMoreView.setTag(HIDE);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) rootView.getLayoutParams();
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        rootView.setLayoutParams(lp);
        // A width of 1 means show(false) shrank the root, so the real width saved there is kept.
        if (lp.width != 1) {
            saveWidth = lp.width;
        }
        saveHeight = lp.height;
        ((FrameLayout) rootView).removeAllViews();
    }

    private void updateVideosLayout(List<VideoGroup> videoGroups) {
        // A single group with user id -1 and no view group is treated as an empty list.
        if (videoGroups.size() == 1 && videoGroups.get(0).getUserId() == -1 && videoGroups.get(0).getVideoViewGroup() == null) {
            processEmpty();
            return;
        }

        if (videoGroups.size() <= 0) {
            processEmpty();
            return;
        }
        this.videoGroups.clear();
        this.videoGroups.addAll(videoGroups);
        // Tile height: for example, a total height of 1000 px gives 200 px tiles.
        int height = VideoGroupManager.getInstance().getTotalHeight() / 5;
        String moreViewTag = (String) videoMoreView.getTag();
        int total = videoGroups.size();
        FrameLayout flContainer = (FrameLayout) rootView;
        // Drops tiles whose users are no longer in the list before the remaining ones are
        // positioned.
        processDeleteView(videoGroups, flContainer);
        int onShowCount = total;
        // When collapsed with several users, only the first tile is shown; a single user is shown
        // alone in either state.
        if (isVideosViewHide(moreViewTag) && total > 1) {
            onShowCount = 1;
        }
        // lay out the visible videos
        int index = 0;
        for (index = 0; index < onShowCount; index++) {
            VideoGroup videoGroup = videoGroups.get(index);
            updateVideoByIndex(videoGroup, index);
        }
        // total height
        int totalHeight = index * height;

        // if current is hide

        if (isVideosViewHide(moreViewTag) && total > 1) {
            // The bar is added only once, since addView on a view that already has a parent
            // throws.
            if (videoMoreView.getParent() == null) {
                FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, videoMoreHeight);
                // The bar sits below the single visible tile. With 200 px tiles, a 10 px margin
                // and a 40 px bar, its top margin is 210 and the root becomes 200 + 40 + 20 = 260
                // px high.
                flp.topMargin = height + videoMoreMargin;
                flp.bottomMargin = videoMoreMargin;
                flContainer.addView(videoMoreView, flp);
            }
            totalHeight = totalHeight + videoMoreHeight + videoMoreMargin * 2;
        } else if (isVideosViewExpand(moreViewTag)) {
            // Expanded with one user falls back to collapsed: the hide bar is removed and the root
            // stays one tile tall.
            if (videoGroups.size() == 1) {
                videoMoreView.setTag(HIDE);
                ((FrameLayout) rootView).removeView(videoHideView);
            } else {
                // The expanded root is fixed at four tiles (800 px for 200 px tiles) whatever the
                // user count, with the hide bar pinned to its bottom edge.
                totalHeight = height * 4;
                // The hide bar is removed and re-added so that its top margin follows the current
                // height.
                flContainer.removeView(videoHideView);
                if (videoHideView.getParent() == null) {
                    FrameLayout.LayoutParams flph = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, videoHideHeight);
                    flph.topMargin = totalHeight - videoHideHeight;
                    flContainer.addView(videoHideView, flph);
                }
            }
        }
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) rootView.getLayoutParams();

        // bit 1 of the UI mode marks audio mode
        boolean isAudioModel = (((PadReceiverActivity) getContext()).getUIMode() & 1) == 1;
        // Audio mode keeps the root 1 px high, while saveHeight below still records the full
        // height for show(true).
        if (isAudioModel) {
            lp.height = 1;
        } else {
            lp.height = totalHeight;
        }
        rootView.setLayoutParams(lp);
        saveHeight = totalHeight;
        // Keeps the width saved by show(false) while the root is shrunk to 1 px.
        if (lp.width != 1) {
            saveWidth = lp.width;
        }
        // This is only true when collapsed with several users. processDeleteView keeps only tiles
        // whose user id is in the list it gets, so passing just the shown groups detaches the
        // rest; with 3 users, tiles 2 and 3 are removed.
        if (total > onShowCount) {
            List<VideoGroup> deleteGroup = new ArrayList<>();
            for (int i = 0; i < onShowCount; i++) {
                deleteGroup.add(videoGroups.get(i));
            }
            if (deleteGroup.size() > 0) {
                processDeleteView(deleteGroup, flContainer);
            }
        }
    }

    private void processDeleteView(List<VideoGroup> videoGroups, FrameLayout flContainer) {
        int count = flContainer.getChildCount();
        List<View> deleteView = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            View childView = flContainer.getChildAt(i);

            // Only tiles carry a Long user-id tag, so the more and hide bars are never removed
            // here.
            if (childView.getTag() != null && childView.getTag() instanceof Long) {
                long userId = (long) childView.getTag();

                boolean isHas = false;
                for (VideoGroup videoGroup : videoGroups) {
                    if (videoGroup.getUserId() == userId) {
                        isHas = true;
                        break;
                    }
                }
                if (!isHas) {
                    deleteView.add(childView);
                }
            }

        }

        for (View view : deleteView) {
            flContainer.removeView(view);
        }
    }

    private void updateVideoByIndex(VideoGroup videoGroup, int index) {
        // Tiles without live video draw their default content instead.
        if (!videoGroup.isShowVideo()) {
            videoGroup.getVideoViewGroup().renderDefault();
        }
        videoGroup.setHardDecode(GLiveSharePreferences.getIns().getBoolean("glive.pub.video.decode.type"));

        int height = VideoGroupManager.getInstance().getTotalHeight() / 5;
        // 16:9 width: a 200 px tile height gives (int) 355.55 = 355 px.
        int width = (int) (height * 1.7777777777777777);
        int top = index * height;
        View childView = videoGroup.getVideoViewGroup().getView();
        if (childView != null) {
            // An already attached tile only gets a new top margin; its width and height stay as
            // they were first set.
            if (childView.getParent() != null) {
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) childView.getLayoutParams();
                layoutParams.leftMargin = 0;
                layoutParams.topMargin = top;
                childView.setLayoutParams(layoutParams);
            } else {
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, height);
                layoutParams.leftMargin = 0;
                layoutParams.topMargin = top;
                // The self tile goes in at child index 0, so FrameLayout draws it beneath later
                // children.
                if (isSelf(videoGroup)) {
                    ((FrameLayout) rootView).addView(childView, 0, layoutParams);
                } else {
                    ((FrameLayout) rootView).addView(childView, layoutParams);
                }

            }
        } else {
            GenseeLog.w(TAG, "updateVideoByIndex childView is null");
        }

        // The user's own tile also receives the local camera preview.
        if (onSmallClassMultiListener != null) {
            if (onSmallClassMultiListener.getSelf() != null && videoGroup.getUserId() == onSmallClassMultiListener.getSelf().getId()) {
                processSelfAsk(videoGroup.getVideoViewGroup(), index, onSmallClassMultiListener.getSelf());
            }
        }
        // Name and count are written first and badge visibility second, so a disabled badge ends
        // up hidden after showMedalMsg.
        processUserMedals(videoGroup);
        //是否有奖杯功能
        processMedalEnable(videoGroup);
    }

    private boolean isSelf(VideoGroup videoGroup) {

        return onSmallClassMultiListener != null && onSmallClassMultiListener.getSelf() != null && videoGroup.getUserId() == onSmallClassMultiListener.getSelf().getId();
    }

    /**
     * Stretches the preview and its overlay to fill the tile, then moves the preview root into the
     * tile's local slot, detaching it from any previous parent first. If the preview is already
     * there, only its layout params are reset.
     */
    private void processSelfAsk(VideoViewGroup videoViewGroup, int index, UserInfo userInfo) {
        if (localVideoHolder != null) {
            RelativeLayout rlLocal = videoViewGroup.getRlLocal();
            ViewGroup parent = (ViewGroup) localVideoHolder.getRootView().getParent();
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            localVideoHolder.getlocalTextureVideoView().setLayoutParams(lp);
            RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            localVideoHolder.getTmpTop().setLayoutParams(lp2);

            RelativeLayout.LayoutParams lp3 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            if (parent != rlLocal) {
                if (parent != null) {
                    parent.removeView(localVideoHolder.getRootView());
                    localVideoHolder.removeView();
                }
                rlLocal.addView(localVideoHolder.getRootView(), lp3);
            } else {
                localVideoHolder.getRootView().setLayoutParams(lp3);
            }
        }
    }

    @Override
    public void update(Observable o, Object arg) {
        // Layout touches views, so notifications from other threads are handed to post.
        if (GenseeUtils.isMainThread()) {
            updateVideosLayout((List<VideoGroup>) arg);
        } else {
            post(() -> updateVideosLayout((List<VideoGroup>) arg));
        }
    }

    private void processMedalsEnable() {
        for (VideoGroup videoGroup : videoGroups) {
            processMedalEnable(videoGroup);
        }
    }

    private void processMedalEnable(VideoGroup videoGroup) {
        // The badge shows only when medals are enabled and isSiteTraining is true. The badge
        // holder is created lazily on the tile's medalRl view and cached in the view group.
        boolean enable = onRtMedalSendListener.onRtGetMedalEnable() && onRtMedalSendListener.isSiteTraining();
        VideoViewGroup videoViewGroup = videoGroup.getVideoViewGroup();
        MedalAskCountHolder medalAskCountHolder = videoViewGroup.getMedalAskHolder();

        if (medalAskCountHolder == null) {
            medalAskCountHolder = new MedalAskCountHolder(videoViewGroup.getView().findViewById(R.id.medalRl), null);
            videoViewGroup.setMedalAskHolder(medalAskCountHolder);
        }
        medalAskCountHolder.medalVisible(enable);

    }

    /**
     * Fills a tile's badge: the name comes from the user lookup, and the count comes from
     * MedalImpl when medals are enabled.
     */
    private void processUserMedals(VideoGroup videoGroup) {
        VideoViewGroup videoViewGroup = videoGroup.getVideoViewGroup();
        MedalAskCountHolder medalAskCountHolder = videoViewGroup.getMedalAskHolder();
        if (medalAskCountHolder == null) {
            medalAskCountHolder = new MedalAskCountHolder(videoViewGroup.getView().findViewById(R.id.medalRl), null);
            videoViewGroup.setMedalAskHolder(medalAskCountHolder);
        }
        // onRtMedalSendListener is dereferenced before the null check below, so it must be set
        // before any layout.
        boolean enable = onRtMedalSendListener.onRtGetMedalEnable() && onRtMedalSendListener.isSiteTraining();
        String sname = "";
        if (this.onRtMedalSendListener != null) {
            UserInfo userInfo = onRtMedalSendListener.onRTGetUserInfoById(videoGroup.getUserId());
            if (userInfo != null) {
                sname = userInfo.getName();
            }
        }
        if (enable) {
            MedalCount medalCount = medalImpl.getMedalCountByUserId(videoGroup.getUserId());
            // A user id above 0 marks a known record; its stored name is replaced by the current
            // name when that name is non-empty and different.
            if (medalCount.getUserid() > 0) {
                if (!"".equals(sname) && !sname.equals(medalCount.getName())) {
                    medalCount.setName(sname);
                }
                medalAskCountHolder.showMedalMsg(medalCount);
            } else {
                // 默认
                medalAskCountHolder.showMedalMsg(new MedalCount(sname, 0, videoGroup.getUserId()));
                // 发起主动查询
                this.onRtMedalSendListener.onRTGetMedalInfo(videoGroup.getUserId());
            }

        } else {
            // With medals off the count is hidden, so only a known name is written, with a count
            // of 0.
            if (!"".equals(sname)) {
                medalAskCountHolder.showMedalMsg(new MedalCount(sname, 0, videoGroup.getUserId()));
            }
        }
    }

    /**
     * Reply to a medal query: on the holder's queue, it re-fills every current tile whose user id
     * matches.
     */
    @Override
    public void onNotifyMedalCount(final MedalCount medalCount) {

        post(new Runnable() {
            @Override
            public void run() {
                for (VideoGroup videoGroup : videoGroups) {
                    if (videoGroup.getUserId() == medalCount.getUserid()) {
                        processUserMedals(videoGroup);
                    }
                }
            }
        });

    }

    /**
     * Asks the manager to notify again, which re-runs the layout through update.
     */
    public void onResume() {
        VideoGroupManager.getInstance().notifyData();
    }
}
