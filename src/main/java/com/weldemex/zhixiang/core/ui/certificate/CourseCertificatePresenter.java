/*
 * Fetches the certificate list for the stored target id and type from CertificateServiceImpl and
 * forwards each emitted result to the view's showData.
 */
package com.weldemex.zhixiang.core.ui.certificate;

import com.weldemex.zhixiang.core.bean.app.http.DataPageResult;
import com.weldemex.zhixiang.core.bean.certificate.Certificate;
import com.weldemex.zhixiang.core.module.certificate.service.CertificateServiceImpl;
import com.weldemex.zhixiang.core.module.certificate.service.ICertificateService;
import com.weldemex.zhixiang.core.ui.base.BaseRecyclePresenter;
import com.weldemex.zhixiang.core.util.http.BaseSubscriber;

public class CourseCertificatePresenter extends BaseRecyclePresenter<CourseCertificateContract.View> implements CourseCertificateContract.Presenter {


    private int mTargetId;
    private String mTargetType;


    private ICertificateService mCertificateService = new CertificateServiceImpl();


    public CourseCertificatePresenter(CourseCertificateContract.View view, int targetId, String targetType) {
        super(view);
        mTargetId = targetId;
        mTargetType = targetType;
    }

    @Override
    public void subscribe() {
        // Each call issues a new request with the same id, type and fixed 0 argument. The
        // subscriber is built with mSubscriptions from the base presenter, and because only onNext
        // is overridden, failures are handled entirely by BaseSubscriber.
        mCertificateService
                .getCertificateList(mTargetId, mTargetType, 0)
                .subscribe(new BaseSubscriber<DataPageResult<Certificate>>(mSubscriptions, true) {
                    @Override
                    public void onNext(DataPageResult<Certificate> dataPageResult) {
                        getView().showData(dataPageResult);
                    }
                });
    }
}
