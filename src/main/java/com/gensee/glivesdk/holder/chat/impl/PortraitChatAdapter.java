/*
 * A list adapter that renders each chat message as one rich-text line: a coloured name prefix
 * followed by the message body in white. Links are clickable and open in a web activity on top of
 * the current activity. createView stores the context and the dp-based padding that the view
 * holder reads later, so a view must be created before any row is bound. The formatting branches
 * on the concrete message type: tip, red packet, system, public and private.
 */
package com.gensee.glivesdk.holder.chat.impl;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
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

/**
 * PublicMessage公聊 PrivateMessage私聊 SysMessage系统
 */

public class PortraitChatAdapter extends AbstractAdapter {
    public static final String TAG = "PortraitChatAdapter";
    private Context context;
    private int paddingH;
    private int paddingV;

    public PortraitChatAdapter() {
    }

    @Override
    protected View createView(Context context) {
        this.context = context;
        // 8dp horizontal and 5dp vertical padding, converted to pixels for the device, used only
        // for the tip bubble.
        paddingH = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, context.getResources().getDisplayMetrics());
        paddingV = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, context.getResources().getDisplayMetrics());
        return LayoutInflater.from(context).inflate(R.layout.gl_gs_public_chat_item, null);
    }

    @Override
    protected AbstractViewHolder createViewHolder(View convertView) {
        return new PublicChatViewHolder(convertView);
    }

    private class PublicChatViewHolder extends AbstractViewHolder {
        private MyTextViewEx tv_msg_content;
        private View ly_msg_item;

        public PublicChatViewHolder(View convertView) {
            super(convertView);
        }

        @Override
        public void initView(View convertView) {
            tv_msg_content = (MyTextViewEx) convertView.findViewById(R.id.gs_tv_msg_content);
            ly_msg_item = convertView.findViewById(R.id.ly_msg_item);
        }

        @Override
        public void initValue(int position) {
            // Rows are expected to hold AbsChatMessage objects. The rich text, not the plain text,
            // is the starting body.
            AbsChatMessage message = (AbsChatMessage) getItem(position);
            String msg = message.getRich();
            // Each bind resets the backgrounds and padding first, so a bubble set for one message
            // type does not remain when the view shows another type.
            ly_msg_item.setBackgroundColor(ly_msg_item.getResources().getColor(R.color.gl_transparent)); //item背景
            tv_msg_content.setBackgroundColor(context.getResources().getColor(R.color.gl_transparent)); //内容背景
            tv_msg_content.setPadding(0, 0, 0, 0);
            if (message instanceof TipMessage) { // 显示尾巴tip飞屏
                tv_msg_content.setBackgroundResource(R.drawable.ic_pure_video_chat_item_bg);
                tv_msg_content.setPadding(paddingH, paddingV, paddingH, paddingV);
                // 是不是我自己 top=我
                UserInfo user = RTLive.getIns().getUserById(message.getSendUserId());
                UserInfo self = RTLive.getIns().getSelf();
                // When the tip is from the local user and contains a space, the body becomes the
                // localised "me" word plus the second space-separated token only. For example,
                // "Amy liked it" becomes "me liked", and the third token is dropped.
                if (user != null && self != null && self.getId() == user.getId()) {
                    if (!TextUtils.isEmpty(msg) && msg.contains(" ")) {
                        String[] strings = msg.split(" ");
                        msg = context.getResources().getString(R.string.gl_chat_me) + " " + strings[1];
                    }
                }
            }

            // The default name colour, used for non-host public senders and for private messages.
            String NameColor = "#ffe661";
            // 名字 + 蒙版
            String nameInMsg = "";
            if (message instanceof HongbaoMessage) {
                // Splits at the last space and shows the tail, leading space included, in red. For
                // example, "X sent a packet" gives "X sent a" plus a red " packet". The rich text
                // is expected to contain a space.
                int lastIndex = message.getRich().lastIndexOf(" ");
                String hongbao1 = message.getRich().substring(0, lastIndex);
                String hongbao2 = message.getRich().substring(lastIndex, message.getRich().length());
                ly_msg_item.setBackgroundResource(R.drawable.ic_pure_video_chat_item_bg);
                msg = hongbao1 + "<font color=\"#f1473a\">" + hongbao2 + "</font>";
            } else if (message instanceof SysMessage) {
                // System messages get their own name colour and a localised label instead of a
                // sender name.
                NameColor = "#fe526e";
                nameInMsg = context.getResources().getString(R.string.gl_chat_sys);
            } else if (message instanceof PublicMessage) {
                // The sender name is shortened and HTML-escaped before it goes into the markup. A
                // host sender gets a different colour, and the local user's own messages show the
                // "me" label.
                nameInMsg = TextUtils.htmlEncode(GenseeUtils.formatUserNameLength(message.getSendUserName()));
                UserInfo other = RTLive.getIns().getUserById(message.getSendUserId());
                UserInfo self = RTLive.getIns().getSelf();
                if (other != null) {
                    if (other.IsHost())
                        NameColor = "#a071fc";
                    if (self != null && self.getId() == other.getId())
                        nameInMsg = context.getResources().getString(R.string.gl_chat_me);
                }
            } else if (message instanceof PrivateMessage) {
                UserInfo user = RTLive.getIns().getSelf();
                if (user != null) {
                    UserInfo other = RTLive.getIns().getUserById(message.getSendUserId());
                    // Your own message reads "me to receiver say", and anyone else's reads "sender
                    // to me say". Each word is followed by a space, and names are HTML-escaped.
                    if (other != null && other.getId() == user.getId()) {//自己说的
                        String me = context.getResources().getString(R.string.gl_chat_me);
                        me = me + " ";
                        String to = context.getResources().getString(R.string.gl_chat_to);
                        to = to + " ";
                        String receiveName = TextUtils.htmlEncode(GenseeUtils.formatUserNameLength(((PrivateMessage) message).getReceiveName())) + " ";
                        String say = context.getResources().getString(R.string.gl_chat_say);
                        say = say + " ";
                        nameInMsg = me + to + receiveName + say;
                    } else {
                        String sendUserName = TextUtils.htmlEncode(GenseeUtils.formatUserNameLength(message.getSendUserName())) + " ";
                        String to = context.getResources().getString(R.string.gl_chat_to);
                        to = to + " ";
                        String me = context.getResources().getString(R.string.gl_chat_me);
                        me = me + " ";
                        String say = context.getResources().getString(R.string.gl_chat_say);
                        say = say + " ";
                        nameInMsg = sendUserName + to + me + say;
                    }
                } else {
                    GenseeLog.d(TAG, "privatemsg error = " + message);
                }
            } else {
                GenseeLog.d(TAG, "privatemsg error = " + message);
            }
            if (message instanceof PublicMessage) { //公聊
                //当内容和text相同,去掉外层的span标签
                if (msg.equals(message.getText()) && (msg.startsWith("<span>") && msg.endsWith("</span>")
                        || msg.startsWith("<SPAN>") && msg.endsWith("</SPAN>"))) {
                    // Strips the 6-character opening tag and the 7-character closing tag. For
                    // example, "<span>hi</span>" (length 15) becomes substring(6, 8), which is
                    // "hi".
                    msg = msg.substring(6, msg.length() - 7);
                }
            }
            String html_msg_title = nameInMsg;
            // An empty title, as for tips and red packets, adds no name markup at all.
            if (!TextUtils.isEmpty(html_msg_title))
                html_msg_title = "<font color=\"" + NameColor + "\">" + html_msg_title + " " + "</font>";
            String html_msg = "<font color=\"white\">" + msg + "</font>";
            // Links in the text use this colour, and clicks go to mSpanClickCallback.
            int color = context.getResources().getColor(R.color.gl_sysmessage_url_color);
            tv_msg_content.setRichTextEnableLink(html_msg_title + html_msg, color, mSpanClickCallback);
        }
    }

    /**
     * Opens the clicked URL in a web activity started from the current top activity.
     */
    public MyTextViewEx.SpanClickCallback mSpanClickCallback = new MyTextViewEx.SpanClickCallback() {
        @Override
        public void onSpanClick(String url) {
            GenseeUtils.startWebActivity(ActivityManager.getIns().getTopActivity(), url);
        }
    };
}
