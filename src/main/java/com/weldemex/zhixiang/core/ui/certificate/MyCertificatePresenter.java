/*
 * Loads the user's certificate list for the list screen: subscribe asks the certificate service
 * for the list and passes the whole page result to the view's showData.
 */
package com.weldemex.zhixiang.core.ui.certificate;

import com.weldemex.zhixiang.core.bean.app.http.DataPageResult;
import com.weldemex.zhixiang.core.bean.certificate.MyCertificate;
import com.weldemex.zhixiang.core.module.certificate.service.CertificateServiceImpl;
import com.weldemex.zhixiang.core.module.certificate.service.ICertificateService;
import com.weldemex.zhixiang.core.ui.base.BaseRecyclePresenter;
import com.weldemex.zhixiang.core.util.http.BaseSubscriber;

public class MyCertificatePresenter extends BaseRecyclePresenter<MyCertificateContract.View>
        implements MyCertificateContract.Presenter {

    private ICertificateService mCertificateService;

    public MyCertificatePresenter(MyCertificateContract.View view) {
        super(view);
        this.mCertificateService = new CertificateServiceImpl();
    }

    @Override
    public void subscribe() {
        // The argument is always the literal 0, so every call to subscribe makes the same request,
        // and onNext passes the result to the view unchanged.
        mCertificateService.getMyCertificateList(0).subscribe(new BaseSubscriber<DataPageResult<MyCertificate>>(mSubscriptions, true) {
            @Override
            public void onNext(DataPageResult<MyCertificate> myCertificates) {
                getView().showData(myCertificates);
            }
        });
    }
}
