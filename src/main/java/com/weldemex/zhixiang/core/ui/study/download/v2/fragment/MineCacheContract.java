/*
 * Contract between the cache list fragment and its presenter: the presenter's getCacheListData
 * loads the list and hands it back through the view's getCacheListDataSuc.
 */
package com.weldemex.zhixiang.core.ui.study.download.v2.fragment;

import com.weldemex.zhixiang.core.bean.study.download.CacheListBean;
import com.weldemex.zhixiang.core.ui.base.IBasePresenter;
import com.weldemex.zhixiang.core.ui.base.IBaseView;

import java.util.List;

/**
 * 下载缓存列表Contract
 */
interface MineCacheContract {
    interface View extends IBaseView {

        /**
         * 获取课程缓存列表数据成功
         *
         * @param cacheListData
         */
        void getCacheListDataSuc(List<CacheListBean> cacheListData);
    }

    interface Presenter extends IBasePresenter {

        /**
         * 获取缓存列表数据
         */
        void getCacheListData();
    }

}
