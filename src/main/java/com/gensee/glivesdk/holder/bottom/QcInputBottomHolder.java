package com.gensee.glivesdk.holder.bottom;

import android.view.View;

import com.gensee.glivesdk.core.RTLive;
import com.gensee.glivesdk.glive.live.BaseLiveActivity;
import com.gensee.glivesdk.glivesdk.R;
import com.gensee.glivesdk.holder.InputBottomHolder;
import com.gensee.glivesdk.holder.chat.impl.ChatImpl;
import com.gensee.glivesdk.holder.qa.impl.QaImpl;

/**
 * The input bar of the live room's chat and Q&A tabs. It follows the room's chat mode and Q&A
 * switch, keeps the text typed on each tab while the other is open, and offers the reward button
 * while rewards are on.
 */
public class QcInputBottomHolder extends InputBottomHolder
        implements ChatImpl.OnMsgBottomListener, QaImpl.OnQaMsgBottomListener {

    private String chatDraft = "";
    private String qaDraft = "";
    private boolean qaEnable = true;

    public QcInputBottomHolder(View rootView, Object value) {
        super(rootView, value);
    }

    @Override
    protected void initComp(Object value) {
        super.initComp(value);
        if (ivReward != null) {
            ivReward.setOnClickListener(this);
        }
        setChatRewardBtnVisibility();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.gl_input_reward) {
            if (getContext() instanceof BaseLiveActivity) {
                ((BaseLiveActivity) getContext()).onRewardBtnOnclick();
            }
            return;
        }
        super.onClick(v);
    }

    @Override
    public void setCurSelectIndex(int index) {
        // The text typed so far stays with the tab it was typed on.
        if (edtChat != null) {
            if (nCurSelectIndex == 2) {
                qaDraft = edtChat.getText().toString();
            } else if (nCurSelectIndex == 0 || nCurSelectIndex == 1) {
                chatDraft = edtChat.getText().toString();
            }
        }
        super.setCurSelectIndex(index);
    }

    /**
     * Puts back the text typed on the chat tab.
     */
    public void onHistoryPrivateMsg() {
        edtChat.setText(chatDraft);
        edtChat.setSelection(edtChat.getText().length());
    }

    /**
     * Puts back the text typed on the Q&A tab and applies the Q&A switch.
     */
    public void onHistoryQaMsg() {
        edtChat.setText(qaDraft);
        edtChat.setSelection(edtChat.getText().length());
        applyQaEnable();
    }

    @Override
    public void onQaEnable(final boolean enable) {
        qaEnable = enable;
        post(new Runnable() {
            @Override
            public void run() {
                applyQaEnable();
            }
        });
    }

    private void applyQaEnable() {
        if (nCurSelectIndex != 2) {
            return;
        }
        edtChat.setEnabled(qaEnable);
        tvSend.setEnabled(qaEnable);
        edtChat.setHint(qaEnable ? getString(R.string.gl_input_hint) : getString(R.string.gl_now_qa_disable));
    }

    /**
     * The reward button shows while the room takes rewards.
     */
    public void setChatRewardBtnVisibility() {
        if (ivReward != null) {
            ivReward.setVisibility(RTLive.getIns().isDashangEnable() ? View.VISIBLE : View.GONE);
        }
    }

    public void onResume() {
        setChatRewardBtnVisibility();
    }

    public void onStop() {
        hideKeyBoard();
    }
}
