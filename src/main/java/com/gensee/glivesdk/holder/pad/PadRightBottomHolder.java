/*
 * Builds the pad's bottom-right panel, where a chat tab and a Q&A tab share one input bar, and
 * wires medal and praise sending into it. initComp takes the chat logic from data, creates the
 * input bar and top-message tip first, then the chat and Q&A holders, registers the chat and Q&A
 * logic with RTLive and points both at the shared input bar and tip. Tab clicks switch which list
 * shows and set the input bar's mode for that tab. The medal and praise holders report to one
 * shared count holder, whose anchoring showFullScreen changes.
 */
package com.gensee.glivesdk.holder.pad;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gensee.glivesdk.core.RTLive;
import com.gensee.glivesdk.core.RTRelated;
import com.gensee.glivesdk.glivesdk.R;
import com.gensee.glivesdk.holder.BaseHolder;
import com.gensee.glivesdk.holder.chat.impl.ChatImpl;
import com.gensee.glivesdk.holder.medalpraise.MedalPraiseCountHolder;
import com.gensee.glivesdk.holder.medalpraise.MedalPraiseImpl;
import com.gensee.glivesdk.holder.medalpraise.PadMedalPraiseCountHolder;
import com.gensee.glivesdk.holder.medalpraise.medal.MedalHolder;
import com.gensee.glivesdk.holder.medalpraise.medal.MedalImpl;
import com.gensee.glivesdk.holder.medalpraise.praise.PraiseImpl;
import com.gensee.glivesdk.holder.medalpraise.praise.PraiseSendHolder;
import com.gensee.glivesdk.holder.qa.impl.QaImpl;
import com.gensee.glivesdk.holder.topmessage.TopMsgTipHolder;

public class PadRightBottomHolder extends BaseHolder {

    private PadChatHolder mChatHolder;

    private PadQaHolder mPadQaHolder;

    private PadQcInputBottomHolder mPadQcInputBottomHolder;

    private TextView tv_tab_chat;

    private TextView tv_tab_qa;

    private TopMsgTipHolder mTopMsgTipHolder;

    private ChatImpl chatImpl;

    private QaImpl qaImpl;

    private MedalPraiseImpl medalPraiseImpl;

    private MedalImpl medalImpl;

    private PraiseImpl praiseImpl;

    private MedalHolder medalHolder;

    private PraiseSendHolder praiseSendHolder;

    private MedalPraiseCountHolder countHolder;
    public PadChatHolder getmChatHolder() {
        return mChatHolder;
    }

    public PadQaHolder getmPadQaHolder() {
        return mPadQaHolder;
    }

    public PadRightBottomHolder(View rootView, Object data) {
        super(rootView, data);
    }

    public MedalPraiseImpl getMedalPraiseImpl() {
        return medalPraiseImpl;
    }

    @Override
    protected void initComp(Object data) {
        tv_tab_chat = (TextView) findViewById(R.id.tv_tab_chat);
        tv_tab_chat.setOnClickListener(this);
        tv_tab_qa = (TextView) findViewById(R.id.tv_tab_qa);
        tv_tab_qa.setOnClickListener(this);

        // data must be a ChatImpl; it is registered with RTLive as the chat callback below.
        chatImpl = (ChatImpl) data;
        // The input bar is built before both tab holders because each is handed it; chat and Q&A
        // logic also report bottom-bar events to it.
        mPadQcInputBottomHolder = new PadQcInputBottomHolder(findViewById(R.id.relRightBottom), null);
        chatImpl.setOnMsgBottomListener(mPadQcInputBottomHolder);
        RTLive.getIns().setChatCallBack(chatImpl);

        mTopMsgTipHolder = new TopMsgTipHolder(findViewById(R.id.msg_top_tip_rel), null);
        chatImpl.setOnTopMsgTipListener(mTopMsgTipHolder);

        // The chat holder and the input bar share the relRightBottom container.
        mChatHolder = new PadChatHolder(findViewById(R.id.relRightBottom), chatImpl);
        //设置键盘
        mChatHolder.setPadQcInputBottomHolder(mPadQcInputBottomHolder);

        // A new QaImpl is both RTLive's Q&A callback and its Q&A listener, and it feeds the Q&A
        // tab.
        qaImpl = new QaImpl();
        RTLive.getIns().setQaCallBack(qaImpl);
        RTLive.getIns().setOnQaImplListener(qaImpl);
        mPadQaHolder = new PadQaHolder(findViewById(R.id.qa_ly), qaImpl);
        //设置问答输入框
        mPadQaHolder.setQcInputBottomHolder(mPadQcInputBottomHolder);
        qaImpl.setOnQaMsgBottomListener(mPadQcInputBottomHolder);
        qaImpl.setOnQaTopMsgTipListener(mTopMsgTipHolder);

        if(chatImpl != null){
            // Registers qaImpl as the chat logic's QaSelfEnable listener.
            chatImpl.setOnQaSelfEnableListener(qaImpl);
        }


        // Medal and praise logic are grouped under medalPraiseImpl, which getMedalPraiseImpl
        // exposes.
        medalPraiseImpl = new MedalPraiseImpl();
        medalImpl = new MedalImpl ();
        praiseImpl = new PraiseImpl();

        medalPraiseImpl.setMedalImpl ( medalImpl );
        medalPraiseImpl.setPraiseImpl(praiseImpl);


        // Both send holders take the whole root view and send through RTRelated.rtRelated.
        medalHolder = new MedalHolder ( rootView,medalImpl );
        medalHolder.setOnRtMedalSendListener ( RTRelated.rtRelated );
        medalHolder.showRlMedalSort(true);
        praiseSendHolder = new PraiseSendHolder ( rootView,praiseImpl );
        praiseImpl.setOnPraiseInfoListener(praiseSendHolder);
        praiseSendHolder.setOnRtPraiseSendListener ( RTRelated.rtRelated );

        // One count holder is shared by the praise and medal holders.
        countHolder = new PadMedalPraiseCountHolder(findViewById(R.id.medal_praise_count_rl),null);
        countHolder.setOnRtMedalPraiseCountListener ( RTRelated.rtRelated );

        praiseSendHolder.setCountHolder(countHolder);
        medalHolder.setCountHolder(countHolder);



    }

