/*
 * Fetches one certificate record for the detail screen. The record id is fixed at construction
 * from the activity's intent, and each call to subscribe requests that record from the certificate
 * service and hands the result to the view's showData.
 */
package com.weldemex.zhixiang.core.ui.certificate;

import com.weldemex.zhixiang.core.bean.certificate.CertificateRecordDetail;
import com.weldemex.zhixiang.core.module.certificate.service.CertificateServiceImpl;
import com.weldemex.zhixiang.core.module.certificate.service.ICertificateService;
import com.weldemex.zhixiang.core.ui.base.BaseRecyclePresenter;
import com.weldemex.zhixiang.core.util.http.BaseSubscriber;

public class MyCertificateDetailPresenter extends BaseRecyclePresenter<MyCertificateDetailContract.View>
        implements MyCertificateDetailContract.Presenter {

    private ICertificateService mCertificateService;
    private int mCertificateRecordId;

    public MyCertificateDetailPresenter(MyCertificateDetailContract.View view, int certificateRecordId) {
        super(view);
        this.mCertificateService = new CertificateServiceImpl();
        this.mCertificateRecordId = certificateRecordId;
    }

    @Override
    public void subscribe() {
        // The subscriber is given the shared mSubscriptions container, and only onNext is
        // overridden, so errors and completion are left to BaseSubscriber's own behaviour.
        mCertificateService.getMyCertificateDetail(mCertificateRecordId).subscribe(new BaseSubscriber<CertificateRecordDetail>(mSubscriptions, true) {
            @Override
            public void onNext(CertificateRecordDetail certificateRecordDetail) {
                getView().showData(certificateRecordDetail);
            }
        });
    }
}
