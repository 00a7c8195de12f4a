/*
 * Builds each certificate request through the shared HttpUtils instance. The list calls attach the
 * token header, then each call creates the Retrofit proxy for CertificateAPI, invokes the endpoint
 * and composes the result with RxUtils.switch2Main. The token is handled here, so the
 * CertificateAPI methods take no token argument.
 */
package com.weldemex.zhixiang.core.module.certificate.dao.api;

import com.weldemex.zhixiang.core.bean.app.http.DataPageResult;
import com.weldemex.zhixiang.core.bean.certificate.Certificate;
import com.weldemex.zhixiang.core.bean.certificate.CertificateRecordDetail;
import com.weldemex.zhixiang.core.bean.certificate.MyCertificate;
import com.weldemex.zhixiang.core.util.RxUtils;
import com.weldemex.zhixiang.core.util.http.HttpUtils;

import rx.Observable;

public class CertificateAPIImpl implements ICertificateAPI {

    @Override
    public Observable<DataPageResult<Certificate>> getCertificateList(int targetId, String targetType, String token, int offset, int limit) {
        return HttpUtils.getInstance()
                .addTokenHeader(token)
                .createApi(CertificateAPI.class)
                .getCertificateList(targetId, targetType, offset, limit)
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<DataPageResult<MyCertificate>> getMyCertificateList(int offset, int limit, String token) {
        // The token goes into a header, while offset and limit become query parameters.
        return HttpUtils.getInstance()
                .addTokenHeader(token)
                .createApi(CertificateAPI.class)
                .getMyCertificateList(offset, limit)
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<CertificateRecordDetail> getMyCertificateDetail(int certificateRecordId) {
        // Unlike the list calls, no addTokenHeader step runs before createApi here.
        return HttpUtils.getInstance()
                .createApi(CertificateAPI.class)
                .getMyCertificateDetail(certificateRecordId)
                .compose(RxUtils.<CertificateRecordDetail>switch2Main());
    }
}
