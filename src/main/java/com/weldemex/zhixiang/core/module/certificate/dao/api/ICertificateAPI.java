/*
 * Token-aware certificate API contract. Unlike the Retrofit interface, the list methods take a
 * token that the implementation sends as a header rather than as a query parameter.
 */
package com.weldemex.zhixiang.core.module.certificate.dao.api;

import com.weldemex.zhixiang.core.bean.app.http.DataPageResult;
import com.weldemex.zhixiang.core.bean.certificate.Certificate;
import com.weldemex.zhixiang.core.bean.certificate.CertificateRecordDetail;
import com.weldemex.zhixiang.core.bean.certificate.MyCertificate;

import rx.Observable;

public interface ICertificateAPI {

    Observable<DataPageResult<Certificate>> getCertificateList(int targetId, String targetType, String token, int offset, int limit);

    Observable<DataPageResult<MyCertificate>> getMyCertificateList(int offset, int limit, String token);

    /**
     * Takes only the record id; no token is part of this call.
     */
    Observable<CertificateRecordDetail> getMyCertificateDetail(int certificateRecordId);
}
