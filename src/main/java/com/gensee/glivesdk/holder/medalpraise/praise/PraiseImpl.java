/*
 * Each applause notice also runs onPraiseInfo for the receiver, so the receiver's count on the
 * button is refreshed on every notice. The received-list callback is ignored, and results are
 * never checked.
 */
package com.gensee.glivesdk.holder.medalpraise.praise;

import com.gensee.glivesdk.app.GLiveApplication;
import com.gensee.glivesdk.glivesdk.R;
import com.gensee.glivesdk.holder.medalpraise.OnMedalPraiseSepCallback;
import com.gensee.glivesdk.rx.RxBus;
import com.gensee.glivesdk.rx.RxEvent;
import com.gensee.praise.PraiseInfo;
import com.gensee.praise.PraiseUserInfo;

/**
 * The applause of the room: a user's applause count goes to the applause button, each applause
 * is also posted as a chat notice, and the room total as an RxBus event.
 */
public class PraiseImpl implements OnMedalPraiseSepCallback {

    public interface OnPraiseInfoListener {
        void onPraiseCount(PraiseCount praiseCount);
    }

    private OnPraiseInfoListener onPraiseInfoListener;

    public void setOnPraiseInfoListener(OnPraiseInfoListener listener) {
        this.onPraiseInfoListener = listener;
    }

    @Override
    public void onPraiseInfo(int result, PraiseUserInfo praiseUserInfo) {
        // A null user or a missing listener drops the count.
        if (praiseUserInfo != null && onPraiseInfoListener != null) {
            onPraiseInfoListener.onPraiseCount(new PraiseCount(praiseUserInfo.getUserName(), praiseUserInfo.getRecv()));
        }
    }

    @Override
    public void onPraiseRecvList(int result, PraiseInfo[] praiseInfos) {
    }

    @Override
    public void onPraiseNotify(int time, PraiseUserInfo sender, PraiseUserInfo receiver) {
        // Both sides are needed, for the message and for the event fields.
        if (sender == null || receiver == null) {
            return;
        }
        // Without an application context the message is empty, but the event is still posted.
        String msg = GLiveApplication.getContext() == null ? ""
                : GLiveApplication.getContext().getString(R.string.gl_praise_notify_msg,
                sender.getUserName(), receiver.getUserName());
        RxBus.getInstance().post(new RxEvent.OnPraiseNotify(receiver.getUserId(), receiver.getUserName(),
                sender.getUserId(), sender.getUserName(), msg));
        // The result passed here has no effect, because onPraiseInfo never reads it.
        onPraiseInfo(0, receiver);
    }

    @Override
    public void onPraiseTotal(int result, int total) {
        // Posted whatever the result value is.
        RxBus.getInstance().post(new RxEvent.OnPraiseTotalEvent(total));
    }
}
