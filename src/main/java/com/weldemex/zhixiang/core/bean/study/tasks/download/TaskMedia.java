package com.weldemex.zhixiang.core.bean.study.tasks.download;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * The media of a task: an audio with its optional script (media), or the files of a download
 * task (downloadMedia).
 */
@Data
public class TaskMedia {

    private Media media;

    private List<MaterialLessonBean> downloadMedia;

    @Data
    public static class Media implements Serializable {

        private String url;

        private boolean hasText;

        private String text;

        public boolean getHasText() {
            return hasText;
        }
    }
}
