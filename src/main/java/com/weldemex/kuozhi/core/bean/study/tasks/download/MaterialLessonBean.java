/*
 * Holds one lesson material item and its download state, and works out where its downloaded copy
 * lives on disk. getFileDir builds a directory from the app workspace, the site domain, the
 * current user id, the course id and fileId. getFilePath adds fileName to that directory.
 * canSelect reads type and status to decide whether the item can be picked in batch mode; status
 * takes STATUS values and type takes TYPE values.
 */
package com.weldemex.kuozhi.core.bean.study.tasks.download;

import com.blankj.utilcode.util.StringUtils;
import com.weldemex.kuozhi.core.module.user.dao.helper.ApiTokenUtils;
import com.weldemex.kuozhi.core.ui.app.WeldemexApp;
import com.weldemex.kuozhi.core.util.AppUtil;
import com.liulishuo.okdownload.DownloadTask;

import java.io.File;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class MaterialLessonBean {

    public int fileId;

    public String fileName;

    public String type;

    public String url;

    public String fileType;

    public String description;

    public String title;

    public long fileSize;

    public int materialId;

    /**
     * Starts at STATUS.NO_DOWNLOAD (0) until a download changes it.
     */
    public int status = 0;

    public long progress;

    public boolean isSelected;    //批量操作时定义资料是否选中

    public DownloadTask downloadTask;

    @Retention(RetentionPolicy.SOURCE)
    public @interface FILE_TYPE {
        String DOC = "doc";
        String PDF = "pdf";
        String IMAGE = "image";
        String PACKAGE = "package";
        String OTHER = "other";
        String PPT = "ppt";
        String TXT = "txt";
        String XLS = "xls";
        String AUDIO = "audio";
        String VIDEO = "video";
        String LINK = "link";
    }


    @Retention(RetentionPolicy.SOURCE)
    public @interface STATUS {
        int NO_DOWNLOAD = 0;
        int DOWNLOADING = 1;
        int DOWNLOAD_FINISH = 2;
        int DOWNLOAD_PENDING = 3;
        int DOWNLOAD_ERROR = 4;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface TYPE {
        String CLOUD = "cloud";
        String LOCAL = "local";
        String LINK = "link";
    }

    /**
     * Returns an empty string when there is no workspace. Otherwise, with workspace /w, domain d,
     * user 7, course 3 and fileId 12, it gives /w/material/d/7/3/12. The user id comes from
     * ApiTokenUtils, so each logged-in user gets a separate tree.
     */
    public String getFileDir(int courseId) {
        File workSpace = AppUtil.getWorkSpace();
        if (workSpace == null) {
            return "";
        }
        return workSpace.getAbsolutePath() + "/material/" + WeldemexApp.app.domain + "/" + ApiTokenUtils.getUserInfo().id + "/" + courseId + "/" + fileId;
    }

    public File getFilePath(int courseId) {
        String fileDir = getFileDir(courseId);
        return new File(fileDir, fileName);
    }

    /**
     * True only when type is not LINK and status is DOWNLOAD_FINISH. StringUtils.equals accepts a
     * null type, which counts as not a link.
     */
    public boolean canSelect() {
        return !StringUtils.equals(MaterialLessonBean.TYPE.LINK, type) && status == STATUS.DOWNLOAD_FINISH;
    }
}
