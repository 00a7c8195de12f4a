/*
 * Shows the current user's own questions as a second Q&A list, hidden until the only-mine switch
 * turns it on. Updates come in with self codes and are mapped to the base codes, so
 * BaseQaHolder.onMessage handles both lists alike. Pulls ask QaMsgQueue for the self user's pages
 * on ThreadPool.
 */
package com.gensee.glivesdk.holder.qa;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.gensee.entity.qa.RtQaMsg;
import com.gensee.glivesdk.core.RTLive;
import com.gensee.glivesdk.holder.qa.impl.BaseQaAdapter;
import com.gensee.glivesdk.holder.qa.impl.QaAdapter;
import com.gensee.holder.qa.impl.QaMsgQueue;
import com.gensee.routine.UserInfo;
import com.gensee.utils.ThreadPool;

import java.util.List;

/**
 * The "only mine" Q&A list. Its updates come as 20002 refresh, 20006 pull-down, 20007 pull-up
 * and 20008 withdraw; its rows ask the owning Q&A list for their state.
 */
public class QaSelfHolder extends BaseQaHolder {

    public interface OnQaSelfListener extends BaseQaAdapter.OnQaAdapterListener {
    }

    public QaSelfHolder(View rootView, Object value) {
        super(rootView, value);
    }

    @Override
    protected void initComp(Object value) {
        super.initComp(value);
        // setOnQaSelfListener needs the adapter made here.
        adapter = new QaAdapter();
        lvChat.setAdapter(adapter);
        show(false);
    }

    @Override
    protected void initData(Object value) {
    }

    public void setOnQaSelfListener(OnQaSelfListener listener) {
        adapter.setOnQaAdapterListener(listener);
    }

    /**
     * Takes a 20002/20006/20007/20008 update from any thread and shows it on the main thread.
     */
    public void refreshMsg(int what, List<RtQaMsg> lists, boolean latest) {
        int code;
        // For example, 20006 becomes 20004, so onMessage ends the pull-down and selects the first
        // row; any other code, 20002 included, becomes 20000.
        switch (what) {
            case 20006:
                code = 20004;
                break;
            case 20007:
                code = 20005;
                break;
            case 20008:
                code = 20001;
                break;
            default:
                code = 20000;
                break;
        }
        Message message = obtainMessage(code, lists);
        Bundle bundle = new Bundle();
        bundle.putBoolean("QALATEST", latest);
        message.setData(bundle);
        sendMessage(message);
    }

    public void resetLvBottom(boolean bottom) {
        setLvBottom(bottom);
    }

    /**
     * Redraws the rows so they read the voice-reply values again.
     */
    public void notifyVoiceReplay() {
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void refresh() {
        loadSelf(false);
    }

    @Override
    protected void loadMore() {
        loadSelf(true);
    }

    private void loadSelf(final boolean more) {
        final UserInfo self = RTLive.getIns().getSelf();
        // With no self user nothing is fetched; the pull is just ended, and the bottom flag is
        // kept.
        if (self == null) {
            updateXListViewUi(false);
            return;
        }
        ThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // Pull-up asks the queue for more of the user's questions and pull-down refreshes
                // them, both by user id.
                if (more) {
                    QaMsgQueue.getIns().onSelfMessageLoadMore(self.getId());
                } else {
                    QaMsgQueue.getIns().onSelfMessageFresh(self.getId());
                }
            }
        });
    }
}
