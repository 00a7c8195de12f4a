/*
 * Static helpers with no shared state. The network checks read the active network from the
 * connectivity service, and the text helpers strip HTML from course descriptions. The storage
 * helpers find or create the app's directories and report free space. saveCompress writes a
 * size-bounded JPEG, and getPath turns a picked uri into a file path by querying a content
 * provider's data column.
 */
package com.weldemex.zhixiang.core.util;

import android.content.ContentUris;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.Utils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Network, storage and text helpers used across the app.
 */
public class AppUtil {

    public static boolean isNetAvailable(Context context) {
        NetworkInfo info = getActiveNetwork(context);
        return info != null && info.isConnected();
    }

    public static boolean isWiFiConnect(Context context) {
        NetworkInfo info = getActiveNetwork(context);
        // Only a connected Wi-Fi network counts; mobile data or a network still connecting gives
        // false.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    private static NetworkInfo getActiveNetwork(Context context) {
        if (context == null) return null;
        // Goes through the application context; a null context or a missing service yields null,
        // which both checks read as offline.
        ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    /**
     * A missing or non-numeric value gives 0.
     */
    public static int parseInt(String value) {
        if (TextUtils.isEmpty(value)) return 0;
        try {
            // Surrounding spaces are allowed, so " 42 " gives 42; an out-of-range value such as
            // 3000000000 throws and gives 0.
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static boolean isSupportPictureInPicture(Context context) {
        // Picture-in-picture needs API level 26 (O) as well as the device feature; the version
        // check comes first.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && context != null
                && context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE);
    }

    /**
     * Turns an HTML course description into plain text: tags dropped, entities and blank runs
     * folded.
     */
    public static String coverCourseAbout(String about) {
        if (about == null) return "";
        // Line breaks and closing paragraphs become newlines before all other tags are dropped, so
        // paragraph breaks survive. &amp; is decoded last, so "&amp;lt;" ends as the literal
        // "&lt;" rather than "<".
        String text = about.replaceAll("(?i)<br\\s*/?>|</p>", "\n")
                .replaceAll("<[^>]*>", "")
                .replace("&nbsp;", " ")
                .replace("&lt;", "<")
                .replace("&gt;", ">")
                .replace("&quot;", "\"")
                .replace("&amp;", "&");
        return removeHtmlSpace(text);
    }

    /**
     * Drops the blank lines and object-replacement marks Html.fromHtml leaves, and trims.
     */
    public static String removeHtmlSpace(String text) {
        if (text == null) return "";
        // Object-replacement and no-break characters become spaces, and runs of spaces and tabs
        // fold to one. Any whitespace around a newline, including further newlines, folds into a
        // single newline, so "a \n\n  b" becomes "a\nb".
        return text.replace('\uFFFC', ' ')
                .replace('\u00A0', ' ')
                .replaceAll("[ \\t]+", " ")
                .replaceAll("\\s*\\n\\s*", "\n")
                .trim();
    }

    /**
     * The app's private storage root (external when mounted, else internal).
     */
    public static File getAppStorage() {
        Context context = Utils.getApp();
        // The external files dir is null when shared storage is unavailable, so the internal files
        // dir is used instead.
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * The older cache workspace, <app storage>/workspace.
     */
    public static File getWorkSpace() {
        File dir = new File(getAppStorage(), "workspace");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * "free / total" of the storage the caches live on, e.g. "12.5GB / 64.0GB".
     */
    public static String getPhoneSpace() {
        // Reports on the volume holding the app storage when external storage is mounted,
        // otherwise on the data partition.
        File root = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                ? getAppStorage() : Environment.getDataDirectory();
        StatFs statFs = new StatFs(root.getPath());
        long free = statFs.getAvailableBytes();
        long total = statFs.getTotalBytes();
        return ConvertUtils.byte2FitMemorySize(free, 1) + " / " + ConvertUtils.byte2FitMemorySize(total, 1);
    }

    /**
     * Writes the bitmap as JPEG to path, lowering the quality until it is at most maxKb kilobytes
     * (or the quality reaches 10).
     */
    public static void saveCompress(Bitmap bitmap, String path, long maxKb) {
        if (bitmap == null || TextUtils.isEmpty(path)) return;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 100;
        // Starts at quality 100 and steps down by 10. With maxKb 200, a 350 KB encoding is redone
        // at 90, 80 and so on until it fits or quality 10 is reached.
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        // Whole kilobytes are compared, so 204,799 bytes counts as 199 KB.
        while (out.size() / 1024 > maxKb && quality > 10) {
            out.reset();
            quality -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        // The encoded bytes are held in memory and written to the file in one go; a write failure
        // is only printed.
        try (FileOutputStream fos = new FileOutputStream(path)) {
            out.writeTo(fos);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The file path behind a content or file uri (picked images), or null when it has none.
     */
    public static String getPath(Context context, Uri uri) {
        if (uri == null) return null;
        // Document uris from the three system providers are matched by authority; any other
        // document authority gives null.
        if (DocumentsContract.isDocumentUri(context, uri)) {
            String docId = DocumentsContract.getDocumentId(uri);
            String authority = uri.getAuthority();
            if ("com.android.externalstorage.documents".equals(authority)) {
                // A document id such as "primary:DCIM/a.jpg" maps to the external storage root
                // plus "/DCIM/a.jpg"; ids on other volumes give null.
                String[] split = docId.split(":");
                if ("primary".equalsIgnoreCase(split[0]) && split.length > 1) {
                    return Environment.getExternalStorageDirectory() + "/" + split[1];
                }
            } else if ("com.android.providers.downloads.documents".equals(authority)) {
                // Ids with "raw:" already carry the path after the prefix; other ids must be
                // numeric row ids in the public downloads table, otherwise the result is null.
                if (docId.startsWith("raw:")) {
                    return docId.substring(4);
                }
                try {
                    Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.parseLong(docId));
                    return getDataColumn(context, contentUri, null, null);
                } catch (NumberFormatException e) {
                    return null;
                }
            } else if ("com.android.providers.media.documents".equals(authority)) {
                // An id such as "image:42" picks the media table by its type and looks up row 42
                // by _id; an unknown type gives null.
                String[] split = docId.split(":");
                Uri contentUri = null;
                if ("image".equals(split[0])) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(split[0])) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(split[0])) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }
                if (contentUri != null && split.length > 1) {
                    return getDataColumn(context, contentUri, "_id=?", new String[]{split[1]});
                }
            }
            return null;
        }
        // A plain content uri is queried directly for its data column.
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            return getDataColumn(context, uri, null, null);
        }
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        return null;
    }

    private static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        String[] projection = {MediaStore.MediaColumns.DATA};
        // Reads the data column of the first row, and try-with-resources closes the cursor. Any
        // failure, including a missing column, is printed and gives null.
        try (Cursor cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