    public void showRlMedalSort(boolean isShow){
        medalHolder.showRlMedalSort(isShow);
    }

    /**
     * Releases the Q&A logic and then the chat logic, skipping either if null.
     */
    public void onDestroy(){
        if(qaImpl != null){
            qaImpl.release();
        }
        if(chatImpl != null){
            chatImpl.release();
        }
    }

    @Override
    protected void initData(Object data) {
    }

    @Override
    public void onClick(View v) {
        // Chat tab: shows chat, hides Q&A, sets input index 0 with the current chat mode, then
        // loads private message history. Q&A tab: sets index 2, applies whether Q&A is enabled,
        // shows Q&A and loads Q&A history.
        int id = v.getId();
        //公聊
        if (id == R.id.tv_tab_chat) {
            mChatHolder.show(true);
            changeTabSelect(R.id.tv_tab_chat);
            //键盘
            mPadQcInputBottomHolder.setCurSelectIndex(0);
            if(chatImpl != null){
                mPadQcInputBottomHolder.onChatMode(chatImpl.getChatMode());
            }

            mPadQaHolder.show(false);
            mPadQcInputBottomHolder.onHistoryPrivateMsg();
        //问答
        } else if (id == R.id.tv_tab_qa) {
            changeTabSelect(R.id.tv_tab_qa);
            //键盘

            mPadQcInputBottomHolder.setCurSelectIndex(2);

            if(qaImpl != null){
                mPadQcInputBottomHolder.onQaEnable(qaImpl.getQaEnable());
            }

            mPadQaHolder.show(true);
            mPadQcInputBottomHolder.onHistoryQaMsg();
        }
    }

    /**
     * Any id other than the chat tab colors the Q&A tab as selected.
     */
    public void changeTabSelect(int id) {
        if (id == R.id.tv_tab_chat) {
            tv_tab_chat.setTextColor( getContext().getResources().getColor(R.color.gl_tab_text_selected));
            tv_tab_qa.setTextColor( getContext().getResources().getColor(R.color.gl_tab_text_not_selected));
        } else {
            tv_tab_chat.setTextColor( getContext().getResources().getColor(R.color.gl_tab_text_not_selected));
            tv_tab_qa.setTextColor( getContext().getResources().getColor(R.color.gl_tab_text_selected));
        }
    }

    @Override
    public void show(boolean toshow) {
        // Only the relRightBottom container changes visibility, not the whole root view.
        findViewById(R.id.relRightBottom).setVisibility(toshow ? View.VISIBLE : View.GONE);
    }

    public void showFullScreen(boolean isFull) {
        // addRule with subject 0 removes a rule. Full screen drops the alignment to relRight and
        // pins the count to the parent bottom; otherwise the count is aligned with relRight's
        // bottom and left edges.
        RelativeLayout rlCountLayout = (RelativeLayout) countHolder.getRootView();
        RelativeLayout.LayoutParams mCountLayoutParams = (RelativeLayout.LayoutParams) rlCountLayout.getLayoutParams();
        if (isFull) {
            mCountLayoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, 0);
            mCountLayoutParams.addRule(RelativeLayout.ALIGN_LEFT, 0);
            mCountLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,1);
        } else {
            mCountLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,0);
            mCountLayoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, R. id.relRight);
            mCountLayoutParams.addRule(RelativeLayout.ALIGN_LEFT, R. id.relRight);
        }
        rlCountLayout.setLayoutParams(mCountLayoutParams);
    }

    public void setChatRewardBtnVisibility() {
        mPadQcInputBottomHolder.setChatRewardBtnVisibility();
    }

    public MedalImpl getMedalImpl() {
        return medalImpl;
    }

    public void onRoomReconnecting() {
        // The count display is hidden while reconnecting; no code in this class shows it again.
        countHolder.show(false);
    }
}
