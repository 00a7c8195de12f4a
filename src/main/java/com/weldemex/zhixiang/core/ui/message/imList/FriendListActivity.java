/*
 * Shows the signed-in user's friends as a lettered, sorted list with a header row, a count footer
 * and a side index bar. initViewData requests entries 0 to 1000 from the IM service, gives each
 * friend a sort letter in setChar, sorts the list, then hands it to the adapter and to
 * IMProvider.updateRoles before the footer count is set. Tapping a letter on the sidebar jumps to
 * that letter's first row. Tapping a friend starts the "ImChatActivity" plugin. Message events of
 * type 41, 3 or 44 reload the whole list.
 */
package com.weldemex.zhixiang.core.ui.message.imList;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.event.MessageEvent;
import com.weldemex.zhixiang.core.bean.message.im.Friend;
import com.weldemex.zhixiang.core.bean.message.im.FriendResult;
import com.weldemex.zhixiang.core.databinding.FragmentFriendsBinding;
import com.weldemex.zhixiang.core.module.message.im.dao.helper.factory.provider.IMProvider;
import com.weldemex.zhixiang.core.module.message.im.service.IIMService;
import com.weldemex.zhixiang.core.module.message.im.service.IMServiceImpl;
import com.weldemex.zhixiang.core.ui.app.WeldemexApp;
import com.weldemex.zhixiang.core.ui.base.IBasePresenter;
import com.weldemex.zhixiang.core.ui.base.standard.BaseActivity;
import com.weldemex.zhixiang.core.ui.message.im.adapter.FriendAdapter;
import com.weldemex.zhixiang.core.ui.message.im.helper.CharacterParser;
import com.weldemex.zhixiang.core.ui.message.im.helper.FriendComparator;
import com.weldemex.zhixiang.core.util.AppUtil;
import com.weldemex.zhixiang.core.util.core.CoreEngine;
import com.weldemex.zhixiang.core.util.http.BaseSubscriber;

