/*
 * Binds each row of the pure-video chat list as a single rich-text line whose background, optional
 * coloured name prefix and body depend on the message type. createView stores the Context that
 * initValue later uses for strings and colours, so an item must be created before any row is
 * bound. initValue first derives msgContent for tips, then the name, name colour and background
 * per type. It then chooses between an HTML font-tag path and a plain-text path, and hands the
 * result to MyTextViewEx with mSpanClickCallback for links.
 */
package com.gensee.glivesdk.holder.chat.impl;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;

import com.gensee.adapter.AbstractAdapter;
import com.gensee.adapter.AbstractViewHolder;
import com.gensee.entity.chat.AbsChatMessage;
import com.gensee.entity.chat.HongbaoMessage;
import com.gensee.entity.chat.PrivateMessage;
import com.gensee.entity.chat.PublicMessage;
import com.gensee.entity.chat.SysMessage;
import com.gensee.entity.chat.TipMessage;
import com.gensee.glivesdk.app.ActivityManager;
import com.gensee.glivesdk.core.RTLive;
import com.gensee.glivesdk.glivesdk.R;
import com.gensee.glivesdk.util.GenseeUtils;
import com.gensee.routine.UserInfo;
import com.gensee.utils.GenseeLog;
import com.gensee.view.MyTextViewEx;

public class PureVideoChatAdapter extends AbstractAdapter {

    /**
     * Set by createView and read by every initValue; null until the first item is inflated.
     */
    private Context context;

    @Override
    protected View createView(Context context) {
        this.context = context;
        return LayoutInflater.from(context).inflate(R.layout.gl_pure_video_chat_item, null);
    }

    @Override
    protected AbstractViewHolder createViewHolder(View view) {
        return new PureVideoChatViewHolder(view);
    }

    private class PureVideoChatViewHolder extends AbstractViewHolder {
        private View ly_msg_item;
        private MyTextViewEx tv_msg_content;

        public PureVideoChatViewHolder(View rootView) {
            super(rootView);
        }

        @Override
        public void initView(View view) {
            ly_msg_item = view.findViewById(R.id.ly_msg_item);
            tv_msg_content = (MyTextViewEx) view.findViewById(R.id.tv_msg_content);
        }

