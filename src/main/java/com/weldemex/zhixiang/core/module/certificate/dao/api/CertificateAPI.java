/*
 * Retrofit endpoint declarations for certificates. Each method maps to one GET request, with query
 * or path parameters filled from its arguments and the response body converted to the return type.
 */
package com.weldemex.zhixiang.core.module.certificate.dao.api;

import com.weldemex.zhixiang.core.bean.app.http.DataPageResult;
import com.weldemex.zhixiang.core.bean.certificate.Certificate;
import com.weldemex.zhixiang.core.bean.certificate.CertificateRecordDetail;
import com.weldemex.zhixiang.core.bean.certificate.MyCertificate;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface CertificateAPI {

    /**
     * Sends all four arguments as query parameters, e.g.
     * ?targetId=5&targetType=x&offset=0&limit=100.
     */
    @GET("certificates")
    Observable<DataPageResult<Certificate>> getCertificateList(
            @Query("targetId") int targetId,
            @Query("targetType") String targetType,
            @Query("offset") int offset,
            @Query("limit") int limit);

    /**
     * Takes no user id; only offset and limit go in the query.
     */
    @GET("me/certificate_records")
    Observable<DataPageResult<MyCertificate>> getMyCertificateList(
            @Query("offset") int offset,
            @Query("limit") int limit
    );

    /**
     * The record id fills the {certificateRecordId} path segment, e.g. 42 gives
     * certificate_records/42.
     */
    @GET("certificate_records/{certificateRecordId}")
    Observable<CertificateRecordDetail> getMyCertificateDetail(
            @Path("certificateRecordId") int certificateRecordId
    );
}
