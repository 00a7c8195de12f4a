/*
 * Tracks and drives the migration of older download data for the current user. The constructor
 * takes the user id from a CacheDataMigrationHelper, which also checks for data and deletes it,
 * and a per-user status integer is kept in SharedPreferences. checkMigration reports whether data
 * still awaits migration. When none is left but the stored status still says DOING, it wipes both
 * the old and new sources and posts a MessageEvent. The Subscriber overloads run the same work
 * inside an Observable passed through RxUtils.switch2Main.
 */
package com.weldemex.zhixiang.core.ui.study.download.v2.cachedatamigration.helper;

import android.content.SharedPreferences;
import android.util.Log;

import com.weldemex.zhixiang.commonlib.utils.SharedPrefsUtils;
import com.weldemex.zhixiang.core.bean.event.MessageEvent;
import com.weldemex.zhixiang.core.module.study.coursecache.dao.helper.LessonDownloadHelper;
import com.weldemex.zhixiang.core.ui.app.WeldemexApp;
import com.weldemex.zhixiang.core.util.RxUtils;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Subscriber;

/**
 * 下载旧数据迁移管理类,控制具体流程
 */
public class CacheDataMigrationManager {

    private static final String TAG = "MigrationManager";

    private CacheDataMigrationHelper mCacheDataMigrationHelper;
    private int mUserId;

    /**
     * These are the values written by saveMigrationStatus; getMigrationStatus returns 0 when
     * nothing has been saved for the user.
     */
    public static final int STATUS_START = 1;
    public static final int STATUS_DOING = 2;
    public static final int STATUS_FINISH = 3;

    public CacheDataMigrationManager() {
        mCacheDataMigrationHelper = new CacheDataMigrationHelper();
        mUserId = mCacheDataMigrationHelper.mUserId;
    }

    public static void saveMigrationStatus(int states, int userId) {
        // The preferences name joins the app domain and the user id, so domain "a" and user 7 give
        // "a_7" and each user on each domain keeps a separate status.
        SharedPreferences sharedPreferences = SharedPrefsUtils.getInstance(WeldemexApp.app.domain + "_" + userId);
        sharedPreferences.edit().putInt("MigrationStatus", states).apply();
    }

    public static int getMigrationStatus(int userId) {
        SharedPreferences sharedPreferences = SharedPrefsUtils.getInstance(WeldemexApp.app.domain + "_" + userId);
        return sharedPreferences.getInt("MigrationStatus", 0);
    }

    /**
     * 检查是否有旧下载数据需要迁移
     *
     * @return 检查是否有数据需要迁移
     */
    public boolean checkMigration() {
        Log.d(TAG, "checkMigration: ");
        // A non-positive user id, or no support for new lesson downloads, means no migration is
        // attempted.
        if (mUserId <= 0 || !LessonDownloadHelper.isSupportNewLessonDownload()) {
            return false;
        }
        // The status only matters when no data remains: a migration left at DOING then has its
        // partial results discarded.
        int status = getMigrationStatus(mUserId);
        //当前用户有需要迁移的数据
        if (mCacheDataMigrationHelper.haveMigrationData()) {
            return true;
        } else if (status == STATUS_DOING) {
            //迁移未完成时清除原有下载数据
            clearSource(1);
        }
        return false;
    }

    public void checkMigration(Subscriber<Boolean> subscriber) {
        Observable.create((Observable.OnSubscribe<Boolean>) subscriber1 -> {
            subscriber1.onNext(checkMigration());
            subscriber1.onCompleted();
        }).compose(RxUtils.switch2Main()).subscribe(subscriber);
    }

    /**
     * 清除数据, 停止目前的旧下载
     */
    private void clearSource(int action) {
        mCacheDataMigrationHelper.clearNewSource();
        mCacheDataMigrationHelper.clearOldSource();
        // The action argument is the only difference between callers: checkMigration's cleanup
        // passes 1 and the Subscriber overload passes 2.
        MessageEvent messageEvent = new MessageEvent<>(action, 46);
        EventBus.getDefault().post(messageEvent);
    }

    public void clearSource(Subscriber subscriber) {
        Observable.create((Observable.OnSubscribe<Boolean>) subscriber1 -> {
            clearSource(2);
            subscriber1.onNext(true);
            subscriber1.onCompleted();
        }).compose(RxUtils.switch2Main()).subscribe(subscriber);
    }

}
