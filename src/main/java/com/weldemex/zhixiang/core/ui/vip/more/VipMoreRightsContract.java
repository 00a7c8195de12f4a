/*
 * Pairs the VIP-rights list view, which receives mapped rows together with the page offset and
 * total, with a presenter that loads a page from a given offset.
 */
package com.weldemex.zhixiang.core.ui.vip.more;

import com.weldemex.zhixiang.core.bean.plugin.VIPAdapterItemEntity;
import com.weldemex.zhixiang.core.ui.base.IBasePresenter;
import com.weldemex.zhixiang.core.ui.base.IBaseView;

import java.util.List;

public interface VipMoreRightsContract {

    interface View extends IBaseView {
        void onShowDatas(List<VIPAdapterItemEntity> list, int offset, int total);
    }

    interface Presenter extends IBasePresenter {
        void onLoadDatas(int offset);
    }
}
