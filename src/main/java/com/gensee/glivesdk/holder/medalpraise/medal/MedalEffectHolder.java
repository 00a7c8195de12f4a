/*
 * Plays a medal animation with a "received" caption each time an OnMedalNotify event arrives on
 * the RxBus, one event at a time. Events are handled on the main thread. If nothing is playing, an
 * event starts playback at once and sets isAnimStart; otherwise it waits in giftList. Each
 * animation's end listener either starts the next queued event or clears the flag and hides the
 * view, so waiting events play in arrival order.
 */
package com.gensee.glivesdk.holder.medalpraise.medal;

import android.animation.Animator;
import android.view.View;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.gensee.glivesdk.glivesdk.R;
import com.gensee.glivesdk.holder.BaseHolder;
import com.gensee.glivesdk.rx.RxBus;
import com.gensee.glivesdk.rx.RxDisposableManager;
import com.gensee.glivesdk.rx.RxEvent;
import com.gensee.glivesdk.util.GenseeUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Description:点赞管理器
 */
public class MedalEffectHolder extends BaseHolder {
    private LottieAnimationView lottieAnimView;
    private TextView tvMedalName;
    /**
     * True from the start of the first animation until an animation ends with the queue empty; it
     * decides whether a new event plays now or waits.
     */
    private AtomicBoolean isAnimStart = new AtomicBoolean(false);
    /**
     * First in, first out: queued events are polled in the order they were offered.
     */
    private ConcurrentLinkedQueue<RxEvent.OnMedalNotify> giftList = new ConcurrentLinkedQueue<>();

    public MedalEffectHolder(View rootView, Object data) {
        super(rootView, data);
    }

    @Override
    protected void initComp(Object data) {
        lottieAnimView = (LottieAnimationView) findViewById(R.id.lottieMedalAnimView);
        lottieAnimView.useHardwareAcceleration(true);
        lottieAnimView.setAnimation("medal.json");
        tvMedalName = (TextView) findViewById(R.id.medal_effect_name_tv);
        Disposable disposable = RxBus.getInstance().toObserverable(RxEvent.OnMedalNotify.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((RxEvent.OnMedalNotify event) -> {
                    onMedalNotify(event);
                });
        // The subscription is handed to RxDisposableManager rather than kept in this holder.
        RxDisposableManager.getIns().addDisposable(disposable);
    }

    private void onMedalNotify(RxEvent.OnMedalNotify event) {
        if (null != event) {
            if (!isAnimStart.get()) {
                isAnimStart.set(true);
                playAnim(event);
            } else {
                giftList.offer(event);
            }
        }
    }

    private void playAnim(RxEvent.OnMedalNotify event) {
        // The caption is the filtered receiver name followed by the resource message.
        tvMedalName.setText(GenseeUtils.filterMedalPraiseNickName(event.getName())
                + getString(R.string.gl_medal_receiver_msg));
        show(true);
        lottieAnimView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The listener must be cleared before the next playAnim adds its own. Otherwise
                // listeners pile up, and one animation end would poll several queued events at
                // once.
                lottieAnimView.removeAllAnimatorListeners();
                // With three events arriving close together, the first plays and two wait. Each
                // end plays the next, and only the third end resets the flag and hides the view.
                if (giftList.size() > 0) {
                    playAnim(giftList.poll());
                } else {
                    isAnimStart.set(false);
                    show(false);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        lottieAnimView.playAnimation();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void initData(Object data) {

    }
}
