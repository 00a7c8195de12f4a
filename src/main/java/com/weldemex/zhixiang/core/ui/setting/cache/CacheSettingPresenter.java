/*
 * Forwards every video setting read and write straight to an app service, keeping no copy of the
 * values, so each getter reflects whatever the service currently returns.
 */
package com.weldemex.zhixiang.core.ui.setting.cache;

import com.weldemex.zhixiang.core.module.app.service.AppServiceImpl;
import com.weldemex.zhixiang.core.module.app.service.IAppService;
import com.weldemex.zhixiang.core.ui.base.BaseRecyclePresenter;

public class CacheSettingPresenter extends BaseRecyclePresenter<CacheSettingContract.View> implements CacheSettingContract.Presenter {
    /**
     * Each presenter builds its own service object rather than receiving one, so the screen always
     * talks to AppServiceImpl.
     */
    private final IAppService mAppService = new AppServiceImpl();

    @Override
    public boolean isWatchVideoByGPRSEnabled() {
        return mAppService.isWatchVideoByGPRSEnabled();
    }

    @Override
    public void enableWatchVideoByGPRS() {
        mAppService.enableWatchVideoByGPRS();
    }

    @Override
    public void disableWatchVideoByGPRS() {
        mAppService.disableWatchVideoByGPRS();
    }

    @Override
    public String getDownloadVideoDefinition() {
        return mAppService.getDownloadVideoDefinition();
    }

    @Override
    public void setDownloadVideoDefinition(String definition) {
        mAppService.setDownloadVideoDefinition(definition);
    }
}
