/*
 * Pairs the course certificate list screen with its presenter. The view receives one page result
 * through showData, and the presenter adds nothing beyond IBasePresenter.
 */
package com.weldemex.zhixiang.core.ui.certificate;

import com.weldemex.zhixiang.core.bean.app.http.DataPageResult;
import com.weldemex.zhixiang.core.bean.certificate.Certificate;
import com.weldemex.zhixiang.core.ui.base.IBasePresenter;
import com.weldemex.zhixiang.core.ui.base.IBaseView;

public class CourseCertificateContract {
    interface View extends IBaseView {
        void showData(DataPageResult<Certificate> dataPageResult);
    }

    interface Presenter extends IBasePresenter {

    }
}
