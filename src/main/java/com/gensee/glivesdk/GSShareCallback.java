package com.gensee.glivesdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

/**
 * Share actions of the live rooms, carried out by the host app (its share service).
 */
public interface GSShareCallback {
    void onShareWX(Context context);

    void onShareWXFriend(Context context);

    void onShareQQ(Context context);

    void onShareSinaWeiboByActivity(Context context, Object listener);

    void onShareWXImage(Activity activity, String imagePath);

    void onShareWXFriendImage(Activity activity, String imagePath);

    void onShareQQImage(Activity activity, String imagePath);

    void onShareSinaWeiboImage(Activity activity, Handler handler, String imagePath);
}
