/*
 * Pairs empty View and Presenter interfaces for the migration finish screen, adding nothing to the
 * base view and presenter contracts.
 */
package com.weldemex.zhixiang.core.ui.study.download.v2.cachedatamigration;

import com.weldemex.zhixiang.core.ui.base.IBasePresenter;
import com.weldemex.zhixiang.core.ui.base.IBaseView;

public interface CacheDataMigrationFinishContract {
    interface View extends IBaseView {
    }

    interface Presenter extends IBasePresenter {
    }
}
