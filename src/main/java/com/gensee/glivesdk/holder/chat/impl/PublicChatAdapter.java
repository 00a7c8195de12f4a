/*
 * Binds each row of the public chat list to one chat message by choosing one of three layouts
 * inside the same inflated item. The layouts are a HongbaoMessage line, a tip/medal/praise banner,
 * and a normal row with icon, title, time and rich content. createView inflates the item and
 * createViewHolder wraps it in PublicChatViewHolder; its initView finds every child view once, and
 * its initValue fills them for a position. Sender and local user are looked up through RTLive to
 * label the user's own messages with the gl_chat_me string and to mark hosts. Links in system,
 * public and private content open through mSpanClickCallback, and a long press on content goes to
 * the listener set on the adapter.
 */
package com.gensee.glivesdk.holder.chat.impl;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gensee.adapter.AbstractAdapter;
import com.gensee.adapter.AbstractViewHolder;
import com.gensee.entity.chat.AbsChatMessage;
import com.gensee.entity.chat.HongbaoMessage;
import com.gensee.entity.chat.MedalMessage;
import com.gensee.entity.chat.PraiseMessage;
import com.gensee.entity.chat.PrivateMessage;
import com.gensee.entity.chat.PublicMessage;
import com.gensee.entity.chat.SysMessage;
import com.gensee.entity.chat.TipMessage;
import com.gensee.glivesdk.app.ActivityManager;
import com.gensee.glivesdk.core.RTLive;
import com.gensee.glivesdk.glivesdk.R;
import com.gensee.glivesdk.util.GenseeUtils;
import com.gensee.glivesdk.util.ResManager;
import com.gensee.routine.UserInfo;
import com.gensee.utils.GenseeLog;
import com.gensee.view.MyTextViewEx;

public class PublicChatAdapter extends AbstractAdapter {


    /**
     * Receives long presses on message content; stays null until setMyTextViewLongClickListener is
     * called, and presses are ignored while it is null.
     */
    private MyTextViewLongClickListener myTextViewLongClickListener;
    public void setMyTextViewLongClickListener(MyTextViewLongClickListener myTextViewLongClickListener) {
        this.myTextViewLongClickListener = myTextViewLongClickListener;
    }


    /**
     * Called on a long press of a row's content; view is the parent of the normal layout and
     * position is the position that was bound into the holder.
     */
    public interface MyTextViewLongClickListener {
        public void onLongClick(View view, int position);
    }


    @Override
    protected View createView(Context context) {
        // With a null root, the layout_ attributes on the item's root element are not applied at
        // inflation.
        return LayoutInflater.from(context).inflate(R.layout.gl_public_chat_item, null);
    }

    @Override
    protected AbstractViewHolder createViewHolder(View view) {
        return new PublicChatViewHolder(view);
    }

    /**
     * Shared by every holder: a tapped link is opened by GenseeUtils.startWebActivity from the
     * activity that ActivityManager reports as top.
     */
    public MyTextViewEx.SpanClickCallback mSpanClickCallback = new MyTextViewEx.SpanClickCallback() {

        @Override
        public void onSpanClick(String url) {
            GenseeUtils.startWebActivity(ActivityManager.getIns().getTopActivity(), url);
        }
    };

    /**
     * Every inflated item contains all three layouts, so the holder keeps fields for each and
     * initValue decides which one is visible.
     */
    public class PublicChatViewHolder extends AbstractViewHolder {

       protected  ImageView ivTitle;
       protected   TextView tvTitle;
        protected  TextView tvTime;
        protected MyTextViewEx tvContent;
        protected  ImageView ivBottomLine;

        protected View hongbaoItemLy;
        protected TextView tvHbMsg;
        private View topIv;
        protected ImageView viewHBLine;

        private View tipItemLy;
        private View tipsly;
        private TextView tvTipNameMsg;
        private TextView tvTipTipsMsg;
        private ImageView viewTIPLine;
        private ImageView ivTipBg;
        protected View normalItemLy;



        public PublicChatViewHolder(View rootView) {
            super(rootView);
        }

