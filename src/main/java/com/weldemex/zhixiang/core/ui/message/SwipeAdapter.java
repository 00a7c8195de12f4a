/*
 * Keeps its own copy of conversation rows and draws each one into a recycled row binding. Every
 * change call (update, add, replace, move to top, remove) edits that private list and then asks
 * the list view to redraw, so each change reaches notifyDataSetChanged before the next getView.
 * Row text comes from the entity's fields, plus getContentText, which turns the last message body
 * into the line shown under the title.
 */
package com.weldemex.zhixiang.core.ui.message;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;
import com.weldemex.kuozhi.imserver.entity.message.MessageBody;
import com.weldemex.zhixiang.commonlib.utils.GsonUtils;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.message.im.New;
import com.weldemex.zhixiang.core.databinding.NewsItemBinding;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Rows of the conversation list: avatar, title, the last message (text, or the kind of message for
 * images and audio), its time and the unread count. getItem is null outside the rows, so a header
 * position never maps to a conversation.
 */
public class SwipeAdapter extends BaseAdapter {

    private final Context mContext;
    private final int mLayoutId;
    /**
     * The adapter owns this list: update copies entries in rather than keeping the caller's list,
     * so later changes to that list appear only after the next update.
     */
    private final List<New> mList = new ArrayList<>();

    public SwipeAdapter(Context context, int layoutId) {
        mContext = context;
        mLayoutId = layoutId;
    }

    /**
     * Replaces every row; a null list leaves the adapter empty.
     */
    public void update(List<New> list) {
        mList.clear();
        if (list != null) {
            mList.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void addItem(New item) {
        mList.add(0, item);
        notifyDataSetChanged();
    }

    public void updateItem(New item) {
        // The match uses New.equals, so the new object must equal the listed one; when nothing
        // matches, nothing is replaced, yet the view still redraws.
        int index = mList.indexOf(item);
        if (index >= 0) {
            mList.set(index, item);
        }
        notifyDataSetChanged();
    }

    /**
     * Moves the row to the top (adding it when it isn't listed).
     */
    public void push2Top(New item) {
        // remove drops only the first equal entry, if any, so an item already listed is not
        // duplicated; e.g. rows [a, b, c] pushed with b give [b, a, c].
        mList.remove(item);
        mList.add(0, item);
        notifyDataSetChanged();
    }

    public void removeItem(int position) {
        // Out-of-range positions are ignored and cause no redraw.
        if (position >= 0 && position < mList.size()) {
            mList.remove(position);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public New getItem(int position) {
        return position >= 0 && position < mList.size() ? mList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change whenever rows move.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NewsItemBinding binding;
        // A recycled view is reused only when its tag holds the binding set below; any other view
        // is replaced by a freshly inflated row.
        if (convertView == null || !(convertView.getTag() instanceof NewsItemBinding)) {
            binding = NewsItemBinding.bind(LayoutInflater.from(mContext).inflate(mLayoutId, parent, false));
            binding.getRoot().setTag(binding);
        } else {
            binding = (NewsItemBinding) convertView.getTag();
        }
        New item = mList.get(position);
        binding.tvTitle.setText(item.title);
        binding.tvContent.setText(getContentText(item.getContent()));
        // createdTime goes straight into Date, so it is read as milliseconds; zero or less leaves
        // the time empty.
        binding.tvThreadCreateTime.setText(item.createdTime <= 0 ? ""
                : new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(new Date(item.createdTime)));
        // An unread count of zero shows no badge text.
        binding.bvUnread.setText(item.unread > 0 ? String.valueOf(item.unread) : "");
        if (item.imgUrl != null && item.imgUrl.startsWith("drawable://")) {
            // a notification row's icon, stored as drawable://<resource id>
            binding.ivAvatar.setImageResource(Integer.parseInt(item.imgUrl.substring(11)));
        } else {
            Glide.with(mContext).load(item.imgUrl).into(binding.ivAvatar);
        }
        return binding.getRoot();
    }

    private String getContentText(MessageBody body) {
        if (body == null) {
            return "";
        }
        if (MessageBody.TYPE_IMAGE.equals(body.getType())) {
            return mContext.getString(R.string.screens_message_image);
        }
        if (MessageBody.TYPE_AUDIO.equals(body.getType())) {
            return mContext.getString(R.string.screens_message_audio);
        }
        // A push body is a JSON object of strings, and only its "message" entry is shown.
        if ("push".equals(body.getType())) {
            // a notice row: the push's message, e.g. {"type":"course.join","message":"你已加入课程《…》"}
            Map<String, String> push = GsonUtils.parseJson(body.getBody(), new TypeToken<Map<String, String>>() {
            });
            return push.get("message");
        }
        // Text messages and every other type show the body as it is.
        return body.getBody();
    }
}
