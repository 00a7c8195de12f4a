/*
 * Contract for loading certificate pages for a target, pages of the user's own certificate
 * records, and one record's detail, all as Observables.
 */
package com.weldemex.zhixiang.core.module.certificate.dao;

import com.weldemex.zhixiang.core.bean.app.http.DataPageResult;
import com.weldemex.zhixiang.core.bean.certificate.Certificate;
import com.weldemex.zhixiang.core.bean.certificate.CertificateRecordDetail;
import com.weldemex.zhixiang.core.bean.certificate.MyCertificate;

import rx.Observable;

public interface ICertificateDao {

    /**
     * The token is passed explicitly here; offset and limit page the result.
     */
    Observable<DataPageResult<Certificate>> getCertificateList(int targetId, String targetType, String token, int offset, int limit);

    Observable<DataPageResult<MyCertificate>> getMyCertificateList(int offset, int limit, String token);

    Observable<CertificateRecordDetail> getMyCertificateDetail(int certificateRecordId);
}
