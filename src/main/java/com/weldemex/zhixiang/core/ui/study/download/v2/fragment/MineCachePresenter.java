/*
 * Loads the cache list when the view asks for it. CacheHelper builds the list inside an
 * Observable, and the stream passes through RxUtils.switch2Main. A SimpleSubscriber registered
 * with mSubscriptions then forwards the result to the view, shows a toast on error and stops the
 * spinner in onFinish.
 */
package com.weldemex.zhixiang.core.ui.study.download.v2.fragment;

import com.weldemex.zhixiang.core.bean.app.http.ErrorResult;
import com.weldemex.zhixiang.core.bean.study.download.CacheListBean;
import com.weldemex.zhixiang.core.ui.base.BaseRecyclePresenter;
import com.weldemex.zhixiang.core.ui.study.download.v2.helper.CacheHelper;
import com.weldemex.zhixiang.core.util.RxUtils;
import com.weldemex.zhixiang.core.util.http.SimpleSubscriber;

import java.util.List;

import rx.Observable;

/**
 * 下载缓存列表Presenter
 */
public class MineCachePresenter extends BaseRecyclePresenter implements MineCacheContract.Presenter {

    private CacheHelper mCacheHelper;
    private MineCacheContract.View mView;

    MineCachePresenter(MineCacheContract.View view) {
        this.mView = view;
        // Each presenter has one CacheHelper, whose user id and domain are fixed when the fragment
        // creates this presenter.
        mCacheHelper = new CacheHelper();
    }

    @Override
    public void getCacheListData() {
        Observable.create((Observable.OnSubscribe<List<CacheListBean>>) subscriber -> {
            // The whole database query and file walk runs on subscription, emits one list and then
            // completes.
            subscriber.onNext(mCacheHelper.getCacheListData());
            subscriber.onCompleted();
        })
                .compose(RxUtils.switch2Main())
                .subscribe(new SimpleSubscriber<List<CacheListBean>>(mSubscriptions) {

                    @Override
                    public void onFinish() {
                        mView.dismissLoadingDialog();
                    }

                    @Override
                    public void onError(ErrorResult.Error error) {
                        mView.showToast("加载缓存数据失败～");
                    }

                    @Override
                    public void onSuccess(List<CacheListBean> result) {
                        mView.getCacheListDataSuc(result);
                    }
                });
    }
}
