/*
 * Builds the app's folders and files for HLS video, slide files and temporary downloads. Each path
 * method starts from getAppBaseFile, adds its own segments and creates the resulting directory at
 * once, so just asking for a path makes folders on disk. The file methods wrap a directory method
 * and add a name without creating the file. getPPTFile alone checks that the file exists and
 * returns null when it is absent. The old video layout starts from AppUtil.getWorkSpace instead
 * and adds a course id segment.
 */
package com.weldemex.zhixiang.core.util;

import android.text.TextUtils;

import com.blankj.utilcode.util.PathUtils;

import java.io.File;

public class PathHelper {

    /**
     * Uses the external app files path first and falls back to internal app data when that path
     * comes back empty; in both cases a weldemex subfolder is created if it is missing.
     */
    public static File getAppBaseFile() {
        String basePath = PathUtils.getExternalAppFilesPath();
        if (TextUtils.isEmpty(basePath)) {
            basePath = PathUtils.getInternalAppDataPath();
        }
        File appFile = new File(basePath, "weldemex");
        if (!appFile.exists()) {
            appFile.mkdirs();
        }
        return appFile;
    }

    /**
     * Unlike the other methods this creates no folder: the file sits directly in the external
     * download path.
     */
    public static File getTempDownloadFile(String fileName) {
        String basePath = PathUtils.getExternalAppDownloadPath();
        return new File(basePath, fileName);
    }

    /**
     * Layout is <base>/weldemex/videos/<fileUrl>[/<stream>]. For example, fileUrl "abc" with stream
     * 2 gives .../videos/abc/2. fileUrl is appended as-is, so slashes in it make nested folders.
     */
    public static File getM3u8FilePath(String fileUrl, int stream) {
        StringBuilder sb = new StringBuilder(getAppBaseFile().getAbsolutePath());
        sb.append("/videos/");
        sb.append(fileUrl);
        if (stream > 0) {
            sb.append("/");
            sb.append(stream);
        }
        File file = new File(sb.toString());
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    public static File getM3u8File(String fileUrl, String name) {
        File file = getM3u8FilePath(fileUrl, 0);
        return new File(file, name);
    }

    public static File getM3u8File(String fileUrl, int stream, String name) {
        File file = getM3u8FilePath(fileUrl, stream);
        return new File(file, name);
    }

    /**
     * Same pattern as getM3u8FilePath: host "a.com" and mediaId 7 give .../weldemex/ppt/a.com/7,
     * while a mediaId of 0 or below stops at the host folder.
     */
    public static File getPPTFilePath(String host, int mediaId) {
        StringBuilder sb = new StringBuilder(getAppBaseFile().getAbsolutePath());
        sb.append("/ppt/");
        sb.append(host);
        if (mediaId > 0) {
            sb.append("/");
            sb.append(mediaId);
        }
        File file = new File(sb.toString());
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    /**
     * Returns null rather than a File when the named file is absent, so callers must null-check;
     * the folders are still created either way.
     */
    public static File getPPTFile(String host, int mediaId, String name) {
        File file = getPPTFilePath(host, mediaId);
        file = new File(file, name);
        if (!file.exists()) {
            file = null;
        }
        return file;
    }

    /**
     * Layout is <workspace>/videos/<courseId>/<fileUrl>[/<stream>]; courseId 5, fileUrl "abc" and
     * stream 0 give .../videos/5/abc.
     */
    public static File getOldM3u8FilePath(String fileUrl, int courseId, int stream) {
        StringBuilder sb = new StringBuilder(AppUtil.getWorkSpace().getAbsolutePath());
        sb.append("/videos/");
        sb.append(courseId);
        sb.append("/");
        sb.append(fileUrl);
        if (stream > 0) {
            sb.append("/");
            sb.append(stream);
        }
        File file = new File(sb.toString());
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    public static File getOldM3u8File(String fileUrl, int courseId, int stream, String name) {
        File file = getOldM3u8FilePath(fileUrl, courseId, stream);
        return new File(file, name);
    }
}
