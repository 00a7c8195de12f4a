/*
 * Lists every member's name from UserManager in a ListView and hands the tapped member to
 * MedalSendHolder. The adapter's names and the UserInfo objects in users are filled together in
 * the same order, so one list position indexes both. The list is rebuilt each time the holder is
 * shown and whenever an OnUserNotifyEvent arrives on RxBus.
 */
package com.gensee.glivesdk.holder.users;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.gensee.glivesdk.holder.BaseHolder;
import com.gensee.glivesdk.holder.medalpraise.medal.MedalSendHolder;
import com.gensee.glivesdk.holder.video.UserVideoHolder;
import com.gensee.glivesdk.rx.RxBus;
import com.gensee.glivesdk.rx.RxDisposableManager;
import com.gensee.glivesdk.rx.RxEvent;
import com.gensee.routine.UserInfo;
import com.gensee.user.UserManager;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * The host's member list (the members tab): everyone in the room, kept up to date as they come
 * and go; tapping a member awards them a medal.
 */
public class UsersHolder extends BaseHolder {

    private ListView lvUsers;
    private ArrayAdapter<String> adapter;
    /**
     * Kept in step with the adapter's names: row i of the ListView is users.get(i).
     */
    private final List<UserInfo> users = new ArrayList<>();
    private MedalSendHolder medalSendHolder;
    private UserVideoHolder userVideoHolder;

    public UsersHolder(View rootView, Object value) {
        super(rootView, value);
    }

    @Override
    protected void initComp(Object value) {
        lvUsers = new ListView(getContext());
        adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, new ArrayList<String>());
        lvUsers.setAdapter(adapter);
        lvUsers.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Ignores a tap whose position lies beyond the current list or that comes before a
                // medal holder is set.
                if (medalSendHolder != null && position < users.size()) {
                    medalSendHolder.sendMedal(users.get(position));
                }
            }
        });
        if (rootView instanceof ViewGroup) {
            ((ViewGroup) rootView).addView(lvUsers, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // Observed on the main thread because refresh changes the adapter, and ListView changes
        // must happen there.
        Disposable disposable = RxBus.getInstance().toObserverable(RxEvent.OnUserNotifyEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> refresh());
        // Handed to RxDisposableManager, which holds the subscription; this holder never disposes
        // it itself.
        RxDisposableManager.getIns().addDisposable(disposable);
    }

    @Override
    protected void initData(Object value) {
    }

    public void setMedalSendHolder(MedalSendHolder medalSendHolder) {
        this.medalSendHolder = medalSendHolder;
    }

    public void setUserVideoHolder(UserVideoHolder userVideoHolder) {
        this.userVideoHolder = userVideoHolder;
    }

    @Override
    public void show(boolean isShow) {
        super.show(isShow);
        if (isShow) {
            refresh();
        }
    }

    private void refresh() {
        // Both are cleared together so that positions stay matched; each adapter change updates
        // the ListView, since ArrayAdapter notifies on change by default.
        users.clear();
        adapter.clear();
        List<UserInfo> list = UserManager.getIns().getUserList();
        // A null list from UserManager leaves the list empty.
        if (list != null) {
            for (UserInfo user : list) {
                users.add(user);
                adapter.add(user.getName());
            }
        }
    }
}
