/*
 * Shows download notifications of two kinds: course downloads, each under its own id with a cached
 * builder, and the app APK update, which always uses one fixed id. For a course,
 * createNotification must run first to cache the builder and its tap target, and showNotification
 * then updates that builder until it reaches 100% and drops it. The APK methods build a fresh
 * builder on every call and replace each other under NOTIFYID_APK, going from progress to either a
 * finished notification with an install action or a failure notification.
 * createNotificationChannel registers the channel that builders use on Android O and later.
 */
package com.weldemex.zhixiang.core.ui.app.helper;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.SparseArray;

import androidx.core.app.NotificationCompat;

import com.weldemex.zhixiang.commonlib.utils.Utils;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.module.Const;
import com.weldemex.zhixiang.core.module.study.coursecache.dao.helper.LessonDownloadHelper;
import com.weldemex.zhixiang.core.ui.app.WeldemexApp;
import com.weldemex.zhixiang.core.ui.study.download.v1.DownloadManagerActivity;
import com.weldemex.zhixiang.core.ui.study.download.v2.CourseCacheManagerActivity;
import com.weldemex.zhixiang.core.util.FileUtils;

import java.io.File;

public class NotificationDownloadUtils {

    private NotificationDownloadUtils() {
    }

    /**
     * Course notification builders keyed by notification id; createNotification adds entries, and
     * completion or cancelById removes them.
     */
    private static SparseArray<NotificationCompat.Builder> notificationDownList = new SparseArray<>();

    /**
     * The channel must be registered before builders from getProgressNotification can show
     * anything on Android O and later; low importance means the notifications make no sound.
     */
    public static void createNotificationChannel() {
        NotificationManager notificationManager = (NotificationManager) Utils.getApp().getSystemService(Context.NOTIFICATION_SERVICE);
        String channelName = Const.CHANNEL_DOWNLOAD_NAME;
        int importance = NotificationManager.IMPORTANCE_LOW;
        NotificationChannel notificationChannel = new NotificationChannel(Const.CHANNEL_DOWNLOAD_ID, channelName, importance);
        notificationChannel.setShowBadge(true);
        notificationChannel.enableVibration(true);
        notificationChannel.enableLights(true);

        notificationManager.createNotificationChannel(notificationChannel);
    }

    /**
     * Dropping the cached builder makes any later showNotification for this id return early, and
     * the visible notification is removed too.
     */
    public static void cancelById(int nid) {
        notificationDownList.remove(nid);
        NotificationManager notificationManager = (NotificationManager) WeldemexApp.app.
                getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(nid);
    }