        /**
         * Looks each child up once per inflated item, so initValue can run again for other
         * positions without searching the tree.
         */
        @Override
        public void initView(View view) {
            ivTitle = view.findViewById(R.id.item_tip_iv);
            tvTitle = view.findViewById(R.id.title_tv);
            tvTime = view.findViewById(R.id.time_tv);
            tvContent = view.findViewById(R.id.content_tv);
            ivBottomLine = view.findViewById(R.id.bottom_line_iv);

            viewHBLine = view.findViewById(R.id.item_hb_line);
            normalItemLy = view.findViewById(R.id.public_chat_item_normal);
            hongbaoItemLy = view.findViewById(R.id.public_chat_item_hongbao);
            tvHbMsg =  view.findViewById(R.id.hb_msg_tv);

            tipItemLy = view.findViewById(R.id.public_chat_item_tip);
            tipsly = view.findViewById(R.id.hb_msg_ly_tip);
            tvTipNameMsg =  view.findViewById(R.id.hb_msg_name_tv_tip);
            tvTipTipsMsg =  view.findViewById(R.id.hb_msg_tips_tv_tip);
            viewTIPLine = view.findViewById(R.id.item_hb_line_tip);
            topIv = view.findViewById(R.id.top_iv);
            ivTipBg = view.findViewById(R.id.item_tip_hb_iv_tip);
        }

