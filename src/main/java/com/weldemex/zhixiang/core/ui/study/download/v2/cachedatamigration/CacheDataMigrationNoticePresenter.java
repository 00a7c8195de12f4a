/*
 * Presenter for the migration notice contract that only keeps the view it is given and adds no
 * behaviour beyond BaseRecyclePresenter.
 */
package com.weldemex.zhixiang.core.ui.study.download.v2.cachedatamigration;

import com.weldemex.zhixiang.core.ui.base.BaseRecyclePresenter;

public class CacheDataMigrationNoticePresenter extends BaseRecyclePresenter implements CacheDataMigrationNoticeContract.Presenter {
    private CacheDataMigrationNoticeContract.View mView;

    public CacheDataMigrationNoticePresenter(CacheDataMigrationNoticeContract.View mView) {
        this.mView = mView;
    }
}
