/*
 * Shows a paged list of notification records in a RecyclerView, where each row gets a title from
 * its type, a creation time and a message body. Callers append pages through addNotificationItems,
 * which refreshes the whole list. onBindViewHolder then decides by type whether the title and
 * divider show, and whether the message is rendered from HTML with a colored suffix appended.
 * ViewHolder looks up the four row views once for each inflated row.
 */
package com.weldemex.zhixiang.core.ui.message.notification.course;

import android.content.Context;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.weldemex.zhixiang.commonlib.utils.TimeUtils;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.message.im.Notify;
import com.weldemex.zhixiang.core.util.NotificationHelper;

import java.util.ArrayList;
import java.util.List;

public class CourseNotificationAdapter extends RecyclerView.Adapter<CourseNotificationAdapter.ViewHolder> {

    /**
     * Backing list for all rows; this class only appends to it and never clears or replaces it.
     */
    private List<Notify> mList;
    private Context mContext;

    public CourseNotificationAdapter(Context context) {
        this.mContext = context;
        this.mList = new ArrayList<>();
    }

    /**
     * Appends to the existing rows instead of replacing them, so each page loaded lands at the
     * end. notifyList must be non-null, because ArrayList.addAll throws on null.
     */
    public void addNotificationItems(List<Notify> notifyList) {
        mList.addAll(notifyList);
        notifyDataSetChanged();
    }

    /**
     * Returns the live backing list, so a caller's changes alter the adapter's data directly and
     * need a notify call before they are drawn.
     */
    public List<Notify> getList() {
        return mList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_notify_layout, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Notify data = mList.get(position);

        holder.titleView.setText(NotificationHelper.getName(data.getType()));
        // Visibility is set in every branch because holders are recycled and would otherwise keep
        // the title or divider state of an earlier row.
        switch (data.getType()) {
            case "live.start":
            case "live_start":
            case "classroom.deadline":
            case "classroom.join":
            case "classroom.quit":
            case "classroom.announcement.create":
            case "course.deadline":
            case "course.join":
            case "course.quit":
            case "course.announcement.create":
            case "course.thread.update":
            case "course.thread.stick":
            case "course.thread.unstick":
            case "course.thread.elite":
            case "course.thread.unelite":
            case "course.thread.post.update":
            case "course.thread.post.at":
                holder.titleView.setVisibility(View.VISIBLE);
                holder.line.setVisibility(View.VISIBLE);
                // The message is parsed as HTML and flattened to plain text, then the localized
                // check label is appended in color.
                holder.contentView.setText(coverContentColor(Html.fromHtml(data.getMessage()).toString(), mContext.getString(R.string.check)));
                break;
            // Question notifications hide the title and divider but render the body the same way.
            case "question.answered":
            case "question.created":
                holder.titleView.setVisibility(View.GONE);
                holder.line.setVisibility(View.GONE);
                holder.contentView.setText(coverContentColor(Html.fromHtml(data.getMessage()).toString(), mContext.getString(R.string.check)));
                break;
            default:
                holder.titleView.setVisibility(View.VISIBLE);
                holder.line.setVisibility(View.VISIBLE);
                // Other types show the raw message text, with no HTML parsing and no suffix.
                holder.contentView.setText(data.getMessage());
                break;
        }

        holder.timeView.setText(TimeUtils.convertMills2Date(data.getCreatedTime()));
    }

    /**
     * Builds content followed by check and colors only the check part. For content "abc" and a
     * two-character check, the span runs from 3 to 5. SPAN_EXCLUSIVE_INCLUSIVE also colors text
     * later inserted at the span's end.
     */
    private SpannableString coverContentColor(String content, String check) {
        StringBuffer stringBuffer = new StringBuffer(content + check);
        int start = content.length();
        int end = (content + check).length();
        SpannableString spanStr = new SpannableString(stringBuffer);
        int textColor = mContext.getResources().getColor(R.color.bg_3DCD7F);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(textColor);
        spanStr.setSpan(foregroundColorSpan, start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        return spanStr;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView timeView;
        TextView titleView;
        View line;
        TextView contentView;

        public ViewHolder(View itemView) {
            super(itemView);

            timeView = itemView.findViewById(R.id.tv_notify_time);
            titleView = itemView.findViewById(R.id.tv_notify_title);
            line = itemView.findViewById(R.id.line);
            contentView = itemView.findViewById(R.id.tv_notify_content);
        }
    }
}
