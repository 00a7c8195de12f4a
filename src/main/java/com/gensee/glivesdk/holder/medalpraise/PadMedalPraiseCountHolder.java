/*
 * Adapts the count row to rostrum changes: besides the parent's gone-event subscription, initComp
 * subscribes to OnRostrumEvent on the main thread and each event runs processRostrumEvent. That
 * shows the row only when the rostrum id is above zero, fills the name from UserManager and clears
 * the count. show here sets rootView visibility directly, skipping the parent's full-screen,
 * listener and playback checks.
 */
package com.gensee.glivesdk.holder.medalpraise;

import android.view.View;

import com.gensee.glivesdk.rx.RxBus;
import com.gensee.glivesdk.rx.RxDisposableManager;
import com.gensee.glivesdk.rx.RxEvent;
import com.gensee.routine.UserInfo;
import com.gensee.user.UserManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class PadMedalPraiseCountHolder extends MedalPraiseCountHolder {
    public PadMedalPraiseCountHolder(View rootView, Object obj) {
        super(rootView, obj);
    }

    @Override
    protected void initComp(Object o) {
        super.initComp(o);
        Disposable disposable = RxBus.getInstance()
                .toObserverable(RxEvent.OnRostrumEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> processRostrumEvent());
        RxDisposableManager.getIns().addDisposable(disposable);
    }

    @Override
    protected void processGoneStatus(boolean isGone) {
        // With a listener set the argument is replaced by rostrum id above zero, so the parent's
        // gone event also re-checks the rostrum; isGone is passed to show, so true makes the row
        // visible.
        if (null != onRtMedalPraiseCountListener) {
            long rostrum = onRtMedalPraiseCountListener.onRTGetRostrumId();
            isGone = (rostrum > 0);
            boolean teacherOnSite = onRtMedalPraiseCountListener.onRTGetTeacherOrAssistantOnRostumOnEnable();
            boolean countVisible = ((teacherOnSite && onRtMedalPraiseCountListener.onRtGetPraiseSiteEnable()) || (rostrum > 0 && !teacherOnSite && onRtMedalPraiseCountListener.onRtGetMedalEnable()));
            // Only the tip and count views follow countVisible; the name view is left as is.
            tvTip.setVisibility(countVisible ? View.VISIBLE : View.GONE);
            tvCount.setVisibility(countVisible ? View.VISIBLE : View.GONE);
        }
        show(isGone);
    }


    private void processRostrumEvent() {
        if (null != onRtMedalPraiseCountListener) {
            long rostrum = onRtMedalPraiseCountListener.onRTGetRostrumId();
            processGoneStatus(rostrum > 0);
            if (rostrum > 0) {
                UserInfo userInfo = UserManager.getIns().getUserByUserId(rostrum);
                // If no user matches the id, name and count keep their earlier text.
                if (null != userInfo) {
                    tvName.setText(userInfo.getName());
                    tvCount.setText("");
                }
            } else {
                tvName.setText("");
                tvCount.setText("");
            }
        }
    }

    @Override
    public void show(boolean isShow) {
        if (isShow) {
            // Visibility is only written when it differs from the current state.
            if (rootView.getVisibility() != View.VISIBLE) {
                rootView.setVisibility(View.VISIBLE);
            }
        } else {
            if (View.GONE != rootView.getVisibility()) {
                rootView.setVisibility(View.GONE);
            }
        }
    }
}
