/*
 * Lists the user's chat rooms. loadGroups fetches them from the IM service, and showGroups wraps
 * each one in a Group that caches its index letter, sorts them and refreshes the adapter, which
 * reads the shared mGroups list directly. The side letter bar and each row use
 * GroupAdapter.getPositionForLetter to find the first row of a letter: the bar to jump there, and
 * the rows to show the letter header only on that row. A tap takes the room at that position and
 * opens a classroom or course chat according to the room's type.
 */
package com.weldemex.zhixiang.core.ui.message.imList;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.app.http.ErrorResult;
import com.weldemex.zhixiang.core.bean.message.im.ChatRoomResult;
import com.weldemex.zhixiang.core.databinding.GroupListLayoutBinding;
import com.weldemex.zhixiang.core.databinding.ItemTypeFriendBinding;
import com.weldemex.zhixiang.core.module.message.im.service.IIMService;
import com.weldemex.zhixiang.core.module.message.im.service.IMServiceImpl;
import com.weldemex.zhixiang.core.ui.app.WeldemexApp;
import com.weldemex.zhixiang.core.ui.base.IBasePresenter;
import com.weldemex.zhixiang.core.ui.base.standard.BaseActivity;
import com.weldemex.zhixiang.core.ui.message.im.helper.CharacterParser;
import com.weldemex.zhixiang.core.ui.message.imChat.ClassroomChatActivity;
import com.weldemex.zhixiang.core.ui.message.imChat.CourseChatActivity;
import com.weldemex.zhixiang.core.util.http.BaseSubscriber;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The discussion groups (course and classroom chat rooms) of the user, sorted by the letter of
 * their title with a letter index at the side. Tapping one opens its group chat.
 */
public class GroupListActivity extends BaseActivity<GroupListLayoutBinding, IBasePresenter> {

    private final IIMService mIMService = new IMServiceImpl();
    /**
     * Shared by the adapter, the click handler and the letter lookup; only showGroups changes it,
     * and it always calls notifyDataSetChanged afterwards.
     */
    private final List<Group> mGroups = new ArrayList<>();
    private GroupAdapter mAdapter;

    @Override
    protected void initView() {
        initToolBar(getString(R.string.screens_discussion_group), true);
        mAdapter = new GroupAdapter();
        getBinding().groupListview.setAdapter(mAdapter);
        // The position indexes mGroups directly, since the list has no header rows.
        getBinding().groupListview.setOnItemClickListener((parent, view, position, id) -> openChat(mGroups.get(position).room));
        getBinding().groupListSidebar.setTextView(getBinding().sidebarCharHint);
        getBinding().groupListSidebar.setOnTouchingLetterChangedListener(s -> {
            int position = mAdapter.getPositionForLetter(s);
            // -1 means no group starts with that letter, so the list stays where it is.
            if (position != -1) {
                getBinding().groupListview.setSelection(position);
            }
        });
        loadGroups();
    }

    private void loadGroups() {
        // While the request runs, the loading view shows and the empty view hides.
        getBinding().discussionGroupLoading.setVisibility(View.VISIBLE);
        getBinding().emptyDiscussionGroup.setVisibility(View.GONE);
        mIMService.getChatRooms(WeldemexApp.app.token).subscribe(new BaseSubscriber<ChatRoomResult>(mSubscriptions) {
            @Override
            public void onNext(ChatRoomResult result) {
                // A null result is passed as null and shown as an empty list.
                showGroups(result == null ? null : result.resources);
            }

            @Override
            public void onError(ErrorResult.Error error) {
                super.onError(error);
                // On failure the list is cleared and the empty view shown, the same as an empty
                // reply.
                showGroups(null);
            }
        });
    }

    private void showGroups(List<ChatRoomResult.ChatRoom> rooms) {
        getBinding().discussionGroupLoading.setVisibility(View.GONE);
        mGroups.clear();
        if (rooms != null) {
            for (ChatRoomResult.ChatRoom room : rooms) {
                mGroups.add(new Group(room));
            }
        }
        // Groups with the same letter compare equal, and Collections.sort is stable, so they keep
        // the server's order. "#" sorts after every letter: letters B, #, A become A, B, #.
        Collections.sort(mGroups, (a, b) -> {
            if (a.letter.equals(b.letter)) {
                return 0;
            }
            if ("#".equals(a.letter)) {
                return 1;
            }
            if ("#".equals(b.letter)) {
                return -1;
            }
            return a.letter.compareTo(b.letter);
        });
        mAdapter.notifyDataSetChanged();
        getBinding().emptyDiscussionGroup.setVisibility(mGroups.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void openChat(ChatRoomResult.ChatRoom room) {
        // Only the type "classroom" opens a classroom chat; any other type, null included, opens
        // the course chat.
        if (StringUtils.equals("classroom", room.type)) {
            ClassroomChatActivity.launch(this, room.id, room.title, null);
        } else {
            // These keys match the literal values of ImChatActivity.FROM_ID and FROM_NAME.
            Bundle bundle = new Bundle();
            bundle.putInt("from_id", room.id);
            bundle.putString("from_name", room.title);
            CourseChatActivity.launch(this, bundle);
        }
    }

    private static class Group {
        final ChatRoomResult.ChatRoom room;
        final String letter;

        Group(ChatRoomResult.ChatRoom room) {
            this.room = room;
            // The letter is the first character of the string CharacterParser.getSelling returns
            // for the title, upper-cased. Anything outside A–Z becomes "#": a returned "math"
            // gives "M", and "3d" gives "#".
            String first = CharacterParser.getInstance().getSelling(room.title).substring(0, 1).toUpperCase();
            this.letter = first.matches("[A-Z]") ? first : "#";
        }
    }

    private class GroupAdapter extends BaseAdapter {

        /**
         * Returns the index of the first group whose letter matches, ignoring case so a bar letter
         * "a" finds "A". This relies on the sort keeping each letter's groups together.
         */
        int getPositionForLetter(String letter) {
            for (int i = 0; i < mGroups.size(); i++) {
                if (mGroups.get(i).letter.equalsIgnoreCase(letter)) {
                    return i;
                }
            }
            return -1;
        }

        @Override
        public int getCount() {
            return mGroups.size();
        }

        @Override
        public Object getItem(int position) {
            return mGroups.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ItemTypeFriendBinding binding;
            // A new row stores its binding as the view tag, so a recycled row reuses it without
            // inflating again.
            if (convertView == null) {
                binding = ItemTypeFriendBinding.inflate(LayoutInflater.from(GroupListActivity.this), parent, false);
                binding.getRoot().setTag(binding);
            } else {
                binding = (ItemTypeFriendBinding) convertView.getTag();
            }
            Group group = mGroups.get(position);
            // Only the first row of a letter shows the letter header and hides its divider; later
            // rows of the same letter show the divider instead.
            boolean first = position == getPositionForLetter(group.letter);
            binding.catalog.setVisibility(first ? View.VISIBLE : View.GONE);
            binding.catalog.setText(group.letter);
            binding.dividerLine.setVisibility(first ? View.GONE : View.VISIBLE);
            binding.friendName.setText(group.room.title);
            // Loads the picture on every bind, so a recycled row gets the current room's picture.
            Glide.with(GroupListActivity.this).load(group.room.picture).into(binding.friendAvatar);
            return binding.getRoot();
        }
    }
}
