/*
 * Shows the live room's Q&A tab and bridges it to the shared QaMsgQueue. Queue callbacks are
 * turned into handler messages. Codes 20000, 20001, 20004 and 20005 carry the full list, which
 * BaseQaHolder.onMessage then applies; 20002 and 20006-20008 are forwarded to the only-mine list.
 * Requests to the queue run on ThreadPool: asking, pulling, loading, withdrawing and jumping to
 * the newest questions. The only-mine list and the new-question badge are built in code over the
 * Q&A list, and rows of both lists read their expand and voice-reply state from this holder.
 */
package com.gensee.glivesdk.holder.qa;

import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.gensee.entity.qa.RtQaMsg;
import com.gensee.glivesdk.core.RTLive;
import com.gensee.glivesdk.glivesdk.R;
import com.gensee.glivesdk.holder.InputBottomHolder;
import com.gensee.glivesdk.holder.bottom.QcInputBottomHolder;
import com.gensee.glivesdk.holder.chat.NewMsgHolder;
import com.gensee.glivesdk.holder.qa.impl.QaAdapter;
import com.gensee.glivesdk.holder.qa.impl.QaImpl;
import com.gensee.holder.qa.impl.QaMsgQueue;
import com.gensee.routine.UserInfo;
import com.gensee.utils.ThreadPool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The Q&A tab of the live room: every published question with its answer, the "only mine" list
 * over it, and the new-question badge. Questions typed in the input bar are sent through QaImpl.
 */
