/*
 * Pairs the detail view, which receives one CertificateRecordDetail through showData, with a
 * presenter that adds nothing to IBasePresenter.
 */
package com.weldemex.zhixiang.core.ui.certificate;

import com.weldemex.zhixiang.core.bean.certificate.CertificateRecordDetail;
import com.weldemex.zhixiang.core.ui.base.IBasePresenter;
import com.weldemex.zhixiang.core.ui.base.IBaseView;

public class MyCertificateDetailContract {

    interface View extends IBaseView {
        void showData(CertificateRecordDetail certificateRecordDetail);
    }

    interface Presenter extends IBasePresenter {

    }
}
