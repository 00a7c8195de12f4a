/*
 * Shows the live top banners: system broadcast messages that scroll and close on their own, and a
 * notice while a question is being answered. The chat and question callbacks queue each view
 * change through post. The system banner closes when its scroll view reports scrollClose, while
 * the question banner stays until onQaReplyStop. Private messages are ignored.
 */
package com.gensee.glivesdk.holder.topmessage;

import android.app.Activity;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

import com.gensee.glivesdk.glivesdk.R;
import com.gensee.glivesdk.holder.BaseHolder;
import com.gensee.glivesdk.holder.chat.impl.ChatImpl;
import com.gensee.glivesdk.holder.qa.impl.QaImpl;
import com.gensee.glivesdk.view.AutoScrollTextView;
import com.gensee.glivesdk.view.QaScrollTextView;

/**
 * 直播顶部滚动消息显示处理
 */
public class TopMsgTipHolder extends BaseHolder implements ChatImpl.OnChatTopMsgTipListener
        ,AutoScrollTextView.OnAutoScrollTextViewListener,QaImpl.OnQaTopMsgTipListener{
    protected LinearLayout lySysMsg;
    protected AutoScrollTextView tvSysMsg;
    protected LinearLayout lyQaMsg;
    protected QaScrollTextView tvQaMsg;
    public TopMsgTipHolder(View parent, Object viewInfo) {
        super(parent, viewInfo);
    }

    /**
     * 系统消息
     */
    @Override
    public void onBraodcastMsg(final String msg) {
        post(new Runnable() {
            @Override
            public void run() {
                // The layout is made visible before the text starts scrolling, and then it slides
                // in from above.
                if (lySysMsg.getVisibility() != View.VISIBLE){
                    lySysMsg.setVisibility(View.VISIBLE);
                }
                tvSysMsg.initScrollTextView(((Activity)getContext()).getWindowManager(),msg,
                        getContext().getResources().getColor(R.color.gl_msg_content));

                enter(lySysMsg);
            }
        });

    }
    /**
     * 私聊
     */
    @Override
    public void onPrivateMsg(String msg) {

    }

    private void enter(View view) {
        // Starts one view height above its final place. For a height of 40 px it moves from -40 to
        // 0 over one second. If the view has not been laid out yet, the height is 0 and nothing
        // visibly moves.
        TranslateAnimation trans = new TranslateAnimation(0, 0, -view.getHeight(), 0);
        trans.setDuration(1000);
        view.setAnimation(trans);
        trans.startNow();
    }
    /**
     * 问答回复中
     */
    @Override
    public void onQaReplying(final String msg) {
        post(new Runnable() {
            @Override
            public void run() {
                if (lyQaMsg.getVisibility() != View.VISIBLE){
                    lyQaMsg.setVisibility(View.VISIBLE);
                }
                // The question text is wrapped in double quotes with the replying label after it.
                // For example, the question abc gives "abc" followed by that label. Unlike the
                // system banner, it appears with no slide-in.
                String qaContent = "\"" + msg + "\"" + getString(R.string.gl_qa_replying);
                tvQaMsg.initScrollTextView(((Activity)getContext()).getWindowManager(),
                        qaContent,getContext().getResources().getColor(R.color.gl_msg_content));
            }
        });


    }

    /**
     * 停止回答
     */
    @Override
    public void onQaReplyStop() {
        post(new Runnable() {
            @Override
            public void run() {
                // Closing only when the layout is still shown keeps a repeated stop from closing
                // the scroll view twice.
                if (lyQaMsg.getVisibility() != View.GONE){
                    tvQaMsg.close();
                    lyQaMsg.setVisibility(View.GONE);
                }
            }
        });

    }

    @Override
    public void onClick(View view) {

    }

    @Override
    protected void initComp(Object viewInfo) {
        lySysMsg = (LinearLayout) findViewById(R.id.sys_msg_tip_ly);
        tvSysMsg = (AutoScrollTextView) findViewById(R.id.sys_msg_content_tv);
        tvSysMsg.setOnAutoScrollTextViewListener(this);
        //初始化滚动条
        tvSysMsg.initScrollTextView(((Activity)getContext()).getWindowManager(),"",
                getContext().getResources().getColor(R.color.gl_msg_content));
        lyQaMsg = (LinearLayout) findViewById(R.id.qa_msg_tip_ly);
        tvQaMsg = (QaScrollTextView) findViewById(R.id.qa_msg_content_tv);
    }

    @Override
    protected void initData(Object viewInfo) {

    }
    /**
     * 消息处理结束或自动关闭窗口
     */
    @Override
    public void scrollClose() {
        // Called by the scroll view when it finishes. It hides only the system banner and leaves
        // the question banner alone.
        lySysMsg.setVisibility(View.GONE);
    }
}
