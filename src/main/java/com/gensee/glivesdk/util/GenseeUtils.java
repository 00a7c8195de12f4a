/*
 * Static helpers for the live-class screens: time and text formatting, soft keyboard and
 * full-screen control, device and screen checks, camera preview size choice, image and file
 * storage, and diagnostic log upload. Most methods stand alone. The log upload path starts from
 * autoSendCrashLog, selfSendLog or directSendLog and runs on a new thread. That thread calls
 * preSendLog, then a report call, then endSendLog; the two bracket methods post a progress dialog
 * and a result toast to the activity only for uploads the user started. Session details such as
 * class name, share address and user ids are read from two preference stores.
 */
package com.gensee.glivesdk.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.content.ClipData;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;
import android.os.StatFs;
import android.provider.MediaStore;
import android.telephony.TelephonyManager;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.core.content.FileProvider;

import com.gensee.chat.gif.SpanResource;
import com.gensee.common.RTSharedPref;
import com.gensee.common.ServiceType;
import com.gensee.glivesdk.app.GLiveSharePreferences;
import com.gensee.glivesdk.core.RTLive;
import com.gensee.glivesdk.glive.BaseActivity;
import com.gensee.glivesdk.glive.WebVoteActivity;
import com.gensee.glivesdk.glivesdk.R;
import com.gensee.net.AbsHandler;
import com.gensee.room.RTRoom;
import com.gensee.routine.UserInfo;
import com.gensee.rtlib.ChatResourceEx;
import com.gensee.user.UserManager;
import com.gensee.utils.GenseeLog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 类描述:工具类
 */

public class GenseeUtils {
    private static  final String TAG = "GenseeUtils";
    private static int sDecorViewDelta;

    /**
     * Formats epoch milliseconds with the given pattern, falling back to a full date-time pattern
     * when format is null or empty. A null region keeps the device time zone; otherwise the id
     * goes to TimeZone.getTimeZone, which gives GMT for ids it does not recognise. Pattern symbols
     * are read in the default locale.
     */
    public static String timeStamp2Date(long millis, String format, String region) {
        if (format == null || format.isEmpty()) {
            format = "yyyy-MM-dd HH:mm:ss";
        }
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        if (region != null) {
            sdf.setTimeZone(TimeZone.getTimeZone(region));
        }
        sdf.format(new Date(millis));
        return sdf.format(new Date(millis));
    }

    /**
     * Caps a nickname at 12 characters plus "...", so a 15-character name keeps its first 12
     * characters and gains the ellipsis. Null and names of 12 or fewer characters are returned
     * unchanged.
     */
    public static String filterNickName(String userName) {
        if (userName != null && userName.length() > 12) {
            userName = userName.substring(0, 12) + "...";
        }
        return userName;
    }

    /**
     * Same truncation as filterNickName with a 7-character limit, so an 8-character name becomes 7
     * characters plus "...".
     */
    public static String filterMedalPraiseNickName(String userName) {
        if (userName != null && userName.length() > 7) {
            userName = userName.substring(0, 7) + "...";
        }
        return userName;
    }

