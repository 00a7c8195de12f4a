/*
 * Declares the view and presenter contract for the migration progress dialog. The presenter starts
 * a migration, and the view receives progress updates, then either success or a failure message.
 */
package com.weldemex.zhixiang.core.ui.study.download.v2.cachedatamigration;

import com.weldemex.zhixiang.core.ui.base.IBasePresenter;
import com.weldemex.zhixiang.core.ui.base.IBaseView;
import com.weldemex.zhixiang.core.ui.study.download.v2.cachedatamigration.helper.CacheDataMigrationHelper;

public interface CacheDataMigrationingContract {

    interface View extends IBaseView {

        void migrationing(CacheDataMigrationHelper.ProgressInfo progress);

        void migrationSuc();

        void migrationFail(String error);

    }

    interface Presenter extends IBasePresenter {

        void startMigration();

    }
}