        @Override
        public void initValue(final int positon) {
            AbsChatMessage msg = (AbsChatMessage) getItem(positon);

            String name = "";
            String msgContent;

            if (msg instanceof TipMessage){
                ly_msg_item.setBackgroundResource(R.drawable.ic_pure_video_chat_item_bg);

                UserInfo tipSender = RTLive.getIns().getUserById(msg.getSendUserId());
                UserInfo self = RTLive.getIns().getSelf();
                msgContent = msg.getRich();

                // own tip: replace the sender part with "me"
                if (tipSender != null && self != null && self.getId() == tipSender.getId()
                        && !TextUtils.isEmpty(msgContent) && msgContent.contains(" ")){
                    // Only the second space-separated word is kept after gl_chat_me; "Alice tipped
                    // you" becomes gl_chat_me + " tipped", and later words are dropped.
                    String[] textArr = msgContent.split(" ");
                    msgContent = context.getResources().getString(R.string.gl_chat_me) + " " + textArr[1];
                }
            } else {
                // Non-tip types start empty and fall back to the rich text after the type
                // branches, unless the HongbaoMessage branch fills it.
                msgContent = "";
            }

            // Default name colour; the self case of public messages changes it, and types without
            // a coloured name clear it.
            String nameColor = "#229ff7";
            if(msg instanceof HongbaoMessage){
                String str = msg.getRich();
                // Split at the last space, with the amount part keeping its leading space; "Bob
                // sent 5" gives textStr "Bob sent" and hongbaoStr " 5", and the latter is wrapped
                // in a #f1473a font tag.
                int lastIndex = str.lastIndexOf(" ");
                String textStr = str.substring(0,lastIndex);
                String hongbaoStr = str.substring(lastIndex,str.length());
                ly_msg_item.setBackgroundResource(R.drawable.ic_pure_video_chat_item_bg);

                msgContent = textStr + "<font color=\"#f1473a\">" + hongbaoStr + "</font>";
                nameColor = "";
            } else if(msg instanceof SysMessage){
                ly_msg_item.setBackgroundResource(R.drawable.ic_pure_video_chat_item_red);
                nameColor = "";
            } else if (msg instanceof PublicMessage) {
                name = GenseeUtils.filterNickName(msg.getSendUserName());
                ly_msg_item.setBackgroundResource(R.drawable.ic_pure_video_chat_item_bg);

                UserInfo user = RTLive.getIns().getUserById(msg.getSendUserId());
                UserInfo thisUser = RTLive.getIns().getSelf();

                // A public message from the local user is labelled gl_chat_me in #ff9508; other
                // senders keep their filtered nickname in the default colour.
                if (user != null) {
                    user.IsHost();
                    if(thisUser != null && thisUser.getId() == user.getId()) {
                        name = context.getResources().getString(R.string.gl_chat_me);
                        nameColor = "#ff9508";
                    }
                }
            } else if (msg instanceof PrivateMessage) {
                UserInfo thisUser = RTLive.getIns().getSelf();
                ly_msg_item.setBackgroundResource(R.drawable.ic_pure_video_chat_item_bg);

                if (thisUser != null) {
                    UserInfo user = RTLive.getIns().getUserById(msg.getSendUserId());

                    // Private labels read "gl_chat_me gl_chat_to <receiver> gl_chat_say " or
                    // "<sender> gl_chat_to gl_chat_me gl_chat_say ", each part followed by a
                    // space.
                    if(user != null && user.getId() == thisUser.getId()) {
                        name = context.getResources().getString(R.string.gl_chat_me) + " ";
                        name = name + context.getResources().getString(R.string.gl_chat_to) + " ";
                        name = name + GenseeUtils.filterNickName(((PrivateMessage) msg).getReceiveName()) + " ";
                        name = name + context.getResources().getString(R.string.gl_chat_say) + " ";
                    } else {
                        name = GenseeUtils.filterNickName(msg.getSendUserName()) + " ";
                        name = name + context.getResources().getString(R.string.gl_chat_to) + " ";
                        name = name + context.getResources().getString(R.string.gl_chat_me) + " ";
                        name = name + context.getResources().getString(R.string.gl_chat_say) + " ";
                    }
                } else {
                    GenseeLog.d("PureVideoChatAdapter", "privatemsg error = " + msg);
                    nameColor = "";
                }
            } else {
                nameColor = "";
            }

            // Empty content falls back to the message's rich text.
            if (TextUtils.isEmpty(msgContent)) {
                msgContent = msg.getRich();
            }

            int color = context.getResources().getColor(R.color.gl_sysmessage_url_color);
            // By Java precedence this reads (not private and not public) or content differs from
            // plain text. Those rows are composed with HTML font tags, while public and private
            // messages whose content equals their plain text take the plain path below.
            if (!(msg instanceof PrivateMessage) && !(msg instanceof PublicMessage) || !msgContent.equals(msg.getText())) {
                String finalName = "";
                if (!TextUtils.isEmpty(name))
                    finalName = "<font color=\""+nameColor+"\">" + name + " </font>";

                tv_msg_content.setRichTextEnableLink(finalName + "<font color=\"white\">" + msgContent + "</font>",color,mSpanClickCallback);
            } else {
                // One outer span or SPAN wrapper is cut off using the 6-character opening and
                // 7-character closing tag, so "<span>hi</span>" becomes "hi"; name and body are
                // joined by one space.
                String finalName = name + " " + ((msgContent.startsWith("<span>") && msgContent.endsWith("</span>")) || (msgContent.startsWith("<SPAN>") && msgContent.endsWith("</SPAN>")) ? msgContent.substring(6, msgContent.length() - 7) : msgContent);

                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(finalName);

                // The name colour covers 0 to name.length() and white covers the rest; name "me"
                // with body "hi" gives "me hi", coloured 0-2 and 2-5.
                if (!TextUtils.isEmpty(name))
                    spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor(nameColor)), 0, name.length(), 0);
                spannableStringBuilder.setSpan(new ForegroundColorSpan(tv_msg_content.getResources().getColor(R.color.gl_white)), name.length(), finalName.length(), 0);

                tv_msg_content.setRichTextEnableLink(spannableStringBuilder.toString(),color,mSpanClickCallback);
            }
        }

    }

    /**
     * Opens a tapped link through GenseeUtils.startWebActivity from the activity that
     * ActivityManager reports as top.
     */
    public MyTextViewEx.SpanClickCallback mSpanClickCallback = new MyTextViewEx.SpanClickCallback() {

        @Override
        public void onSpanClick(String url) {
            GenseeUtils.startWebActivity(ActivityManager.getIns().getTopActivity(), url);
        }
    };
}
