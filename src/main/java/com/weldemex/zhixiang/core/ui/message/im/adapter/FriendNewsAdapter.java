/*
 * Shows follower notices and a relation button for each row, using two structures the caller
 * passes in and keeps: the notice list and a map of relation strings keyed by position. getView
 * reads both at the same position, so the caller must keep them aligned whenever either changes.
 * Tapping the button passes the follower's numeric user id to the registered
 * OnItemRelationListener.
 */
package com.weldemex.zhixiang.core.ui.message.im.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.blankj.utilcode.util.StringUtils;
import com.weldemex.zhixiang.commonlib.utils.TimeUtils;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.message.im.FollowerNotificationBean;
import com.weldemex.zhixiang.core.databinding.FriendNewsItemBinding;

import java.util.List;

/**
 * New followers: who followed you and when, and your relation with each (row i uses relation i):
 * "friend" (you follow each other), "following" (you follow them), anything else offers a follow
 * button that reports the follower's user id.
 */
public class FriendNewsAdapter extends BaseAdapter {

    private final Context mContext;
    private final int mLayoutId;
    /**
     * This is the caller's list itself, not a copy; addItem appends to it.
     */
    private final List<FollowerNotificationBean.DataBean> mList;
    /**
     * Keyed by row position; a missing key gives null, which shows the follow button.
     */
    private final SparseArray<String> mRelations;
    private OnItemRelationListener mOnItemRelationListener;

    public FriendNewsAdapter(Context context, int layoutId, List<FollowerNotificationBean.DataBean> list,
                             SparseArray<String> relations) {
        mContext = context;
        mLayoutId = layoutId;
        mList = list;
        mRelations = relations;
    }

    public void setOnItemRelationListener(OnItemRelationListener listener) {
        mOnItemRelationListener = listener;
    }

    public void addItem(FollowerNotificationBean.DataBean item) {
        mList.add(item);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FriendNewsItemBinding binding;
        // Views are recycled through the binding tag set when they are inflated.
        if (convertView == null) {
            binding = FriendNewsItemBinding.bind(LayoutInflater.from(mContext).inflate(mLayoutId, parent, false));
            binding.getRoot().setTag(binding);
        } else {
            binding = (FriendNewsItemBinding) convertView.getTag();
        }
        FollowerNotificationBean.DataBean item = mList.get(position);
        FollowerNotificationBean.ContentBean content = item.getContent();
        // A notice without content shows an empty user name, and its button does nothing.
        String userName = content == null ? "" : content.getUserName();
        binding.newsContent.setText(mContext.getString(R.string.screens_follower_news, userName));
        binding.newsTime.setText(TimeUtils.getStringTime(item.getCreatedTime(), "MM-dd HH:mm"));
        // The relation is looked up by row position, not by user, so it is right only while
        // relations are stored in list order.
        String relation = mRelations.get(position);
        if (StringUtils.equals("friend", relation)) {
            binding.fansRelation.setText(R.string.screens_follow_each_other);
            binding.fansRelation.setEnabled(false);
        } else if (StringUtils.equals("following", relation)) {
            binding.fansRelation.setText(R.string.screens_followed);
            binding.fansRelation.setEnabled(false);
        } else {
            binding.fansRelation.setText(R.string.screens_follow);
            binding.fansRelation.setEnabled(true);
        }
        // The listener is set again on every bind, so a recycled row reports the follower it now
        // shows.
        binding.fansRelation.setOnClickListener(v -> {
            if (mOnItemRelationListener != null && content != null && content.getUserId() != null) {
                try {
                    // User ids arrive as strings; a value that does not parse as an int is
                    // ignored.
                    mOnItemRelationListener.onRelation(Integer.parseInt(content.getUserId()));
                } catch (NumberFormatException ignored) {
                    // not a user id: nothing to follow
                }
            }
        });
        return binding.getRoot();
    }

    /**
     * Receives the follower's user id when an enabled follow button is tapped.
     */
    public interface OnItemRelationListener {
        void onRelation(int userId);
    }
}
