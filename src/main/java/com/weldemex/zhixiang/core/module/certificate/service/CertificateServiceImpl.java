/*
 * Certificate service that keeps tokens and page sizes away from callers. On each list call it
 * reads the current token from ApiTokenUtils, fixes the limit and passes everything to the DAO,
 * returning the DAO's Observable as is.
 */
package com.weldemex.zhixiang.core.module.certificate.service;

import com.weldemex.zhixiang.core.bean.app.http.DataPageResult;
import com.weldemex.zhixiang.core.bean.certificate.Certificate;
import com.weldemex.zhixiang.core.bean.certificate.CertificateRecordDetail;
import com.weldemex.zhixiang.core.bean.certificate.MyCertificate;
import com.weldemex.zhixiang.core.module.certificate.dao.CertificateDaoImpl;
import com.weldemex.zhixiang.core.module.certificate.dao.ICertificateDao;
import com.weldemex.zhixiang.core.module.user.dao.helper.ApiTokenUtils;

import rx.Observable;

public class CertificateServiceImpl implements ICertificateService {

    private final ICertificateDao mCertificateDao;

    public CertificateServiceImpl() {
        mCertificateDao = new CertificateDaoImpl();
    }

    @Override
    public Observable<DataPageResult<Certificate>> getCertificateList(int targetId, String targetType, int offset) {
        // Page size is fixed at 100, so offsets 0, 100 and 200 ask for successive pages.
        return mCertificateDao.getCertificateList(targetId, targetType, ApiTokenUtils.getToken(), offset, 100);
    }

    @Override
    public Observable<DataPageResult<MyCertificate>> getMyCertificateList(int offset) {
        // Limit of 1000 per request for the user's own records; the argument order here is offset,
        // limit, token.
        return mCertificateDao.getMyCertificateList(offset, 1000, ApiTokenUtils.getToken());
    }

    @Override
    public Observable<CertificateRecordDetail> getMyCertificateDetail(int certificateRecordId) {
        return mCertificateDao.getMyCertificateDetail(certificateRecordId);
    }
}
