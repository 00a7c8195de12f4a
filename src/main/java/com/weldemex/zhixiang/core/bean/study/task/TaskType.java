/*
 * String constants naming the kinds of course task, such as video, test paper, live or download.
 * The annotation is kept only in source, so it marks String fields and parameters for tooling and
 * enforces nothing at runtime.
 */
package com.weldemex.zhixiang.core.bean.study.task;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface TaskType {
    String VIDEO    = "video";
    String AUDIO    = "audio";
    String PPT      = "ppt";
    String TESTPAPER = "testpaper";
    String TEXT = "text";
    String HOMEWORK = "homework";
    String EXERCISE = "exercise";
    String LIVE = "live";
    String LIVE_OPEN = "liveOpen";
    String DISCUSS = "discuss";
    String REPLAY = "replay";
    String DOC = "doc";
    String FLASH = "flash";
    String DOCUMENT = "document";
    String DOWNLOAD = "download";
}
