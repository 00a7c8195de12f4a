/*
 * Shows a row with a name, a count and a tip icon for the latest praise or medal, and decides
 * whether that row may be seen. showPraiseMsg and showMedalMsg queue their updates through post
 * and call show(true), which the overridden show turns into a visibility decision from the UI-mode
 * and medal/praise listeners. initComp subscribes to OnGoneMedalCountEvent on the main thread and
 * hands the subscription to RxDisposableManager; each event runs processGoneStatus(false), which
 * subclasses may override. While RTLive reports lod playback the row is hidden.
 */
package com.gensee.glivesdk.holder.medalpraise;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gensee.glivesdk.core.RTLive;
import com.gensee.glivesdk.glivesdk.R;
import com.gensee.glivesdk.holder.BaseHolder;
import com.gensee.glivesdk.holder.OnGeUIModeListener;
import com.gensee.glivesdk.holder.medalpraise.medal.MedalCount;
import com.gensee.glivesdk.holder.medalpraise.praise.OnRtMedalPraiseCountListener;
import com.gensee.glivesdk.holder.medalpraise.praise.PraiseCount;
import com.gensee.glivesdk.rx.RxBus;
import com.gensee.glivesdk.rx.RxDisposableManager;
import com.gensee.glivesdk.rx.RxEvent;
import com.gensee.glivesdk.util.GenseeUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class MedalPraiseCountHolder extends BaseHolder {
    protected TextView tvName;
    protected TextView tvCount;
    protected ImageView tvTip;

    private OnGeUIModeListener onGeUIModeListener;

    public void setOnGeUIModeListener(OnGeUIModeListener onGeUIModeListener) {
        this.onGeUIModeListener = onGeUIModeListener;
    }

    protected OnRtMedalPraiseCountListener onRtMedalPraiseCountListener;

    public void setOnRtMedalPraiseCountListener(OnRtMedalPraiseCountListener onRtMedalPraiseCountListener) {
        this.onRtMedalPraiseCountListener = onRtMedalPraiseCountListener;
    }

    /**
     * Defaults to false, so while a medal/praise listener is set, show hides the row until
     * setAnimationVisible(true) is called.
     */
    private boolean bAnimationVisible;

    public void setAnimationVisible(boolean animationVisible) {
        this.bAnimationVisible = animationVisible;
    }

    public MedalPraiseCountHolder(View rootView, Object obj) {
        super(rootView, obj);
    }

    @Override
    protected void initData(Object o) {

    }

    @Override
    protected void initComp(Object o) {
        tvName = (TextView) findViewById(R.id.medal_praise_name_tv);
        tvCount = (TextView) findViewById(R.id.medal_praise_count_tv);
        tvTip = (ImageView) findViewById(R.id.medal_praise_tip_tv);
        // In this class the event only hides the row: processGoneStatus(false) reaches
        // show(false), which ends hidden with or without a listener.
        Disposable disposable = RxBus.getInstance()
                .toObserverable(RxEvent.OnGoneMedalCountEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> processGoneStatus(false));
        RxDisposableManager.getIns().addDisposable(disposable);
    }

    protected void processGoneStatus(boolean isGone) {
        show(isGone);
    }

    @Override
    public void onClick(View v) {
    }

    public void showPraiseMsg(PraiseCount praiseCount) {
        post(() -> {
            show(true);
            // A count of -1 is shown as 0; any other value, negatives included, is shown
            // unchanged.
            tvCount.setText(praiseCount.getCount() == -1 ? 0 + "" : (praiseCount.getCount() + ""));
            // The unselected tip icon marks a praise, the selected one in showMedalMsg marks a
            // medal.
            tvTip.setSelected(false);
            tvName.setText(GenseeUtils.filterMedalPraiseNickName(praiseCount.getName()));
        });
    }

    public void showMedalMsg(MedalCount medalCount) {
        post(() -> {
            show(true);
            tvCount.setText(medalCount.getCount() == -1 ? 0 + "" : (medalCount.getCount() + ""));
            tvTip.setSelected(true);
            tvName.setText(GenseeUtils.filterMedalPraiseNickName(medalCount.getName()));
        });
    }

    @Override
    public void show(boolean isShow) {
        // Without a listener isShow passes through unchanged; with one, the row shows only when
        // the document is not full screen and one branch holds: a teacher or assistant on the
        // rostrum with praise enabled, or a rostrum id above zero with no teacher and medal
        // enabled, both also needing isShow and bAnimationVisible.
        if (null != onRtMedalPraiseCountListener) {
            boolean bFull = false;
            // bFull stays false when no UI-mode listener is set.
            if (null != onGeUIModeListener) {
                bFull = onGeUIModeListener.isDocFullScreen();
            }
            long rostrum = onRtMedalPraiseCountListener.onRTGetRostrumId();
            boolean teacherOnSite = onRtMedalPraiseCountListener.onRTGetTeacherOrAssistantOnRostumOnEnable();
            // Example: not doc full screen, teacher on site, isShow and bAnimationVisible true,
            // praise enabled gives true; the same with bAnimationVisible false gives false.
            isShow = (bFull
                    || !(((teacherOnSite
                    && isShow
                    && bAnimationVisible
                    && onRtMedalPraiseCountListener.onRtGetPraiseSiteEnable())
                    ||
                    (rostrum > 0
                            && !teacherOnSite
                            && isShow
                            && bAnimationVisible
                            && onRtMedalPraiseCountListener.onRtGetMedalEnable()))))
                    ? false
                    : true;
        }
        super.show(RTLive.getIns().isLodPlaying() ? false : isShow);
    }

    /**
     * Uses the same two branches as show, without isShow, bAnimationVisible or the doc full-screen
     * check, and tests isFullScreen instead; returns rootView when a branch holds, otherwise null.
     * Both listeners must be set before calling, as neither is null-checked here.
     */
    public View getAnimationView() {
        long rostrum = onRtMedalPraiseCountListener.onRTGetRostrumId();
        boolean teacherOnSite = onRtMedalPraiseCountListener.onRTGetTeacherOrAssistantOnRostumOnEnable();

        if (onGeUIModeListener.isFullScreen()) {
            return null;
        } else {
            if (teacherOnSite && onRtMedalPraiseCountListener.onRtGetPraiseSiteEnable()) {
                return rootView;
            } else if (rostrum > 0 && !teacherOnSite && onRtMedalPraiseCountListener.onRtGetMedalEnable()) {
                return rootView;
            }
        }
        return null;
    }
}
