/*
 * Describes one downloadable course material, its local download state and where the downloaded
 * file is stored on the device. The int status moves through the STATUS codes, fileSize and
 * progress track the download, and downloadTask holds the active okdownload task. getFilePath
 * builds on getFileDir, and canSelect uses status and type to decide whether the entry can be
 * picked.
 */
package com.weldemex.zhixiang.core.bean.study.tasks.download;

import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.StringUtils;
import com.weldemex.zhixiang.core.module.user.dao.helper.ApiTokenUtils;
import com.weldemex.zhixiang.core.ui.app.WeldemexApp;
import com.liulishuo.okdownload.DownloadTask;

import java.io.File;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class MaterialLessonBean {

    /**
     * Starts at NO_DOWNLOAD (0); the STATUS codes run from 0 to 4.
     */
    @STATUS
    public int status = STATUS.NO_DOWNLOAD;
    @FILE_TYPE
    public String fileType;
    public String fileName;
    public long fileSize;
    public long progress;
    public String title;
    @TYPE
    public String type;
    public int fileId;
    public String description;
    public int materialId;
    public String url;
    public DownloadTask downloadTask;
    public boolean isSelected;


    public String getFileDir(int course) {
        String externalAppFilesPath = PathUtils.getExternalAppFilesPath();
        // The path is the external app files dir, then material, the app domain, the current user
        // id from ApiTokenUtils.getUserInfo(), the course and fileId; for example, course 12 and
        // fileId 5 give .../material/<domain>/<userId>/12/5.
        return externalAppFilesPath + File.separator + "material/" + WeldemexApp.app.domain + File.separator + ApiTokenUtils.getUserInfo().id + File.separator + course + File.separator + fileId;
    }

    public File getFilePath(int course) {
        String fileDir = getFileDir(course);
        return new File(fileDir, fileName);
    }

    public boolean canSelect() {
        // Only entries that are not links and have finished downloading can be selected; a link,
        // or any other status, gives false.
        return !StringUtils.equals(TYPE.LINK, type) && status == STATUS.DOWNLOAD_FINISH;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface STATUS {
        /**
         * 未下载
         */
        int NO_DOWNLOAD = 0;
        /**
         * 下载中
         */
        int DOWNLOADING = 1;
        /**
         * 下载完成
         */
        int DOWNLOAD_FINISH = 2;
        /**
         * 等待下载
         */
        int DOWNLOAD_PENDING = 3;
        /**
         * 下载错误
         */
        int DOWNLOAD_ERROR = 4;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface FILE_TYPE {
        String VIDEO = "video";
        String AUDIO = "audio";
        String PPT = "ppt";
        String XLS = "xls";
        String IMAGE = "image";
        String DOC = "doc";
        String TXT = "txt";
        String OTHER = "other";
        String PDF = "pdf";
        String LINK = "link";
        String PACKAGE = "package";
    }

    /**
     * Where the material lives; LINK shares the string "link" with FILE_TYPE.LINK, but canSelect
     * compares it against type.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface TYPE {
        String CLOUD = "cloud";
        String LOCAL = "local";
        String LINK = "link";
    }
}
