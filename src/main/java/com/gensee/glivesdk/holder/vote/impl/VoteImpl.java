/*
 * Queues published votes and hands them one at a time to a holder listener, and passes answer-card
 * events on to a separate card listener. Vote publish and result callbacks add to a shared list
 * under a lock and then try to pop. A flag lets only one vote out until popNextVoteGroup opens the
 * gate again, so the display side must call it after each vote is handled. Ids of votes whose
 * result was published or whose deadline passed are kept, so callers can ask whether a vote is
 * finished. Before a vote or most card events reach a listener, the live core's popup window is
 * dismissed.
 */
package com.gensee.glivesdk.holder.vote.impl;

import android.content.Context;

import com.gensee.callback.IVoteCallBack;
import com.gensee.card.Card;
import com.gensee.glivesdk.core.RTLive;
import com.gensee.glivesdk.util.GenseeUtils;
import com.gensee.utils.GenseeLog;
import com.gensee.vote.VoteGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 投票工具类
 */
public class VoteImpl implements IVoteCallBack {
    private final Context mContext;
    /**
     * Gate for _popVoteGroup: true means the next queued vote may be delivered. It is cleared
     * after each delivery and set again only by popNextVoteGroup.
     */
    private boolean bNeedPop = true;
    /**
     * Pending votes in arrival order, guarded by object in addVoteGroup and popNextVoteGroup.
     */
    private List<VoteGroup> voteGroupList;
    //已结束的投票ID
    private List<String> haveFinishList;
    private Object object;
    public VoteImpl(Context context) {
        mContext = context;
        voteGroupList = new ArrayList<>();
        haveFinishList = new ArrayList<>();
        object = new Object();
        bNeedPop = true;
    }

    private OnVoteReceiverHolderListener onVoteReceiverHolderListener;

    public void setOnVoteReceiverHolderListener(OnVoteReceiverHolderListener onReceiverHolderListener) {
        this.onVoteReceiverHolderListener = onReceiverHolderListener;
    }

    /**
     * True once onVotePublishResult or onVoteDeadline has recorded this id; ids are matched with
     * String equals.
     */
    public boolean isVoteFinish(String id){
        return haveFinishList.contains(id);
    }

    /**
     * 添加一个投票，其实就添加到投票列表里
     *
     * @param vote
     */
    private void addVoteGroup(VoteGroup vote) {
        synchronized (object) {
            voteGroupList.add(vote);
            _popVoteGroup();
        }
    }

    /**
     * 判断是否需要拉起view
     */
    private void _popVoteGroup() {
        // All three conditions must hold. If no listener is set, the vote waits in the list, and
        // setting the listener later does not deliver it until popNextVoteGroup runs.
        if (voteGroupList.size() > 0 && onVoteReceiverHolderListener != null && bNeedPop) {
            //关闭弹出
            dismissPopMoreWindow();
            // Removes the oldest entry, so votes are shown first in, first out. For example, after
            // two publishes in a row the first is shown now and the second after the next
            // popNextVoteGroup.
            VoteGroup pop = voteGroupList.remove(0);
            onVoteReceiverHolderListener.onPopVoteGroup(pop);
            bNeedPop = false;
        }
    }

    /**
     * 判断是否应该显示下一个投票，如果可以，取出队列里面的投票，显示
     */
    public void popNextVoteGroup(boolean immediate) {

        synchronized (object) {
            bNeedPop = true;
            _popVoteGroup();
        }
    }


    @Override
    public void onVoteAdd(VoteGroup voteGroup) {

    }

    @Override
    public void onVoteDel(VoteGroup voteGroup) {

    }

    @Override
    public void onVoteSubmit(VoteGroup voteGroup) {

    }

    @Override
    public void onVotePublish(final VoteGroup group) {
        addVoteGroup(group);
    }


    @Override
    public void onVotePublishResult(VoteGroup voteGroup) {
        // The id is recorded once even if results are published more than once. The group is then
        // queued through the same path as a newly published vote.
        if (!haveFinishList.contains(voteGroup.getM_strId())) {
            haveFinishList.add(voteGroup.getM_strId());
        }
        addVoteGroup(voteGroup);
    }

    @Override
    public void onVoteDeadline(VoteGroup voteGroup) {
        // A deadline only marks the vote finished; nothing is queued.
        if (!haveFinishList.contains(voteGroup.getM_strId())) {
            haveFinishList.add(voteGroup.getM_strId());
        }
    }

    @Override
    public void onVoteClose() {

    }

    @Override
    public void onVoteJoinConfirm(boolean bJoin) {

    }

    @Override
    public void onVotePostUrl(String strURL, long voteId) {
        GenseeLog.i("strURL", "onVotePostUrl strURL=[" + strURL + "]");
        // Opens the given URL in a web activity started from the context passed to the
        // constructor.
        GenseeUtils.startWebActivity(mContext, strURL);
    }

    @Override
    public void onVieToAnswerFirstStart(int type, int time) {
        //抢答
        //开始答题
    }

    @Override
    public void onVieToAnswerFirstEnd() {
        //抢答
        //回答结束
    }

    @Override
    public void onVieToAnswerFirstSubmit(long userId, String userName) {
        //抢答
        //提交答案

    }
    private OnCardImplListener onCardImplListener;

    public void setOnCardImplListener(OnCardImplListener onCardImplListener) {
        this.onCardImplListener = onCardImplListener;
    }

    @Override
    public void onCardPublish(Card card) {
        dismissPopMoreWindow();
        if (onCardImplListener != null) {
            onCardImplListener.onCardPublish(card);
        }
    }

    @Override
    public void onCardSubmit(long answerTime, int[] answer) {
        // Unlike publish, end and result, a submit does not dismiss the popup window first.
        if (onCardImplListener != null) {
            onCardImplListener.onCardSubmit(answerTime, answer);
        }

    }

    @Override
    public void onCardEnd() {
        dismissPopMoreWindow();
        if (onCardImplListener != null) {
            onCardImplListener.onCardEnd();
        }
    }

    @Override
    public void onCardResultPublish(int rightCount, int wrongCount, int[] right, int[] wrong) {
        dismissPopMoreWindow();
        if (onCardImplListener != null) {
            onCardImplListener.onCardResultPublish(rightCount, wrongCount, right, wrong);
        }
    }

    private void dismissPopMoreWindow() {
        RTLive.getIns().dismissPopWindow();
    }

    public interface OnCardImplListener {
        void onCardPublish(Card card);

        void onCardSubmit(long answerTime, int[] answer);

        void onCardEnd();

        void onCardResultPublish(int rightCount, int wrongCount, int[] right, int[] wrong);
    }


    public interface OnVoteReceiverHolderListener {
        void onPopVoteGroup(VoteGroup voteGroup);
    }
}
