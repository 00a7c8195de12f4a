/*
 * Presenter for the migration finish contract that only keeps the view it is given and adds no
 * behaviour beyond BaseRecyclePresenter.
 */
package com.weldemex.zhixiang.core.ui.study.download.v2.cachedatamigration;

import com.weldemex.zhixiang.core.ui.base.BaseRecyclePresenter;

public class CacheDataMigrationFinishPresenter extends BaseRecyclePresenter implements CacheDataMigrationFinishContract.Presenter {
    private CacheDataMigrationFinishContract.View mView;

    public CacheDataMigrationFinishPresenter(CacheDataMigrationFinishContract.View mView) {
        this.mView = mView;
    }
}