import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FriendListActivity extends BaseActivity<FragmentFriendsBinding, IBasePresenter> {
    private FriendAdapter mFriendAdapter;
    private CharacterParser characterParser;
    private FriendComparator friendComparator;
    private TextView mFriendCount;
    /**
     * Created with the activity, so the service exists before initView first calls initViewData.
     */
    private IIMService mIMService = new IMServiceImpl();

    @Override
    protected void initView() {
        initToolBar(getString(R.string.title_friends));
        characterParser = CharacterParser.getInstance();
        friendComparator = new FriendComparator();
        /**
         * 好友列表像Android联系人一样有页脚，展示有多少个好友
         */
        View view = getLayoutInflater().inflate(R.layout.friend_list_foot, null);

        /**
         * 设置右侧触摸监听
         */
        getBinding().sidebar.setTextView(getBinding().dialog);

        // The listener reads mFriendAdapter when a letter is touched, not when it is set, so
        // assigning the adapter a few lines later is enough.
        getBinding().sidebar.setOnTouchingLetterChangedListener(s -> {
            //该字母第一次出现的位置
            int position = mFriendAdapter.getPositionForSection(s.charAt(0));
            if (position != -1) {
                //列表第一项是头布局，所以位置加一
                getBinding().friendsList.setSelection(position + 1);
            }
        });

        // The header row is owned by the adapter rather than the ListView, which is why both click
        // and selection code count it as position 0.
        mFriendAdapter = new FriendAdapter(mContext, WeldemexApp.app);
        //为列表添加一个头布局
        mFriendAdapter.setHeadView(getFriendListHeadView());
        //为ListView添加页脚
        getBinding().friendsList.addFooterView(view, null, false);
        //为ListView设置adapter
        getBinding().friendsList.setAdapter(mFriendAdapter);

        // The footer was added as not selectable, so this listener only sees the header and friend
        // rows.
        getBinding().friendsList.setOnItemClickListener((parent, childView, position, id) -> {
            if (position == 0) {  //头布局 无需监听
                return;
            }
            Friend friend = (Friend) parent.getAdapter().getItem(position);

            // The chat screen gets the friend's id, nickname and medium avatar URL under the keys
            // "from_id", "from_name" and "head_image_url".
            CoreEngine.create(mContext).runNormalPlugin("ImChatActivity", FriendListActivity.this, startIntent -> {
                startIntent.putExtra("from_id", friend.getId());
                startIntent.putExtra("from_name", friend.getNickname());
                startIntent.putExtra("head_image_url", friend.getMediumAvatar());
            });
        });

        // Looked up on the footer view inflated above; setFriendsCount writes into it once a
        // response arrives.
        mFriendCount = (TextView) view.findViewById(R.id.friends_count);

        // Runs last because the response handler needs both mFriendAdapter and mFriendCount to be
        // set.
        initViewData();
    }

    private View getFriendListHeadView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_type_friend_head, null);
        // One shared listener picks the action by view id: search opens a dialog and the
        // discussion-group button opens GroupListActivity.
        View.OnClickListener listener = v -> {
            if (v.getId() == R.id.search_friend_btn) {
                showSearchDialog();
            }
            if (v.getId() == R.id.discussion_group) {
                startActivity(new Intent(FriendListActivity.this, GroupListActivity.class));
            }
        };

        view.findViewById(R.id.search_friend_btn).setOnClickListener(listener);

        view.findViewById(R.id.discussion_group).setOnClickListener(listener);

        return view;
    }

    private void showSearchDialog() {
        SearchFriendDialog dialog = new SearchFriendDialog();
        dialog.show(getSupportFragmentManager(), "searchDialog");
    }

    private void initViewData() {
        // Without a network only a toast is shown and the old rows stay; the request below is
        // still made either way.
        if (!AppUtil.isNetAvailable(getContext())) {
            ToastUtils.showLong(getString(R.string.no_network));
        } else {
            mFriendAdapter.clearList();
            mFriendAdapter.notifyDataSetChanged();
        }

        // doOnTerminate hides this dialog whether the request completes or fails.
        showLoadingDialog("");
        //获取朋友列表
        mIMService.getFriends(0, 1000, WeldemexApp.app.token)
                .doOnTerminate(() -> dismissLoadingDialog())
                .subscribe(new BaseSubscriber<FriendResult>(mSubscriptions) {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onNext(FriendResult friendResult) {
                        // An empty result leaves the adapter unchanged, but the count below is
                        // still written, for example "0".
                        if (friendResult.data.size() != 0) {
                            /**
                             * 从FriendResult中提取出好友集合，设置字母
                             */
                            List<Friend> friends = friendResult.data;
                            // Letters are set first so each friend carries its sort letter when
                            // the comparator runs.
                            setChar(friends);
                            /**
                             * 以下两行就是实现排序的关键
                             * Collections.sort(MList,Comparator)
                             * 第一个参数是要排序的list
                             * 第二个参数是Comparator接口，我们要做的就是实现该接口，
                             * 因此我们定义一个类FriendComparator
                             * 去实现Comparator接口。
                             */
                            Collections.sort(friends, friendComparator);
                            // The list is cleared again here because the network branch above may
                            // not have done it.
                            mFriendAdapter.clearList();
                            mFriendAdapter.addFriendList(friends);
                            // Only a non-empty result is handed to IMProvider.updateRoles.
                            new IMProvider(mContext).updateRoles(friends);
                        }
                        // The count is the size of the response, for example 12 friends gives "12"
                        // in the label_friends_count format.
                        setFriendsCount(friendResult.data.size() + "");
                    }
                });
    }


    /**
     * 为了可读性，把得到字符拼音的首字母的操作单独抽出来做成一个方法
     *
     * @param friends
     */
    public void setChar(List<Friend> friends) {
        for (Friend friend : friends) {
            //取得排序时需要用到的拼音首字母
            String pinyin = characterParser.getSelling(friend.getNickname());
            // Only the first character of getSelling's result is kept and upper-cased, for example
            // "zhang" gives "Z".
            String sortString = pinyin.substring(0, 1).toUpperCase();

            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                // Any first character outside A to Z, such as "3" or a symbol, falls into the "#"
                // group.
                friend.setSortLetters(sortString.toUpperCase());
            } else {
                friend.setSortLetters("#");
            }
        }
    }


    /**
     * 好友个数
     */
    public void setFriendsCount(String count) {
        // The string resource is used as a format pattern, with count filling its placeholder.
        mFriendCount.setText(String.format(getResources().getString(R.string.label_friends_count), count));
    }

    /**
     * 接收好友变动事件
     */
    @Override
    @Subscribe(sticky = true)
    public void onReceiveMessage(MessageEvent messageEvent) {
        // Other event types are ignored.
        switch (messageEvent.getType()) {
            case 41:
                initViewData();
                // Since the handler is sticky, a type 41 event is removed after use so it does not
                // reload the list again on a later delivery; types 3 and 44 are left as they are.
                EventBus.getDefault().removeStickyEvent(messageEvent);
                break;
            case 3:
            case 44:
                initViewData();
                break;
        }
    }


}
