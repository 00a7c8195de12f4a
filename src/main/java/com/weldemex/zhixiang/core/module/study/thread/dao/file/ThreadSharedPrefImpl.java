/*
 * Keeps a per-user search history as a JSON list of strings in the "sp_thread" preferences. Each
 * method reads the list under the key from getSearchHistoryKey, parses it with GsonUtils, changes
 * it and writes the whole list back with apply(). apply() updates the in-memory preferences at
 * once and writes to disk later. Nothing is cached between calls, and the newest keyword sits at
 * index 0.
 */
package com.weldemex.zhixiang.core.module.study.thread.dao.file;

import android.content.SharedPreferences;

import com.blankj.utilcode.util.StringUtils;
import com.weldemex.zhixiang.commonlib.utils.GsonUtils;
import com.weldemex.zhixiang.commonlib.utils.SharedPrefsUtils;
import com.weldemex.zhixiang.core.bean.user.User;
import com.weldemex.zhixiang.core.module.user.dao.helper.ApiTokenUtils;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class ThreadSharedPrefImpl implements IThreadSharedPref {

    /**
     * Example: with ["b","a","c"] stored, createSearchHistory("a") gives ["a","b","c"], and
     * createSearchHistory("d") gives ["d","b","a","c"].
     */
    @Override
    public void createSearchHistory(String keyword) {
        SharedPreferences mSharedPreferences = SharedPrefsUtils.getInstance("sp_thread");
        List<String> mStrings = GsonUtils.parseJson(mSharedPreferences.getString(getSearchHistoryKey(), ""), new TypeToken<List<String>>() {
        });
        mStrings = mStrings != null ? mStrings : new ArrayList<>();
        // move an existing keyword to the front instead of duplicating it
        if (mStrings.contains(keyword)) {
            // The loop stops right after the removal, so iteration never continues over the list
            // it just changed. Only the first equal entry is removed.
            for (String searchKey : mStrings) {
                if (StringUtils.equals(searchKey, keyword)) {
                    mStrings.remove(searchKey);
                    break;
                }
            }
        }
        mStrings.add(0, keyword);
        SharedPreferences.Editor mEditor = mSharedPreferences.edit();
        mEditor.putString(getSearchHistoryKey(), GsonUtils.parseString(mStrings));
        mEditor.apply();
    }

    /**
     * When keyword is absent, the parsed list, or an empty one, is still written back unchanged.
     */
    @Override
    public void deleteSearchHistory(String keyword) {
        SharedPreferences mSharedPreferences = SharedPrefsUtils.getInstance("sp_thread");
        List<String> mStrings = GsonUtils.parseJson(mSharedPreferences.getString(getSearchHistoryKey(), ""), new TypeToken<List<String>>() {
        });
        mStrings = mStrings != null ? mStrings : new ArrayList<>();
        if (mStrings.contains(keyword)) {
            for (String searchKey : mStrings) {
                if (StringUtils.equals(searchKey, keyword)) {
                    mStrings.remove(searchKey);
                    break;
                }
            }
            SharedPreferences.Editor mEditor = mSharedPreferences.edit();
            mEditor.putString(getSearchHistoryKey(), GsonUtils.parseString(mStrings));
            mEditor.apply();
            return;
        }
        SharedPreferences.Editor mEditor = mSharedPreferences.edit();
        mEditor.putString(getSearchHistoryKey(), GsonUtils.parseString(mStrings));
        mEditor.apply();
    }

    @Override
    public void deleteSearchHistories() {
        SharedPreferences mSharedPreferences = SharedPrefsUtils.getInstance("sp_thread");
        SharedPreferences.Editor mEditor = mSharedPreferences.edit();
        // Only the current user's history key is removed; other keys in these preferences stay.
        mEditor.remove(getSearchHistoryKey());
        mEditor.apply();
    }

    @Override
    public List<String> getSearchHistoryList() {
        // Never returns null, and changes to the returned list are not persisted.
        SharedPreferences mSharedPreferences = SharedPrefsUtils.getInstance("sp_thread");
        List<String> mStrings = GsonUtils.parseJson(mSharedPreferences.getString(getSearchHistoryKey(), ""), new TypeToken<List<String>>() {
        });
        return mStrings != null ? mStrings : new ArrayList<>();
    }

    // search history is stored per logged-in user
    private String getSearchHistoryKey() {
        // A user with id 42 gets the key search_history_42. With no logged-in user, all calls
        // share one fallback key.
        User mLoginUser = ApiTokenUtils.getUserInfo();
        return mLoginUser != null ? "search_history_" + mLoginUser.id : "";
    }
}
