/*
 * Uses the layout's praise button, or builds one at the root's bottom right. The button starts
 * hidden; only OnPraiseEnableEvent from RxBus changes whether it shows. A tap is passed to the
 * send listener. Counts from PraiseImpl are passed to the shared count holder when one is set.
 */
package com.gensee.glivesdk.holder.medalpraise.praise;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gensee.glivesdk.glivesdk.R;
import com.gensee.glivesdk.holder.BaseHolder;
import com.gensee.glivesdk.holder.medalpraise.MedalPraiseCountHolder;
import com.gensee.glivesdk.rx.RxBus;
import com.gensee.glivesdk.rx.RxDisposableManager;
import com.gensee.glivesdk.rx.RxEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * The applause button: shown while the room allows applause for the teacher on the rostrum; a tap
 * applauds, and the applause count then shows in the count view.
 */
public class PraiseSendHolder extends BaseHolder implements PraiseImpl.OnPraiseInfoListener {

    /** Sends the user's applause. */
    public interface OnRtPraiseSendListener {
        void onRTSendPraise();
    }

    private TextView tvPraise;
    private OnRtPraiseSendListener onRtPraiseSendListener;
    private MedalPraiseCountHolder countHolder;

    public PraiseSendHolder(View rootView, Object value) {
        super(rootView, value);
    }

    @Override
    protected void initComp(Object value) {
        View button = findViewById(R.id.gl_praise_send);
        // When the view is missing and the root is not a ViewGroup, tvPraise stays null and the
        // holder has no button.
        if (button instanceof TextView) {
            tvPraise = (TextView) button;
        } else if (rootView instanceof ViewGroup) {
            tvPraise = new TextView(getContext());
            tvPraise.setId(R.id.gl_praise_send);
            tvPraise.setText(R.string.gl_praise_send);
            // The alignment rules take effect only when the root is a RelativeLayout.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            ((ViewGroup) rootView).addView(tvPraise, params);
        }
        if (tvPraise != null) {
            tvPraise.setOnClickListener(this);
            // Hidden at the start, whatever the layout says, until the first enable event.
            tvPraise.setVisibility(View.GONE);
        }
        // Switched to the main thread because the event may be posted from another thread and
        // visibility must change on the UI thread.
        Disposable disposable = RxBus.getInstance().toObserverable(RxEvent.OnPraiseEnableEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> {
                    if (tvPraise != null) {
                        // Both flags must be true; if either is false the button is removed from
                        // the layout.
                        tvPraise.setVisibility(event.isSiteEnable() && event.isTeacherOrAssistantOnRoster()
                                ? View.VISIBLE : View.GONE);
                    }
                });
        // The manager keeps the subscription; this holder keeps no reference to it.
        RxDisposableManager.getIns().addDisposable(disposable);
    }

    @Override
    protected void initData(Object value) {
    }

    public void setOnRtPraiseSendListener(OnRtPraiseSendListener listener) {
        this.onRtPraiseSendListener = listener;
    }

    public void setCountHolder(MedalPraiseCountHolder countHolder) {
        this.countHolder = countHolder;
    }

    @Override
    public void onClick(View v) {
        // The id is checked because this holder is the click listener for the button only by
        // choice, so a click from any other view is ignored.
        if (v.getId() == R.id.gl_praise_send && onRtPraiseSendListener != null) {
            onRtPraiseSendListener.onRTSendPraise();
        }
    }

    @Override
    public void onPraiseCount(PraiseCount praiseCount) {
        // With no count holder the count is dropped.
        if (countHolder != null) {
            countHolder.showPraiseMsg(praiseCount);
        }
    }
}
