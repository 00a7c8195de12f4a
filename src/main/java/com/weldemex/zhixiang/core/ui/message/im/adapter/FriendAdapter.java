/*
 * Shows a sorted friend list behind an optional head view, with a letter header above the first
 * friend of each letter. Positions used by the list count the head view, while friend indices and
 * getPositionForSection results do not, so methods convert between them by subtracting headCount.
 * getView decides whether a row starts its letter by asking getPositionForSection, which relies on
 * friends with the same letter sitting next to each other.
 */
package com.weldemex.zhixiang.core.ui.message.im.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;

import com.bumptech.glide.Glide;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.message.im.Friend;
import com.weldemex.zhixiang.core.databinding.ItemTypeFriendBinding;
import com.weldemex.zhixiang.core.ui.app.WeldemexApp;

import java.util.ArrayList;
import java.util.List;

/**
 * Friend list sorted by letter. Position 0 is the head view (search, groups); friends follow, each
 * letter group starting with its letter. getPositionForSection gives a letter's first friend,
 * counted without the head view.
 */
public class FriendAdapter extends BaseAdapter implements SectionIndexer {

    private final Context mContext;
    private final WeldemexApp mApp;
    /**
     * Expected in sort-letter order, such as FriendComparator gives; the letter headers in getView
     * depend on it.
     */
    private final List<Friend> mFriends = new ArrayList<>();
    private View mHeadView;

    public FriendAdapter(Context context, WeldemexApp app) {
        mContext = context;
        mApp = app;
    }

    public void setHeadView(View headView) {
        mHeadView = headView;
        notifyDataSetChanged();
    }

    /**
     * Does not redraw; a following addFriendList refreshes the list.
     */
    public void clearList() {
        mFriends.clear();
    }

    public void addFriendList(List<Friend> friends) {
        if (friends != null) {
            mFriends.addAll(friends);
        }
        notifyDataSetChanged();
    }

    private int headCount() {
        // One position for the head view when it is set, none otherwise.
        return mHeadView == null ? 0 : 1;
    }

    @Override
    public int getCount() {
        return mFriends.size() + headCount();
    }

    @Override
    public Object getItem(int position) {
        if (position < headCount()) {
            return mHeadView;
        }
        return mFriends.get(position - headCount());
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Separate view types keep the head view from coming back as convertView for a friend row,
        // and the reverse.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return position < headCount() ? 0 : 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (getItemViewType(position) == 0) {
            // The head view is returned as it is, and convertView is ignored.
            return mHeadView;
        }
        ItemTypeFriendBinding binding;
        // The binding is tagged under R.id.friend_item, so a reused view is recognized by that
        // key.
        if (convertView == null || !(convertView.getTag(R.id.friend_item) instanceof ItemTypeFriendBinding)) {
            binding = ItemTypeFriendBinding.inflate(LayoutInflater.from(mContext), parent, false);
            binding.getRoot().setTag(R.id.friend_item, binding);
        } else {
            binding = (ItemTypeFriendBinding) convertView.getTag(R.id.friend_item);
        }
        // Example: with a head view, list position 3 is friend index 2.
        int index = position - headCount();
        Friend friend = mFriends.get(index);
        String letter = friend.getSortLetters() == null ? "#" : friend.getSortLetters();
        // A row shows its letter only when it is the first friend with that letter: letters A, A,
        // B give headers at indices 0 and 2 and a divider at 1.
        boolean firstOfLetter = index == getPositionForSection(letter.charAt(0));
        binding.catalog.setVisibility(firstOfLetter ? View.VISIBLE : View.GONE);
        binding.catalog.setText(letter);
        binding.dividerLine.setVisibility(firstOfLetter ? View.GONE : View.VISIBLE);
        binding.friendName.setText(friend.getNickname());
        Glide.with(mApp).load(friend.getMediumAvatar()).into(binding.friendAvatar);
        return binding.getRoot();
    }

    /**
     * Index (among friends, head view not counted) of the first friend under the letter, or -1.
     */
    @Override
    public int getPositionForSection(int section) {
        // Linear scan that compares only the first character, ignoring case; friends with a null
        // or empty letter never match.
        for (int i = 0; i < mFriends.size(); i++) {
            String letter = mFriends.get(i).getSortLetters();
            if (letter != null && !letter.isEmpty() && Character.toUpperCase(letter.charAt(0)) == Character.toUpperCase(section)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        // Takes a list position that counts the head view; the head view and out-of-range
        // positions give -1.
        int index = position - headCount();
        if (index < 0 || index >= mFriends.size() || mFriends.get(index).getSortLetters() == null) {
            return -1;
        }
        // The section is the char code of the letter, e.g. 'B' gives 66.
        return mFriends.get(index).getSortLetters().charAt(0);
    }

    @Override
    public Object[] getSections() {
        return null;
    }
}
