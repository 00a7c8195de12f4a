/*
 * Pairs the presenter and view interfaces of the video cache setting screen; the view adds
 * nothing, since the activity reads and writes settings only through the presenter.
 */
package com.weldemex.zhixiang.core.ui.setting.cache;

import com.weldemex.zhixiang.core.ui.base.IBasePresenter;
import com.weldemex.zhixiang.core.ui.base.IBaseView;

public interface CacheSettingContract {
    interface Presenter extends IBasePresenter {
        boolean isWatchVideoByGPRSEnabled();

        void enableWatchVideoByGPRS();

        void disableWatchVideoByGPRS();

        String getDownloadVideoDefinition();

        /**
         * Takes a definition code such as "SHD", "HD" or "SD".
         */
        void setDownloadVideoDefinition(String definition);
    }

    interface View extends IBaseView {
    }
}
