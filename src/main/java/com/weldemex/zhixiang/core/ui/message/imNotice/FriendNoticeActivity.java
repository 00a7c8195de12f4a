/*
 * Shows the follower notifications and lets the user follow someone back from that list. Each
 * onStart reloads the notifications through the presenter and keeps one row per sender. It then
 * asks for the current user's relation to each sender. The relation strings land in a SparseArray
 * that the adapter also holds, indexed in the same order as the added rows. A successful follow
 * reloads the relations, and the next onStop posts a sticky event.
 */
package com.weldemex.zhixiang.core.ui.message.imNotice;

import android.content.Context;
import android.content.Intent;
import android.util.SparseArray;

import com.blankj.utilcode.util.ToastUtils;
import com.weldemex.kuozhi.imserver.IMClient;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.event.MessageEvent;
import com.weldemex.zhixiang.core.bean.message.im.FollowerNotificationBean;
import com.weldemex.zhixiang.core.bean.user.User;
import com.weldemex.zhixiang.core.databinding.ActivityFriendNoticeBinding;
import com.weldemex.zhixiang.core.module.user.dao.helper.ApiTokenUtils;
import com.weldemex.zhixiang.core.ui.app.WeldemexApp;
import com.weldemex.zhixiang.core.ui.base.standard.BaseActivity;
import com.weldemex.zhixiang.core.ui.message.im.adapter.FriendNewsAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class FriendNoticeActivity extends BaseActivity<ActivityFriendNoticeBinding,FriendNoticeContract.Presenter> implements FriendNoticeContract.View {

    /**
     * Backing list handed to the adapter; it is cleared before each reload.
     */
    private ArrayList<FollowerNotificationBean.DataBean> mList;
    private FriendNewsAdapter mAdapter;
    private User mUser;
    /**
     * Set by a successful follow and cleared in onStop once the sticky event is posted, so one
     * event covers any number of follows while the screen is visible.
     */
    public boolean isFollow = false;
    /**
     * Sender ids in row order, sent as the target list for the relation query; this order must
     * match the keys in relations.
     */
    private ArrayList<String> ids = new ArrayList<>();
    /**
     * Shared with the adapter by reference; key i holds the relation string for the i-th sender.
     */
    private SparseArray<String> relations = new SparseArray<>();
    /**
     * Ids already added in the current load, used to drop repeated senders; it is recreated on
     * every load.
     */
    private ArrayList existIds;

    @Override
    protected FriendNoticeContract.Presenter createPresenter() {
        return new FriendNoticePresenter(this);
    }

    @Override
    protected void initView() {
        initData();
        // Resets the unread count of the "user" conversation on the IM client as soon as the
        // screen is built.
        IMClient.getClient().getConvManager().clearReadCount("user");
    }

    private void initData() {
        initToolBar(getString(R.string.friend_verified));
        mList = new ArrayList<>();
        mUser = ApiTokenUtils.getUserInfo();
        mAdapter = new FriendNewsAdapter(mContext, R.layout.friend_news_item, mList, relations);
        getBinding().friendNewsList.setAdapter(mAdapter);
        // The int the adapter reports for a row goes straight to ApiFollow.
        mAdapter.setOnItemRelationListener(i -> ApiFollow(i));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reloading here refreshes the list each time the screen comes back to the foreground, not
        // only when it is first created.
        ApiGetNotifications();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (isFollow) {
            EventBus.getDefault().postSticky(new MessageEvent(41));
            isFollow = false;
        }
    }

    private void ApiFollow(int i) {
        Map<String, String> params = new HashMap<>();
        params.put("method", "follow");
        // The params carry the signed-in user's id, while the int from the adapter is passed as
        // the presenter's userId argument.
        params.put("userId", "" + mUser.id);
        mPresenter.follow(WeldemexApp.app.token, i, params);
    }


    private void ApiGetNotifications() {
        mList.clear();
        ids.clear();
        existIds = new ArrayList<>();
        // Asks for up to 10000 notifications from offset 0 in a single call, so the list is never
        // paged.
        mPresenter.getNotifications(WeldemexApp.app.token, 0, 10000);
    }


    private void ApiGetFriendships() {
        mPresenter.getFriendships(WeldemexApp.app.token, mUser.id, ids);
    }

    public static void launch(Context context) {
        context.startActivity(new Intent(context, FriendNoticeActivity.class));
    }

    @Override
    public void setNotifications(FollowerNotificationBean data) {
        if (data.getData().size() == 0) {
            getBinding().empty.setVisibility(android.view.View.VISIBLE);
        } else {
            getBinding().empty.setVisibility(android.view.View.GONE);
            for (FollowerNotificationBean.DataBean item : data.getData()) {
                // Example: senders 5, 7, 5 give two rows, 5 and 7, and ids becomes [5, 7].
                if (!existIds.contains(item.getContent().getUserId())) {
                    mAdapter.addItem(item);
                    ids.add(item.getContent().getUserId());
                    existIds.add(item.getContent().getUserId());
                }
            }
            // Relations are requested only after all rows are added, so the returned array lines
            // up with ids.
            ApiGetFriendships();
        }
    }

    @Override
    public void setNotificationsError() {
        getBinding().empty.setVisibility(android.view.View.VISIBLE);
    }

    @Override
    public void setFriendships(String[] data) {
        // Keys are array positions: data [a, b] sets key 0 to a and key 1 to b, overwriting any
        // earlier values for those keys.
        for (int i = 0; i < data.length; i++) {
            relations.put(i, data[i]);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void followSuccess() {
        isFollow = true;
        ToastUtils.showShort(getString(R.string.focus_user_success));
        // Fetches the relations again for the same ids so the followed row shows its new state.
        ApiGetFriendships();
    }

    @Override
    public void followError() {
        ToastUtils.showShort(getString(R.string.focus_user_error));
    }
}
