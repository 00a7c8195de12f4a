/*
 * Pairs a presenter that loads the discovery list, either fresh from the network or from a local
 * cache, with a view that shows that list or a load error.
 */
package com.weldemex.zhixiang.core.ui.app.find;

import com.weldemex.zhixiang.core.bean.app.DiscoverItemRes;
import com.weldemex.zhixiang.core.bean.app.http.ErrorResult;
import com.weldemex.zhixiang.core.ui.base.IBasePresenter;
import com.weldemex.zhixiang.core.ui.base.IBaseView;

import java.util.List;

public interface DiscoveryContract {
    interface Presenter extends IBasePresenter {

        void getDiscoveryData();

        void getDiscoveryDataFormCache();
    }

    interface View extends IBaseView {
        void setDiscoveryListView(List<DiscoverItemRes> discoverList);

        void getDiscoveryDataFail(ErrorResult.Error e);
    }
}
