package com.weldemex.zhixiang.core.bean.certificate;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * An issued certificate with what its detail page shows: holder's real name, number, QR code
 * and the certificate image.
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class CertificateRecordDetail extends CertificateRecord {

    private String truename;

    private String certificateCode;

    private String qrcodeUrl;

    private String imgUrl;
}