        @Override
        public void initValue(final int positon) {
            // The listener is set again on every bind so the captured position matches the message
            // now shown.
            tvContent.setMyClickListener(new MyTextViewEx.MyTextViewExClickListener() {
                @Override
                public void onClick(String keyword) {
                }

                @Override
                public void onLongClick() {
                    if (PublicChatAdapter.this.myTextViewLongClickListener != null){
                        PublicChatAdapter.this.myTextViewLongClickListener.onLongClick((View) normalItemLy.getParent(), positon);
                    }
                }
            });

            // The activity behind the title view supplies the resources for every colour, string
            // and drawable below.
            Context ctxMy = GenseeUtils.getActivityFromView(tvTitle);
            AbsChatMessage msg = (AbsChatMessage) getItem(positon);


            topIv
                    .setBackgroundResource(ResManager.getColorId("gl_public_chat_item_line"));
            ivBottomLine
                    .setBackgroundResource(ResManager.getColorId("gl_public_chat_item_line"));

            tvTime.setTextColor(ctxMy.getResources().getColor(
                    ResManager.getColorId("gl_qa_item_time")));

            // Title and content are first filled from the message's raw name and text; the system,
            // public and private branches below overwrite both.
            tvTitle.setText(msg.getSendUserName());
            tvContent.setChatContent(msg.getText(),msg.getRich());
            // The divider is hidden only under the last row; with 5 messages, only position 4
            // loses it.
            ivBottomLine.setVisibility(positon == getCount() - 1 ? View.GONE : View.VISIBLE);

            tvTime.setTextColor(ctxMy.getResources().getColor(ResManager.getColorId("gl_qa_item_time")));

            // time of day shown in UTC+8
            Long groupTime = msg.getTime() / 1000;
            // msg.getTime() is in milliseconds; e.g. 57907000 gives groupTime 57907, ms = 307 / 60
            // = 5, ss = 307 % 60 = 7 and hh = (16 + 8) % 24 = 0, shown as "00:05:07".
            long ms = groupTime % 3600 / 60;
            long ss = groupTime % 3600 % 60;
            long hh = (groupTime / 3600 % 24 + 8) % 24;

            tvTime.setText(String.format("%02d", hh) + ":" + String.format("%02d", ms)
                    + ":" + String.format("%02d", ss));




            // All three layouts are hidden before one is shown, so a row bound earlier to another
            // message type keeps no stale layout; a message that matches none of the branches
            // shows none of them.
            normalItemLy.setVisibility(View.GONE);
            hongbaoItemLy.setVisibility(View.GONE);
            tipItemLy.setVisibility(View.GONE);

            // Link colour passed to every rich-text setter below.
            int color = ctxMy.getResources().getColor(
                    R.color.gl_sysmessage_url_color);

            if(msg instanceof HongbaoMessage){
                hongbaoItemLy.setVisibility(View.VISIBLE);
                String hb = msg.getRich();
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(hb);
                // Only the text after the last space is coloured; "A sends 8.88" colours indices 8
                // to 12, i.e. "8.88". With no space, lastIndexOf gives -1 and the whole text is
                // coloured.
                spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#f05252")), hb.lastIndexOf(" ")+1, hb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvHbMsg.setText(spannableStringBuilder);
                viewHBLine.setVisibility(positon == getCount()-1 ? View.GONE : View.VISIBLE);
            }else if(msg instanceof  TipMessage || (msg instanceof MedalMessage) || (msg instanceof PraiseMessage)){
                tipItemLy.setVisibility(View.VISIBLE);

                // Tip defaults are set first; the medal and praise checks below overwrite the
                // caption, icon and name.
                tvTipTipsMsg.setText(R.string.gl_gs_tip_tiped);
                ivTipBg.setBackgroundResource(R.drawable.ic_chat_tip_msg);

                UserInfo tipSender = RTLive.getIns().getUserById(msg.getSendUserId());
                UserInfo self = RTLive.getIns().getSelf();

                String tipText = msg.getRich();;
                // When the sender's id equals the local user's id, the rich text is replaced by
                // the gl_chat_me string plus a space.
                if (tipSender != null && self != null && self.getId() == tipSender.getId()){
                    tipText = ctxMy.getResources().getString(R.string.gl_chat_me) + " ";
                }
                tvTipNameMsg.setText(GenseeUtils.filterNickName(tipText));
                // Medal rows reuse tipText, including the gl_chat_me substitution, but filter it
                // with filterMedalPraiseNickName; praise rows ignore tipText and show the raw rich
                // text with an empty caption.
                if (msg instanceof MedalMessage){
                    ivTipBg.setBackgroundResource(R.drawable.medal_chat_tip);
                    tvTipTipsMsg.setText(R.string.gl_medal_receiver_msg);

                    tvTipNameMsg.setText(GenseeUtils.filterMedalPraiseNickName(tipText));
                }else if (msg instanceof PraiseMessage){
                    ivTipBg.setBackgroundResource(R.drawable.praise_chat_tip);
                    tvTipTipsMsg.setText("");

                    tvTipNameMsg.setText(msg.getRich());
                }
                ((View)tipItemLy.findViewById(R.id.top_iv_ref_tip)).setBackgroundDrawable( ctxMy.getResources().getDrawable(ResManager.getColorId("gl_public_chat_item_line")));
                ((View)tipItemLy.findViewById(R.id.item_hb_line_tip)).setBackgroundDrawable( ctxMy.getResources().getDrawable(ResManager.getColorId("gl_public_chat_item_line")));
                tvTipNameMsg.setTextColor(ctxMy.getResources().getColor(ResManager.getColorId("gl_public_chat_tip_text")));
                tvTipTipsMsg.setTextColor(ctxMy.getResources().getColor(ResManager.getColorId("gl_public_chat_tip_text")));
                tipsly.setBackgroundDrawable( ctxMy.getResources().getDrawable(ResManager.getDrawableId("gl_shape_tip_msg_bg")));
                viewTIPLine.setVisibility(positon == getCount()-1 ? View.GONE : View.VISIBLE);
            }else{
                if (msg instanceof SysMessage) {
                    // System messages get the gl_chat_sys title, the sys icon, and the sys colour
                    // on both title and content.
                    normalItemLy.setVisibility(View.VISIBLE);
                    tvTitle.setText(R.string.gl_chat_sys);
                    tvTitle.setTextColor(ctxMy.getResources().getColor(
                            ResManager.getColorId("gl_public_chat_item_sys_content")));
                    ivTitle.setBackgroundResource(R.drawable.chat_sys_iv);
                    tvContent.setTextColor(ctxMy.getResources().getColor(
                            ResManager.getColorId("gl_public_chat_item_sys_content")));
                    tvContent.setRichTextEnableLink(msg.getRich(), color, mSpanClickCallback);
                } else if (msg instanceof PublicMessage) {
                    normalItemLy.setVisibility(View.VISIBLE);
                    tvTitle.setText(GenseeUtils.filterNickName(msg.getSendUserName()));
                    tvContent.setTextColor(ctxMy.getResources().getColor(
                            ResManager.getColorId("gl_public_chat_item_default_content")));

                    // isHost and isSelf pick one of four title styles. Host and self gets the host
                    // icon with gl_chat_me, host alone keeps the filtered name in the host colour,
                    // self alone gets gl_chat_me with the default icon, and anyone else keeps the
                    // name with the default icon.
                    boolean isSelf = false;
                    UserInfo user = RTLive.getIns().getUserById(msg.getSendUserId());
                    UserInfo thisUser = RTLive.getIns().getSelf();

                    if (user != null) {
                        boolean isHost = user.IsHost();
                        if(thisUser != null && thisUser.getId() == user.getId()) {
                            isSelf = true;
                        }

                        if(isHost && isSelf) {
                            ivTitle.setBackgroundResource(R.drawable.chat_host_iv);
                            tvTitle.setText(ctxMy.getResources().getString(R.string.gl_chat_me));
                            tvTitle.setTextColor(ctxMy.getResources().getColor(
                                    R.color.gl_public_chat_item_default_tip));

                        }else if (isHost) {
                            ivTitle.setBackgroundResource(R.drawable.chat_host_iv);
                            tvTitle.setTextColor(ctxMy.getResources().getColor(
                                    ResManager.getColorId("gl_public_chat_item_host_tip")));


                        } else if (isSelf) {

                            tvTitle.setText(ctxMy.getResources().getString(R.string.gl_chat_me));
                            ivTitle.setBackgroundResource(ResManager.getDrawableId("chat_default_iv"));
                            tvTitle.setTextColor(ctxMy.getResources().getColor(R.color.gl_public_chat_item_default_tip) );

                        }
                        else {

                            ivTitle.setBackgroundResource(ResManager.getDrawableId("chat_default_iv"));
                            tvTitle.setTextColor(ctxMy.getResources().getColor(
                                    R.color.gl_public_chat_item_default_tip));
                        }

                    } else {
                        // Sender not found through RTLive: default icon and colour, with the
                        // filtered name from above kept.
                        ivTitle.setBackgroundResource(R.drawable.chat_default_iv);
                        tvTitle.setTextColor(ctxMy.getResources().getColor(
                                R.color.gl_public_chat_item_default_tip));
                    }

                    tvContent.setRichTextEnableLink(msg.getRich(), color, mSpanClickCallback);
                } else if (msg instanceof PrivateMessage) {
                    normalItemLy.setVisibility(View.VISIBLE);

                    ivTitle.setBackgroundResource(ResManager.getDrawableId("chat_default_iv"));
                    tvContent.setTextColor(ctxMy.getResources().getColor(
                            ResManager.getColorId("gl_public_chat_item_default_content")));

                    UserInfo user = RTLive.getIns().getUserById(msg.getSendUserId());
                    UserInfo thisUser = RTLive.getIns().getSelf();

                    // Built as "gl_chat_me gl_chat_to <receiver> gl_chat_say " when the local user
                    // sent it, otherwise "<sender> gl_chat_to gl_chat_me gl_chat_say ", each part
                    // followed by a space.
                    String textForSend = "";


                    if (thisUser != null) {

                        if(user != null && user.getId() == thisUser.getId()) {
                            textForSend += ctxMy.getResources().getString(R.string.gl_chat_me) + " ";
                            textForSend += ctxMy.getResources().getString(R.string.gl_chat_to) + " ";
                            textForSend += GenseeUtils.filterNickName(((PrivateMessage) msg).getReceiveName()) + " ";
                            textForSend += ctxMy.getResources().getString(R.string.gl_chat_say) + " ";
                        } else {
                            textForSend += GenseeUtils.filterNickName(msg.getSendUserName()) + " ";
                            textForSend += ctxMy.getResources().getString(R.string.gl_chat_to) + " ";
                            textForSend += ctxMy.getResources().getString(R.string.gl_chat_me) + " ";
                            textForSend += ctxMy.getResources().getString(R.string.gl_chat_say) + " ";
                        }
                            // Wrapped in a u tag and parsed with Html.fromHtml, so the whole
                            // direction label is underlined.
                            String  contentforMessage = "<u>" + textForSend + "</u>";
                            tvTitle.setText(Html.fromHtml(contentforMessage));
                            tvTitle.setTextColor(ctxMy.getResources().getColor(ResManager.getColorId("gl_public_chat_item_to_tip")));
                    } else {
                        // Without a local user, the title keeps the raw sender name set earlier
                        // and only a debug line is logged; the content is still filled below.
                        GenseeLog.d("publicchatadapter", "privatemsg error = " + msg);
                    }

                    tvContent.setRichTextEnableLink(msg.getRich(),color,
                             mSpanClickCallback);
                }
            }

        }
    }
}
