/*
 * Caller-facing certificate contract: callers give only ids, the target type and an offset, and
 * the implementation supplies the token and page size.
 */
package com.weldemex.zhixiang.core.module.certificate.service;

import com.weldemex.zhixiang.core.bean.app.http.DataPageResult;
import com.weldemex.zhixiang.core.bean.certificate.Certificate;
import com.weldemex.zhixiang.core.bean.certificate.CertificateRecordDetail;
import com.weldemex.zhixiang.core.bean.certificate.MyCertificate;

import rx.Observable;

public interface ICertificateService {

    /**
     * The offset is passed through unchanged as the request's offset query value.
     */
    Observable<DataPageResult<Certificate>> getCertificateList(int targetId, String targetType, int offset);

    Observable<DataPageResult<MyCertificate>> getMyCertificateList(int offset);

    Observable<CertificateRecordDetail> getMyCertificateDetail(int certificateRecordId);
}