    private static NotificationCompat.Builder getProgressNotification(Context context) {
        NotificationCompat.Builder builder;
        // From Android O the builder must name a channel; older versions use a priority instead,
        // set low to match the channel's importance.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder = new NotificationCompat.Builder(context.getApplicationContext(), Const.CHANNEL_DOWNLOAD_ID);
        } else {
            builder = new NotificationCompat.Builder(context.getApplicationContext());
            //兼容8.0
            builder.setPriority(Notification.PRIORITY_LOW);
        }
        return builder;
    }

    private static void setNotify(int nid, NotificationCompat.Builder builder) {
        NotificationManager notificationManager = (NotificationManager) WeldemexApp.app.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(nid, builder.build());
    }

    /**
     * Fixed id shared by all APK notifications, so each post replaces the last one; it is also the
     * request code of the install PendingIntent.
     */
    private static int NOTIFYID_APK = 99999;

    public static void createNotification(Context mContext, int courseId, int nid) {
        NotificationCompat.Builder builder = getProgressNotification(mContext);

        notificationDownList.put(nid, builder);
        Intent resultIntent;
        // The tap target depends on whether the new lesson download is supported: the v1 activity
        // gets the extra "courseId" and the v2 activity gets "COURSE_ID".
        if (!LessonDownloadHelper.isSupportNewLessonDownload()) {
            resultIntent = new Intent(mContext, DownloadManagerActivity.class);
            resultIntent.putExtra("courseId", courseId);
        } else {
            resultIntent = new Intent(mContext, CourseCacheManagerActivity.class);
            resultIntent.putExtra("COURSE_ID", courseId);
        }
        // If the activity is already in the task, the ones above it are cleared and it receives
        // the intent instead of a new copy being started.
        resultIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Using nid as the request code keeps each course's PendingIntent separate, and
        // FLAG_UPDATE_CURRENT refreshes its extras on reuse.
        PendingIntent resultPendingIntent = PendingIntent.getActivity(
                mContext,
                nid,
                resultIntent,
                PendingIntent.FLAG_UPDATE_CURRENT
        );

        builder.setContentIntent(resultPendingIntent);
        builder.setWhen(System.currentTimeMillis());
        builder.setSmallIcon(R.drawable.notification_download_icon);
        builder.setAutoCancel(true);
    }


    public static void showNotification(Context context, int nid, String title, int max, int progress) {
        // Ignored unless createNotification ran for this nid and the course has not reached 100%
        // yet.
        if (notificationDownList == null || notificationDownList.get(nid) == null) {
            return;
        }
        NotificationCompat.Builder builder = notificationDownList.get(nid);

        // For progress 50 of max 200, step is 0.25, giving the text "25%" and a bar of 50/200;
        // when progress equals max, step is 1 and the builder is removed after the finished state
        // is set. If progress exceeds max, neither branch runs and the builder is posted again
        // unchanged.
        float step = (float) progress / max;
        if (step == 1) {
            builder.setOngoing(false);
            builder.setTicker("下载完成");
            builder.setContentTitle(title);
            builder.setContentText("下载完成");
            builder.setProgress(1, 1, false);
            notificationDownList.remove(nid);
        } else if (step < 1) {
            builder.setOngoing(true);
            builder.setTicker("正在下载");
            builder.setContentTitle(title);
            builder.setContentText((int) (step * 100) + "%");
            builder.setProgress(max, progress, false);
        }
        // Repeated updates to the same id then don't alert the user again.
        builder.setOnlyAlertOnce(true);
        setNotify(nid, builder);
    }

    /**
     * Builds a fresh builder on each call; progress is a 0–100 percentage from the download
     * listener, and posting under the shared id replaces the previous notification.
     */
    public static void showApkNotification(String title, int progress) {
        NotificationCompat.Builder builder = NotificationDownloadUtils.getProgressNotification(WeldemexApp.app);
        builder.setContentText("正在下载");
        builder.setProgress(100, progress, false);
        builder.setContentTitle(title);
        builder.setSmallIcon(R.drawable.notification_download_icon);
        NotificationDownloadUtils.setNotify(NotificationDownloadUtils.NOTIFYID_APK, builder);
    }

    public static void showApkNotificationFinish(String title, File imagePath) {
        NotificationCompat.Builder builder = NotificationDownloadUtils.getProgressNotification(WeldemexApp.app);
        // Cancels the progress notification first; the finished one is then posted under the same
        // id.
        NotificationDownloadUtils.cancelById(NotificationDownloadUtils.NOTIFYID_APK);
        //点击安装PendingIntent
        Intent resultIntent = new Intent();
        // ACTION_VIEW with the APK MIME type hands the file to the package installer when tapped;
        // NEW_TASK is needed because it starts from the application context.
        resultIntent.setAction(Intent.ACTION_VIEW);
        resultIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri = FileUtils.getUriFromFile(imagePath);
        resultIntent.setDataAndType(uri, "application/vnd.android.package-archive");
        // On Android N and later, FileUtils grants permission on the URI so the receiving app can
        // read it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            FileUtils.grantUriPermission(WeldemexApp.app, resultIntent, uri);
        }
        PendingIntent piContent = PendingIntent.getActivity(WeldemexApp.app, NotificationDownloadUtils.NOTIFYID_APK, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        builder.setContentIntent(piContent);
        builder.setContentText("下载完成，点击安装");
        builder.setContentTitle(title);
        builder.setSmallIcon(R.drawable.notification_download_icon);
        NotificationDownloadUtils.setNotify(NotificationDownloadUtils.NOTIFYID_APK, builder);

    }

    public static void showApkNotificationError(String title) {
        NotificationCompat.Builder builder = NotificationDownloadUtils.getProgressNotification(WeldemexApp.app);
        // Cancels the progress notification, then posts the failure text under the same id with no
        // tap action.
        NotificationDownloadUtils.cancelById(NotificationDownloadUtils.NOTIFYID_APK);
        builder.setContentText("下载失败");
        builder.setContentTitle(title);
        builder.setSmallIcon(R.drawable.notification_download_icon);
        NotificationDownloadUtils.setNotify(NotificationDownloadUtils.NOTIFYID_APK, builder);

    }

}
