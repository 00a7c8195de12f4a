/*
 * Shows the question-and-answer list on the pad layout and connects it to the QaMsgQueue
 * singleton. Loads, pulls and cancellations are started on ThreadPool workers. Their results come
 * back through the queue listener callbacks and are repackaged as Messages for sendMessage. A
 * QaSelfHolder shows the user's own questions and a NewMsgHolder shows the unread badge. The
 * bottom input holder's self selection decides which of the two lists is brought up to date after
 * a question is sent. The holder also keeps per-question answer expansion state and the last touch
 * point, which places the copy popup.
 */
package com.gensee.glivesdk.holder.pad;

import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;

import com.gensee.entity.qa.RtQaMsg;
import com.gensee.glivesdk.core.RTLive;
import com.gensee.glivesdk.glivesdk.R;
import com.gensee.glivesdk.holder.InputBottomHolder;
import com.gensee.glivesdk.holder.chat.NewMsgHolder;
import com.gensee.glivesdk.holder.qa.BaseQaHolder;
import com.gensee.glivesdk.holder.qa.QaSelfHolder;
import com.gensee.glivesdk.holder.qa.impl.BaseQaAdapter;
import com.gensee.glivesdk.holder.qa.impl.QaAdapter;
import com.gensee.glivesdk.holder.qa.impl.QaImpl;
import com.gensee.glivesdk.holder.qa.impl.QaSharePerference;
import com.gensee.holder.qa.impl.QaMsgQueue;
import com.gensee.routine.UserInfo;
import com.gensee.utils.ThreadPool;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PadQaHolder extends BaseQaHolder implements
        QaMsgQueue.OnQaHolderListener, InputBottomHolder.OnQaBottomListener,
        QaImpl.OnQaVoiceReplyListener, BaseQaAdapter.OnQaAdapterListener,
        QaSelfHolder.OnQaSelfListener, QaImpl.OnQaHolderReconnectListener,
        AdapterView.OnItemLongClickListener, View.OnTouchListener, NewMsgHolder.OnNewMsgListener {

    private NewMsgHolder mNewMsgHolder;
    private QaSelfHolder mSelfHolder;
    private QaImpl qaImpl;
    /**
     * Answer expansion state keyed by question id; an id never stored reads as collapsed in
     * isAnswerExpand.
     */
    private Map<String, Boolean> answerExpandMap;
    /**
     * Raw screen coordinates of the latest touch on the list, recorded in onTouch and used by
     * onItemLongClick to position the copy popup.
     */
    private int nowRawX;
    private int nowRawY;

    /**
     * Assigned after construction through setQcInputBottomHolder and may stay null, in which case
     * sendQaMsg only sends the question and refreshes no list.
     */
    private PadQcInputBottomHolder mInputBottomHolder;

    /**
     * obj is cast to QaImpl, so it must be a QaImpl or null; the voice-reply and reconnect
     * listeners are registered only when it is non-null.
     */
    public PadQaHolder(View view, Object obj) {
        super(view, obj);
        qaImpl = (QaImpl) obj;
        QaMsgQueue.getIns().setOnQaHolderListener(this);
        if (qaImpl != null) {
            qaImpl.setOnQaVoiceReplyListener(this);
            qaImpl.setOnQaHolderReconnectListener(this);
        }
        answerExpandMap = new HashMap<>();
    }

    @Override
    protected void initData(Object obj) {

    }

    public void setQcInputBottomHolder(PadQcInputBottomHolder padQcInputBottomHolder){
        this.mInputBottomHolder = padQcInputBottomHolder;
        if(mInputBottomHolder != null){
            mInputBottomHolder.setOnQaBottomListener(this);
        }
    }

    /**
     * The empty view is made visible and attached to the list so it appears whenever the adapter
     * has no items. clear() runs once the adapter and self holder are wired.
     */
    @Override
    protected void initComp(Object obj) {
        super.initComp(obj);
        View emptyView = findViewById(R.id.ly_qa_empty);
        emptyView.setVisibility(View.VISIBLE);
        lvChat.setEmptyView(emptyView);
        adapter = new QaAdapter();
        lvChat.setAdapter(adapter);
        adapter.setOnQaAdapterListener(this);
        lvChat.setOnItemLongClickListener(this);
        lvChat.setOnTouchListener(this);
        mSelfHolder = new QaSelfHolder(findViewById(R.id.public_qa_my_ly),
                null);
        mSelfHolder.setOnQaSelfListener(this);
        clear();

        mNewMsgHolder = new NewMsgHolder(findViewById(R.id.new_msg_ly), null);
        mNewMsgHolder.setOnNewMsgListener(this);
    }

    @Override
    public void show(boolean b) {
        rootView.setVisibility(b ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean isLvBottom() {
        return getLvBottom();
    }

    /**
     * Wraps the list and the latest flag (under the QALATEST key) in a Message. The what code lets
     * the handler behind sendMessage tell a full refresh, pull, load and cancel apart.
     */
    private void refreshMsg(int what, List<RtQaMsg> lists, boolean isLatest) {
        Message message = new Message();
        message.obj = lists;
        message.what = what;
        Bundle bundle = new Bundle();
        bundle.putBoolean("QALATEST", isLatest);
        message.setData(bundle);
        sendMessage(message);
    }

    /**
     * 刷新全部问答
     *
     * @param lists
     * @param bFlag
     */
    @Override
    public void refreshMsg(List<RtQaMsg> lists, boolean bFlag) {
        refreshMsg(20000, lists, bFlag);
    }

    @Override
    public void onPullMsg(List<RtQaMsg> lists, boolean bFlag) {
        refreshMsg(20004, lists, bFlag);
    }

    @Override
    public void onLoadMsg(List<RtQaMsg> lists, boolean bFlag) {
        refreshMsg(20005, lists, bFlag);
        // 当数据列表记录在最新状态时 将阅读量读取状态更新
        if(bFlag){
            ThreadPool.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    // The read-flag timestamp is taken when the worker runs, not when the load
                    // result arrived.
                    QaMsgQueue.getIns().updateRtQaMsgReadFlag(Calendar.getInstance().getTimeInMillis());
                }
            });
        }
    }

    /**
     * After sending, moves whichever list is selected to its newest messages unless it already
     * sits at the bottom with the latest data loaded.
     */
    @Override
    public void sendQaMsg(String content) {
        if (qaImpl != null) {
            qaImpl.sendQaMsg(content);
        }
        if(mInputBottomHolder == null){
            return;
        }
        if (mInputBottomHolder.isSelfSelected()) {
            if (mSelfHolder != null) {
                // Self list already at the bottom and the queue reports the self list as latest:
                // the new question needs no reload.
                if(isSelfLvBottom() && QaMsgQueue.getIns().isSelfQaLatest()){

                }else{
                    // Without a current user there is no id to query, so the self list is left as
                    // is.
                    final UserInfo self = RTLive.getIns().getSelf();
                    if (self != null) {
                        ThreadPool.getInstance().execute(new Runnable() {

                            @Override
                            public void run() {
                                // The bottom flag is set before the reload, presumably so that the
                                // fetched latest messages land with the list pinned to the end.
                                mSelfHolder.resetLvBottom(true);
                                QaMsgQueue.getIns().getSelfQaLatestMsg(self.getId());
                            }
                        });
                    }
                }
            }
        } else {
            // Same check for the shared list: at the bottom with the latest data already loaded,
            // nothing is reloaded.
            if(getLvBottom() && QaMsgQueue.getIns().isQaLatest()){

            }else{
                ThreadPool.getInstance().execute(new Runnable() {

                    @Override
                    public void run() {
                        setLvBottom(true);
                        QaMsgQueue.getIns().getLatestQaMsgsList();
                    }
                });
            }
        }
    }

    @Override
    public void updateVoiceReplyValue() {
        // Both the main adapter and the self holder redraw so new voice-reply values appear in
        // either list.
        post(new Runnable() {

            @Override
            public void run() {
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                    if (mSelfHolder != null) {
                        mSelfHolder.notifyVoiceReplay();
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public void refresh() {
        ThreadPool.getInstance().execute(new Runnable() {

            @Override
            public void run() {
                QaMsgQueue.getIns().onMessageFresh();
            }
        });
    }

    @Override
    public void loadMore() {
        ThreadPool.getInstance().execute(new Runnable() {

            @Override
            public void run() {
                QaMsgQueue.getIns().onMessageLoadMore();
            }
        });
    }

    @Override
    public void refreshSelfMsg(final List<RtQaMsg> msgList, boolean bFlag) {
        post(new Runnable() {
            @Override
            public void run() {
                // An empty result makes the input holder show the only-me hint; msgList must not
                // be null because its size is read.
                if(msgList.size() <= 0 && mInputBottomHolder != null){
                    mInputBottomHolder.onlyMeMsg(getString(R.string.gl_qa_only_me));
                }
            }
        });

        if (mSelfHolder != null) {
            mSelfHolder.refreshMsg(
                    20002, msgList,
                    bFlag);
        }
    }

    @Override
    public void onPullSelfMsg(List<RtQaMsg> lists, boolean bFlag) {
        if (mSelfHolder != null) {
            mSelfHolder.refreshMsg(20006,
                    lists, bFlag);
        }
    }

    @Override
    public void onLoadSelfMsg(List<RtQaMsg> lists, boolean bFlag) {
        if (mSelfHolder != null) {
            mSelfHolder.refreshMsg(20007,
                    lists, bFlag);
        }
    }

    @Override
    public void querySelfMsg(boolean selected) {
        if (mSelfHolder != null) {
            mSelfHolder.show(selected);
        }
        if (selected) {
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
            showQaNewMsgs(true, QaMsgQueue.getIns().getMsgCount());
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
    public void onCancelSelfMsg(List<RtQaMsg> lists, boolean bFlag) {
        if (mSelfHolder != null) {
            mSelfHolder.refreshMsg(
                    20008, lists, bFlag);
        }
    }

    @Override
    public void cancelQuestion(final String questioId, final boolean bSelf) {
        ThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                QaMsgQueue.getIns().cancelQaMsg(questioId, bSelf);
            }
        });
    }

    @Override
    public void onCancelMsg(List<RtQaMsg> lists, boolean bFlag) {
        refreshMsg(20001, lists, bFlag);
    }

    @Override
    public byte getVoiceReplyVlaue(String qaId) {
        // qaImpl must be non-null here, unlike the other callers, which check for null.
        return qaImpl.getVoiceReplyVlaue(qaId);
    }

    @Override
    public int getLvWidth() {
        return lvChat.getWidth();
    }

    @Override
    public boolean isAnswerExpand(String qaId) {
        // A missing key yields false instead of unboxing null.
        return answerExpandMap.get(qaId) == null ? false : answerExpandMap
                .get(qaId).booleanValue();
    }

    @Override
    public void setAnswerExpand(String qaId, boolean bExpand) {
        answerExpandMap.put(qaId, bExpand);
    }

    @Override
    public boolean isSelfLvBottom() {
        return mSelfHolder != null && mSelfHolder.getLvBottom();
    }

    @Override
    public void notifyView(final int nNotifyPosition, final int nHeight) {
        // Scrolls only when the changed row is the one just above the last visible position. For
        // example, nNotifyPosition 9 with last visible 10 scrolls by nHeight after 500 ms, giving
        // the row time to lay out its new height.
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
    public void onRoomReconnect() {
        // After a reconnect, empties the shared list, pins both lists to the bottom, updates their
        // list views and hides the badge, ready for fresh data.
        post(new Runnable() {
            @Override
            public void run() {
                notifyData(new ArrayList<RtQaMsg>());
                setLvBottom(true);
                updateXListViewUi(true);
                if(mSelfHolder != null){
                    mSelfHolder.updateXListViewUi(true);
                }
                showQaNewMsgs(false, 0);
            }
        });

    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // The list position is reduced by one before reading the adapter item.
        RtQaMsg msg= (RtQaMsg) adapter.getItem(position-1);
        String content = msg.getAnswer();
        View contentView = view.findViewById(R.id.qa_answer_content_tv);
        // When the message has no answer, the question text and its view are copied instead of the
        // answer.
        if(TextUtils.isEmpty(content)){
            content =  msg.getQuestion();
            contentView = view.findViewById(R.id.qa_only_question_content_tv);
        }
        // Converts the HTML content to plain text so the copy popup holds no markup.
        Spanned spanned = Html.fromHtml(content);
        String textContent = spanned.toString();
        showCopyPopupWindow(contentView, false, nowRawX, nowRawY, textContent);
        // Returning false leaves the long click unconsumed.
        return false;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only records the touch point; returning false lets the list keep handling scrolling and
        // clicks.
        nowRawX = (int) event.getRawX();
        nowRawY = (int) event.getRawY();
        return false;
    }

    @Override
    protected void onScrollToBottom(boolean bBottom) {
        super.onScrollToBottom(bBottom);
        // The badge is cleared only when the user reaches the bottom, the queue holds the latest
        // messages and there is a nonzero pending count. Read flags are then updated on a worker
        // with the current time.
        if (bBottom && QaMsgQueue.getIns().isQaLatest() && QaMsgQueue.getIns().getMsgCount() != 0) {
            QaMsgQueue.getIns().setMsgCount(0);
            showQaNewMsgs(false, 0);
            ThreadPool.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    QaMsgQueue.getIns().updateRtQaMsgReadFlag(Calendar.getInstance().getTimeInMillis());
                }
            });
        }
    }

    public void showQaNewMsgs(boolean b, int count) {
        mNewMsgHolder.setNewMsg(b, count);
    }

    @Override
    public void onNewMsgCount(int count) {
        showQaNewMsgs(true, count);
    }

    @Override
    public long getSelfUserId() {
        UserInfo self = RTLive.getIns().getSelf();
        // Returns 0 when no current user is known.
        return self != null ? self.getId() : 0;
    }

    @Override
    public void clear() {
        if(QaSharePerference.getIns() != null){
            QaSharePerference.getIns().clear();
        }
    }

    @Override
    public void onNewMsgClick() {
        // Tapping the badge pins the list to the bottom and loads the latest shared messages on a
        // worker.
        ThreadPool.getInstance().execute(new Runnable() {

            @Override
            public void run() {
                setLvBottom(true);
                QaMsgQueue.getIns().getLatestQaMsgsList();
            }
        });
    }

}
