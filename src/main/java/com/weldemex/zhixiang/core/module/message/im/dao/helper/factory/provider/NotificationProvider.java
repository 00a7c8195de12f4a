/*
 * Posts and clears system notifications for chat and push messages on the IM channel from Const.
 * On Android 8 and later, createNotificationChannel must run before showNotification, because the
 * system doesn't show a notification posted to a channel that doesn't exist. Each instance keeps a
 * context, using the Utils application when given null, and looks up the NotificationManager on
 * every call.
 */
package com.weldemex.zhixiang.core.module.message.im.dao.helper.factory.provider;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.blankj.utilcode.util.Utils;
import com.weldemex.zhixiang.core.module.Const;

/**
 * System notifications for chat messages and pushes, on the Const.CHANNEL_IM_ID channel.
 */
public class NotificationProvider {
    private final Context mContext;

    public NotificationProvider(Context context) {
        mContext = context == null ? Utils.getApp() : context;
    }

    /**
     * Creates the IM channel (Android 8 and up).
     */
    public static void createNotificationChannel() {
        // Notification channels exist only from API 26, so earlier versions need none.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        NotificationChannel channel = new NotificationChannel(Const.CHANNEL_IM_ID, Const.CHANNEL_IM_NAME,
                NotificationManager.IMPORTANCE_DEFAULT);
        // Uses Utils.getApp because this method is static and has no instance context.
        NotificationManager manager = (NotificationManager) Utils.getApp().getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.createNotificationChannel(channel);
        }
    }

    /**
     * Shows title and content; a tap starts intent. The id replaces an earlier notification with the
     * same id.
     */
    public void showNotification(int id, String title, String content, Intent intent) {
        NotificationManager manager = getManager();
        if (manager == null) {
            return;
        }
        // The application's icon serves as the small icon, and setAutoCancel removes the
        // notification once it is tapped.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(mContext, Const.CHANNEL_IM_ID)
                .setSmallIcon(mContext.getApplicationInfo().icon)
                .setContentTitle(title)
                .setContentText(content)
                .setAutoCancel(true);
        if (intent != null) {
            // FLAG_UPDATE_CURRENT lets a later intent with the same id replace the pending one's
            // extras. FLAG_IMMUTABLE, added from API 23, is required on Android 12 and later.
            // Because id is also the request code, notifications with different ids keep separate
            // PendingIntents.
            int flags = PendingIntent.FLAG_UPDATE_CURRENT;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                flags |= PendingIntent.FLAG_IMMUTABLE;
            }
            builder.setContentIntent(PendingIntent.getActivity(mContext, id, intent, flags));
        }
        manager.notify(id, builder.build());
    }

    public void cancelAllNotification() {
        NotificationManager manager = getManager();
        if (manager != null) {
            // cancelAll removes every notification this app has posted, not only the IM ones.
            manager.cancelAll();
        }
    }

    private NotificationManager getManager() {
        return (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