public class QaHolder extends BaseQaHolder implements QaMsgQueue.OnQaHolderListener,
        InputBottomHolder.OnQaBottomListener, QaSelfHolder.OnQaSelfListener,
        QaImpl.OnQaHolderReconnectListener, QaImpl.OnQaVoiceReplyListener, NewMsgHolder.OnNewMsgListener {

    private QaImpl qaImpl;
    private QaSelfHolder mSelfHolder;
    private NewMsgHolder mNewMsgHolder;
    private QcInputBottomHolder mInputBottomHolder;
    /**
     * The expanded state of each answer, keyed by question id; a missing id counts as collapsed,
     * and clear empties the map.
     */
    private final Map<String, Boolean> answerExpandMap = new HashMap<>();

    public QaHolder(View rootView, Object value) {
        super(rootView, value);
        // Registers with the shared queue so its list updates reach this holder.
        QaMsgQueue.getIns().setOnQaHolderListener(this);
        if (qaImpl != null) {
            qaImpl.setOnQaVoiceReplyListener(this);
            qaImpl.setOnQaHolderReconnectListener(this);
        }
    }

    @Override
    protected void initData(Object value) {
        // value must be a QaImpl or null; any other type fails the cast.
        qaImpl = (QaImpl) value;
    }

    @Override
    protected void initComp(Object value) {
        // The parent finds or adds lvChat, so it exists before the adapter is set on it.
        super.initComp(value);
        adapter = new QaAdapter();
        adapter.setOnQaAdapterListener(this);
        lvChat.setAdapter(adapter);
        if (rootView instanceof ViewGroup) {
            // The only-mine list is a full-size layer added after lvChat; QaSelfHolder hides it at
            // first.
            FrameLayout selfLayout = new FrameLayout(getContext());
            ((ViewGroup) rootView).addView(selfLayout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            mSelfHolder = new QaSelfHolder(selfLayout, null);
            mSelfHolder.setOnQaSelfListener(this);
            // The badge text is centered in its own full-width layer, which is added after both
            // lists.
            TextView newMsg = new TextView(getContext());
            newMsg.setGravity(Gravity.CENTER);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            FrameLayout badgeLayout = new FrameLayout(getContext());
            badgeLayout.addView(newMsg, params);
            ((ViewGroup) rootView).addView(badgeLayout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            mNewMsgHolder = new NewMsgHolder(newMsg, null);
            mNewMsgHolder.setOnNewMsgListener(this);
        }
    }

    public void setQcInputBottomHolder(QcInputBottomHolder inputBottomHolder) {
        this.mInputBottomHolder = inputBottomHolder;
        // The input bar reports sent questions and the only-mine switch to this holder.
        if (inputBottomHolder != null) {
            inputBottomHolder.setOnQaBottomListener(this);
        }
    }

    private void refreshMsg(int what, List<RtQaMsg> lists, boolean latest) {
        // Carries the list in obj and the newest flag under QALATEST, which onMessage reads back.
        Message message = obtainMessage(what, lists);
        Bundle bundle = new Bundle();
        bundle.putBoolean("QALATEST", latest);
        message.setData(bundle);
        sendMessage(message);
    }

    @Override
    public boolean isLvBottom() {
        return getLvBottom();
    }

    @Override
    public boolean isSelfLvBottom() {
        return mSelfHolder != null && mSelfHolder.getLvBottom();
    }

    @Override
    public void refreshMsg(List<RtQaMsg> lists, boolean isLatest) {
        // The full list was replaced by the queue; onMessage may scroll to the end or update the
        // badge.
        refreshMsg(20000, lists, isLatest);
    }

    @Override
    public void onPullMsg(List<RtQaMsg> lists, boolean isLatest) {
        refreshMsg(20004, lists, isLatest);
    }

    @Override
    public void onLoadMsg(List<RtQaMsg> lists, boolean isLatest) {
        refreshMsg(20005, lists, isLatest);
    }

    @Override
    public void onCancelMsg(List<RtQaMsg> lists, boolean isLatest) {
        refreshMsg(20001, lists, isLatest);
    }

    @Override
    public void refreshSelfMsg(List<RtQaMsg> lists, boolean isLatest) {
        // Self-list codes go to QaSelfHolder, which maps them to its base 20000-series codes.
        if (mSelfHolder != null) {
            mSelfHolder.refreshMsg(20002, lists, isLatest);
        }
    }

    @Override
    public void onPullSelfMsg(List<RtQaMsg> lists, boolean isLatest) {
        if (mSelfHolder != null) {
            mSelfHolder.refreshMsg(20006, lists, isLatest);
        }
    }

    @Override
    public void onLoadSelfMsg(List<RtQaMsg> lists, boolean isLatest) {
        if (mSelfHolder != null) {
            mSelfHolder.refreshMsg(20007, lists, isLatest);
        }
    }

    @Override
    public void onCancelSelfMsg(List<RtQaMsg> lists, boolean isLatest) {
        if (mSelfHolder != null) {
            mSelfHolder.refreshMsg(20008, lists, isLatest);
        }
    }

    /**
     * Asks the question and brings the shown list to its newest question.
     */
    @Override
    public void sendQaMsg(String content) {
        if (qaImpl != null) {
            qaImpl.sendQaMsg(content);
        }
        // The self user and which list is shown are read before the pool task runs, so the task
        // uses the state at send time.
        final UserInfo self = RTLive.getIns().getSelf();
        final boolean selfList = mInputBottomHolder != null && mInputBottomHolder.isSelfSelected();
        ThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // Only the shown list is pinned to its bottom and asked for its newest questions;
                // with no self user the only-mine list is left as is.
                if (selfList) {
                    if (self != null && mSelfHolder != null) {
                        mSelfHolder.resetLvBottom(true);
                        QaMsgQueue.getIns().getSelfQaLatestMsg(self.getId());
                    }
                } else {
                    setLvBottom(true);
                    QaMsgQueue.getIns().getLatestQaMsgsList();
                }
            }
        });
    }

    @Override
    public void querySelfMsg(boolean isSelfSelected) {
        if (mSelfHolder != null) {
            mSelfHolder.show(isSelfSelected);
        }
        // Turning only-mine on shows that layer and loads the user's newest questions; turning it
        // off reloads the full list and resets the queue's self list.
        if (isSelfSelected) {
            final UserInfo self = RTLive.getIns().getSelf();
            if (self != null) {
                ThreadPool.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        QaMsgQueue.getIns().getSelfQaLatestMsg(self.getId());
                    }
                });
            }
        } else {
            ThreadPool.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    QaMsgQueue.getIns().getMsgList();
                    QaMsgQueue.getIns().resetSelfList();
                }
            });
        }
    }

    @Override
    protected void refresh() {
        ThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                QaMsgQueue.getIns().onMessageFresh();
            }
        });
    }

    @Override
    protected void loadMore() {
        ThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                QaMsgQueue.getIns().onMessageLoadMore();
            }
        });
    }

    @Override
    protected void onScrollToBottom(boolean bottom) {
        // The badge is cleared only when the list stops at its bottom, the queue holds the newest
        // questions, and the count is nonzero; for example, stopping mid-list keeps the count.
        if (bottom && QaMsgQueue.getIns().isQaLatest() && QaMsgQueue.getIns().getMsgCount() != 0) {
            QaMsgQueue.getIns().setMsgCount(0);
            if (mNewMsgHolder != null) {
                mNewMsgHolder.setNewMsg(false, 0);
            }
        }
    }

    @Override
    public byte getVoiceReplyVlaue(String qaId) {
        // 0 when no QaImpl was given.
        return qaImpl == null ? 0 : qaImpl.getVoiceReplyVlaue(qaId);
    }

    @Override
    public int getLvWidth() {
        return lvChat.getWidth();
    }

    @Override
    public boolean isAnswerExpand(String qaId) {
        Boolean expand = answerExpandMap.get(qaId);
        return expand != null && expand;
    }

    @Override
    public void setAnswerExpand(String qaId, boolean bExpand) {
        answerExpandMap.put(qaId, bExpand);
    }

    @Override
    public void notifyView(int nNotifyPosition, final int nHeight) {
        // Only when the row after the changed one is the last visible row does the list scroll by
        // the new height, half a second later; other positions do not move.
        if (nNotifyPosition + 1 == lvChat.getLastVisiblePosition()) {
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    lvChat.smoothScrollByOffset(nHeight);
                }
            }, 500);
        }
    }

    @Override
    public long getSelfUserId() {
        UserInfo self = RTLive.getIns().getSelf();
        // 0 when no self user is known.
        return self != null ? self.getId() : 0;
    }

    @Override
    public void cancelQuestion(final String questionId, final boolean bSelf) {
        ThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                QaMsgQueue.getIns().cancelQaMsg(questionId, bSelf);
            }
        });
    }

    @Override
    public void updateVoiceReplyValue() {
        // Voice-reply values changed; both lists redraw so their rows read the new values.
        post(new Runnable() {
            @Override
            public void run() {
                adapter.notifyDataSetChanged();
                if (mSelfHolder != null) {
                    mSelfHolder.notifyVoiceReplay();
                }
            }
        });
    }

    @Override
    public void onRoomReconnect() {
        // After a reconnect the list is emptied, pulls are ended, both lists are pinned to their
        // bottom, and the badge is cleared.
        post(new Runnable() {
            @Override
            public void run() {
                notifyData(new ArrayList<RtQaMsg>());
                updateXListViewUi(true);
                if (mSelfHolder != null) {
                    mSelfHolder.updateXListViewUi(true);
                }
                if (mNewMsgHolder != null) {
                    mNewMsgHolder.setNewMsg(false, 0);
                }
            }
        });
    }

    @Override
    public void clear() {
        // Only the expand states are forgotten; the lists keep their rows.
        answerExpandMap.clear();
    }

    @Override
    public void onNewMsgCount(int count) {
        if (mNewMsgHolder != null) {
            // Called from onMessage on a 20000 refresh that is not shown at the bottom while the
            // queue's count is above zero.
            mNewMsgHolder.setNewMsg(true, count);
        }
    }

    @Override
    public void onNewMsgClick() {
        // A badge tap pins the full list to its bottom and asks the queue for its newest
        // questions; the 20000 refresh that follows scrolls to the end if it comes flagged as
        // newest.
        ThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                setLvBottom(true);
                QaMsgQueue.getIns().getLatestQaMsgsList();
            }
        });
    }
}
