/*
 * Binds each notification-center conversation to a row with a title chosen by the conversation
 * type, the text of its latest message and its time. getContent unpacks the latest message stored
 * as JSON: it takes the "message" field of push messages and falls back to the raw string when
 * parsing fails. The list is kept by reference, so the caller's changes show after a notify call.
 */
package com.weldemex.zhixiang.core.ui.message.notification.center;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.weldemex.kuozhi.imserver.entity.ConvEntity;
import com.weldemex.kuozhi.imserver.entity.message.MessageBody;
import com.weldemex.zhixiang.commonlib.utils.GsonUtils;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.databinding.ItemNotifyLayoutBinding;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Rows of the notification center: the kind of notification, its latest message and time.
 */
public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.ViewHolder> {

    private final Context mContext;
    private final List<ConvEntity> mList;

    public NotificationAdapter(Context context, List<ConvEntity> list) {
        mContext = context;
        mList = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(ItemNotifyLayoutBinding.inflate(LayoutInflater.from(mContext), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ConvEntity entity = mList.get(position);
        holder.binding.tvNotifyTitle.setText(getTitle(entity));
        holder.binding.tvNotifyContent.setText(getContent(entity.getLaterMsg()));
        // The updated time is used when positive; otherwise the created time, and the field stays
        // blank if both are zero or less.
        long time = entity.getUpdatedTime() > 0 ? entity.getUpdatedTime() : entity.getCreatedTime();
        // times are stored in milliseconds
        holder.binding.tvNotifyTime.setText(time <= 0 ? ""
                : new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(time)));
        // The last row hides its separator line.
        holder.binding.line.setVisibility(position == mList.size() - 1 ? android.view.View.GONE : android.view.View.VISIBLE);
    }

    /**
     * Three type groups have fixed titles; any other type shows the conversation's target name.
     */
    private String getTitle(ConvEntity entity) {
        String type = entity.getType();
        if ("notify".equals(type)) {
            return mContext.getString(R.string.screens_notification_course);
        } else if ("global".equals(type) || "batch_notification".equals(type)) {
            return mContext.getString(R.string.screens_notification_announcement);
        } else if ("user".equals(type)) {
            return mContext.getString(R.string.friend_verified);
        }
        return entity.getTargetName();
    }

    private String getContent(String laterMsg) {
        if (laterMsg == null) {
            return "";
        }
        try {
            // A string that does not parse as a message body ends in the catch block and is shown
            // as it is.
            MessageBody body = MessageBody.fromJson(laterMsg);
            if (body != null && "push".equals(body.getType())) {
                // a notice: the push's message, as the news list shows it
                Map<String, String> push = GsonUtils.parseJson(body.getBody(), new TypeToken<Map<String, String>>() {
                });
                return push.get("message");
            }
            // For other message types the body text is shown, or the raw string when the body or
            // its text is null.
            return body == null || body.getBody() == null ? laterMsg : body.getBody();
        } catch (Exception e) {
            return laterMsg;
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return mList == null ? 0 : mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ItemNotifyLayoutBinding binding;

        ViewHolder(ItemNotifyLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
