/*
 * Runs one migration per startMigration call and forwards its events to the view. A new
 * CacheDataMigrationHelper is handed the emitter each time, and its progress items are buffered,
 * not dropped, when they arrive faster than they are consumed. Progress items map to migrationing,
 * completion to migrationSuc, and an error to migrationFail.
 */
package com.weldemex.zhixiang.core.ui.study.download.v2.cachedatamigration;

import com.weldemex.zhixiang.core.ui.base.BaseRecyclePresenter;
import com.weldemex.zhixiang.core.ui.study.download.v2.cachedatamigration.helper.CacheDataMigrationHelper;
import com.weldemex.zhixiang.core.util.RxUtils;

import rx.Emitter;
import rx.Observable;
import rx.Subscriber;

public class CacheDataMigrationingPresenter extends BaseRecyclePresenter implements CacheDataMigrationingContract.Presenter {

    private CacheDataMigrationingContract.View mView;

    public CacheDataMigrationingPresenter(CacheDataMigrationingContract.View view) {
        mView = view;
    }

    @Override
    public void startMigration() {
        Observable.<CacheDataMigrationHelper.ProgressInfo>create(emitter -> {
            new CacheDataMigrationHelper().start(emitter);
        }, Emitter.BackpressureMode.BUFFER)
                .compose(RxUtils.switch2Main())
                .subscribe(new Subscriber<CacheDataMigrationHelper.ProgressInfo>() {
                    @Override
                    public void onStart() {
                        // Registers the subscriber with the base presenter's addSubscribe as soon
                        // as subscription begins, before the helper emits anything.
                        addSubscribe(this);
                    }

                    @Override
                    public void onCompleted() {
                        mView.migrationSuc();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // getLocalizedMessage can be null for exceptions without a message, and
                        // the view then shows that null as its error text.
                        mView.migrationFail(e.getLocalizedMessage());
                    }

                    @Override
                    public void onNext(CacheDataMigrationHelper.ProgressInfo progressInfo) {
                        mView.migrationing(progressInfo);
                    }
                });
    }
}
