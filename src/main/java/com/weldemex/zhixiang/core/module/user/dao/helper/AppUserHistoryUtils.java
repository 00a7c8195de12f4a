/*
 * Keeps a per-domain list of users who have logged in, most recent first, in the
 * "user_login_history" preferences file under the key given to the constructor. The constructor
 * loads the stored JSON into an in-memory LinkedHashMap keyed by user id. save rebuilds that map
 * with the given user at the front and writes the whole map back, while the getters read only the
 * in-memory copy.
 */
package com.weldemex.zhixiang.core.module.user.dao.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.weldemex.zhixiang.commonlib.utils.GsonUtils;
import com.weldemex.zhixiang.core.bean.user.User;
import com.weldemex.zhixiang.core.ui.app.WeldemexApp;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AppUserHistoryUtils {
    private Context mContext;
    private String mKey;
    private final static String XML_NAME = "user_login_history";
    private LinkedHashMap<Integer, User> mUsers;

    public AppUserHistoryUtils(String domainKey) {
        this.mContext = WeldemexApp.app;
        this.mKey = domainKey;
        init();
    }

    /**
     * Puts the user at the head of the order. With a stored order of {5, 7}, saving user 7 removes
     * it and then copies the rest into a new map, giving {7, 5}. A new user 9 would give {9, 7,
     * 5}, and a repeated id replaces its older entry.
     */
    public void save(User user) {
        if (mUsers.get(user.id) != null) {
            mUsers.remove(user.id);
        }
        LinkedHashMap<Integer, User> users = new LinkedHashMap<>(mUsers.size() + 1);
        users.put(user.id, user);
        for (Map.Entry<Integer, User> entry : mUsers.entrySet()) {
            users.put(entry.getKey(), entry.getValue());
        }
        mUsers = users;
        SharedPreferences preferences = mContext.getSharedPreferences(XML_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = preferences.edit();
        edit.remove(mKey);
        edit.putString(mKey, GsonUtils.parseString(users));
        edit.apply();
    }

    /**
     * Returns the head entry, which is the most recently saved user, or null when the history is
     * empty.
     */
    public User getFirstUser() {
        Set<Map.Entry<Integer, User>> entries = mUsers.entrySet();
        for (Map.Entry<Integer, User> entry : entries) {
            return entry.getValue();
        }
        return null;
    }

    public List<User> getUsers() {
        List<User> users = new ArrayList<>(mUsers.size());
        for (Map.Entry<Integer, User> entry : mUsers.entrySet()) {
            users.add(entry.getValue());
        }
        return users;
    }

    private void init() {
        SharedPreferences preferences = mContext.getSharedPreferences(XML_NAME, Context.MODE_PRIVATE);
        String userByDomain = preferences.getString(mKey, "");
        if (TextUtils.isEmpty(userByDomain)) {
            mUsers = new LinkedHashMap<>();
        } else {
            mUsers = GsonUtils.parseJson(userByDomain, new TypeToken<LinkedHashMap<Integer, User>>() {
            });
        }
    }

}
