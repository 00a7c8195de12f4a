/*
 * Certificate data access that forwards each query, with its arguments in the same order, to the
 * HTTP API wrapper built in the constructor. It returns that wrapper's Observable without
 * transforming it.
 */
package com.weldemex.zhixiang.core.module.certificate.dao;

import com.weldemex.zhixiang.core.bean.app.http.DataPageResult;
import com.weldemex.zhixiang.core.bean.certificate.Certificate;
import com.weldemex.zhixiang.core.bean.certificate.CertificateRecordDetail;
import com.weldemex.zhixiang.core.bean.certificate.MyCertificate;
import com.weldemex.zhixiang.core.module.certificate.dao.api.CertificateAPIImpl;
import com.weldemex.zhixiang.core.module.certificate.dao.api.ICertificateAPI;

import rx.Observable;

public class CertificateDaoImpl implements ICertificateDao {

    /**
     * Final and set once, so each DAO keeps the same API wrapper for its lifetime.
     */
    private final ICertificateAPI mCertificateApi;

    public CertificateDaoImpl() {
        mCertificateApi = new CertificateAPIImpl();
    }

    @Override
    public Observable<DataPageResult<Certificate>> getCertificateList(int targetId, String targetType, String token, int offset, int limit) {
        return mCertificateApi.getCertificateList(targetId, targetType, token, offset, limit);
    }

    @Override
    public Observable<DataPageResult<MyCertificate>> getMyCertificateList(int offset, int limit, String token) {
        return mCertificateApi.getMyCertificateList(offset, limit, token);
    }

    @Override
    public Observable<CertificateRecordDetail> getMyCertificateDetail(int certificateRecordId) {
        // Takes no token, unlike the two list queries; the API layer sends this detail request
        // without adding a token header.
        return mCertificateApi.getMyCertificateDetail(certificateRecordId);
    }
}
