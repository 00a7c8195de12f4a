package com.gensee.glivesdk.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gensee.glivesdk.glive.live.BaseLiveActivity;
import com.gensee.master.flame.danmaku.controller.IDanmakuView;

import java.util.Random;

/**
 * Chat messages flying across the video (barrage). Each message crosses the danmaku view's area
 * from right to left on one of a few lines; the user's own messages are framed, and messages of
 * the teacher (priority above 0) are coloured.
 */
public class Danmaku {

    public interface OnShowDanmakuListener {
        void showDanmaku(boolean isShow);
    }

    private static final long CROSS_TIME = 8000;
    private static final int LINES = 5;

    private final Context context;
    private final IDanmakuView danmakuView;
    private final Random random = new Random();
    private float textSizePx;
    private boolean enabled;
    private boolean fullScreen = true;

    public Danmaku(Context context, IDanmakuView danmakuView) {
        this.context = context;
        this.danmakuView = danmakuView;
        this.textSizePx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16,
                context.getResources().getDisplayMetrics());
    }

    public void setDanmakuTextSize(float textSizePx) {
        this.textSizePx = textSizePx;
    }

    /**
     * Turns the barrage on or off; the screen's barrage buttons follow.
     */
    public void showDanmaku(boolean isShow, View lyDanmakuView) {
        enabled = isShow;
        updateVisibility(lyDanmakuView);
        if (context instanceof BaseLiveActivity) {
            ((BaseLiveActivity) context).notifyDanmakuShow(isShow);
        }
    }

    /**
     * The pad screen shows the barrage only while the video fills the screen.
     */
    public void changeDanmakuState(boolean isFullScreen, View lyDanmakuView) {
        fullScreen = isFullScreen;
        updateVisibility(lyDanmakuView);
    }

    private void updateVisibility(View lyDanmakuView) {
        if (lyDanmakuView != null) {
            lyDanmakuView.setVisibility(enabled && fullScreen ? View.VISIBLE : View.GONE);
        }
        if (!(enabled && fullScreen)) {
            ViewGroup layer = getLayer();
            if (layer != null) {
                // the messages only, added after the danmaku view, which stays
                int first = layer.indexOfChild((View) danmakuView) + 1;
                layer.removeViews(first, layer.getChildCount() - first);
            }
        }
    }

    /**
     * The layer the messages fly in: the danmaku view's parent.
     */
    private ViewGroup getLayer() {
        if (danmakuView instanceof View && ((View) danmakuView).getParent() instanceof ViewGroup) {
            return (ViewGroup) ((View) danmakuView).getParent();
        }
        return null;
    }

    public void addDanmaku(String content, boolean isMe, int priority) {
        final ViewGroup layer = getLayer();
        if (!enabled || !fullScreen || layer == null || content == null) {
            return;
        }
        final TextView item = new TextView(context);
        item.setText(content);
        item.setSingleLine(true);
        item.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx);
        item.setTextColor(priority > 0 ? Color.YELLOW : Color.WHITE);
        item.setShadowLayer(2, 1, 1, Color.BLACK);
        if (isMe) {
            item.setBackgroundColor(0x552E7DF6);
        }
        int line = random.nextInt(LINES);
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = (int) (line * textSizePx * 1.5f);
        layer.addView(item, params);
        int width = layer.getWidth();
        item.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        ObjectAnimator animator = ObjectAnimator.ofFloat(item, "translationX", width, -item.getMeasuredWidth());
        animator.setDuration(CROSS_TIME);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                layer.removeView(item);
            }
        });
        animator.start();
    }
}