    /**
     * Makes the view focusable and focused, then asks the input method to show the keyboard. If
     * the result says the keyboard stayed or became hidden, the receiver toggles it. A forced
     * toggle is also sent right after the request, whatever the result. The service comes from
     * getActivityFromView, so the view must sit inside an Activity context.
     */
    public static void showSoftInput(final View view, int flags) {
        final InputMethodManager imm = (InputMethodManager) getActivityFromView(view)
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) return;
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        // new Handler() binds to the calling thread's Looper, so this must be called on a thread
        // that has one, normally the main thread.
        ResultReceiver resultReceiver = new ResultReceiver(new Handler()) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                if (resultCode == InputMethodManager.RESULT_UNCHANGED_HIDDEN
                        || resultCode == InputMethodManager.RESULT_HIDDEN) {
                    toggleSoftInput(imm);
                }
            }
        };
        imm.showSoftInput(view, flags, resultReceiver);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    /**
     * Flips the keyboard between shown and hidden with no flags; a null manager is ignored.
     */
    public static void toggleSoftInput(InputMethodManager imm) {

        if (imm == null) return;
        imm.toggleSoftInput(0, 0);

    }

    /**
     * Hides the keyboard for whichever view has focus in the activity. The context must be an
     * Activity, and nothing happens when no view holds focus.
     */
    public static void hideSoftInputmethod(Context context) {

        Activity activity = (Activity) context;
        if (activity.getCurrentFocus() != null) {
            ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(activity
                    .getCurrentFocus().getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Hides the keyboard using the view's window token and reports the outcome to the given
     * receiver. The service is looked up through the view's host activity.
     */
    public static void hideSoftInputmethod(View view, ResultReceiver resultReceiver) {
        InputMethodManager inputManager = (InputMethodManager) getActivityFromView(view)
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(view.getApplicationWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS, resultReceiver);
    }

    /**
     * Sets FLAG_FULLSCREEN in the window attributes and adds FLAG_LAYOUT_NO_LIMITS so content can
     * extend under the system bars; false clears both flags. The context must be an Activity. Same
     * body as full(boolean, Activity) with the arguments in the other order.
     */
    public static void full(Context mcontext, boolean enable) {
        Activity activity = (Activity) mcontext;
        if (enable) {
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            // The attributes are changed on a copy and written back with setAttributes; the window
            // only applies the new flag once they are written back.
            lp.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            activity.getWindow().setAttributes(lp);
            activity.getWindow().addFlags(
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        } else {
            WindowManager.LayoutParams attr = activity.getWindow().getAttributes();
            attr.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            activity.getWindow().setAttributes(attr);
            activity
                    .getWindow()
                    .clearFlags(
                            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
    }


    /**
     * Returns the installed versionName, or the fixed fallback string when the package lookup
     * throws.
     */
    public static String getVersionName(Context context) {
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packInfo = null;
        String version = "2.x";
        try {
            packInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            version = packInfo.versionName;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return version;
    }

    /**
     * Returns the application's display label, or an empty string when context is null.
     */
    public static String getAppName(Context context) {
        String appName = "";

        if (context != null) {
            PackageManager pm = context.getPackageManager();
            appName = context.getApplicationInfo().loadLabel(pm).toString();
        }
        return appName;
    }


    /**
     * Joins name and version with no separator: a label "X" and version "3.1" give "X3.1". The
     * fixed defaults are used only when context is null.
     */
    public static String getAppNameAndVersion(Context context) {
        String appname = "GLive";
        String version = "2.x";

        if (context != null) {
            appname = getAppName(context);
            version = getVersionName(context);
        }

        return appname + version;
    }

    /**
     * Looks up this package's ApplicationInfo through the application context and returns its
     * icon; synchronized on the class. A NameNotFoundException from the lookup is swallowed.
     */
    public synchronized static Drawable getAppIcon(Context context) {
        ApplicationInfo applicationInfo = null;
        PackageManager pm = null;
        try {
            Context applicationContext = context.getApplicationContext();
            pm = applicationContext.getPackageManager();
            String pkgName = context.getPackageName();
            applicationInfo = pm.getApplicationInfo(pkgName, 0);
        } catch (PackageManager.NameNotFoundException e) {
        }
        return pm.getApplicationIcon(applicationInfo);
    }

    /**
     * Picks a camera size whose short-to-long side ratio is within 0.05 of width/height and whose
     * long side is nearest to height, so width is compared as the short side and height as the
     * long side. Example, target 720 by 1280 (ratio 0.5625): 1920x1080 normalises to 0.5625 and
     * passes with distance 640, while 640x480 gives 0.75 and is skipped. If no size passes the
     * ratio test, the second loop ignores ratio and takes the long side nearest height. A null
     * list returns null, and so does an empty list.
     */
    public static Camera.Size getOptimalPreviewSize(List<Camera.Size> sizes, int width,
                                             int height) {
        final double ASPECT_TOLERANCE = 0.05;
        if (sizes == null)
            return null;

        Camera.Size optimalSize = null;
        double minDiffH = Double.MAX_VALUE;

        double targetRatio = (double) width / height;
        for (Camera.Size size : sizes) {

            // w 为短边，h 为长边
            int w = size.width > size.height ? size.height : size.width;
            int h = size.width > size.height ? size.width : size.height;

            double ratio = (double) w / h;
            // The check is an absolute difference of 0.05 between ratios, not a percentage.
            if (Math.abs(ratio - targetRatio) > ASPECT_TOLERANCE)
                continue;
            // Strict less-than keeps the earlier size when two sizes are equally close.
            if (Math.abs(h - height) < minDiffH) {
                optimalSize = size;
                minDiffH = Math.abs(h - height);
            }
        }

        if (optimalSize == null) {
            minDiffH = Double.MAX_VALUE;

            for (Camera.Size size : sizes) {
                int h = size.width > size.height ? size.width : size.height;
                if (Math.abs(h - height) < minDiffH) {
                    optimalSize = size;
                    minDiffH = Math.abs(h - height);
                }
            }
        }
        return optimalSize;
    }


    /**
     * Sends shareUrl as EXTRA_TEXT of a plain-text ACTION_SEND through the system chooser, with
     * title as the chooser heading.
     */
    public static void share(Activity activity, String shareUrl, String title) {

        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareUrl);
        shareIntent.setType("text/plain");

        //设置分享列表的标题，并且每次都显示分享列表
        activity.startActivity(Intent.createChooser(shareIntent, title));
    }

    /**
     * Formats a duration in seconds as HH:MM:SS without wrapping hours at 24: 3725 gives 01:02:05,
     * and 90000 gives 25:00:00. A fixed locale is passed so the digits do not depend on the device
     * locale.
     */
    public static String getTimeHHMMSS(int durTimes) {
        int hour = durTimes / 3600;
        int min = durTimes / 60 % 60;
        int sec = durTimes % 60;
        return String.format(Locale.CHINESE, "%02d:%02d:%02d", hour, min, sec);
    }

    /**
     * Same window flag toggling as full(Context, boolean), taking the Activity directly.
     */
    public static void full(boolean enable, Activity activity) {

        if (enable) {
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            lp.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            activity.getWindow().setAttributes(lp);
            activity.getWindow().addFlags(
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        } else {
            WindowManager.LayoutParams attr = activity.getWindow().getAttributes();
            attr.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            activity.getWindow().setAttributes(attr);
            activity
                    .getWindow()
                    .clearFlags(
                            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
    }
    /**
     * Delegates the connectivity check to AbsHandler.isNetConneced.
     */
    public static boolean isNetEnable(Context context) {
        return AbsHandler.isNetConneced(context);
    }

    /**
     * Uses needUpLoad false, so for automatic uploads the stack wording depends only on whether a
     * zipped stack file exists.
     */
    public static String getLogDesc(Context context, boolean isAuto) {
        return getLogDesc(context, isAuto, false);
    }

    /**
     * Prefixes app name and version with "Android" and adds a mode phrase. User uploads end in
     * "upload by user". Automatic ones end in "stack log auto upload" when needUpLoad is set or a
     * zipped stack file exists, and in "auto upload" otherwise. Example: isAuto true with no stack
     * file gives "Android <name><version> auto upload".
     */
    public static String getLogDesc(Context context, boolean isAuto, boolean needUpLoad) {
        String logDesc = getAppNameAndVersion(context);

        if (isAuto) {
            if (needUpLoad || GenseeLog.containsZipStackFile()) {
                logDesc = String.format("Android %s stack log auto upload", logDesc);
            } else {
                logDesc = String.format("Android %s auto upload", logDesc);
            }
        } else {
            logDesc = String.format("Android %s upload by user", logDesc);
        }

        return logDesc;
    }

    /**
     * For uploads the user started, shows the progress dialog on the UI thread; context is cast to
     * BaseActivity inside the runnable, so it must be one. Automatic uploads show nothing.
     */
    private static void preSendLog(final Context context, final boolean isAuto) {
        if (!isAuto) {
            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ((BaseActivity) context).showProgressDialog(R.string.gl_diagnosis_ing);
                }
            });
        }
    }

    /**
     * For uploads the user started, dismisses the dialog and shows a toast on the UI thread. The
     * REPORT_NO_FILE reply gets its own no-file message. Otherwise the upload counts as a success
     * if the reply contains an ok result tag or ".zip", and as a failure for anything else,
     * including null.
     */
    private static void endSendLog(final Context context, final boolean isAuto, final String reportRet) {
        if (!isAuto) {
            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ((BaseActivity) context).dismissProgressDialog();

                    // Tested before the success check so the no-file case keeps its own text and
                    // icon.
                    if (reportRet != null && reportRet.equals("REPORT_NO_FILE")) {
                        GenseeToast.showToast(
                                context,
                                "    " + context.getString(R.string.gl_diagnosis_fail_nofile)
                                        + "    ", true, R.drawable.warming_bg, R.drawable.diagnose_failure);
                        return;
                    }

                    boolean isSuccess = reportRet != null
                            && (reportRet.contains("<result>ok</result>") || reportRet.contains(".zip"));

                    GenseeToast.showToast(
                            context,
                            context.getString(isSuccess ? R.string.gl_diagnosis_end
                                    : R.string.gl_diagnosis_fail), true,
                            R.drawable.warming_bg,
                            isSuccess ? R.drawable.diagnose_ok : R.drawable.diagnose_failure);
                }
            });
        }
    }

    /**
     * Sends an automatic report only when a stack file exists, and returns early otherwise,
     * leaving the stored values untouched. The site, class and user values are read from the app
     * preference store. After the upload thread starts, the current values from RTSharedPref are
     * copied into that store, so they are the ones the next crash report reads. The upload runs on
     * its own thread, so the copy can finish before the report does.
     */
    public static void autoSendCrashLog(Context context) {
        if (!GenseeLog.containsStackFile()) {
            return;
        }
        int siteId = GLiveSharePreferences.getIns().getInt("site.id", 0);
        String classId = GLiveSharePreferences.getIns().getString("training.class.id", "");
        String userId = GLiveSharePreferences.getIns().getString("training.user.my.id", "");
        String userName = GLiveSharePreferences.getIns().getString("training.user.my.name", "");
        // A site id of zero or less becomes an empty string; 42 becomes "42".
        sendLog(context, true, siteId <= 0 ? "" : "" + siteId, classId, userId, userName);

        GLiveSharePreferences.getIns().putInt("site.id", RTSharedPref.getIns().getInt("site.id", 0));
        GLiveSharePreferences.getIns().putString("training.class.id", RTSharedPref.getIns().getString("training.class.id", ""));
        GLiveSharePreferences.getIns().putString("training.user.my.id", RTSharedPref.getIns().getString("training.user.my.id", ""));
        GLiveSharePreferences.getIns().putString("training.user.my.name", RTSharedPref.getIns().getString("training.user.my.name", ""));

    }
    /**
     * Upload started by the user, reading the current values from RTSharedPref. The progress
     * dialog and result toast follow, so context must be a BaseActivity.
     */
    public static void selfSendLog(Context context) {
        int siteId = RTSharedPref.getIns().getInt("site.id", 0);
        String classId = RTSharedPref.getIns().getString("training.class.id", "");
        String userId = RTSharedPref.getIns().getString("training.user.my.id", "");
        String userName = RTSharedPref.getIns().getString("training.user.my.name", "");
        sendLog(context, false, siteId <= 0 ? "" : "" + siteId, classId, userId, userName);
    }
    /**
     * Flushes buffered log output on the caller's thread, then uploads on a new thread through the
     * logger's reportDiagonse for the WEBCAST service type, passing !isAuto as its last flag.
     * Dialog and toast handling match sendLog.
     */
    public static void directSendLog(final Context context, final boolean isAuto) {
        GenseeLog.flush();
        new Thread(new Runnable() {
            @Override
            public void run() {
                preSendLog(context, isAuto);

                String reportRet = null;

                String logDesc = getLogDesc(context, isAuto);
                if (logDesc != null) {
                    reportRet = GenseeLog.reportDiagonse(context, logDesc, ServiceType.WEBCAST, !isAuto);
                }

                endSendLog(context, isAuto, reportRet);
            }
        }).start();
    }

    /**
     * Runs the upload on a new thread through the room's reportDiagonse, between preSendLog and
     * endSendLog. isAuto picks the description wording and is passed both as is and negated to the
     * report call.
     */
    public static void sendLog(final Context context, final boolean isAuto, final String siteId, final String classId,
                               final String loginId, final String loginName) {
        new Thread(new Runnable() {
            public void run() {
                preSendLog(context, isAuto);

                String reportRet = null;

                String logDesc = getLogDesc(context, isAuto);
                if (logDesc != null) {
                    reportRet = RTRoom.getIns().reportDiagonse(logDesc, isAuto, !isAuto);
                }

                endSendLog(context, isAuto, reportRet);
            }
        }).start();
    }

    /**
     * 获得 标题
     * 就是 课程的名字
     *
     * @return
     */
    public static String getTitle() {
        // The class name in RTSharedPref wins; only an exactly empty value falls back to the
        // subject in the app preferences.
        String name = RTSharedPref.getIns().getString("training.class.name", "");
        if (!"".equals(name))
            return name;
        else
            return GLiveSharePreferences.getIns().getSubject();
    }

    /**
     * 获得 老师的名字
     *
     * @return 就是 老师的名字
     */
    public static String getPresenterName() {
        // Returns the name of the first non-null user marked as presenter, in list order, or an
        // empty string when there is none. The list from UserManager is used as is and must not be
        // null.
        List<UserInfo> userList = UserManager.getIns().getUserList();
        for (int i = 0; i < userList.size(); i++) {
            UserInfo userInfo = userList.get(i);
            if (null != userInfo && userInfo.isPresenter()) {
                return userInfo.getName();
            }
        }
        return "";
    }

    public static String getUrl() {
        // The stored share address wins; only an exactly empty value falls back to the web-player
        // preview URL, which itself defaults to an empty string.
        String url = GLiveSharePreferences.getIns().getShareAddr();
        if (!"".equals(url)) {
            return url;
        } else {
            return RTSharedPref.getIns().getString("url.for.preview.of.webplayer", "");
        }
    }


    /**
     * @param context
     * @param permName 权限名称, 如android.Manifest.permission.WRITE_EXTERNAL_STORAGE
     * @return
     */
    public static boolean checkPackagePermission(Context context, String permName) {
        // Any result other than PERMISSION_GRANTED, including for an unknown permission name,
        // gives false.
        PackageManager pm = context.getPackageManager();
        return pm.checkPermission(permName, context.getPackageName()) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Sizes a ListView to show at most total rows. It measures each of the first total rows and
     * adds one divider between each pair. Example: five 40 px rows, total 3 and a 2 px divider
     * give 3*40 + 2*2 = 124. When no rows are counted, the divider term becomes minus one divider
     * height. A list without an adapter is left unchanged.
     */
    public static void setListViewHeightBasedOnChildren(ListView listView, int total) {
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        int totalHeight = 0;
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) {
            if (i >= total) break;
            View listItem = listAdapter.getView(i, null, listView);
            if (listItem != null) {
                // measure(0, 0) passes UNSPECIFIED for both sides, so each row reports its natural
                // height, ignoring the list's width.
                listItem.measure(0, 0);
                totalHeight += listItem.getMeasuredHeight();
            }
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight
                + (listView.getDividerHeight() * (listAdapter.getCount() > total ? total - 1 : listAdapter.getCount() - 1));
        listView.setLayoutParams(params);
    }

    /**
     * 判断是否横屏
     *
     * @param ctx
     * @return
     */
    public static boolean isLandscape(Context ctx) {
        return ctx.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * 获取录视频的相关配置，用于设置相机参数
     */
    public static int getVideoCaptureOrientation(int currentOrientation) {
        // The stored uncrop flag matters only in portrait. Any other orientation value, including
        // undefined, maps to ORIENTATION_LANDSCAPE.
        boolean isVideoCaptureSquare = GLiveSharePreferences.getIns().getBoolean("orientation.portrait.uncrop");
        int videoCaptureOrientation;

        if (currentOrientation == Configuration.ORIENTATION_PORTRAIT) {
            // 10 为竖屏不裁剪的采集方向
            videoCaptureOrientation = !isVideoCaptureSquare ? Configuration.ORIENTATION_PORTRAIT
                    : 10;
        } else {
            videoCaptureOrientation = Configuration.ORIENTATION_LANDSCAPE;
        }
        return videoCaptureOrientation;
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating: 10 dp at density 2.75 is 27.5 +
     * 0.5, giving 28 px. Negative values truncate toward zero instead.
     */
    public static int dp2px(Context context, float dpVal) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (scale * dpVal + 0.5f);
    }

    /**
     * Inverse of dp2px with the same rounding: 28 px at density 2.75 is about 10.18 + 0.5,
     * truncated to 10 dp.
     */
    public static int px2dp(Context context, float pxVal) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxVal / scale + 0.5f);
    }

    public static String formatTitleLength(String str) {
        // Titles get a limit of 10 wide characters, that is 20 width units in formatText.
        return formatText(str, 10);
    }

    public static String formatUserNameLength(String userName) {
        // User names get a limit of 12 wide characters, that is 24 width units.
        return formatText(userName, 12);
    }

    /**
     * Truncates by display width. Each ideograph counts 2 and every other UTF-16 unit counts 1,
     * against a budget of maxLen*2. The first character that pushes the count past the budget is
     * cut off together with everything after it, and "..." is appended. Example with maxLen 3
     * (budget 6): "abcd中文" counts 1, 2, 3, 4, 6, 8, so the result is "abcd中...". Null or empty
     * input, or maxLen below 1, returns null.
     */
    public static String formatText(String str, int maxLen) {
        if (TextUtils.isEmpty(str) || maxLen < 1) {
            return null;
        }

        // Matches one character from the basic CJK unified ideograph range.
        Pattern pattern = Pattern.compile("[\u4E00-\u9FA5]");
        String tmp;
        int len = 0;
        for (int i = 0; i < str.length(); i++) {
            tmp = str.substring(i, i + 1);
            if (pattern.matcher(tmp).matches()) {
                len = len + 2;
            } else {
                len++;
            }

            if (len > maxLen * 2) {
                str = str.substring(0, i) + "...";
                break;
            }
        }

        return str;
    }

    /**
     * 从asset路径下读取对应文件转化成Bitmap对象
     *
     * @param fileName 资源文件名称
     */
    public static Bitmap getImageFromAssetsFile(Context context, String fileName) {
        // Decodes an asset into a Bitmap. Returns null when the asset cannot be opened, and also
        // when BitmapFactory cannot decode the stream.
        Bitmap image = null;
        AssetManager am = context.getResources().getAssets();
        try {
            InputStream is = am.open(fileName);
            image = BitmapFactory.decodeStream(is);
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return image;
    }

    /**
     * Base name, without extension, of the share image kept under the app's external files folder.
     */
    public static final String GENSEE_SHARE_IMG_NAME = "gensee_share_img";

    /**
     * Builds the path shareData/<GENSEE_SHARE_IMG_NAME>.png under the app's external files folder
     * and creates the folder if it is missing. The path is the same on every call, and the image
     * file itself is not created here.
     */
    public static String getShareImgPath(Context context) {
        String folderPath = context.getExternalFilesDir(null) + File.separator + "shareData";
        File folder = new File(folderPath);
        if (!folder.exists())
            folder.mkdirs();
        String imgPath = folderPath + File.separator + GENSEE_SHARE_IMG_NAME + ".png";
        GenseeLog.i("getShareImgPath imgPath:" + imgPath);

        return imgPath;
    }

    /**
     * 保存Bitmap 到系统相册
     *
     * @param bitmap
     * @return 图片的Uri字符串
     */
    public static String saveToPublicPictures(Context context, Bitmap bitmap) {
        // Inserts the bitmap into the shared image store, titled with the current time in the
        // yyyy-MM-dd HH-mm-ss pattern plus ".png". Returns the content URI string from
        // insertImage, which is null if the insert fails. A null bitmap returns an empty string.
        if (bitmap == null) {
            return "";
        }
        String title = new SimpleDateFormat("yyyy-MM-dd HH-mm-ss").format(new Date()) + ".png";
        return MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, title, title);
    }

    /**
     * 保存Bitmap 到SD卡
     *
     * @param bitmap
     * @param savePath 全路径
     * @return true 保存成功
     */
    public static boolean saveToSDCard(Bitmap bitmap, String savePath) {
        // Writes the bitmap as PNG to savePath only when external storage is mounted; returns
        // false otherwise or on an IO error. PNG is lossless, so the quality value 80 has no
        // effect. The parent folder must already exist, because createNewFile does not create it.
        boolean flag = false;
        File file = new File(savePath);
        String sdState = Environment.getExternalStorageState();
        if (sdState.equals(Environment.MEDIA_MOUNTED)) {

            try {
                file.createNewFile();
                FileOutputStream fos = new FileOutputStream(file);
                bitmap.compress(Bitmap.CompressFormat.PNG, 80, fos);
                fos.flush();
                fos.close();
                flag = true;
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return flag;
    }

    /**
     * app是否在后台
     *
     * @param context
     * @return
     */
    public static boolean isBackground(Context context) {
        // Finds the process named exactly after the package and reports background when its
        // importance is anything but IMPORTANCE_FOREGROUND. Returns false when the process list is
        // null or has no matching entry.
        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager
                .getRunningAppProcesses();
        if (appProcesses != null) {
            for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
                if (appProcess.processName.equals(context.getPackageName())) {
                    return appProcess.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
                }
            }
        }
        return false;
    }


    /**
     * 判断锁屏状态是否开启
     *
     * @return
     */
    public static boolean isScreenLocked(Context context) {
        // Uses the keyguard's restricted-input state, which is true while the lock screen is
        // showing.
        return ((KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE)).inKeyguardRestrictedInputMode();
    }

    /**
     * 将字符串中的表情替换成[emoji]
     */
    public static String checkEmoji(String message) {
        // Replaces each matched character with "[Emoji]"; null gives an empty string.
        if (message == null) {
            return "";
        }
        // 匹配的是Surrogate Pair范围内的码点
        String patternStr = "[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27FF]";
        Pattern emoji = Pattern.compile(patternStr, Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
        Matcher emojiMatcher = emoji.matcher(message);
        // The matcher keeps scanning the original text while message is rebuilt. String.replace
        // swaps every copy of the found text at once, so a repeated emoji is fully replaced on its
        // first match.
        while (emojiMatcher.find()) {
            message = message.replace(emojiMatcher.group(), "[Emoji]");
        }
        return message;
    }

    /**
     * Formats milliseconds as HH:MM:SS and drops the sub-second part: 3,725,999 ms gives 01:02:05.
     * Hours above 99 just take more digits.
     */
    public static String getTime(long ms) {
        long totalSeconds = ms / 1000;
        long seconds = totalSeconds % 60;
        long minutes = (totalSeconds / 60) % 60;
        long hours = totalSeconds / 3600;

        return String.format("%02d", hours) + ":" + String.format("%02d", minutes) + ":" + String.format("%02d", seconds);
    }

    /**
     * Returns the lowercase hex MD5 of the string's bytes in the platform default charset, 32
     * characters long; null input gives an empty string.
     */
    public static String encoderByMd5(String password) {
        if (password == null) {
            return "";
        }
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            byte[] encryption = md5.digest(password.getBytes());

            StringBuffer strBuf = new StringBuffer();
            for (int i = 0; i < encryption.length; i++) {
                // A byte below 0x10 gives one hex digit, so a leading zero is added; 0x0a is
                // written as "0a", which keeps every byte at two characters.
                if (Integer.toHexString(0xFF & encryption[i]).length() == 1) {
                    strBuf.append("0").append(
                            Integer.toHexString(0xFF & encryption[i]));
                } else {
                    strBuf.append(Integer.toHexString(0xFF & encryption[i]));
                }
            }

            return strBuf.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Walks the ContextWrapper chain from the view's context through getBaseContext until it
     * reaches an Activity. Returns null when the chain ends first, for example at an application
     * context.
     */
    public static Activity getActivityFromView(View view) {
        Activity activity = null;
        for (Context context = view.getContext(); context instanceof ContextWrapper; context = ((ContextWrapper) context).getBaseContext()) {
            if (context instanceof Activity) {
                activity = (Activity) context;
                break;
            }
        }
        return activity;
    }

    public static boolean isPad(Activity context) {
        // The screen size class is checked first, then the gl_isTablet resource flag for the
        // current configuration; each positive result is logged.
        if (isPadByGoogle(context)) {
            GenseeLog.i(TAG, "isPadByGoogle return true");
            return true;
        }
        if (context.getResources().getBoolean(R.bool.gl_isTablet)) {

            GenseeLog.i(TAG, "isPad from Resource return true");

            return true;
        }
        return false;
    }

    /**
     * 判断是否是pad
     *
     * @return Returns true if the device is a tablet
     */
    private static boolean isPadByGoogle(Context context) {
        // Masks screenLayout to its size bits, so SIZE_LARGE and SIZE_XLARGE count as tablets
        // while SMALL, NORMAL and UNDEFINED do not.
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * 判断屏幕尺寸是否不小于8.2英寸（联想设备除外）
     *
     * @param context
     * @return
     */
    public static boolean isPad82(Activity context) {
        // Works out the diagonal in inches from pixels and per-axis density. Example: 1600x2560 px
        // at 320 dpi is 5 by 8 inches, a diagonal of about 9.43, so the result is true unless the
        // model is excluded.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();

        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);
        //通过查询屏幕宽高然后除以每英寸像素值来测试的。
        double x = Math.pow(dm.widthPixels / dm.xdpi, 2);
        double y = Math.pow(dm.heightPixels / dm.ydpi, 2);
        double screenInches = Math.sqrt(x + y);
        if (screenInches >= 8.2) {
            String mf = Build.MODEL;
            // Models whose lower-cased name contains the excluded maker string return false even
            // on large screens; a null model is not excluded.
            if (mf == null || !mf.toLowerCase().contains("lenovo")) {
                return true;
            }
        }
        return false;
    }


    /**
     * Only writes log lines and returns nothing. At 90 or 270 degrees, width and height are
     * swapped back to the natural orientation before comparing. An unknown rotation leaves 0x0,
     * which is logged as portrait.
     */
    public static void getDefaultOrientation(Activity ac) {
        Window window = ac.getWindow();
        android.view.Display display = window.getWindowManager().getDefaultDisplay();
        int rotation = display.getRotation();
        int height;
        int width;
        switch (rotation) {
            case Surface.ROTATION_90:
                GenseeLog.i(TAG, "Rotation is: 90 or 270");
                width = display.getHeight();
                height = display.getWidth();
                break;
            case Surface.ROTATION_270:
                GenseeLog.i(TAG, "Rotation is: 90 or 270");
                width = display.getHeight();
                height = display.getWidth();
                break;
            case Surface.ROTATION_0:
                GenseeLog.i(TAG, "Rotation is: 0 or 180");
                width = display.getWidth();
                height = display.getHeight();
                break;
            case Surface.ROTATION_180:
                GenseeLog.i(TAG, "Rotation is: 0 or 180");
                width = display.getWidth();
                height = display.getHeight();
                break;
            default:
                width = 0;
                height = 0;
                break;
        }
        if (width > height) {
            GenseeLog.i(TAG, "Natural Orientation is landscape:" + width + "x" + height);
        } else {
            GenseeLog.i(TAG, "Natural Orientation is portrait:" + width + "x" + height);

        }

    }

    /**
     * Reads the platform's status_bar_height dimension in pixels; returns -1 when the resource id
     * is not found.
     */
    public static int getStatusBarHeight(Activity ac) {
        int result = -1;
        int resourceId = ac.getResources().getIdentifier("status_bar_height", "dimen", "android");


        if (resourceId > 0) {
            result = ac.getResources().getDimensionPixelSize(resourceId);
        }

        return result;
    }

    /**
     * 获取窗口显示高度
     *
     * @param View
     * @return
     */
    public static int getWindowVisibleHeight(View View) {
        // Height of the part of the window left visible by system decorations such as the status
        // bar or keyboard, as getWindowVisibleDisplayFrame reports it.
        Rect rect = new Rect();
        View.getWindowVisibleDisplayFrame(rect);
        return rect.height();
    }


    /**
     * Checks whether a buffer length equals 2 bytes per pixel after rounding width and height up
     * to multiples of 16. Example: 640x360 pads the height to 368, so the expected length is
     * 640*368*2 = 471,040.
     */
    public static boolean isRGG565(int length, int videoWidth, int videoHeight) {
        int tempVideoWidth = videoWidth;
        int tempVideoHeight = videoHeight;
        if (videoWidth % 16 != 0) {
            tempVideoWidth += 16 - videoWidth % 16;
        }
        if (videoHeight % 16 != 0) {
            tempVideoHeight += 16 - videoHeight % 16;
        }
        return length == tempVideoWidth * tempVideoHeight * 2;
    }

    /**
     * 获取SD卡剩余内存
     *
     * @return
     */
    public static long getSDFreeSize() {
        // Returns free external storage in whole megabytes; any exception returns the fixed value
        // 500. Example: 250,000 free blocks of 4096 bytes is 1,024,000,000 bytes, or 976 MB after
        // integer division.
        StatFs sf = null;
        long freeSize;
        try {
            //取得sdcard文件路径
            File path = Environment.getExternalStorageDirectory();
            sf = new StatFs(path.getPath());
            //获取单个数据块的大小（Byte）
            long blockSize = sf.getBlockSize();
            //空闲的数据块的数量
            long freeBlocks = sf.getAvailableBlocks();
            //返回SD卡空闲大小
            freeSize = (freeBlocks * blockSize) / 1024 / 1024; //单位MB
        } catch (Exception e) {
            freeSize = 500;
            e.printStackTrace();
        }
        return (freeSize);//返回SD卡大小
    }


    /**
     * Collects upload candidates matched by UploadFileFilter. The storage root and two fixed
     * subfolders are scanned without recursion. A third fixed folder is scanned recursively, and
     * above API 19 so are the public Documents and Downloads folders. The elapsed time is logged.
     */
    public static List<File> queryFiles(Context context) {
        long start = Calendar.getInstance().getTimeInMillis();
        List<File> files = new ArrayList<File>();
        UploadFileFilter filter = new UploadFileFilter();
        queryListFiles(files, Environment.getExternalStorageDirectory(), filter, false);
        queryListFiles(files, new File(Environment.getExternalStorageDirectory().getAbsolutePath() +
                "/tencent/QQfile_recv/"), filter, false);
        queryListFiles(files, new File(Environment.getExternalStorageDirectory().getAbsolutePath() +
                "/tencent/MicroMsg/Download/"), filter, false);
        queryListFiles(files, new File(Environment.getExternalStorageDirectory().getAbsolutePath() +
                "/BaiduNetdisk/"), filter, true);
        if (Build.VERSION.SDK_INT > 19) {
            queryListFiles(files, Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), filter, true);
            queryListFiles(files, Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), filter, true);
        }
        GenseeLog.d("queryfiles timelong = " + (Calendar.getInstance().getTimeInMillis() - start));
        return files;
    }

    /**
     * Adds the accepted non-directory entries of dir to files. Accepted subdirectories are entered
     * only when recursive is set; listFiles applies the filter to directories as well. A missing
     * or unreadable dir gives null from listFiles and adds nothing.
     */
    private static void queryListFiles(List<File> files, File dir, UploadFileFilter
            filter, boolean recursive) {
        File[] fs = dir.listFiles(filter);
        if (fs != null) {
            for (File f : fs) {
                if (f.isDirectory()) {
                    if (recursive) {
                        queryListFiles(files, f, filter, recursive);
                    }
                } else {
                    files.add(f);
                }
            }
        }
    }

    /**
     * Divides by 100 and formats with exactly two decimals: 12345 gives "123.45", and 5 gives
     * "0.05". DecimalFormat rounds HALF_EVEN and uses the default locale's decimal separator.
     */
    public static String getRMBText(int money) {
        double mon = money / 100.0;
        DecimalFormat format = new DecimalFormat("0.00");
        return format.format(mon);
    }

    /**
     * Takes 30% of the longer screen side and rounds it up to a multiple of 16: 1000 gives 300,
     * which becomes 304. The context must be an Activity.
     */
    public static int getWidth3to10Rate(Context ctx) {
        final DisplayMetrics metric = new DisplayMetrics();
        ((Activity) ctx).getWindowManager().getDefaultDisplay().getMetrics(metric);
        int height = Math.max(metric.widthPixels, metric.heightPixels);
        int width = (int) (height * 0.3);
        int r = width % 16;
        return width + (r > 0 ? (16 - r) : 0);
    }


    /**
     * Compares lower-cased copies, lowered with the default locale. A null first argument returns
     * -1 whatever the second is.
     */
    public static int compareStr(String str1, String str2) {
        if (str1 == null) {
            return -1;
        }

        return str1.toLowerCase().compareTo(str2.toLowerCase());
    }

    public static boolean isMainThread() {
        // True only on the thread that owns the main Looper.
        return Looper.myLooper() == Looper.getMainLooper();
    }


    /**
     * Loads chat emoticon resources once: if SpanResource already has a map, the call returns
     * early; otherwise ChatResourceEx initialises them with the application context.
     */
    public static void initChatResource(Context context) {
        if (SpanResource.getBrowMap(context) != null)
            return;


        ChatResourceEx.initChatResource(context.getApplicationContext());
    }

    /**
     * 获取文件夹下的文件大小
     *
     * @param f
     * @return
     * @throws Exception
     */
    public static long getFolderSize(File f) throws Exception {
        // Sums file lengths recursively. A plain file gives its own length, and a null or
        // nonexistent path gives 0. A folder whose listing fails adds 0, because listFiles returns
        // null.
        long size = 0;
        if (f == null) {
            return size;
        }
        if (f.isFile()) {
            size = f.length();
        } else if (f.isDirectory()) {
            File[] flist = f.listFiles();
            if (flist != null) {
                for (File file : flist) {
                    size = size + getFolderSize(file);
                }
            }
        }
        return size;
    }

    public static boolean isTelephonyCalling(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        int callState = telephonyManager.getCallState();
        // True while a call is ringing or in progress (off-hook); idle gives false.
        if (TelephonyManager.CALL_STATE_OFFHOOK == callState || TelephonyManager.CALL_STATE_RINGING == callState) {
            return true;
        }
        return false;
    }

    /**
     * Below API 24, returns a raw file URI. From API 24 on, returns a content URI from the
     * FileProvider whose authority is the package name plus ".fileprovider". That provider must be
     * declared and must cover the file's folder, or getUriForFile throws IllegalArgumentException.
     */
    public static Uri getUriFromFile(Context context, File file) {
        Uri uri;
        if (Build.VERSION.SDK_INT < 24) {
            uri = Uri.fromFile(file);
        } else {
            String authority = context.getApplicationContext().getPackageName() + ".fileprovider";
            uri = FileProvider.getUriForFile(context.getApplicationContext(), authority, file);
        }
        return uri;
    }

    /**
     * 复制分享链接
     *
     * @param context
     */
    public static void shareCopy(Context context) {
        // Copies the trimmed share URL to the clipboard. API 11 and below use the old text
        // clipboard manager; newer versions use a plain-text ClipData with no label.
        String invitationId = getUrl();
        if (invitationId != null) {
            if (Build.VERSION.SDK_INT <= 11) {
                ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                clipboardManager.setText(invitationId.trim());
            } else {
                android.content.ClipboardManager clipboardManager = (android.content.ClipboardManager)
                        context.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clipData = ClipData.newPlainText(null, invitationId.trim());
                clipboardManager.setPrimaryClip(clipData);
            }
        }
    }

    /**
     * Checks a single UTF-16 char against the pattern, so only alternatives that match one unit
     * can succeed.
     */
    public static boolean isEmojiChar(char codePoint) {
        String patternStr = "[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\uD83E\uDC00-\uD83E\uDFFF]" +
                "|[\u2100-\u32FF]|[0-\u007F][\u20D0-\u20FF]|[\u0080-\u00FF]";
        Pattern emoji = Pattern.compile(patternStr);
        Matcher emojiMatcher = emoji.matcher(String.valueOf(codePoint));
        return emojiMatcher.find();
    }

    /**
     * Same pattern as isEmojiChar, run over a whole sequence; true as soon as a match is found
     * anywhere.
     */
    public static boolean isEmojiCharSequence(CharSequence codePoints) {
        String patternStr = "[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\uD83E\uDC00-\uD83E\uDFFF]" +
                "|[\u2100-\u32FF]|[0-\u007F][\u20D0-\u20FF]|[\u0080-\u00FF]";
        Pattern emoji = Pattern.compile(patternStr);
        Matcher emojiMatcher = emoji.matcher(codePoints);
        return emojiMatcher.find();
    }

    public static String emojiToContent(String source) {
        String patternStr = "[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\uD83E\uDC00-\uD83E\uDFFF]" +
                "|[\u2100-\u32FF]|[0-\u007F][\u20D0-\u20FF]|[\u0080-\u00FF]";
        Pattern emoji = Pattern.compile(patternStr);
        Matcher emojiMatcher = emoji.matcher(source);

        // Each match is replaced everywhere at once by String.replace, while the matcher keeps
        // scanning the original source.
        while (emojiMatcher.find()) {
            source = source.replace(emojiMatcher.group(), "□");
        }

        return source;
    }


    /**
     * 获取实际屏幕尺寸
     *
     * @param context
     * @return
     */
    public static int[] getScreenSize(Context context) {
        // Returns {width, height} in pixels. It starts from DisplayMetrics, which can leave out
        // system decoration. On API 14 to 16 these are replaced by the raw size through
        // reflection, and on 17 and up by the real size. If reflection fails, the earlier values
        // stay.
        int[] screenSize = new int[2];

        //1 获取当前屏幕尺寸
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        int widthPixels = outMetrics.widthPixels;
        int heightPixels = outMetrics.heightPixels;

        // 2 当前系统版本>=4.0 && < 4.2 ,通过反射获取屏幕尺寸
        if (Build.VERSION.SDK_INT >= 14 && Build.VERSION.SDK_INT < 17) {
            try {
                widthPixels = (Integer) Display.class.getMethod("getRawWidth").invoke(display);
                heightPixels = (Integer) Display.class.getMethod("getRawHeight").invoke(display);
            } catch (Exception ignored) {
            }
        }

        // 3 当前系统版本 >=4.2， 通过反射获取屏幕尺寸
        if (Build.VERSION.SDK_INT >= 17) {
            try {
                Point realSize = new Point();
                Display.class.getMethod("getRealSize", Point.class).invoke(display, realSize);
                widthPixels = realSize.x;
                heightPixels = realSize.y;
            } catch (Exception ignored) {
            }
        }

        screenSize[0] = widthPixels;
        screenSize[1] = heightPixels;
        return screenSize;
    }


    /**
     * 跳转到在线客服
     *
     * @param context
     */
    public static void goCustomServiceWebView(Context context) {
        // Builds a support chat address from two parts, each URL-encoded with UTF-8. The first is
        // the share URL, or an empty string when it is null. The second is the app name plus a
        // role word chosen by whether this client joined as host. They are joined with "-" after
        // src_url, and the result opens in WebVoteActivity.
        String srcUrl = checkStr(getUrl());
        String userName = GenseeUtils.getAppName(context) + (RTLive.getIns().isInitHostJoin() ? "老师":"学员");
        try {
            srcUrl = URLEncoder.encode(srcUrl, "utf-8");
            userName = URLEncoder.encode(userName,"utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        String webUrl = "https://support.example/im_client/?web_plugin_id=YOUR_PLUGIN_ID&group_id=YOUR_GROUP_ID&src_url=" + srcUrl + "-";
        String fillStr = webUrl + userName;
        GenseeLog.i("GenseeUtils","goCustomServiceWebView url="+fillStr);
        startWebActivity(context, fillStr);
    }

    public static void startWebActivity(final Context mContext, final String loadUrl) {
        // Posts an Intent for WebVoteActivity carrying loadUrl to the UI thread; mContext must be
        // an Activity. A null context is only logged. Exceptions from the cast or the posting are
        // caught and logged, but those thrown later inside run are not.
        try {
            if (mContext == null) {
                GenseeLog.d(TAG, "startWebActivit mContext == null");
                return;
            }
            ((Activity) mContext).runOnUiThread(new Runnable() {
                public void run() {
                    Intent intent = new Intent(mContext, WebVoteActivity.class);
                    intent.putExtra(WebVoteActivity.LOAD_URL, loadUrl);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                }

            });
        } catch (Exception ex) {
            GenseeLog.d(TAG, "startWebActivity ex.getMessage()=[" + ex.getMessage() + "]");
        }

    }

    /**
     * Formats seconds as "MM : SS" with spaces around the colon; minutes do not wrap at 60, so
     * 3725 gives "62 : 05".
     */
    public static String getTimerStr(int count) {
        StringBuilder tmp = new StringBuilder();
        int min = count / 60;
        int sec = count % 60;
        tmp.append(min < 10 ? "0" : "").append(min);
        tmp.append(" : ");
        tmp.append(sec < 10 ? "0" : "").append(sec);
        return tmp.toString();
    }


    /**
     * Maps null to an empty string and returns any other value unchanged.
     */
    public static String checkStr(String str){
        if (str == null){
            return "";
        }
        return str;
    }

    public static boolean is4G(Context context) {
        return false;
    }
}
