/*
 * Reuses the audio task watch helper for video, built from the same Builder, with onStop calling
 * stop() and onDestroy only calling destroyTimer().
 */
package com.weldemex.zhixiang.core.ui.study.tasks.video.helper;

import com.weldemex.zhixiang.core.ui.study.common.helper.MediaAudioTaskWatchHelper;

public class MediaVideoTaskWatchHelper extends MediaAudioTaskWatchHelper {

    public MediaVideoTaskWatchHelper(Builder builder) {
        super(builder);
    }

    @Override
    protected void onStop() {
        stop();
    }

    @Override
    protected void onDestroy() {
        destroyTimer();
    }
}
