/*
 * Ties the my-certificate screen to its presenter. The view takes one page of MyCertificate items
 * through showData, and the presenter declares nothing beyond IBasePresenter.
 */
package com.weldemex.zhixiang.core.ui.certificate;

import com.weldemex.zhixiang.core.bean.app.http.DataPageResult;
import com.weldemex.zhixiang.core.bean.certificate.MyCertificate;
import com.weldemex.zhixiang.core.ui.base.IBasePresenter;
import com.weldemex.zhixiang.core.ui.base.IBaseView;

public class MyCertificateContract {

    interface View extends IBaseView {
        void showData(DataPageResult<MyCertificate> dataPageResult);
    }

    interface Presenter extends IBasePresenter {

    }
}
