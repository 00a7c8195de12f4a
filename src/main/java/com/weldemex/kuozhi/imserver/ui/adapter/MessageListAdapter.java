/*
 * Holds the conversation's messages in an in-memory list that the fragment fills with setList and
 * extends or patches with addOrUpdate, and binds each message to an im_item_message row. A message
 * counts as the user's own when its fromId equals the client id: it goes right-aligned with the
 * send bubble and its status, and without the nickname. The content text comes from a MessageBody
 * built from the entity: a fixed label for images, a label with the duration for audio, and the
 * raw body for anything else. Tapping the status of a failed own message resends it through
 * IMClient.
 */
package com.weldemex.kuozhi.imserver.ui.adapter;

import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.weldemex.kuozhi.imserver.IMClient;
import com.weldemex.kuozhi.imserver.R;
import com.weldemex.kuozhi.imserver.entity.MessageEntity;
import com.weldemex.kuozhi.imserver.entity.message.MessageBody;
import com.weldemex.kuozhi.imserver.ui.view.MessageStatusView;

import java.util.ArrayList;
import java.util.List;

/**
 * The messages of one conversation, oldest first: the user's own on the right with their send
 * state, the others' on the left under the sender's name.
 */
public class MessageListAdapter extends RecyclerView.Adapter<MessageListAdapter.ViewHolder> {

    private final List<MessageEntity> mList = new ArrayList<>();

    public void setList(List<MessageEntity> list) {
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Adds the message at the end, or replaces the one with the same msgNo.
     */
    public void addOrUpdate(MessageEntity entity) {
        // A linear scan where the first match wins. Stored items with a null msgNo are skipped,
        // and an incoming entity with a null msgNo matches nothing, so it is always appended.
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).getMsgNo() != null && mList.get(i).getMsgNo().equals(entity.getMsgNo())) {
                mList.set(i, entity);
                notifyItemChanged(i);
                return;
            }
        }
        // Appended regardless of its time, so an older message that arrives late sits below newer
        // ones until the next setList.
        mList.add(entity);
        notifyItemInserted(mList.size() - 1);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.im_item_message, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        MessageEntity entity = mList.get(position);
        boolean mine = entity.getFromId() == IMClient.getClient().getClientId();
        holder.root.setGravity(mine ? Gravity.END : Gravity.START);
        holder.nickname.setVisibility(mine ? View.GONE : View.VISIBLE);
        holder.nickname.setText(entity.getFromName());
        // Seconds are turned into milliseconds. The 1000L keeps the multiplication in long
        // arithmetic; in int it would wrap for any time above 2,147,483 seconds.
        holder.time.setText(DateFormat.format("MM-dd HH:mm", entity.getTime() * 1000L));
        holder.content.setText(getContentText(holder.content, new MessageBody(entity)));
        holder.content.setBackgroundResource(mine ? R.drawable.im_bubble_send : R.drawable.im_bubble_receive);
        holder.status.setVisibility(mine ? View.VISIBLE : View.GONE);
        holder.status.setStatus(entity.getStatus());
        // Set again on every bind, so the listener always holds the entity of the row's current
        // position.
        holder.status.setOnClickListener(v -> {
            // Taps on any other status do nothing.
            if (entity.getStatus() == MessageEntity.STATUS_FAILED) {
                IMClient.getClient().resendMessage(entity);
                // Rebinds the row so the status view shows whatever status the entity holds after
                // the resend call.
                notifyItemChanged(holder.getAdapterPosition());
            }
        });
    }

    private CharSequence getContentText(TextView view, MessageBody body) {
        if (MessageBody.TYPE_IMAGE.equals(body.getType())) {
            return view.getContext().getString(R.string.im_message_image);
        }
        if (MessageBody.TYPE_AUDIO.equals(body.getType())) {
            int duration = 0;
            // Malformed JSON, a null body, a non-object value or a non-numeric duration all throw
            // RuntimeException subclasses, and each of them gives a 0 in the label.
            try {
                JsonObject audio = JsonParser.parseString(body.getBody()).getAsJsonObject();
                duration = audio.has("duration") ? audio.get("duration").getAsInt() : 0;
            } catch (RuntimeException e) {
                duration = 0;
            }
            return view.getContext().getString(R.string.im_message_audio, duration);
        }
        // A null body is shown as empty text.
        return body.getBody() == null ? "" : body.getBody();
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final LinearLayout root;
        final TextView time;
        final TextView nickname;
        final TextView content;
        final MessageStatusView status;

        ViewHolder(View itemView) {
            super(itemView);
            // The item layout's root must be a LinearLayout; otherwise this cast throws
            // ClassCastException.
            root = (LinearLayout) itemView;
            time = itemView.findViewById(R.id.im_message_time);
            nickname = itemView.findViewById(R.id.im_message_nickname);
            content = itemView.findViewById(R.id.im_message_content);
            status = itemView.findViewById(R.id.im_message_status);
        }
    }
}
