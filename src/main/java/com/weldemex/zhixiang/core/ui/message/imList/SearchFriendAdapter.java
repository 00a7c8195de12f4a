/*
 * Fills search-result rows for the friend search, each row showing an avatar, a nickname and a
 * follow-state icon. setData swaps in a new list and redraws. getView reuses rows through an
 * ItemHolder tag, then binds the avatar, name, icon and a click that passes the user id to the
 * registered OnFollowClickListener.
 */
package com.weldemex.zhixiang.core.ui.message.imList;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.weldemex.zhixiang.commonlib.utils.GlideApp;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.message.im.SearchFriendBean;
import com.weldemex.zhixiang.core.module.Constants;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class SearchFriendAdapter extends BaseAdapter {
    /**
     * Starts as an empty list so getCount returns 0 before the first setData.
     */
    private List<SearchFriendBean> mResultList = new ArrayList<>();
    private Context mContext;
    private OnFollowClickListener onListener;

    public SearchFriendAdapter(Context context) {
        this.mContext = context;
    }

    public void setData(List<SearchFriendBean> mResultList) {
        // The given list itself is kept, not a copy, so later changes to it show up on the next
        // redraw.
        this.mResultList = mResultList;
        notifyDataSetChanged();
    }

    public void setOnFollowClickListener(OnFollowClickListener listener) {
        this.onListener = listener;
    }

    @Override
    public int getCount() {
        return mResultList.size();
    }

    @Override
    public Object getItem(int position) {
        return mResultList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the row position, so it does not follow an item when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemHolder holder;
        // New rows cache their child views in the tag, and recycled rows read them back from it.
        if (convertView == null) {
            holder = new ItemHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.add_friend_item, null);
            holder.image = (RoundedImageView) convertView.findViewById(R.id.add_friend_image);
            holder.name = (TextView) convertView.findViewById(R.id.add_friend_name);
            holder.state = (ImageView) convertView.findViewById(R.id.add_friend_state);
            convertView.setTag(holder);
        } else {
            holder = (ItemHolder) convertView.getTag();
        }
        SearchFriendBean book = mResultList.get(position);
        if (book.getMediumAvatar().equals("")) {
            // Clearing first cancels any pending Glide load on a recycled view, so an earlier
            // avatar cannot replace the default icon later.
            GlideApp.with(mContext).clear(holder.image);
            holder.image.setImageResource(R.drawable.icon_default_avatar);
        } else {
            GlideApp.with(mContext).load(book.getMediumAvatar()).apply(Constants.IMAGE_AVATAR_OPTION).into(holder.image);
        }
        holder.name.setText(book.getNickname());

        // The listener is set again on every bind so a recycled row reports its current user id.
        holder.state.setOnClickListener(v -> onListener.onFollow(v, book.getId()));

        // With no friendship value, a recycled row keeps the icon it had before; the listener above
        // makes it clickable.
        if (book.getFriendship() == null)
            return convertView;

        // A friendship value other than these three leaves whatever icon the recycled row had.
        switch (book.getFriendship()) {
            case "friend":
                holder.state.setImageResource(R.drawable.have_add_friend_true);
                break;
            case "none":
                holder.state.setImageResource(R.drawable.add_friend_selector);
                break;
            case "following":
                holder.state.setImageResource(R.drawable.have_add_friend_wait);
                break;
        }

        // Rows for "friend" and "following" cannot be tapped, while "none" and any other value
        // can.
        if (book.getFriendship().equals("friend") || book.getFriendship().equals("following")) {
            holder.state.setClickable(false);
        } else {
            holder.state.setClickable(true);
        }

        return convertView;
    }

    private class ItemHolder {
        RoundedImageView image;
        TextView name;
        ImageView state;
    }

    /**
     * Receives the tapped state icon and the id of that row's user.
     */
    public interface OnFollowClickListener {
        void onFollow(View view, int userId);
    }
}
